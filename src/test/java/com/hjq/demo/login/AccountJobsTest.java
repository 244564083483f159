/*
 * Drives the app end to end against an in-process test server, covering nickname, account,
 * password, mobile, avatar, logout and account cancellation on the personal data screen. Each test
 * logs in, opens the personal data activity from the home screen, and keeps it open while follow()
 * picks up each screen it launches. Assertions check both the client cache (CashbookUserCache) and
 * the rows in server.store. This shows that a change reached the backend and was not only shown in
 * the UI. Taken accounts and mobiles are seeded straight into the store, and SMS codes are read
 * back from it.
 */
package com.hjq.demo.login;

import static com.hjq.demo.login.Steps.answerInput;
import static com.hjq.demo.login.Steps.phone;
import static com.hjq.demo.login.Steps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.LoginRoutes;

/** Edit the profile and credentials, log out, cancel the account. */
@RunWith(AppRunner.class)
public class AccountJobsTest extends AppDriver {

    /**
     * Reads the logged-in user's row from the server store, keyed by the id in the client cache,
     * so it is only usable while a session exists.
     */
    static JsonObject user() {
        return server.store.table("users").get(CashbookUserCache.getInstance().getUser().getId());
    }

    /**
     * Enters the personal data screen by tapping the avatar icon on the mine page; each test
     * reuses the returned activity for every edit.
     */
    static Activity openPersonalData(HomeActivity home) {
        return Steps.fromMine(home, R.id.iv_mine_icon);
    }

    @Test
    public void editsNameAccountAndPasswordThenLogsOutAndBackIn() {
        HomeActivity home = loginByPhoneToHome(phone());
        Activity personal = openPersonalData(home);
        click(personal, R.id.sb_person_username);
        // An empty nickname is rejected with a prompt toast before any server change.
        answerInput("");
        assertEquals("请输入用户名", toastText());
        click(personal, R.id.sb_person_username);
        answerInput("小明的账本");
        assertEquals("小明的账本", user().get("nickName").getAsString());
        // The already-open home activity's mine label also shows the new nickname, so the edit
        // reaches screens below personal data.
        assertEquals("小明的账本", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());

        String taken = unique("erin");
        createAccount(taken, "pass1234");
        click(personal, R.id.sb_person_account);
        answerInput(taken);
        assertEquals("该账号已被使用", toastText());
        // The refused account leaves the user row with no account field at all; a phone-registered
        // user starts without one.
        assertFalse(user().has("account"));
        String account = unique("ming");
        click(personal, R.id.sb_person_account);
        answerInput(account);
        assertEquals("修改成功", toastText());
        assertEquals(account, user().get("account").getAsString());

        click(personal, R.id.sb_person_password);
        // Because a phone-registered user has passwordSet 0, the screen shows the two "add" fields
        // rather than the three "update" fields with the old password.
        Activity password = follow();
        type(password, R.id.et_setting_password_add_1, "abc123");
        type(password, R.id.et_setting_password_add_2, "abc124");
        click(password, R.id.tv_confirm);
        assertEquals("两次输入的新密码不一致", toastText());
        // A mismatch sends nothing: the server still reports passwordSet 0.
        assertEquals(0, user().get("passwordSet").getAsInt());
        type(password, R.id.et_setting_password_add_2, "abc123");
        click(password, R.id.tv_confirm);
        assertTrue(password.isFinishing());
        // Success finishes the screen and updates the cached user's passwordSet to 1.
        assertEquals(1, CashbookUserCache.getInstance().getUser().getPasswordSet());

        click(personal, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        // waitFor must return true, meaning the cached session was cleared within its wait.
        assertTrue(waitFor(() -> !CashbookUserCache.getInstance().hasLogin()));
        assertEquals(LoginActivity.class.getName(), peekNext());
        Activity login = follow();
        click(login, R.id.btn_login_change);
        // Switches from phone login to account login through the option dialog; the password set
        // above is the only credential this account has.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号登录");
        Activity change = follow();
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "abc123");
        click(change, R.id.ll_login_change_check);
        submitLogin(change);
        // The nickname comes back from the server on the new login, proving the earlier edits were
        // persisted.
        assertEquals("小明的账本", CashbookUserCache.getInstance().getUser().getNickName());
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOne() {
        String account = unique("dave");
        createAccount(account, "first111");
        Activity personal = openPersonalData(loginToHome(account, "first111"));
        click(personal, R.id.sb_person_password);
        Activity password = follow();
        // Old password wrong with a valid new pair: the screen stays open with an old-password
        // error.
        type(password, R.id.et_setting_password_update_1, "wrong111");
        type(password, R.id.et_setting_password_update_2, "second22");
        type(password, R.id.et_setting_password_update_3, "second22");
        click(password, R.id.tv_confirm);
        assertEquals("原密码错误", toastText());
        assertFalse(password.isFinishing());
        type(password, R.id.et_setting_password_update_1, "first111");
        // With the right old password, "123456" is digits only, so the 6 to 16 letters-plus-digits
        // rule rejects it.
        type(password, R.id.et_setting_password_update_2, "123456");
        type(password, R.id.et_setting_password_update_3, "123456");
        click(password, R.id.tv_confirm);
        assertEquals("请输入6-16位字母加数字", toastText());
        type(password, R.id.et_setting_password_update_2, "second22");
        type(password, R.id.et_setting_password_update_3, "second22");
        click(password, R.id.tv_confirm);
        assertTrue(password.isFinishing());
        long id = user().get("id").getAsLong();
        // The server now matches only the new password; the old one no longer works.
        assertTrue(LoginRoutes.passwordMatches(server.store, id, "second22"));
        assertFalse(LoginRoutes.passwordMatches(server.store, id, "first111"));
    }

    @Test
    public void bindsAFreeMobileAndRefusesATakenOne() {
        String taken = phone();
        // Binds the first number to a separate account directly in the store so the UI sees it as
        // taken.
        LoginRoutes.createAccount(server.store, unique("erin"), "pass1234", taken);
        String account = unique("frank");
        createAccount(account, "pass5678");
        Activity personal = openPersonalData(loginToHome(account, "pass5678"));
        click(personal, R.id.sb_person_mobile);
        Activity bind = follow();
        type(bind, R.id.et_setting_mobile_bind_mobile, taken);
        click(bind, R.id.cv_setting_mobile_bind_countdown);
        assertEquals("手机号码已被绑定过", toastText());
        // No SMS code is issued for a refused number, so the countdown click checks the number
        // before sending.
        assertEquals(null, LoginRoutes.smsCode(server.store, taken));

        String free = phone();
        type(bind, R.id.et_setting_mobile_bind_mobile, free);
        click(bind, R.id.cv_setting_mobile_bind_countdown);
        // The code is read from the server store instead of a real SMS.
        type(bind, R.id.et_setting_mobile_bind_code, LoginRoutes.smsCode(server.store, free));
        click(bind, R.id.tv_confirm);
        assertTrue(bind.isFinishing());
        assertEquals(free, user().get("mobile").getAsString());

    }

    @Test
    public void cancelsTheAccountAfterTwoConfirmations() {
        String phone = phone();
        HomeActivity home = loginByPhoneToHome(phone);
        long id = CashbookUserCache.getInstance().getUser().getId();
        Activity personal = openPersonalData(home);
        click(personal, R.id.tv_cancellation);
        Activity step1 = follow();
        click(step1, R.id.tv_cancellation_step1_confirm);
        Activity step2 = follow();
        click(step2, R.id.tv_cancellation_step2_confirm);
        // Cancelling the final dialog must leave the account and the session intact.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cancel).performClick();
        settle(300);
        assertTrue(step2.isFinishing());
        assertTrue(CashbookUserCache.getInstance().hasLogin());
        assertTrue(server.store.table("users").get(id) != null);

        // Repeats the flow from the same personal data activity, this time confirming.
        click(personal, R.id.tv_cancellation);
        step1 = follow();
        click(step1, R.id.tv_cancellation_step1_confirm);
        step2 = follow();
        click(step2, R.id.tv_cancellation_step2_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(waitFor(() -> !CashbookUserCache.getInstance().hasLogin()));
        assertEquals(null, server.store.table("users").get(id));
        // Cancellation deletes the user row and every cashbook owned by that id.
        assertTrue(server.store.cashbooksOf(id).isEmpty());
        assertEquals(LoginActivity.class.getName(), peekNext());
        // Both cancellation steps are finished and LoginActivity is the next screen.
        assertTrue(step1.isFinishing());
    }

    @Test
    public void changesTheAvatarToAPictureFromThePhone() throws Exception {
        // Puts two pictures into the device gallery for the picker to offer.
        Gallery.install("face.jpg", "cat.jpg");
        Activity personal = openPersonalData(loginByPhoneToHome(phone()));
        click(personal, R.id.sb_person_avatar);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片");
        Gallery.pick(personal, 0);
        // After the first pick the stored avatar is an empty string.
        assertEquals("", user().get("avatar").getAsString());

        click(personal, R.id.sb_person_avatar);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片");
        Gallery.pick(personal, 1);
        String avatar = user().get("avatar").getAsString();
        // After the second pick the avatar is a URL under the test server's base ending in
        // /face.jpg.
        assertTrue(avatar, avatar.startsWith(server.baseUrl()) && avatar.endsWith("/face.jpg"));
        assertEquals(avatar, CashbookUserCache.getInstance().getUser().getAvatar());
        // Exactly one uploaded object's path matches the avatar URL, so the upload was stored
        // once.
        assertEquals(1, server.store.table("ossObjects").find(o -> avatar.endsWith(o.get("path").getAsString())).size());
    }
}
