// Stand-in for the app's backend server: the cash wallet (WalletActivity), withdrawals (WithdrawActivity,
// WithdrawListActivity), the Alipay account they go to (WithdrawAlipayBind*Activity) and the red-envelope tasks
// (RedEnvelopeActivity, RedEnvelopeBalanceActivity). Registered by VipRoutes. Tables: "walletJournal" (income rows:
// claimed red envelopes, and income the operator credits with creditIncome), "withdrawals" (what the app asked for;
// the operator settles them with settleWithdrawal, a failed one gives the money back), "alipayAccounts",
// "redPacketTasks" (operator, addRedEnvelopeTask), "redPacketProgress" (a user's videos watched per task and day)
// and "redPacketOrders" (one per video the app starts). The balance is always computed from these.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WalletRoutes {
    static final int WALLET_ERROR = 420101;
    /** The app's codes for "no WeChat bound" and "the ad in the video was not clicked" (it reads them as codes). */
    static final int WECHAT_UNBOUND = 910005;
    static final int AD_NOT_CLICKED = 410024;
    /** Journal business types: red envelopes, and tasks/shopping credited by the operator. */
    public static final String RED_PACKET = "3";
    public static final String TASK = "1";
    public static final String SHOPPING = "5";

    private WalletRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // WalletDetailData (DqbhBalanceData, RedEnvelopeBalanceData read the same answer): balance = income less
        // the withdrawals that did not fail; today's and total income per kind.
        server.get("cb/api/user/v1/balance", r -> {
            long uid = r.userId();
            String today = time(System.currentTimeMillis()).substring(0, 10);
            BigDecimal[] sums = new BigDecimal[8];
            java.util.Arrays.fill(sums, BigDecimal.ZERO);
            for (JsonObject j : journal(store, uid)) {
                BigDecimal income = new BigDecimal(j.get("income").getAsString());
                boolean isToday = j.get("createTime").getAsString().startsWith(today);
                int kind = RED_PACKET.equals(text(j, "businessType")) ? 2 : TASK.equals(text(j, "businessType")) ? 4 : 6;
                sums[0] = sums[0].add(income);
                if (isToday) sums[1] = sums[1].add(income);
                sums[kind] = sums[kind].add(income);
                if (isToday) sums[kind + 1] = sums[kind + 1].add(income);
            }
            BigDecimal withdrawn = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            for (JsonObject w : store.table("withdrawals").find(w -> w.get("userId").getAsLong() == uid)) {
                int status = w.get("processingStatus").getAsInt();
                if (status != 3) withdrawn = withdrawn.add(new BigDecimal(w.get("cash").getAsString()));
                if (status == 1) pending = pending.add(new BigDecimal(w.get("cash").getAsString()));
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", uid);
            b.addProperty("sumDate", today);
            b.addProperty("balance", money(sums[0].subtract(withdrawn)));
            b.addProperty("totalIncome", money(sums[0]));
            b.addProperty("income", money(sums[1]));
            b.addProperty("totalRedPacket", money(sums[2]));
            b.addProperty("redPacketIncome", money(sums[3]));
            b.addProperty("totalTask", money(sums[4]));
            b.addProperty("taskIncome", money(sums[5]));
            b.addProperty("totalShoppingRebate", money(sums[6]));
            b.addProperty("estimatedShoppingRebateIncome", money(sums[7]));
            b.addProperty("totalWithdraw", money(withdrawn));
            b.addProperty("withdraw", money(pending));
            return Reply.ok(b);
        });

        // RedEnvelopeIncomeListData: the user's income rows of `businessType` in `month` (yyyy-MM, none: all),
        // newest first, a page of `pageSize` (10 when not given).
        server.post("cb/api/user/v1/cash/journalList", r -> {
            if (r.body().has("cashClass")) return DqbhRoutes.incomeJournal(store, r);
            JsonObject body = r.body();
            String type = text(body, "businessType");
            String month = text(body, "month");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : journal(store, r.userId())) {
                if ((type == null || type.equals(text(j, "businessType"))) && (month == null || j.get("createTime").getAsString().startsWith(month))) {
                    rows.add(0, j);
                }
            }
            int size = body.has("pageSize") && body.get("pageSize").getAsInt() > 0 ? body.get("pageSize").getAsInt() : 10;
            int page = body.has("pageNum") && body.get("pageNum").getAsInt() > 0 ? body.get("pageNum").getAsInt() : 1;
            boolean paged = !body.has("enablePage") || body.get("enablePage").getAsBoolean();
            JsonArray data = new JsonArray();
            for (int i = paged ? (page - 1) * size : 0; i < (paged ? Math.min(rows.size(), page * size) : rows.size()); i++) {
                data.add(rows.get(i));
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalPage", paged ? (rows.size() + size - 1) / size : 1);
            JsonObject list = new JsonObject();
            list.add("data", data);
            list.add("pageInfo", pageInfo);
            return Reply.ok(list);
        });

        // WithdrawAlipayBindUserInfoData: the user's Alipay account for withdrawals (bind false when none).
        server.get("cb/api/user/withdraw/alipayAccount/find", r -> {
            long uid = r.userId();
            JsonObject account = store.table("alipayAccounts").first(a -> a.get("userId").getAsLong() == uid);
            JsonObject reply = account == null ? new JsonObject() : account.deepCopy();
            reply.addProperty("bind", account != null);
            return Reply.ok(reply);
        });

        // Binds (or changes) the Alipay account; form: account, name, mobile (the user's own) and the SMS code sent to it.
        server.post("cb/api/user/withdraw/alipayAccount/add", r -> {
            JsonObject user = r.user();
            long uid = user.get("id").getAsLong();
            JsonObject body = r.body();
            String account = text(body, "account");
            String name = text(body, "name");
            String mobile = text(body, "mobile");
            if (account == null || account.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                throw Reply.fail(WALLET_ERROR, "请填写支付宝账号和真实姓名");
            }
            if (mobile == null || !mobile.equals(LoginRoutes.str(user, "mobile"))) throw Reply.fail(WALLET_ERROR, "请使用绑定的手机号验证");
            LoginRoutes.checkSmsCode(store, mobile, text(body, "smsCode") == null ? "" : text(body, "smsCode"));
            JsonObject row = store.table("alipayAccounts").first(a -> a.get("userId").getAsLong() == uid);
            if (row == null) row = store.table("alipayAccounts").insert(new JsonObject());
            row.addProperty("userId", uid);
            row.addProperty("account", account.trim());
            row.addProperty("name", name.trim());
            row.addProperty("mobile", mobile);
            JsonObject reply = row.deepCopy();
            reply.addProperty("bind", true);
            return Reply.ok(reply);
        });

        // A withdrawal of `amount` (at most the balance, 2 decimals) to Alipay (accountType 2, needs a bound account)
        // or WeChat (3, needs WeChat bound); it waits for the operator (processingStatus 1).
        server.post("cb/api/user/withdraw/add", r -> {
            JsonObject user = r.user();
            long uid = user.get("id").getAsLong();
            int accountType = r.queryInt("accountType", 0);
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.query("amount"));
            } catch (RuntimeException e) {
                throw Reply.fail(WALLET_ERROR, "提现金额有误");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) throw Reply.fail(WALLET_ERROR, "提现金额有误");
            if (accountType == 2 && store.table("alipayAccounts").first(a -> a.get("userId").getAsLong() == uid) == null) {
                throw Reply.fail(WALLET_ERROR, "请先绑定支付宝账户");
            }
            if (accountType == 3 && LoginRoutes.str(user, "bindWx") == null) throw Reply.fail(WECHAT_UNBOUND, "微信未绑定");
            if (accountType != 2 && accountType != 3) throw Reply.fail(WALLET_ERROR, "请选择提现方式");
            if (amount.compareTo(balance(store, uid)) > 0) throw Reply.fail(WALLET_ERROR, "可提现余额不足");
            JsonObject w = new JsonObject();
            w.addProperty("userId", uid);
            w.addProperty("title", accountType == 2 ? "提现到支付宝" : "提现到微信");
            w.addProperty("accountType", accountType);
            w.addProperty("cash", money(amount));
            w.addProperty("createTime", time(System.currentTimeMillis()));
            w.addProperty("remark", "");
            w.addProperty("processingStatus", 1);
            w.addProperty("processingStatusName", "处理中");
            store.table("withdrawals").insert(w);
            return Reply.ok();
        });

        // WalletWithdrawData: the user's withdrawals asked for in `month` (yyyy-MM), newest first.
        server.post("cb/api/user/withdraw/list", r -> {
            long uid = r.userId();
            String month = r.query("month") == null ? "" : r.query("month");
            List<JsonObject> data = store.table("withdrawals").find(w -> w.get("userId").getAsLong() == uid
                    && w.get("createTime").getAsString().startsWith(month));
            java.util.Collections.reverse(data);
            JsonObject reply = new JsonObject();
            reply.add("data", Request.GSON.toJsonTree(data));
            return Reply.ok(reply);
        });

        // List<RedEnvelopeData>: the tasks of the asked type/appClass with the user's progress today (`id` is the
        // progress, `subId` the task); joinedNum counts the users who ever watched one of its videos.
        server.post("jbh/v1/task/list/redPacket", r -> {
            long uid = r.userId();
            JsonObject body = r.body();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject task : store.table("redPacketTasks").find(t -> (!body.has("type")
                    || t.get("type").getAsInt() == body.get("type").getAsInt())
                    && (!body.has("appClass") || t.get("appClass").getAsString().equals(body.get("appClass").getAsString())))) {
                JsonObject progress = progress(store, uid, task);
                JsonObject item = task.deepCopy();
                item.addProperty("subId", task.get("id").getAsLong());
                item.addProperty("id", progress.get("id").getAsLong());
                item.addProperty("completedTimes", progress.get("completedTimes").getAsInt());
                item.addProperty("completeStatus", progress.get("completeStatus").getAsInt());
                item.addProperty("receiveStatus", progress.get("receiveStatus").getAsInt());
                Set<Long> joined = new HashSet<>();
                for (JsonObject p : store.table("redPacketProgress").find(p -> p.get("taskId").getAsLong() == task.get("id").getAsLong()
                        && p.get("completedTimes").getAsInt() > 0)) {
                    joined.add(p.get("userId").getAsLong());
                }
                item.addProperty("joinedNum", String.valueOf(joined.size()));
                out.add(item);
            }
            return Reply.ok(out);
        });

        // RedEnvelopeTaskGetParams: starts one video of a task (its `taskId`) not yet done today; answers the order id.
        server.post("jbh/v1/task/orders", r -> {
            if (DqbhRoutes.owns(store, r)) return DqbhRoutes.grab(store, r);
            long uid = r.userId();
            JsonObject task = task(store, r.body());
            if (task.get("type").getAsInt() != r.body().get("type").getAsInt()) throw Reply.fail(WALLET_ERROR, "任务不存在");
            if (progress(store, uid, task).get("completeStatus").getAsInt() == 1) throw Reply.fail(WALLET_ERROR, "今日任务已完成");
            JsonObject order = new JsonObject();
            order.addProperty("userId", uid);
            order.addProperty("taskId", task.get("id").getAsLong());
            order.addProperty("status", 0);
            order.addProperty("createTime", time(System.currentTimeMillis()));
            return Reply.ok(store.table("redPacketOrders").insert(order).get("id").getAsInt());
        });

        // RedEnvelopeSubmitParams: a video of an open order was watched (`click` 1 when its ad was clicked, which a
        // task that needs clicks asks for); counts it toward today's cycle. RedEnvelopeSubSubmitData.
        server.post("jbh/v1/task/orders/contents", r -> {
            if (DqbhRoutes.owns(store, r)) return DqbhRoutes.submit(store, r);
            long uid = r.userId();
            JsonObject body = r.body();
            JsonObject task = task(store, body);
            long orderId = body.has("taskOrderId") ? body.get("taskOrderId").getAsLong() : 0;
            JsonObject order = store.table("redPacketOrders").get(orderId);
            if (order == null || order.get("userId").getAsLong() != uid || order.get("taskId").getAsLong() != task.get("id").getAsLong()
                    || order.get("status").getAsInt() != 0) {
                throw Reply.fail(WALLET_ERROR, "任务订单无效");
            }
            boolean clicked = body.has("click") && body.get("click").getAsInt() == 1;
            order.addProperty("status", 2);
            if (task.get("needClick").getAsBoolean() && !clicked) throw Reply.fail(AD_NOT_CLICKED, "未点击视频中的广告");
            order.addProperty("status", 1);
            JsonObject progress = progress(store, uid, task);
            int done = progress.get("completedTimes").getAsInt() + 1;
            progress.addProperty("completedTimes", done);
            if (done >= task.get("cycle").getAsInt()) progress.addProperty("completeStatus", 1);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", progress.get("id").getAsLong());
            reply.addProperty("commission", task.get("commission").getAsString());
            reply.addProperty("completedTimes", done);
            reply.addProperty("cycle", task.get("cycle").getAsInt());
            reply.addProperty("receiveStatus", progress.get("receiveStatus").getAsInt());
            reply.addProperty("status", progress.get("completeStatus").getAsInt());
            reply.addProperty("statusName", progress.get("completeStatus").getAsInt() == 1 ? "已完成" : "进行中");
            reply.addProperty("shouldClickNext", task.get("needClick").getAsBoolean() ? 1 : 0);
            reply.addProperty("taskDate", progress.get("taskDate").getAsString());
            return Reply.ok(reply);
        });

        // Claims a completed task's red envelope (`taskId` = the progress id): its commission goes to the wallet.
        server.post("jbh/v1/task/orders/readPacket/contents", r -> {
            long uid = r.userId();
            JsonObject progress = store.table("redPacketProgress").get(r.body().has("taskId") ? r.body().get("taskId").getAsLong() : 0);
            if (progress == null || progress.get("userId").getAsLong() != uid || progress.get("completeStatus").getAsInt() != 1) {
                throw Reply.fail(WALLET_ERROR, "任务未完成");
            }
            if (progress.get("receiveStatus").getAsInt() == 1) throw Reply.fail(WALLET_ERROR, "红包已领取");
            progress.addProperty("receiveStatus", 1);
            JsonObject task = store.table("redPacketTasks").get(progress.get("taskId").getAsLong());
            credit(store, uid, RED_PACKET, task.get("commission").getAsString(), task.get("name").getAsString());
            return Reply.ok();
        });
    }

    // ---- operator hooks (tests call them) ----

    /**
     * Operator: a red-envelope task (type 5, appClass 1): `cycle` reward videos a day from `adCompany`
     * (BYTE_DANCE, TENCENT, BAIDU) earn `commission`; with needClick each video's ad must be clicked.
     */
    public static JsonObject addRedEnvelopeTask(String name, String description, String commission, int cycle,
                                                String adCompany, boolean needClick) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("description", description);
        t.addProperty("taskNote", "每日可领取一次");
        t.addProperty("commission", commission);
        t.addProperty("cycle", cycle);
        t.addProperty("type", 5);
        t.addProperty("typeName", "红包");
        t.addProperty("appClass", 1);
        t.addProperty("adCompany", adCompany);
        t.addProperty("adSpaceCode", "redPacket-" + name);
        t.addProperty("needClick", needClick);
        return BackendServer.startShared().store.table("redPacketTasks").insert(t);
    }

    /** Operator: income credited to a user's wallet (e.g. TASK or SHOPPING earnings of other parts). */
    public static void creditIncome(long userId, String businessType, String amount, String description) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            credit(store, userId, businessType, amount, description);
        }
    }

    /** The user's withdrawals, oldest first. */
    public static List<JsonObject> withdrawals(long userId) {
        return BackendServer.startShared().store.table("withdrawals").find(w -> w.get("userId").getAsLong() == userId);
    }

    /** Operator: a withdrawal was paid out (status 2) or refused (3, with a reason; the money is the user's again). */
    public static void settleWithdrawal(JsonObject withdrawal, boolean paid, String remark) {
        synchronized (BackendServer.startShared().store) {
            withdrawal.addProperty("processingStatus", paid ? 2 : 3);
            withdrawal.addProperty("processingStatusName", paid ? "已到账" : "提现失败");
            withdrawal.addProperty("remark", remark);
        }
    }

    // ---- helpers ----

    private static void credit(Store store, long userId, String businessType, String amount, String description) {
        String now = time(System.currentTimeMillis());
        JsonObject j = new JsonObject();
        j.addProperty("userId", userId);
        j.addProperty("businessType", businessType);
        j.addProperty("income", money(new BigDecimal(amount)));
        j.addProperty("incomeType", "income");
        j.addProperty("description", description);
        j.addProperty("createTime", now);
        j.addProperty("updateTime", now);
        store.table("walletJournal").insert(j);
    }

    private static List<JsonObject> journal(Store store, long userId) {
        return store.table("walletJournal").find(j -> j.get("userId").getAsLong() == userId);
    }

    static BigDecimal balance(Store store, long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject j : journal(store, userId)) sum = sum.add(new BigDecimal(j.get("income").getAsString()));
        for (JsonObject w : store.table("withdrawals").find(w -> w.get("userId").getAsLong() == userId)) {
            if (w.get("processingStatus").getAsInt() != 3) sum = sum.subtract(new BigDecimal(w.get("cash").getAsString()));
        }
        return sum;
    }

    private static JsonObject task(Store store, JsonObject body) {
        JsonObject task = store.table("redPacketTasks").get(body.has("taskId") ? body.get("taskId").getAsLong() : 0);
        if (task == null) throw Reply.fail(WALLET_ERROR, "任务不存在");
        return task;
    }

    /** The user's progress on a task today (made when first asked). */
    private static JsonObject progress(Store store, long userId, JsonObject task) {
        String today = time(System.currentTimeMillis()).substring(0, 10);
        long taskId = task.get("id").getAsLong();
        JsonObject p = store.table("redPacketProgress").first(x -> x.get("userId").getAsLong() == userId
                && x.get("taskId").getAsLong() == taskId && x.get("taskDate").getAsString().equals(today));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", userId);
            p.addProperty("taskId", taskId);
            p.addProperty("taskDate", today);
            p.addProperty("completedTimes", 0);
            p.addProperty("completeStatus", 0);
            p.addProperty("receiveStatus", 0);
            store.table("redPacketProgress").insert(p);
        }
        return p;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
