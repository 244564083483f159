package com.hjq.demo.ads;

import static com.hjq.demo.ads.AdSteps.adPage;
import static com.hjq.demo.ads.AdSteps.events;
import static com.hjq.demo.ads.AdSteps.login;
import static com.hjq.demo.ads.AdSteps.position;
import static com.hjq.demo.ads.AdSteps.relaunch;
import static com.hjq.demo.ads.AdSteps.skipAdPage;
import static com.hjq.demo.ads.AdSteps.strategy;
import static com.hjq.demo.ads.AdSteps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.AdActivity;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ads the operator's strategy switches on, for users without VIP. */
@RunWith(AppRunner.class)
public class AdJobsTest extends AppDriver {

    @After
    public void adsOff() {
        server.store.setAdStrategy(new JsonObject());
    }

    private static List<String> sorted(List<String> list) {
        list.sort(null);
        return list;
    }

    /** The next launch shows the splash ad in the ad page; its "×" closes the page; load and show are reported. */
    @Test
    public void splashAdShowsAtLaunch() {
        String code = unique("t-start");
        server.store.setAdStrategy(strategy(new String[0], position("start", "TENCENT", 101, code), position("vip", "TENCENT", 107, unique("t-vip"))));
        login(true);
        relaunch();
        AdActivity ad = adPage();
        settle(200);
        ViewGroup container = ad.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_skip).getVisibility());
        clickText(container, "×");
        assertTrue(ad.isFinishing());
        assertTrue(waitFor(() -> events().size() == 3));
        assertEquals(List.of(code + ":1", code + ":3", code + ":5"), sorted(events()));
    }

    /**
     * After launch the operator's Pangle banner opens in a dialog over the ad page (its "×" closes
     * both); on the next launch a GroMore feed ad (aggregated position) does the same, and a tap on it too.
     */
    @Test
    public void bannerAndFeedAfterLaunch() {
        String banner = unique("b-banner"), feed = unique("g-feed");
        server.store.setAdStrategy(strategy(new String[0], position("start", "BYTE_DANCE", 102, banner)));
        login(true);
        relaunch();
        AdActivity ad = adPage();
        settle(200);
        Dialog bannerDialog = ShadowDialog.getLatestDialog();
        assertTrue(bannerDialog.isShowing());
        clickText(bannerDialog.getWindow().getDecorView(), "×");
        assertTrue(ad.isFinishing());

        JsonObject aggregated = position("start", null, 103, null);
        aggregated.addProperty("isAggAd", 1);
        aggregated.addProperty("aggAdCode", feed);
        server.store.setAdStrategy(strategy(new String[0], aggregated));
        relaunch();
        AdActivity next = adPage();
        settle(200);
        Dialog feedDialog = ShadowDialog.getLatestDialog();
        assertNotEquals(bannerDialog, feedDialog);
        clickText(feedDialog.getWindow().getDecorView(), "AD");
        assertTrue(next.isFinishing());
        assertTrue(waitFor(() -> events().size() == 7));
        assertEquals(List.of(banner + ":1", banner + ":3", banner + ":5", feed + ":1", feed + ":3", feed + ":4", feed + ":5"), sorted(events()));
    }

    /**
     * The login's reply and then the launch load the operator's strategy into the app's switches and ad
     * positions (the ad page, with no splash position among them, closes at once); once the operator turns ads off,
     * the next launch opens no ad page and clears them.
     */
    @Test
    public void strategySwitchesFollowTheOperator() {
        JsonObject on = strategy(new String[]{"enableAdSelectCategory", "enableAdVip"},
                position("selectCategoryTask", "TENCENT", 102, unique("t-list")), position("vip", "TENCENT", 107, unique("t-vip")));
        on.addProperty("adTimeInterval", 30);
        on.addProperty("indexPopupWindowInterval", 90);
        server.store.setAdStrategy(on);
        login(true);
        CashbookUserCache cache = CashbookUserCache.getInstance();
        assertTrue(cache.isAdPlatformListOpen() && cache.isAdVipOpen());
        relaunch();
        assertTrue(waitFor(adPage()::isFinishing));
        assertTrue(cache.isAdPlatformListOpen() && cache.isAdVipOpen());
        assertFalse(cache.isAdSelectTaskTypeOpen() || cache.isAdSelectAssetsAccountOpen());
        assertEquals(30, cache.getAdStrategyTime());
        assertEquals(2, cache.getAdCodeList().size());
        assertEquals("vip", cache.getAdCodeList().get(1).getAdPosition());

        JsonObject off = new JsonObject();
        off.addProperty("isEnable", 0);
        off.addProperty("enableAdVip", 1);
        off.addProperty("indexPopupWindowInterval", 90);
        server.store.setAdStrategy(off);
        relaunch();
        settle(500);
        assertEquals(null, peekNext());
        assertFalse(cache.isAdPlatformListOpen());
        assertTrue(cache.isAdVipOpen());
        assertEquals(90, cache.getAdStrategyTime());
        assertTrue(cache.getAdCodeList().isEmpty());
    }

    /**
     * With its switch on, the platform picker of a brush book shows the operator's banner under the
     * list and reports it; the banner's "×" hides it.
     */
    @Test
    public void platformPickerShowsBanner() {
        String code = unique("t-list");
        server.store.setAdStrategy(strategy(new String[]{"enableAdSelectCategory"},
                position("selectTaskType", "BYTE_DANCE", 102, unique("b-type")), position("selectCategoryTask", "TENCENT", 102, code)));
        login(false);
        HomeActivity home = relaunch();
        skipAdPage();
        click(home, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        settle(200);
        ViewGroup box = platforms.findViewById(R.id.fl_container);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
        clickText(box, "×");
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(waitFor(() -> events().size() == 2));
        assertEquals(List.of(code + ":1", code + ":3"), sorted(events()));
    }

    /**
     * Bill export is a member's feature. A user without VIP is first stopped by an empty email;
     * the server then refuses the export and, while the operator's VIP ad is off, the VIP dialog offers no video
     * (cancelling sends nothing). After a launch with the operator's VIP ad on, it offers a reward video, and
     * once that has played the export is sent again and mailed, once.
     */
    @Test
    public void rewardVideoUnlocksBillExport() {
        HomeActivity home = login(true);
        long user = CashbookUserCache.getInstance().getUser().getId();
        Activity export = openBillExport(home);
        click(export, R.id.tv_confirm);
        assertEquals("邮箱不能为空", toastText());
        type(export, R.id.et_email, "zoe@example.com");
        click(export, R.id.tv_confirm);
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消")));
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("看视频免费使用一次"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");

        server.store.setAdStrategy(strategy(new String[]{"enableAdVip"}, position("vip", "TENCENT", 107, unique("t-vip"))));
        home = relaunch();
        skipAdPage();
        export = openBillExport(home);
        type(export, R.id.et_email, "yan@example.com");
        click(export, R.id.tv_confirm);
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("看视频免费使用一次")));
        assertTrue(mails(user).isEmpty());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "看视频免费使用一次");
        assertTrue(waitFor(export::isFinishing));
        assertEquals("导出成功", toastText());
        assertEquals(1, mails(user).size());
        assertEquals("yan@example.com", mails(user).get(0).get("to").getAsString());
        assertFalse(CashbookUserCache.getInstance().isVip());
    }

    /** Mine tab, common functions, bill export. */
    private static Activity openBillExport(HomeActivity home) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_common);
        click(follow(), R.id.sb_common_bill_export);
        return follow();
    }

    private static List<JsonObject> mails(long user) {
        return server.store.table("mails").find(m -> m.get("userId").getAsLong() == user);
    }
}
