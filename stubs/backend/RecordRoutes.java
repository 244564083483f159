// Stand-in for the app's backend server: the record endpoints (cash, task and withdraw records per user and cash
// book, their lists, summaries and searches, record details, offline upload and sync download) and the categories
// a record is filed under. Every answer is computed from what the app sent before; system categories are operator
// data, set through the static hooks below.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class RecordRoutes {

    private RecordRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // List<CategoryItem>: the system categories (userId 0) a guest keeps locally.
        server.get("cb/api/v1/category/default", r -> Reply.ok(store.table("categories").find(c -> userOf(c) == 0)));
    }

    // ---- operator hooks (tests call them the way an operator fills a real server) ----

    /**
     * A system category (entity.CategoryItem, userId 0): a group when parentCode is "SYS", else a child of the group
     * with that code. type is the app's categoryType ("pay", "income", ...).
     */
    public static JsonObject addSystemCategory(String cashbookTypeCode, String type, String parentCode, String code,
                                               String name, boolean common) {
        Store.Table table = BackendServer.startShared().store.table("categories");
        JsonObject known = table.first(k -> userOf(k) == 0 && code.equals(k.get("code").getAsString()));
        if (known != null) return known;
        JsonObject c = new JsonObject();
        c.addProperty("userId", 0);
        c.addProperty("cashbookTypeCode", cashbookTypeCode);
        c.addProperty("type", type);
        c.addProperty("parentCode", parentCode);
        c.addProperty("code", code);
        c.addProperty("name", name);
        c.addProperty("imgCode", code);
        c.addProperty("isCommon", common ? 1 : 0);
        c.addProperty("state", 1);
        c.addProperty("sort", table.all().size());
        return table.insert(c);
    }

    private static long userOf(JsonObject row) {
        return row.has("userId") ? row.get("userId").getAsLong() : 0;
    }
}
