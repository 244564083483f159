/*
 * Seeds four orders for the account with staggered creation times and two orders with no owner,
 * then checks the order tabs, the filter, copying a number and the lost-order search and claim.
 * titles selects a tab and keeps only its order-number lines, so lists compare by order alone.
 * Claims are checked in the tbkOrders table: an unclaimed row has no userId until a claim writes
 * the account's user id. The lost order of type 1 is tried first without and then with an
 * authorisation, so the first claim must leave its row untouched.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.text;
import static com.hjq.demo.taobaoke.MineBalanceJobsTest.order;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest extends AppDriver {

    /**
     * The tab is selected before its page is read; lines starting with 订单 are the "订单号：" number
     * lines.
     */
    static List<String> titles(ViewPager pages, int tab) {
        pages.setCurrentItem(tab);
        quiet();
        RecyclerView list = page(pages, tab).findViewById(R.id.rv);
        List<String> out = new java.util.ArrayList<>();
        for (String t : listTexts(list)) if (t.startsWith("订单")) out.add(t);
        return out;
    }

    /**
     * The user's orders, newest first, on the all / coming / arrived / invalid tabs, narrowed by the
     * filter (platform, rights protection); an order number copies; a lost order is found by its number and
     * claimed (an empty number only says so); a lost Taobao order only with the Taobao authorisation.
     */
    @Test
    public void ordersByStatusFilterAndLostOrder() {
        String tag = String.valueOf(System.nanoTime());
        String account = "tbk89" + tag;
        ShoppingHomeJobsTest.publishHome(tag);
        Activity shopping = loginToShopping(account);
        long now = System.currentTimeMillis();
        // Creation times 1, 2, 3 and 4 seconds ago fix the newest-first order ids[0] to ids[3].
        JsonObject coming = order(account, "2", "剃须刀", "199", "5.00", "NOHANDLE", now - 1000, null);
        JsonObject arrived = order(account, "0", "雨伞", "49", "3.50", "FINISH", now - 2000, now);
        JsonObject invalid = order(account, "3", "抽纸", "29", "2.00", "CANCEL", now - 3000, null);
        JsonObject protecting = order(account, "2", "显示器", "999", "40.00", "INRIGHTSPROTECTION", now - 4000, null);
        String lost = "88" + tag;
        // A null account stores the order with no owner, the state in which it can be found by its
        // tradeParentId.
        TaoBaoKeRoutes.addOrder(store(), null, json("orderTypeCode", "2", "itemTitle", "漏掉的台灯", "payPrice", "89",
                "returnFee", "4.00", "tradeParentId", lost));
        String lostTb = "66" + tag;
        TaoBaoKeRoutes.addOrder(store(), null, json("orderTypeCode", "1", "itemTitle", "天猫台灯", "payPrice", "129",
                "returnFee", "6.00", "tradeParentId", lostTb));
        String[] ids = {coming.get("tradeId").getAsString(), arrived.get("tradeId").getAsString(),
                invalid.get("tradeId").getAsString(), protecting.get("tradeId").getAsString()};

        tap(shopping, R.id.rl_taobaoke_main_bottom_mine);
        tap(shopping, R.id.ll_mine_order);
        Activity orders = follow();
        quiet();
        ViewPager pages = orders.findViewById(R.id.vp);
        // The all tab lists all four; tabs 1, 2 and 3 hold the NOHANDLE, FINISH and CANCEL orders,
        // so the INRIGHTSPROTECTION order appears only under all.
        assertEquals(Arrays.asList("订单号：" + ids[0], "订单号：" + ids[1], "订单号：" + ids[2], "订单号：" + ids[3]), titles(pages, 0));
        List<String> all = listTexts(page(pages, 0).findViewById(R.id.rv));
        assertTrue(all.toString(), all.contains("即将到账") && all.contains("已到账") && all.contains("已失效") && all.contains("维权中")
                && all.contains("¥40.00"));
        assertEquals(Arrays.asList("订单号：" + ids[0]), titles(pages, 1));
        assertEquals(Arrays.asList("订单号：" + ids[1]), titles(pages, 2));
        assertEquals(Arrays.asList("订单号：" + ids[2]), titles(pages, 3));

        tap(orders, R.id.tv_title);
        // The filter opens in a separate window, so its buttons are looked up through inWindows.
        tap(inWindows(R.id.tv_platform_jd));
        tap(inWindows(R.id.tv_confirm));
        assertEquals("全部-京东", text(orders, R.id.tv_title));
        // Platform code 2 keeps ids[0] and ids[3]; adding the rights-protection type narrows it to
        // ids[3], and the title shows both choices.
        assertEquals(Arrays.asList("订单号：" + ids[0], "订单号：" + ids[3]), titles(pages, 0));
        tap(orders, R.id.tv_title);
        tap(inWindows(R.id.tv_type_error));
        tap(inWindows(R.id.tv_confirm));
        assertEquals("维权-京东", text(orders, R.id.tv_title));
        assertEquals(Arrays.asList("订单号：" + ids[3]), titles(pages, 0));
        // The copy button of the only row puts the bare number, without its label, on the
        // clipboard.
        tapItem(page(pages, 0).findViewById(R.id.rv), 0, R.id.tv_order_copy);
        assertEquals(ids[3], ClipboardHelper.getClipboardText().toString());
        assertEquals("复制成功", toast());
        orders.finish();

        tap(shopping, R.id.ll_mine_order_back);
        Activity back = follow();
        quiet();
        tap(back, R.id.ll_search);
        // Searching with an empty number only toasts.
        assertEquals("订单号不能为空", toast());
        tap(back, R.id.tv_platform_type);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "京东");
        assertEquals("京东", text(back, R.id.tv_platform_type));
        ((EditText) back.findViewById(R.id.et_input)).setText(lost);
        tap(back, R.id.ll_search);
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search_success).getVisibility());
        assertEquals(lost, text(back, R.id.tv_order_no));
        assertTrue(listTexts(back.findViewById(R.id.rv)).contains("漏掉的台灯"));
        tap(back, R.id.tv_confirm);
        assertEquals("找回成功", toast());
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search).getVisibility());
        long uid = store().table("users").first(u -> u.has("account") && account.equals(u.get("account").getAsString())).get("id").getAsLong();
        // The claim wrote the logged-in user's id into the lost order's userId.
        assertEquals(uid, store().table("tbkOrders").first(o -> lost.equals(o.get("tradeParentId").getAsString())).get("userId").getAsLong());

        // the same number again: nothing left to find
        ((EditText) back.findViewById(R.id.et_input)).setText(lost);
        tap(back, R.id.ll_search);
        // The order now has an owner, so the same number finds nothing.
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search_fail).getVisibility());

        // a lost Taobao order is claimed only with the Taobao authorisation
        tap(back, R.id.tv_research);
        tap(back, R.id.tv_platform_type);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "淘宝");
        ((EditText) back.findViewById(R.id.et_input)).setText(lostTb);
        tap(back, R.id.ll_search);
        tap(back, R.id.tv_confirm);
        Dialog auth = ShadowDialog.getLatestDialog();
        // Claiming the type 1 order without the authorisation shows the authorisation dialog, and
        // the row still has no userId.
        assertTrue(auth.isShowing() && auth.findViewById(R.id.tv_auth) != null);
        assertFalse(store().table("tbkOrders").first(o -> lostTb.equals(o.get("tradeParentId").getAsString())).has("userId"));
        TaoBaoKeRoutes.authorise(store(), account, "tb", "买家小李");
        // After authorise writes the relation, the same confirm claims the order.
        tap(back, R.id.tv_confirm);
        assertEquals("找回成功", toast());
        assertEquals(uid, store().table("tbkOrders").first(o -> lostTb.equals(o.get("tradeParentId").getAsString())).get("userId").getAsLong());
    }
}
