// Stand-in for the app's backend server: the record endpoints (cash, task and withdraw records per user and cash
// book, their lists, summaries and searches, record details, offline upload and sync download, voice entry, the
// categories used). Every answer is computed from what the app sent before. Records live
// in the tables "cashRecords", "taskRecords" and "withdrawRecords" (fields of entity.MainNormalSectionItem; state 0 =
// deleted).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class RecordRoutes {
    public static final String CASH = "cashRecords", TASK = "taskRecords", WITHDRAW = "withdrawRecords";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final int NOT_FOUND = 404001;

    private RecordRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- categories ----
        // CategoryUsedItem: the categories (platforms for task and withdraw records) the user's records used.
        server.get("cb/api/v1/used/category", r -> {
            long user = r.userId();
            long begin = r.queryLong("startTime", Long.MIN_VALUE), end = r.queryLong("endTime", Long.MAX_VALUE);
            Predicate<JsonObject> inRange = x -> num(x, "eventDate") >= begin && num(x, "eventDate") <= end;
            JsonObject used = new JsonObject();
            used.add("pay", used(rows(store, CASH, user, x -> "pay".equals(str(x, "categoryType")) && inRange.test(x)), "categoryCode", "categoryCodeName"));
            used.add("income", used(rows(store, CASH, user, x -> "income".equals(str(x, "categoryType")) && inRange.test(x)), "categoryCode", "categoryCodeName"));
            used.add("other", used(rows(store, TASK, user, inRange), "platformCode", "platformName"));
            used.add("withdraw", used(rows(store, WITHDRAW, user, inRange), "platformCode", "platformName"));
            return reply(r, used);
        });
        // (cb/api/v1/last/asset/account is the assets area's: AssetRoutes)

        // ---- cash records (normal books) ----
        server.post("cb/api/v1/cash/records", r -> Reply.ok(create(store, CASH, r.userId(), r.body(), 2)));
        server.post("cb/api/v1/cash/record/mod", r -> Reply.ok(update(store, CASH, r.userId(), r.body())));
        server.post("cb/api/v1/cash/record/del", r -> Reply.ok(delete(store, CASH, r.userId(), r.queryLong("cashRecordId", 0)).get("id")));
        // MainNormalSectionItem of a cash record (cId) or a task record (tId), deleted ones too (state 0).
        server.get("cb/api/v1/record/detail", r -> {
            String tid = r.query("tId");
            JsonObject row = store.table(tid == null ? CASH : TASK).get(tid == null ? r.queryLong("cId", 0) : Long.parseLong(tid));
            if (row == null || num(row, "userId") != r.userId()) throw Reply.fail(NOT_FOUND, "记录不存在");
            return Reply.ok(row);
        });
        server.post("cb/api/v1/cash/record/list", r -> reply(r, list(store, CASH, r.userId(), r.body())));
        server.post("cb/api/v1/cash/date/record/list", r -> reply(r, list(store, CASH, r.userId(), r.body())));
        server.post("cb/api/v1/cash/record/search", r -> reply(r, list(store, CASH, r.userId(), r.body())));
        // NormalTabSummary: balance, pay and income of the period, with the book's budget use.
        server.get("cb/api/v1/cash/record/summary", r -> {
            JsonObject params = new JsonObject();
            params.addProperty("dateType", r.query("dateType"));
            JsonArray books = new JsonArray();
            books.add(r.queryInt("cashbookId", 0));
            params.add("cashbookIds", books);
            return Reply.ok(summary(store, CASH, r.userId(), filter(store, CASH, r.userId(), params), params));
        });

        // ---- task records (brush books) ----
        server.post("cb/api/v1/task/records", r -> Reply.ok(create(store, TASK, r.userId(), r.body(), 1)));
        server.post("cb/api/v1/task/record/mod", r -> Reply.ok(update(store, TASK, r.userId(), r.body())));
        server.post("cb/api/v1/task/record/del", r -> Reply.ok(delete(store, TASK, r.userId(), r.queryLong("taskRecordId", 0)).get("id").getAsString()));
        // The settled flags of one task record (principal, commission, doubtful).
        server.put("cb/api/v1/task/record/status", r -> {
            JsonObject row = own(store, TASK, r.userId(), num(r.body(), "id"));
            for (String flag : new String[]{"isClearPrincipal", "isClearCommission", "isDoubt"}) {
                if (has(r.body(), flag)) row.add(flag, r.body().get(flag));
            }
            row.addProperty("lastUpdateTime", System.currentTimeMillis());
            return Reply.ok(row.get("id").getAsString());
        });
        server.post("cb/api/v1/task/record/list", r -> reply(r, list(store, TASK, r.userId(), r.body())));
        // The same path answers the calendar's CalendarCheckParams (sent with wholeMonth) in the calendar area's form.
        server.post("cb/api/v1/task/record/summary", r -> r.body().has("wholeMonth") ? CalendarRoutes.taskPlatformSummary(store, r)
                : reply(r, list(store, TASK, r.userId(), r.body())));
        server.post("cb/api/v1/task/record/search", r -> reply(r, list(store, TASK, r.userId(), r.body())));
        // WzTabSummary of a brush book over a period.
        server.get("cb/api/v1/task/summary", r -> {
            JsonObject params = periodParams(r);
            List<JsonObject> rows = filter(store, TASK, r.userId(), params);
            BigDecimal[] sums = new BigDecimal[6];
            java.util.Arrays.fill(sums, BigDecimal.ZERO);
            int doubt = 0;
            for (JsonObject x : rows) {
                BigDecimal principal = dec(x, "principal"), commission = dec(x, "commission");
                sums[0] = sums[0].add(principal);
                sums[num(x, "isClearPrincipal") == 1 ? 1 : 2] = sums[num(x, "isClearPrincipal") == 1 ? 1 : 2].add(principal);
                sums[3] = sums[3].add(commission);
                sums[num(x, "isClearCommission") == 1 ? 4 : 5] = sums[num(x, "isClearCommission") == 1 ? 4 : 5].add(commission);
                if (num(x, "isDoubt") == 1) doubt++;
            }
            JsonObject book = store.table("cashbooks").get(r.queryLong("cashbookId", 0));
            BigDecimal target = book == null || !has(book, "revenueTarget") ? BigDecimal.ZERO : dec(book, "revenueTarget");
            JsonObject summary = new JsonObject();
            String[] keys = {"principal", "principalRefund", "principalUnrefunded", "commission", "commissionRefund", "commissionUnrefunded"};
            for (int i = 0; i < 6; i++) summary.addProperty(keys[i], money(sums[i]));
            summary.addProperty("orderQuantity", String.valueOf(rows.size()));
            summary.addProperty("abnormalOrderQuantity", String.valueOf(doubt));
            summary.addProperty("revenueTarget", money(target));
            summary.addProperty("rate", target.signum() == 0 ? "0" : money(sums[3].multiply(BigDecimal.valueOf(100)).divide(target, 2, RoundingMode.HALF_UP)));
            return Reply.ok(summary);
        });

        // ---- withdrawals (brush books): the app creates with PUT and edits with POST; both save by id ----
        server.put("cb/api/withdraw/v1", r -> Reply.ok(save(store, r.userId(), r.body())));
        server.post("cb/api/withdraw/v1", r -> Reply.ok(save(store, r.userId(), r.body())));
        server.delete("cb/api/withdraw/v1", r -> Reply.ok(delete(store, WITHDRAW, r.userId(), r.queryLong("id", 0)).get("id").getAsString()));
        server.put("cb/api/withdraw/v1/status", r -> {
            JsonObject row = own(store, WITHDRAW, r.userId(), num(r.body(), "id"));
            row.add("status", r.body().get("status"));
            row.addProperty("lastUpdateTime", System.currentTimeMillis());
            return Reply.ok(row);
        });
        server.post("cb/api/withdraw/v1/list", r -> reply(r, list(store, WITHDRAW, r.userId(), r.body())));
        server.post("cb/api/withdraw/v1/record/summary", r -> reply(r, list(store, WITHDRAW, r.userId(), r.body())));
        server.post("cb/api/withdraw/v1/search", r -> reply(r, list(store, WITHDRAW, r.userId(), r.body())));
        // WithdrawSummaryData of a brush book over a period.
        server.get("cb/api/withdraw/v1/summary", r -> {
            List<JsonObject> rows = filter(store, WITHDRAW, r.userId(), periodParams(r));
            BigDecimal all = BigDecimal.ZERO, received = BigDecimal.ZERO, unreceived = BigDecimal.ZERO;
            java.util.Set<String> platforms = new java.util.HashSet<>();
            for (JsonObject x : rows) {
                all = all.add(dec(x, "amount"));
                if (num(x, "status") == 2) received = received.add(dec(x, "amount"));
                else if (num(x, "status") == 1) unreceived = unreceived.add(dec(x, "amount"));
                platforms.add(str(x, "platformCode"));
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("withdraw", money(all));
            summary.addProperty("receivedWithdraw", money(received));
            summary.addProperty("unreceivedWithdraw", money(unreceived));
            summary.addProperty("platformCount", String.valueOf(platforms.size()));
            return Reply.ok(summary);
        });

        // ---- sync: upload of records kept offline, download of everything ----
        // List<SyncStatus>: each offline record is stored as new (or as an edit of the record whose id it carries).
        server.post("cb/api/sync/offline/record", r -> {
            long user = r.userId();
            JsonArray statuses = new JsonArray();
            String[][] kinds = {{"cashRecordList", CASH, "2"}, {"taskRecordList", TASK, "1"}, {"withdrawRecordList", WITHDRAW, "3"}};
            for (String[] kind : kinds) {
                if (!r.body().has(kind[0]) || !r.body().get(kind[0]).isJsonArray()) continue;
                for (JsonElement e : r.body().getAsJsonArray(kind[0])) {
                    JsonObject sent = e.getAsJsonObject();
                    JsonObject status = new JsonObject();
                    status.add("offlineId", sent.get("tableId"));
                    status.addProperty("recordType", Integer.parseInt(kind[2]));
                    JsonObject book = store.table("cashbooks").get(num(sent, "cashbookId"));
                    if (book == null || num(book, "userId") != user) book = defaultBook(store, user, kind[1]);
                    if (book == null) {
                        status.addProperty("success", false);
                    } else {
                        sent.addProperty("cashbookId", num(book, "id"));
                        sent.add("cashbookName", book.get("name"));
                        JsonObject known = has(sent, "id") ? store.table(kind[1]).get(num(sent, "id")) : null;
                        JsonObject row = known != null && num(known, "userId") == user && num(sent, "isDelete") == 1
                                ? delete(store, kind[1], user, num(known, "id"))
                                : known != null && num(known, "userId") == user ? update(store, kind[1], user, sent)
                                : create(store, kind[1], user, strip(sent), Integer.parseInt(kind[2]));
                        status.add("id", row.get("id"));
                        status.add("cashbookId", row.get("cashbookId"));
                        status.add("cashbookTypeCode", row.get("cashbookTypeCode"));
                        status.addProperty("success", true);
                    }
                    statuses.add(status);
                }
            }
            return Reply.ok(statuses);
        });
        server.get("cb/api/sync/cashbook/cash/records", r -> reply(r, page(store, CASH, r, "maxCashRecordId", "cashRecordList", "isCashRecordEnd")));
        server.get("cb/api/sync/cashbook/task/records", r -> reply(r, page(store, TASK, r, "maxTaskRecordId", "taskRecordList", "isTaskRecordEnd")));
        server.get("cb/api/sync/cashbook/withdraw/records", r -> reply(r, page(store, WITHDRAW, r, "maxWithdrawRecordId", "withdrawRecordList", "isWithdrawEnd")));
        // AllHasRecordDateItem: the months (with their bounds) that hold the user's task and withdraw records.
        server.get("cb/api/sync/v1/record/summary/all", r -> {
            JsonObject dates = new JsonObject();
            dates.add("cashRecordEventDateVos", months(rows(store, CASH, r.userId(), x -> true)));
            dates.add("taskRecordEventDateVos", months(rows(store, TASK, r.userId(), x -> true)));
            dates.add("withdrawEventDateVos", months(rows(store, WITHDRAW, r.userId(), x -> true)));
            return Reply.ok(dates);
        });
        // AllDataItem: the user's base data (assets, books, categories, members, task accounts and types).
        server.get("cb/api/sync/cashbook/others", r -> {
            long user = r.userId();
            JsonObject all = new JsonObject();
            all.add("asset", AssetRoutes.overview(store, user));
            JsonObject books = new JsonObject();
            JsonArray shown = new JsonArray();
            JsonArray hidden = new JsonArray();
            for (JsonObject b : store.cashbooksOf(user)) (num(b, "isHide") == 1 ? hidden : shown).add(b);
            books.add("appersList", shown);
            books.add("hideList", hidden);
            all.add("cashbook", books);
            all.add("categories", array(CategoryRoutes.rows(store, user, c -> true)));
            all.add("members", array(CashbookRoutes.membersOf(store, user)));
            all.add("taskAccountVos", mine(store, "taskAccounts", user));
            all.add("taskTypes", array(AccountRoutes.taskTypes(store, user)));
            return reply(r, all);
        });

        // ---- voice: the record a spoken sentence describes (platform, amount and remark of a brush book) ----
        server.get("cb/api/v1/voice/category", r -> Reply.ok(voice(store, r, TASK)));
        server.get("cb/api/withdraw/v1/voice/category", r -> Reply.ok(voice(store, r, WITHDRAW)));
    }

    // ---- records ----

    /** A new record of the user from what the app sent: server id, user, state and the date fields. */
    static JsonObject create(Store store, String table, long user, JsonObject sent, int recordType) {
        JsonObject row = strip(sent);
        row.remove("id");
        row.addProperty("userId", user);
        row.addProperty("recordType", recordType);
        row.addProperty("state", 1);
        row.addProperty("isDelete", 0);
        row.addProperty("createTime", System.currentTimeMillis());
        if (!has(row, "lastUpdateTime")) row.addProperty("lastUpdateTime", System.currentTimeMillis());
        dates(row, table);
        return store.table(table).insert(row);
    }

    /** The user's record (by the id sent) takes the fields sent; id, user and creation stay. */
    static JsonObject update(Store store, String table, long user, JsonObject sent) {
        JsonObject row = own(store, table, user, num(sent, "id"));
        for (Map.Entry<String, JsonElement> e : strip(sent).entrySet()) {
            if (!List.of("id", "userId", "createTime", "recordType", "state", "isDelete").contains(e.getKey())) row.add(e.getKey(), e.getValue());
        }
        dates(row, table);
        return row;
    }

    private static JsonObject save(Store store, long user, JsonObject sent) {
        return has(sent, "id") ? update(store, WITHDRAW, user, sent) : create(store, WITHDRAW, user, sent, 3);
    }

    /** Marks the user's record deleted (state 0), where the recycle bin finds it. */
    static JsonObject delete(Store store, String table, long user, long id) {
        JsonObject row = own(store, table, user, id);
        row.addProperty("state", 0);
        row.addProperty("isDelete", 1);
        row.addProperty("deleteTime", System.currentTimeMillis());
        return row;
    }

    /** The user's live record with that id; another user's or a deleted one is not found. */
    static JsonObject own(Store store, String table, long user, long id) {
        JsonObject row = store.table(table).get(id);
        if (row == null || num(row, "userId") != user || num(row, "state") == 0) throw Reply.fail(NOT_FOUND, "记录不存在");
        return row;
    }

    /** The user's live records of a table that pass the test. */
    static List<JsonObject> rows(Store store, String table, long user, Predicate<JsonObject> test) {
        return store.table(table).find(x -> num(x, "userId") == user && num(x, "state") != 0 && test.test(x));
    }

    private static JsonObject strip(JsonObject sent) {
        JsonObject row = sent.deepCopy();
        for (String local : new String[]{"tableId", "isSync", "isSelect", "oldId", "rootRecord"}) row.remove(local);
        return row;
    }

    /** The fields the server fills: the date parts of eventDate, and a task's total commission (commission, rebate, red packet). */
    static void dates(JsonObject row, String table) {
        if (TASK.equals(table)) row.addProperty("totalCommission", money(dec(row, "commission").add(dec(row, "rebate")).add(dec(row, "redPacket"))));
        long when = num(row, "eventDate");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        row.addProperty("year", format(when, "yyyy"));
        row.addProperty("month", format(when, "MM"));
        row.addProperty("day", format(when, "dd"));
        row.addProperty("date", format(when, "yyyy-MM-dd"));
        row.addProperty("time", format(when, "HH:mm"));
        row.addProperty("dayOfWeek", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /** The user's default book of the record's kind (cash records: a normal book, the others: a brush book). */
    private static JsonObject defaultBook(Store store, long user, String table) {
        String type = CASH.equals(table) ? "RCZB" : "WZZB";
        JsonObject found = null;
        for (JsonObject b : store.cashbooksOf(user)) if (type.equals(str(b, "typeCode")) && found == null) found = b;
        return found;
    }

    // ---- lists (RecordParams in, RecordListData out) ----

    /** The user's records that match the RecordParams the app sent (book, date, type, category ... keyword). */
    static List<JsonObject> filter(Store store, String table, long user, JsonObject p) {
        long[] range = range(p);
        List<String> days = strings(p, "eventDates");
        String keyword = str(p, "keyword");
        List<JsonObject> found = rows(store, table, user, x -> {
            long when = num(x, "eventDate");
            if (when < range[0] || when > range[1]) return false;
            if (!days.isEmpty() && !days.contains(format(when, "yyyyMMdd"))) return false;
            if (!in(p, "cashbookIds", x, "cashbookId") || !in(p, "categoryTypes", x, "categoryType")
                    || !in(p, "categoryCodes", x, "categoryCode") || !in(p, "assetAccountIds", x, "assetAccountId")
                    || !in(p, "assetIncomeAccountIds", x, "assetIncomeAccountId") || !in(p, "platformCodes", x, "platformCode")
                    || !in(p, "platformAccountIdList", x, "platformAccountId") && (has(x, "platformAccountId") || !strings(p, "platformAccountIdList").contains("0"))
                    || !in(p, "taskTypes", x, "taskType")
                    || !in(p, "taskAccountIdList", x, "taskAccountId") || !in(p, "sources", x, "source")) return false;
            for (String flag : new String[]{"paymentMethod", "received", "isClearCommission", "isClearPrincipal", "isDoubt",
                    "taskClass", "withdrawType", "status"}) {
                if (has(p, flag) && num(p, flag) != num(x, flag)) return false;
            }
            if (has(p, "rebate") && (dec(x, "rebate").signum() > 0) != (num(p, "rebate") == 1)) return false;
            if (has(p, "redPacket") && (dec(x, "redPacket").signum() > 0) != (num(p, "redPacket") == 1)) return false;
            if (!within(p, "Amount", x, "amount") || !within(p, "Principal", x, "principal") || !within(p, "Commission", x, "commission")) return false;
            List<String> members = strings(p, "members");
            if (!members.isEmpty()) {
                boolean any = false;
                if (x.has("memberInfoList") && x.get("memberInfoList").isJsonArray()) {
                    for (JsonElement m : x.getAsJsonArray("memberInfoList")) any |= members.contains(str(m.getAsJsonObject(), "memberCode"));
                }
                if (!any) return false;
            }
            if (keyword != null && !keyword.isEmpty()) {
                boolean hit = false;
                for (String field : new String[]{"categoryCodeName", "remark", "amount", "platformName", "taskTypeName", "taskShop",
                        "taskName", "taskId", "taskPlatformId", "taskAccountCode", "principal", "commission", "platformAccountCode"}) {
                    hit |= str(x, field) != null && str(x, field).contains(keyword);
                }
                return hit;
            }
            return true;
        });
        found.sort(Comparator.comparingLong((JsonObject x) -> num(x, "eventDate")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject x) -> num(x, "id")).reversed()));
        return found;
    }

    /** RecordListData: the period's totals and, page by page (whole days, about `size` records), the records by day. */
    static JsonObject list(Store store, String table, long user, JsonObject p) {
        List<JsonObject> all = filter(store, table, user, p);
        JsonObject data = summary(store, table, user, all, p);
        String begin = str(p, "beginDate");
        int size = has(p, "size") && num(p, "size") > 0 ? (int) num(p, "size") : Integer.MAX_VALUE;
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject x : all) {
            if (begin != null && str(x, "date").compareTo(begin) > 0) continue;
            byDay.computeIfAbsent(str(x, "date") + " " + str(x, "dayOfWeek"), d -> new ArrayList<>()).add(x);
        }
        JsonArray days = new JsonArray();
        int count = 0;
        String next = null;
        for (Map.Entry<String, List<JsonObject>> day : byDay.entrySet()) {
            if (count >= size) {
                next = day.getKey().split(" ")[0];
                break;
            }
            days.add(day(day.getKey(), day.getValue(), table));
            count += day.getValue().size();
        }
        data.add("dayVos", days);
        data.addProperty("isEnd", next == null ? 1 : 0);
        if (next != null) data.addProperty("nextBeginDate", next);
        return data;
    }

    private static JsonObject day(String date, List<JsonObject> rows, String table) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date);
        BigDecimal[] s = new BigDecimal[7];
        java.util.Arrays.fill(s, BigDecimal.ZERO);
        for (JsonObject x : rows) {
            if ("pay".equals(str(x, "categoryType"))) s[0] = s[0].add(dec(x, "amount"));
            if ("income".equals(str(x, "categoryType"))) s[1] = s[1].add(dec(x, "amount"));
            s[2] = s[2].add(dec(x, "principal"));
            s[3] = s[3].add(dec(x, "commission"));
            s[4] = s[4].add(dec(x, "totalCommission"));
            s[5] = s[5].add(dec(x, "redPacket"));
            if (num(x, "status") == 2) s[6] = s[6].add(dec(x, "amount"));
        }
        String[] keys = {"pay", "income", "principal", "commission", "totalCommission", "redPacket", "received"};
        for (int i = 0; i < keys.length; i++) day.addProperty(keys[i], money(s[i]));
        BigDecimal all = BigDecimal.ZERO;
        for (JsonObject x : rows) if (WITHDRAW.equals(table)) all = all.add(dec(x, "amount"));
        day.addProperty("unreceived", money(all.subtract(s[6])));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        day.add("cashRecordListVos", CASH.equals(table) ? list : new JsonArray());
        day.add("taskRecordListVos", TASK.equals(table) ? list : new JsonArray());
        day.add("withdraws", WITHDRAW.equals(table) ? list : new JsonArray());
        return day;
    }

    /** The totals of a RecordListData / NormalTabSummary over the matching records. */
    private static JsonObject summary(Store store, String table, long user, List<JsonObject> rows, JsonObject p) {
        BigDecimal pay = BigDecimal.ZERO, income = BigDecimal.ZERO, principal = BigDecimal.ZERO, clearPrincipal = BigDecimal.ZERO,
                commission = BigDecimal.ZERO, clearCommission = BigDecimal.ZERO, total = BigDecimal.ZERO, red = BigDecimal.ZERO,
                rebate = BigDecimal.ZERO, withdraw = BigDecimal.ZERO, clearWithdraw = BigDecimal.ZERO;
        int doubt = 0;
        for (JsonObject x : rows) {
            if ("pay".equals(str(x, "categoryType"))) pay = pay.add(dec(x, "amount"));
            if ("income".equals(str(x, "categoryType"))) income = income.add(dec(x, "amount"));
            principal = principal.add(dec(x, "principal"));
            if (num(x, "isClearPrincipal") == 1) clearPrincipal = clearPrincipal.add(dec(x, "principal"));
            commission = commission.add(dec(x, "commission"));
            if (num(x, "isClearCommission") == 1) clearCommission = clearCommission.add(dec(x, "commission"));
            total = total.add(dec(x, "totalCommission"));
            red = red.add(dec(x, "redPacket"));
            rebate = rebate.add(dec(x, "rebate"));
            if (WITHDRAW.equals(table)) withdraw = withdraw.add(dec(x, "amount"));
            if (WITHDRAW.equals(table) && num(x, "status") == 2) clearWithdraw = clearWithdraw.add(dec(x, "amount"));
            if (num(x, "isDoubt") == 1) doubt++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("pay", money(pay));
        data.addProperty("income", money(income));
        data.addProperty("balance", money(income.subtract(pay)));
        data.addProperty("principal", money(principal));
        data.addProperty("clearPrincipal", money(clearPrincipal));
        data.addProperty("principalBalance", money(principal.subtract(clearPrincipal)));
        data.addProperty("commission", money(commission));
        data.addProperty("clearCommission", money(clearCommission));
        data.addProperty("commissionBalance", money(commission.subtract(clearCommission)));
        data.addProperty("totalCommission", money(total));
        data.addProperty("redPacket", money(red));
        data.addProperty("rebate", money(rebate));
        data.addProperty("withdrawAmount", money(withdraw));
        data.addProperty("clearWithdrawAmount", money(clearWithdraw));
        data.addProperty("withdrawAmountBalance", money(withdraw.subtract(clearWithdraw)));
        data.addProperty("totalOrderNum", rows.size());
        data.addProperty("doubtOrderNum", doubt);
        Calendar now = Calendar.getInstance();
        data.addProperty("year", now.get(Calendar.YEAR));
        data.addProperty("month", now.get(Calendar.MONTH) + 1);
        List<String> books = strings(p, "cashbookIds");
        JsonObject book = books.size() == 1 ? store.table("cashbooks").get(Long.parseLong(books.get(0))) : null;
        if (book != null && num(book, "userId") == user) {
            BigDecimal budget = dec(book, "budget");
            JsonObject vo = new JsonObject();
            vo.addProperty("budget", money(budget));
            vo.addProperty("pay", money(pay));
            vo.addProperty("usedRate", budget.signum() == 0 ? "0" : money(pay.multiply(BigDecimal.valueOf(100)).divide(budget, 2, RoundingMode.HALF_UP)));
            data.add("budgetVo", vo);
        }
        return data;
    }

    /** The bounds [from, to] of the RecordParams' dateType (custom: eventDateBegin/End; all or none: everything). */
    static long[] range(JsonObject p) {
        String type = str(p, "dateType");
        Calendar from = Calendar.getInstance(), to;
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        int unit = Calendar.DAY_OF_MONTH, back = 0, span = 1;
        if (type == null || "all".equals(type)) return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        switch (type) {
            case "custom":
                return new long[]{has(p, "eventDateBegin") ? num(p, "eventDateBegin") : Long.MIN_VALUE,
                        has(p, "eventDateEnd") ? num(p, "eventDateEnd") : Long.MAX_VALUE};
            case "yesterday": back = 1; break;
            case "lastThree": back = 2; span = 3; break;
            case "lastSeven": back = 6; span = 7; break;
            case "lastThirty": back = 29; span = 30; break;
            case "week": case "lastWeek":
                from.setFirstDayOfWeek(Calendar.MONDAY);
                from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                unit = Calendar.WEEK_OF_YEAR;
                back = "week".equals(type) ? 0 : 1;
                break;
            case "month": case "lastMonth": case "quarter": case "lastQuarter":
                from.set(Calendar.DAY_OF_MONTH, 1);
                unit = Calendar.MONTH;
                if (type.contains("uarter")) {
                    from.add(Calendar.MONTH, -(from.get(Calendar.MONTH) % 3));
                    span = 3;
                }
                back = type.startsWith("last") ? span : 0;
                break;
            case "year": case "lastYear":
                from.set(Calendar.DAY_OF_YEAR, 1);
                unit = Calendar.YEAR;
                back = "year".equals(type) ? 0 : 1;
                break;
            default:
                break;
        }
        from.add(unit, -back);
        to = (Calendar) from.clone();
        to.add(unit, span);
        return new long[]{from.getTimeInMillis(), to.getTimeInMillis() - 1};
    }

    private static JsonObject periodParams(Request r) {
        JsonObject params = new JsonObject();
        params.addProperty("dateType", r.query("dateType"));
        JsonArray books = new JsonArray();
        books.add(r.queryInt("cashbookId", 0));
        params.add("cashbookIds", books);
        return params;
    }

    // ---- sync download ----

    /** AllRecordBean: the user's records of a table (within the bounds, if sent) after the given id, 100 at a time. */
    private static JsonObject page(Store store, String table, Request r, String maxKey, String listKey, String endKey) {
        long after = r.queryLong(maxKey, 0), begin = r.queryLong("eventDateBegin", Long.MIN_VALUE), end = r.queryLong("eventDateEnd", Long.MAX_VALUE);
        List<JsonObject> found = rows(store, table, r.userId(), x -> num(x, "id") > after && num(x, "eventDate") >= begin && num(x, "eventDate") <= end);
        found.sort(Comparator.comparingLong(x -> num(x, "id")));
        JsonArray list = new JsonArray();
        long max = after;
        for (JsonObject x : found.subList(0, Math.min(100, found.size()))) {
            list.add(x);
            max = num(x, "id");
        }
        JsonObject bean = new JsonObject();
        bean.add(listKey, list);
        bean.addProperty(maxKey, max);
        bean.addProperty(endKey, found.size() <= 100 ? 1 : 0);
        bean.addProperty("isEnd", found.size() <= 100 ? 1 : 0);
        return bean;
    }

    /** HasRecordDataItem per month that holds records: month, beginEventDate, endEventDate. */
    private static JsonArray months(List<JsonObject> rows) {
        Map<String, long[]> months = new LinkedHashMap<>();
        for (JsonObject x : rows) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(num(x, "eventDate"));
            months.computeIfAbsent(format(num(x, "eventDate"), "yyyy-MM"), m -> {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long from = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                return new long[]{from, c.getTimeInMillis() - 1};
            });
        }
        JsonArray out = new JsonArray();
        months.forEach((month, bounds) -> {
            JsonObject item = new JsonObject();
            item.addProperty("month", month);
            item.addProperty("beginEventDate", bounds[0]);
            item.addProperty("endEventDate", bounds[1]);
            out.add(item);
        });
        return out;
    }

    // ---- categories and voice ----

    private static JsonArray used(List<JsonObject> rows, String codeKey, String nameKey) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject x : rows) {
            if (str(x, codeKey) == null || found.containsKey(str(x, codeKey))) continue;
            JsonObject c = new JsonObject();
            c.add("code", x.get(codeKey));
            c.add("name", x.get(nameKey));
            c.add("imgCode", x.get("imgCode"));
            c.add("type", x.get("categoryType"));
            found.put(str(x, codeKey), c);
        }
        JsonArray out = new JsonArray();
        found.values().forEach(out::add);
        return out;
    }

    /**
     * MainNormalSectionItem from a spoken sentence (e.g. "大象，本金200元，佣金6元" or "大象，100元，已到账"): the brush
     * platform it names (among the user's categories, CategoryRoutes), a task's principal and commission (the numbers after 本金 and
     * 佣金, else the first number as principal) or a withdrawal's amount and status (已到账: received), the sentence
     * as the remark.
     */
    private static JsonObject voice(Store store, Request r, String table) {
        String said = r.query("remark") == null ? "" : r.query("remark");
        JsonObject platform = null;
        for (JsonObject c : CategoryRoutes.rows(store, r.userId(), c -> "other".equals(str(c, "type")) && num(c, "state") == 1)) {
            if (!"SYS".equals(str(c, "parentCode")) && said.contains(str(c, "name")) && platform == null) platform = c;
        }
        String first = number(said, "");
        if (platform == null || first == null) throw Reply.fail(NOT_FOUND, "没有听清，请再说一遍");
        JsonObject record = new JsonObject();
        record.add("platformCode", platform.get("code"));
        record.add("platformName", platform.get("name"));
        record.add("imgCode", platform.get("imgCode"));
        if (TASK.equals(table)) {
            String principal = number(said, "本金"), commission = number(said, "佣金");
            record.addProperty("principal", principal == null && commission == null ? first : principal == null ? "0" : principal);
            record.addProperty("commission", commission == null ? "0" : commission);
        } else {
            record.addProperty("amount", first);
            record.addProperty("status", said.contains("已到账") ? 2 : 1);
            record.addProperty("withdrawType", 2);
        }
        record.addProperty("remark", said);
        record.addProperty("eventDate", System.currentTimeMillis());
        record.addProperty("recordType", TASK.equals(table) ? 1 : 3);
        return record;
    }

    /** The first number in the sentence after the label (any number for an empty label), or null. */
    private static String number(String said, String label) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(label) + "\\D{0,3}?(\\d+(\\.\\d+)?)").matcher(said);
        return m.find() ? m.group(1) : null;
    }

    // ---- small helpers ----

    private static Reply reply(Request r, Object body) {
        return "1".equals(r.header("compress")) ? Reply.compressed(body) : Reply.ok(body);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonArray mine(Store store, String table, long user) {
        JsonArray out = new JsonArray();
        for (JsonObject x : store.table(table).find(x -> num(x, "userId") == user)) out.add(x);
        return out;
    }

    private static boolean in(JsonObject p, String listKey, JsonObject x, String key) {
        List<String> wanted = strings(p, listKey);
        return wanted.isEmpty() || wanted.contains(str(x, key));
    }

    private static boolean within(JsonObject p, String suffix, JsonObject x, String key) {
        return (!has(p, "min" + suffix) || dec(x, key).compareTo(dec(p, "min" + suffix)) >= 0)
                && (!has(p, "max" + suffix) || dec(x, key).compareTo(dec(p, "max" + suffix)) <= 0);
    }

    private static List<String> strings(JsonObject p, String key) {
        List<String> out = new ArrayList<>();
        if (p.has(key) && p.get(key).isJsonArray()) for (JsonElement e : p.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static boolean has(JsonObject x, String key) {
        JsonElement e = x.get(key);
        return e != null && !e.isJsonNull() && (!e.isJsonPrimitive() || !e.getAsString().isEmpty());
    }

    static String str(JsonObject x, String key) {
        return x.has(key) && !x.get(key).isJsonNull() ? x.get(key).getAsString() : null;
    }

    static long num(JsonObject x, String key) {
        return has(x, key) ? x.get(key).getAsBigDecimal().longValue() : 0;
    }

    private static BigDecimal dec(JsonObject x, String key) {
        return has(x, key) ? new BigDecimal(x.get(key).getAsString().trim()) : BigDecimal.ZERO;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String format(long when, String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date(when));
    }
}
