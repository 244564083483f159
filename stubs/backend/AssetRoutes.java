// Stand-in for the app's backend server: asset accounts (by type, balances, balance changes and their history,
// transfers, month summaries), borrowing and lending (debit records with repayments and collections, debit
// accounts by person) and the default withdraw-asset settings per platform / platform account.
// Tables: "assetAccounts" (entity.AssertAccountItem fields; `balance` is the opening balance, the current one is
// computed), "assetChanges" (balance changes and transfer legs), "records" (debit records are cash records,
// entity.MainNormalSectionItem fields; every live record with an assetAccountId moves that account's balance),
// "withdrawAssetSettings" (entity.AssetSettingInfo fields).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

final class AssetRoutes {
    /** The app's "resource missing" / "record gone" codes (com.hjq.demo.model.ErrorCode). */
    static final int MISSING = 3200006, GONE = 300002;
    private static final List<String> TYPE_ORDER = Arrays.asList("CASH", "DEBIT_CARD", "CREDIT_CARD", "NETWORK_ACCOUNT");
    private static final List<String> BORROW = Arrays.asList("DEBITIN_INCOME", "DEBITOUT_PAY");

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- asset accounts ----
        server.get("cb/api/v1/asset", r -> Reply.ok(overview(store, r.userId())));

        server.post("cb/api/v1/asset/accounts", r -> {
            long uid = r.userId();
            JsonObject a = r.body().deepCopy();
            if (str(a, "name").isEmpty() || str(a, "parentTypeCode").isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "账户名称和类型不能为空");
            for (String k : new String[]{"id", "tableId", "isSelect", "userId"}) a.remove(k);
            a.addProperty("userId", uid);
            a.addProperty("balance", money(a, "balance").toPlainString());
            a.addProperty("createTime", has(a, "actionTime") ? a.get("actionTime").getAsLong() : System.currentTimeMillis());
            a.addProperty("isHide", 0);
            a.addProperty("isSum", 1);
            a.addProperty("isDelete", 0);
            a.addProperty("sort", accounts(store, uid).size());
            return Reply.ok(store.table("assetAccounts").insert(a).get("id").getAsInt());
        });

        // Edit: name, card number / user name, remark; a new balance is booked as a balance change.
        server.post("cb/api/v1/asset/account/mod", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            JsonObject a = account(store, uid, p.get("id").getAsLong());
            if (str(p, "name").isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "请输入正确的资产名称");
            for (String k : new String[]{"name", "code", "remark"}) if (has(p, k)) a.add(k, p.get(k));
            if (has(p, "balance")) setBalance(store, uid, a, new BigDecimal(p.get("balance").getAsString()), time(p, "actionTime"), "编辑账户");
            return Reply.ok(a.get("id").getAsInt());
        });

        server.post("cb/api/v1/asset/account/del", r -> {
            JsonObject a = account(store, r.userId(), r.queryLong("assetAccountId", 0));
            a.addProperty("isDelete", 1);
            return Reply.ok(a.get("id").getAsInt());
        });

        // The accounts in their new order (each with its `sort`).
        server.put("cb/api/v1/asset/sort", r -> {
            long uid = r.userId();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                account(store, uid, item.get("id").getAsLong()).add("sort", item.get("sort"));
            }
            return Reply.ok();
        });

        server.post("cb/api/v1/asset/account/amount/mod", r -> {
            long uid = r.userId();
            JsonObject a = account(store, uid, r.queryLong("assetAccountId", 0));
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.query("amount"));
            } catch (RuntimeException e) {
                throw Reply.fail(Reply.PARAM_INVALID, "金额不正确");
            }
            setBalance(store, uid, a, amount, r.queryLong("actionTime", System.currentTimeMillis()), "余额变更");
            return Reply.ok();
        });

        // AssetModifyHistoryInfo: the account's balance changes and transfers, newest first.
        server.post("cb/api/v1/asset/findAssetAccountChange", r -> {
            long uid = r.userId();
            JsonObject a = account(store, uid, Long.parseLong(r.body().get("assetAccountId").getAsString()));
            List<JsonObject> changes = store.table("assetChanges").find(c -> c.get("assetAccountId").getAsLong() == id(a));
            changes.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).thenComparingLong(AssetRoutes::id).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : changes) {
                JsonObject h = new JsonObject();
                h.addProperty("actionType", str(c, "actionType"));
                h.addProperty("actionTypeDescribe", str(c, "describe"));
                h.addProperty("assetAccountId", id(a));
                h.addProperty("assetAccountName", str(a, "name"));
                h.addProperty("typeCode", str(a, "typeCode"));
                for (String k : new String[]{"oldBalance", "balance", "remark", "transferAssetAccountId", "transferAssetAccountName"}) {
                    if (c.has(k)) h.add(k, c.get(k));
                }
                h.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("time").getAsLong())));
                list.add(h);
            }
            return Reply.ok(list);
        });

        server.post("cb/api/v1/asset/transfer", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            JsonObject out = account(store, uid, p.get("outId").getAsLong());
            JsonObject in = account(store, uid, p.get("inId").getAsLong());
            BigDecimal m = money(p, "money");
            if (id(out) == id(in) || m.signum() <= 0) throw Reply.fail(Reply.PARAM_INVALID, "转账参数不正确");
            long time = time(p, "time");
            leg(store, uid, out, in, "out", "转出", m.negate(), time, p);
            leg(store, uid, in, out, "in", "转入", m, time, p);
            return Reply.ok();
        });

        // AssetMonthEntity: current balance, all-time income/payment, and one row per month with activity.
        server.get("cb/api/v1/month/account/summary", r -> {
            long uid = r.userId();
            JsonObject a = account(store, uid, r.queryLong("assetAccountId", 0));
            List<Entry> entries = entries(store, uid, a);
            TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
            months.add(month(a.get("createTime").getAsLong()));
            for (Entry e : entries) months.add(month(e.time));
            JsonArray rows = new JsonArray();
            BigDecimal income = BigDecimal.ZERO, pay = BigDecimal.ZERO;
            for (String m : months) {
                BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO, balance = base(a);
                for (Entry e : entries) {
                    if (month(e.time).compareTo(m) <= 0) balance = balance.add(e.effect);
                    if (month(e.time).equals(m) && e.money.signum() > 0) in = in.add(e.money);
                    if (month(e.time).equals(m) && e.money.signum() < 0) out = out.subtract(e.money);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", rows.size() + 1);
                row.addProperty("assetAccountId", id(a));
                row.addProperty("month", m);
                row.addProperty("balance", s(balance));
                row.addProperty("income", s(in));
                row.addProperty("payment", s(out));
                rows.add(row);
                income = income.add(in);
                pay = pay.add(out);
            }
            JsonObject body = new JsonObject();
            body.addProperty("id", id(a));
            body.addProperty("name", str(a, "name"));
            body.addProperty("balance", s(balance(store, uid, a)));
            body.addProperty("income", s(income));
            body.addProperty("pay", s(pay));
            body.add("monthAccountVoList", rows);
            return Reply.compressed(body);
        });

        // The account's records and balance changes in [eventDateBegin, eventDateEnd], newest first, each with the
        // account's balance after it (assetAccountBalance).
        server.post("cb/api/v1/cash/record/asset", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            JsonObject a = account(store, uid, p.getAsJsonArray("assetAccountIds").get(0).getAsLong());
            long begin = has(p, "eventDateBegin") ? p.get("eventDateBegin").getAsLong() : 0, end = has(p, "eventDateEnd") ? p.get("eventDateEnd").getAsLong() : Long.MAX_VALUE;
            JsonArray list = new JsonArray();
            BigDecimal balance = base(a);
            for (Entry e : entries(store, uid, a)) {
                balance = balance.add(e.effect);
                if (e.time < begin || e.time > end) continue;
                JsonObject item = e.item.deepCopy();
                if (!item.has("isAssetMod")) item.addProperty("isAssetMod", 0);
                item.addProperty("assetAccountBalance", s(balance));
                list.add(item);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
            return Reply.compressed(newestFirst);
        });

        // AssetAccountLastItem: the account of the user's latest record of this category in this cash book, else the
        // cash book's default account.
        server.post("cb/api/v1/last/asset/account", r -> {
            long uid = r.userId();
            String book = r.query("cashbookId"), code = r.query("platformCode");
            JsonObject last = null;
            for (JsonObject rec : records(store, uid)) {
                if (!rec.has("assetAccountId") || !str(rec, "cashbookId").equals(book) || !str(rec, "categoryCode").equals(code)
                        || live(store, uid, rec.get("assetAccountId").getAsLong()) == null) continue;
                if (last == null || rec.get("eventDate").getAsLong() >= last.get("eventDate").getAsLong()) last = rec;
            }
            JsonObject a = last != null ? live(store, uid, last.get("assetAccountId").getAsLong()) : null;
            if (a == null && book != null) {
                JsonObject cashbook = store.table("cashbooks").get(Long.parseLong(book));
                if (cashbook != null && cashbook.has("defaultAssetAccount")) a = live(store, uid, cashbook.get("defaultAssetAccount").getAsLong());
            }
            if (a == null) throw Reply.fail(MISSING, "没有可用的资产账户");
            JsonObject item = new JsonObject();
            item.addProperty("assetAccountId", id(a));
            item.addProperty("name", str(a, "name"));
            return Reply.ok(item);
        });

        // ---- borrowing and lending ----
        // A borrow (DEBITIN_INCOME) or lend (DEBITOUT_PAY) with the other party and the planned repayment time.
        server.post("cb/api/v1/debit/records", r -> {
            long uid = r.userId();
            JsonObject d = debitFields(store, uid, r.body());
            if (!BORROW.contains(str(d, "categoryCode")) || str(d, "debitName").trim().isEmpty()) {
                throw Reply.fail(Reply.PARAM_INVALID, "借贷类别或对方名称不正确");
            }
            d.remove("debitRefId");
            return Reply.ok(store.table("records").insert(d));
        });

        // A repayment (DEBITOUT_REFUND) of a borrow or a collection (DEBITIN_RECEIVER) of a lend (`debitRefId`).
        server.post("cb/api/v1/debit/refundAndReceiver", r -> {
            long uid = r.userId();
            JsonObject d = debitFields(store, uid, r.body());
            JsonObject root = debit(store, uid, d.has("debitRefId") ? d.get("debitRefId").getAsLong() : 0);
            if (root.has("debitRefId") || !str(d, "categoryCode").equals(follow(root))) throw Reply.fail(Reply.PARAM_INVALID, "借贷记录不正确");
            return Reply.ok(store.table("records").insert(d));
        });

        server.post("cb/api/v1/debit/mod", r -> {
            long uid = r.userId();
            JsonObject p = debitFields(store, uid, r.body());
            JsonObject d = debit(store, uid, p.get("id").getAsLong());
            for (String k : new String[]{"amount", "assetAccountId", "assetAccountName", "eventDate", "debitPredictTime", "debitName",
                    "remark", "imgUrls", "cashbookId", "cashbookName", "lastUpdateTime"}) {
                if (has(p, k)) d.add(k, p.get(k));
            }
            return Reply.ok(d);
        });

        // Deleting a borrow or lend deletes its repayments/collections with it.
        server.delete("cb/api/v1/debit/delete", r -> {
            long uid = r.userId();
            JsonObject d = debit(store, uid, r.queryLong("cashRecordId", 0));
            List<JsonObject> gone = d.has("debitRefId") ? new ArrayList<>() : children(store, uid, d);
            gone.add(d);
            for (JsonObject g : gone) {
                g.addProperty("isDelete", 1);
                g.addProperty("state", 0);
            }
            return Reply.ok(id(d));
        });

        // RecordBorrowInfo for a borrow/lend or any of its repayments/collections.
        server.post("cb/api/v1/debit/query/list", r -> {
            long uid = r.userId();
            JsonObject d = store.table("records").get(r.queryLong("cashRecordId", 0));
            if (d == null || !isDebit(d, uid)) throw Reply.fail(GONE, "记录已被删除");
            JsonObject root = d.has("debitRefId") ? store.table("records").get(d.get("debitRefId").getAsLong()) : d;
            if (root == null || !isDebit(root, uid)) throw Reply.fail(GONE, "记录已被删除");
            List<JsonObject> kids = children(store, uid, root);
            kids.sort(Comparator.comparingLong((JsonObject k) -> k.get("eventDate").getAsLong()).reversed());
            JsonObject info = new JsonObject();
            info.addProperty("debitName", str(root, "debitName"));
            info.add("debitPredictTime", root.get("debitPredictTime"));
            info.add("debitRecordRoot", root);
            info.addProperty("debitRecordRootId", id(root));
            info.addProperty("debitStatus", status(store, uid, root));
            info.addProperty("inCategoryCode", str(root, "categoryCode"));
            info.addProperty("inCategoryCodeName", str(root, "categoryCodeName"));
            info.addProperty("inDebitAmount", s(money(root, "amount")));
            info.addProperty("outCategoryCode", follow(root));
            info.addProperty("outCategoryCodeName", "DEBITIN_INCOME".equals(str(root, "categoryCode")) ? "还款" : "收款");
            info.addProperty("outDebitAmount", s(repaid(store, uid, root)));
            JsonArray list = new JsonArray();
            kids.forEach(list::add);
            info.add("listDetail", list);
            return Reply.ok(info);
        });

        // One debit record; a repayment/collection carries its borrow/lend as rootRecord; a deleted one has state 0.
        server.post("cb/api/v1/debit/query/load", r -> {
            long uid = r.userId();
            long id = r.queryLong("cashRecordId", 0);
            JsonObject d = store.table("records").get(id);
            if (d == null || !isDebit(d, uid)) {
                JsonObject none = new JsonObject();
                none.addProperty("id", id);
                none.addProperty("state", 0);
                return Reply.ok(none);
            }
            JsonObject copy = d.deepCopy();
            if (d.has("debitRefId")) copy.add("rootRecord", store.table("records").get(d.get("debitRefId").getAsLong()));
            return Reply.ok(copy);
        });

        // DebitAssetListInfo: the borrows or lends of a status (0 open, 1 settled), with what is repaid and still owed.
        server.post("cb/api/v1/debit/assert/query/list", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            String code = str(p, "categoryCode");
            int wanted = has(p, "debitStatus") ? p.get("debitStatus").getAsInt() : 0;
            BigDecimal owed = BigDecimal.ZERO;
            JsonArray rows = new JsonArray();
            for (JsonObject root : roots(store, uid)) {
                if (!code.equals(str(root, "categoryCode")) || status(store, uid, root) != wanted) continue;
                BigDecimal back = repaid(store, uid, root), rest = money(root, "amount").subtract(back).max(BigDecimal.ZERO);
                JsonObject row = new JsonObject();
                row.addProperty("cashRecordId", id(root));
                row.addProperty("amount", s(money(root, "amount")));
                row.addProperty("debitAmount", s(back));
                row.addProperty("debitNoAmount", s(rest));
                row.addProperty("debitName", str(root, "debitName"));
                row.add("debitPredictTime", root.get("debitPredictTime"));
                row.addProperty("isOverdue", wanted == 0 && root.has("debitPredictTime")
                        && root.get("debitPredictTime").getAsLong() < System.currentTimeMillis() ? 1 : 0);
                if (wanted == 1) row.addProperty("debitFinishTime", lastChildTime(store, uid, root));
                rows.add(row);
                owed = owed.add(rest);
            }
            JsonObject info = new JsonObject();
            info.addProperty("amount", s(owed));
            info.addProperty("categoryCode", code);
            info.addProperty("debitStatus", wanted);
            info.add("detailData", rows);
            return Reply.ok(info);
        });

        // DebitAssetSummary over the open borrows and lends: lent and still to collect, borrowed and still to repay.
        server.post("cb/api/v1/debit/assert/aggregation", r -> {
            long uid = r.userId();
            BigDecimal lent = BigDecimal.ZERO, toCollect = BigDecimal.ZERO, borrowed = BigDecimal.ZERO, toRepay = BigDecimal.ZERO;
            for (JsonObject root : roots(store, uid)) {
                if (status(store, uid, root) != 0) continue;
                BigDecimal amount = money(root, "amount"), rest = amount.subtract(repaid(store, uid, root));
                if ("DEBITOUT_PAY".equals(str(root, "categoryCode"))) {
                    lent = lent.add(amount);
                    toCollect = toCollect.add(rest);
                } else {
                    borrowed = borrowed.add(amount);
                    toRepay = toRepay.add(rest);
                }
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("debitPayAmount", s(lent));
            sum.addProperty("debitReceiverAmount", s(toCollect));
            sum.addProperty("debitIncomeAmount", s(borrowed));
            sum.addProperty("debitRefundAmount", s(toRepay));
            return Reply.ok(sum);
        });

        // ---- default withdraw-asset settings: level 1 overall, 2 per platform, 3 per platform account ----
        server.post("cb/api/withdrawAsset/v1/config", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            int level = p.get("configLevel").getAsInt();
            String platform = level == 1 ? "" : str(p, "platformCode");
            long platformAccount = level == 3 ? p.get("platformAccountId").getAsLong() : 0;
            if (level != 1 && platform.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "请选择平台");
            JsonObject old = setting(store, uid, level, platform, platformAccount);
            if (old != null) store.table("withdrawAssetSettings").remove(id(old));
            if (has(p, "assetAccountId")) {
                JsonObject a = account(store, uid, p.get("assetAccountId").getAsLong());
                JsonObject row = new JsonObject();
                row.addProperty("userId", uid);
                row.addProperty("configLevel", level);
                row.addProperty("platformCode", platform);
                row.addProperty("platformAccountId", platformAccount);
                row.addProperty("assetAccountId", id(a));
                store.table("withdrawAssetSettings").insert(row);
            }
            return Reply.ok();
        });

        server.post("cb/api/withdrawAsset/v1/query", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            int level = has(p, "configLevel") ? p.get("configLevel").getAsInt() : 1;
            JsonArray list = new JsonArray();
            for (JsonObject row : settings(store, uid)) {
                if (row.get("configLevel").getAsInt() == level && (level == 1 || str(row, "platformCode").equals(str(p, "platformCode")))) {
                    list.add(settingInfo(store, uid, row));
                }
            }
            return Reply.ok(list);
        });

        // The platforms that have a default set for them or for one of their accounts.
        server.post("cb/api/withdrawAsset/v1/queryPlatforms", r -> {
            long uid = r.userId();
            List<String> codes = new ArrayList<>();
            for (JsonObject row : settings(store, uid)) if (!codes.contains(str(row, "platformCode")) && row.get("configLevel").getAsInt() > 1) codes.add(str(row, "platformCode"));
            JsonArray list = new JsonArray();
            for (String code : codes) {
                JsonObject platform = new JsonObject();
                platform.addProperty("platformCode", code);
                JsonObject category = platform(store, uid, code);
                platform.addProperty("platformName", category == null ? code : str(category, "name"));
                platform.addProperty("imgCode", category == null || str(category, "imgCode").isEmpty() ? code : str(category, "imgCode"));
                list.add(platform);
            }
            return Reply.ok(list);
        });

        // Every account of the user on the platform, with the asset account set for it (level 3), if any.
        server.post("cb/api/withdrawAsset/v1/queryPlatformAssetConfig", r -> {
            long uid = r.userId();
            String code = String.valueOf(r.query("platformCode"));
            JsonArray list = new JsonArray();
            for (JsonObject pa : store.table("platformAccounts").find(x -> owned(x, uid) && code.equals(str(x, "platformCode")) && !flag(x, "isDelete"))) {
                JsonObject row = setting(store, uid, 3, code, id(pa));
                JsonObject info = row != null ? settingInfo(store, uid, row) : new JsonObject();
                info.addProperty("configLevel", 3);
                info.addProperty("platformCode", code);
                info.addProperty("platformAccountId", id(pa));
                info.addProperty("platformAccountName", str(pa, "account"));
                list.add(info);
            }
            return Reply.ok(list);
        });

        server.delete("cb/api/withdrawAsset/v1/delByPlatformCode", r -> {
            long uid = r.userId();
            String code = r.query("platformCode");
            for (JsonObject row : settings(store, uid)) if (row.get("configLevel").getAsInt() > 1 && code.equals(str(row, "platformCode"))) store.table("withdrawAssetSettings").remove(id(row));
            return Reply.ok();
        });

        // The most specific default for a record: the platform account's, else the platform's, else the overall one.
        server.post("cb/api/withdrawAsset/v1/findDefaultAsset", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            String code = str(p, "platformCode");
            JsonObject row = has(p, "platformAccountId") ? setting(store, uid, 3, code, p.get("platformAccountId").getAsLong()) : null;
            if (row == null) row = setting(store, uid, 2, code, 0);
            if (row == null) row = setting(store, uid, 1, "", 0);
            return Reply.ok(row == null ? new JsonObject() : settingInfo(store, uid, row));
        });
    }

    // ---- asset accounts ----

    /**
     * AssertListItem: the live accounts grouped by type (in the app's type order), each with its current balance, and
     * totalAssets / debt (credit cards) / netAssets. Other areas that show the user's asset totals read them here.
     */
    static JsonObject overview(Store store, long uid) {
        List<JsonObject> all = accounts(store, uid);
        all.sort(Comparator.comparingInt((JsonObject a) -> rank(str(a, "parentTypeCode")))
                .thenComparingInt(a -> a.has("sort") ? a.get("sort").getAsInt() : 0).thenComparingLong(AssetRoutes::id));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        BigDecimal total = BigDecimal.ZERO, debt = BigDecimal.ZERO;
        for (JsonObject a : all) {
            if (group == null || !str(group, "code").equals(str(a, "parentTypeCode"))) {
                group = new JsonObject();
                group.addProperty("code", str(a, "parentTypeCode"));
                group.addProperty("name", str(a, "parentTypeName"));
                group.addProperty("cnt", 0);
                group.add("accountList", new JsonArray());
                groups.add(group);
            }
            JsonObject copy = a.deepCopy();
            BigDecimal balance = balance(store, uid, a);
            copy.addProperty("balance", s(balance));
            group.getAsJsonArray("accountList").add(copy);
            group.addProperty("cnt", group.get("cnt").getAsInt() + 1);
            if (a.has("isSum") && a.get("isSum").getAsInt() == 0) continue;
            if (credit(a)) debt = debt.add(balance); else total = total.add(balance);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", uid);
        body.addProperty("recorderId", uid);
        body.addProperty("state", 1);
        body.add("accounts", groups);
        body.addProperty("totalAssets", s(total));
        body.addProperty("debt", s(debt));
        body.addProperty("netAssets", s(total.subtract(debt)));
        return body;
    }

    private static int rank(String typeCode) {
        int i = TYPE_ORDER.indexOf(typeCode);
        return i < 0 ? TYPE_ORDER.size() : i;
    }

    private static List<JsonObject> accounts(Store store, long uid) {
        return store.table("assetAccounts").find(a -> owned(a, uid) && !flag(a, "isDelete"));
    }

    /** The user's live account, or null. */
    private static JsonObject live(Store store, long uid, long id) {
        JsonObject a = store.table("assetAccounts").get(id);
        return a != null && owned(a, uid) && !flag(a, "isDelete") ? a : null;
    }

    private static JsonObject account(Store store, long uid, long id) {
        JsonObject a = live(store, uid, id);
        if (a == null) throw Reply.fail(MISSING, "资产账户不存在");
        if (!a.has("createTime")) a.addProperty("createTime", System.currentTimeMillis());
        return a;
    }

    /** A credit card's balance is what is owed: money spent from it raises it. */
    private static boolean credit(JsonObject a) {
        return "CREDIT_CARD".equals(str(a, "parentTypeCode"));
    }

    private static BigDecimal base(JsonObject a) {
        return money(a, "balance");
    }

    private static BigDecimal balance(Store store, long uid, JsonObject a) {
        BigDecimal b = base(a);
        for (Entry e : entries(store, uid, a)) b = b.add(e.effect);
        return b;
    }

    /** Books a balance change that makes the account's balance `to`. */
    private static void setBalance(Store store, long uid, JsonObject a, BigDecimal to, long time, String describe) {
        BigDecimal from = balance(store, uid, a);
        if (to.compareTo(from) == 0) return;
        JsonObject c = change(uid, a, "mod", describe, to.subtract(from), time, from, to);
        store.table("assetChanges").insert(c);
    }

    /** One side of a transfer; `signed` is the money into this account. */
    private static void leg(Store store, long uid, JsonObject a, JsonObject other, String action, String describe, BigDecimal signed,
                            long time, JsonObject p) {
        BigDecimal from = balance(store, uid, a), to = from.add(credit(a) ? signed.negate() : signed);
        JsonObject c = change(uid, a, action, describe, signed, time, from, to);
        c.addProperty("transferAssetAccountId", id(other));
        c.addProperty("transferAssetAccountName", str(other, "name"));
        c.addProperty("outAssetAccountName", str(action.equals("out") ? a : other, "name"));
        c.addProperty("inAssetAccountName", str(action.equals("in") ? a : other, "name"));
        if (has(p, "remark")) c.add("remark", p.get("remark"));
        store.table("assetChanges").insert(c);
    }

    private static JsonObject change(long uid, JsonObject a, String action, String describe, BigDecimal amount, long time,
                                     BigDecimal from, BigDecimal to) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", uid);
        c.addProperty("assetAccountId", id(a));
        c.addProperty("actionType", action);
        c.addProperty("describe", describe);
        c.addProperty("amount", amount.toPlainString());
        c.addProperty("time", time);
        c.addProperty("oldBalance", s(from));
        c.addProperty("balance", s(to));
        return c;
    }

    /** One movement of an account: a record or a balance change, as the app lists it (entity.MainNormalSectionItem). */
    private static final class Entry {
        long time;
        long order;
        BigDecimal money;   // into the account (+) or out of it (-); 0 for a balance change
        BigDecimal effect;  // on the shown balance
        JsonObject item;
    }

    /** The account's records and balance changes, oldest first. */
    private static List<Entry> entries(Store store, long uid, JsonObject a) {
        List<Entry> list = new ArrayList<>();
        for (JsonObject rec : records(store, uid)) {
            if (!rec.has("assetAccountId") || rec.get("assetAccountId").isJsonNull() || rec.get("assetAccountId").getAsLong() != id(a)) continue;
            String type = str(rec, "categoryType");
            if (!type.equals("pay") && !type.equals("income")) continue;
            BigDecimal m = type.equals("pay") ? money(rec, "amount").negate() : money(rec, "amount");
            list.add(entry(a, rec.get("eventDate").getAsLong(), id(rec), m, rec));
        }
        for (JsonObject c : store.table("assetChanges").find(c -> c.get("assetAccountId").getAsLong() == id(a))) {
            boolean mod = str(c, "actionType").equals("mod");
            BigDecimal amount = money(c, "amount");
            JsonObject item = new JsonObject();
            item.addProperty("id", id(c));
            item.addProperty("isAssetMod", 1);
            item.addProperty("action", str(c, "actionType"));
            item.addProperty("amount", s(amount.abs()));
            item.addProperty("categoryType", amount.signum() < 0 ? "pay" : "income");
            item.addProperty("categoryCodeName", str(c, "describe"));
            item.addProperty("eventDate", c.get("time").getAsLong());
            item.addProperty("assetAccountId", id(a));
            item.addProperty("assetAccountName", mod ? str(a, "name") : str(c, "outAssetAccountName"));
            if (!mod) item.addProperty("transferAssetAccountName", str(c, "inAssetAccountName"));
            if (c.has("remark")) item.add("remark", c.get("remark"));
            Entry e = entry(a, c.get("time").getAsLong(), id(c), mod ? BigDecimal.ZERO : amount, item);
            if (mod) e.effect = amount;
            list.add(e);
        }
        list.sort(Comparator.comparingLong((Entry e) -> e.time).thenComparingLong(e -> e.order));
        return list;
    }

    private static Entry entry(JsonObject a, long time, long order, BigDecimal money, JsonObject item) {
        Entry e = new Entry();
        e.time = time;
        e.order = order;
        e.money = money;
        e.effect = credit(a) ? money.negate() : money;
        e.item = item;
        return e;
    }

    // ---- debit records ----

    /** The user's live cash records (any area's, in the shared "records" table). */
    private static List<JsonObject> records(Store store, long uid) {
        return store.table("records").find(rec -> owned(rec, uid) && !flag(rec, "isDelete") && rec.has("eventDate"));
    }

    /** A debit record as the app sent it, owned by the user, live, with the money direction its category gives. */
    private static JsonObject debitFields(Store store, long uid, JsonObject body) {
        JsonObject d = new JsonObject();
        for (String k : body.keySet()) if (!body.get(k).isJsonNull()) d.add(k, body.get(k).deepCopy());
        for (String k : new String[]{"tableId", "isSelect", "rootRecord"}) d.remove(k);
        String code = str(d, "categoryCode");
        if (money(d, "amount").signum() <= 0) throw Reply.fail(Reply.PARAM_INVALID, "请输入正确金额");
        if (d.has("assetAccountId")) {
            JsonObject a = account(store, uid, d.get("assetAccountId").getAsLong());
            if (!d.has("assetAccountName")) d.addProperty("assetAccountName", str(a, "name"));
        }
        d.addProperty("userId", uid);
        d.addProperty("state", 1);
        d.addProperty("isDelete", 0);
        d.addProperty("recordType", 4);
        d.addProperty("categoryType", code.equals("DEBITIN_INCOME") || code.equals("DEBITIN_RECEIVER") ? "income" : "pay");
        if (!d.has("eventDate")) d.addProperty("eventDate", System.currentTimeMillis());
        if (d.has("debitRefId") && d.get("debitRefId").getAsLong() == 0) d.remove("debitRefId");
        return d;
    }

    private static boolean isDebit(JsonObject d, long uid) {
        return owned(d, uid) && !flag(d, "isDelete") && str(d, "categoryCode").startsWith("DEBIT");
    }

    private static JsonObject debit(Store store, long uid, long id) {
        JsonObject d = store.table("records").get(id);
        if (d == null || !isDebit(d, uid)) throw Reply.fail(GONE, "记录已被删除");
        return d;
    }

    /** The user's live borrows and lends, in creation order. */
    private static List<JsonObject> roots(Store store, long uid) {
        return store.table("records").find(d -> isDebit(d, uid) && BORROW.contains(str(d, "categoryCode")) && !d.has("debitRefId"));
    }

    private static List<JsonObject> children(Store store, long uid, JsonObject root) {
        return store.table("records").find(d -> isDebit(d, uid) && d.has("debitRefId") && d.get("debitRefId").getAsLong() == id(root));
    }

    /** The category of what follows a borrow (repayment) or a lend (collection). */
    private static String follow(JsonObject root) {
        return "DEBITIN_INCOME".equals(str(root, "categoryCode")) ? "DEBITOUT_REFUND" : "DEBITIN_RECEIVER";
    }

    private static BigDecimal repaid(Store store, long uid, JsonObject root) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject k : children(store, uid, root)) sum = sum.add(money(k, "amount"));
        return sum;
    }

    /** 1 (settled) once what came back covers the amount, else 0. */
    private static int status(Store store, long uid, JsonObject root) {
        return repaid(store, uid, root).compareTo(money(root, "amount")) >= 0 ? 1 : 0;
    }

    private static long lastChildTime(Store store, long uid, JsonObject root) {
        long t = 0;
        for (JsonObject k : children(store, uid, root)) t = Math.max(t, k.get("eventDate").getAsLong());
        return t;
    }

    // ---- withdraw-asset settings ----

    private static List<JsonObject> settings(Store store, long uid) {
        return store.table("withdrawAssetSettings").find(s -> owned(s, uid) && live(store, uid, s.get("assetAccountId").getAsLong()) != null);
    }

    private static JsonObject setting(Store store, long uid, int level, String platform, long platformAccount) {
        for (JsonObject s : settings(store, uid)) {
            if (s.get("configLevel").getAsInt() == level && str(s, "platformCode").equals(level == 1 ? "" : platform)
                    && s.get("platformAccountId").getAsLong() == (level == 3 ? platformAccount : 0)) return s;
        }
        return null;
    }

    private static JsonObject settingInfo(Store store, long uid, JsonObject row) {
        JsonObject info = new JsonObject();
        info.add("configLevel", row.get("configLevel"));
        info.add("assetAccountId", row.get("assetAccountId"));
        info.addProperty("assetAccountName", str(live(store, uid, row.get("assetAccountId").getAsLong()), "name"));
        if (!str(row, "platformCode").isEmpty()) {
            info.add("platformCode", row.get("platformCode"));
            JsonObject category = platform(store, uid, str(row, "platformCode"));
            info.addProperty("platformName", category == null ? str(row, "platformCode") : str(category, "name"));
        }
        if (row.get("platformAccountId").getAsLong() != 0) info.add("platformAccountId", row.get("platformAccountId"));
        return info;
    }

    /** The platform: the user's brush-book category of that code (the categories area's "categories" table), or null. */
    private static JsonObject platform(Store store, long uid, String code) {
        return store.table("categories").first(x -> code.equals(str(x, "code")) && owned(x, uid));
    }

    // ---- small helpers ----

    private static boolean has(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull();
    }

    private static boolean owned(JsonObject row, long uid) {
        return row.has("userId") && !row.get("userId").isJsonNull() && row.get("userId").getAsLong() == uid;
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsInt() == 1;
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    private static long time(JsonObject p, String key) {
        return has(p, key) ? p.get(key).getAsLong() : System.currentTimeMillis();
    }

    private static BigDecimal money(JsonObject row, String key) {
        String v = str(row, key).trim();
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String s(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String month(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return String.format("%04d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }
}
