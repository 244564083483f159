// Stand-in for the app's backend server: the recycle bin and batch edits (RecycleBinActivity and its record and
// account screens, BatchNormalActivity, BatchBrushWzFragment, BatchBrushTxFragment). Records and accounts stay in
// the tables of their own areas; deleting one keeps its row, marked deleted with the time, so the bin lists the
// user's rows deleted in the last 30 days and a restore clears the mark. Batch edits and restores are kept for VIP
// users: others get 3200006 until the app sends them again after the reward video (header temporaryEnable 1).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RecycleRoutes {
    /** The app's code for an action kept for VIP users (ErrorCode.RESOURCE_MISSING; VideoAdHelper offers the video). */
    static final int VIP_ONLY = 3200006;
    static final long KEPT_MS = 30L * 24 * 60 * 60 * 1000;

    // Where the other areas keep the rows this one lists, marks and restores (one place to switch).
    static final String CASH = "cashRecords", TASK = "taskRecords", WITHDRAW = "withdrawRecords";
    static final String PLATFORM_ACCOUNTS = "platformAccounts", TASK_ACCOUNTS = "taskAccounts", ASSETS = "assetAccounts";

    static boolean owned(JsonObject row, long userId) {
        return row.has("userId") && !row.get("userId").isJsonNull() && row.get("userId").getAsLong() == userId;
    }

    static boolean deleted(JsonObject row) {
        return row.has("isDelete") && row.get("isDelete").getAsInt() == 1;
    }

    /** Deleted or back; a record's `state` follows (0 = deleted), an account's `state` means something else. */
    static void markDeleted(String table, JsonObject row, boolean deleted) {
        row.addProperty("isDelete", deleted ? 1 : 0);
        row.addProperty("deleteTime", deleted ? System.currentTimeMillis() : 0);
        if (table.equals(CASH) || table.equals(TASK) || table.equals(WITHDRAW)) row.addProperty("state", deleted ? 0 : 1);
    }

    /** The user's rows of a table in the bin: deleted, and (when the time is known) in the last 30 days. */
    static List<JsonObject> binned(Store store, String table, long userId) {
        long since = System.currentTimeMillis() - KEPT_MS;
        return store.table(table).find(row -> owned(row, userId) && deleted(row)
                && (!row.has("deleteTime") || row.get("deleteTime").getAsLong() == 0 || row.get("deleteTime").getAsLong() >= since));
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // RecycleBinInfo: how many accounts of each kind are in the bin, and the books that have records there.
        server.get("cb/api/v1/recycle", r -> {
            long userId = r.userId();
            JsonObject info = new JsonObject();
            info.addProperty("assetAccountNum", binned(store, ASSETS, userId).size());
            info.addProperty("platformAccountNum", binned(store, PLATFORM_ACCOUNTS, userId).size());
            info.addProperty("taskAccountNum", binned(store, TASK_ACCOUNTS, userId).size());
            JsonArray books = new JsonArray();
            for (JsonObject book : store.cashbooksOf(userId)) {
                long id = book.get("id").getAsLong();
                int n = 0;
                for (String table : new String[]{CASH, TASK, WITHDRAW}) {
                    for (JsonObject row : binned(store, table, userId)) if (row.has("cashbookId") && row.get("cashbookId").getAsLong() == id) n++;
                }
                if (n == 0) continue;
                JsonObject b = new JsonObject();
                for (String key : new String[]{"id", "name", "typeCode", "typeId"}) if (book.has(key)) b.add(key, book.get(key));
                books.add(b);
            }
            info.add("cashbookRecordNums", books);
            return Reply.ok(info);
        });

        // RecordListData of the records in the bin, with the filters the screens send (RecordParams).
        server.post("cb/api/v1/cash/record/recycle/list", r -> Reply.ok(dayList(binned(store, CASH, r.userId()), r.body(), "cashRecordListVos")));
        server.post("cb/api/v1/task/record/recycle/list", r -> Reply.ok(dayList(binned(store, TASK, r.userId()), r.body(), "taskRecordListVos")));
        server.post("cb/api/v1/withdraw/record/recycle/list", r -> Reply.ok(dayList(binned(store, WITHDRAW, r.userId()), r.body(), "withdraws")));

        // Restore records (RecycleBinRestoreParams ids): the restored rows come back (MainNormalSectionItem).
        for (String[] kind : new String[][]{{"cash", CASH}, {"task", TASK}, {"withdraw", WITHDRAW}}) {
            server.put("cb/api/v1/" + kind[0] + "/record/restore", r -> {
                gate(r);
                return Reply.ok(restore(store, kind[1], r.userId(), r.body().getAsJsonArray("ids")));
            });
        }
        server.get("cb/api/v1/platform/account/recycle", r -> Reply.ok(binned(store, PLATFORM_ACCOUNTS, r.userId())));
        server.get("cb/api/v1/task/account/recycle", r -> Reply.ok(binned(store, TASK_ACCOUNTS, r.userId())));
        server.post("cb/api/v1/asset/selectDelAccount", r -> Reply.ok(binned(store, ASSETS, r.userId())));
        server.post("cb/api/v1/platform/account/restore", r -> {
            gate(r);
            restore(store, PLATFORM_ACCOUNTS, r.userId(), r.json().getAsJsonArray());
            return Reply.ok();
        });
        server.post("cb/api/v1/task/account/restore", r -> {
            gate(r);
            restore(store, TASK_ACCOUNTS, r.userId(), r.json().getAsJsonArray());
            return Reply.ok();
        });
        server.post("cb/api/v1/asset/recoverDelAccount", r -> {
            gate(r);
            return Reply.ok(restore(store, ASSETS, r.userId(), r.json().getAsJsonArray()));
        });

        // Batch delete (BatchDeleteParams: ids "1,2,3"): the user's rows go to the bin.
        for (String[] kind : new String[][]{{"cb/api/v1/cash/record/batch/del", CASH},
                {"cb/api/v1/task/record/batch/del", TASK}, {"cb/api/withdraw/v1/batch", WITHDRAW}}) {
            server.delete(kind[0], r -> {
                gate(r);
                for (JsonObject row : live(store, kind[1], r)) markDeleted(kind[1], row, true);
                return Reply.ok();
            });
        }

        // Batch status (BatchModifyParams): task records take isClearPrincipal, isClearCommission and received,
        // withdrawals status (1 not arrived, 2 arrived); fields the app left out stay as they are.
        for (String[] kind : new String[][]{{"cb/api/v1/task/record/status/batch", TASK}, {"cb/api/withdraw/v1/status/batch", WITHDRAW}}) {
            server.put(kind[0], r -> {
                gate(r);
                for (JsonObject row : live(store, kind[1], r)) {
                    for (String key : new String[]{"isClearPrincipal", "isClearCommission", "received", "status"}) {
                        if (r.body().has(key) && !r.body().get(key).isJsonNull()) row.add(key, r.body().get(key));
                    }
                    row.addProperty("lastUpdateTime", System.currentTimeMillis());
                }
                return Reply.ok();
            });
        }
    }

    private static void gate(Request r) {
        if (r.user().get("vipStatus").getAsInt() != 1 && !"1".equals(r.header("temporaryEnable"))) {
            throw Reply.fail(VIP_ONLY, "开通会员后可使用该功能");
        }
    }

    /** The user's live (not deleted) rows named by the body's comma-separated `ids`. */
    private static List<JsonObject> live(Store store, String table, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        String ids = r.body().has("ids") ? r.body().get("ids").getAsString() : "";
        for (String id : ids.split(",")) {
            JsonObject row = id.trim().isEmpty() ? null : store.table(table).get(Long.parseLong(id.trim()));
            if (row != null && owned(row, r.userId()) && !deleted(row)) rows.add(row);
        }
        if (rows.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "请选择记录");
        return rows;
    }

    private static List<JsonObject> restore(Store store, String table, long userId, JsonArray ids) {
        List<JsonObject> restored = new ArrayList<>();
        List<JsonObject> bin = binned(store, table, userId);
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            for (JsonObject row : bin) {
                if (row.get("id").getAsLong() == id.getAsLong() && !restored.contains(row)) {
                    markDeleted(table, row, false);
                    restored.add(row);
                }
            }
        }
        if (restored.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "没有可恢复的记录");
        return restored;
    }

    // Filters of RecordParams that compare one field of the row: param -> row field (lists hold the allowed values).
    private static final String[][] FILTERS = {{"cashbookIds", "cashbookId"}, {"categoryTypes", "categoryType"},
            {"categoryCodes", "categoryCode"}, {"platformCodes", "platformCode"}, {"platformAccountIdList", "platformAccountId"},
            {"isClearCommission", "isClearCommission"}, {"isClearPrincipal", "isClearPrincipal"},
            {"withdrawType", "withdrawType"}, {"status", "status"}};

    private static boolean matches(JsonObject row, JsonObject p) {
        for (String[] f : FILTERS) {
            if (!p.has(f[0]) || p.get(f[0]).isJsonNull()) continue;
            JsonArray allowed = p.get(f[0]).isJsonArray() ? p.getAsJsonArray(f[0]) : new JsonArray();
            if (!p.get(f[0]).isJsonArray()) allowed.add(p.get(f[0]));
            if (allowed.size() == 0) continue;
            String value = row.has(f[1]) && !row.get(f[1]).isJsonNull() ? row.get(f[1]).getAsString() : null;
            boolean found = false;
            for (JsonElement a : allowed) found |= a.getAsString().equals(value);
            if (!found) return false;
        }
        long at = row.has("eventDate") ? row.get("eventDate").getAsLong() : 0;
        return !(p.has("eventDateBegin") && !p.get("eventDateBegin").isJsonNull() && at < p.get("eventDateBegin").getAsLong())
                && !(p.has("eventDateEnd") && !p.get("eventDateEnd").isJsonNull() && at > p.get("eventDateEnd").getAsLong());
    }

    /**
     * RecordListData: the matching rows newest first, grouped by day (date "yyyy-MM-dd 周一", the day's totals, the rows
     * under `listName`), whole days up to `size` rows from the cursor `beginDate` ("yyyyMMdd"); `nextBeginDate` is
     * the next day's cursor and `isEnd` 1 when no day is left.
     */
    static JsonObject dayList(List<JsonObject> rows, JsonObject p, String listName) {
        rows.removeIf(row -> !matches(row, p));
        rows.sort((a, b) -> Long.compare(b.get("eventDate").getAsLong(), a.get("eventDate").getAsLong()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd EEE", Locale.CHINA);
        SimpleDateFormat cursor = new SimpleDateFormat("yyyyMMdd");
        String from = p.has("beginDate") && !p.get("beginDate").isJsonNull() ? p.get("beginDate").getAsString() : null;
        int size = p.has("size") && p.get("size").getAsInt() > 0 ? p.get("size").getAsInt() : 100;
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            Date at = new Date(row.get("eventDate").getAsLong());
            if (from == null || cursor.format(at).compareTo(from) <= 0) days.computeIfAbsent(day.format(at), d -> new ArrayList<>()).add(row);
        }
        JsonObject data = new JsonObject();
        JsonArray dayVos = new JsonArray();
        int count = 0;
        data.addProperty("isEnd", 1);
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            if (count >= size) {
                data.addProperty("isEnd", 0);
                data.addProperty("nextBeginDate", e.getKey().substring(0, 10).replace("-", ""));
                break;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("date", e.getKey());
            for (String[] sum : new String[][]{{"pay", "amount", "categoryType", "pay"}, {"income", "amount", "categoryType", "income"},
                    {"principal", "principal"}, {"commission", "commission"}, {"totalCommission", "totalCommission"},
                    {"redPacket", "redPacket"}, {"unreceived", "amount", "status", "1"}, {"received", "amount", "status", "2"}}) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject row : e.getValue()) {
                    boolean counts = sum.length == 2 || (row.has(sum[2]) && sum[3].equals(row.get(sum[2]).getAsString()));
                    if (counts && row.has(sum[1]) && !row.get(sum[1]).isJsonNull() && !row.get(sum[1]).getAsString().isEmpty()) {
                        total = total.add(new BigDecimal(row.get(sum[1]).getAsString()));
                    }
                }
                vo.addProperty(sum[0], total.toPlainString());
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : e.getValue()) list.add(row.deepCopy());
            vo.add(listName, list);
            dayVos.add(vo);
            count += e.getValue().size();
        }
        data.add("dayVos", dayVos);
        return data;
    }
}
