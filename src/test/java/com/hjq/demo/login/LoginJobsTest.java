/*
 * Drives the login screens end to end against the test backend: account and password, phone and
 * SMS code, the forgotten-password reset, and the WeChat button with its terms checkbox. Each test
 * first makes a wrong attempt, checks the toast and that CashbookUserCache is still logged out,
 * then makes the right attempt and checks the cache and the server's tables. Accounts and phone
 * numbers come from Steps.unique and Steps.phone, and LoginRoutes reads the SMS codes straight
 * from server.store.
 */
package com.hjq.demo.login;

import static com.hjq.demo.login.Steps.phone;
import static com.hjq.demo.login.Steps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.LoginRoutes;

/** Log in by account + password and by phone + SMS code, reset a forgotten password. */
@RunWith(AppRunner.class)
public class LoginJobsTest extends AppDriver {
    /**
     * Short alias for toastText(), the text of the latest toast, used by every assert in this
     * class.
     */
    static String toast() {
        return toastText();
    }

    @Test
    public void logsInWithAccountAndPassword() {
        String account = unique("alice");
        createAccount(account, "secret12");
        createAccount(unique("bob"), "other34");
        // A second account with another password is made first, so the login must pick the right
        // user row and not just the only one.
        Activity change = openLoginChange(firstRunToHome(true), "账号登录");
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "secret99");
        // Ticks the terms checkbox; without it the commit is refused before any password check, as
        // the WeChat test shows.
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_commit);
        assertEquals("账号或密码错误", toast());
        assertFalse(CashbookUserCache.getInstance().hasLogin());

        type(change, R.id.et_login_change_password, "secret12");
        HomeActivity home = submitLogin(change);
        // Rows are matched on "account" only when they have one; a row without it, such as one
        // made by a phone sign-up, gives null and is skipped.
        JsonObject user = server.store.table("users").first(u -> account.equals((u.has("account") ? u.get("account").getAsString() : null)));
        assertEquals(user.get("id").getAsLong(), CashbookUserCache.getInstance().getUser().getId());
        // The stored token must start with the 7 characters "Bearer "; substring(0, 7) throws if
        // the token is shorter than that.
        assertEquals("Bearer ", CashbookUserCache.getInstance().getToken().substring(0, 7));
        assertEquals("日常账本", CashbookUserCache.getInstance().getCurrentCashbook().getName());
        // Exactly one terminals row for this user shows the login registered one device.
        assertEquals(1, server.store.table("terminals").find(t -> t.get("userId").getAsLong() == user.get("id").getAsLong()).size());
        click(home, R.id.rl_main_bottom_mine);
        assertEquals(account, ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void logsInByPhoneAndCodeSigningUpANewPhone() {
        String phone = phone();
        Activity change = openLoginChange(firstRunToHome(false), "手机号登录");
        // Only the first ten characters of the number are typed, so the client rejects it and no
        // code is stored on the server.
        type(change, R.id.et_login_change_mobile, phone.substring(0, 10));
        click(change, R.id.cv_login_change_countdown);
        assertEquals("手机号输入不正确", toast());
        assertNull(LoginRoutes.smsCode(server.store, phone));

        type(change, R.id.et_login_change_mobile, phone);
        click(change, R.id.cv_login_change_countdown);
        String code = LoginRoutes.smsCode(server.store, phone);
        // Picks a code that cannot match the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(change, R.id.et_login_change_sms_code, code.equals("0000") ? "1111" : "0000");
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_commit);
        assertEquals("验证码错误", toast());
        assertFalse(CashbookUserCache.getInstance().hasLogin());

        type(change, R.id.et_login_change_sms_code, code);
        submitLogin(change);
        assertEquals(phone, CashbookUserCache.getInstance().getUser().getMobile());
        assertEquals("网赚账本", CashbookUserCache.getInstance().getCurrentCashbook().getName());
        // Login type 2 is what the cache records after an SMS login.
        assertEquals(2, CashbookUserCache.getInstance().getLastLoginType());
        assertNull("a code works once", LoginRoutes.smsCode(server.store, phone));
    }

    @Test
    public void resetsAForgottenPasswordBySmsCode() {
        String account = unique("carol");
        String phone = phone();
        LoginRoutes.createAccount(server.store, account, "oldpass1", phone);
        Activity change = openLoginChange(firstRunToHome(true), "账号登录");
        click(change, R.id.tv_login_change_forget_password);
        // The screen the forgotten-password tap opened.
        Activity forget = follow();
        type(forget, R.id.et_forget_password_phone, phone);
        click(forget, R.id.cv_forget_password_countdown);
        type(forget, R.id.et_forget_password_code, LoginRoutes.smsCode(server.store, phone));
        type(forget, R.id.et_forget_password_pwd, "newpass2");
        type(forget, R.id.et_forget_password_pwd_again, "newpass3");
        click(forget, R.id.tv_confirm);
        assertEquals("两次输入密码不一致", toast());
        // A mismatch between the two new passwords keeps the page open.
        assertTrue(forget.isFinishing() == false);

        type(forget, R.id.et_forget_password_pwd_again, "newpass2");
        click(forget, R.id.tv_confirm);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());

        // The reset page has finished and the login page is still there; the old password now
        // fails and only the new one works.
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "oldpass1");
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_commit);
        assertEquals("账号或密码错误", toast());
        type(change, R.id.et_login_change_password, "newpass2");
        submitLogin(change);
        assertEquals(account, CashbookUserCache.getInstance().getUser().getAccount());
    }

    /**
     * The first commit on the login page must show some toast, whatever its text, and leave the
     * user logged out.
     */
    @Test
    public void weChatSignInReportsFailureAndTermsMustBeTicked() {
        HomeActivity home = firstRunToHome(true);
        click(home, R.id.rl_main_bottom_mine);
        Activity login = follow();
        click(login, R.id.btn_login_commit);
        assertNotNull(toast());
        assertFalse(CashbookUserCache.getInstance().hasLogin());

        click(login, R.id.btn_login_change);
        // The switch button opens a dialog; its "账号登录" entry leads to the account login page.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号登录");
        Activity change = follow();
        click(change, R.id.btn_login_change_wechat);
        assertEquals("请先勾选同意用户协议和隐私政策后再进行下一步操作", toast());
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_wechat);
        assertFalse(CashbookUserCache.getInstance().hasLogin());
    }
}
