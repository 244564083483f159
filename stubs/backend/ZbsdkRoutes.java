// Stand-in for the server of the embedded task SDK (com.yj.zbsdk; its real host can't be had), on the same
// BackendServer under the prefix "zb/" (the app's MyApplication points the setting zbsdk.api.url there). It speaks
// the SDK's own envelope {"code": 200, "msg", "data"} (200 = success). Tasks, ASO/CPA/CPL offers, employers and what
// they answer, notices, follows (made on the web user pages) and the VIP plan are operator data set through the
// static hooks below; everything a user does (sign-ups, hand-ins, appeals, evaluations, messages, orders) comes from
// what the app sent. VIP: orders stay unpaid until a test's own call (markPaid) pays one; a trial needs a share that
// only a test's own call (shared) records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * register mounts each handler on the server under PREFIX. open wraps a handler's result in the
 * code/msg/data envelope and turns a thrown Fail into that envelope with the Fail's code. api also
 * finds the signed-in user from the token that api/sdk/init issues, so that call must come first.
 * All state lives in Store tables named zb…, and a sign-up row moves through numeric statuses: 1
 * signed up, 2 handed in, then 4, 9 or 3 after review, 6 once its deadline has passed when the row
 * is read, and 7, 10, 12 or 13 through appeals. The public static hooks change the same tables the
 * routes read.
 */
public final class ZbsdkRoutes {
    static final String PREFIX = "zb/";
    private static final int PAGE = 10;

    private ZbsdkRoutes() {
    }

    interface Api {
        JsonElement handle(Request r, JsonObject user) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void register(BackendServer server) {
        Store s = server.store;

        // Set-up for a user of the host app: a session token and the SDK's settings for this app.
        open(server, "POST", "api/sdk/init", r -> {
            String uid = param(r, "user_id");
            if (uid == null || uid.isEmpty()) throw new Fail(400, "缺少用户");
            JsonObject user = s.table("zbUsers").first(u -> uid.equals(str(u, "uid")));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", uid);
                newUser(s, user, "用户" + uid);
            }
            user.addProperty("deviceId", param(r, "device_id"));
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject app = config(s);
            JsonObject data = new JsonObject();
            data.add("token", user.get("token"));
            data.addProperty("app_id", str(app, "app_id"));
            data.addProperty("app_title", str(app, "app_title"));
            data.add("check_app", app.get("check_app"));
            data.add("has_service", app.get("has_service"));
            return data;
        });

        // ---- task lists ----
        api(server, "POST", "api/zb/task/list", (r, u) -> paged(r, rows(s, t -> kind(t) == 1 && matches(t, param(r, "keyword")) && left(s, t) > 0)
                .stream().map(t -> listItem(s, t, u)).toArray(), true));
        api(server, "POST", "api/aso/task/list", (r, u) -> paged(r, rows(s, t -> kind(t) == 2 && matches(t, param(r, "keyword")) && left(s, t) > 0)
                .stream().map(t -> listItem(s, t, u)).toArray(), true));
        api(server, "POST", "api/zb/task/mine", (r, u) -> {
            String status = param(r, "status");
            List<JsonObject> mine = s.table("zbUserTasks").find(ut -> ut.get("userId").getAsLong() == id(u)
                    && inTab(expire(ut), status == null ? "-1" : status));
            return paged(r, reversed(mine).stream().map(ut -> myItem(s, ut)).toArray(), true);
        });
        api(server, "GET", "api/home/tabs", (r, u) -> {
            JsonObject home = config(s).getAsJsonObject("home").deepCopy();
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : home.getAsJsonArray("tabs")) {
                JsonObject t = new JsonObject();
                t.add("id", tab.getAsJsonObject().get("id"));
                t.add("name", tab.getAsJsonObject().get("name"));
                tabs.add(t);
            }
            home.add("tabs", tabs);
            return home;
        });
        // A tab's tasks: the kinds the operator put in it (tabs are chosen by their position, 1 to 5).
        api(server, "POST", "api/home/task/list", (r, u) -> {
            int tab = Integer.parseInt(param(r, "tab"));
            JsonArray kinds = null;
            for (JsonElement t : config(s).getAsJsonObject("home").getAsJsonArray("tabs")) {
                if (t.getAsJsonObject().get("id").getAsInt() == tab) kinds = t.getAsJsonObject().getAsJsonArray("kinds");
            }
            JsonArray chosen = kinds == null ? new JsonArray() : kinds;
            return paged(r, rows(s, t -> chosen.contains(t.get("kind")) && left(s, t) > 0).stream().map(t -> listItem(s, t, u)).toArray(), true);
        });
        // The app check before ASO tasks: a device the operator flagged (a risky app found on it) does not pass.
        api(server, "POST", "api/aso/check", (r, u) -> {
            JsonObject flag = s.table("zbFlaggedDevices").first(d -> str(d, "deviceId").equals(str(u, "deviceId")));
            JsonObject data = new JsonObject();
            data.addProperty("pass", flag == null);
            data.addProperty("name", flag == null ? "" : str(flag, "name"));
            return data;
        });
        api(server, "GET", "api/zb/task/red_dot", (r, u) -> {
            List<JsonObject> mine = s.table("zbUserTasks").find(ut -> ut.get("userId").getAsLong() == id(u));
            JsonObject data = new JsonObject();
            data.addProperty("rejected", mine.stream().filter(ut -> inTab(expire(ut), "3")).count());
            data.addProperty("completed", mine.stream().filter(ut -> inTab(ut, "4") && !ut.get("evaluated").getAsBoolean()).count());
            data.addProperty("appeal", s.table("zbAppeals").find(a -> a.get("userId").getAsLong() == id(u) && isOpen(a) && lastFromEmployer(a)).size());
            return data;
        });

        // ---- details ----
        for (String kind : new String[]{"zb", "aso", "cpa", "cpl"}) {
            api(server, "POST", "api/" + kind + "/task/details", (r, u) -> details(s, r, u, kind));
        }

        // ---- what the user does with a task ----
        api(server, "POST", "api/task/apply", (r, u) -> {
            JsonObject task = task(s, param(r, "id"));
            if (s.table("zbUserTasks").first(ut -> ut.get("taskId").getAsLong() == id(task) && ut.get("userId").getAsLong() == id(u)
                    && expire(ut).get("status").getAsInt() == 1) != null) throw new Fail(400, "您已报名该任务");
            if (left(s, task) <= 0) throw new Fail(400, "任务已抢完");
            long now = System.currentTimeMillis();
            JsonObject ut = new JsonObject();
            ut.addProperty("userId", id(u));
            ut.add("taskId", task.get("id"));
            ut.add("kind", task.get("kind"));
            ut.addProperty("status", 1);
            ut.addProperty("created", now);
            ut.addProperty("deadline", now + task.get("minutes").getAsLong() * 60_000);
            ut.addProperty("amount", isVip(u) ? str(task, "vip_price") : str(task, "price"));
            ut.addProperty("commits", 0);
            ut.add("content", new JsonArray());
            ut.add("history", new JsonArray());
            ut.addProperty("evaluated", false);
            ut.addProperty("device_no", str(u, "deviceId"));
            s.table("zbUserTasks").insert(ut);
            history(ut, "报名任务");
            return new JsonObject();
        });
        // A hand-in: a reward task sends user_task_id and its content, an ASO task its task id (the store search done).
        api(server, "POST", "api/task/submit", (r, u) -> {
            JsonObject ut;
            String content = param(r, "content");
            if (param(r, "user_task_id") != null) {
                ut = myTask(s, u, param(r, "user_task_id"));
                if (content == null || content.trim().isEmpty()) throw new Fail(400, "请填写提交内容");
            } else {
                JsonObject task = task(s, param(r, "id"));
                ut = s.table("zbUserTasks").first(t -> t.get("taskId").getAsLong() == id(task) && t.get("userId").getAsLong() == id(u)
                        && expire(t).get("status").getAsInt() == 1);
                if (ut == null) throw new Fail(400, "请先报名任务");
                content = "已按关键词“" + str(task, "keyword") + "”搜索下载";
            }
            int status = expire(ut).get("status").getAsInt();
            if (status != 1 && !(status == 9 && ut.get("commits").getAsInt() <= 2)) throw new Fail(400, "该任务不能提交");
            ut.addProperty("status", 2);
            ut.addProperty("commits", ut.get("commits").getAsInt() + 1);
            ut.addProperty("lastCommit", System.currentTimeMillis());
            JsonArray sent = new JsonArray();
            JsonObject text = new JsonObject();
            text.addProperty("id", 2);
            text.addProperty("content", content);
            sent.add(text);
            ut.add("content", sent);
            history(ut, "提交任务：" + content);
            JsonObject data = new JsonObject();
            data.addProperty("time", System.currentTimeMillis() / 1000 + 24 * 3600);
            return data;
        });
        // The task the user is doing now (of a kind, 0 = any) and the seconds left to hand it in.
        api(server, "POST", "api/zb/task/new", (r, u) -> {
            int kind = Integer.parseInt(param(r, "kind"));
            JsonObject ut = s.table("zbUserTasks").first(t -> t.get("userId").getAsLong() == id(u) && expire(t).get("status").getAsInt() == 1
                    && (kind == 0 || t.get("kind").getAsInt() == kind));
            JsonObject data = new JsonObject();
            data.addProperty("has", ut != null);
            if (ut != null) {
                JsonObject task = s.table("zbTasks").get(ut.get("taskId").getAsLong());
                data.addProperty("count_down", (ut.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000);
                data.addProperty("task_id", str(task, "id"));
                data.add("price", ut.get("amount"));
                data.add("is_coin", task.get("is_coin"));
            }
            return data;
        });
        api(server, "GET", "api/zb/task/cancel/{id}", (r, u) -> {
            JsonObject ut = myTask(s, u, r.pathParam("id"));
            if (expire(ut).get("status").getAsInt() != 1) throw new Fail(400, "该任务不能放弃");
            s.table("zbUserTasks").remove(id(ut));
            return new JsonObject();
        });
        api(server, "POST", "api/zb/task/evaluate", (r, u) -> {
            JsonObject body = r.body();
            JsonObject ut = myTask(s, u, str(body, "user_task_id"));
            if (!inTab(ut, "4")) throw new Fail(400, "任务完成后才能评价");
            if (ut.get("evaluated").getAsBoolean()) throw new Fail(400, "您已评价过该任务");
            JsonObject e = new JsonObject();
            e.add("taskId", ut.get("taskId"));
            e.addProperty("userId", id(u));
            e.addProperty("content", str(body, "content"));
            e.addProperty("star", body.get("star").getAsInt());
            e.addProperty("created_at", time(System.currentTimeMillis()));
            s.table("zbEvaluations").insert(e);
            ut.addProperty("evaluated", true);
            return new JsonObject();
        });
        // The evaluations of a task (the SDK posts to the base address plus the task id).
        api(server, "POST", "{taskId}", (r, u) -> {
            long taskId = Long.parseLong(r.pathParam("taskId"));
            List<JsonObject> all = reversed(s.table("zbEvaluations").find(e -> e.get("taskId").getAsLong() == taskId));
            return paged(r, all.stream().map(e -> {
                JsonObject c = e.deepCopy();
                c.add("user", person(s.table("zbUsers").get(e.get("userId").getAsLong())));
                return c;
            }).toArray(), true);
        });
        api(server, "GET", "api/zb/task/reject/{id}", (r, u) -> {
            JsonObject ut = myTask(s, u, r.pathParam("id"));
            JsonObject task = s.table("zbTasks").get(ut.get("taskId").getAsLong());
            JsonObject employer = s.table("zbUsers").get(task.get("employerId").getAsLong());
            JsonObject d = new JsonObject();
            d.addProperty("user_task_id", str(ut, "id"));
            d.addProperty("task_id", str(task, "task_no"));
            d.add("task_title", task.get("title"));
            d.add("task_type_name", task.get("type_name"));
            d.add("task_app_name", task.get("app_name"));
            d.add("user_amount", ut.get("amount"));
            d.add("is_coin", task.get("is_coin"));
            d.add("status", ut.get("status"));
            d.add("commit_count", ut.get("commits"));
            d.addProperty("doing", s.table("zbAppeals").first(a -> a.get("userTaskId").getAsLong() == id(ut) && isOpen(a)) != null);
            d.addProperty("last_commit_time", ut.has("lastCommit") ? time(ut.get("lastCommit").getAsLong()) : "");
            d.add("user_name", u.get("name"));
            d.add("user_head_img", u.get("head_img"));
            d.add("employ_id", employer.get("uid"));
            d.add("employ_name", employer.get("name"));
            d.add("employ_head_img", employer.get("head_img"));
            d.add("history", ut.get("history"));
            d.add("user_commit_content", ut.get("content"));
            return d;
        });

        // ---- appeals against a rejection ----
        api(server, "POST", "api/zb/appeal/submit", (r, u) -> {
            JsonObject body = r.body();
            JsonObject ut = myTask(s, u, str(body, "user_task_id"));
            int status = ut.get("status").getAsInt();
            if (status != 3 && status != 9) throw new Fail(400, "只有未通过的任务可以申诉");
            if (s.table("zbAppeals").first(a -> a.get("userTaskId").getAsLong() == id(ut) && isOpen(a)) != null) throw new Fail(400, "该任务已在申诉中");
            String reason = str(body, "reason");
            if (reason.trim().isEmpty()) throw new Fail(400, "请填写申诉理由");
            JsonObject a = new JsonObject();
            a.addProperty("userId", id(u));
            a.addProperty("userTaskId", id(ut));
            a.addProperty("state", "open");
            a.addProperty("created_at", time(System.currentTimeMillis()));
            a.add("messages", new JsonArray());
            s.table("zbAppeals").insert(a);
            appealMessage(a, 1, str(u, "head_img"), reason);
            history(ut, "发起申诉：" + reason);
            return new JsonObject();
        });
        api(server, "POST", "api/zb/appeal/review", (r, u) -> {
            JsonObject body = r.body();
            JsonObject a = appeal(s, u, str(body, "appeal_id"));
            if (!isOpen(a)) throw new Fail(400, "申诉已结束");
            appealMessage(a, 1, str(u, "head_img"), str(body, "content"));
            return new JsonObject();
        });
        api(server, "GET", "api/zb/appeal/history/{id}", (r, u) -> {
            JsonObject ut = myTask(s, u, r.pathParam("id"));
            List<JsonObject> all = s.table("zbAppeals").find(a -> a.get("userTaskId").getAsLong() == id(ut));
            JsonObject data = new JsonObject();
            data.addProperty("appeal_id", all.isEmpty() ? "" : str(all.get(all.size() - 1), "id"));
            data.add("history", all.isEmpty() ? new JsonArray() : all.get(all.size() - 1).get("messages"));
            return data;
        });
        api(server, "POST", "api/zb/appeal/revoke/{id}", (r, u) -> endAppeal(s, appeal(s, u, r.pathParam("id")), "revoked", 10, "撤销申诉"));
        api(server, "POST", "api/zb/appeal/apply/{id}", (r, u) -> {
            JsonObject a = appeal(s, u, r.pathParam("id"));
            if (!"open".equals(str(a, "state"))) throw new Fail(400, "申诉已结束或平台已介入");
            a.addProperty("state", "platform");
            JsonObject ut = s.table("zbUserTasks").get(a.get("userTaskId").getAsLong());
            ut.addProperty("status", 12);
            history(ut, "申请平台介入");
            return new JsonObject();
        });
        // The appeal list keeps its paging next to the envelope's code (not in data).
        open(server, "POST", "api/zb/appeal/list", r -> {
            JsonObject u = user(s, r);
            String no = param(r, "task_no") == null ? "" : param(r, "task_no");
            List<JsonObject> all = reversed(s.table("zbAppeals").find(a -> a.get("userId").getAsLong() == id(u)));
            List<Object> items = new ArrayList<>();
            for (JsonObject a : all) {
                JsonObject ut = s.table("zbUserTasks").get(a.get("userTaskId").getAsLong());
                JsonObject task = s.table("zbTasks").get(ut.get("taskId").getAsLong());
                if (!str(task, "task_no").contains(no)) continue;
                JsonObject item = new JsonObject();
                item.add("id", a.get("id"));
                item.add("user_task_id", ut.get("id"));
                item.add("task_no", task.get("task_no"));
                item.add("title", task.get("title"));
                item.addProperty("status_name", statusName(ut.get("status").getAsInt()));
                item.add("created_at", a.get("created_at"));
                JsonObject type = new JsonObject();
                type.add("name", task.get("type_name"));
                item.add("task_task_type", type);
                items.add(item);
            }
            return paged(r, items.toArray(), false);
        });

        // ---- VIP: the plan, unpaid orders, the trial for a share ----
        api(server, "GET", "api/vip/info", (r, u) -> {
            long now = System.currentTimeMillis();
            JsonObject d = new JsonObject();
            d.add("id", u.get("uid"));
            d.add("name", u.get("name"));
            d.add("head_img", u.get("head_img"));
            d.addProperty("is_vip", isVip(u) ? "1" : "0");
            JsonObject plan = config(s).getAsJsonObject("vip");
            d.addProperty("can_buy", plan.has("id"));
            JsonObject has = new JsonObject();
            long until = Math.max(u.get("vipUntil").getAsLong(), u.get("trialUntil").getAsLong());
            has.addProperty("expire_time", until > 0 ? time(until) : "");
            d.add("has_vip_info", has);
            d.add("vip_rule", plan);
            JsonObject trial = new JsonObject();
            long trialUntil = u.get("trialUntil").getAsLong();
            trial.addProperty("type", trialUntil == 0 ? 0 : trialUntil > now ? 1 : 2);
            trial.addProperty("expire_time", trialUntil > now ? (trialUntil - now) / 1000 : 0);
            d.add("try_vip", trial);
            return d;
        });
        api(server, "POST", "api/vip/claim", (r, u) -> {
            if (u.get("trialUntil").getAsLong() != 0) throw new Fail(400, "体验会员已领取过");
            if (!u.has("shared")) throw new Fail(400, "请先分享给好友");
            u.addProperty("trialUntil", System.currentTimeMillis() + 24 * 3600_000L);
            JsonObject d = new JsonObject();
            d.addProperty("expire_time", 24 * 3600);
            return d;
        });
        api(server, "POST", "api/vip/order", (r, u) -> {
            JsonObject plan = config(s).getAsJsonObject("vip");
            if (!plan.has("id") || !str(plan, "id").equals(param(r, "vip_id"))) throw new Fail(400, "会员套餐不存在");
            JsonObject order = new JsonObject();
            order.addProperty("order_no", "ZBV" + System.nanoTime());
            order.addProperty("userId", id(u));
            order.add("vip_id", plan.get("id"));
            order.add("amount", plan.get("real_price"));
            order.addProperty("type", param(r, "type"));
            order.addProperty("paid", false);
            s.table("zbVipOrders").insert(order);
            JsonObject d = new JsonObject();
            d.add("order_no", order.get("order_no"));
            d.add("amount", order.get("amount"));
            d.addProperty("expire_time", time(Math.max(System.currentTimeMillis(), u.get("vipUntil").getAsLong()) + 30L * 24 * 3600_000));
            return d;
        });

        // ---- people and messages ----
        open(server, "POST", "api/user/attention", r -> follows(s, user(s, r), r, true));
        open(server, "POST", "api/user/fans", r -> follows(s, user(s, r), r, false));
        open(server, "POST", "api/message/notice", r -> {
            user(s, r);
            return paged(r, reversed(s.table("zbNotices").all()).toArray(), false);
        });
        open(server, "POST", "api/message/system", r -> {
            JsonObject u = user(s, r);
            return paged(r, reversed(s.table("zbSystemMessages").find(m -> m.get("userId").getAsLong() == id(u))).toArray(), false);
        });
        api(server, "POST", "api/message/history", (r, u) -> {
            JsonObject other = person(s, param(r, "user_id"));
            long before = "1".equals(param(r, "is_first")) ? Long.MAX_VALUE : Long.parseLong(param(r, "message_id"));
            List<JsonObject> talk = s.table("zbMessages").find(m -> between(m, u, other) && id(m) < before);
            List<JsonObject> shown = talk.subList(Math.max(0, talk.size() - 20), talk.size());
            JsonObject data = new JsonObject();
            data.addProperty("next_id", talk.size() > 20 ? id(shown.get(0)) : 0);
            JsonArray rows = new JsonArray();
            for (JsonObject m : shown) {
                if (m.get("to").getAsLong() == id(u)) m.addProperty("delivered", true);
                rows.add(message(s, m));
            }
            data.add("rows", rows);
            return data;
        });
        api(server, "POST", "api/message/new", (r, u) -> {
            JsonObject other = person(s, param(r, "user_id"));
            JsonArray rows = new JsonArray();
            for (JsonObject m : s.table("zbMessages").find(m -> m.get("from").getAsLong() == id(other) && m.get("to").getAsLong() == id(u)
                    && !m.get("delivered").getAsBoolean())) {
                m.addProperty("delivered", true);
                rows.add(message(s, m));
            }
            return rows;
        });
        api(server, "POST", "api/message/send", (r, u) -> {
            JsonObject other = person(s, param(r, "user_id"));
            String text = param(r, "message") == null ? "" : param(r, "message");
            String img = param(r, "img") == null ? "" : param(r, "img");
            if (text.trim().isEmpty() && img.isEmpty()) throw new Fail(400, "消息不能为空");
            JsonArray rows = new JsonArray();
            rows.add(message(s, chat(s, u, other, text, img)));
            return rows;
        });
        // Picture uploads (multipart part "file"): kept here and served under the returned Path.
        open(server, "POST", "api/upload", r -> {
            byte[] file = filePart(r);
            if (file == null || file.length == 0) throw new Fail(400, "没有文件");
            JsonObject row = new JsonObject();
            row.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(file));
            s.table("zbUploads").insert(row);
            JsonObject d = new JsonObject();
            d.addProperty("Path", "uploads/" + id(row) + ".jpg");
            return d;
        });
        server.get(PREFIX + "uploads/{name}", r -> {
            JsonObject row = s.table("zbUploads").get(Long.parseLong(r.pathParam("name").replace(".jpg", "")));
            return row == null ? Reply.error(404, "no file").status(404) : Reply.file(java.util.Base64.getDecoder().decode(str(row, "bytes")), "image/jpeg");
        });

        // ---- the SDK's web pages ----
        server.get(PREFIX + "h5/user/{id}", r -> {
            JsonObject p = person(s, r.pathParam("id"));
            return page(str(p, "name"), "<p>关注 " + followList(s, p, true).size() + " · 粉丝 " + followList(s, p, false).size() + "</p>");
        });
        server.get(PREFIX + "h5/rank", r -> {
            StringBuilder list = new StringBuilder("<ol>");
            List<JsonObject> users = s.table("zbUsers").all();
            users.sort((a, b) -> Long.compare(done(s, b), done(s, a)));
            for (JsonObject p : users) if (done(s, p) > 0) list.append("<li>").append(str(p, "name")).append(" 完成 ").append(done(s, p)).append(" 个任务</li>");
            return page("排行榜", list + "</ol>");
        });
        for (String p : new String[]{"contact", "face", "service"}) {
            server.get(PREFIX + "h5/" + p, r -> page(str(config(s), "app_title"), "<p>" + str(config(s), p) + "</p>"));
        }
    }

    // ==== operator hooks (tests call these the way an operator fills the real server) ====

    /** The SDK's settings for this app: its title, whether ASO needs the app check, whether a service entry shows. */
    public static void configure(Store s, String appTitle, boolean checkApp, boolean hasService) {
        JsonObject app = config(s);
        app.addProperty("app_title", appTitle);
        app.addProperty("check_app", checkApp);
        app.addProperty("has_service", hasService);
    }

    /** An employer (task publisher); returns its user id as the SDK shows it. */
    public static String employer(Store s, String name) {
        JsonObject e = newUser(s, new JsonObject(), name);
        e.addProperty("uid", "e" + id(e));
        return str(e, "uid");
    }

    /**
     * Publishes a task of an employer: kind 1 reward (ZB), 2 ASO, 3 CPA, 4 CPL; fields as the SDK shows them (title,
     * type_name, app_name, market_name, keyword, price, vip_price, is_coin, count, minutes, desc, steps [{type "text"|
     * "link"|"qrcode", desc, content}], for CPL also dayBalance, pack_name, download_link, game_info, stages). Returns
     * the task's id.
     */
    public static String publish(Store s, String employerId, int kind, JsonObject fields) {
        JsonObject t = fields.deepCopy();
        t.addProperty("kind", kind);
        t.addProperty("employerId", id(person(s, employerId)));
        for (String[] d : new String[][]{{"type_name", ""}, {"app_name", ""}, {"market_name", ""}, {"keyword", ""}, {"head_img", ""},
                {"duration", "10分钟"}, {"price", "0"}, {"desc", ""}, {"dayBalance", ""}, {"pack_name", ""}, {"download_link", ""}}) {
            if (!t.has(d[0])) t.addProperty(d[0], d[1]);
        }
        if (!t.has("vip_price")) t.add("vip_price", t.get("price"));
        if (!t.has("is_coin")) t.addProperty("is_coin", 0);
        if (!t.has("count")) t.addProperty("count", 10);
        if (!t.has("minutes")) t.addProperty("minutes", 60);
        if (!t.has("steps")) t.add("steps", new JsonArray());
        if (!t.has("stages")) t.add("stages", new JsonArray());
        if (!t.has("game_info")) t.add("game_info", new JsonObject());
        s.table("zbTasks").insert(t);
        t.addProperty("task_no", String.format(Locale.ROOT, "ZB%06d", id(t)));
        return str(t, "id");
    }

    /** The task hall's home: its tabs (in order; each lists the given task kinds) and the two entry icons. */
    public static void home(Store s, String[] tabNames, int[][] tabKinds, String entry1Jump, String entry2Jump) {
        JsonObject home = config(s).getAsJsonObject("home");
        JsonArray tabs = new JsonArray();
        for (int i = 0; i < tabNames.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", i + 1);
            t.addProperty("name", tabNames[i]);
            JsonArray kinds = new JsonArray();
            for (int k : tabKinds[i]) kinds.add(k);
            t.add("kinds", kinds);
            tabs.add(t);
        }
        home.add("tabs", tabs);
        home.getAsJsonObject("entry1").addProperty("jump_id", entry1Jump);
        home.getAsJsonObject("entry2").addProperty("jump_id", entry2Jump);
    }

    /** The device of a host user has a risky app (name) installed: the ASO app check refuses it. */
    public static void flagDevice(Store s, String deviceId, String appName) {
        JsonObject f = new JsonObject();
        f.addProperty("deviceId", deviceId);
        f.addProperty("name", appName);
        s.table("zbFlaggedDevices").insert(f);
    }

    /**
     * The employer's review of a hand-in: passed (status 4), or rejected with the reason: status 9 (may hand in
     * again or appeal) or, after the third hand-in, 3 (may only appeal).
     */
    public static void review(Store s, long userTaskId, boolean pass, String reason) {
        JsonObject ut = s.table("zbUserTasks").get(userTaskId);
        if (ut.get("status").getAsInt() != 2) throw new IllegalStateException("not waiting for review");
        ut.addProperty("status", pass ? 4 : ut.get("commits").getAsInt() >= 3 ? 3 : 9);
        history(ut, pass ? "审核通过" : "审核未通过：" + reason);
        JsonObject task = s.table("zbTasks").get(ut.get("taskId").getAsLong());
        systemMessage(s, ut.get("userId").getAsLong(), pass ? "任务审核通过" : "任务未通过审核",
                "“" + str(task, "title") + "”" + (pass ? "已通过审核，赏金" + str(ut, "amount") + "已到账" : "未通过审核：" + reason));
    }

    /** The employer answers in an appeal. */
    public static void employerAnswers(Store s, long appealId, String text) {
        JsonObject a = s.table("zbAppeals").get(appealId);
        JsonObject ut = s.table("zbUserTasks").get(a.get("userTaskId").getAsLong());
        JsonObject employer = s.table("zbUsers").get(s.table("zbTasks").get(ut.get("taskId").getAsLong()).get("employerId").getAsLong());
        appealMessage(a, 2, str(employer, "head_img"), text);
    }

    /** The platform's decision on an appeal: won (the task counts as done) or lost. */
    public static void decideAppeal(Store s, long appealId, boolean won) {
        endAppeal(s, s.table("zbAppeals").get(appealId), won ? "won" : "lost", won ? 13 : 7, won ? "申诉成功" : "申诉失败");
    }

    /** An employer (or any other user) writes to a host user in the SDK's chat. */
    public static void say(Store s, String fromUid, String toUid, String text) {
        chat(s, person(s, fromUid), person(s, toUid), text, "");
    }

    /** One user follows another (follows are made on the SDK's web user pages). */
    public static void follow(Store s, String followerUid, String followedUid) {
        JsonObject f = new JsonObject();
        f.addProperty("from", id(person(s, followerUid)));
        f.addProperty("to", id(person(s, followedUid)));
        s.table("zbFollows").insert(f);
    }

    /** A notice of the platform to every user. */
    public static void notice(Store s, String title, String content) {
        insertMessage(s, "zbNotices", new JsonObject(), title, content);
    }

    /** The VIP plan on sale (fields of the SDK's vip_rule: id, name, explain, tag, price, real_price, profit_improve). */
    public static void vipPlan(Store s, JsonObject plan) {
        config(s).add("vip", plan.deepCopy());
    }

    /** A test's own call: the order was paid, which makes (or keeps) the user VIP for 30 more days. */
    public static void markPaid(Store s, String orderNo) {
        JsonObject order = s.table("zbVipOrders").first(o -> orderNo.equals(str(o, "order_no")));
        if (order.get("paid").getAsBoolean()) return;
        order.addProperty("paid", true);
        JsonObject u = s.table("zbUsers").get(order.get("userId").getAsLong());
        u.addProperty("vipUntil", Math.max(System.currentTimeMillis(), u.get("vipUntil").getAsLong()) + 30L * 24 * 3600_000);
        systemMessage(s, id(u), "会员开通成功", "会员有效期至" + time(u.get("vipUntil").getAsLong()));
    }

    /** A test's own call: the user shared the app with a friend, which allows the one-day trial. */
    public static void shared(Store s, String uid) {
        person(s, uid).addProperty("shared", true);
    }

    /** The SDK's user rows and their tasks, for tests that check what the app sent. */
    public static JsonObject user(Store s, String uid) {
        return s.table("zbUsers").first(u -> uid.equals(str(u, "uid")));
    }

    public static List<JsonObject> userTasks(Store s, String uid) {
        long id = id(user(s, uid));
        return s.table("zbUserTasks").find(ut -> ut.get("userId").getAsLong() == id);
    }

    // ==== helpers ====

    private static void api(BackendServer server, String method, String path, Api handler) {
        open(server, method, path, r -> handler.handle(r, user(server.store, r)));
    }

    /** Routes a handler; its result becomes the envelope's data, or the whole answer when it has a "code". */
    private static void open(BackendServer server, String method, String path, OpenApi handler) {
        server.route(method, PREFIX + path, r -> {
            JsonObject answer;
            try {
                JsonElement data = handler.handle(r);
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("code")) {
                    answer = data.getAsJsonObject();
                } else {
                    answer = envelope(200, "success");
                    answer.add("data", data);
                }
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage());
            }
            return Reply.file(answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        });
    }

    interface OpenApi {
        JsonElement handle(Request r) throws Exception;
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        return e;
    }

    /** A form field, query parameter or JSON field of the request. */
    static String param(Request r, String name) {
        JsonObject body = r.body();
        if (body.has(name) && !body.get(name).isJsonNull()) return body.get(name).getAsString();
        return r.query(name);
    }

    /** The signed-in SDK user: the token comes as the `authorization` header or, on some lists, as a form field. */
    private static JsonObject user(Store s, Request r) {
        String token = r.header("authorization");
        if (token == null || token.isEmpty()) token = param(r, "authorization");
        String t = token;
        JsonObject u = t == null || t.isEmpty() ? null : s.table("zbUsers").first(x -> t.equals(str(x, "token")));
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** One page of items: in data ({currentPage, totalPage, data}) or, for some lists, next to the code. */
    private static JsonObject paged(Request r, Object[] items, boolean inData) {
        String p = param(r, "page");
        int page = p == null || p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        JsonObject result = inData ? new JsonObject() : envelope(200, "success");
        result.addProperty("currentPage", page);
        result.addProperty("totalPage", Math.max(1, (items.length + PAGE - 1) / PAGE));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(items.length, page * PAGE); i++) list.add(Request.GSON.toJsonTree(items[i]));
        result.add("data", list);
        return result;
    }

    private static JsonObject config(Store s) {
        JsonObject c = s.table("zbConfig").get(1);
        if (c == null) {
            JsonObject app = new JsonObject();
            app.addProperty("app_id", "cashbook");
            app.addProperty("app_title", "");
            app.addProperty("check_app", false);
            app.addProperty("has_service", false);
            JsonObject home = new JsonObject();
            home.add("tabs", new JsonArray());
            home.add("entry1", entry());
            home.add("entry2", entry());
            home.addProperty("priority", 1);
            app.add("home", home);
            app.add("vip", new JsonObject());
            app.addProperty("id", 1);
            c = s.table("zbConfig").insert(app);
        }
        return c;
    }

    private static JsonObject entry() {
        JsonObject e = new JsonObject();
        e.addProperty("img", "");
        e.addProperty("jump_id", "0");
        return e;
    }

    private static List<JsonObject> rows(Store s, Predicate<JsonObject> test) {
        return reversed(s.table("zbTasks").find(test));
    }

    private static List<JsonObject> reversed(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    private static boolean matches(JsonObject task, String keyword) {
        return keyword == null || keyword.isEmpty() || str(task, "title").contains(keyword) || str(task, "app_name").contains(keyword);
    }

    private static int kind(JsonObject task) {
        return task.get("kind").getAsInt();
    }

    /** Places left: the count less the sign-ups that were not given up or timed out. */
    private static long left(Store s, JsonObject task) {
        return task.get("count").getAsInt() - s.table("zbUserTasks").find(ut -> ut.get("taskId").getAsLong() == id(task)
                && expire(ut).get("status").getAsInt() != 6).size();
    }

    private static JsonObject task(Store s, String id) {
        JsonObject t = id == null ? null : s.table("zbTasks").get(Long.parseLong(id));
        if (t == null) throw new Fail(404, "该任务已失效");
        return t;
    }

    private static JsonObject myTask(Store s, JsonObject u, String id) {
        JsonObject ut = id == null || id.isEmpty() ? null : s.table("zbUserTasks").get(Long.parseLong(id));
        if (ut == null || ut.get("userId").getAsLong() != id(u)) throw new Fail(404, "没有这个任务");
        return expire(ut);
    }

    /** A sign-up not handed in in time ends (status 6). */
    private static JsonObject expire(JsonObject ut) {
        if (ut.get("status").getAsInt() == 1 && ut.get("deadline").getAsLong() < System.currentTimeMillis()) ut.addProperty("status", 6);
        return ut;
    }

    /** The received-tasks tabs: -1 all, 1 to hand in, 2 in review, 3 not passed (appeals included), 4 done. */
    private static boolean inTab(JsonObject ut, String tab) {
        int st = ut.get("status").getAsInt();
        switch (tab) {
            case "1": return st == 1;
            case "2": return st == 2;
            case "3": return st == 3 || st == 9 || st == 7 || st == 10 || st == 12;
            case "4": return st == 4 || st == 13;
            default: return true;
        }
    }

    private static String statusName(int status) {
        switch (status) {
            case 1: return "待提交";
            case 2: return "审核中";
            case 3: case 9: return "未通过";
            case 4: return "已完成";
            case 6: return "已超时";
            case 7: return "申诉失败";
            case 10: return "已撤销申诉";
            case 12: return "平台介入中";
            case 13: return "申诉成功";
            default: return "";
        }
    }

    private static boolean isVip(JsonObject u) {
        long now = System.currentTimeMillis();
        return u.get("vipUntil").getAsLong() > now || u.get("trialUntil").getAsLong() > now;
    }

    private static JsonObject listItem(Store s, JsonObject t, JsonObject u) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(t, "id"));
        item.add("type", t.get("kind"));
        for (String f : new String[]{"title", "type_name", "app_name", "market_name", "head_img", "duration", "price", "vip_price", "is_coin"}) {
            item.add(f, t.get(f));
        }
        item.addProperty("icon", str(t, "head_img"));
        item.addProperty("balance_count", String.valueOf(left(s, t)));
        item.addProperty("is_doing", s.table("zbUserTasks").first(ut -> ut.get("taskId").getAsLong() == id(t)
                && ut.get("userId").getAsLong() == id(u) && expire(ut).get("status").getAsInt() == 1) != null);
        item.addProperty("employer_is_vip", isVip(s.table("zbUsers").get(t.get("employerId").getAsLong())));
        return item;
    }

    private static JsonObject myItem(Store s, JsonObject ut) {
        JsonObject t = s.table("zbTasks").get(ut.get("taskId").getAsLong());
        JsonObject item = new JsonObject();
        item.addProperty("id", str(ut, "id"));
        item.addProperty("task_id", str(t, "id"));
        item.addProperty("task_kind", str(t, "kind"));
        item.add("task_type_name", t.get("type_name"));
        item.add("head_img", t.get("head_img"));
        item.add("user_amount", ut.get("amount"));
        item.addProperty("is_coin", str(t, "is_coin"));
        item.add("status", ut.get("status"));
        item.addProperty("status_name", statusName(ut.get("status").getAsInt()));
        JsonObject task = new JsonObject();
        task.add("title", t.get("title"));
        task.add("app_name", t.get("app_name"));
        task.add("task_no", t.get("task_no"));
        item.add("task", task);
        return item;
    }

    /** A task's details for the user: by task id from the hall (order_type 0), by sign-up id from the user's list (1). */
    private static JsonElement details(Store s, Request r, JsonObject u, String kind) {
        JsonObject ut = null;
        JsonObject t;
        if ("1".equals(param(r, "order_type"))) {
            ut = myTask(s, u, param(r, "id"));
            t = s.table("zbTasks").get(ut.get("taskId").getAsLong());
        } else {
            t = task(s, param(r, "id"));
            List<JsonObject> mine = s.table("zbUserTasks").find(x -> x.get("taskId").getAsLong() == id(t) && x.get("userId").getAsLong() == id(u)
                    && expire(x).get("status").getAsInt() != 6);
            if (!mine.isEmpty()) ut = mine.get(mine.size() - 1);
        }
        int status = ut == null ? 0 : ut.get("status").getAsInt();
        JsonObject d = new JsonObject();
        for (String f : new String[]{"title", "app_name", "market_name", "keyword", "head_img", "desc", "price", "vip_price", "is_coin", "task_no", "steps"}) {
            d.add(f, t.get(f));
        }
        d.addProperty("id", str(t, "id"));
        d.add("no_vip_price", t.get("price"));
        d.addProperty("is_vip", isVip(u) ? 1 : 0);
        d.addProperty("balance_count", String.valueOf(left(s, t)));
        d.addProperty("complete_count", String.valueOf(s.table("zbUserTasks").find(x -> x.get("taskId").getAsLong() == id(t) && inTab(x, "4")).size()));
        d.addProperty("task_type_id", str(t, "kind"));
        d.addProperty("user_task_id", ut == null ? "" : str(ut, "id"));
        d.add("user_amount", ut == null ? t.get("price") : ut.get("amount"));
        d.addProperty("status", status);
        d.addProperty("count_down", status == 1 ? (ut.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0);
        if ("aso".equals(kind)) {
            d.add("task_type_info", t.get("type_name"));
        } else {
            JsonObject type = new JsonObject();
            type.add("name", t.get("type_name"));
            d.add("task_type_info", type);
        }
        if ("cpl".equals(kind)) {
            d.addProperty("icon", str(t, "head_img"));
            d.add("dayBalance", t.get("dayBalance"));
            d.addProperty("has_get", status == 4 ? str(ut, "amount") : "0");
            d.addProperty("amount", "0");
            d.addProperty("device_no", ut == null ? "" : str(ut, "device_no"));
            d.addProperty("status", status == 0 ? 0 : status == 6 ? 2 : status == 4 ? 3 : 1);
            d.add("download_link", t.get("download_link"));
            d.add("pack_name", t.get("pack_name"));
            d.add("game_info", t.get("game_info"));
            d.add("steps", t.get("stages"));
            JsonArray info = new JsonArray();
            if (ut != null) {
                info.add(pair("报名时间", time(ut.get("created").getAsLong())));
                info.add(pair("设备号", str(ut, "device_no")));
            }
            d.add("user_info", info);
        }
        return d;
    }

    private static JsonObject pair(String name, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("value", value);
        return p;
    }

    private static void history(JsonObject ut, String content) {
        JsonObject h = new JsonObject();
        h.addProperty("content", content);
        h.addProperty("created_at", time(System.currentTimeMillis()));
        ut.getAsJsonArray("history").add(h);
    }

    private static JsonObject appeal(Store s, JsonObject u, String id) {
        JsonObject a = id == null || id.isEmpty() ? null : s.table("zbAppeals").get(Long.parseLong(id));
        if (a == null || a.get("userId").getAsLong() != id(u)) throw new Fail(404, "没有这个申诉");
        return a;
    }

    private static boolean isOpen(JsonObject appeal) {
        return "open".equals(str(appeal, "state")) || "platform".equals(str(appeal, "state"));
    }

    private static boolean lastFromEmployer(JsonObject appeal) {
        JsonArray m = appeal.getAsJsonArray("messages");
        return m.size() > 0 && m.get(m.size() - 1).getAsJsonObject().get("user_type").getAsInt() == 2;
    }

    private static void appealMessage(JsonObject appeal, int userType, String head, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("user_type", userType);
        m.addProperty("head_img", head);
        m.addProperty("content", content);
        m.addProperty("created_at", time(System.currentTimeMillis()));
        m.add("img", new JsonArray());
        appeal.getAsJsonArray("messages").add(m);
    }

    private static JsonObject endAppeal(Store s, JsonObject a, String state, int status, String what) {
        if (!isOpen(a)) throw new Fail(400, "申诉已结束");
        a.addProperty("state", state);
        JsonObject ut = s.table("zbUserTasks").get(a.get("userTaskId").getAsLong());
        ut.addProperty("status", status);
        history(ut, what);
        return new JsonObject();
    }

    private static void systemMessage(Store s, long userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        insertMessage(s, "zbSystemMessages", m, title, content);
    }

    /** Adds title, content and the time now to a message row, stores it and gives it its id as a string too. */
    private static void insertMessage(Store s, String table, JsonObject m, String title, String content) {
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("created_at", time(System.currentTimeMillis()));
        s.table(table).insert(m);
        m.addProperty("id", str(m, "id"));
    }

    /** Stores a new SDK user row (its fields so far, then name, no picture, no VIP, no trial). */
    private static JsonObject newUser(Store s, JsonObject u, String name) {
        u.addProperty("name", name);
        u.addProperty("head_img", "");
        u.addProperty("vipUntil", 0L);
        u.addProperty("trialUntil", 0L);
        return s.table("zbUsers").insert(u);
    }

    private static JsonObject person(Store s, String uid) {
        JsonObject p = uid == null ? null : s.table("zbUsers").first(u -> uid.equals(str(u, "uid")));
        if (p == null) throw new Fail(404, "没有这个用户");
        return p;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        p.add("id", u.get("uid"));
        p.add("name", u.get("name"));
        p.add("head_img", u.get("head_img"));
        return p;
    }

    private static List<JsonObject> followList(Store s, JsonObject u, boolean following) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.table("zbFollows").find(f -> f.get(following ? "from" : "to").getAsLong() == id(u))) {
            out.add(s.table("zbUsers").get(f.get(following ? "to" : "from").getAsLong()));
        }
        return out;
    }

    private static JsonObject follows(Store s, JsonObject u, Request r, boolean following) {
        return paged(r, reversed(followList(s, u, following)).stream().map(ZbsdkRoutes::person).toArray(), false);
    }

    private static long done(Store s, JsonObject u) {
        return s.table("zbUserTasks").find(ut -> ut.get("userId").getAsLong() == id(u) && inTab(ut, "4")).size();
    }

    private static boolean between(JsonObject m, JsonObject a, JsonObject b) {
        long from = m.get("from").getAsLong();
        long to = m.get("to").getAsLong();
        return from == id(a) && to == id(b) || from == id(b) && to == id(a);
    }

    private static JsonObject chat(Store s, JsonObject from, JsonObject to, String text, String img) {
        JsonObject m = new JsonObject();
        m.addProperty("from", id(from));
        m.addProperty("to", id(to));
        m.addProperty("message", text);
        m.addProperty("img", img);
        m.addProperty("created_at", time(System.currentTimeMillis()));
        m.addProperty("delivered", false);
        return s.table("zbMessages").insert(m);
    }

    private static JsonObject message(Store s, JsonObject m) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(m, "id"));
        row.add("message", m.get("message"));
        row.add("img", m.get("img"));
        row.add("created_at", m.get("created_at"));
        row.add("user", person(s.table("zbUsers").get(m.get("from").getAsLong())));
        return row;
    }

    private static byte[] filePart(Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        if (!type.contains("boundary=")) return null;
        byte[] boundary = ("--" + type.replaceFirst(".*boundary=", "").replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(b))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static String str(JsonObject row, String name) {
        JsonElement e = row == null ? null : row.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
