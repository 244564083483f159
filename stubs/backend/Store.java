// Stand-in for the app's backend server: the one in-memory store all areas share (tables of Gson JsonObjects with
// generated ids, users and tokens, operator settings). Nothing is canned: rows come from the app or from the
// operator hooks below, which tests call the way an operator would fill a real server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, JsonElement> settings = new HashMap<>();

    /** A named table (created on first use), e.g. table("cashbooks"). */
    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table(this));
    }

    // ---- users and tokens (register/login routes belong to the login area) ----

    /** Creates a user from the given fields (Gson names of entity.User); `id` is generated, `vipStatus` starts 0. */
    public synchronized JsonObject createUser(JsonObject fields) {
        JsonObject user = fields.deepCopy();
        if (!user.has("vipStatus")) user.addProperty("vipStatus", 0);
        return table("users").insert(user);
    }

    /** Issues a new access token for the user; the app sends it back as "Bearer " + token. */
    public synchronized String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized void revokeToken(String authorization) {
        tokens.remove(bare(authorization));
    }

    /** The user (live row) for an `authorization` header value ("Bearer x" or "x"), or null. */
    public synchronized JsonObject userByToken(String authorization) {
        Long id = tokens.get(bare(authorization));
        return id == null ? null : table("users").get(id);
    }

    private static String bare(String authorization) {
        if (authorization == null) return "";
        String a = authorization.trim();
        return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
    }

    // ---- cash books ----

    /** Adds a cash book (fields of entity.AccountBookItem) for the user; `id` is generated. */
    public synchronized JsonObject addCashbook(long userId, JsonObject fields) {
        JsonObject book = fields.deepCopy();
        book.addProperty("userId", userId);
        for (String flag : new String[]{"isHide", "isDefault", "isDelete"}) {
            if (!book.has(flag)) book.addProperty(flag, 0);
        }
        return table("cashbooks").insert(book);
    }

    /** The user's cash books that are not deleted, the default one first, then in creation order. */
    public synchronized List<JsonObject> cashbooksOf(long userId) {
        List<JsonObject> books = table("cashbooks").find(b -> b.get("userId").getAsLong() == userId
                && b.get("isDelete").getAsInt() != 1);
        books.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        return books;
    }

    // ---- operator hooks: data only an operator creates on a real server (tests call these) ----

    /** Publishes an app version (entity.CheckVersionInfo: version, versionNum, description, url, isNeed, isNotice). */
    public synchronized JsonObject publishVersion(String version, int versionNum, String description, String url,
                                                  boolean force, boolean notice) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("versionNum", versionNum);
        v.addProperty("description", description);
        v.addProperty("url", url);
        v.addProperty("isNeed", force ? 1 : 0);
        v.addProperty("isNotice", notice ? 1 : 0);
        return table("appVersions").insert(v);
    }

    /** The highest published version, or null. */
    public synchronized JsonObject publishedVersion() {
        JsonObject best = null;
        for (JsonObject v : table("appVersions").all()) {
            if (best == null || v.get("versionNum").getAsInt() > best.get("versionNum").getAsInt()) best = v;
        }
        return best;
    }

    /**
     * Configures a pop-up (fields of entity.DialogFindData; `position` e.g. "home", "home_rd", "tbk"); it and each of
     * its buttons get a generated id. Each user sees it until they report an action on it (cb/api/dialog/count).
     */
    public synchronized JsonObject putDialog(JsonObject fields) {
        JsonObject d = fields.deepCopy();
        if (!d.has("imgUrl")) d.addProperty("imgUrl", "");
        if (!d.has("enforce")) d.addProperty("enforce", 0);
        if (!d.has("showText")) d.addProperty("showText", false);
        if (!d.has("showButtonName")) d.addProperty("showButtonName", false);
        if (d.has("dialogButtonList")) {
            for (JsonElement button : d.getAsJsonArray("dialogButtonList")) {
                table("dialogButtons").insert(button.getAsJsonObject());
            }
        }
        return table("dialogs").insert(d);
    }

    /** Sets the ad strategy (fields of entity.AdStrategy); until set, ads are disabled. */
    public synchronized void setAdStrategy(JsonObject strategy) {
        settings.put("adStrategy", strategy.deepCopy());
    }

    /** Sets the earn-tab switch answered by cb/api/v1/open/task/check for an app version name (null: all versions). */
    public synchronized void setOpenTask(String versionName, int value) {
        settings.put("openTask:" + versionName, new JsonPrimitive(value));
    }

    /** A setting made by an operator hook, or null. */
    public synchronized JsonElement setting(String key) {
        return settings.get(key);
    }

    /** Rows with generated ids ("id", from 1 per table), in insertion order. Rows are live: copy before changing a reply. */
    public static final class Table {
        private final Store store;
        private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
        private long nextId = 1;

        Table(Store store) {
            this.store = store;
        }

        /** Stores the row (the object itself); gives it the next id unless it has one. */
        public JsonObject insert(JsonObject row) {
            synchronized (store) {
                if (!row.has("id")) row.addProperty("id", nextId++);
                long id = row.get("id").getAsLong();
                nextId = Math.max(nextId, id + 1);
                rows.put(id, row);
                return row;
            }
        }

        public JsonObject get(long id) {
            synchronized (store) {
                return rows.get(id);
            }
        }

        public List<JsonObject> all() {
            synchronized (store) {
                return new ArrayList<>(rows.values());
            }
        }

        public List<JsonObject> find(Predicate<JsonObject> test) {
            synchronized (store) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject row : rows.values()) if (test.test(row)) found.add(row);
                return found;
            }
        }

        public JsonObject first(Predicate<JsonObject> test) {
            List<JsonObject> found = find(test);
            return found.isEmpty() ? null : found.get(0);
        }

        public JsonObject remove(long id) {
            synchronized (store) {
                return rows.remove(id);
            }
        }
    }
}
