// Stand-in for the app's backend server: shopping rebates (TaoBaoKe). Goods, channel pages (icons, banners, bars,
// floors, specials), notices, shop orders, red envelopes, live rooms and shop authorisations are what the shop
// platforms and the operator publish: they come from the static hooks below, never from the app's own calls.
// Everything else is computed from what the app sent before: searches (hot and suggested keywords), favourites and
// browsing footprints (a goods detail the user opened), rebate links for the user, claimed lost orders, unbound
// authorisations, and the rebate balance and its history summed from the user's orders.
// Platform codes (userType / orderTypeCode): 0 Taobao, 1 Tmall, 2 JD, 3 Pinduoduo, 6 Vipshop, 7 Douyin.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TaoBaoKeRoutes {
    /** The app's codes: a Taobao relation (channel) authorisation is needed / a Pinduoduo authorisation is needed. */
    public static final int NEED_TB_AUTH = 3200008, NEED_PDD_AUTH = 3200010;
    /** Goods gone or unknown, nothing to claim (codes whose message the app shows). */
    static final int NOT_FOUND = 3200001, REFUSED = 3200002;
    static final String GOODS = "tbkGoods", USER_GOODS = "tbkUserGoods", ORDERS = "tbkOrders", RELATIONS = "tbkRelations";
    /** Fields of entity.TaoBaoKeGoodInfo, as the goods lists carry them. */
    private static final String[] LIST_FIELDS = {"couponInfoMoney", "couponRemainCount", "discount", "itemUrl", "nick",
            "pictUrl", "profit", "quanhoujiage", "shopTitle", "size", "taoId", "title", "tkrate3", "userType", "volume"};
    private static final Pattern LINK = Pattern.compile("https?://[^\\s，,]+");

    private TaoBaoKeRoutes() {}

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- channel pages: the home page (positionCode "index"), a bar's page, a platform's page ----
        server.post("taoke/v2/appIndex/index", r -> Reply.ok(index(store, key(str(r.body(), "positionCode"), str(r.body(), "id")))));
        server.post("taoke/{platform}/index/config", r -> Reply.ok(index(store,
                key(r.pathParam("platform") + ":" + str(r.body(), "positionCode"), str(r.body(), "id")))));
        server.post("taoke/v2/appIndex/innerNotice", r -> {
            JsonObject notice = store.table("tbkNotices").first(n -> str(n, "positionCode").equals(str(r.body(), "positionCode")));
            return Reply.ok(notice == null ? new JsonObject() : notice);
        });
        // Floors, bars, icons, banners and specials list the goods published into them (a good's "lists" holds their ids).
        server.post("taoke/v2/appIndex/floorList", r -> Reply.ok(page(inList(store, str(r.body(), "id"), null, null),
                null, r.body(), false)));
        for (String kind : new String[]{"bar", "icon", "banner", "special"}) {
            server.post("taoke/v2/appIndex/" + kind + "GoodsList", r -> Reply.ok(page(inList(store, str(r.body(), "id"),
                    str(r.body(), "bar".equals(kind) ? "cid" : kind + "TypeValue"), null), str(r.body(), "sortType"), r.body(), false)));
        }
        server.post("taoke/{platform}/index/cidGoodsList", r -> Reply.ok(page(inList(store, str(r.body(), "id"),
                str(r.body(), "cid"), r.pathParam("platform")), str(r.body(), "sortType"), r.body(), true)));

        // ---- search: Taobao/Tmall on the app index, the other platforms on their own paths ----
        server.post("taoke/v2/appIndex/searchGoodsList", r -> search(store, r, "tb"));
        for (String p : new String[]{"jd", "pdd", "wph", "dy"}) {
            server.post("taoke/" + p + "/index/searchGoodsList", r -> search(store, r, p));
        }
        server.post("taoke/v2/appIndex/hotSearchList", r -> {
            List<JsonObject> searched = new ArrayList<>(store.table("tbkSearches").all());
            searched.sort(Comparator.comparingInt((JsonObject s) -> -s.get("count").getAsInt()));
            JsonArray hot = new JsonArray();
            for (JsonObject s : searched.subList(0, Math.min(10, searched.size()))) {
                JsonObject k = new JsonObject();
                k.addProperty("keywords", str(s, "keyword"));
                hot.add(k);
            }
            return Reply.ok(hot);
        });
        // Keywords searched before and goods titles that hold what was typed, at most ten.
        server.post("taoke/v2/appIndex/suggest", r -> {
            String typed = str(r.body(), "content").trim();
            Set<String> words = new LinkedHashSet<>();
            if (!typed.isEmpty()) {
                for (JsonObject s : store.table("tbkSearches").all()) if (str(s, "keyword").contains(typed)) words.add(str(s, "keyword"));
                for (JsonObject g : store.table(GOODS).all()) if (str(g, "title").contains(typed)) words.add(str(g, "title"));
            }
            List<String> list = new ArrayList<>(words);
            return Reply.ok(list.subList(0, Math.min(10, list.size())));
        });
        // The patterns of copied text worth asking about: links to the item pages of the goods' platforms.
        server.post("taoke/v2/appIndex/tklTag", r -> {
            Set<String> patterns = new LinkedHashSet<>();
            for (JsonObject g : store.table(GOODS).all()) {
                Matcher m = Pattern.compile("^https?://[^/]+/").matcher(str(g, "itemUrl"));
                if (m.find()) patterns.add(Pattern.quote(m.group()));
            }
            return Reply.ok(new ArrayList<>(patterns));
        });

        // ---- goods detail (opening one leaves a footprint), recommendations, pictures, seller ----
        server.post("taoke/v2/goodsApi/goodsDetail", r -> detail(store, r, "tb"));
        server.post("taoke/v2/goodsApi/goodsDetailJD", r -> detail(store, r, "jd"));
        server.post("taoke/v2/goodsApi/goodsDetailPdd", r -> detail(store, r, "pdd"));
        server.post("taoke/v2/goodsApi/goodsDetailWPH", r -> detail(store, r, "wph"));
        server.post("taoke/v2/goodsApi/goodsDetailDy", r -> detail(store, r, "dy"));
        server.post("taoke/v2/goodsApi/sameTypeList", r -> {
            JsonObject good = good(store, str(r.body(), "id"));
            String type = str(r.body(), "typeOneId");
            JsonArray list = new JsonArray();
            for (JsonObject g : store.table(GOODS).find(g -> !type.isEmpty() && type.equals(str(g, "typeOneId")) && g != good
                    && platform(str(g, "userType")).equals(platform(str(r.body(), "platformType"))))) {
                list.add(listItem(g));
            }
            return Reply.ok(list);
        });
        server.get("taoke/v2/goodsApi/getPcDescContent", r -> {
            JsonObject good = found(good(store, r.query("id")));
            JsonObject pictures = new JsonObject();
            pictures.addProperty("imgs", str(good, "descImages"));
            return Reply.ok(pictures);
        });
        server.post("taoke/v2/goodsApi/sellerGoods", r -> {
            String seller = str(r.body(), "sellerId");
            return Reply.ok(page(store.table(GOODS).find(g -> !seller.isEmpty() && seller.equals(str(g, "sellerId"))),
                    str(r.body(), "sort"), r.body(), false));
        });
        server.get("taoke/v2/goodsApi/sellerLink", r -> {
            String seller = r.query("sellerId");
            boolean known = seller != null && store.table(GOODS).first(g -> seller.equals(str(g, "sellerId"))) != null;
            return Reply.ok(known ? "https://shop.taobao.example/" + seller : "");
        });

        // ---- rebate links for the user ----
        server.post("taoke/v2/appIndex/properties", r -> {
            long uid = r.userId();
            JsonObject relation = relation(store, uid, "tb");
            JsonObject info = new JsonObject();
            info.addProperty("pid", "mm_" + uid);
            info.addProperty("relationId", relation == null ? "" : str(relation, "relationId"));
            info.addProperty("relationAuthUrl", "https://oauth.taobao.example/authorize?state=" + uid);
            return Reply.ok(info);
        });
        server.post("taoke/v2/goodsApi/formatGoods", r -> {
            long uid = r.userId();
            JsonObject relation = relation(store, uid, "tb");
            if (relation == null || !str(relation, "relationId").equals(str(r.body(), "relationId"))) {
                throw Reply.fail(NEED_TB_AUTH, "请先授权淘宝账号");
            }
            JsonObject good = found(good(store, str(r.body(), "taoId")));
            JsonObject url = new JsonObject();
            url.addProperty("item_id", str(good, "taoId"));
            url.addProperty("category_id", str(good, "typeOneId"));
            url.addProperty("item_url", str(good, "itemUrl"));
            url.addProperty("coupon_click_url", clickUrl(good, uid) + "&relationId=" + str(relation, "relationId"));
            return Reply.ok(url);
        });
        server.post("taoke/v2/goodsApi/pidGenerate", r -> {
            long uid = r.userId();
            if (relation(store, uid, "pdd") == null) throw Reply.fail(NEED_PDD_AUTH, "请先授权拼多多");
            return Reply.ok(otherUrls(onPlatform(store, r, "pdd"), uid));
        });
        server.post("taoke/v2/goodsApi/pidGenerateJD", r -> Reply.ok(otherUrls(onPlatform(store, r, "jd"), r.userId())));
        server.post("taoke/v2/goodsApi/pidGenerateWPH", r -> Reply.ok(otherUrls(onPlatform(store, r, "wph"), r.userId())));
        server.get("taoke/v2/auth/createPddAuthUrl", r -> Reply.ok("https://mobile.pdd.example/authorize?state=" + r.userId()));
        // A copied text: the goods whose item link or Taobao password it holds (data is absent when there is none).
        server.post("taoke/v2/goodsApi/formatTpwd", r -> {
            String content = str(r.body(), "content");
            JsonObject good = store.table(GOODS).first(g -> content.contains(str(g, "itemUrl")) || tkl(g) != null && content.contains(tkl(g)));
            JsonObject info = new JsonObject();
            if (good != null) info.add("data", detailOf(good, r.userId()));
            return Reply.ok(info);
        });
        // Share texts: the good, its prices and the user's link (Taobao: its password).
        for (String path : new String[]{"tpwdCreateForShare", "jdLinkCreateForShare", "pddLinkCreateForShare",
                "wphLinkCreateForShare", "dyLinkCreateForShare"}) {
            server.post("taoke/v2/goodsApi/" + path, r -> {
                JsonObject good = found(good(store, str(r.body(), "taoId")));
                String link = path.startsWith("tpwd") ? "复制" + tkl(good) + "打开淘宝" : str(r.body(), "url").isEmpty()
                        ? clickUrl(good, r.userId()) : str(r.body(), "url");
                String text = str(good, "title") + "\n【原价】¥" + str(good, "size") + "\n【券后价】¥" + str(good, "quanhoujiage") + "\n" + link;
                JsonObject share = new JsonObject();
                share.addProperty("model", path);
                share.addProperty("shareContent", text);
                share.addProperty("shareContentWx", text);
                return Reply.ok(share);
            });
        }

        // ---- batch link conversion: each known item link in the text becomes the user's rebate link ----
        server.post("taoke/v2/memberGoodsApi/gyzl", r -> {
            long uid = r.userId();
            String text = r.query("tkl") == null ? "" : r.query("tkl");
            Matcher m = LINK.matcher(text);
            StringBuffer converted = new StringBuffer();
            JsonArray goods = new JsonArray();
            int success = 0, fail = 0;
            while (m.find()) {
                JsonObject good = store.table(GOODS).first(g -> str(g, "itemUrl").equals(m.group()));
                if (good == null) {
                    fail++;
                    m.appendReplacement(converted, Matcher.quoteReplacement(m.group()));
                    continue;
                }
                String p = platform(str(good, "userType"));
                if ("tb".equals(p) && relation(store, uid, "tb") == null) throw Reply.fail(NEED_TB_AUTH, "请先授权淘宝账号");
                if ("pdd".equals(p) && relation(store, uid, "pdd") == null) throw Reply.fail(NEED_PDD_AUTH, "请先授权拼多多");
                success++;
                m.appendReplacement(converted, Matcher.quoteReplacement(clickUrl(good, uid)));
                JsonObject bean = new JsonObject();
                for (String[] f : new String[][]{{"id", "taoId"}, {"platformType", "userType"}, {"title", "title"}, {"pic", "pictUrl"},
                        {"itemUrl", "itemUrl"}, {"beforePrice", "size"}, {"afterCoupon", "quanhoujiage"}, {"coupon", "couponInfoMoney"},
                        {"discount", "discount"}, {"estimate", "profit"}, {"sales", "volume"}, {"shopTitle", "shopTitle"}}) {
                    bean.addProperty(f[0], str(good, f[1]));
                }
                goods.add(bean);
            }
            if (success + fail == 0) throw Reply.fail(REFUSED, "未识别到商品链接");
            m.appendTail(converted);
            JsonObject info = new JsonObject();
            info.addProperty("tkl", converted.toString());
            info.addProperty("successCount", String.valueOf(success));
            info.addProperty("failCount", String.valueOf(fail));
            info.add("goods", goods);
            return Reply.ok(info);
        });

        // ---- favourites ("F") and footprints ("T") ----
        server.post("taoke/v2/memberGoodsApi/userGoodsList", r -> {
            long uid = r.userId();
            List<JsonObject> rows = userGoods(store, uid, str(r.body(), "memberType"));
            rows.sort(Comparator.comparingLong((JsonObject g) -> -g.get("at").getAsLong()));
            return Reply.ok(rows);
        });
        server.post("taoke/v2/memberGoodsApi/addUserGoods", r -> {
            long uid = r.userId();
            JsonObject body = r.body();
            found(good(store, str(body, "taoId")));
            keep(store, uid, "F", body);
            return Reply.ok();
        });
        server.post("taoke/v2/memberGoodsApi/delUserGoods", r -> {
            long uid = r.userId();
            Set<String> ids = new LinkedHashSet<>();
            if (r.body().has("ids")) for (JsonElement id : r.body().getAsJsonArray("ids")) ids.add(id.getAsString());
            List<JsonObject> gone = store.table(USER_GOODS).find(g -> g.get("userId").getAsLong() == uid
                    && str(g, "memberType").equals(str(r.body(), "memberType")) && ids.contains(str(g, "taoId")));
            if (gone.isEmpty()) throw Reply.fail(NOT_FOUND, "记录不存在");
            for (JsonObject g : gone) store.table(USER_GOODS).remove(g.get("id").getAsLong());
            return Reply.ok();
        });
        server.post("taoke/v2/memberGoodsApi/checkUserGoods", r -> {
            long uid = r.userId();
            String taoId = str(r.body(), "taoId");
            return Reply.ok(userGoods(store, uid, "F").stream().anyMatch(g -> taoId.equals(str(g, "taoId"))) ? "T" : "F");
        });

        // ---- orders: the user's, and lost ones the user claims ----
        server.post("taoke/v2/orderApi/queryOrder", r -> {
            long uid = r.userId();
            JsonObject p = r.body();
            String status = Map.of("no_handle", "NOHANDLE", "finish", "FINISH", "cancel", "CANCEL").get(str(p, "orderStatus"));
            List<JsonObject> orders = store.table(ORDERS).find(o -> o.has("userId") && o.get("userId").getAsLong() == uid
                    && (status == null || status.equals(str(o, "settlementStatus")))
                    && (!p.has("wq") || (p.get("wq").getAsInt() == 1) == rightsProtection(o))
                    && (str(p, "platformType").isEmpty() || str(p, "platformType").equals(str(o, "orderTypeCode"))));
            orders.sort(Comparator.comparingLong((JsonObject o) -> -o.get("createdAt").getAsLong()));
            int index = pageIndex(p), size = pageSize(p);
            JsonObject info = new JsonObject();
            info.add("list", Request.GSON.toJsonTree(orders.subList(Math.min(orders.size(), (index - 1) * size),
                    Math.min(orders.size(), index * size))));
            info.addProperty("pageNum", index);
            info.addProperty("pageSize", size);
            info.addProperty("total", orders.size());
            return Reply.ok(info);
        });
        server.post("taoke/v2/orderApi/getBackOrder", r -> {
            r.userId();
            JsonArray list = new JsonArray();
            for (JsonObject o : lostOrders(store, str(r.body(), "orderType"), str(r.body(), "orderId"))) {
                JsonObject back = new JsonObject();
                for (String f : new String[]{"createTime", "itemImg", "itemTitle", "orderType", "payPrice", "sellerShopTitle",
                        "tkStatus", "tradeId", "tradeParentId"}) back.addProperty(f, str(o, f));
                back.addProperty("pubSharePreFee", str(o, "returnFee"));
                back.addProperty("tkCreateTime", str(o, "createTime"));
                list.add(back);
            }
            return Reply.ok(list);
        });
        server.post("taoke/v2/orderApi/findBackOrder", r -> {
            long uid = r.userId();
            String type = str(r.body(), "orderType");
            if ("tb".equals(type) && relation(store, uid, "tb") == null) throw Reply.fail(NEED_TB_AUTH, "请先授权淘宝账号");
            if ("pdd".equals(type) && relation(store, uid, "pdd") == null) throw Reply.fail(NEED_PDD_AUTH, "请先授权拼多多");
            List<JsonObject> lost = lostOrders(store, type, str(r.body(), "orderId"));
            if (lost.isEmpty()) throw Reply.fail(REFUSED, "订单不存在或已被找回");
            for (JsonObject o : lost) o.addProperty("userId", uid);
            return Reply.ok();
        });

        // ---- rebate balance, summed from the user's orders (invalid ones count for nothing) ----
        server.get("taoke/v2/settle/summary", r -> {
            List<JsonObject> orders = paidOrders(store, r.userId());
            long[] today = period(1), month = period(3), lastMonth = period(4);
            JsonObject info = new JsonObject();
            info.addProperty("total", sum(orders, o -> finished(o)));
            info.addProperty("todayIncome", sum(orders, o -> in(o, "createdAt", today)));
            info.addProperty("monthIncome", sum(orders, o -> in(o, "createdAt", month)));
            info.addProperty("lastMonthIncome", sum(orders, o -> in(o, "createdAt", lastMonth)));
            info.addProperty("monthDetermineIncome", sum(orders, o -> finished(o) && in(o, "settledAt", month)));
            info.addProperty("lastMonthDetermineIncome", sum(orders, o -> finished(o) && in(o, "settledAt", lastMonth)));
            info.addProperty("waitDetermineIncome", sum(orders, o -> !finished(o)));
            return Reply.ok(info);
        });
        server.get("taoke/v2/settle/queryUserMoneyInfo", r -> {
            long[] range = period(r.queryInt("queryType", 1));
            List<JsonObject> orders = paidOrders(store, r.userId());
            orders.removeIf(o -> !in(o, "createdAt", range));
            JsonObject info = income(orders);
            info.add("channelIncomes", byPlatform(orders, TaoBaoKeRoutes::income));
            return Reply.ok(info);
        });
        server.get("taoke/v2/settle/platformMoneyDetail", r -> {
            String code = r.query("platform");
            List<JsonObject> orders = paidOrders(store, r.userId());
            JsonArray rows = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                long[] range = period(type);
                JsonObject row = income(orders.stream().filter(o -> str(o, "orderTypeCode").equals(code) && in(o, "createdAt", range)).toList());
                row.addProperty("platformType", code);
                row.addProperty("queryType", type);
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        // History: type 1 by month (up to "time" yyyyMM when given), type 2 the days of month "time", type 3 the days of
        // the month of "time" (yyyyMMdd) up to that day.
        server.get("taoke/v2/settle/historySummary", r -> {
            int type = r.queryInt("type", 1);
            String time = r.query("time") == null ? "" : r.query("time");
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            List<JsonObject> orders = paidOrders(store, r.userId());
            orders.sort(Comparator.comparingLong((JsonObject o) -> -o.get("createdAt").getAsLong()));
            for (JsonObject o : orders) {
                String key = format(o.get("createdAt").getAsLong(), type == 1 ? "yyyyMM" : "yyyyMMdd");
                boolean wanted = type == 1 ? time.isEmpty() || key.compareTo(time) <= 0
                        : type == 2 ? key.startsWith(time) : key.startsWith(time.substring(0, Math.min(6, time.length()))) && key.compareTo(time) <= 0;
                if (wanted) groups.computeIfAbsent(key, k -> new ArrayList<>()).add(o);
            }
            JsonArray rows = new JsonArray();
            groups.forEach((key, list) -> rows.add(history(key, list)));
            return Reply.ok(rows);
        });
        server.get("taoke/v2/settle/historyDetails", r -> {
            String time = r.query("time") == null ? "" : r.query("time");
            String pattern = r.queryInt("type", 1) == 1 ? "yyyyMM" : "yyyyMMdd";
            List<JsonObject> orders = paidOrders(store, r.userId());
            orders.removeIf(o -> !format(o.get("createdAt").getAsLong(), pattern).equals(time));
            JsonObject info = history(time, orders);
            info.add("platformList", byPlatform(orders, list -> {
                JsonObject row = history(time, list);
                row.remove("time");
                return row;
            }));
            return Reply.ok(info);
        });

        // ---- red envelopes: usable, used or expired as of now ----
        server.post("taoke/redPacket/list", r -> {
            long uid = r.userId();
            JsonArray list = new JsonArray();
            for (JsonObject packet : store.table("tbkRedPackets").find(p -> p.get("userId").getAsLong() == uid)) {
                JsonObject row = packet.deepCopy();
                int code = row.has("usedTradeId") ? 1 : row.get("endTime").getAsLong() < System.currentTimeMillis() ? -1 : 0;
                row.addProperty("statusCode", code);
                row.addProperty("status", code == 1 ? "已使用" : code == -1 ? "已过期" : "未使用");
                if (code == 1) row.addProperty("tradeId", str(row, "usedTradeId"));
                list.add(row);
            }
            return Reply.ok(list);
        });

        // ---- shop authorisations: the user's Taobao accounts; an unbound one cannot be bound again ----
        server.get("taoke/v2/auth/getRelationInfoList", r -> {
            long uid = r.userId();
            return Reply.ok(store.table(RELATIONS).find(x -> x.get("userId").getAsLong() == uid && "tb".equals(str(x, "relationType"))));
        });
        server.post("taoke/v2/auth/removeAuth", r -> {
            JsonObject relation = relation(store, r.userId(), r.query("relationType"));
            if (relation == null) throw Reply.fail(NOT_FOUND, "没有可解除的授权");
            relation.addProperty("delFlag", "T");
            relation.addProperty("modifyEnable", false);
            relation.addProperty("updateTime", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            return Reply.ok();
        });

        // ---- Douyin live rooms and their goods ----
        server.post("taoke/dy/index/zbList", r -> {
            List<JsonObject> rooms = store.table("tbkLiveRooms").all();
            int index = Math.max(1, r.queryInt("page", 1)), size = Math.max(1, r.queryInt("pageSize", 20));
            JsonObject data = new JsonObject();
            data.addProperty("total", rooms.size());
            data.add("data", Request.GSON.toJsonTree(rooms.subList(Math.min(rooms.size(), (index - 1) * size),
                    Math.min(rooms.size(), index * size))));
            return Reply.ok(data);
        });
        server.get("taoke/dy/index/goodsList", r -> Reply.ok(store.table("tbkLiveGoods").find(g -> str(g, "buyinId").equals(r.query("buyinId")))));
        server.get("taoke/dy/index/zbzl", r -> {
            long uid = r.userId();
            JsonObject room = store.table("tbkLiveRooms").first(x -> str(x, "buyinId").equals(r.query("buyinId")));
            if (room == null) throw Reply.fail(NOT_FOUND, "直播间不存在");
            String product = r.query("productId");
            JsonObject detail = new JsonObject();
            detail.addProperty("dyDeeplink", "snssdk1128://live?room_id=" + str(room, "roomId") + "&uid=" + uid
                    + (product == null ? "" : "&product_id=" + product));
            detail.addProperty("dyPassword", "#" + Integer.toString(Math.abs((str(room, "buyinId") + product + uid).hashCode()), 36) + "#");
            return Reply.ok(detail);
        });
    }

    // ================= operator hooks (the shop platforms' and the operator's data) =================

    /**
     * A good a shop platform lists (entity.TaoBaoKeGoodDetailInfo / TaoBaoKeGoodInfo fields: taoId, userType, title,
     * size, quanhoujiage, couponInfoMoney, profit, volume, nick, shopTitle, sellerId, typeOneId, smallImages,
     * descImages ...) and "lists": the ids of the floors, bars, icons, banners or specials (or the cids) it shows in.
     */
    public static JsonObject addGoods(Store store, JsonObject fields) {
        synchronized (store) {
            JsonObject good = fields.deepCopy();
            String p = platform(str(good, "userType"));
            String taoId = str(good, "taoId");
            if (!good.has("pictUrl")) good.addProperty("pictUrl", "https://img." + p + ".example/" + taoId + ".jpg");
            if (!good.has("itemUrl")) good.addProperty("itemUrl", "https://item." + p + ".example/" + taoId);
            for (String f : new String[]{"couponInfoMoney", "profit", "volume"}) if (!good.has(f)) good.addProperty(f, "0");
            if (!good.has("lists")) good.add("lists", new JsonArray());
            return store.table(GOODS).insert(good);
        }
    }

    /**
     * A channel page's content (entity.TaoBaoKeMainIndexInfo: iconVoList, bannerVoList, barList, floorVoList,
     * formatDemoVoList, otherBarSortVoList). Keys: "index" for the shopping home, positionCode + "/" + id for a
     * bar's page, platform + ":" + positionCode for a platform's page (e.g. "jd:index", a bar of it "jd:index/" + id).
     */
    public static void putIndex(Store store, String key, JsonObject info) {
        synchronized (store) {
            store.table("tbkIndex").find(i -> key.equals(str(i, "key"))).forEach(i -> store.table("tbkIndex").remove(i.get("id").getAsLong()));
            JsonObject row = new JsonObject();
            row.addProperty("key", key);
            row.add("info", info.deepCopy());
            store.table("tbkIndex").insert(row);
        }
    }

    /** The notice shown on a page (entity.CommonItemBean: content, url, enforce). */
    public static void putNotice(Store store, String positionCode, JsonObject notice) {
        synchronized (store) {
            store.table("tbkNotices").find(n -> positionCode.equals(str(n, "positionCode")))
                    .forEach(n -> store.table("tbkNotices").remove(n.get("id").getAsLong()));
            JsonObject row = notice.deepCopy();
            row.addProperty("positionCode", positionCode);
            store.table("tbkNotices").insert(row);
        }
    }

    /**
     * An order a shop platform reports (entity.TaoBaoKeMineOrderInfo.ListBean fields: orderTypeCode, taoId,
     * itemTitle, payPrice, returnFee (the user's rebate), settlementStatus (NOHANDLE, FINISH, CANCEL, VIOLATION,
     * INRIGHTSPROTECTION), tradeParentId ...), made at createdAt (millis) and settled at settledAt. A null account
     * leaves it unclaimed: a lost order the user can find and claim.
     */
    public static JsonObject addOrder(Store store, String account, JsonObject fields) {
        synchronized (store) {
            JsonObject order = fields.deepCopy();
            if (account != null) order.addProperty("userId", userId(store, account));
            String code = str(order, "orderTypeCode");
            JsonObject good = good(store, str(order, "taoId"));
            if (!order.has("createdAt")) order.addProperty("createdAt", System.currentTimeMillis());
            if (!order.has("settlementStatus")) order.addProperty("settlementStatus", "NOHANDLE");
            if (!order.has("tradeId")) order.addProperty("tradeId", String.valueOf(1_000_000_000L + store.table(ORDERS).all().size()));
            if (!order.has("tradeParentId")) order.addProperty("tradeParentId", str(order, "tradeId"));
            order.addProperty("orderType", platformName(code));
            order.addProperty("createTime", format(order.get("createdAt").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
            if (order.has("settledAt")) order.addProperty("settleTime", format(order.get("settledAt").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
            order.addProperty("tkStatus", Map.of("FINISH", "已结算", "CANCEL", "已失效", "VIOLATION", "违规")
                    .getOrDefault(str(order, "settlementStatus"), "已付款"));
            order.addProperty("openClickEvent", good == null ? 0 : 1);
            if (good != null) {
                for (String f : new String[]{"itemUrl", "shopTitle"}) if (!order.has(f)) order.addProperty(f, str(good, f));
                if (!order.has("itemImg")) order.addProperty("itemImg", str(good, "pictUrl"));
                if (!order.has("itemTitle")) order.addProperty("itemTitle", str(good, "title"));
                if (!order.has("sellerShopTitle")) order.addProperty("sellerShopTitle", str(good, "shopTitle"));
            }
            if (!order.has("itemImg")) order.addProperty("itemImg", "https://img.example/order.jpg");
            return store.table(ORDERS).insert(order);
        }
    }

    /**
     * The user authorised the platform's account on the platform's own page ("tb" Taobao relation, "pdd"), which
     * reaches the server from the platform, not from the app.
     */
    public static JsonObject authorise(Store store, String account, String relationType, String platformAccount) {
        synchronized (store) {
            long uid = userId(store, account);
            JsonObject relation = new JsonObject();
            relation.addProperty("userId", uid);
            relation.addProperty("relationType", relationType);
            relation.addProperty("relationId", "R" + uid + relationType + store.table(RELATIONS).all().size());
            relation.addProperty("tbAccountName", platformAccount);
            relation.addProperty("delFlag", "F");
            relation.addProperty("modifyEnable", true);
            relation.addProperty("createTime", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            return store.table(RELATIONS).insert(relation);
        }
    }

    /** A red envelope issued to the user (entity.TaoBaoKeMineRedEnvelopeInfo: title, amount, orderTypeCode, endTime ...). */
    public static JsonObject addRedEnvelope(Store store, String account, JsonObject fields) {
        synchronized (store) {
            JsonObject packet = fields.deepCopy();
            packet.addProperty("userId", userId(store, account));
            if (!packet.has("createTime")) packet.addProperty("createTime", System.currentTimeMillis());
            return store.table("tbkRedPackets").insert(packet);
        }
    }

    /** A Douyin live room (entity.TaoBaoKeDYZhiBoData.DataBean fields, buyinId and roomId) and the goods it sells. */
    public static void addLiveRoom(Store store, JsonObject room, JsonObject... goods) {
        synchronized (store) {
            store.table("tbkLiveRooms").insert(room.deepCopy());
            for (JsonObject g : goods) {
                JsonObject row = g.deepCopy();
                row.addProperty("buyinId", str(room, "buyinId"));
                store.table("tbkLiveGoods").insert(row);
            }
        }
    }

    // ================= helpers =================

    static String key(String positionCode, String id) {
        return id.isEmpty() ? positionCode : positionCode + "/" + id;
    }

    private static JsonObject index(Store store, String key) {
        JsonObject row = store.table("tbkIndex").first(i -> key.equals(str(i, "key")));
        if (row != null) return row.getAsJsonObject("info");
        JsonObject empty = new JsonObject(); // a page no operator has filled: no bars yet
        empty.add("barList", new JsonArray());
        return empty;
    }

    /** Goods published into a list (by its id or its cid), on one platform when given. */
    private static List<JsonObject> inList(Store store, String id, String cid, String platform) {
        return store.table(GOODS).find(g -> {
            Set<String> lists = new LinkedHashSet<>();
            for (JsonElement l : g.getAsJsonArray("lists")) lists.add(l.getAsString());
            return (platform == null || platform.equals(platform(str(g, "userType"))))
                    && (!id.isEmpty() && lists.contains(id) || cid != null && !cid.isEmpty() && lists.contains(cid));
        });
    }

    private static Reply search(Store store, Request r, String platform) {
        JsonObject p = r.body();
        String q = str(p, "q").trim();
        if (q.isEmpty()) throw Reply.fail(REFUSED, "请输入搜索内容");
        JsonObject searched = store.table("tbkSearches").first(s -> q.equals(str(s, "keyword")));
        if (searched == null) {
            searched = new JsonObject();
            searched.addProperty("keyword", q);
            searched.addProperty("count", 0);
            store.table("tbkSearches").insert(searched);
        }
        searched.addProperty("count", searched.get("count").getAsInt() + 1);
        boolean couponOnly = p.has("youquan") && p.get("youquan").getAsInt() == 1;
        return Reply.ok(page(store.table(GOODS).find(g -> platform.equals(platform(str(g, "userType"))) && str(g, "title").contains(q)
                && (!couponOnly || new BigDecimal(str(g, "couponInfoMoney")).signum() > 0)), str(p, "sort"), p, true));
    }

    /** One page of goods in the order asked for (entity.TaoBaoKeGoodTotalInfo). */
    private static JsonObject page(List<JsonObject> goods, String sort, JsonObject params, boolean counted) {
        List<JsonObject> sorted = new ArrayList<>(goods);
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject g) -> -g.get("id").getAsLong());
        if (sort != null && sort.startsWith("price")) order = Comparator.comparing(g -> money(g, "quanhoujiage"));
        else if (sort != null && sort.startsWith("sale_num")) order = Comparator.comparing(g -> money(g, "volume"));
        else if (sort != null && sort.startsWith("commission_rate")) order = Comparator.comparing(g -> money(g, "profit")
                .divide(money(g, "quanhoujiage").max(new BigDecimal("0.01")), 4, RoundingMode.HALF_UP));
        if (sort != null && sort.endsWith("_desc")) order = order.reversed();
        sorted.sort(order);
        int index = pageIndex(params), size = pageSize(params);
        JsonArray list = new JsonArray();
        for (JsonObject g : sorted.subList(Math.min(sorted.size(), (index - 1) * size), Math.min(sorted.size(), index * size))) {
            list.add(listItem(g));
        }
        JsonObject total = new JsonObject();
        total.add("list", list);
        total.addProperty("isEnd", index * size >= sorted.size() ? 1 : 0);
        total.addProperty("minId", index + 1);
        if (counted) {
            total.addProperty("pageNum", index);
            total.addProperty("pageSize", size);
            total.addProperty("total", sorted.size());
        }
        return total;
    }

    private static int pageIndex(JsonObject params) {
        JsonObject page = params.has("page") ? params.getAsJsonObject("page") : new JsonObject();
        return page.has("pageIndex") ? Math.max(1, page.get("pageIndex").getAsInt()) : 1;
    }

    private static int pageSize(JsonObject params) {
        JsonObject page = params.has("page") ? params.getAsJsonObject("page") : new JsonObject();
        return page.has("pageSize") ? Math.max(1, page.get("pageSize").getAsInt()) : 20;
    }

    private static JsonObject listItem(JsonObject good) {
        JsonObject item = new JsonObject();
        for (String f : LIST_FIELDS) if (good.has(f)) item.add(f, good.get(f));
        return item;
    }

    /** The detail of a good on a platform: Taobao goods are asked for by their item link, the others by id. */
    private static Reply detail(Store store, Request r, String platform) {
        JsonObject user = r.userOrNull();
        String id = str(r.body(), "id");
        JsonObject good = store.table(GOODS).first(g -> platform.equals(platform(str(g, "userType")))
                && (id.equals(str(g, "taoId")) || id.equals(str(g, "itemUrl"))));
        if (good == null) throw Reply.fail(NOT_FOUND, "商品已下架");
        if (user != null) keep(store, user.get("id").getAsLong(), "T", good);
        return Reply.ok(detailOf(good, user == null ? 0 : user.get("id").getAsLong()));
    }

    private static JsonObject detailOf(JsonObject good, long uid) {
        JsonObject detail = good.deepCopy();
        detail.remove("lists");
        detail.remove("descImages");
        detail.remove("id");
        detail.add("quanhouJiage", good.get("quanhoujiage"));
        detail.addProperty("platform", platform(str(good, "userType")));
        detail.addProperty("materialId", str(good, "itemUrl"));
        detail.addProperty("linkUrl", "dy".equals(platform(str(good, "userType")))
                ? "snssdk1128://ec/goods?id=" + str(good, "taoId") + "&uid=" + uid : clickUrl(good, uid));
        String end = str(good, "couponEndTime");
        detail.addProperty("couponStatus", !end.isEmpty() && end.compareTo(format(System.currentTimeMillis(), "yyyy-MM-dd")) >= 0 ? "F" : "T");
        return detail;
    }

    /** The user's rebate link of a good. */
    private static String clickUrl(JsonObject good, long uid) {
        return "https://s." + platform(str(good, "userType")) + ".example/" + str(good, "taoId") + "?uid=" + uid;
    }

    private static JsonObject otherUrls(JsonObject good, long uid) {
        String link = clickUrl(good, uid);
        JsonObject urls = new JsonObject();
        urls.addProperty("url", link);
        urls.addProperty("shortURL", link + "&s=1");
        urls.addProperty("short_url", link + "&s=1");
        urls.addProperty("mobile_short_url", link + "&s=1");
        urls.addProperty("we_app_web_view_url", link + "&w=1");
        urls.addProperty("deeplinkUrl", platform(str(good, "userType")) + "://item/" + str(good, "taoId") + "?uid=" + uid);
        return urls;
    }

    /** The Taobao password of a Taobao good (what its share text carries); other goods have none. */
    private static String tkl(JsonObject good) {
        return "tb".equals(platform(str(good, "userType"))) ? "￥TBK" + str(good, "taoId").replaceAll("[^A-Za-z0-9]", "") + "￥" : null;
    }

    private static JsonObject good(Store store, String taoId) {
        return taoId == null || taoId.isEmpty() ? null : store.table(GOODS).first(g -> taoId.equals(str(g, "taoId")));
    }

    /** The good a platform's link is asked for (each platform knows only its own goods). */
    private static JsonObject onPlatform(Store store, Request r, String platform) {
        JsonObject good = good(store, str(r.body(), "taoId"));
        return found(good != null && platform.equals(platform(str(good, "userType"))) ? good : null);
    }

    private static JsonObject found(JsonObject good) {
        if (good == null) throw Reply.fail(NOT_FOUND, "商品已下架");
        return good;
    }

    private static List<JsonObject> userGoods(Store store, long uid, String memberType) {
        return store.table(USER_GOODS).find(g -> g.get("userId").getAsLong() == uid && str(g, "memberType").equals(memberType));
    }

    /** Keeps a good among the user's favourites or footprints (once; again it moves to now). */
    private static void keep(Store store, long uid, String memberType, JsonObject good) {
        String taoId = str(good, "taoId");
        userGoods(store, uid, memberType).stream().filter(g -> taoId.equals(str(g, "taoId")))
                .forEach(g -> store.table(USER_GOODS).remove(g.get("id").getAsLong()));
        JsonObject row = listItem(good);
        row.addProperty("userId", uid);
        row.addProperty("memberType", memberType);
        row.addProperty("at", System.currentTimeMillis());
        row.addProperty("createTime", format(System.currentTimeMillis(), "yyyy-MM-dd"));
        store.table(USER_GOODS).insert(row);
    }

    private static JsonObject relation(Store store, long uid, String type) {
        return store.table(RELATIONS).first(x -> x.get("userId").getAsLong() == uid && str(x, "relationType").equals(type)
                && "F".equals(str(x, "delFlag")));
    }

    /** Unclaimed orders on a platform ("tb" Taobao and Tmall, "jd", "pdd") with that parent order number. */
    private static List<JsonObject> lostOrders(Store store, String type, String orderId) {
        return store.table(ORDERS).find(o -> !o.has("userId") && !orderId.isEmpty()
                && type.equals(platform(str(o, "orderTypeCode"))) && orderId.equals(str(o, "tradeParentId")));
    }

    private static boolean rightsProtection(JsonObject order) {
        return "INRIGHTSPROTECTION".equals(str(order, "settlementStatus"))
                || order.has("orderLabel") && order.get("orderLabel").getAsInt() == 2;
    }

    private static boolean finished(JsonObject order) {
        return "FINISH".equals(str(order, "settlementStatus"));
    }

    /** The user's orders that earn a rebate (not invalid or in violation). */
    private static List<JsonObject> paidOrders(Store store, long uid) {
        return store.table(ORDERS).find(o -> o.has("userId") && o.get("userId").getAsLong() == uid
                && !"CANCEL".equals(str(o, "settlementStatus")) && !"VIOLATION".equals(str(o, "settlementStatus")));
    }

    private static JsonObject income(List<JsonObject> orders) {
        JsonObject info = new JsonObject();
        info.addProperty("totalOrderNum", String.valueOf(orders.size()));
        info.addProperty("totalPaidIncome", sum(orders, o -> true));
        info.addProperty("totalSettlementIncome", sum(orders, TaoBaoKeRoutes::finished));
        return info;
    }

    private static JsonObject history(String time, List<JsonObject> orders) {
        JsonObject row = new JsonObject();
        row.addProperty("time", time);
        row.addProperty("orderNum", String.valueOf(orders.size()));
        row.addProperty("pubShareFee", sum(orders, o -> true));
        return row;
    }

    /** The orders' figures by platform (order type code, in code order), each with its platformType and platformName. */
    private static JsonArray byPlatform(List<JsonObject> orders, java.util.function.Function<List<JsonObject>, JsonObject> figures) {
        JsonArray rows = new JsonArray();
        for (String code : new LinkedHashSet<>(orders.stream().map(o -> str(o, "orderTypeCode")).sorted().toList())) {
            JsonObject row = figures.apply(orders.stream().filter(o -> code.equals(str(o, "orderTypeCode"))).toList());
            row.addProperty("platformType", code);
            row.addProperty("platformName", platformName(code));
            rows.add(row);
        }
        return rows;
    }

    private static String sum(List<JsonObject> orders, Predicate<JsonObject> which) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) if (which.test(o)) total = total.add(money(o, "returnFee"));
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean in(JsonObject order, String field, long[] range) {
        if (!order.has(field)) return false;
        long at = order.get(field).getAsLong();
        return at >= range[0] && at < range[1];
    }

    /** [start, end) of 1 today, 2 yesterday, 3 this month, 4 last month. */
    static long[] period(int type) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (type >= 3) start.set(Calendar.DAY_OF_MONTH, 1);
        if (type == 2) start.add(Calendar.DAY_OF_MONTH, -1);
        if (type == 4) start.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.add(type >= 3 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    static String platform(String code) {
        switch (code == null ? "" : code) {
            case "2": return "jd";
            case "3": return "pdd";
            case "6": return "wph";
            case "7": return "dy";
            default: return "tb";
        }
    }

    static String platformName(String code) {
        return Map.of("0", "淘宝", "1", "天猫", "2", "京东", "3", "拼多多", "6", "唯品会", "7", "抖音").getOrDefault(code, "其他");
    }

    private static long userId(Store store, String account) {
        JsonObject user = store.table("users").first(u -> account.equals(str(u, "account")));
        if (user == null) throw new IllegalArgumentException("no user " + account);
        return user.get("id").getAsLong();
    }

    private static BigDecimal money(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
