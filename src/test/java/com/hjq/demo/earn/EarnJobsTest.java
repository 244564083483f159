package com.hjq.demo.earn;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ZbsdkRoutes;

@RunWith(AppRunner.class)
public class EarnJobsTest extends AppDriver {

    @After
    public void closeEarnTab() {
        server.store.setOpenTask(AppConfig.getVersionName(), 0);
    }

    @Test
    public void explore() {
        String emp = ZbsdkRoutes.employer(server.store, "老王");
        JsonObject t = new JsonObject();
        t.addProperty("title", "下载注册送好礼" + System.nanoTime());
        t.addProperty("type_name", "注册");
        t.addProperty("price", "1.50");
        ZbsdkRoutes.publish(server.store, emp, 1, t);
        String account = "earn" + System.nanoTime();
        createAccount(account, "pass1234");
        server.store.setOpenTask(AppConfig.getVersionName(), 1);
        HomeActivity home = loginToHome(account, "pass1234");
        click(home, R.id.rl_main_bottom_taobaoke);
        settle(800);
        System.out.println("NEXT " + peekNext());
        Activity earn = follow();
        settle(1500);
        System.out.println("TEXTS " + texts(earn.getWindow().getDecorView()));
    }
}
