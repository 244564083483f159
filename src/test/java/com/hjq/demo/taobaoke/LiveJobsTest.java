/*
 * Seeds two live rooms on the backend and walks from the home icon row to the room list, into one
 * room, and out to the app through deep links. room builds the room JSON with one product category
 * and hands its goods to TaoBaoKeRoutes.addLiveRoom. The test installs the app and registers an
 * exported activity with a VIEW filter for the deep-link scheme before checking the enter-room and
 * good taps; before that, buying only toasts and starts nothing.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.install;
import static com.hjq.demo.taobaoke.GoodDetailJobsTest.nextIntent;
import static com.hjq.demo.taobaoke.GoodDetailJobsTest.text;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveJobsTest extends AppDriver {

    /**
     * Each room gets roomId "R" plus its buyinId, which is why the deep link expects room_id=RBA
     * plus the tag; isLive is "1" and productCategory is an array holding the single category.
     */
    static void room(String buyinId, String author, String fans, String category, String rate, JsonObject... goods) {
        JsonObject room = json("buyinId", buyinId, "roomId", "R" + buyinId, "authorName", author, "fansNum", fans,
                "averageCommissionRate", rate, "authorPic", "https://img.example/" + buyinId + ".png", "isLive", "1");
        JsonArray categories = new JsonArray();
        categories.add(category);
        room.add("productCategory", categories);
        TaoBaoKeRoutes.addLiveRoom(store(), room, goods);
    }

    /**
     * The Douyin icon lists the live rooms; a room shows its anchor and goods, copies its password,
     * and opens the room or a good in the Douyin app (asking for the app when it is missing).
     */
    @Test
    public void liveRoomsAndTheirGoods() {
        String tag = String.valueOf(System.nanoTime());
        ShoppingHomeJobsTest.publishHome(tag);
        room("BA" + tag, "小美" + tag, "12000", "美妆", "20",
                json("productId", "P1" + tag, "title", "口红", "price", "99", "commission", "10", "imgUrl", "https://img.example/p1.png"),
                json("productId", "P2" + tag, "title", "面膜", "price", "59", "commission", "6", "imgUrl", "https://img.example/p2.png"));
        room("BB" + tag, "老王" + tag, "800", "食品", "15",
                json("productId", "P3" + tag, "title", "牛肉干", "price", "39", "commission", "4", "imgUrl", "https://img.example/p3.png"));
        Activity shopping = loginToShopping("tbk85" + tag);
        // The third icon (position 2) on the home page opens the live rooms.
        tapItem(page(shopping.findViewById(R.id.vp_taobaoke_main), 0).findViewById(R.id.rv_icon), 2, 0);
        Activity rooms = follow();
        quiet();
        RecyclerView list = rooms.findViewById(R.id.rv);
        List<String> shown = listTexts(list);
        // 20% comes from the first room's averageCommissionRate of "20".
        assertTrue(shown.toString(), shown.contains("老王" + tag + "的直播间") && shown.contains("平均佣金率：20%"));
        // Dividing the text index by 3 assumes three texts per room row: a title at index 3, say,
        // gives position 1.
        int position = shown.indexOf("小美" + tag + "的直播间") / 3;
        tapItem(list, position, 0);
        Activity room = follow();
        quiet();
        assertEquals("小美" + tag + "的直播间", text(room, R.id.tv_name));
        // The description joins fansNum, the category and the rate: 12000, 美妆 and 20.
        assertEquals("12000粉丝|美妆|平均佣金率20%", text(room, R.id.tv_desc));
        RecyclerView goods = room.findViewById(R.id.rv);
        List<String> listed = listTexts(goods);
        // Only the opened room's goods show; the highest rebate ¥10 is 口红's commission, and the
        // other room's 牛肉干 is absent.
        assertTrue(listed.toString(), listed.contains("口红") && listed.contains("面膜") && listed.contains("最高返¥10")
                && !listed.contains("牛肉干"));

        tap(room, R.id.tv_share_room);
        assertEquals("口令复制成功", toast());
        String password = ClipboardHelper.getClipboardText().toString();
        // The copied password is a lowercase alphanumeric token wrapped in #.
        assertTrue(password, password.matches("#[0-9a-z]+#"));
        tapItem(goods, 0, R.id.tv_item_buy);
        assertEquals("请安装抖音", toast());
        // Null shows the missing app kept any activity from starting.
        assertNull(nextIntent());

        install("com.ss.android.ugc.aweme");
        ComponentName douyin = new ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.Live");
        // The exported activity and the VIEW filter for the snssdk1128 scheme let Robolectric's
        // package manager resolve the deep link to an installed activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(douyin).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("snssdk1128");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(douyin, filter);
        tap(room, R.id.tv_enter_room);
        assertTrue(nextIntent().getDataString().startsWith("snssdk1128://live?room_id=RBA" + tag));
        // Row 1 is 面膜, so its link carries the room id and product_id=P2.
        tapItem(goods, 1, 0);
        String deeplink = nextIntent().getDataString();
        assertTrue(deeplink, deeplink.startsWith("snssdk1128://live?room_id=RBA" + tag) && deeplink.endsWith("product_id=P2" + tag));
    }
}
