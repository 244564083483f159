/*
 * Robolectric tests of the home screen's ongoing shortcut notification and of the reminder
 * settings. They drive the app's own screens against a backend store, server.store, which the
 * tests also read directly to check what was saved. A test either starts from a first run that
 * picked a book type, or creates a fresh account on the server, logs it in and walks from the mine
 * tab to the reminder screen. Started screens are taken from the application's queue of started
 * intents in the order the taps produced them, so each tap that opens a screen is read before the
 * next one.
 */
package com.hjq.demo.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.SettingRemindControlActivity;
import com.hjq.widget.view.SwitchButton;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.CalendarRoutes;
import backend.LoginRoutes;

@RunWith(AppRunner.class)
public class RemindJobsTest extends AppDriver {

    /**
     * Pops the oldest started intent not yet handed out, or null if there is none. Each call
     * consumes one intent, so it is read once per tap that opens a screen.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen keeps a shortcut bar in the notifications; its buttons open the record screens. */
    @Test
    public void notificationShortcuts() {
        // The argument selects the book type of the first run. The brush-book test below passes
        // false and expects a different bar.
        HomeActivity home = firstRunToHome(true);
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // The bar is looked up by tag and id. The ongoing flag checked next keeps it from being
        // swiped away.
        Notification bar = shadowOf(manager).getNotification("日常账本", 0x1211);
        assertNotNull(bar);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // tapNotification presses the view with that id inside the notification's layout, so each
        // started intent is read right after its own tap.
        CalendarSteps.tapNotification(bar, home, R.id.ll_one);
        Intent pay = nextStarted();
        assertEquals(CategoryListActivity.class.getName(), pay.getComponent().getClassName());
        // The second button differs only in this extra, 1 instead of 0. The -1 is the default
        // returned when the extra is missing.
        assertEquals(0, pay.getIntExtra("recordType", -1));
        CalendarSteps.tapNotification(bar, home, R.id.ll_two);
        assertEquals(1, nextStarted().getIntExtra("recordType", -1));
        // shopping needs a login: a guest is sent to log in
        CalendarSteps.tapNotification(bar, home, R.id.ll_three);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A brush book gets the brush bar (task and withdraw records) instead of the normal one. */
    @Test
    public void brushBookShortcutsAndClosing() {
        HomeActivity home = firstRunToHome(false);
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // With a brush book the daily bar must be absent, not just joined by the other one; the
        // size check at the end confirms only one bar is posted.
        assertNull(shadowOf(manager).getNotification("日常账本", 0x1211));
        Notification bar = shadowOf(manager).getNotification("网赚账本", 0x1213);
        CalendarSteps.tapNotification(bar, home, R.id.ll_one);
        Intent task = nextStarted();
        assertEquals(PlatformListActivity.class.getName(), task.getComponent().getClassName());
        // The brush bar's buttons open the platform list with recordType 1 and 3.
        assertEquals(1, task.getIntExtra("recordType", -1));
        CalendarSteps.tapNotification(bar, home, R.id.ll_two);
        assertEquals(3, nextStarted().getIntExtra("recordType", -1));
        assertEquals(1, shadowOf(manager).size());
    }

    /** Logs a new account in and opens the reminder settings (mine tab, common functions, 提醒管理). */
    private static Activity openRemindSettings(String account) {
        // Each caller passes a fresh account name with a nanoTime suffix, so rows left in the
        // shared store by other tests never match user().
        LoginRoutes.createAccount(server.store, account, "secret1", null);
        HomeActivity home = loginToHome(account, "secret1");
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_common);
        // follow() takes the common-functions screen; it settles before its reminder row is
        // tapped.
        Activity common = follow();
        CalendarSteps.quiet();
        click(common, R.id.sb_setting_remind);
        return follow();
    }

    private static JsonObject user(String account) {
        // Compares on the argument's side, so a stored user without an account field simply does
        // not match.
        return server.store.table("users").first(u -> account.equals(CalendarSteps.str(u, "account")));
    }

    private static String dialogText() {
        // Joins all texts under the latest dialog's window into one string, so contains() matches
        // a phrase in any of its views. It fails if no dialog has been shown.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Each WeChat push switch is saved on the server; without WeChat the app says what is missing. */
    @Test
    public void wechatPushSwitches() {
        String account = "push" + System.nanoTime();
        SettingRemindControlActivity control = (SettingRemindControlActivity) openRemindSettings(account);
        // The server-side id is needed because the weChatCustoms row is found by userId.
        long userId = user(account).get("id").getAsLong();
        SwitchButton withdraw = control.findViewById(R.id.sw_setting_remind_control_withdraw);
        SwitchButton exception = control.findViewById(R.id.sw_setting_remind_control_exception);

        // no WeChat bound: the notice, the switch goes back, nothing saved
        CalendarSteps.tap(control, R.id.sw_setting_remind_control_withdraw);
        assertTrue(dialogText(), dialogText().contains("未绑定微信"));
        assertFalse(withdraw.isChecked());
        // No weChatCustoms row for the user shows the refused switch saved nothing.
        assertNull(server.store.table("weChatCustoms").first(c -> c.get("userId").getAsLong() == userId));

        // bound but not following the official account: the follow dialog
        CalendarRoutes.bindWechat(server.store, userId, false);
        CalendarSteps.tap(control, R.id.sw_setting_remind_control_withdraw);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_wechat_focus_confirm));
        assertFalse(withdraw.isChecked());

        // Bound and following: from here each tap saves, the toast confirms it, and the user cache
        // mirrors the stored flags.
        CalendarRoutes.bindWechat(server.store, userId, true);
        CalendarSteps.tap(control, R.id.sw_setting_remind_control_withdraw);
        CalendarSteps.assertToast("修改成功");
        CalendarSteps.tap(control, R.id.sw_setting_remind_control_exception);
        assertTrue(withdraw.isChecked() && exception.isChecked());
        assertTrue(CashbookUserCache.getInstance().isWithdrawPush() && CashbookUserCache.getInstance().isExceptionTaskPush());
        // The row holds one int flag per push kind. The task audit flag was never tapped and stays
        // 0.
        JsonObject saved = server.store.table("weChatCustoms").first(c -> c.get("userId").getAsLong() == userId);
        assertEquals(1, saved.get("withdrawPush").getAsInt());
        assertEquals(1, saved.get("exceptionTaskPush").getAsInt());
        assertEquals(0, saved.get("taskAuditPush").getAsInt());

        // A second tap turns withdraw off. The check reads the same saved object again, so it
        // relies on the store changing that row in place.
        CalendarSteps.tap(control, R.id.sw_setting_remind_control_withdraw);
        assertEquals(0, saved.get("withdrawPush").getAsInt());
        assertFalse(CashbookUserCache.getInstance().isWithdrawPush());
    }

    /** Up to three reminder hours are picked, saved and listed. */
    @Test
    public void reminderTimes() {
        String account = "notice" + System.nanoTime();
        Activity control = openRemindSettings(account);
        long userId = user(account).get("id").getAsLong();
        // Opens the reminder-time list, which is empty for a new user.
        CalendarSteps.tap(control, R.id.sb_setting_remind_control_remind);
        MyActivity list = follow();
        CalendarSteps.quiet();
        RecyclerView times = list.findViewById(R.id.rv_setting_remind);
        assertEquals(0, times.getAdapter().getItemCount());

        // The title bar's right action opens the hour picker.
        list.getTitleBar().getRightView().performClick();
        MyActivity picker = follow();
        CalendarSteps.quiet();
        RecyclerView hours = picker.findViewById(R.id.rv_setting_remind);
        // saving with no hour picked is refused
        CalendarSteps.tap(picker.getTitleBar().getRightView());
        CalendarSteps.assertToast("请选择记账提醒时间");
        assertFalse(picker.isFinishing());

        // Hour h is list item h-1, so 8, 12 and 20 are positions 7, 11 and 19. Position 21 next
        // would be hour 22, a fourth pick.
        for (int hour : new int[]{8, 12, 20}) CalendarSteps.tapItem(hours, hour - 1, 0);
        // a fourth one is refused
        CalendarSteps.tapItem(hours, 21, 0);
        CalendarSteps.assertToast("最多只能选择3个提醒时间");
        CalendarSteps.tap(picker.getTitleBar().getRightView());
        CalendarSteps.assertToast("保存成功");
        assertTrue(picker.isFinishing());
        JsonObject saved = server.store.table("recordNotices").first(n -> n.get("userId").getAsLong() == userId);
        // Hours are stored as a JSON array of zero-padded two-digit strings: 8 becomes "08".
        assertEquals("[\"08\",\"12\",\"20\"]", saved.get("noticeTime").toString());
        // the list reloads from the server
        waitFor(() -> times.getAdapter().getItemCount() == 3);
        CalendarSteps.assertSoon(Arrays.asList("08:00", "12:00", "20:00"), () -> CalendarSteps.listTexts(times));

        // the picker opens with them ticked; untick one and save again
        list.getTitleBar().getRightView().performClick();
        // Peek, not pop: the intent's list extra is checked for the current hours, and follow()
        // still takes it afterwards.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Arrays.asList("08:00", "12:00", "20:00"), again.getStringArrayListExtra("list"));
        picker = follow();
        CalendarSteps.quiet();
        // Position 11 is hour 12, already ticked, so this tap unticks it and the save leaves 08:00
        // and 20:00.
        CalendarSteps.tapItem(picker.findViewById(R.id.rv_setting_remind), 11, 0);
        CalendarSteps.tap(picker.getTitleBar().getRightView());
        CalendarSteps.assertSoon(Arrays.asList("08:00", "20:00"), () -> CalendarSteps.listTexts(times));
    }
}
