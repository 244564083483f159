/*
 * Checks the VIP centre and the buying flow against the backend. VipSteps.vipOffer seeds the
 * packages and rules once per run, each test logs in a fresh phone, and assertions read both the
 * screens and the backend rows through VipRoutes and VipSteps.user. The buying tests post a
 * PayResultEvent on the EventBus in place of WeChat's callback. Whether the order was first marked
 * paid through VipRoutes decides if the app ends in a grant or in the processing dialog.
 */
package com.hjq.demo.vip;

import static com.hjq.demo.start.StartSteps.lastToast;
import static com.hjq.demo.vip.VipSteps.rows;
import static com.hjq.demo.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.VipJoinActivity;
import com.hjq.demo.ui.activity.VipRecordActivity;
import com.hjq.umeng.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.VipRoutes;

/** VIP, each from the launcher. */
@RunWith(AppRunner.class)
public class VipJobsTest extends AppDriver {

    /** The VIP centre shows the operator's offer on the card and the open sections, and links on. */
    @Test
    public void vipCentreShowsTheOfferAndTheOpenSections() {
        // The card shows the quarter package, which vipOffer marks as the default and the
        // concession one, so its description 原价36元 appears.
        VipSteps.vipOffer();
        HomeActivity home = VipSteps.logInNewUser(VipSteps.newPhone());
        VipActivity vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        assertEquals("示例VIP", text(vip, R.id.tv_vip_card_title));
        assertEquals("原价36元", text(vip, R.id.tv_vip_card_content));
        assertEquals("限时特价", text(vip, R.id.tv_vip_card_corner));
        assertEquals("立即加入", text(vip, R.id.tv_vip_card_button));
        // The member count comes from the server, so only its shape is checked: digits followed by
        // the fixed suffix.
        assertTrue(text(vip, R.id.tv_vip_count).matches("\\d+人已加入VIP"));
        // vipOffer opens the invite and buy sections and leaves the task section closed (open 0),
        // which decides these visibilities; the invite date is that section's
        // expireTimeDescription.
        assertFalse(vip.findViewById(R.id.ll_vip_task).isShown());
        assertTrue(vip.findViewById(R.id.ll_vip_invite).isShown());
        assertEquals("邀请好友得VIP", text(vip, R.id.tv_vip_invite_title));
        assertEquals("有效期至：2030-12-31", text(vip, R.id.tv_vip_invite_date));
        assertEquals("开通VIP", text(vip, R.id.tv_vip_join_title));
        assertTrue(vip.findViewById(R.id.tv_vip_join_status).isShown());
        assertEquals("加入VIP", text(vip, R.id.tv_vip_join_go));
        // A new user has no purchases, so the history's red dot is hidden.
        assertFalse(vip.findViewById(R.id.iv_vip_title_right_point).isShown());

        click(vip, R.id.tv_vip_invite_go);
        // peekNext reads which screen the invite button asked for before follow is called.
        assertEquals(InviteActivity.class.getName(), peekNext());
        follow();
        click(vip, R.id.ll_vip_title_right);
        VipRecordActivity records = follow();
        settle(300);
        // A new user's purchase history is empty.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv_vip_record)).getAdapter().getItemCount());
    }

    /**
     * Buying VIP. The pay stand-ins leave both orders unpaid and nothing is granted; once the payment
     * provider reports the WeChat order paid and WeChat tells the app so, the app's poll finds it paid, and the
     * card, the mine page and the purchase history show the VIP time bought (the history's red dot until seen).
     */
    @Test
    public void buyingVipGrantsItOnceTheOrderIsPaid() {
        VipSteps.vipOffer();
        String phone = VipSteps.newPhone();
        HomeActivity home = VipSteps.logInNewUser(phone);
        long uid = VipSteps.user(phone).get("id").getAsLong();
        VipActivity vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        click(vip, R.id.tv_vip_card_button);
        VipJoinActivity join = follow();
        settle(300);
        RecyclerView packages = join.findViewById(R.id.rv_vip_join);
        List<List<String>> rows = rows(packages);
        // Three packages from vipOffer, with the quarter card in the middle row; the pay button
        // starts at its 30.00 price and switches to 12.00 once the first row, the month card, is
        // tapped.
        assertEquals(3, rows.size());
        assertTrue(rows.get(1).contains("季卡"));
        assertEquals("立即支付30.00元", text(join, R.id.tv_vip_join_confirm));
        packages.getChildAt(0).performClick();
        assertEquals("立即支付12.00元", text(join, R.id.tv_vip_join_confirm));

        // The first attempt uses the default pay way and ends in a failure toast; the second,
        // after choosing WeChat, creates a second order, so the backend ends up holding two.
        click(join, R.id.tv_vip_join_confirm);
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        click(join, R.id.ll_vip_join_wechat);
        click(join, R.id.tv_vip_join_confirm);
        assertTrue(waitFor(() -> VipRoutes.orders(uid).size() == 2));
        List<JsonObject> orders = VipRoutes.orders(uid);
        // Orders are checked in creation order: the first has pay way 2 and the second, the WeChat
        // one, has pay way 3 at the month price.
        assertEquals(2, orders.get(0).get("payWay").getAsInt());
        assertEquals(3, orders.get(1).get("payWay").getAsInt());
        assertEquals("12.00", orders.get(1).get("price").getAsString());
        // Both orders are still at payStatus 1 and the user's vipStatus is 0, so creating an order
        // grants nothing.
        for (JsonObject order : orders) {
            assertEquals(1, order.get("payStatus").getAsInt());
        }
        assertEquals(0, VipSteps.user(phone).get("vipStatus").getAsInt());

        // Only the WeChat order is marked paid; the event then makes the app check the server,
        // which now finds it paid and shows the success dialog.
        VipRoutes.markOrderPaid(orders.get(1).get("orderNo").getAsString());
        EventBus.getDefault().post(new PayResultEvent(true));
        assertTrue(waitFor(() -> VipSteps.shownDialog() != null && VipSteps.shownDialog().findViewById(R.id.tv_confirm) != null
                && join.findViewById(R.id.tv_vip_join_desc) != null));
        Dialog success = VipSteps.shownDialog();
        success.findViewById(R.id.tv_confirm).performClick();
        settle(300);
        // Confirming the success dialog closes the join screen and leaves the refreshed VIP centre
        // behind it.
        assertTrue(join.isFinishing());
        // The month package lasts 30 days, so the expected end date is today plus 30 days,
        // formatted the way the card shows it; for example, a purchase on the 1st of a 31-day
        // month ends on the 31st.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        assertEquals("会员有效期至：" + end, text(vip, R.id.tv_vip_card_content));
        assertEquals("立即续费", text(vip, R.id.tv_vip_card_button));
        assertTrue(CashbookUserCache.getInstance().isVip());

        // The mine page also shows VIP as active, and reopening the centre shows the history dot
        // for the record that has not been seen yet.
        assertEquals("已开通", text(home, R.id.tv_mine_vip_content));
        vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        assertTrue(vip.findViewById(R.id.iv_vip_title_right_point).isShown());
        click(vip, R.id.ll_vip_title_right);
        VipRecordActivity records = follow();
        settle(300);
        // One record for the month card paid by WeChat at 12.00; the unpaid first order is not
        // listed.
        List<List<String>> history = rows(records.findViewById(R.id.rv_vip_record));
        assertEquals(1, history.size());
        assertTrue(history.get(0).toString(), history.get(0).contains("月卡"));
        assertTrue(history.get(0).contains("微信支付12.00元"));
        vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        // After the history has been opened once, the dot is gone on the next visit.
        assertFalse(vip.findViewById(R.id.iv_vip_title_right_point).isShown());
    }

    /**
     * VIP stays behind the payment: when WeChat tells the app an order was paid that the payment provider never
     * reported paid, the app asks the server four times and then says the order is being processed; no VIP.
     */
    @Test
    public void vipIsNotGrantedForAnUnpaidOrder() {
        VipSteps.vipOffer();
        String phone = VipSteps.newPhone();
        HomeActivity home = VipSteps.logInNewUser(phone);
        VipActivity vip = VipSteps.openFromMine(home, R.id.ll_mine_vip);
        click(vip, R.id.tv_vip_join_go);
        VipJoinActivity join = follow();
        settle(300);
        click(join, R.id.ll_vip_join_wechat);
        click(join, R.id.tv_vip_join_confirm);
        // The WeChat order is created but never marked paid, so the app's own payment attempt
        // fails here as well.
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        // A success event arrives for an order the server still has as unpaid, so the app ends in
        // the processing dialog instead of the success one.
        EventBus.getDefault().post(new PayResultEvent(true));
        assertTrue(waitFor(() -> VipSteps.shownDialog() != null
                && texts(VipSteps.shownDialog().getWindow().getDecorView()).contains("您的VIP充值订单正在处理中，请稍候查看")));
        long uid = VipSteps.user(phone).get("id").getAsLong();
        // The order stays unpaid, the server and the local cache both report no VIP, and the card
        // still offers to join.
        assertEquals(1, VipRoutes.orders(uid).get(0).get("payStatus").getAsInt());
        assertEquals(0, VipSteps.user(phone).get("vipStatus").getAsInt());
        assertEquals("立即加入", text(vip, R.id.tv_vip_card_button));
        assertFalse(CashbookUserCache.getInstance().isVip());
    }
}
