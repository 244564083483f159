// Stand-in for the app's backend server: the ad reports. AdStatusHelper's events (cb/api/v1/buried), AdActivity's
// load results (cb/api/v1/ad/times) and its custom-ad events (cb/api/v1/ad/custom/total), kept per sender so a
// test can read them back. The ad strategy itself is StartupRoutes' (operator hook Store.setAdStrategy).
package backend;

import com.google.gson.JsonObject;

import java.util.List;

public final class AdRoutes {

    static void register(BackendServer server) {
        Store store = server.store;

        // One ad event: `other` the ad code, `buriedType` the event (AdEventType), `errorCode`/`info` on failures.
        server.post("cb/api/v1/buried", r -> {
            JsonObject event = sender(r);
            event.addProperty("adCode", r.query("other"));
            event.addProperty("type", r.queryInt("buriedType", 0));
            event.addProperty("errorCode", r.query("errorCode"));
            event.addProperty("info", r.query("info"));
            store.table("adEvents").insert(event);
            return Reply.ok();
        });

        // A splash load's outcome (isSuccess 1 loaded, 0 failed).
        server.get("cb/api/v1/ad/times", r -> {
            JsonObject load = sender(r);
            load.addProperty("isSuccess", r.queryInt("isSuccess", 0));
            store.table("adLoads").insert(load);
            return Reply.ok();
        });

        // AdCustomParams: type "1" shown, "2" clicked, "0" failed, for the operator's own ad `customAdId`.
        server.post("cb/api/v1/ad/custom/total", r -> {
            JsonObject event = r.body().deepCopy();
            JsonObject user = r.userOrNull();
            if (user != null) event.add("userId", user.get("id"));
            store.table("adCustomEvents").insert(event);
            return Reply.ok();
        });
    }

    private static JsonObject sender(Request r) {
        JsonObject row = new JsonObject();
        JsonObject user = r.userOrNull();
        if (user != null) row.add("userId", user.get("id"));
        return row;
    }

    /** The ad events (AdStatusHelper) a user's app reported, oldest first. */
    public static List<JsonObject> events(Store store, long userId) {
        return store.table("adEvents").find(e -> e.has("userId") && e.get("userId").getAsLong() == userId);
    }
}
