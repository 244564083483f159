/*
 * Drives the settings screens against the test backend: the settings hub, the home display
 * settings, the brush record items and the common functions. Tests change a setting through the
 * UI, then check the cache, the local SPUtils store, or this user's row in the server's
 * userCustoms or userRecordItems table through settingsRow. Several tests log out and back in
 * through Steps.logOutAndBackIn to show that saved settings come back from the server at login.
 * Screens that load or save on their own schedule are given time with settle or polled with
 * waitFor.
 */
package com.hjq.demo.login;

import static com.hjq.demo.login.Steps.fromMine;
import static com.hjq.demo.login.Steps.logOutAndBackIn;
import static com.hjq.demo.login.Steps.rowWith;
import static com.hjq.demo.login.Steps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.AboutActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.widget.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.LoginRoutes;

/** The settings hub, home display settings, brush record items, common functions. */
@RunWith(AppRunner.class)
public class SettingsJobsTest extends AppDriver {

    /**
     * Makes an account with the fixed password "pass1234" and logs in, ending on the home screen.
     */
    static HomeActivity loggedIn(String account) {
        createAccount(account, "pass1234");
        return loginToHome(account, "pass1234");
    }

    /**
     * First row of the given table whose userId is the logged-in user's; null if there is none,
     * which makes the caller's get fail.
     */
    static JsonObject settingsRow(String table) {
        long id = CashbookUserCache.getInstance().getUser().getId();
        return server.store.table(table).first(r -> r.get("userId").getAsLong() == id);
    }

    /**
     * Whether the cached setting with this code is marked common; an unknown code fails the test
     * with the code as the message.
     */
    static boolean common(String code) {
        for (SettingBrushEntity item : CashbookUserCache.getInstance().getSettingList()) {
            if (item.getCode().equals(code)) return item.isCommon();
        }
        throw new AssertionError(code);
    }

    @Test
    public void settingsHubSwitchesPushOpensPrivacyQqAndAbout() {
        HomeActivity home = loggedIn(unique("gina"));
        Activity settings = fromMine(home, R.id.iv_mine_setting);
        click(settings, R.id.sw_setting_push);
        assertEquals("推送已关闭", toastText());
        assertFalse(CashbookUserCache.getInstance().isPush());

        click(settings, R.id.sb_setting_privacy);
        // The privacy page is started from the application, so the intent is read from the
        // application's shadow and not the activity's.
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ApiConstants.WebUrls.privacyPolicy, privacy.getStringExtra("url"));

        click(settings, R.id.sb_setting_custom_service);
        // With no chat app installed the button only shows a toast.
        assertEquals("请安装QQ", toastText());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers the chat app's package with the shadow package manager so the app finds it
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // Stores the contact number and a unique key on the server for the settings page to fetch.
        LoginRoutes.setContactInfo(server.store, "80001", "k" + unique("key"));
        String key = server.store.table("contactInfo").first(c -> true).get("qqKey").getAsString();
        // The settings page is opened again so it loads the new contact info, and the push switch
        // must show the saved off state.
        settings = fromMine(home, R.id.iv_mine_setting);
        assertFalse("the switch shows the saved state", ((SwitchButton) settings.findViewById(R.id.sw_setting_push)).isChecked());
        Activity page = settings;
        // The page gets the key after it opens, so the button is tapped until an activity start
        // appears.
        assertTrue("the chat opens once the key has come", waitFor(() -> {
            click(page, R.id.sb_setting_custom_service);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The key ends the chat URI after "k%3D", which is "k=" URL-encoded.
        assertTrue(chat.getData().toString().endsWith("k%3D" + key));

        click(settings, R.id.sb_setting_about);
        Activity about = follow();
        assertTrue(about instanceof AboutActivity);
        assertEquals("当前版本：" + AppConfig.getVersionName(), ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        click(about, R.id.tv_about_version_update);
        assertEquals("当前已经是最新版本", toastText());
    }

    @Test
    public void homeDisplaySettingsAreSavedOnTheServerAndComeBackAtLogin() {
        HomeActivity home = loggedIn(unique("hank"));
        Activity settings = fromMine(home, R.id.iv_mine_setting);
        click(settings, R.id.sb_setting_main_setting);
        Activity main = follow();
        // Defaults for a new account: summary for today, and the brush record mode.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_setting_default_summary_today)).isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_setting_record_mode_wz)).isChecked());
        click(main, R.id.rb_main_setting_default_summary_week);
        click(main, R.id.rb_main_setting_summary_content_commission);
        // The summary range is not saved until the page is left, so the server still has "today".
        assertEquals("today", settingsRow("userCustoms").get("sumDate").getAsString());
        click(main, R.id.rb_main_setting_platform_icon_show_yes);
        // The platform-icon choice is saved on the server at once.
        assertEquals(1, settingsRow("userCustoms").get("isShowPlatformImg").getAsInt());
        // The last summary-content choice wins; "all" is stored as sumItem 3.
        click(main, R.id.rb_main_setting_summary_content_all);
        main.onBackPressed();
        settle(500);
        JsonObject custom = settingsRow("userCustoms");
        assertEquals("week", custom.get("sumDate").getAsString());
        assertEquals(3, custom.get("sumItem").getAsInt());

        home = logOutAndBackIn(home, "pass1234");
        // After logging in again the cache gives summary mode 2, the value set from the saved
        // "week" range.
        assertEquals(2, CashbookUserCache.getInstance().getSummaryMode());
        assertEquals(3, CashbookUserCache.getInstance().getSummaryContentMode());
        assertTrue(CashbookUserCache.getInstance().isPlatformIconShow());
    }

    /** The brush list's "by account" show mode is kept and saved on the server as sort type 4. */
    @Test
    public void brushShowModeByAccountIsSaved() {
        HomeActivity home = loggedIn(unique("jack"));
        Activity settings = fromMine(home, R.id.iv_mine_setting);
        click(settings, R.id.sb_setting_main_setting);
        Activity main = follow();
        click(main, R.id.rb_main_setting_wz_is_summary_account);
        // Polls until the server row has sort type 4, since the save is not instant.
        assertTrue(waitFor(() -> settingsRow("userCustoms").get("sortType").getAsInt() == 4));
        assertEquals(4, CashbookUserCache.getInstance().getWzShowMode());
    }

    @Test
    public void brushRecordItemsKeepPrincipalOrCommissionAndSyncOnLeaving() {
        HomeActivity home = loggedIn(unique("ivy"));
        Activity settings = fromMine(home, R.id.iv_mine_setting);
        click(settings, R.id.sb_setting_wz_keep_setting);
        Activity brush = follow();
        settle(300);
        // Turning off commission is allowed while principal is still shown.
        rowWith(brush.findViewById(R.id.rv_setting_brush), "佣金").findViewById(R.id.sw_item_setting_brush).performClick();
        settle(300);
        assertFalse(common("commission"));
        // Turning off principal as well is refused, since one of the two must stay shown, so
        // principal stays common.
        rowWith(brush.findViewById(R.id.rv_setting_brush), "本金").findViewById(R.id.sw_item_setting_brush).performClick();
        assertEquals("本金数额与任务佣金至少显示一个", toastText());
        assertTrue(common("principal"));
        rowWith(brush.findViewById(R.id.rv_setting_brush), "是否返款").findViewById(R.id.sw_item_setting_brush).performClick();
        // This switch is stored only in the local SPUtils key "ps".
        click(brush, R.id.sw_setting_brush_ps);
        assertFalse(SPUtils.getInstance().getBoolean("ps", true));
        // Leaving the page sends the items to the server; remark, not touched here, is sent as 0.
        brush.onBackPressed();
        settle(500);
        JsonObject items = settingsRow("userRecordItems");
        assertEquals(0, items.get("commission").getAsInt());
        assertEquals(1, items.get("principal").getAsInt());
        assertEquals(0, items.get("isRebates").getAsInt());
        assertEquals(0, items.get("remark").getAsInt());

        logOutAndBackIn(home, "pass1234");
        assertFalse(common("commission"));
        assertFalse(common("is_rebates"));
        // The goods item, never switched off, is still common after logging in again.
        assertTrue(common("goods"));
    }

    @Test
    public void commonFunctionsSaveTheRememberAssetHabitAndKeepVibrationLocal() {
        HomeActivity home = loggedIn(unique("jack"));
        Activity common = fromMine(home, R.id.ll_mine_setting_common);
        click(common, R.id.sw_common_function_remember_asset);
        assertEquals("修改成功", toastText());
        assertTrue(CashbookUserCache.getInstance().isRememberLastAsset());
        // The remember-asset habit is saved on the server as isLastAccount 1.
        assertEquals(1, settingsRow("userCustoms").get("isLastAccount").getAsInt());
        boolean vibration = CashbookUserCache.getInstance().isRecordVibration();
        // The vibration switch flips the cached value; the server's isLastAccount stays 1
        // afterwards.
        click(common, R.id.sw_common_function_vibration);
        assertEquals(!vibration, CashbookUserCache.getInstance().isRecordVibration());
        assertEquals(1, settingsRow("userCustoms").get("isLastAccount").getAsInt());
    }

    @Test
    public void aGuestsRememberAssetSwitchFlipsBackWhenTheServerRefusesIt() {
        // Stays a guest; this bottom tab opens the common functions page without a login.
        HomeActivity home = firstRunToHome(true);
        click(home, R.id.rl_main_bottom_taobaoke);
        Activity common = follow();
        click(common, R.id.sw_common_function_remember_asset);
        settle(500);
        // The server refuses a guest's change, so the switch and the cached value both turn back
        // off.
        assertFalse(((SwitchButton) common.findViewById(R.id.sw_common_function_remember_asset)).isChecked());
        assertFalse(CashbookUserCache.getInstance().isRememberLastAsset());
    }
}
