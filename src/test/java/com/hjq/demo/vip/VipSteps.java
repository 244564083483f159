package com.hjq.demo.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import backend.LoginRoutes;
import backend.StartRoutes;
import backend.VipRoutes;
import backend.WalletRoutes;

/** Steps the VIP, wallet and invite tests share. */
final class VipSteps extends AppDriver {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 10_000_000L);

    private VipSteps() {
    }

    /**
     * The operator's VIP offer (once per run; the backend keeps it): three packages, the quarter one the
     * default at a concession price; the invite (7 days a new friend) and buy sections open, the task one closed;
     * both pay ways on.
     */
    static synchronized void vipOffer() {
        if (!server.store.table("vipPackages").all().isEmpty()) {
            return;
        }
        VipRoutes.addVipPackage("vip-month", "月卡", 30, "12.00", "每月12元", false, false);
        VipRoutes.addVipPackage("vip-quarter", "季卡", 90, "30.00", "原价36元", true, true);
        VipRoutes.addVipPackage("vip-year", "年卡", 365, "98.00", "每月仅8.17元", false, false);
        JsonObject rules = new JsonObject();
        rules.add("task", section(0, "做任务得VIP", "完成记账任务", "2030-12-31", 0));
        rules.add("invite", section(1, "邀请好友得VIP", "每邀请一位新用户得7天VIP", "2030-12-31", 0));
        rules.getAsJsonObject("invite").addProperty("giftDays", 7);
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

    private static JsonObject[] redEnvelopeTasks;

    /**
     * The operator's red-envelope tasks (once per run): two Pangle videos a day for 0.30, and one Tencent video whose
     * ad must be clicked for 0.50.
     */
    static synchronized JsonObject[] redEnvelopeTasks() {
        if (redEnvelopeTasks == null) {
            redEnvelopeTasks = new JsonObject[]{
                    WalletRoutes.addRedEnvelopeTask("看视频领红包", "每天观看2个视频", "0.30", 2, "BYTE_DANCE", false),
                    WalletRoutes.addRedEnvelopeTask("点广告领红包", "观看视频并点击广告", "0.50", 1, "TENCENT", true)};
        }
        return redEnvelopeTasks;
    }

    private static boolean poster;

    /** The operator's invite poster (once per run): a picture published on the server. */
    static synchronized void invitePoster() throws IOException {
        if (!poster) {
            poster = true;
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            VipRoutes.addInvitePoster("", StartRoutes.publishFile("invite-poster.png", out.toByteArray(), "image/png"));
        }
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

    /** Hands the result the finished callee set back to the caller that started it for a result. */
    static void returnResult(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle(300);
    }

    /**
     * On the withdraw screen: binds an Alipay account as a user does (the bind screen, the SMS code sent to the
     * user's phone, the confirm dialog), back on the withdraw screen.
     */
    static void bindAlipay(Activity withdraw, String phone, String account, String name) {
        click(withdraw, R.id.tv_withdraw_bind);
        Intent started = shadowOf(withdraw.getApplication()).peekNextStartedActivity();
        Activity bind = follow();
        type(bind, R.id.et_wallet_alipay_bind_account, account);
        type(bind, R.id.et_wallet_alipay_bind_name, name);
        click(bind, R.id.cv_wallet_alipay_bind_code);
        assertTrue(waitFor(() -> LoginRoutes.smsCode(server.store, phone) != null));
        type(bind, R.id.et_wallet_alipay_bind_code, LoginRoutes.smsCode(server.store, phone));
        click(bind, R.id.tv_wallet_alipay_bind_confirm);
        shownDialog().findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(waitFor(bind::isFinishing));
        returnResult(withdraw, started, bind);
    }

    /** In a shown date picker: moves its year column by `years` and submits. */
    static void pickYear(Activity activity, int years) {
        List<NumberPicker> pickers = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), NumberPicker.class, pickers);
        NumberPicker year = pickers.get(0);
        int old = year.getValue();
        year.setValue(old + years);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        clickText(activity.findViewById(android.R.id.content), "确定");
    }

    static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * A friend logs in to the app on their own phone: asks for an SMS code, logs in with it and sends the device
     * report each login sends (what the backend stand-in sees of another phone).
     */
    static void friendLogsIn(String phone) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "cb/code/sms?mobile=" + phone)).build(),
                HttpResponse.BodyHandlers.ofString());
        String form = "mobile=" + phone + "&smsCode=" + LoginRoutes.smsCode(server.store, phone);
        String login = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "cb/authentication/mobile"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body();
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("body")
                .getAsJsonObject("token").get("access_token").getAsString();
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "cb/api/user/terminal"))
                .header("authorization", "Bearer " + token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString());
    }
}
