// Stand-in for the app's backend server: the endpoints the app's start calls (HomeActivity, AboutActivity,
// CrashActivity, FindDialogs): version check and report, VIP status, pop-ups, cash book list, ad strategy,
// earn-tab switch, crash-log upload.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartupRoutes {

    static void register(BackendServer server) {
        Store store = server.store;

        // CheckVersionInfo: the newest version the server knows; the app's own (from its headers) when none
        // published is newer, so the app's "versionNum > mine" test finds no update.
        server.get("cb/v1/config/v1/version", r -> {
            JsonObject published = store.publishedVersion();
            if (published != null && published.get("versionNum").getAsInt() >= r.versionNum()) {
                return Reply.ok(published);
            }
            JsonObject own = new JsonObject();
            String name = r.header("versionName");
            own.addProperty("version", name == null ? "" : name.replaceFirst("^Android_", ""));
            own.addProperty("versionNum", r.versionNum());
            own.addProperty("isNeed", 0);
            own.addProperty("isNotice", 0);
            return Reply.ok(own);
        });

        // Install report (once per channel); the app sends the channel in the `versionNum` query.
        server.put("cb/v1/config/v1/version/updated", r -> {
            JsonObject report = new JsonObject();
            for (String key : new String[]{"appClass", "brand", "deviceId"}) report.addProperty(key, r.query(key));
            report.addProperty("channel", r.query("versionNum"));
            report.addProperty("versionName", r.header("versionName"));
            report.addProperty("versionNum", r.versionNum());
            JsonObject user = r.userOrNull();
            if (user != null) report.add("userId", user.get("id"));
            return Reply.ok(store.table("versionReports").insert(report).get("id").getAsString());
        });

        // The user's stored VIP state (1 = VIP); nothing here grants it.
        server.get("cb/api/vip/status", r -> Reply.ok(r.user().get("vipStatus").getAsInt()));

        server.get("cb/api/dialog/findByPosition", r -> Reply.ok(dialogFor(store, r.userId(), r.query("position"))));

        // A click or close on a pop-up (dialogCallbackType 1 close, 2 image, 3 button; `id` = the button/close id).
        server.get("cb/api/dialog/count", r -> {
            JsonObject action = new JsonObject();
            action.addProperty("userId", r.userId());
            action.addProperty("dialogId", r.queryLong("dialogId", 0));
            action.addProperty("dialogCallbackType", r.queryInt("dialogCallbackType", 0));
            action.addProperty("position", r.query("position"));
            action.addProperty("buttonId", r.queryLong("id", 0));
            store.table("dialogActions").insert(action);
            return Reply.ok(dialogFor(store, r.userId(), r.query("position")));
        });

        // AccountBookList: the user's books split into shown (appersList) and hidden (hideList).
        server.get("cb/api/v1/cashbooks", r -> {
            JsonArray shown = new JsonArray();
            JsonArray hidden = new JsonArray();
            for (JsonObject book : store.cashbooksOf(r.userId())) {
                (book.get("isHide").getAsInt() == 1 ? hidden : shown).add(book);
            }
            JsonObject list = new JsonObject();
            list.add("appersList", shown);
            list.add("hideList", hidden);
            return Reply.ok(list);
        });

        server.get("cb/api/v1/ad/strategy", r -> Reply.ok(adStrategy(store, r.user())));

        // Earn-tab switch for the app version name sent as `appType` (1 = open); 0 unless the operator opened it.
        server.get("cb/api/v1/open/task/check", r -> {
            JsonElement value = store.setting("openTask:" + r.query("appType"));
            if (value == null) value = store.setting("openTask:null");
            return Reply.ok(value == null ? 0 : value.getAsInt());
        });

        // CrashLogParams from CrashActivity; stored with the sender when logged in.
        server.post("cb/api/crash/v1", r -> {
            JsonObject log = r.body().deepCopy();
            log.remove("id");
            JsonObject user = r.userOrNull();
            if (user != null) log.add("userId", user.get("id"));
            log.addProperty("receivedAt", System.currentTimeMillis());
            return Reply.ok(store.table("crashLogs").insert(log).get("id").getAsString());
        });
    }

    /** AdStrategy (also the login reply's adVo): the operator's setting over "all off"; a VIP user gets every ad switch off. */
    static JsonObject adStrategy(Store store, JsonObject user) {
        JsonObject strategy = new JsonObject();
        strategy.addProperty("isEnable", 0);
        strategy.addProperty("isEnableCustom", 0);
        strategy.add("adPositionVoList", new JsonArray());
        strategy.add("customAdPositionVoList", new JsonArray());
        JsonElement set = store.setting("adStrategy");
        if (set != null) {
            for (Map.Entry<String, JsonElement> e : set.getAsJsonObject().entrySet()) {
                strategy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (user.get("vipStatus").getAsInt() == 1) {
            for (String key : new ArrayList<>(strategy.keySet())) {
                if (key.startsWith("enable") || key.startsWith("isEnable")) strategy.addProperty(key, 0);
            }
        }
        return strategy;
    }

    /** DialogFindData for a position: the newest pop-up there this user has not acted on (show 1), else show 0. */
    private static JsonObject dialogFor(Store store, long userId, String position) {
        List<JsonObject> open = store.table("dialogs").find(d -> d.has("position")
                && d.get("position").getAsString().equals(position)
                && store.table("dialogActions").first(a -> a.get("userId").getAsLong() == userId
                && a.get("dialogId").getAsLong() == d.get("id").getAsLong()) == null);
        if (open.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("position", position);
            none.addProperty("show", 0);
            return none;
        }
        JsonObject dialog = open.get(open.size() - 1).deepCopy();
        dialog.addProperty("show", 1);
        return dialog;
    }
}
