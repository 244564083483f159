// Stand-in for the app's backend server: platform accounts (the user's accounts on a brush platform) and task
// accounts with their task types (SettingPlatformAccount*, SettingTaskAccount*, SettingTaskTypeActivity and the
// pickers PlatformAccountActivity, TaskAccountActivity). Rows live in "platformAccounts" (entity.PlatformAccountItem
// fields) and "taskAccounts" (entity.TaskAccountEntity fields) with the owner's userId; deleting marks a row
// isDelete 1 with its deleteTime, which the recycle bin lists and restores.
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

        // PlatformAccountModParams: a new name.
        server.put("cb/api/platform/v1/account", r -> {
            long userId = r.userId();
            JsonObject a = owned(store, "platformAccounts", userId, r.body().get("id").getAsLong());
            String account = name(r.body());
            taken(store, "platformAccounts", userId, "platformCode", str(a, "platformCode"), account, a);
            a.addProperty("account", account);
            return Reply.ok(a);
        });

        server.delete("cb/api/platform/v1/account", r -> {
            markDeleted(owned(store, "platformAccounts", r.userId(), r.queryLong("id", 0)));
            return Reply.ok();
        });

        // The accounts in their new order, each with its sort value.
        server.put("cb/api/platform/v1/account/sort", r -> {
            sort(store, "platformAccounts", r.userId(), r);
            return Reply.ok();
        });

        // ---- task accounts and types ----
        server.get("cb/api/v1/task/type", r -> Reply.ok(taskTypes(r.userId())));

        server.get("cb/api/task/v1/account", r -> Reply.ok(live(store, "taskAccounts", r.userId(), a -> true)));

        // TaskAccountParams: a new account of a task type.
        server.post("cb/api/task/v1/account", r -> {
            long userId = r.userId();
            String type = str(r.body(), "categoryCode");
            JsonObject taskType = taskTypes(userId).stream().filter(t -> str(t, "code").equals(type)).findFirst()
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
        server.put("cb/api/task/v1/account", r -> {
            long userId = r.userId();
            JsonObject a = owned(store, "taskAccounts", userId, r.body().get("id").getAsLong());
            String account = name(r.body());
            taken(store, "taskAccounts", userId, "categoryCode", str(a, "categoryCode"), account, a);
            a.addProperty("account", account);
            return Reply.ok();
        });

        server.delete("cb/api/task/v1/account", r -> {
            markDeleted(owned(store, "taskAccounts", r.userId(), r.queryLong("id", 0)));
            return Reply.ok();
        });

        server.put("cb/api/task/v1/account/sort", r -> {
            sort(store, "taskAccounts", r.userId(), r);
            return Reply.ok();
        });

        // The account a new record of this task type starts with: the default one, else the first; none: no id.
        server.post("cb/api/v1/task/account", r -> {
            List<JsonObject> of = live(store, "taskAccounts", r.userId(), a -> Objects.equals(r.query("taskType"), str(a, "categoryCode")));
            of.sort(Comparator.comparingInt(a -> -a.get("isDefault").getAsInt()));
            return Reply.ok(of.isEmpty() ? new JsonObject() : of.get(0));
        });
    }

    /** The task types (TaskTypeEntity) as the user gets them. */
    public static List<JsonObject> taskTypes(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < TASK_TYPES.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", userId);
            t.addProperty("code", TASK_TYPES[i][0]);
            t.addProperty("name", TASK_TYPES[i][1]);
            t.addProperty("sort", i);
            out.add(t);
        }
        return out;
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
