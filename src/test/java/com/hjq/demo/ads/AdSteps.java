package com.hjq.demo.ads;

import static com.hjq.demo.AppDriver.click;
import static com.hjq.demo.AppDriver.createAccount;
import static com.hjq.demo.AppDriver.firstRunToHome;
import static com.hjq.demo.AppDriver.follow;
import static com.hjq.demo.AppDriver.openLoginChange;
import static com.hjq.demo.AppDriver.peekNext;
import static com.hjq.demo.AppDriver.settle;
import static com.hjq.demo.AppDriver.submitLogin;
import static com.hjq.demo.AppDriver.type;
import static com.hjq.demo.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.AdActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AdRoutes;
import backend.BackendServer;

/** Steps the ad tests share: unique names, the operator's ad strategy, login, the next launch, the reports. */
final class AdSteps {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /** An ad position (AdStrategy.AdPositionVoListBean) served directly by one network. */
    static JsonObject position(String position, String company, int type, String code) {
        JsonObject p = new JsonObject();
        p.addProperty("adPosition", position);
        p.addProperty("adCompany", company);
        p.addProperty("adType", type);
        p.addProperty("adCode", code);
        p.addProperty("isAggAd", 0);
        return p;
    }

    /** The operator's strategy: ads on, the given switches (e.g. "enableAdVip") on, the given positions. */
    static JsonObject strategy(String[] switches, JsonObject... positions) {
        JsonObject s = new JsonObject();
        s.addProperty("isEnable", 1);
        for (String key : switches) {
            s.addProperty(key, 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : positions) {
            list.add(p);
        }
        s.add("adPositionVoList", list);
        return s;
    }

    /** A new account user logged in through the app, in a normal or a brush first cash book. */
    static HomeActivity login(boolean normalBook) {
        String account = unique("ads");
        createAccount(account, "secret12");
        Activity change = openLoginChange(firstRunToHome(normalBook), "账号登录");
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "secret12");
        click(change, R.id.ll_login_change_check);
        return submitLogin(change);
    }

    /**
     * The app's next launch: the splash (consent given before) is skipped, home opens and the splash,
     * finished, is destroyed as Android does (home then loads the ad strategy). Returns the new home screen.
     * The activities asked for before are forgotten, once the requests in flight are answered: every home
     * screen of the run (the tests don't finish them) answers a launch, so one launch can ask for more than
     * one ad page.
     */
    static HomeActivity relaunch() {
        settle(500);
        forgetStarted();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        click(splash.get(), R.id.tv_skip);
        HomeActivity home = follow();
        splash.destroy();
        return home;
    }

    /** Waits for the ad page the home screen opens after launch and starts it. */
    static AdActivity adPage() {
        if (!waitFor(() -> AdActivity.class.getName().equals(peekNext()))) {
            throw new AssertionError("no ad page opened, next: " + peekNext());
        }
        return follow();
    }

    /** Waits for the ad page the home screen asks for after launch and skips it. */
    static void skipAdPage() {
        AdActivity ad = adPage();
        click(ad, R.id.tv_skip);
        if (!ad.isFinishing()) {
            throw new AssertionError("the ad page stays");
        }
        settle(500);
        forgetStarted();
    }

    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The ad events (ad code and AdEventType) the logged-in user's app reported, oldest first. */
    static List<String> events() {
        List<String> out = new ArrayList<>();
        for (JsonObject e : AdRoutes.events(BackendServer.startShared().store, CashbookUserCache.getInstance().getUser().getId())) {
            out.add(e.get("adCode").getAsString() + ":" + e.get("type").getAsInt());
        }
        return out;
    }
}
