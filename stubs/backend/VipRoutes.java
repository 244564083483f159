// Stand-in for the app's backend server: VIP (VipActivity, VipJoinActivity, VipRecordActivity) and invites
// (InviteActivity, InviteListActivity, InviteListSearchActivity); registers the wallet's routes too (WalletRoutes).
// Operator data comes from the static hooks below: VIP packages ("vipPackages"), the VIP centre's sections
// ("vipRules"), system switches ("systemProperties"), invite posters ("invitePosters"). The app's orders are kept in
// "vipOrders": an order starts unpaid and only markOrderPaid (the payment provider's callback, which a test calls)
// makes it paid; a paid order grants VIP ("vipMembers": a user's VIP end). Friends who sign up through a user's
// invite link (signUpByInvite) are kept in "invites"; while the VIP centre's invite section is open, each such new
// user adds the section's "giftDays" (operator data) to the inviter's VIP. A friend counts as active once they have
// logged in to the app (the device report each login sends, table "terminals").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VipRoutes {
    /** Errors the app shows as they are. */
    static final int ORDER_ERROR = 420001;
    static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private VipRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        WalletRoutes.register(server);

        // VipCardInfoData: the user's VIP state (expireStatus 1 never joined, 2 expired, 3 ends within 7 days,
        // 4 member), how many users have paid for VIP, and the default package.
        server.get("cb/api/vip/vipCardInfo", r -> {
            JsonObject user = r.user();
            long end = vipEnd(store, user);
            long now = System.currentTimeMillis();
            JsonObject card = new JsonObject();
            card.addProperty("vipStatus", user.get("vipStatus").getAsInt());
            card.addProperty("expireStatus", end == 0 ? 1 : end <= now ? 2 : end - now <= 7 * DAY ? 3 : 4);
            if (end > 0) card.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)));
            Set<Long> joined = new HashSet<>();
            for (JsonObject order : paidOrders(store, null)) joined.add(order.get("userId").getAsLong());
            card.addProperty("joinedNum", String.valueOf(joined.size()));
            JsonObject rules = store.table("vipRules").first(x -> true);
            card.addProperty("privilegeNums", rules != null && rules.has("privilegeNums") ? rules.get("privilegeNums").getAsInt() : 0);
            for (JsonObject p : store.table("vipPackages").all()) {
                if (p.get("defaultPackage").getAsInt() == 1) card.add("defaultPackageInfo", p);
            }
            // The card offers the default package to a user who never joined: none set up, no card.
            if (end == 0 && !card.has("defaultPackageInfo")) throw Reply.fail(ORDER_ERROR, "VIP暂未开放");
            return Reply.ok(card);
        });

        // VipBecomeData: the operator's task/invite/buy sections; hasUnread 1 while the user has a paid order
        // not yet seen in the purchase history.
        server.get("cb/api/vip/rules", r -> {
            long uid = r.userId();
            JsonObject rules = store.table("vipRules").first(x -> true);
            JsonObject become = new JsonObject();
            for (String key : new String[]{"task", "invite", "buy"}) {
                JsonObject section = rules != null && rules.has(key) ? rules.getAsJsonObject(key) : new JsonObject();
                if (!section.has("open")) section.addProperty("open", 0);
                become.add(key, section);
            }
            boolean unread = paidOrders(store, uid).stream().anyMatch(o -> !o.has("seen"));
            become.addProperty("hasUnread", unread ? 1 : 0);
            return Reply.ok(become);
        });

        server.get("cb/api/vip/package", r -> {
            r.user();
            return Reply.ok(store.table("vipPackages").all());
        });

        // SystemKeyValueData: the asked switches (a JSON array of keys) as the operator set them, 0 when unset.
        server.post("cb/api/properties/v1/list", r -> {
            JsonObject values = new JsonObject();
            if (r.json().isJsonArray()) {
                for (JsonElement key : r.json().getAsJsonArray()) {
                    JsonObject row = store.table("systemProperties").first(p -> p.get("key").getAsString().equals(key.getAsString()));
                    values.addProperty(key.getAsString(), row == null ? 0 : row.get("value").getAsInt());
                }
            }
            return Reply.ok(values);
        });

        // VipOrderParams: an unpaid order for a package at its price, paid by Alipay (2) or WeChat (3) when the
        // operator has that way on; bizContent is the order string the pay SDK takes.
        server.post("jbh/v1/vip/pay/order", r -> {
            long uid = r.userId();
            JsonObject body = r.body();
            String code = WalletRoutes.text(body, "packageCode");
            JsonObject pack = store.table("vipPackages").first(p -> p.get("packageCode").getAsString().equals(code));
            if (pack == null) throw Reply.fail(ORDER_ERROR, "套餐不存在");
            String price = WalletRoutes.text(body, "price");
            if (price == null || new BigDecimal(price).compareTo(new BigDecimal(pack.get("packagePrice").getAsString())) != 0) {
                throw Reply.fail(ORDER_ERROR, "套餐价格已变动，请刷新后重试");
            }
            int payWay = body.has("payWay") ? body.get("payWay").getAsInt() : 0;
            String switchKey = payWay == 2 ? "alipayEnable" : payWay == 3 ? "weChatPayEnable" : null;
            JsonObject on = switchKey == null ? null : store.table("systemProperties").first(p -> p.get("key").getAsString().equals(switchKey));
            if (on == null || on.get("value").getAsInt() != 1) throw Reply.fail(ORDER_ERROR, "暂不支持该支付方式");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "VIP" + System.currentTimeMillis() + String.format("%04d", RANDOM.nextInt(10000)));
            order.addProperty("userId", uid);
            order.addProperty("packageCode", code);
            order.addProperty("payWay", payWay);
            order.addProperty("price", pack.get("packagePrice").getAsString());
            order.addProperty("payStatus", 1);
            order.addProperty("createTime", WalletRoutes.time(System.currentTimeMillis()));
            store.table("vipOrders").insert(order);
            JsonObject reply = new JsonObject();
            reply.addProperty("orderNo", order.get("orderNo").getAsString());
            reply.addProperty("payStatus", 1);
            reply.addProperty("bizContent", "out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount="
                    + order.get("price").getAsString() + "&subject=" + pack.get("packageName").getAsString());
            return Reply.ok(reply);
        });

        // VipOrderData of one of the user's orders: payStatus 1 unpaid, 2 paid, 3 failed.
        server.get("jbh/v1/vip/pay/order", r -> {
            long uid = r.userId();
            JsonObject order = store.table("vipOrders").first(o -> o.get("orderNo").getAsString().equals(r.query("orderNo"))
                    && o.get("userId").getAsLong() == uid);
            if (order == null) throw Reply.fail(ORDER_ERROR, "订单不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("orderNo", order.get("orderNo").getAsString());
            reply.addProperty("payStatus", order.get("payStatus").getAsInt());
            return Reply.ok(reply);
        });

        // List<VipRecordData>: the user's paid orders, newest first, with the VIP time each added; seen from now on.
        server.get("cb/api/vip/history", r -> {
            List<JsonObject> records = new ArrayList<>();
            List<JsonObject> paid = paidOrders(store, r.userId());
            for (int i = paid.size() - 1; i >= 0; i--) {
                JsonObject order = paid.get(i);
                order.addProperty("seen", true);
                JsonObject pack = store.table("vipPackages").first(p -> p.get("packageCode").getAsString().equals(order.get("packageCode").getAsString()));
                JsonObject record = new JsonObject();
                record.addProperty("title", pack == null ? order.get("packageCode").getAsString() : pack.get("packageName").getAsString());
                record.addProperty("priceDescription", (order.get("payWay").getAsInt() == 2 ? "支付宝" : "微信") + "支付" + order.get("price").getAsString() + "元");
                record.addProperty("effectiveTimeBegin", order.get("effectiveTimeBegin").getAsString());
                record.addProperty("effectiveTimeEnd", order.get("effectiveTimeEnd").getAsString());
                record.addProperty("createTime", order.get("paidTime").getAsString());
                records.add(record);
            }
            return Reply.ok(records);
        });

        // The user's invite link (friends sign up through it, see signUpByInvite).
        server.get("cb/api/user/v1/invite", r -> Reply.ok(server.baseUrl() + "invite/" + inviteCode(store, r.userId())));

        // Poster image addresses the operator put up for the `type` asked for (none: the general ones).
        server.post("cb/api/user/v1/invite/poster", r -> {
            r.user();
            String type = r.query("type") == null ? "" : r.query("type");
            List<String> urls = new ArrayList<>();
            for (JsonObject p : store.table("invitePosters").find(p -> p.get("type").getAsString().equals(type))) {
                urls.add(p.get("url").getAsString());
            }
            return Reply.ok(urls);
        });

        // InviteInfoCount: the friends the user invited, active and not yet.
        server.get("cb/api/user/v1/user/friend/summary", r -> {
            List<JsonObject> friends = friends(store, r.userId(), null);
            int active = (int) friends.stream().filter(f -> f.get("status").getAsInt() == 1).count();
            JsonObject count = new JsonObject();
            count.addProperty("total", friends.size());
            count.addProperty("active", active);
            count.addProperty("inactive", friends.size() - active);
            return Reply.ok(count);
        });

        // InviteInfo: a page of the user's friends, newest first, by `status` (1 active, 3 not) and by `phone`
        // (a part of the friend's phone or name).
        server.get("cb/api/user/v1/user/friend/list", r -> {
            int status = r.queryInt("status", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : friends(store, r.userId(), r.query("phone"))) {
                if (status == 0 || (status == 1) == (f.get("status").getAsInt() == 1)) found.add(0, f);
            }
            int size = Math.max(1, r.queryInt("pageSize", 10));
            int page = Math.max(1, r.queryInt("pageNum", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(found.get(i));
            JsonObject info = new JsonObject();
            info.addProperty("totalPage", (found.size() + size - 1) / size);
            info.add("list", list);
            return Reply.ok(info);
        });
    }

    // ---- operator hooks and the payment provider's callback (tests call them) ----

    /** Operator: a VIP package (entity.VipPackageInfo); the last one marked default is the card's offer. */
    public static JsonObject addVipPackage(String code, String name, int days, String price, String introduction,
                                           boolean isDefault, boolean concession) {
        JsonObject p = new JsonObject();
        p.addProperty("packageCode", code);
        p.addProperty("packageName", name);
        p.addProperty("packageDuration", days);
        p.addProperty("packagePrice", price);
        p.addProperty("packageIntroduction", introduction);
        p.addProperty("packageIntroductionForCard", introduction);
        p.addProperty("defaultPackage", isDefault ? 1 : 0);
        p.addProperty("concessionsPackage", concession ? 1 : 0);
        p.addProperty("packageAutoRenewal", 0);
        return BackendServer.startShared().store.table("vipPackages").insert(p);
    }

    /**
     * Operator: the VIP centre's sections (VipBecomeData's task, invite and buy objects; the invite one's giftDays: the
     * VIP days each new friend gives the inviter) and privilegeNums.
     */
    public static void setVipRules(JsonObject rules) {
        Store.Table table = BackendServer.startShared().store.table("vipRules");
        for (JsonObject old : table.all()) table.remove(old.get("id").getAsLong());
        table.insert(rules.deepCopy());
    }

    /** Operator: a system switch (e.g. alipayEnable, weChatPayEnable: 1 on). */
    public static void setSystemProperty(String key, int value) {
        Store.Table table = BackendServer.startShared().store.table("systemProperties");
        JsonObject row = table.first(p -> p.get("key").getAsString().equals(key));
        if (row == null) row = table.insert(new JsonObject());
        row.addProperty("key", key);
        row.addProperty("value", value);
    }

    /** Operator: an invite poster picture for a type ("" the general posters, "jbh", "tbk"). */
    public static void addInvitePoster(String type, String url) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("url", url);
        BackendServer.startShared().store.table("invitePosters").insert(p);
    }

    /** The user's orders, oldest first (what the payment provider and support see). */
    public static List<JsonObject> orders(long userId) {
        return BackendServer.startShared().store.table("vipOrders").find(o -> o.get("userId").getAsLong() == userId);
    }

    /**
     * The payment provider's callback: the order was paid. Its package's days are added to the user's VIP (from
     * the current end when still a member, else from now).
     */
    public static void markOrderPaid(String orderNo) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            JsonObject order = store.table("vipOrders").first(o -> o.get("orderNo").getAsString().equals(orderNo));
            if (order == null || order.get("payStatus").getAsInt() != 1) throw new IllegalStateException("no unpaid order " + orderNo);
            JsonObject pack = store.table("vipPackages").first(p -> p.get("packageCode").getAsString().equals(order.get("packageCode").getAsString()));
            JsonObject user = store.table("users").get(order.get("userId").getAsLong());
            long now = System.currentTimeMillis();
            long end = addVip(store, user, pack.get("packageDuration").getAsInt());
            long begin = end - pack.get("packageDuration").getAsInt() * DAY;
            order.addProperty("payStatus", 2);
            order.addProperty("paidTime", WalletRoutes.time(now));
            order.addProperty("effectiveTimeBegin", new SimpleDateFormat("yyyy.MM.dd").format(new Date(begin)));
            order.addProperty("effectiveTimeEnd", new SimpleDateFormat("yyyy.MM.dd").format(new Date(end)));
        }
    }

    /**
     * A friend opens an invite link and signs up there with a phone (the sign-up page is the server's, not the
     * app's): a new user, counted as the link owner's friend; the owner gets the invite section's VIP days.
     */
    public static JsonObject signUpByInvite(String link, String phone, String name) {
        Store store = BackendServer.startShared().store;
        synchronized (store) {
            String code = link.substring(link.lastIndexOf('/') + 1);
            JsonObject owner = store.table("inviteCodes").first(c -> c.get("code").getAsString().equals(code));
            if (owner == null) throw new IllegalArgumentException("no invite link " + link);
            if (store.table("users").first(u -> phone.equals(LoginRoutes.str(u, "mobile"))) != null) {
                throw new IllegalStateException(phone + " has signed up before");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("mobile", phone);
            fields.addProperty("nickName", name);
            JsonObject friend = store.createUser(fields);
            JsonObject invite = new JsonObject();
            invite.addProperty("inviterId", owner.get("userId").getAsLong());
            invite.addProperty("userId", friend.get("id").getAsLong());
            invite.addProperty("createTimeByLong", System.currentTimeMillis());
            JsonObject rules = store.table("vipRules").first(x -> true);
            JsonObject offer = rules != null && rules.has("invite") ? rules.getAsJsonObject("invite") : new JsonObject();
            if ("1".equals(LoginRoutes.str(offer, "open")) && offer.has("giftDays")) {
                addVip(store, store.table("users").get(owner.get("userId").getAsLong()), offer.get("giftDays").getAsInt());
                invite.add("giftDays", offer.get("giftDays"));
            }
            return store.table("invites").insert(invite);
        }
    }

    // ---- helpers ----

    /** When the user's VIP ends (millis), 0 when they never had it; keeps the user's vipStatus in step. */
    static long vipEnd(Store store, JsonObject user) {
        JsonObject member = store.table("vipMembers").first(m -> m.get("userId").getAsLong() == user.get("id").getAsLong());
        long end = member == null ? 0 : member.get("end").getAsLong();
        user.addProperty("vipStatus", end > System.currentTimeMillis() ? 1 : 0);
        return end;
    }

    /** Adds days to the user's VIP (from the current end when still a member, else from now); returns the new end. */
    private static long addVip(Store store, JsonObject user, int days) {
        long end = Math.max(System.currentTimeMillis(), vipEnd(store, user)) + days * DAY;
        JsonObject member = store.table("vipMembers").first(m -> m.get("userId").getAsLong() == user.get("id").getAsLong());
        if (member == null) member = store.table("vipMembers").insert(new JsonObject());
        member.addProperty("userId", user.get("id").getAsLong());
        member.addProperty("end", end);
        user.addProperty("vipStatus", 1);
        return end;
    }

    /** Paid orders, of one user or (null) of all, oldest first. */
    private static List<JsonObject> paidOrders(Store store, Long userId) {
        return store.table("vipOrders").find(o -> o.get("payStatus").getAsInt() == 2
                && (userId == null || o.get("userId").getAsLong() == userId));
    }

    private static String inviteCode(Store store, long userId) {
        JsonObject row = store.table("inviteCodes").first(c -> c.get("userId").getAsLong() == userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("code", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
            store.table("inviteCodes").insert(row);
        }
        return row.get("code").getAsString();
    }

    /**
     * InviteInfo.ListBean of each friend the user invited (oldest first) whose phone number or name holds `key` (null:
     * all); active (1) once they logged in, else 3; inviteGiftSuccess 1 when their sign-up gave the user VIP.
     */
    private static List<JsonObject> friends(Store store, long userId, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject invite : store.table("invites").find(i -> i.get("inviterId").getAsLong() == userId)) {
            long friendId = invite.get("userId").getAsLong();
            JsonObject friend = store.table("users").get(friendId);
            String phone = LoginRoutes.str(friend, "mobile");
            if (key != null && !phone.contains(key) && !LoginRoutes.str(friend, "nickName").contains(key)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("name", LoginRoutes.str(friend, "nickName"));
            row.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            row.addProperty("headUrl", friend.has("avatar") ? friend.get("avatar").getAsString() : "");
            row.addProperty("createTimeByLong", invite.get("createTimeByLong").getAsLong());
            row.addProperty("inviteGiftSuccess", invite.has("giftDays") ? 1 : 0);
            boolean loggedIn = store.table("terminals").first(t -> t.get("userId").getAsLong() == friendId) != null;
            row.addProperty("status", loggedIn ? 1 : 3);
            out.add(row);
        }
        return out;
    }
}
