// Stand-in for the app's backend server: the paid tasks ("Dqbh": DqbhMainActivity's hall, DqbhTaskDetailActivity,
// DqbhMyTaskActivity, DqbhTaskDetailFailActivity, ServiceFragment), the task income (DqbhBalanceActivity) and the
// team (DqbhInviteActivity). Tables: "dqbhTasks" (published by the operator, publishTask), "dqbhOrders" (one per
// task a user grabs: 1 ongoing until its time runs out, 2 submitted, 3 cancelled, 4 passed, 5 failed; audit is the
// operator's decision), "walletJournal" (income rows: a passed task credits its commission, businessType "1"),
// "withdrawals" (the wallet's) and "invites" (who invited whom: inviterId, userId, createTimeByLong). How many of a
// task are left, balances and team counts are always computed from these.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public final class DqbhRoutes {
    static final int REFUSED = 410010;
    static final int ONGOING = 1, SUBMITTED = 2, CANCELLED = 3, PASSED = 4, FAILED = 5;
    private static final String[] STATUS_NAMES = {"", "进行中", "审核中", "已取消", "已通过", "未通过"};
    /** Journal business type of task income (the wallet's TASK). */
    static final String TASK_INCOME = "1";

    private DqbhRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // DqbhTaskListData2: open tasks of `type` the user may grab; with showCancel 1 also those they cancelled
        // (otherwise those are on the canceled list). Tasks marked bee by the operator come in beeTaskInfoList.
        server.post("jbh/v1/task/mixed/list", r -> {
            long uid = r.userId();
            int type = r.body().get("type").getAsInt();
            boolean withCancelled = r.body().has("showCancel") && r.body().get("showCancel").getAsInt() == 1;
            JsonArray tasks = new JsonArray(), bee = new JsonArray();
            for (JsonObject t : openTasks(store, type)) {
                int mine = relation(store, uid, t);
                if (mine == 0 || mine == CANCELLED && withCancelled) {
                    (t.has("bee") && t.get("bee").getAsBoolean() ? bee : tasks).add(listed(store, t));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("taskInfoList", tasks);
            reply.add("beeTaskInfoList", bee);
            return Reply.ok(reply);
        });

        // DqbhTaskListData: open tasks of `type` the user cancelled and may grab again.
        server.post("jbh/v1/task/canceled/list", r -> {
            long uid = r.userId();
            JsonArray tasks = new JsonArray();
            for (JsonObject t : openTasks(store, r.body().get("type").getAsInt())) {
                if (relation(store, uid, t) == CANCELLED) tasks.add(listed(store, t));
            }
            JsonObject reply = new JsonObject();
            reply.add("taskInfoList", tasks);
            return Reply.ok(reply);
        });

        // List<DqbhTaskOngoingData>: the user's orders still running, with the seconds left.
        server.get("jbh/v1/task/orders/processing/{userId}", r -> {
            long uid = own(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(store, uid)) {
                if (status(o) == ONGOING) out.add(ongoingView(store, o));
            }
            return Reply.ok(out);
        });

        // DqbhTaskGetParams (jbh/v1/task/orders, shared with the red envelopes of WalletRoutes, which hands paid
        // tasks to grab) grabs a task; answers the new order's id.

        // DqbhTaskCancelParams: the user gives up an order still running (or whose time ran out).
        server.post("jbh/v1/task/order/cancel", r -> {
            long uid = r.userId();
            JsonObject o = store.table("dqbhOrders").get(r.body().get("id").getAsLong());
            if (o == null || o.get("userId").getAsLong() != uid || !r.body().has("taskId")
                    || o.get("taskId").getAsLong() != r.body().get("taskId").getAsLong()) {
                throw Reply.fail(REFUSED, "任务订单不存在");
            }
            if (o.get("status").getAsInt() != ONGOING) throw Reply.fail(REFUSED, "任务已" + STATUS_NAMES[status(o)]);
            setStatus(o, CANCELLED);
            return Reply.ok(o.get("id").getAsInt());
        });

        // DqbhTaskDetailData of an order of the user: statement, steps, the form to fill in.
        server.get("jbh/v1/task/{taskId}", r -> {
            JsonObject o = order(store, r.userId(), r.queryLong("taskOrderId", 0), r.pathLong("taskId"));
            return Reply.ok(detail(store, o, false));
        });

        // The same for a submitted order, its form filled in with what was submitted (to correct a failed one).
        server.get("jbh/v1/task/orders/{taskOrderId}", r -> {
            JsonObject o = order(store, r.userId(), r.pathLong("taskOrderId"), r.queryLong("taskId", 0));
            return Reply.ok(detail(store, o, true));
        });

        // DqbhTaskSubmitParams (jbh/v1/task/orders/contents, shared with WalletRoutes, which hands paid tasks'
        // orders to submit): the filled-in form of a running order; it waits for the operator's audit.

        // A failed order's corrected form, audited again.
        server.post("jbh/v1/task/orders/contents/recommit", r -> {
            JsonObject o = order(store, r.userId(), r.body().get("taskOrderId").getAsLong(), r.body().get("taskId").getAsLong());
            if (status(o) != FAILED) throw Reply.fail(REFUSED, "任务" + STATUS_NAMES[status(o)] + "，无需重新提交");
            checkForm(store, o, r.body());
            o.addProperty("isResubmit", 1);
            return Reply.ok();
        });

        // List<DqbhTaskAuditItem>: the user's submitted orders of a month (yyyyMM, by submission), newest first.
        server.get("zmt/remote/task/order", r -> {
            long uid = r.userId();
            if (r.queryLong("userId", 0) != uid) throw Reply.fail(REFUSED, "用户不符");
            String month = r.query("month");
            Integer wanted = r.query("status") == null ? null : r.queryInt("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(store, uid)) {
                int s = status(o);
                if (s == SUBMITTED || s == PASSED || s == FAILED) {
                    if ((month == null || o.get("commitTime").getAsString().replace("-", "").startsWith(month))
                            && (wanted == null || wanted == s)) out.add(0, auditView(store, o));
                }
            }
            return Reply.ok(out);
        });

        // DqbhSummaryData: balance, submitted tasks, direct team members, task income in all.
        server.get("cb/api/user/v1/user/summary", r -> {
            long uid = r.userId();
            JsonObject s = new JsonObject();
            s.addProperty("balance", money(balance(store, uid)));
            s.addProperty("taskNum", String.valueOf(orders(store, uid).stream().filter(o -> status(o) == SUBMITTED
                    || status(o) == PASSED || status(o) == FAILED).count()));
            s.addProperty("teamMemberNum", String.valueOf(team(store, uid, 1).size()));
            s.addProperty("totalTask", money(income(store, uid, TASK_INCOME, false)));
            return Reply.ok(s);
        });

        // DqbhInviteSummaryData: the user's team (both levels), those who joined today and this week.
        server.get("cb/api/user/v1/team/summary", r -> {
            long uid = r.userId();
            List<JsonObject> all = team(store, uid, 1);
            all.addAll(team(store, uid, 2));
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long day = c.getTimeInMillis();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            long week = c.getTimeInMillis();
            JsonObject s = new JsonObject();
            s.addProperty("total", String.valueOf(all.size()));
            s.addProperty("today", String.valueOf(all.stream().filter(i -> joined(i) >= day).count()));
            s.addProperty("thisWeek", String.valueOf(all.stream().filter(i -> joined(i) >= week).count()));
            return Reply.ok(s);
        });

        // DqbhInviteInfo: a page of the team's first (type 2) or second level (3), newest first.
        server.get("cb/api/user/v1/team/list", r -> {
            List<JsonObject> members = team(store, r.userId(), r.queryInt("type", 2) == 3 ? 2 : 1);
            java.util.Collections.reverse(members);
            int size = Math.max(1, r.queryInt("pageSize", 10));
            int page = Math.max(1, r.queryInt("pageNum", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(members.size(), page * size); i++) {
                JsonObject user = store.table("users").get(members.get(i).get("userId").getAsLong());
                String mobile = LoginRoutes.str(user, "mobile");
                JsonObject m = new JsonObject();
                m.addProperty("name", LoginRoutes.str(user, "nickName"));
                m.addProperty("phone", mobile == null ? "" : mobile.substring(0, 3) + "****" + mobile.substring(7));
                m.addProperty("headUrl", LoginRoutes.str(user, "avatar"));
                m.addProperty("createTime", time(joined(members.get(i))));
                list.add(m);
            }
            JsonObject info = new JsonObject();
            info.addProperty("isLastPage", page * size >= members.size());
            info.add("list", list);
            return Reply.ok(info);
        });
    }

    /**
     * Income rows of the user (cb/api/user/v1/cash/journalList, which WalletRoutes hands over when asked by `cashClass`),
     * newest first: of `businessType` (or `cashClass`), in `month` (yyyyMM or yyyy-MM), after the row `lastId`, a page
     * of `pageSize`; each as DqbhIncomeDetailData (title, icon, income, time) too.
     */
    public static Reply incomeJournal(Store store, Request r) {
        JsonObject body = r.body();
        String type = body.has("businessType") ? body.get("businessType").getAsString()
                : body.has("cashClass") ? body.get("cashClass").getAsString() : null;
        String month = body.has("month") ? body.get("month").getAsString().replace("-", "") : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : journal(store, r.userId())) {
            if ((type == null || type.equals(j.get("businessType").getAsString()))
                    && (month == null || j.get("createTime").getAsString().replace("-", "").startsWith(month))) rows.add(0, j);
        }
        if (body.has("lastId")) {
            long last = body.get("lastId").getAsLong();
            rows.removeIf(j -> j.get("id").getAsLong() >= last);
        }
        int size = body.has("pageSize") && body.get("pageSize").getAsInt() > 0 ? body.get("pageSize").getAsInt() : 10;
        int from = body.has("lastId") ? 0 : (Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject j = rows.get(i).deepCopy();
            j.addProperty("title", j.has("description") ? j.get("description").getAsString() : "");
            j.addProperty("time", j.get("createTime").getAsString());
            j.addProperty("icon", j.has("icon") ? j.get("icon").getAsString() : "");
            data.add(j);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalPage", (rows.size() + size - 1) / size);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("pageInfo", pageInfo);
        return Reply.ok(reply);
    }

    /** Whether a grab (its type; red envelopes are type 5) or a submit (its order) is a paid task's. */
    public static boolean owns(Store store, Request r) {
        JsonObject b = r.body();
        if (!b.has("taskOrderId")) return !b.has("type") || b.get("type").getAsInt() != 5;
        JsonObject o = store.table("dqbhOrders").get(b.get("taskOrderId").getAsLong());
        return o != null && o.get("userId").getAsLong() == r.userId() && b.has("taskId") && o.get("taskId").getAsLong() == b.get("taskId").getAsLong();
    }

    /** A grab (DqbhTaskGetParams) of an open task by a user with no other task running and who has not done it. */
    public static Reply grab(Store store, Request r) {
        long uid = r.userId();
        JsonObject body = r.body();
        JsonObject task = store.table("dqbhTasks").get(body.has("taskId") ? body.get("taskId").getAsLong() : 0);
        if (body.get("userId").getAsLong() != uid) throw Reply.fail(REFUSED, "用户不符");
        if (task == null || task.get("type").getAsInt() != body.get("type").getAsInt()) throw Reply.fail(REFUSED, "任务不存在");
        if (task.get("status").getAsInt() != 1) throw Reply.fail(REFUSED, "任务已下架");
        if (orders(store, uid).stream().anyMatch(o -> status(o) == ONGOING)) throw Reply.fail(REFUSED, "您有进行中的任务");
        int mine = relation(store, uid, task);
        if (mine != 0 && mine != CANCELLED) throw Reply.fail(REFUSED, "您已做过该任务");
        if (left(store, task) <= 0) throw Reply.fail(REFUSED, "任务已抢完");
        JsonObject o = new JsonObject();
        o.addProperty("userId", uid);
        o.addProperty("taskId", task.get("id").getAsLong());
        o.addProperty("type", task.get("type").getAsInt());
        o.addProperty("phone", body.has("phone") ? body.get("phone").getAsString() : "");
        o.addProperty("orderTime", time(System.currentTimeMillis()));
        o.addProperty("deadline", System.currentTimeMillis() + task.get("cancelDuration").getAsLong() * 1000);
        o.addProperty("isResubmit", 0);
        setStatus(o, ONGOING);
        return Reply.ok(store.table("dqbhOrders").insert(o).get("id").getAsInt());
    }

    /** The filled-in form (DqbhTaskSubmitParams) of an order still running. */
    public static Reply submit(Store store, Request r) {
        JsonObject o = order(store, r.userId(), r.body().get("taskOrderId").getAsLong(), r.body().get("taskId").getAsLong());
        if (status(o) != ONGOING) throw Reply.fail(REFUSED, "任务已" + STATUS_NAMES[status(o)]);
        checkForm(store, o, r.body());
        return Reply.ok();
    }

    // ---- operator hooks (tests call them) ----

    /**
     * Operator: publishes a task (entity.DqbhTaskData fields: name, type, commision, num = how many may be done,
     * cancelDuration = seconds to do one, taskNote, passRate, difficultyLevel, incomeTimeStr, externalLinkUrl ...;
     * bee true lists it among the bee tasks) with its detail: taskStatementInfo (HTML), taskSteps [{imageUrl, remark}]
     * and taskFormInfo [{key, keyName, type "text"/"img", title, imgUrl, imgInfo}].
     */
    public static JsonObject publishTask(JsonObject fields) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            JsonObject t = fields.deepCopy();
            if (!t.has("type")) t.addProperty("type", 2);
            t.addProperty("status", 1);
            store.table("dqbhTasks").insert(t);
            JsonArray form = t.has("taskFormInfo") ? t.getAsJsonArray("taskFormInfo") : new JsonArray();
            for (int i = 0; i < form.size(); i++) {
                form.get(i).getAsJsonObject().addProperty("id", i + 1);
                form.get(i).getAsJsonObject().addProperty("sort", i + 1);
                form.get(i).getAsJsonObject().addProperty("taskId", t.get("id").getAsInt());
            }
            return t;
        }
    }

    /** Operator: takes every task off the hall (orders already taken keep their task). */
    public static void closeTasks() {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            for (JsonObject t : store.table("dqbhTasks").all()) t.addProperty("status", 0);
        }
    }

    /** Operator: the audit of a submitted order; a pass credits the task's commission, a failure gives the reason. */
    public static void audit(long orderId, boolean pass, String remark) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            JsonObject o = store.table("dqbhOrders").get(orderId);
            if (o == null || status(o) != SUBMITTED) throw new IllegalStateException("order " + orderId + " is not waiting for audit");
            JsonObject task = store.table("dqbhTasks").get(o.get("taskId").getAsLong());
            setStatus(o, pass ? PASSED : FAILED);
            o.addProperty("remark", remark == null ? "" : remark);
            o.addProperty("auditTime", time(System.currentTimeMillis()));
            if (!pass) return;
            String now = time(System.currentTimeMillis());
            JsonObject j = new JsonObject();
            j.addProperty("userId", o.get("userId").getAsLong());
            j.addProperty("businessType", TASK_INCOME);
            j.addProperty("income", money(new BigDecimal(task.get("commision").getAsString())));
            j.addProperty("incomeType", "income");
            j.addProperty("description", task.get("name").getAsString());
            j.addProperty("icon", task.has("headImgUrl") ? task.get("headImgUrl").getAsString() : "");
            j.addProperty("createTime", now);
            j.addProperty("updateTime", now);
            store.table("walletJournal").insert(j);
        }
    }

    /** The user's orders, oldest first. */
    public static List<JsonObject> ordersOf(long userId) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            return orders(store, userId);
        }
    }

    /** A user joined through an inviter's invitation at the given time (millis); what the invite pages record. */
    public static JsonObject joinTeam(long inviterId, long userId, long at) {
        JsonObject invite = new JsonObject();
        invite.addProperty("inviterId", inviterId);
        invite.addProperty("userId", userId);
        invite.addProperty("createTimeByLong", at);
        return BackendServer.startShared().store.table("invites").insert(invite);
    }

    // ---- helpers ----

    private static long own(Request r) {
        long uid = r.userId();
        if (r.pathLong("userId") != uid) throw Reply.fail(REFUSED, "用户不符");
        return uid;
    }

    private static List<JsonObject> orders(Store store, long userId) {
        return store.table("dqbhOrders").find(o -> o.get("userId").getAsLong() == userId);
    }

    /** The order's status; a running order whose time ran out counts as cancelled (and is marked so). */
    private static int status(JsonObject o) {
        if (o.get("status").getAsInt() == ONGOING && o.get("deadline").getAsLong() <= System.currentTimeMillis()) {
            return CANCELLED;
        }
        return o.get("status").getAsInt();
    }

    private static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("statusName", STATUS_NAMES[status]);
        if (status == SUBMITTED) o.addProperty("commitTime", time(System.currentTimeMillis()));
    }

    /** The user's order of the given id and task, or the request ends. */
    private static JsonObject order(Store store, long userId, long orderId, long taskId) {
        JsonObject o = store.table("dqbhOrders").get(orderId);
        if (o == null || o.get("userId").getAsLong() != userId || o.get("taskId").getAsLong() != taskId) {
            throw Reply.fail(REFUSED, "任务订单不存在");
        }
        return o;
    }

    /** The user's latest order on the task: its status (0 when none). */
    private static int relation(Store store, long userId, JsonObject task) {
        int found = 0;
        for (JsonObject o : orders(store, userId)) {
            if (o.get("taskId").getAsLong() == task.get("id").getAsLong()) found = status(o);
        }
        return found;
    }

    private static List<JsonObject> openTasks(Store store, int type) {
        return store.table("dqbhTasks").find(t -> t.get("type").getAsInt() == type && t.get("status").getAsInt() == 1
                && left(store, t) > 0);
    }

    /** How many more may grab the task: its num less the orders not cancelled. */
    private static int left(Store store, JsonObject task) {
        long taken = store.table("dqbhOrders").find(o -> o.get("taskId").getAsLong() == task.get("id").getAsLong()
                && status(o) != CANCELLED).size();
        return (int) (task.get("num").getAsInt() - taken);
    }

    /** A task as DqbhTaskData: its fields without the detail, num the ones left. */
    private static JsonObject listed(Store store, JsonObject task) {
        JsonObject t = task.deepCopy();
        for (String detail : new String[]{"taskStatementInfo", "taskSteps", "taskFormInfo", "bee"}) t.remove(detail);
        t.addProperty("num", left(store, task));
        return t;
    }

    private static long secondsLeft(JsonObject o) {
        return Math.max(0, (o.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    private static JsonObject ongoingView(Store store, JsonObject o) {
        JsonObject task = listed(store, store.table("dqbhTasks").get(o.get("taskId").getAsLong()));
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "taskId", "userId", "phone", "type", "orderTime", "status", "statusName"}) {
            v.add(key, o.get(key));
        }
        v.add("taskInfo", task);
        v.addProperty("taskName", task.get("name").getAsString());
        v.addProperty("typeName", "任务");
        v.addProperty("duration", secondsLeft(o));
        v.addProperty("commission", new BigDecimal(task.get("commision").getAsString()));
        return v;
    }

    private static JsonObject detail(Store store, JsonObject o, boolean withValues) {
        JsonObject task = store.table("dqbhTasks").get(o.get("taskId").getAsLong());
        JsonObject content = o.has("content") ? JsonParser.parseString(o.get("content").getAsString()).getAsJsonObject() : new JsonObject();
        JsonArray form = new JsonArray();
        for (JsonElement f : task.has("taskFormInfo") ? task.getAsJsonArray("taskFormInfo") : new JsonArray()) {
            JsonObject field = f.getAsJsonObject().deepCopy();
            String key = field.get("key").getAsString();
            if (withValues && content.has(key)) field.addProperty("value", content.get(key).getAsString());
            form.add(field);
        }
        JsonObject d = new JsonObject();
        d.addProperty("taskId", task.get("id").getAsLong());
        d.addProperty("taskOrderId", o.get("id").getAsLong());
        d.addProperty("duration", secondsLeft(o));
        d.addProperty("taskStatementInfo", task.has("taskStatementInfo") ? task.get("taskStatementInfo").getAsString() : "");
        d.add("taskSteps", task.has("taskSteps") ? task.get("taskSteps") : new JsonArray());
        d.add("taskFormInfo", form);
        d.add("taskQuestion", new JsonArray());
        return d;
    }

    /**
     * Checks a submitted form against the task's: every field filled in, pictures uploaded to this server's OSS, a
     * phone field verified by the SMS code sent to it; then the order waits for audit with its content.
     */
    private static void checkForm(Store store, JsonObject o, JsonObject body) {
        JsonObject task = store.table("dqbhTasks").get(o.get("taskId").getAsLong());
        JsonObject content;
        try {
            content = JsonParser.parseString(body.get("content").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Reply.fail(REFUSED, "提交内容有误");
        }
        for (JsonElement f : task.has("taskFormInfo") ? task.getAsJsonArray("taskFormInfo") : new JsonArray()) {
            JsonObject field = f.getAsJsonObject();
            String key = field.get("key").getAsString();
            String value = content.has(key) ? content.get(key).getAsString().trim() : "";
            if (value.isEmpty()) throw Reply.fail(REFUSED, "请填写" + field.get("keyName").getAsString());
            if ("img".equals(field.get("type").getAsString()) && store.table("ossObjects").first(x ->
                    value.endsWith("/" + x.get("path").getAsString())) == null) throw Reply.fail(REFUSED, "截图未上传");
            if ("phone".equals(key)) {
                if (!value.equals(body.has("mobile") ? body.get("mobile").getAsString() : null)) throw Reply.fail(REFUSED, "手机号不符");
                LoginRoutes.checkSmsCode(store, value, body.has("smsCode") ? body.get("smsCode").getAsString() : "");
            }
        }
        o.addProperty("content", content.toString());
        setStatus(o, SUBMITTED);
    }

    private static JsonObject auditView(Store store, JsonObject o) {
        JsonObject task = store.table("dqbhTasks").get(o.get("taskId").getAsLong());
        JsonObject v = new JsonObject();
        for (String key : new String[]{"userId", "phone", "type", "orderTime", "commitTime", "status", "statusName", "isResubmit"}) {
            v.add(key, o.get(key));
        }
        v.addProperty("id", o.get("id").getAsString());
        v.addProperty("taskId", o.get("taskId").getAsString());
        v.addProperty("taskName", task.get("name").getAsString());
        v.addProperty("taskIcon", task.has("headImgUrl") ? task.get("headImgUrl").getAsString() : "");
        v.addProperty("commission", task.get("commision").getAsString());
        v.addProperty("explain", "+" + task.get("commision").getAsString());
        v.addProperty("passRange", task.has("passRate") ? task.get("passRate").getAsString() : "");
        v.addProperty("remark", o.has("remark") ? o.get("remark").getAsString() : "");
        if (o.has("auditTime")) v.add("auditTime", o.get("auditTime"));
        return v;
    }

    private static List<JsonObject> journal(Store store, long userId) {
        return store.table("walletJournal").find(j -> j.get("userId").getAsLong() == userId);
    }

    /** The user's income (of a business type, null: all), in all or today only. */
    private static BigDecimal income(Store store, long userId, String type, boolean todayOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject j : journal(store, userId)) {
            if ((type == null || type.equals(j.get("businessType").getAsString()))
                    && (!todayOnly || j.get("createTime").getAsString().startsWith(today()))) {
                sum = sum.add(new BigDecimal(j.get("income").getAsString()));
            }
        }
        return sum;
    }

    private static BigDecimal balance(Store store, long userId) {
        BigDecimal sum = income(store, userId, null, false);
        for (JsonObject w : store.table("withdrawals").find(w -> w.get("userId").getAsLong() == userId)) {
            if (w.get("processingStatus").getAsInt() != 3) sum = sum.subtract(new BigDecimal(w.get("cash").getAsString()));
        }
        return sum;
    }

    /** The user's team members of a level (1 invited by the user, 2 by those), as invite rows, oldest first. */
    private static List<JsonObject> team(Store store, long userId, int level) {
        List<JsonObject> first = store.table("invites").find(i -> i.get("inviterId").getAsLong() == userId);
        if (level == 1) return first;
        List<Long> ids = first.stream().map(i -> i.get("userId").getAsLong()).collect(Collectors.toList());
        return store.table("invites").find(i -> ids.contains(i.get("inviterId").getAsLong()));
    }

    private static long joined(JsonObject invite) {
        return invite.get("createTimeByLong").getAsLong();
    }

    private static String today() {
        return time(System.currentTimeMillis()).substring(0, 10);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
