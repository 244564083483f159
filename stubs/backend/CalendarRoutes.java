// Stand-in for the app's backend server: calendars (daily cash records, task and withdraw records of brush books per
// day, platform and asset account), clock-in (custom items, the summary of task records shared as a clock-in card),
// budgets (per book, month and category), the revenue target of a book, WeChat push switches and bookkeeping
// reminder times. Everything is computed from what the app sent before; records are those the record routes keep.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class CalendarRoutes {
    /** Tables of the records the app keeps (MainNormalSectionItem fields). */
    public static final String CASH = "cashRecords", TASK = "taskRecords", WITHDRAW = "withdrawRecords";
    /** The user has not bound WeChat / does not follow the official account (codes the app checks). */
    static final int WX_UNBOUND = 910005, WX_NOT_FOLLOWING = 910004;
    private static final String[] PUSH_SWITCHES = {"exceptionTaskPush", "productTaskPush", "reservationTaskPush",
            "taskAuditPush", "withdrawPush"};

    private CalendarRoutes() {}

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- reminders: the hours ("08") at which the user wants a bookkeeping reminder, at most 3 ----
        server.get("cb/api/notice/v1/record/notice", r -> {
            JsonObject row = userRow(store, "recordNotices", r.userId());
            return Reply.ok(row.has("noticeTime") ? row.get("noticeTime") : new JsonArray());
        });
        server.post("cb/api/notice/v1/record/notice", r -> {
            JsonArray hours = r.body().has("noticeTime") ? r.body().getAsJsonArray("noticeTime") : new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (JsonElement hour : hours) {
                String h = hour.getAsString();
                if (!h.matches("\\d{2}") || Integer.parseInt(h) < 1 || Integer.parseInt(h) > 24 || !seen.add(Integer.parseInt(h))) {
                    throw Reply.fail(Reply.PARAM_INVALID, "提醒时间不正确");
                }
            }
            if (hours.isEmpty() || hours.size() > 3) throw Reply.fail(Reply.PARAM_INVALID, "请选择1到3个提醒时间");
            userRow(store, "recordNotices", r.userId()).add("noticeTime", hours.deepCopy());
            return Reply.ok();
        });

        // ---- WeChat push switches (WechatPushSwitchParams: only the changed flag is sent) ----
        server.post("cb/api/user/v1/wechat/custom", r -> {
            JsonObject user = r.user();
            if (str(user, "bindWx") == null || str(user, "bindWx").isEmpty()) throw Reply.fail(WX_UNBOUND, "未绑定微信");
            if (!user.has("wxFollowing") || !user.get("wxFollowing").getAsBoolean()) {
                throw Reply.fail(WX_NOT_FOLLOWING, "请先关注公众号");
            }
            JsonObject row = userRow(store, "weChatCustoms", r.userId());
            for (String key : PUSH_SWITCHES) {
                if (r.body().has(key) && !r.body().get(key).isJsonNull()) row.addProperty(key, r.body().get(key).getAsInt() == 1 ? 1 : 0);
                if (!row.has(key)) row.addProperty(key, 0);
            }
            return Reply.ok(row);
        });

        // ---- clock-in: custom items (code, name) and the card of a period's task records ----
        server.get("cb/share/v1/cash/record/template", r -> Reply.ok(clockItems(store, r.userId())));
        server.post("cb/share/v1/cash/record/template", r -> {
            long userId = r.userId();
            String name = r.query("name") == null ? "" : r.query("name").trim();
            if (name.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "名称不能为空");
            for (JsonObject item : clockItems(store, userId)) {
                if (item.get("name").getAsString().equals(name)) throw Reply.fail(Reply.PARAM_INVALID, "打卡项已存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("userId", userId);
            item.addProperty("name", name);
            store.table("clockItems").insert(item).addProperty("code", "C" + item.get("id").getAsLong());
            return Reply.ok();
        });
        server.delete("cb/share/v1/cash/record/template", r -> {
            long userId = r.userId();
            JsonObject item = store.table("clockItems").first(i -> i.get("userId").getAsLong() == userId
                    && i.get("code").getAsString().equals(r.query("code")));
            if (item == null) throw Reply.fail(Reply.PARAM_INVALID, "打卡项不存在");
            store.table("clockItems").remove(item.get("id").getAsLong());
            return Reply.ok();
        });
        server.post("cb/share/v1/cash/record/summary", r -> {
            long userId = r.userId();
            JsonObject p = r.body();
            long[] range = period(str(p, "dateType"), p);
            Set<String> platforms = strings(p, "platformCodes");
            List<JsonObject> tasks = records(store, TASK, userId, null, range[0], range[1],
                    t -> platforms == null || platforms.contains(str(t, "platformCode")));
            JsonObject card = userRow(store, "clockCards", userId);
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
            String from = f.format(new Date(range[0])), to = f.format(new Date(range[1]));
            JsonObject info = new JsonObject();
            info.addProperty("date", from.equals(to) ? from : from + "-" + to);
            info.addProperty("name", card.has("name") ? str(card, "name") : str(r.user(), "nickName"));
            info.addProperty("recordNum", tasks.size());
            info.addProperty("commission", sum(tasks, "commission"));
            info.addProperty("shareTimes", card.has("shareTimes") ? card.get("shareTimes").getAsInt() : 0);
            JsonArray customs = new JsonArray();
            for (JsonObject item : clockItems(store, userId)) {
                JsonObject c = item.deepCopy();
                JsonElement value = card.has("values") ? card.getAsJsonObject("values").get(str(item, "code")) : null;
                c.addProperty("value", value == null ? "" : value.getAsString());
                customs.add(c);
            }
            info.add("customs", customs);
            return Reply.ok(info);
        });
        // ClockUpdateParams: the card's name and item values as shared; each share is counted.
        server.post("cb/share/v1/cash/record/share", r -> {
            JsonObject card = userRow(store, "clockCards", r.userId());
            card.addProperty("name", str(r.body(), "name"));
            JsonObject values = card.has("values") ? card.getAsJsonObject("values") : new JsonObject();
            if (r.body().has("customs")) {
                for (JsonElement c : r.body().getAsJsonArray("customs")) {
                    values.addProperty(str(c.getAsJsonObject(), "code"), str(c.getAsJsonObject(), "value"));
                }
            }
            card.add("values", values);
            card.addProperty("shareTimes", (card.has("shareTimes") ? card.get("shareTimes").getAsInt() : 0) + 1);
            return Reply.ok();
        });

        // ---- budgets: the book's pay categories with this month's budget, spending and balance ----
        server.get("cb/api/v1/budget/category", r -> {
            long userId = r.userId();
            JsonObject book = ownBook(store, userId, r.queryLong("cashbookId", 0));
            String month = new SimpleDateFormat("yyyyMM").format(new Date());
            long[] range = monthRange(System.currentTimeMillis());
            List<JsonObject> pays = records(store, CASH, userId, ids(book), range[0], range[1], c -> "pay".equals(str(c, "categoryType")));
            JsonArray list = new JsonArray();
            for (JsonObject category : payCategories(store, userId, str(book, "typeCode"))) {
                String code = str(category, "code");
                JsonObject budget = store.table("categoryBudgets").first(b -> b.get("cashbookId").getAsLong() == book.get("id").getAsLong()
                        && month.equals(str(b, "month")) && code.equals(str(b, "categoryCode")));
                String amount = budget == null ? "0" : str(budget, "budget");
                String paid = sum(select(pays, CategoryRoutes.under(store, userId, code)), "amount");
                JsonObject row = new JsonObject();
                row.addProperty("id", category.get("id").getAsInt());
                row.addProperty("categoryCode", code);
                row.addProperty("categoryName", str(category, "name"));
                row.addProperty("imgCode", str(category, "imgCode") == null ? "" : str(category, "imgCode"));
                row.addProperty("month", month);
                row.addProperty("budget", amount);
                row.addProperty("payment", paid);
                row.addProperty("budgetBalance", new BigDecimal(amount).subtract(new BigDecimal(paid)).toPlainString());
                list.add(row);
            }
            return Reply.ok(list);
        });

        // CashbookUpdateParams from the budget screen: the book's month budget and its category budgets.
        server.post("cb/api/v1/cashbooks/mod", r -> {
            JsonObject p = r.body();
            JsonObject book = ownBook(store, r.userId(), p.get("id").getAsLong());
            String budget = str(p, "budget");
            if (budget != null && new BigDecimal(budget).compareTo(BigDecimal.ZERO) < 0) throw Reply.fail(Reply.PARAM_INVALID, "预算不能小于0");
            for (String key : new String[]{"name", "budget", "startDate", "defaultMember", "defaultAssetAccount",
                    "defaultAssetAccountName", "pageUrl", "pageCode"}) {
                if (p.has(key) && !p.get(key).isJsonNull()) book.add(key, p.get(key).deepCopy());
            }
            if (p.has("categoryBudgetDtoList")) {
                String month = new SimpleDateFormat("yyyyMM").format(new Date());
                for (JsonElement e : p.getAsJsonArray("categoryBudgetDtoList")) {
                    String code = str(e.getAsJsonObject(), "categoryCode");
                    JsonObject row = store.table("categoryBudgets").first(b -> b.get("cashbookId").getAsLong() == book.get("id").getAsLong()
                            && month.equals(str(b, "month")) && code.equals(str(b, "categoryCode")));
                    if (row == null) row = store.table("categoryBudgets").insert(new JsonObject());
                    row.add("cashbookId", book.get("id"));
                    row.addProperty("month", month);
                    row.addProperty("categoryCode", code);
                    String amount = str(e.getAsJsonObject(), "budget");
                    row.addProperty("budget", amount == null || amount.isEmpty() ? "0" : amount);
                }
            }
            return Reply.ok();
        });

        // The monthly revenue target of a brush book.
        server.post("cb/api/v1/revenue/mod", r -> {
            JsonObject book = ownBook(store, r.userId(), r.body().get("id").getAsLong());
            String target = str(r.body(), "revenueTarget");
            if (target == null || !target.matches("\\d+(\\.\\d{1,2})?")) throw Reply.fail(Reply.PARAM_INVALID, "目标金额不正确");
            book.addProperty("revenueTarget", target);
            return Reply.ok();
        });

        // ---- calendars ----
        // CalendarParams: the marked days of the month and one day's cash records (a brush book: its withdraws).
        server.post("cb/api/v1/cash/record/calendar", r -> {
            JsonObject p = r.body();
            long userId = r.userId();
            Set<Long> books = longs(p, "cashbookIds");
            boolean brush = false;
            for (Long id : books) brush |= "WZZB".equals(str(ownBook(store, userId, id), "typeCode"));
            Integer status = p.has("status") && !p.get("status").isJsonNull() ? p.get("status").getAsInt() : null;
            List<JsonObject> month = records(store, brush ? WITHDRAW : CASH, userId, books, p.get("eventDateBegin").getAsLong(),
                    p.get("eventDateEnd").getAsLong(), w -> status == null || status == w.get("status").getAsInt());
            JsonObject data = new JsonObject();
            data.add("days", days(month));
            List<JsonObject> day = onDay(month, str(p, "beginDate"));
            if (!day.isEmpty()) {
                data.add(brush ? "withdrawRecordDaySummary" : "cashRecordDaySummary", brush ? withdrawDay(day) : cashDay(day));
            }
            return answer(r, data);
        });

        // CalendarCheckParams: task records of a brush book; wholeMonth 0 = the marked days and one day, 1 = by platform.
        server.post("cb/api/v2/task/record/calendar", r -> {
            JsonObject p = r.body();
            List<JsonObject> month = taskRecords(store, r.userId(), p);
            JsonObject data = new JsonObject();
            if (p.has("wholeMonth") && p.get("wholeMonth").getAsInt() == 1) {
                data.add("taskRecordPlatformSummary", platformSummary(month, strings(p, "lastPlatformCode"),
                        p.has("pageSize") ? p.get("pageSize").getAsInt() : Integer.MAX_VALUE));
            } else {
                data.add("days", days(month));
                List<JsonObject> day = onDay(month, str(p, "beginDate"));
                if (!day.isEmpty()) {
                    JsonObject summary = daySummary(day, "taskRecordListVos");
                    summary.addProperty("principal", sum(day, "principal"));
                    summary.addProperty("commission", sum(day, "commission"));
                    data.add("taskRecordDaySummary", summary);
                }
            }
            return answer(r, data);
        });
        // cb/api/v1/task/record/summary: RecordRoutes serves that path and hands the calendar's form to taskPlatformSummary.

        // CalendarCheckParams: withdraws of a brush book; wholeMonth 0 = the marked days and one day, 1 = by asset account.
        server.post("cb/api/withdraw/v1/calendar", r -> {
            JsonObject p = r.body();
            List<JsonObject> month = withdrawRecords(store, r.userId(), p);
            JsonObject data = new JsonObject();
            if (p.has("wholeMonth") && p.get("wholeMonth").getAsInt() == 1) {
                data.add("withdrawRecordAssetsSummary", assetSummary(month, longs(p, "ignoreAssetAccountIds"),
                        p.has("pageSize") ? p.get("pageSize").getAsInt() : Integer.MAX_VALUE));
            } else {
                data.add("days", days(month));
                List<JsonObject> day = onDay(month, str(p, "beginDate"));
                if (!day.isEmpty()) data.add("withdrawRecordDaySummary", withdrawDay(day));
            }
            return answer(r, data);
        });
        // The asset accounts named in the params, after a withdraw of theirs changed.
        server.post("cb/api/withdraw/v1/calendar/refresh", r -> Reply.ok(assetSummary(withdrawRecords(store, r.userId(), r.body()), null, Integer.MAX_VALUE)));
    }

    /**
     * The calendar's form of cb/api/v1/task/record/summary (CalendarCheckParams, sent with wholeMonth): the platforms
     * named in the params, all their days, after a record of theirs changed. The record list sends RecordParams to
     * the same path (RecordListData); a route serving both hands requests with wholeMonth to this method.
     */
    public static Reply taskPlatformSummary(Store store, Request r) {
        return Reply.ok(platformSummary(taskRecords(store, r.userId(), r.body()), null, Integer.MAX_VALUE));
    }

    // ---- operator hooks ----

    /** The user bound WeChat on their phone and (if `following`) follows the official account. */
    public static synchronized void bindWechat(Store store, long userId, boolean following) {
        JsonObject user = store.table("users").get(userId);
        user.addProperty("bindWx", "wx" + userId);
        user.addProperty("wxFollowing", following);
    }

    // ---- computing the answers ----

    private static Reply answer(Request r, JsonObject data) {
        return "1".equals(r.header("compress")) ? Reply.compressed(data) : Reply.ok(data);
    }

    /** The user's one row of a per-user table (created empty). */
    private static JsonObject userRow(Store store, String table, long userId) {
        JsonObject row = store.table(table).first(x -> x.get("userId").getAsLong() == userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            store.table(table).insert(row);
        }
        return row;
    }

    private static JsonObject ownBook(Store store, long userId, long id) {
        JsonObject book = store.table("cashbooks").get(id);
        if (book == null || book.get("userId").getAsLong() != userId || book.get("isDelete").getAsInt() == 1) {
            throw Reply.fail(Reply.PARAM_INVALID, "账本不存在");
        }
        return book;
    }

    private static Set<Long> ids(JsonObject book) {
        Set<Long> ids = new HashSet<>();
        ids.add(book.get("id").getAsLong());
        return ids;
    }

    private static List<JsonObject> clockItems(Store store, long userId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.table("clockItems").find(i -> i.get("userId").getAsLong() == userId)) {
            JsonObject bean = new JsonObject();
            bean.add("code", item.get("code"));
            bean.add("name", item.get("name"));
            items.add(bean);
        }
        return items;
    }

    /** The pay category groups of a book type the user may budget: the system ones and the user's own, not deleted. */
    private static List<JsonObject> payCategories(Store store, long userId, String typeCode) {
        return store.table("categories").find(c -> typeCode.equals(str(c, "cashbookTypeCode"))
                && "pay".equals(str(c, "type"))
                && (!c.has("userId") || c.get("userId").getAsLong() == 0 || c.get("userId").getAsLong() == userId)
                && (!c.has("state") || c.get("state").getAsInt() == 1) && (str(c, "parentCode") == null || "SYS".equals(str(c, "parentCode"))));
    }

    /** The user's records of the books (all when null) between begin and end, not deleted, newest first. */
    static List<JsonObject> records(Store store, String table, long userId, Set<Long> books, long begin, long end, Predicate<JsonObject> also) {
        List<JsonObject> list = store.table(table).find(x -> x.get("userId").getAsLong() == userId
                && (books == null || books.contains(x.get("cashbookId").getAsLong()))
                && (!x.has("isDelete") || x.get("isDelete").getAsInt() != 1)
                && x.get("eventDate").getAsLong() >= begin && x.get("eventDate").getAsLong() <= end && also.test(x));
        list.sort((a, b) -> Long.compare(b.get("eventDate").getAsLong(), a.get("eventDate").getAsLong()));
        return list;
    }

    private static List<JsonObject> taskRecords(Store store, long userId, JsonObject p) {
        Set<String> platforms = strings(p, "platformCodes");
        Set<Long> accounts = longs(p, "platformAccountIdList");
        return records(store, TASK, userId, longs(p, "cashbookIds"), p.get("eventDateBegin").getAsLong(), p.get("eventDateEnd").getAsLong(),
                t -> flag(p, "isClearPrincipal", t) && flag(p, "isClearCommission", t)
                        && (platforms == null || platforms.contains(str(t, "platformCode")))
                        && (accounts.isEmpty() || t.has("platformAccountId") && !t.get("platformAccountId").isJsonNull()
                        && accounts.contains(t.get("platformAccountId").getAsLong())));
    }

    private static List<JsonObject> withdrawRecords(Store store, long userId, JsonObject p) {
        Set<String> platforms = strings(p, "platformCodes");
        Set<Long> accounts = longs(p, "platformAccountIdList"), assets = longs(p, "assetAccountIds");
        return records(store, WITHDRAW, userId, longs(p, "cashbookIds"), p.get("eventDateBegin").getAsLong(), p.get("eventDateEnd").getAsLong(),
                w -> (!p.has("status") || p.get("status").isJsonNull() || p.get("status").getAsInt() == w.get("status").getAsInt())
                        && (platforms == null || platforms.contains(str(w, "platformCode")))
                        && (assets.isEmpty() || assets.contains(w.get("assetAccountId").getAsLong()))
                        && (accounts.isEmpty() || w.has("platformAccountId") && !w.get("platformAccountId").isJsonNull()
                        && accounts.contains(w.get("platformAccountId").getAsLong())));
    }

    /** A 0/1 filter in the params: absent means any. */
    private static boolean flag(JsonObject p, String key, JsonObject record) {
        return !p.has(key) || p.get(key).isJsonNull() || p.get(key).getAsInt() == (record.has(key) ? record.get(key).getAsInt() : 0);
    }

    /** TaskRecordPlatformSummaryBean: platforms not yet shown, a page of at most pageSize records (whole platforms). */
    private static JsonObject platformSummary(List<JsonObject> records, Set<String> shown, int pageSize) {
        Map<String, List<JsonObject>> byPlatform = group(records, t -> str(t, "platformCode"));
        JsonArray list = new JsonArray();
        int count = 0, isEnd = 1;
        for (Map.Entry<String, List<JsonObject>> e : byPlatform.entrySet()) {
            if (shown != null && shown.contains(e.getKey())) continue;
            if (count > 0 && count + e.getValue().size() > pageSize) {
                isEnd = 0;
                break;
            }
            count += e.getValue().size();
            JsonObject first = e.getValue().get(0);
            JsonObject platform = new JsonObject();
            platform.addProperty("platformCode", e.getKey());
            platform.addProperty("platformName", str(first, "platformName"));
            platform.addProperty("imgCode", str(first, "imgCode"));
            platform.addProperty("principal", sum(e.getValue(), "principal"));
            platform.addProperty("commission", sum(e.getValue(), "commission"));
            JsonArray days = new JsonArray();
            for (List<JsonObject> day : group(e.getValue(), CalendarRoutes::day).values()) {
                JsonObject summary = daySummary(day, "taskRecordListVos");
                summary.addProperty("principal", sum(day, "principal"));
                summary.addProperty("commission", sum(day, "commission"));
                days.add(summary);
            }
            platform.add("taskRecordDaySummaries", days);
            list.add(platform);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("isEnd", isEnd);
        summary.add("taskRecordPlatformDetailSummaries", list);
        return summary;
    }

    /** WithdrawRecordAssetsSummaryBean: asset accounts not ignored, a page of at most pageSize records. */
    private static JsonObject assetSummary(List<JsonObject> records, Set<Long> ignored, int pageSize) {
        Map<String, List<JsonObject>> byAsset = group(records, w -> w.get("assetAccountId").getAsString());
        JsonArray list = new JsonArray();
        int count = 0, isEnd = 1;
        for (Map.Entry<String, List<JsonObject>> e : byAsset.entrySet()) {
            if (ignored != null && ignored.contains(Long.parseLong(e.getKey()))) continue;
            if (count > 0 && count + e.getValue().size() > pageSize) {
                isEnd = 0;
                break;
            }
            count += e.getValue().size();
            JsonObject asset = new JsonObject();
            asset.addProperty("assetsAccountId", Long.parseLong(e.getKey()));
            asset.addProperty("assetsAccountName", str(e.getValue().get(0), "assetAccountName"));
            asset.addProperty("received", sum(status(e.getValue(), 2), "amount"));
            asset.addProperty("unreceived", sum(status(e.getValue(), 1), "amount"));
            JsonArray days = new JsonArray();
            for (List<JsonObject> day : group(e.getValue(), CalendarRoutes::day).values()) {
                JsonObject summary = daySummary(day, "withdrawRecordVos");
                summary.addProperty("received", sum(status(day, 2), "amount"));
                summary.addProperty("unreceived", sum(status(day, 1), "amount"));
                days.add(summary);
            }
            asset.add("withdrawRecordDaySummaries", days);
            list.add(asset);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("isEnd", isEnd);
        summary.add("withdrawRecordAssetsDetailSummaryList", list);
        return summary;
    }

    private static JsonObject cashDay(List<JsonObject> day) {
        JsonObject summary = daySummary(day, "cashRecordListVos");
        summary.addProperty("income", sum(select(day, c -> "income".equals(str(c, "categoryType"))), "amount"));
        summary.addProperty("pay", sum(select(day, c -> "pay".equals(str(c, "categoryType"))), "amount"));
        return summary;
    }

    /** Withdraws: status 2 = received, 1 = not yet. */
    private static JsonObject withdrawDay(List<JsonObject> day) {
        JsonObject summary = daySummary(day, "withdraws");
        summary.addProperty("received", sum(status(day, 2), "amount"));
        summary.addProperty("unreceived", sum(status(day, 1), "amount"));
        return summary;
    }

    /** A day's date ("yyyy-MM-dd 周x") and its records under the list key, with their date fields filled in. */
    private static JsonObject daySummary(List<JsonObject> day, String listKey) {
        JsonObject summary = new JsonObject();
        long when = day.get(0).get("eventDate").getAsLong();
        summary.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(when)) + " " + weekday(when));
        JsonArray list = new JsonArray();
        for (JsonObject record : day) {
            JsonObject copy = record.deepCopy();
            long t = record.get("eventDate").getAsLong();
            for (String[] f : new String[][]{{"year", "yyyy"}, {"month", "MM"}, {"day", "dd"}, {"date", "yyyy-MM-dd"}, {"time", "HH:mm"}}) {
                if (!copy.has(f[0])) copy.addProperty(f[0], new SimpleDateFormat(f[1]).format(new Date(t)));
            }
            if (!copy.has("dayOfWeek")) copy.addProperty("dayOfWeek", weekday(t));
            list.add(copy);
        }
        summary.add(listKey, list);
        return summary;
    }

    private static String weekday(long when) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    private static JsonArray days(List<JsonObject> records) {
        JsonArray days = new JsonArray();
        for (String day : group(records, CalendarRoutes::day).keySet()) days.add(day);
        return days;
    }

    private static List<JsonObject> onDay(List<JsonObject> records, String yyyyMMdd) {
        return select(records, x -> day(x).equals(yyyyMMdd));
    }

    private static String day(JsonObject record) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(record.get("eventDate").getAsLong()));
    }

    private static <K> Map<K, List<JsonObject>> group(List<JsonObject> records, java.util.function.Function<JsonObject, K> key) {
        Map<K, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject x : records) groups.computeIfAbsent(key.apply(x), k -> new ArrayList<>()).add(x);
        return groups;
    }

    private static List<JsonObject> select(List<JsonObject> records, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : records) if (which.test(x)) out.add(x);
        return out;
    }

    private static List<JsonObject> status(List<JsonObject> records, int status) {
        return select(records, w -> w.has("status") && w.get("status").getAsInt() == status);
    }

    static String sum(List<JsonObject> records, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject x : records) {
            String v = str(x, field);
            if (v != null && !v.isEmpty()) total = total.add(new BigDecimal(v));
        }
        return total.toPlainString();
    }

    /** The clock-in periods: yesterday, today, lastWeek, week (from Monday), lastMonth, month, custom (from the params). */
    private static long[] period(String dateType, JsonObject p) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int field = Calendar.DAY_OF_MONTH;
        switch (dateType == null ? "" : dateType) {
            case "yesterday":
                c.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case "today":
                break;
            case "lastWeek":
            case "week":
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                if (dateType.equals("lastWeek")) c.add(Calendar.DAY_OF_MONTH, -7);
                field = Calendar.WEEK_OF_YEAR;
                break;
            case "lastMonth":
            case "month":
                c.set(Calendar.DAY_OF_MONTH, 1);
                if (dateType.equals("lastMonth")) c.add(Calendar.MONTH, -1);
                field = Calendar.MONTH;
                break;
            case "custom":
                if (!p.has("eventDateBegin") || !p.has("eventDateEnd")) throw Reply.fail(Reply.PARAM_INVALID, "请选择时间");
                return new long[]{p.get("eventDateBegin").getAsLong(), p.get("eventDateEnd").getAsLong()};
            default:
                throw Reply.fail(Reply.PARAM_INVALID, "时间类型不正确");
        }
        long begin = c.getTimeInMillis();
        c.add(field, 1);
        return new long[]{begin, c.getTimeInMillis() - 1};
    }

    private static long[] monthRange(long when) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long begin = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{begin, c.getTimeInMillis() - 1};
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A list of strings in the params, or null when absent (no filter). */
    private static Set<String> strings(JsonObject p, String key) {
        if (!p.has(key) || p.get(key).isJsonNull()) return null;
        Set<String> out = new HashSet<>();
        for (JsonElement e : p.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static Set<Long> longs(JsonObject p, String key) {
        Set<Long> out = new HashSet<>();
        if (p.has(key) && !p.get(key).isJsonNull()) for (JsonElement e : p.getAsJsonArray(key)) out.add(e.getAsLong());
        return out;
    }
}
