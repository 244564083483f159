package com.hjq.demo.vip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import backend.VipRoutes;

/** Steps the VIP, wallet and invite tests share. */
final class VipSteps extends AppDriver {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 10_000_000L);

    private VipSteps() {
    }

    private static boolean offered;

    /**
     * The operator's VIP offer (once per run; the backend keeps it): three packages, the quarter one the
     * default at a concession price; the invite and buy sections open, the task one closed; both pay ways on.
     */
    static synchronized void vipOffer() {
        if (offered) {
            return;
        }
        offered = true;
        VipRoutes.addVipPackage("vip-month", "月卡", 30, "12.00", "每月12元", false, false);
        VipRoutes.addVipPackage("vip-quarter", "季卡", 90, "30.00", "原价36元", true, true);
        VipRoutes.addVipPackage("vip-year", "年卡", 365, "98.00", "每月仅8.17元", false, false);
        JsonObject rules = new JsonObject();
        rules.add("task", section(0, "做任务得VIP", "完成记账任务", "2030-12-31", 0));
        rules.add("invite", section(1, "邀请好友得VIP", "每邀请一位新用户得7天VIP", "2030-12-31", 0));
        rules.add("buy", section(1, "开通VIP", "季卡限时特价", "2030-06-30", 1));
        rules.addProperty("privilegeNums", 6);
        VipRoutes.setVipRules(rules);
        VipRoutes.setSystemProperty("alipayEnable", 1);
        VipRoutes.setSystemProperty("weChatPayEnable", 1);
    }

    private static JsonObject section(int open, String title, String description, String until, int concession) {
        JsonObject s = new JsonObject();
        s.addProperty("open", open);
        s.addProperty("title", title);
        s.addProperty("description", description);
        s.addProperty("expireTimeDescription", until);
        s.addProperty("concessionsPackage", concession);
        return s;
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000L);
    }

    /** A new user who signs up by phone through the app's login screens: the home screen it opens. */
    static HomeActivity logInNewUser(String phone) {
        return loginByPhoneToHome(phone);
    }

    /** The backend's user with that phone. */
    static JsonObject user(String phone) {
        return server.store.table("users").first(u -> u.has("mobile") && phone.equals(u.get("mobile").getAsString()));
    }

    /** From home: the mine tab, then the entry with that id; the screen it opens. */
    static <A extends Activity> A openFromMine(HomeActivity home, int entry) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, entry);
        A activity = follow();
        settle(300);
        return activity;
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own), or null. */
    static String lastToast() {
        settle(100);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(toast.getView()));
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row the recycler view shows, laid out first. */
    static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 5000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }
}
