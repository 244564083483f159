// Stand-in for the app's backend server: statistics, reports, budgets and balances (StatisticalRequests,
// ReportRequests), computed at request time from the records the app sent (the record tables below) and from the
// cash books' budgets. Nothing is stored here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class StatisticsRoutes {
    /** The kinds of records (their recordType): normal income/pay, brush task order, withdrawal. */
    static final int CASH = 2, TASK = 1, WITHDRAW = 3;

    /** The records area's table of a kind of record (fields of entity.MainNormalSectionItem). */
    static String recordTable(int recordType) {
        return recordType == CASH ? "cashRecords" : recordType == TASK ? "taskRecords" : "withdrawRecords";
    }
    /**
     * Balance incomes of the paid-task area (jbh): rows {userId, type ("self", "primary", "secondary", "redPacket"),
     * amount, createTime}.
     */
    static String balanceTable = "balanceIncomes";
    /** Category budgets of the budget area: rows {cashbookId, month (yyyyMM), categoryCode, budget}. */
    static String categoryBudgetTable = "categoryBudgets";

    /**
     * Operator hook: pays a user a paid-task balance income (type "self" for an audited task of their own,
     * "primary"/"secondary" for a first/second level friend's, "redPacket") at a time; jbh statistics count it.
     */
    public static JsonObject payBalanceIncome(Store store, long userId, String type, String amount, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", type);
        row.addProperty("amount", amount);
        row.addProperty("createTime", time);
        return store.table(balanceTable).insert(row);
    }

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final BigDecimal ZERO = BigDecimal.ZERO;

    static void register(BackendServer server) {
        Store store = server.store;

        // StatisticalNormalSummaryData: income and pay of a month (by day) or a year (by month), by category.
        server.post("cb/api/statistics/v1/summaryCash", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> cash = s.rows(CASH);
            JsonObject out = new JsonObject();
            for (String type : new String[]{"income", "pay"}) {
                List<JsonObject> rows = filter(cash, row -> type.equals(str(row, "categoryType")));
                BigDecimal total = sum(rows, "amount");
                JsonObject vo = new JsonObject();
                vo.addProperty("totalAmount", money(total));
                JsonArray big = new JsonArray();
                for (List<JsonObject> group : group(rows, row -> str(row, "categoryCode")).values()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(group.get(0), "categoryCodeName"));
                    item.addProperty("imgCode", str(group.get(0), "imgCode"));
                    item.addProperty("amount", money(sum(group, "amount")));
                    item.addProperty("rate", rate(sum(group, "amount"), total));
                    big.add(item);
                }
                vo.add("bigCategorySummaryVoList", sorted(big, "amount"));
                JsonArray points = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> e : s.timePoints(rows).entrySet()) {
                    JsonObject point = new JsonObject();
                    point.addProperty("name", e.getKey());
                    point.addProperty("amount", money(sum(e.getValue(), "amount")));
                    points.add(point);
                }
                vo.add("timePointSummaryVoList", points);
                out.add("income".equals(type) ? "incomeCashSummaryVo" : "payCashSummaryVo", vo);
            }
            return Reply.ok(out);
        });

        // StatisticalNormalListData: income, pay and balance of the period, per day of a month or per month of a year.
        server.post("cb/api/statistics/v1/detailsCash", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> cash = s.rows(CASH);
            JsonObject out = cashTotals(cash);
            out.addProperty("name", s.sumDate);
            out.add("detailsVoList", details(group(cash, s::rowName), StatisticsRoutes::cashTotals));
            return Reply.ok(out);
        });

        // StatisticalBrushSummaryData: commission, principal, withdrawals and platforms of the period.
        server.post("cb/api/statistics/v1/summary", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> tasks = s.rows(TASK), withdraws = s.rows(WITHDRAW);
            JsonObject commission = commissionTotals(tasks);
            List<JsonObject> commissionOpen = filter(tasks, t -> num(t, "isClearCommission") == 0);
            List<JsonObject> costOpen = filter(tasks, t -> num(t, "isClearPrincipal") == 0);
            commission.addProperty("cost", money(sum(tasks, "principal")));
            commission.addProperty("notReceiveCommission", money(sum(commissionOpen, "commission")));
            commission.addProperty("notReceiveCommissionCount", String.valueOf(commissionOpen.size()));
            commission.addProperty("notReceiveCost", money(sum(costOpen, "principal")));
            commission.addProperty("notReceiveCostCount", String.valueOf(costOpen.size()));
            commission.addProperty("exceptionTaskCount", String.valueOf(filter(tasks, t -> num(t, "isDoubt") == 1).size()));
            JsonObject withdraw = new JsonObject();
            List<JsonObject> open = filter(withdraws, w -> num(w, "status") == 1);
            withdraw.addProperty("withdrawIncome", money(sum(withdraws, "amount")));
            withdraw.addProperty("alreadyGet", money(sum(filter(withdraws, w -> num(w, "status") == 2), "amount")));
            withdraw.addProperty("noGet", money(sum(open, "amount")));
            withdraw.addProperty("notGetCount", String.valueOf(open.size()));
            JsonObject platforms = new JsonObject();
            List<JsonObject> all = new ArrayList<>(tasks);
            all.addAll(withdraws);
            platforms.addProperty("platformNum", String.valueOf(group(all, t -> str(t, "platformCode")).size()));
            platforms.addProperty("taskRecordNum", String.valueOf(tasks.size()));
            platforms.addProperty("withdrawRecordNum", String.valueOf(withdraws.size()));
            JsonObject out = new JsonObject();
            out.add("commissionSummaryVo", commission);
            out.add("withdrawSummaryVo", withdraw);
            out.add("platformSummaryVo", platforms);
            return Reply.ok(out);
        });

        // StatisticalCommissionListData: commission of a month by platform, of a year by month.
        server.post("cb/api/statistics/v1/commission/details", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> tasks = s.rows(TASK);
            JsonObject out = commissionTotals(tasks);
            out.add("detailsVoList", details(group(tasks, s.year ? s::rowName : t -> str(t, "platformName")),
                    StatisticsRoutes::commissionTotals));
            return Reply.ok(out);
        });

        // StatisticalWithdrawListData: withdrawals by platform (isPlatform 1) or by asset account, of a year by month.
        server.post("cb/api/statistics/v1/withdraw/details", r -> {
            Scope s = new Scope(store, r);
            JsonObject body = r.body();
            boolean byPlatform = body.has("isPlatform") && body.get("isPlatform").getAsInt() == 1;
            List<JsonObject> withdraws = s.rows(WITHDRAW);
            JsonObject out = withdrawTotals(withdraws);
            out.addProperty("name", s.sumDate);
            Function<JsonObject, String> key = s.year ? s::rowName
                    : byPlatform ? w -> str(w, "platformName") : w -> str(w, "assetAccountName");
            out.add("detailsVoList", details(group(withdraws, key), StatisticsRoutes::withdrawTotals));
            return Reply.ok(out);
        });

        // StatisticalPlatformListData: principal, commission and withdrawals of the period; items by platform for a
        // month, by month (sumDate yyyyMM) for a year.
        server.post("cb/api/statistics/v1/statisticsPlatform", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> tasks = s.rows(TASK), withdraws = s.rows(WITHDRAW);
            JsonObject out = platformTotals(tasks, withdraws);
            out.addProperty("withdrawRecordNum", String.valueOf(withdraws.size()));
            if (s.sumDate != null) out.addProperty("sumDate", Integer.valueOf(s.sumDate));
            Function<JsonObject, String> key = s.year ? row -> s.month(row) : row -> str(row, "platformCode");
            Map<String, List<JsonObject>> taskGroups = group(tasks, key), withdrawGroups = group(withdraws, key);
            Set<String> keys = new java.util.TreeSet<>(taskGroups.keySet());
            keys.addAll(withdrawGroups.keySet());
            JsonArray items = new JsonArray();
            for (String k : keys) {
                List<JsonObject> t = taskGroups.getOrDefault(k, new ArrayList<>());
                List<JsonObject> w = withdrawGroups.getOrDefault(k, new ArrayList<>());
                JsonObject item = platformTotals(t, w);
                item.addProperty("sumDate", s.year ? k : s.sumDate);
                items.add(item);
            }
            out.add("items", items);
            return Reply.ok(out);
        });

        // List<StatisticalPlatformAccountListData>: one platform's figures of the period by platform account.
        server.post("cb/api/statistics/v1/statisticsPlatformAccount", r -> {
            Scope s = new Scope(store, r);
            String platform = r.body().has("platformCode") ? r.body().get("platformCode").getAsString() : null;
            Function<JsonObject, String> key = row -> str(row, "platformAccountId");
            Map<String, List<JsonObject>> tasks = group(filter(s.rows(TASK), t -> same(platform, str(t, "platformCode"))), key);
            Map<String, List<JsonObject>> withdraws = group(filter(s.rows(WITHDRAW), t -> same(platform, str(t, "platformCode"))), key);
            Set<String> keys = new java.util.LinkedHashSet<>(tasks.keySet());
            keys.addAll(withdraws.keySet());
            JsonArray out = new JsonArray();
            for (String k : keys) {
                List<JsonObject> t = tasks.getOrDefault(k, new ArrayList<>());
                List<JsonObject> w = withdraws.getOrDefault(k, new ArrayList<>());
                JsonObject first = t.isEmpty() ? w.get(0) : t.get(0);
                BigDecimal earned = sum(t, "principal").add(sum(t, "commission"));
                JsonObject item = new JsonObject();
                item.addProperty("platformAccountId", k.isEmpty() ? null : Long.valueOf(k));
                item.addProperty("platformAccount", str(first, "platformAccountCode"));
                item.addProperty("sumDate", s.sumDate);
                item.addProperty("principal", money(sum(t, "principal")));
                item.addProperty("commission", money(sum(t, "commission")));
                item.addProperty("withdraw", money(sum(w, "amount")));
                item.addProperty("enableWithdraw", money(sum(filter(w, x -> num(x, "status") == 1), "amount")));
                item.addProperty("unWithdraw", money(earned.subtract(sum(w, "amount"))));
                out.add(item);
            }
            return Reply.ok(out);
        });

        // CommonItemBean: the figures are computed when asked, so they are current as of now.
        server.get("cb/api/statistics/v1/getLastCalculateDate", r -> {
            r.user();
            JsonObject out = new JsonObject();
            out.addProperty("lastCalculateDate", System.currentTimeMillis());
            return Reply.ok(out);
        });

        // StatisticalTaskSummaryData / StatisticalTaskListData: the paid-task balance incomes of the period.
        server.post("jbh/v1/statistics/balance/summary", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> rows = s.balanceRows();
            JsonObject out = balanceTotals(rows);
            out.addProperty("sumDate", s.sumDate);
            out.addProperty("totalRedPacket", money(typed(rows, "redPacket")));
            return Reply.ok(out);
        });
        server.post("jbh/v1/statistics/balance/details", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> rows = s.balanceRows();
            JsonObject out = balanceTotals(rows);
            out.add("detailsVoList", details(group(rows, b -> s.rowName(lng(b, "createTime"))), StatisticsRoutes::balanceTotals));
            return Reply.ok(out);
        });

        // ReportEntity of a normal book: the report types asked for (reportTypeList) over the period.
        server.post("cb/api/v1/aggregate", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> cash = s.rows(CASH);
            List<JsonObject> income = filter(cash, c -> "income".equals(str(c, "categoryType")));
            List<JsonObject> pay = filter(cash, c -> "pay".equals(str(c, "categoryType")));
            JsonObject out = new JsonObject();
            for (String type : s.reportTypes()) {
                boolean in = type.endsWith("Income");
                List<JsonObject> rows = in ? income : pay;
                switch (type) {
                    case "smallCategoryIncome": case "smallCategoryPay": case "bigCategoryIncome": case "bigCategoryPay":
                        out.add(type, itemTotal(rows, in, "categoryCode", "categoryCodeName", "amount"));
                        break;
                    case "memberIncome": case "memberPay":
                        out.add(type, itemTotal(rows, in, "member", "member", "amount"));
                        break;
                    case "accountIncome": case "accountPay":
                        out.add(type, itemTotal(rows, in, "assetAccountId", "assetAccountName", "amount"));
                        break;
                    case "monthPay": case "monthIncome": case "monthBalance":
                        out.add("monthAggregate", monthAggregate(s, CASH, c -> "income".equals(str(c, "categoryType")) ? dec(c, "amount") : ZERO,
                                c -> "pay".equals(str(c, "categoryType")) ? dec(c, "amount") : ZERO));
                        break;
                    case "incomeAndPay":
                        JsonObject balance = new JsonObject();
                        balance.addProperty("totalIncome", money(sum(income, "amount")));
                        balance.addProperty("totalPay", money(sum(pay, "amount")));
                        balance.addProperty("balance", money(sum(income, "amount").subtract(sum(pay, "amount"))));
                        balance.addProperty("remark", "");
                        out.add("balanceAggregate", balance);
                        break;
                    default:
                }
            }
            return Reply.compressed(out);
        });

        // ReportEntity of a brush book: principal, commission, rebates, red packets and orders by platform and task type.
        server.post("cb/api/v1/task/aggregate", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> tasks = s.rows(TASK);
            JsonObject out = new JsonObject();
            for (String type : s.reportTypes()) {
                switch (type) {
                    case "platformPay":
                        out.add(type, itemTotal(tasks, false, "platformCode", "platformName", "principal"));
                        break;
                    case "platformIncome":
                        out.add(type, itemTotal(tasks, true, "platformCode", "platformName", "commission"));
                        break;
                    case "platformCategoryIncomeRebate":
                        out.add(type, itemTotal(filter(tasks, t -> dec(t, "rebate").signum() != 0), true, "platformCode", "platformName", "rebate"));
                        break;
                    case "platformCategoryIncomeRedPacket":
                        out.add(type, itemTotal(filter(tasks, t -> dec(t, "redPacket").signum() != 0), true, "platformCode", "platformName", "redPacket"));
                        break;
                    case "platformMonthIncome":
                        out.add("monthAggregate", monthAggregate(s, TASK, t -> dec(t, "commission"), t -> dec(t, "principal")));
                        break;
                    case "platformOrderNum":
                        out.add(type, orderNum(tasks, "platformCode", "platformName", false));
                        break;
                    case "taskOrderNum":
                        out.add(type, orderNum(tasks, "taskType", "taskTypeName", true));
                        break;
                    default:
                }
            }
            return Reply.compressed(out);
        });

        // ReportEntity with dayAggregate: commission (income) and principal (pay) of a month's brush records by day;
        // with platformIncome asked for, the month's commission by platform too.
        server.post("cb/api/v1/day/aggregate", r -> {
            Scope s = new Scope(store, r);
            List<JsonObject> tasks = s.rows(TASK);
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (LocalDate d = s.day(s.period[0]); d.isBefore(s.day(s.period[1])); d = d.plusDays(1)) {
                days.put(String.format("%d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth()), new ArrayList<>());
            }
            for (JsonObject t : tasks) {
                LocalDate d = s.date(t);
                days.get(String.format("%d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth())).add(t);
            }
            JsonObject out = new JsonObject();
            out.add("dayAggregate", aggregate(days, t -> dec(t, "commission"), t -> dec(t, "principal")));
            if (s.reportTypes().contains("platformIncome")) {
                out.add("platformIncome", itemTotal(tasks, true, "platformCode", "platformName", "commission"));
            }
            return Reply.compressed(out);
        });

        // BudgetEntity: the budget of the books (cashbookIds, comma separated) against their pay in the month (yyyyMM).
        server.get("cb/api/v1/budget", r -> {
            List<JsonObject> books = books(store, r.userId(), r.query("cashbookIds"));
            JsonObject out = budgetOf(store, r.userId(), books, r.query("month"));
            if (books.size() == 1) out.addProperty("cashbookId", lng(books.get(0), "id"));
            return Reply.ok(out);
        });

        // List<BudgetEntity>: each book's income, pay, balance and budget in the month (isBudget 1: books with a budget).
        server.get("cb/api/v1/month/cashbook/summary", r -> {
            long userId = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject book : books(store, userId, r.query("cashbookIds"))) {
                if (r.queryInt("isBudget", 0) == 1 && dec(book, "budget").signum() == 0) continue;
                List<JsonObject> one = new ArrayList<>();
                one.add(book);
                JsonObject item = budgetOf(store, userId, one, r.query("month"));
                item.addProperty("cashbookId", lng(book, "id"));
                item.addProperty("cashbookName", str(book, "name"));
                item.addProperty("cashbookTypeCode", str(book, "typeCode"));
                out.add(item);
            }
            return Reply.ok(out);
        });

        // List<CashbookCategory>: the category budgets of a book in a month against the category's pay then.
        server.get("cb/api/v1/budget/cashbook/{cashbookId}", r -> {
            long userId = r.userId();
            List<JsonObject> books = books(store, userId, r.pathParam("cashbookId"));
            String month = r.query("month");
            JsonArray out = new JsonArray();
            if (books.isEmpty()) return Reply.ok(out);
            long bookId = lng(books.get(0), "id");
            List<JsonObject> pay = filter(records(store, CASH, userId, books, monthPeriod(month)), c -> "pay".equals(str(c, "categoryType")));
            for (JsonObject budget : store.table(categoryBudgetTable).find(b -> lng(b, "cashbookId") == bookId
                    && month.equals(str(b, "month")) && dec(b, "budget").signum() != 0)) {
                String code = str(budget, "categoryCode");
                JsonObject category = store.table("categories").first(c -> code.equals(str(c, "code")));
                List<JsonObject> spent = filter(pay, CategoryRoutes.under(store, userId, code));
                BigDecimal used = sum(spent, "amount");
                JsonObject item = new JsonObject();
                item.addProperty("id", category == null ? 0 : lng(category, "id"));
                item.addProperty("categoryCode", code);
                item.addProperty("categoryName", category != null ? str(category, "name") : spent.isEmpty() ? code : str(spent.get(0), "categoryCodeName"));
                item.addProperty("imgCode", category != null ? str(category, "imgCode") : spent.isEmpty() ? "" : str(spent.get(0), "imgCode"));
                item.addProperty("month", month);
                item.addProperty("budget", money(dec(budget, "budget")));
                item.addProperty("payment", money(used));
                item.addProperty("budgetBalance", money(dec(budget, "budget").subtract(used)));
                out.add(item);
            }
            return Reply.ok(out);
        });

        // CashbookBalanceByYearData: a book's income, pay and balance of a year and of each of its months with records.
        server.get("cb/api/v1/cashbook/summary", r -> {
            long userId = r.userId();
            List<JsonObject> books = books(store, userId, r.query("cashbookId"));
            int year = Integer.parseInt(r.query("year"));
            JsonObject out = balanceOf(store, userId, books, year + "", yearPeriod(year), "year");
            JsonArray months = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                String month = String.format("%d%02d", year, m);
                long[] period = monthPeriod(month);
                if (!records(store, CASH, userId, books, period).isEmpty() || !records(store, TASK, userId, books, period).isEmpty()) {
                    months.add(balanceOf(store, userId, books, month, period, "month"));
                }
            }
            out.add("voList", months);
            return Reply.ok(out);
        });
    }

    // ---- the request's scope: the user's books, the period, the report types ----

    static final class Scope {
        final Store store;
        final long userId;
        final List<JsonObject> books;
        final long[] period;
        final String sumDate;
        /** A year-long period (dateType "year" with sumDate yyyy): rows are named by month, else by day. */
        final boolean year;
        final JsonObject body;

        Scope(Store store, Request r) {
            this.store = store;
            userId = r.userId();
            body = r.body();
            JsonElement ids = body.get("cashbookIdList");
            String idList = null;
            if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0) {
                StringBuilder b = new StringBuilder();
                for (JsonElement id : ids.getAsJsonArray()) b.append(id.getAsString()).append(',');
                idList = b.toString();
            }
            books = books(store, userId, idList);
            sumDate = str(body, "sumDate").isEmpty() ? null : str(body, "sumDate");
            String type = str(body, "dateType");
            year = "year".equals(type);
            period = period(type, sumDate, body.has("beginDate") ? lng(body, "beginDate") : null,
                    body.has("endDate") ? lng(body, "endDate") : null);
        }

        List<JsonObject> rows(int recordType) {
            return records(store, recordType, userId, books, period);
        }

        List<JsonObject> balanceRows() {
            return store.table(balanceTable).find(b -> lng(b, "userId") == userId
                    && lng(b, "createTime") >= period[0] && lng(b, "createTime") < period[1]);
        }

        List<String> reportTypes() {
            List<String> types = new ArrayList<>();
            JsonElement list = body.get("reportTypeList");
            if (list != null && list.isJsonArray()) for (JsonElement t : list.getAsJsonArray()) types.add(t.getAsString());
            return types;
        }

        LocalDate date(JsonObject row) {
            return Instant.ofEpochMilli(lng(row, "eventDate")).atZone(ZONE).toLocalDate();
        }

        String month(JsonObject row) {
            return month(date(row));
        }

        String month(LocalDate d) {
            return String.format("%d%02d", d.getYear(), d.getMonthValue());
        }

        LocalDate day(long millis) {
            return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
        }

        /** A detail row's name: "3月" in a year, "05日" in a month. */
        String rowName(JsonObject row) {
            return rowName(lng(row, "eventDate"));
        }

        String rowName(long millis) {
            LocalDate d = Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
            return year ? d.getMonthValue() + "月" : String.format("%02d日", d.getDayOfMonth());
        }

        /** The points of a trend line: every month of a year or every day of a month (ordered), with their rows. */
        Map<String, List<JsonObject>> timePoints(List<JsonObject> rows) {
            Map<String, List<JsonObject>> points = new LinkedHashMap<>();
            LocalDate from = Instant.ofEpochMilli(period[0]).atZone(ZONE).toLocalDate();
            LocalDate to = Instant.ofEpochMilli(period[1]).atZone(ZONE).toLocalDate();
            for (LocalDate d = from; d.isBefore(to); d = year ? d.plusMonths(1) : d.plusDays(1)) {
                points.put(year ? d.getMonthValue() + "月" : d.getMonthValue() + "." + d.getDayOfMonth(), new ArrayList<>());
            }
            for (JsonObject row : rows) {
                LocalDate d = date(row);
                List<JsonObject> point = points.get(year ? d.getMonthValue() + "月" : d.getMonthValue() + "." + d.getDayOfMonth());
                if (point != null) point.add(row);
            }
            return points;
        }
    }

    /** The user's books (not deleted), limited to the ids in a comma separated list when one is given. */
    static List<JsonObject> books(Store store, long userId, String idList) {
        Set<String> ids = new HashSet<>();
        if (idList != null) for (String id : idList.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return filter(store.cashbooksOf(userId), b -> ids.isEmpty() || ids.contains(str(b, "id")));
    }

    /** The records of a type in the books and the period [from, to), without the deleted ones. */
    static List<JsonObject> records(Store store, int recordType, long userId, List<JsonObject> books, long[] period) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject b : books) ids.add(lng(b, "id"));
        return store.table(recordTable(recordType)).find(row -> ids.contains(lng(row, "cashbookId")) && num(row, "isDelete") != 1
                && lng(row, "eventDate") >= period[0] && lng(row, "eventDate") < period[1]);
    }

    /** [from, to) in milliseconds of a period: month/year of sumDate (yyyyMM/yyyy), custom days, or a named period. */
    static long[] period(String type, String sumDate, Long begin, Long end) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from, to;
        switch (type) {
            case "month":
                if (sumDate != null) return monthPeriod(sumDate);
                from = today.withDayOfMonth(1); to = from.plusMonths(1); break;
            case "year":
                return yearPeriod(sumDate != null ? Integer.parseInt(sumDate.substring(0, 4)) : today.getYear());
            case "custom":
                from = Instant.ofEpochMilli(begin).atZone(ZONE).toLocalDate();
                to = Instant.ofEpochMilli(end).atZone(ZONE).toLocalDate().plusDays(1); break;
            case "today": from = today; to = today.plusDays(1); break;
            case "yesterday": from = today.minusDays(1); to = today; break;
            case "lastThree": from = today.minusDays(2); to = today.plusDays(1); break;
            case "lastSeven": from = today.minusDays(6); to = today.plusDays(1); break;
            case "lastThirty": from = today.minusDays(29); to = today.plusDays(1); break;
            case "week": from = today.with(DayOfWeek.MONDAY); to = from.plusWeeks(1); break;
            case "lastWeek": to = today.with(DayOfWeek.MONDAY); from = to.minusWeeks(1); break;
            case "lastMonth": to = today.withDayOfMonth(1); from = to.minusMonths(1); break;
            case "quarter": from = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1); to = from.plusMonths(3); break;
            case "lastQuarter": to = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1); from = to.minusMonths(3); break;
            case "lastYear": return yearPeriod(today.getYear() - 1);
            default: return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        return new long[]{millis(from), millis(to)};
    }

    static long[] monthPeriod(String yyyyMM) {
        LocalDate from = YearMonth.of(Integer.parseInt(yyyyMM.substring(0, 4)), Integer.parseInt(yyyyMM.substring(4))).atDay(1);
        return new long[]{millis(from), millis(from.plusMonths(1))};
    }

    static long[] yearPeriod(int year) {
        return new long[]{millis(LocalDate.of(year, 1, 1)), millis(LocalDate.of(year + 1, 1, 1))};
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    // ---- figures ----

    static JsonObject cashTotals(List<JsonObject> cash) {
        BigDecimal income = sum(filter(cash, c -> "income".equals(str(c, "categoryType"))), "amount");
        BigDecimal pay = sum(filter(cash, c -> "pay".equals(str(c, "categoryType"))), "amount");
        JsonObject out = new JsonObject();
        out.addProperty("income", money(income));
        out.addProperty("pay", money(pay));
        out.addProperty("balance", money(income.subtract(pay)));
        return out;
    }

    /** Commission figures of brush records: total commission = commission + rebate + red packet. */
    static JsonObject commissionTotals(List<JsonObject> tasks) {
        BigDecimal total = sum(tasks, "commission").add(sum(tasks, "rebate")).add(sum(tasks, "redPacket"));
        JsonObject out = new JsonObject();
        out.addProperty("commission", money(sum(tasks, "commission")));
        out.addProperty("rebate", money(sum(tasks, "rebate")));
        out.addProperty("redPacket", money(sum(tasks, "redPacket")));
        out.addProperty("totalAmount", money(total));
        out.addProperty("totalCommission", money(total));
        out.addProperty("orderCount", String.valueOf(tasks.size()));
        out.addProperty("platformCount", String.valueOf(group(tasks, t -> str(t, "platformCode")).size()));
        return out;
    }

    /** Withdrawal figures: status 2 has arrived, status 1 is waiting. */
    static JsonObject withdrawTotals(List<JsonObject> withdraws) {
        List<JsonObject> done = filter(withdraws, w -> num(w, "status") == 2), open = filter(withdraws, w -> num(w, "status") == 1);
        JsonObject out = new JsonObject();
        out.addProperty("totalWithdraw", money(sum(withdraws, "amount")));
        out.addProperty("alreadySuccessWithdraw", money(sum(done, "amount")));
        out.addProperty("alreadySuccessIncome", money(sum(done, "amount")));
        out.addProperty("alreadySuccessOrderCount", String.valueOf(done.size()));
        out.addProperty("waitSuccessWithdraw", money(sum(open, "amount")));
        out.addProperty("waitSuccessIncome", money(sum(open, "amount")));
        out.addProperty("waitSuccessOrderCount", String.valueOf(open.size()));
        return out;
    }

    static JsonObject platformTotals(List<JsonObject> tasks, List<JsonObject> withdraws) {
        JsonObject first = !tasks.isEmpty() ? tasks.get(0) : !withdraws.isEmpty() ? withdraws.get(0) : new JsonObject();
        List<JsonObject> all = new ArrayList<>(tasks);
        all.addAll(withdraws);
        JsonObject out = new JsonObject();
        out.addProperty("platformCode", str(first, "platformCode"));
        out.addProperty("platformName", str(first, "platformName"));
        out.addProperty("platformNum", String.valueOf(group(all, t -> str(t, "platformCode")).size()));
        out.addProperty("taskRecordNum", String.valueOf(tasks.size()));
        out.addProperty("principal", money(sum(tasks, "principal")));
        out.addProperty("commission", money(sum(tasks, "commission")));
        out.addProperty("withdraw", money(sum(withdraws, "amount")));
        return out;
    }

    static JsonObject balanceTotals(List<JsonObject> rows) {
        BigDecimal self = typed(rows, "self"), primary = typed(rows, "primary"), secondary = typed(rows, "secondary");
        JsonObject out = new JsonObject();
        out.addProperty("totalIncome", money(sum(rows, "amount")));
        out.addProperty("income", money(sum(rows, "amount")));
        out.addProperty("selfIncome", money(self));
        out.addProperty("taskIncome", money(self));
        out.addProperty("primaryIncome", money(primary));
        out.addProperty("totalPrimaryIncome", money(primary));
        out.addProperty("secondaryIncome", money(secondary));
        out.addProperty("totalSecondaryIncome", money(secondary));
        out.addProperty("redPacketIncome", money(typed(rows, "redPacket")));
        return out;
    }

    private static BigDecimal typed(List<JsonObject> rows, String type) {
        return sum(filter(rows, b -> type.equals(str(b, "type"))), "amount");
    }

    /**
     * ReportEntity.ItemTotal: the rows' amounts by item (largest first), with rates, record counts and, for brush
     * principal and commission, the amount not yet returned (outstanding).
     */
    static JsonObject itemTotal(List<JsonObject> rows, boolean income, String codeField, String nameField, String amountField) {
        BigDecimal total = sum(rows, amountField);
        String settled = "principal".equals(amountField) ? "isClearPrincipal" : "commission".equals(amountField) ? "isClearCommission" : null;
        java.util.function.Predicate<JsonObject> open = row -> settled != null && num(row, settled) == 0;
        JsonArray items = new JsonArray();
        for (List<JsonObject> group : group(rows, row -> str(row, codeField)).values()) {
            BigDecimal amount = sum(group, amountField);
            JsonObject item = new JsonObject();
            item.addProperty("outstandingAmount", money(sum(filter(group, open), amountField)));
            item.addProperty("itemCode", str(group.get(0), codeField));
            item.addProperty("itemName", str(group.get(0), nameField));
            item.addProperty("imgCode", str(group.get(0), "imgCode"));
            item.addProperty("amount", money(amount));
            item.addProperty("totalAmount", money(amount));
            item.addProperty("rate", rate(amount, total));
            item.addProperty("recordCnt", group.size());
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty(income ? "totalIncome" : "totalPay", money(total));
        out.addProperty("totalAmount", money(total));
        out.addProperty("outstandingAmount", money(sum(filter(rows, open), amountField)));
        out.addProperty("remark", "");
        out.add(income ? "incomeItemList" : "payItemList", sorted(items, "amount"));
        out.add(income ? "payItemList" : "incomeItemList", new JsonArray());
        return out;
    }

    /**
     * MonthAggregateBean by month (yyyyMM) over the period's months, at least the six months up to its last one
     * (all months with records for an open period).
     */
    static JsonObject monthAggregate(Scope s, int recordType, Function<JsonObject, BigDecimal> income,
                                     Function<JsonObject, BigDecimal> pay) {
        LocalDate from, to;
        if (s.period[0] == Long.MIN_VALUE) {
            List<JsonObject> all = s.rows(recordType);
            from = to = LocalDate.now(ZONE).withDayOfMonth(1);
            for (JsonObject row : all) {
                LocalDate d = s.date(row).withDayOfMonth(1);
                if (d.isBefore(from)) from = d;
                if (!d.isBefore(to)) to = d.plusMonths(1);
            }
            if (to.equals(from)) to = from.plusMonths(1);
        } else {
            from = s.day(s.period[0]).withDayOfMonth(1);
            to = s.day(s.period[1] - 1).withDayOfMonth(1).plusMonths(1);
            if (from.isAfter(to.minusMonths(6))) from = to.minusMonths(6);
        }
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (LocalDate m = from; m.isBefore(to); m = m.plusMonths(1)) months.put(s.month(m), new ArrayList<>());
        for (JsonObject row : records(s.store, recordType, s.userId, s.books, new long[]{millis(from), millis(to)})) {
            months.get(s.month(s.date(row))).add(row);
        }
        return aggregate(months, income, pay);
    }

    /**
     * MonthAggregateBean of grouped rows (key = yyyyMM or yyyyMMdd, in order): income, pay and balance per item with
     * their change against the item before (rising 1, and by how much), totals and averages.
     */
    static JsonObject aggregate(Map<String, List<JsonObject>> groups, Function<JsonObject, BigDecimal> income,
                                Function<JsonObject, BigDecimal> pay) {
        JsonArray items = new JsonArray();
        BigDecimal totalIncome = ZERO, totalPay = ZERO;
        BigDecimal[] last = null;
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            BigDecimal in = ZERO, out = ZERO;
            for (JsonObject row : e.getValue()) {
                in = in.add(income.apply(row));
                out = out.add(pay.apply(row));
            }
            totalIncome = totalIncome.add(in);
            totalPay = totalPay.add(out);
            BigDecimal[] now = {in, out, in.subtract(out)};
            JsonObject item = new JsonObject();
            item.addProperty("month", Integer.parseInt(e.getKey()));
            item.addProperty("income", money(in));
            item.addProperty("pay", money(out));
            item.addProperty("balance", money(now[2]));
            String[] names = {"Income", "Pay", "Balance"};
            for (int k = 0; k < 3 && last != null; k++) {
                item.addProperty("is" + names[k] + "Asc", now[k].compareTo(last[k]) > 0 ? 1 : 0);
                item.addProperty(names[k].toLowerCase() + "RateInfo", last[k].signum() == 0 ? "--" : rate(now[k].subtract(last[k]).abs(), last[k].abs()));
            }
            last = now;
            items.add(item);
        }
        BigDecimal n = BigDecimal.valueOf(Math.max(1, groups.size()));
        JsonObject out = new JsonObject();
        out.addProperty("totalIncome", money(totalIncome));
        out.addProperty("totalPay", money(totalPay));
        out.addProperty("totalBalance", money(totalIncome.subtract(totalPay)));
        out.addProperty("totalCommission", money(totalIncome));
        out.addProperty("incomeAverage", money(totalIncome.divide(n, 2, RoundingMode.HALF_UP)));
        out.addProperty("payAverage", money(totalPay.divide(n, 2, RoundingMode.HALF_UP)));
        out.addProperty("incomeRemark", "");
        out.addProperty("payRemark", "");
        out.add("itemVos", items);
        return out;
    }

    /** platformOrderNum / taskOrderNum: record counts by platform or task type (task types also by task account). */
    static JsonObject orderNum(List<JsonObject> tasks, String codeField, String nameField, boolean byAccount) {
        JsonArray items = new JsonArray();
        for (List<JsonObject> group : group(tasks, t -> str(t, codeField)).values()) {
            JsonObject item = new JsonObject();
            item.addProperty("imgCode", str(group.get(0), "imgCode"));
            item.addProperty("num", group.size());
            item.addProperty(byAccount ? "taskTypeCode" : "platformCode", str(group.get(0), codeField));
            item.addProperty(byAccount ? "taskTypeName" : "platformName", str(group.get(0), nameField));
            if (byAccount) {
                JsonArray accounts = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> e : group(group, t -> str(t, "taskAccountCode")).entrySet()) {
                    JsonObject account = new JsonObject();
                    account.addProperty("accountCode", e.getKey());
                    account.addProperty("num", e.getValue().size());
                    accounts.add(account);
                }
                item.add("accountNumItemVos", accounts);
            }
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalNum", tasks.size());
        out.add("itemVos", items);
        return out;
    }

    /**
     * Income, pay and balance of books in a period: a normal book's cash records; a brush book's income is its
     * orders' total commission (its principal comes back, so it is no pay).
     */
    static JsonObject bookTotals(Store store, long userId, List<JsonObject> books, long[] period) {
        List<JsonObject> normal = filter(books, b -> !"WZZB".equals(str(b, "typeCode")));
        List<JsonObject> brush = filter(books, b -> "WZZB".equals(str(b, "typeCode")));
        List<JsonObject> tasks = records(store, TASK, userId, brush, period);
        JsonObject out = cashTotals(records(store, CASH, userId, normal, period));
        BigDecimal income = dec(out, "income").add(dec(commissionTotals(tasks), "totalAmount"));
        out.addProperty("income", money(income));
        out.addProperty("payment", out.get("pay").getAsString());
        out.addProperty("balance", money(income.subtract(dec(out, "pay"))));
        out.addProperty("taskNum", String.valueOf(tasks.size()));
        out.addProperty("platformNum", String.valueOf(group(tasks, t -> str(t, "platformCode")).size()));
        return out;
    }

    /** BudgetEntity of books in a month: their monthly budgets (cash book field `budget`) against their pay. */
    static JsonObject budgetOf(Store store, long userId, List<JsonObject> books, String month) {
        JsonObject out = bookTotals(store, userId, books, monthPeriod(month));
        BigDecimal budget = ZERO;
        for (JsonObject b : books) budget = budget.add(dec(b, "budget"));
        out.addProperty("budget", money(budget));
        out.addProperty("budgetBalance", money(budget.subtract(dec(out, "pay"))));
        return out;
    }

    /** CashbookBalanceByYearData of books in a period (date yyyy or yyyyMM). */
    static JsonObject balanceOf(Store store, long userId, List<JsonObject> books, String date, long[] period, String dateType) {
        JsonObject out = bookTotals(store, userId, books, period);
        out.addProperty("date", date);
        out.addProperty("dateType", dateType);
        if (books.size() == 1) {
            out.addProperty("cashbookId", lng(books.get(0), "id"));
            out.addProperty("cashbookName", str(books.get(0), "name"));
            out.addProperty("cashbookTypeCode", str(books.get(0), "typeCode"));
        }
        return out;
    }

    /** A statistics list's detail rows: the figures of each group of rows, named by the group's key (in order). */
    static JsonArray details(Map<String, List<JsonObject>> groups, Function<List<JsonObject>, JsonObject> totals) {
        JsonArray details = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            JsonObject row = totals.apply(e.getValue());
            row.addProperty("name", e.getKey());
            details.add(row);
        }
        return details;
    }

    // ---- plain helpers ----

    static Map<String, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) groups.computeIfAbsent(key.apply(row), k -> new ArrayList<>()).add(row);
        return groups;
    }

    static List<JsonObject> filter(List<JsonObject> rows, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (test.test(row)) out.add(row);
        return out;
    }

    static JsonArray sorted(JsonArray items, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        list.sort((a, b) -> dec(b, field).compareTo(dec(a, field)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = ZERO;
        for (JsonObject row : rows) total = total.add(dec(row, field));
        return total;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String rate(BigDecimal part, BigDecimal total) {
        if (total.signum() == 0) return "0.00%";
        return part.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    static boolean same(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal dec(JsonObject row, String field) {
        String s = str(row, field).trim();
        return s.isEmpty() ? ZERO : new BigDecimal(s);
    }

    static long lng(JsonObject row, String field) {
        String s = str(row, field).trim();
        return s.isEmpty() ? 0 : new BigDecimal(s).longValue();
    }

    static int num(JsonObject row, String field) {
        return (int) lng(row, field);
    }
}
