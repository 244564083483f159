package com.hjq.demo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LoginJobsTest extends AppDriver {

    @Test
    public void logsInWithAccountAndPassword() {
        createAccount("alice01", "secret1");
        HomeActivity home = loginToHome("alice01", "secret1");
        assertTrue(CashbookUserCache.getInstance().hasLogin());
        assertEquals("alice01", CashbookUserCache.getInstance().getUser().getAccount());
    }

    @Test
    public void logsInByPhone() {
        HomeActivity home = loginByPhoneToHome("13800001111");
        assertEquals("13800001111", CashbookUserCache.getInstance().getUser().getMobile());
    }
}
