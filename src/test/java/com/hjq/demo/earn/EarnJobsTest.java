package com.hjq.demo.earn;

import static com.hjq.demo.earn.Earn.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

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
        String title = unique("关注公众号");
        String id = ZbsdkRoutes.publish(server.store, emp, 1, new JsonObject());
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("type_name", "关注");
        t.addProperty("price", "1.50");
        t.add("steps", array(step("text", "搜索公众号并关注", ""), step("link", "打开活动页", "https://example.com/act")));
        ZbsdkRoutes.publish(server.store, emp, 1, t);
        HomeActivity home = logIn(unique("earn"));
        Activity earn = openEarn(home);
        tap(earn, title);
        Activity details = follow();
        settle(800);
        System.out.println("DETAILS " + texts(details.getWindow().getDecorView()));
        tap(details, "打开链接");
        System.out.println("TOAST " + toastText());
        tap(details, "报名任务");
        settle(500);
        System.out.println("DETAILS2 " + texts(details.getWindow().getDecorView()));
        tap(details, "提交任务");
        Activity commit = follow();
        tap(commit, "提交");
        System.out.println("TOAST " + toastText());
        type2(commit, "已关注，昵称小明");
        tap(commit, "提交");
        settle(500);
        Activity ok = follow();
        System.out.println("OK " + texts(ok.getWindow().getDecorView()));
        List<JsonObject> mine = ZbsdkRoutes.userTasks(server.store, uid());
        System.out.println("MINE " + mine);
        long utId = mine.get(0).get("id").getAsLong();
        ZbsdkRoutes.review(server.store, utId, false, "截图不清晰");
        ok.finish();
        details.finish();
        settle(300);
        tap(earn, "我的任务");
        Activity orders = follow();
        settle(800);
        System.out.println("ORDERS " + texts(orders.getWindow().getDecorView()));
        androidx.viewpager.widget.ViewPager vp = orders.findViewById(com.yj.zbsdk.R.id.viewPager);
        vp.setCurrentItem(3);
        settle(800);
        System.out.println("ORDERS3 " + texts(vp.getChildAt(3)) + " / " + texts(orders.getWindow().getDecorView()));
        tapRow(vp.getChildAt(3), title);
        Activity d2 = follow();
        settle(800);
        System.out.println("D2 " + texts(d2.getWindow().getDecorView()));
        tap(d2, "查看驳回详情");
        Activity reject = follow();
        settle(800);
        System.out.println("REJECT " + texts(reject.getWindow().getDecorView()));
        tap(reject, "申诉");
        System.out.println("DLG " + texts(dialogView()));
        clickText(dialogView(), "发起申诉");
        Activity reason = follow();
        tap(reason, "提交申诉");
        System.out.println("TOAST " + toastText());
        type2(reason, "已按要求截图");
        tap(reason, "提交申诉");
        System.out.println("DLG " + texts(dialogView()));
        clickText(dialogView(), "提交");
        settle(500);
        System.out.println("APPEALS " + server.store.table("zbAppeals").all());
    }

    static void type2(Activity a, String text) {
        android.widget.EditText e = find(a.getWindow().getDecorView());
        e.setText(text);
    }

    static android.widget.EditText find(android.view.View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
