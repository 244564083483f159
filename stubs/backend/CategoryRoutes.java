// Stand-in for the app's backend server: categories and platforms (CategoryControlActivity, CategorySearchActivity,
// CategoryAddActivity, SettingCategory*Activity, CategoryListFragment, PlatformListActivity ...). Each user keeps
// their own rows in "categories" (entity.CategoryItem fields); a user's first request copies the system categories
// into them, which are the ones the app ships for guests (src/main/assets/system_categories.json). Deleting sets
// `state` 0 (restorable); favourites are `isCommon` 1 and form the "常用" group.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CategoryRoutes {
    /** The codes the app reads for a name taken on add / on rename (CategoryAddActivity). */
    static final int NAME_TAKEN = 410003;
    static final int NAME_TAKEN_ON_RENAME = 410008;
    private static JsonArray system;

    private CategoryRoutes() {}

    /** Registers this area's routes: categories here, accounts in AccountRoutes, cash books in CashbookRoutes. */
    static void register(BackendServer server) {
        AccountRoutes.register(server);
        CashbookRoutes.register(server);
        Store store = server.store;

        // The tree of a book type and category type: "常用" (the favourites) first, then each top-level category
        // with its children.
        server.get("cb/api/v1/category", r -> Reply.ok(tree(store, r.userId(), r.query("cashbookTypeCode"),
                r.query("categoryTypeCode"))));

        server.get("cb/api/v1/common/category", r -> Reply.ok(tree(store, r.userId(), r.query("cashbookTypeCode"),
                r.query("categoryTypeCode")).get(0)));

        // CategoryAddParams: a new (own) category under parentCode; the name must be new among its siblings.
        server.post("cb/api/v1/category", r -> {
            long userId = r.userId();
            JsonObject p = r.body();
            String name = java.util.Objects.toString(str(p, "name"), "").trim();
            if (name.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "名称不能为空");
            if (sibling(store, userId, p, name, null) != null) throw Reply.fail(NAME_TAKEN, "该名称已存在");
            JsonObject c = new JsonObject();
            for (String key : new String[]{"cashbookTypeCode", "type", "parentCode", "parentName", "imgCode"}) {
                c.addProperty(key, str(p, key));
            }
            c.addProperty("name", name);
            c.addProperty("userId", userId);
            c.addProperty("isSelf", 1);
            c.addProperty("isCommon", 0);
            c.addProperty("state", 1);
            c.addProperty("sort", nextSort(store, userId, p));
            char first = Character.toUpperCase(name.charAt(0));
            c.addProperty("firstLetter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            store.table("categories").insert(c);
            c.addProperty("code", "C" + c.get("id").getAsLong());
            return Reply.ok(c);
        });

        // CategoryModParams: new name and icon of one category.
        server.put("cb/api/v1/category/mod", r -> {
            long userId = r.userId();
            JsonObject p = r.body();
            JsonObject c = byCode(store, userId, str(p, "code"));
            String name = java.util.Objects.toString(str(p, "name"), "").trim();
            if (name.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "名称不能为空");
            if (sibling(store, userId, c, name, c) != null) throw Reply.fail(NAME_TAKEN_ON_RENAME, "该名称已存在");
            c.addProperty("name", name);
            if (p.has("imgCode")) c.add("imgCode", p.get("imgCode"));
            for (JsonObject child : rows(store, userId, x -> c.get("code").getAsString().equals(str(x, "parentCode")))) {
                child.addProperty("parentName", name);
            }
            return Reply.ok(c);
        });

        // CategoryDeleteParams: the category and its children go to the deleted list; the answer counts them. An own
        // platform goes for good, with its platform accounts (as the app warns).
        server.post("cb/api/v1/category/del", r -> {
            long userId = r.userId();
            JsonObject c = byCode(store, userId, str(r.body(), "code"));
            if (c.get("isSelf").getAsInt() == 1 && "other".equals(str(c, "type"))) {
                store.table("categories").remove(c.get("id").getAsLong());
                for (JsonObject a : store.table("platformAccounts").find(a -> a.get("userId").getAsLong() == userId
                        && c.get("code").getAsString().equals(str(a, "platformCode")))) {
                    store.table("platformAccounts").remove(a.get("id").getAsLong());
                }
                return Reply.ok(1);
            }
            int n = 0;
            for (JsonObject x : rows(store, userId, x -> x == c || c.get("code").getAsString().equals(str(x, "parentCode")))) {
                if (x.get("state").getAsInt() == 1) n++;
                x.addProperty("state", 0);
            }
            return Reply.ok(n);
        });

        // Deleted categories under a parent ("SYS": top-level ones, each with its children).
        server.get("cb/api/v1/category/del/list", r -> {
            long userId = r.userId();
            String parent = r.query("parentCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows(store, userId, x -> x.get("state").getAsInt() == 0
                    && parent.equals(str(x, "parentCode")) && same(x, r.query("cashbookTypeCode"), r.query("categoryTypeCode")))) {
                JsonObject copy = c.deepCopy();
                if ("SYS".equals(parent)) copy.add("subCategoryList", children(store, userId, c, 0));
                out.add(copy);
            }
            return Reply.ok(out);
        });

        // CategoryResumeParams: the listed codes (and, for top-level ones, their children) are live again.
        server.post("cb/api/v1/category/resume", r -> {
            long userId = r.userId();
            for (JsonElement code : r.body().getAsJsonArray("codes")) {
                JsonObject c = byCode(store, userId, code.getAsString());
                c.addProperty("state", 1);
                if ("SYS".equals(str(c, "parentCode"))) {
                    for (JsonObject x : rows(store, userId, x -> code.getAsString().equals(str(x, "parentCode")))) {
                        x.addProperty("state", 1);
                    }
                }
            }
            return Reply.ok();
        });

        // CategorySortParams: each listed category takes the sort value the app gave it.
        server.post("cb/api/v1/category/sort", r -> {
            long userId = r.userId();
            for (JsonElement e : r.body().getAsJsonArray("subCategoryList")) {
                byCode(store, userId, str(e.getAsJsonObject(), "code")).add("sort", e.getAsJsonObject().get("sort"));
            }
            return Reply.ok();
        });

        // CategoryFavoriteParams: into the "常用" group (at its end) and out of it.
        server.post("cb/api/v1/category/favorite", r -> {
            long userId = r.userId();
            JsonObject c = byCode(store, userId, str(r.body(), "code"));
            c.addProperty("isCommon", 1);
            c.addProperty("sort", nextSort(store, userId, c));
            return Reply.ok();
        });
        server.post("cb/api/v1/category/favorite/cancel", r -> {
            byCode(store, r.userId(), str(r.body(), "code")).addProperty("isCommon", 0);
            return Reply.ok();
        });
    }

    /** The tree the app's pickers read: index 0 the "常用" group (no code), then the top-level categories. */
    static List<JsonObject> tree(Store store, long userId, String bookType, String type) {
        List<JsonObject> live = rows(store, userId, c -> c.get("state").getAsInt() == 1 && same(c, bookType, type));
        JsonObject common = new JsonObject();
        common.addProperty("name", "常用");
        JsonArray favourites = new JsonArray();
        for (JsonObject c : live) if (c.get("isCommon").getAsInt() == 1) favourites.add(c.deepCopy());
        common.add("subCategoryList", favourites);
        List<JsonObject> out = new ArrayList<>();
        out.add(common);
        for (JsonObject c : live) {
            if (!"SYS".equals(str(c, "parentCode"))) continue;
            JsonObject copy = c.deepCopy();
            copy.add("subCategoryList", children(store, userId, c, 1));
            out.add(copy);
        }
        return out;
    }

    /** The user's categories matching the test, by sort; a user's first call copies the system categories. */
    public static List<JsonObject> rows(Store store, long userId, java.util.function.Predicate<JsonObject> test) {
        Store.Table table = store.table("categories");
        if (table.first(c -> c.get("userId").getAsLong() == userId) == null) {
            for (JsonElement e : system()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("userId", userId);
                c.addProperty("isSelf", 0);
                table.insert(c);
            }
        }
        List<JsonObject> found = table.find(c -> c.get("userId").getAsLong() == userId && test.test(c));
        found.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        return found;
    }

    /** The records counted under a category: those of its code and of its children's (records name a child, budgets a parent). */
    static java.util.function.Predicate<JsonObject> under(Store store, long userId, String code) {
        List<String> codes = new ArrayList<>(List.of(code));
        for (JsonObject c : rows(store, userId, c -> code.equals(str(c, "parentCode")))) codes.add(str(c, "code"));
        return record -> codes.contains(str(record, "categoryCode"));
    }

    /** A category's children by sort; platforms (which have first letters) by letter, as the app's letter bar expects. */
    private static JsonArray children(Store store, long userId, JsonObject parent, int state) {
        List<JsonObject> found = rows(store, userId, x -> x.get("state").getAsInt() == state
                && parent.get("code").getAsString().equals(str(x, "parentCode")));
        found.sort(Comparator.comparing(x -> String.valueOf(str(x, "firstLetter"))));
        JsonArray out = new JsonArray();
        for (JsonObject x : found) out.add(x.deepCopy());
        return out;
    }

    private static JsonObject byCode(Store store, long userId, String code) {
        List<JsonObject> found = rows(store, userId, c -> c.get("code").getAsString().equals(code));
        if (found.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "类目不存在");
        return found.get(0);
    }

    /** A live category with that name beside the given one (same book type, type and parent), other than self. */
    private static JsonObject sibling(Store store, long userId, JsonObject at, String name, JsonObject self) {
        List<JsonObject> found = rows(store, userId, c -> c != self && c.get("state").getAsInt() == 1
                && same(c, str(at, "cashbookTypeCode"), str(at, "type"))
                && name.equals(str(c, "name")) && String.valueOf(str(at, "parentCode")).equals(str(c, "parentCode")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static int nextSort(Store store, long userId, JsonObject at) {
        int max = 0;
        for (JsonObject c : rows(store, userId, c -> same(c, str(at, "cashbookTypeCode"), str(at, "type")))) {
            max = Math.max(max, c.get("sort").getAsInt());
        }
        return max + 1;
    }

    private static boolean same(JsonObject c, String bookType, String type) {
        return String.valueOf(bookType).equals(str(c, "cashbookTypeCode")) && String.valueOf(type).equals(str(c, "type"));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The system categories: the file the app ships for guests, read from the project (the working directory). */
    private static synchronized JsonArray system() {
        if (system == null) {
            try {
                system = JsonParser.parseString(new String(Files.readAllBytes(
                        Paths.get("src/main/assets/system_categories.json")), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException("run the backend from the project folder: " + e, e);
            }
        }
        return system;
    }
}
