// Stand-in for the app's backend server: cash books (AccountBooksActivity, AccountBooksAddActivity,
// AccountBooksEditActivity, SettingCashbookActivity; their edits and revenue target are CalendarRoutes'), their covers (CustomBgActivity) and the user's members
// (AccountBooksMemberActivity, SettingMemberActivity, MemberListActivity). Books live in Store's "cashbooks"
// (entity.AccountBookItem fields; deleting sets isDelete 1), covers in "covers" (entity.CashbookCoverEntity; the
// operator publishes the common ones with publishCover, a user's own carry their userId), members in "members"
// (entity.MemberEntity; every user has the member SELF, who can't be deleted).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CashbookRoutes {
    /** A refused change (the app shows the message). */
    static final int REFUSED = 410012;
    private static final String[][] BOOK_TYPES = {{"1", "RCZB", "日常账本"}, {"2", "WZZB", "网赚账本"}};

    private CashbookRoutes() {}

    static void register(BackendServer server) {
        Store store = server.store;

        // A new book of a type (cashbookTypeId), named after the type and numbered when the name is taken.
        server.post("cb/api/v1/cashbooks", r -> {
            long userId = r.userId();
            String[] type = null;
            for (String[] t : BOOK_TYPES) if (t[0].equals(r.query("cashbookTypeId"))) type = t;
            if (type == null) throw Reply.fail(Reply.PARAM_INVALID, "账本类型不存在");
            List<String> names = new ArrayList<>();
            for (JsonObject b : store.cashbooksOf(userId)) names.add(CategoryRoutes.str(b, "name"));
            String name = type[2];
            for (int n = 2; names.contains(name); n++) name = type[2] + n;
            JsonObject book = new JsonObject();
            book.addProperty("name", name);
            book.addProperty("typeId", Integer.parseInt(type[0]));
            book.addProperty("typeCode", type[1]);
            book.addProperty("pageCode", "default");
            book.addProperty("defaultMember", "SELF");
            book.addProperty("budget", "0");
            book.addProperty("revenueTarget", "0");
            JsonObject asset = store.table("assetAccounts").first(a -> a.get("userId").getAsLong() == userId);
            if (asset != null) {
                book.add("defaultAssetAccount", asset.get("id"));
                book.add("defaultAssetAccountName", asset.get("name"));
            }
            return Reply.ok(store.addCashbook(userId, book));
        });

        // A book other than the default one goes.
        server.post("cb/api/v1/cashbooks/del", r -> {
            JsonObject book = book(store, r.userId(), r.queryLong("cashbookId", 0));
            if (book.get("isDefault").getAsInt() == 1) throw Reply.fail(REFUSED, "默认账本不能删除");
            book.addProperty("isDelete", 1);
            return Reply.ok();
        });

        // ---- covers ----
        // The covers a book may take: the published ones and the user's own.
        server.get("cb/api/v1/cashbook/pages", r -> {
            long userId = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.table("covers").find(c -> !c.has("userId") || c.get("userId").getAsLong() == userId)) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("custom", c.has("userId"));
                copy.remove("userId");
                out.add(copy);
            }
            return Reply.ok(out);
        });

        // CashbookCoverAddParams: a picture the user uploaded becomes an own cover.
        server.post("cb/api/v1/appCustomTheme", r -> {
            String url = CategoryRoutes.str(r.body(), "url");
            if (url == null || url.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "请上传图片");
            JsonObject c = r.body().deepCopy();
            c.addProperty("userId", r.userId());
            c.addProperty("state", 1);
            c.addProperty("isDefault", 0);
            store.table("covers").insert(c);
            c.addProperty("code", "custom" + c.get("id").getAsLong());
            JsonObject added = new JsonObject();
            added.add("code", c.get("code"));
            added.add("url", c.get("url"));
            return Reply.ok(added);
        });

        server.delete("cb/api/v1/appCustomTheme", r -> {
            long userId = r.userId();
            JsonObject c = store.table("covers").get(r.queryLong("id", 0));
            if (c == null || !c.has("userId") || c.get("userId").getAsLong() != userId) throw Reply.fail(Reply.PARAM_INVALID, "封面不存在");
            store.table("covers").remove(c.get("id").getAsLong());
            for (JsonObject b : store.cashbooksOf(userId)) {
                if (c.get("code").getAsString().equals(CategoryRoutes.str(b, "pageCode"))) {
                    b.addProperty("pageCode", "default");
                    b.addProperty("pageUrl", "");
                }
            }
            return Reply.ok();
        });

        // The cover a book shows (pageCode "default": none).
        server.post("cb/api/v1/cashbook/page", r -> {
            copy(r.body(), book(store, r.userId(), r.body().get("id").getAsLong()), "pageCode", "pageUrl");
            return Reply.ok();
        });

        // ---- members ----
        server.get("cb/api/member/v1", r -> Reply.ok(membersOf(store, r.userId())));

        server.post("cb/api/member/v1", r -> {
            long userId = r.userId();
            String name = Objects.toString(r.query("name"), "").trim();
            if (name.isEmpty()) throw Reply.fail(Reply.PARAM_INVALID, "名字不能为空");
            for (JsonObject m : membersOf(store, userId)) {
                if (name.equals(m.get("memberName").getAsString())) throw Reply.fail(AccountRoutes.NAME_TAKEN, "该成员已存在");
            }
            JsonObject m = new JsonObject();
            m.addProperty("userId", userId);
            m.addProperty("memberName", name);
            m.addProperty("isDefault", 0);
            store.table("members").insert(m);
            m.addProperty("memberCode", "M" + m.get("id").getAsLong());
            return Reply.ok(m);
        });

        server.delete("cb/api/member/v1", r -> {
            long userId = r.userId();
            String code = r.query("code");
            if ("SELF".equals(code)) throw Reply.fail(REFUSED, "不能删除自己");
            JsonObject m = membersOf(store, userId).stream().filter(x -> x.get("memberCode").getAsString().equals(code))
                    .findFirst().orElseThrow(() -> Reply.fail(Reply.PARAM_INVALID, "成员不存在"));
            store.table("members").remove(m.get("id").getAsLong());
            return Reply.ok();
        });
    }

    /** The user's members (MemberEntity), SELF first; a user's first call makes SELF. */
    public static List<JsonObject> membersOf(Store store, long userId) {
        Store.Table members = store.table("members");
        if (members.first(m -> m.get("userId").getAsLong() == userId) == null) {
            JsonObject self = new JsonObject();
            self.addProperty("userId", userId);
            self.addProperty("memberCode", "SELF");
            self.addProperty("memberName", "我");
            self.addProperty("isDefault", 1);
            members.insert(self);
        }
        return members.find(m -> m.get("userId").getAsLong() == userId);
    }

    /** Operator hook: publishes a cover every user may pick (entity.CashbookCoverEntity: name, url, themeType ...). */
    public static JsonObject publishCover(Store store, String name, String url) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("url", url);
        c.addProperty("themeType", "page");
        c.addProperty("state", 1);
        c.addProperty("isDefault", 0);
        store.table("covers").insert(c);
        c.addProperty("code", "page" + c.get("id").getAsLong());
        return c;
    }

    private static JsonObject book(Store store, long userId, long id) {
        JsonObject book = store.table("cashbooks").get(id);
        if (book == null || book.get("userId").getAsLong() != userId || book.get("isDelete").getAsInt() == 1) {
            throw Reply.fail(Reply.PARAM_INVALID, "账本不存在");
        }
        return book;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key).deepCopy());
    }
}
