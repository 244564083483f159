// Stand-in for the app's backend server: platform accounts (the user's accounts on a brush platform) and task
// accounts with their task types (SettingPlatformAccount*, SettingTaskAccount*, SettingTaskTypeActivity and the
// pickers PlatformAccountActivity, TaskAccountActivity). Rows live in "platformAccounts" (entity.PlatformAccountItem
// fields) and "taskAccounts" (entity.TaskAccountEntity fields) with the owner's userId; deleting marks a row
// isDelete 1 with its deleteTime, which the recycle bin lists and restores. Phone numbers bound to third-party
// brush platforms (CommonBrushBind*Activity) are rows of "phoneBindings" (phone, brush book, platform code); the
// platforms that can be bound are operator data (addBindPlatform), the SMS code is the login area's.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class AccountRoutes {
    /** An account name taken on the same platform / of the same task type. */
    static final int NAME_TAKEN = 410011;
    /** The task types the server knows (code, name), as TaskTypeEntity. */
    private static final String[][] TASK_TYPES = {{"DF", "垫付任务"}, {"LL", "浏览任务"}, {"PJ", "评价任务"}, {"GZ", "关注任务"}};

    private AccountRoutes() {}

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- platform accounts ----
        server.get("cb/api/platform/v1/account", r -> {
            String platform = r.query("platformCode");
            return Reply.ok(live(store, "platformAccounts", r.userId(), a -> platform == null || platform.equals(str(a, "platformCode"))));
        });

        // PlatformAccountParams: a new account on a platform of the user's.
        server.post("cb/api/platform/v1/account", r -> {
            long userId = r.userId();
            String platform = str(r.body(), "platformCode");
            String account = name(r.body());
            JsonObject category = CategoryRoutes.rows(store, userId, c -> c.get("code").getAsString().equals(platform)).stream()
                    .findFirst().orElseThrow(() -> Reply.fail(Reply.PARAM_INVALID, "平台不存在"));
            taken(store, "platformAccounts", userId, "platformCode", platform, account, null);
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("platformCode", platform);
            a.addProperty("platformName", str(category, "name"));
            a.addProperty("account", account);
            a.addProperty("sort", live(store, "platformAccounts", userId, x -> true).size());
            a.addProperty("isDelete", 0);
            return Reply.ok(store.table("platformAccounts").insert(a));
        });

        // PlatformAccountModParams: a new name (answered with the account).
        edits(server, "cb/api/platform/v1/account", "platformAccounts", "platformCode", true);

        // ---- phone numbers bound to brush platforms ----
        // BindMobileInfo: each bound phone with its book and how many platforms.
        server.get("cb/api/user/v1/bind/third/account/list", r -> {
            long userId = r.userId();
            java.util.Map<String, JsonObject> infos = new java.util.LinkedHashMap<>();
            for (JsonObject b : bindings(store, userId, null, null)) {
                JsonObject info = infos.computeIfAbsent(str(b, "platformPhone") + "/" + b.get("cashbookId"), k -> {
                    JsonObject i = new JsonObject();
                    i.add("platformPhone", b.get("platformPhone"));
                    i.add("cashbookId", b.get("cashbookId"));
                    i.add("cashbookName", store.table("cashbooks").get(b.get("cashbookId").getAsLong()).get("name"));
                    i.addProperty("count", 0);
                    return i;
                });
                info.addProperty("count", info.get("count").getAsInt() + 1);
            }
            return Reply.ok(new ArrayList<>(infos.values()));
        });

        // BindPlatformInfo: every platform that can be bound, isBind 1 where this phone and book have it.
        server.get("cb/api/user/v1/bind/third/account/platform", r -> {
            long userId = r.userId();
            String phone = r.query("platformPhone");
            Long book = r.query("cashbookId") == null ? null : r.queryLong("cashbookId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.table("bindPlatforms").all()) {
                JsonObject info = p.deepCopy();
                info.addProperty("platformPhone", phone);
                info.addProperty("isBind", book != null && bindings(store, userId, phone, book).stream()
                        .anyMatch(b -> str(b, "platformCode").equals(str(p, "platformCode"))) ? 1 : 0);
                out.add(info);
            }
            return Reply.ok(out);
        });

        // Form: cashbookId, platformPhone, platformCodes, smsCode (sent to the phone by cb/code/sms).
        server.post("cb/api/user/v1/bind/third/account", r -> {
            long userId = r.userId();
            String phone = str(r.body(), "platformPhone");
            LoginRoutes.checkSmsCode(store, phone, str(r.body(), "smsCode"));
            if (!bindings(store, userId, phone, null).isEmpty()) throw Reply.fail(NAME_TAKEN, "该手机号已绑定");
            bind(store, userId, phone, Long.parseLong(str(r.body(), "cashbookId")), Objects.toString(str(r.body(), "platformCodes"), ""));
            return Reply.ok();
        });

        // Form: oldCashbookId, newCashbookId, platformPhone, platformCodes (none: unbind), smsCode.
        server.put("cb/api/user/v1/rebind/third/account", r -> {
            long userId = r.userId();
            String phone = str(r.body(), "platformPhone");
            LoginRoutes.checkSmsCode(store, phone, str(r.body(), "smsCode"));
            for (JsonObject b : bindings(store, userId, phone, Long.parseLong(str(r.body(), "oldCashbookId")))) {
                store.table("phoneBindings").remove(b.get("id").getAsLong());
            }
            String codes = Objects.toString(str(r.body(), "platformCodes"), "");
            if (!codes.isEmpty()) bind(store, userId, phone, Long.parseLong(str(r.body(), "newCashbookId")), codes);
            return Reply.ok();
        });

        // ---- task accounts and types ----
        server.get("cb/api/v1/task/type", r -> Reply.ok(taskTypes(store, r.userId())));

        server.get("cb/api/task/v1/account", r -> Reply.ok(live(store, "taskAccounts", r.userId(), a -> true)));

        // TaskAccountParams: a new account of a task type.
        server.post("cb/api/task/v1/account", r -> {
            long userId = r.userId();
            String type = str(r.body(), "categoryCode");
            JsonObject taskType = taskTypes(store, userId).stream().filter(t -> str(t, "code").equals(type)).findFirst()
                    .orElseThrow(() -> Reply.fail(Reply.PARAM_INVALID, "任务类型不存在"));
            String account = name(r.body());
            taken(store, "taskAccounts", userId, "categoryCode", type, account, null);
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("categoryCode", type);
            a.addProperty("categoryCodeName", str(taskType, "name"));
            a.addProperty("account", account);
            a.addProperty("state", 1);
            a.addProperty("isDefault", r.body().has("isDefault") ? r.body().get("isDefault").getAsInt() : 0);
            a.addProperty("sort", live(store, "taskAccounts", userId, x -> true).size());
            a.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.addProperty("isDelete", 0);
            return Reply.ok(store.table("taskAccounts").insert(a));
        });

        // TaskAccountModParams: a new name.
        edits(server, "cb/api/task/v1/account", "taskAccounts", "categoryCode", false);

        // The account a new record of this task type starts with: the default one, else the first; none: no id.
        server.post("cb/api/v1/task/account", r -> {
            List<JsonObject> of = live(store, "taskAccounts", r.userId(), a -> Objects.equals(r.query("taskType"), str(a, "categoryCode")));
            of.sort(Comparator.comparingInt(a -> -a.get("isDefault").getAsInt()));
            return Reply.ok(of.isEmpty() ? new JsonObject() : of.get(0));
        });
    }

    /**
     * The routes that rename (a new name, unique in its group: the groupKey field), delete and sort (the accounts in
     * their new order, each with its sort value) the user's accounts of a table.
     */
    private static void edits(BackendServer server, String path, String table, String groupKey, boolean answerAccount) {
        Store store = server.store;
        server.put(path, r -> {
            long userId = r.userId();
            JsonObject a = owned(store, table, userId, r.body().get("id").getAsLong());
            String account = name(r.body());
            taken(store, table, userId, groupKey, str(a, groupKey), account, a);
            a.addProperty("account", account);
            return answerAccount ? Reply.ok(a) : Reply.ok();
        });
        server.delete(path, r -> {
            markDeleted(owned(store, table, r.userId(), r.queryLong("id", 0)));
            return Reply.ok();
        });
        server.put(path + "/sort", r -> {
            sort(store, table, r.userId(), r);
            return Reply.ok();
        });
    }

    /** Operator hook: a third-party platform that phone numbers can be bound to. */
    public static JsonObject addBindPlatform(Store store, String code, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("platformCode", code);
        p.addProperty("platformCodeName", name);
        return store.table("bindPlatforms").insert(p);
    }

    /** Binds the phone's platforms (form field platformCodes, comma separated) to the user's brush book. */
    private static void bind(Store store, long userId, String phone, long bookId, String codes) {
        JsonObject book = store.table("cashbooks").get(bookId);
        if (book == null || book.get("userId").getAsLong() != userId || !"WZZB".equals(str(book, "typeCode"))) {
            throw Reply.fail(Reply.PARAM_INVALID, "请选择绑定的账本");
        }
        for (String code : codes.split(",")) {
            if (code.isEmpty()) continue;
            JsonObject b = new JsonObject();
            b.addProperty("userId", userId);
            b.addProperty("platformPhone", phone);
            b.addProperty("cashbookId", bookId);
            b.addProperty("platformCode", code);
            store.table("phoneBindings").insert(b);
        }
    }

    private static List<JsonObject> bindings(Store store, long userId, String phone, Long bookId) {
        return store.table("phoneBindings").find(b -> b.get("userId").getAsLong() == userId
                && (phone == null || phone.equals(str(b, "platformPhone")))
                && (bookId == null || b.get("cashbookId").getAsLong() == bookId));
    }

    /** The user's task types (TaskTypeEntity rows in "taskTypes"); a user's first call gives them the server's set. */
    public static List<JsonObject> taskTypes(Store store, long userId) {
        Store.Table table = store.table("taskTypes");
        if (table.first(t -> t.get("userId").getAsLong() == userId) == null) {
            for (int i = 0; i < TASK_TYPES.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", userId);
                t.addProperty("code", TASK_TYPES[i][0]);
                t.addProperty("name", TASK_TYPES[i][1]);
                t.addProperty("sort", i);
                table.insert(t);
            }
        }
        return live(store, "taskTypes", userId, t -> true);
    }

    /** The user's rows of a table that are not deleted and pass the test, by sort. */
    public static List<JsonObject> live(Store store, String table, long userId, Predicate<JsonObject> test) {
        List<JsonObject> found = store.table(table).find(a -> a.get("userId").getAsLong() == userId
                && !(a.has("isDelete") && a.get("isDelete").getAsInt() == 1) && test.test(a));
        found.sort(Comparator.comparingInt(a -> a.get("sort").getAsInt()));
        return found;
    }

    private static JsonObject owned(Store store, String table, long userId, long id) {
        JsonObject a = store.table(table).get(id);
        if (a == null || a.get("userId").getAsLong() != userId) throw Reply.fail(Reply.PARAM_INVALID, "账号不存在");
        return a;
    }

    private static String name(JsonObject body) {
        String account = Objects.toString(str(body, "account"), "").trim();
        if (account.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "账号名称不能为空");
        return account;
    }

    /** Ends the request when another live account of the same group has this name. */
    private static void taken(Store store, String table, long userId, String groupKey, String group, String account, JsonObject self) {
        if (!live(store, table, userId, a -> a != self && Objects.equals(group, str(a, groupKey)) && account.equals(str(a, "account"))).isEmpty()) {
            throw Reply.fail(NAME_TAKEN, "该账号已存在");
        }
    }

    private static void markDeleted(JsonObject a) {
        a.addProperty("isDelete", 1);
        a.addProperty("deleteTime", System.currentTimeMillis());
    }

    private static void sort(Store store, String table, long userId, Request r) {
        for (JsonElement e : r.json().getAsJsonArray()) {
            owned(store, table, userId, e.getAsJsonObject().get("id").getAsLong()).add("sort", e.getAsJsonObject().get("sort"));
        }
    }

    private static String str(JsonObject o, String key) {
        return CategoryRoutes.str(o, key);
    }
}
