// Stand-in for the app's backend server: what the home screen's pages ask for when they open (the user's summary on
// the mine page, the link menu) and the files an operator publishes for download (the update package a published
// version names, pictures of pop-ups). Tables: "records" (cash records, entity.MainNormalSectionItem fields),
// "assetAccounts", "cashbooks", "links" and "files" (operator data, set through the static hooks below).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StartRoutes {

    private StartRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // UserSummary: the user's record days and count, this month's income, spending and balance, the default
        // normal book's budget left, and the assets counted in the sum (positive balances are assets, negative debt).
        server.get("cb/api/v1/userSummary", r -> {
            long uid = r.userId();
            ZoneId zone = ZoneId.systemDefault();
            LocalDate today = LocalDate.now(zone);
            Set<LocalDate> days = new HashSet<>();
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal pay = BigDecimal.ZERO;
            List<JsonObject> records = store.table("records").find(x -> x.has("userId") && x.get("userId").getAsLong() == uid
                    && !(x.has("isDelete") && x.get("isDelete").getAsInt() == 1) && x.has("amount"));
            for (JsonObject record : records) {
                LocalDate day = Instant.ofEpochMilli(record.get("eventDate").getAsLong()).atZone(zone).toLocalDate();
                days.add(day);
                if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                    BigDecimal amount = new BigDecimal(record.get("amount").getAsString());
                    if ("pay".equals(text(record, "categoryType"))) pay = pay.add(amount);
                    else if ("income".equals(text(record, "categoryType"))) income = income.add(amount);
                }
            }
            BigDecimal budget = BigDecimal.ZERO;
            for (JsonObject book : store.cashbooksOf(uid)) {
                if (book.get("isDefault").getAsInt() == 1 && "RCZB".equals(text(book, "typeCode")) && book.has("budget")) {
                    budget = new BigDecimal(book.get("budget").getAsString());
                }
            }
            BigDecimal assets = BigDecimal.ZERO;
            BigDecimal debt = BigDecimal.ZERO;
            for (JsonObject account : store.table("assetAccounts").find(a -> a.get("userId").getAsLong() == uid
                    && !(a.has("isDelete") && a.get("isDelete").getAsInt() == 1)
                    && (!a.has("isSum") || a.get("isSum").getAsInt() == 1))) {
                BigDecimal balance = new BigDecimal(account.get("balance").getAsString());
                if (balance.signum() >= 0) assets = assets.add(balance);
                else debt = debt.add(balance.negate());
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("recorderId", uid);
            summary.addProperty("recorderName", text(r.user(), "nickName"));
            summary.addProperty("recordDays", days.size());
            summary.addProperty("recordNumber", records.size());
            summary.addProperty("totalIncome", money(income));
            summary.addProperty("totalPay", money(pay));
            summary.addProperty("totalBalance", money(income.subtract(pay)));
            summary.addProperty("dailyPayment", money(pay.divide(BigDecimal.valueOf(today.getDayOfMonth()), 2, RoundingMode.HALF_UP)));
            summary.addProperty("budget", money(budget));
            summary.addProperty("budgetBalance", money(budget.subtract(pay)));
            summary.addProperty("totalAssets", money(assets));
            summary.addProperty("debt", money(debt));
            summary.addProperty("netAssets", money(assets.subtract(debt)));
            return Reply.ok(summary);
        });

        // List<LinkData>: the link menu the operator set up (banners, service links), in the order it was set.
        server.get("cb/api/h5menu/v1/all", r -> Reply.ok(store.table("links").all()));

        // A published file (the latest under that name), as it was published.
        server.get("files/{name}", r -> {
            List<JsonObject> found = store.table("files").find(f -> f.get("name").getAsString().equals(r.pathParam("name")));
            if (found.isEmpty()) {
                return Reply.error(404, "no file").status(404);
            }
            JsonObject file = found.get(found.size() - 1);
            return Reply.file(Base64.getDecoder().decode(file.get("bytes").getAsString()), file.get("type").getAsString());
        });
    }

    // ---- operator hooks (tests call them the way an operator fills a real server) ----

    /** Publishes a file for download under a name; answers its URL on this server. */
    public static String publishFile(String name, byte[] bytes, String contentType) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("type", contentType);
        file.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        BackendServer.startShared().store.table("files").insert(file);
        return fileUrl(name);
    }

    /** Where a file published under the name is (or will be) downloaded from. */
    public static String fileUrl(String name) {
        return BackendServer.startShared().baseUrl() + "files/" + name;
    }

    /** Adds a link to the menu (entity.LinkData; type 2 is the mine page's banner). */
    public static JsonObject addLink(int type, String name, String iconUrl, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("name", name);
        link.addProperty("iconUrl", iconUrl);
        link.addProperty("url", url);
        return BackendServer.startShared().store.table("links").insert(link);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
