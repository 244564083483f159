package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.LoginRoutes;

/**
 * Base of the app's tests: the backend stand-in runs on 127.0.0.1 before the application starts
 * (a static block runs before Robolectric creates MyApplication), and the helpers below drive the
 * app from its launcher the way a user would.
 */
public abstract class AppDriver {

    /** The backend stand-in the app talks to (started by AppRunner). */
    protected static final BackendServer server = BackendServer.startShared();

    /**
     * Robolectric keeps one sandbox (and so the statics) for all tests of a run, but makes a new
     * MyApplication per test: forget the statics it sets up, EventBus's default instance (installed
     * once only), ApiManager's service (made once, it would send every later test's requests through
     * the first test's HTTP client) and the cached SharedPreferences of utilcode and CashbookUserCache
     * (they would carry the last test's login into the next).
     */
    @After
    public void forgetAppStatics() throws Exception {
        // the app's background threads (requests, Rx, WorkManager) finish first: they would
        // otherwise bring this test's statics back after they are forgotten
        waitFor(AppDriver::backgroundIdle);
        if (MyApplication.getDaoSession() != null) {
            MyApplication.getDaoSession().getDatabase().close();
        }
        for (Object[] f : new Object[][]{{EventBus.class, "defaultInstance"}, {ApiManager.class, "service"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // the debounce's last tap would refuse the next test's first tap
        Field lastTap = FastClickHelper.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        forgetUserCache();
    }

    /**
     * A background thread of the last test that was waiting, not running, when it ended can bring
     * CashbookUserCache back, bound to that test's preferences (its login): forget it again now that
     * this test's MyApplication is up.
     */
    @Before
    public void forgetLateUserCache() throws Exception {
        waitFor(AppDriver::backgroundIdle);
        forgetUserCache();
    }

    /** Forgets CashbookUserCache and utilcode's cached SharedPreferences. */
    private static void forgetUserCache() throws Exception {
        Field field = CashbookUserCache.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
    }

    private static boolean backgroundIdle() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String name = t.getKey().getName();
            if ((name.startsWith("OkHttp") || name.startsWith("Rx") || name.startsWith("WM.")
                    || name.startsWith("pool-")) && t.getKey().getState() == Thread.State.RUNNABLE) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper, letting background requests finish, until the condition holds (a minute at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets pending work settle: the main looper and the requests it waits for. */
    public static void settle() {
        waitFor(() -> false);
    }

    /** Lets the app run for at least the given time and until its background work and the main looper are idle. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end && backgroundIdle() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Class<A> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that the app asked to start last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the next activity the app asked for, without starting it. */
    public static String peekNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The first start, as a new user goes through it: consent to the privacy policy, skip the
     * splash, page through the guide, pick the first cash book's type, arrive home.
     */
    public static HomeActivity firstRunToHome(boolean normalBook) {
        Activity select = toBookChoice();
        click(select, normalBook ? R.id.ll_normal : R.id.ll_brush);
        click(select, R.id.tv_start);
        HomeActivity home = follow();
        settle(500);
        return home;
    }

    /** A first start up to the choice of the first cash book: consent, skip the splash, page through the guide. */
    public static Activity toBookChoice() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_protocol_confirm).performClick();
        click(splash, R.id.tv_skip);
        Activity guide = follow();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        return follow();
    }

    /**
     * Logs in with an account and password the way a user does: first run to home, the mine tab opens
     * LoginActivity, its "change" button offers 账号登录 (LoginChangeActivity), type, tick the terms, submit.
     * Returns the HomeActivity the app opens, logged in. Make the account with {@link #createAccount}.
     */
    public static HomeActivity loginToHome(String account, String password) {
        Activity change = openLoginChange(firstRunToHome(true), "账号登录");
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, password);
        click(change, R.id.ll_login_change_check);
        return submitLogin(change);
    }

    /**
     * Logs in by phone and SMS code (a new phone signs up that way): 手机号登录, type the phone, tap the
     * countdown to get a code, read it off the backend stand-in (the user's SMS), type it, submit.
     */
    public static HomeActivity loginByPhoneToHome(String phone) {
        Activity change = openLoginChange(firstRunToHome(true), "手机号登录");
        type(change, R.id.et_login_change_mobile, phone);
        click(change, R.id.cv_login_change_countdown);
        type(change, R.id.et_login_change_sms_code, LoginRoutes.smsCode(server.store, phone));
        click(change, R.id.ll_login_change_check);
        return submitLogin(change);
    }

    /** An account + password user on the backend stand-in (operator hook); names must be unique. */
    public static void createAccount(String account, String password) {
        LoginRoutes.createAccount(server.store, account, password, null);
    }

    /** From home: the mine tab (LoginActivity for a guest), then its change menu's item with that text. */
    public static Activity openLoginChange(HomeActivity home, String item) {
        click(home, R.id.rl_main_bottom_mine);
        Activity login = follow();
        click(login, R.id.btn_login_change);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return follow();
    }

    /** Submits LoginChangeActivity (terms ticked) and returns the HomeActivity the login opens. */
    public static HomeActivity submitLogin(Activity change) {
        click(change, R.id.btn_login_change_commit);
        if (!waitFor(() -> CashbookUserCache.getInstance().hasLogin() && HomeActivity.class.getName().equals(peekNext()))) {
            throw new AssertionError("login failed: " + toastText());
        }
        HomeActivity home = follow();
        settle(500);
        return home;
    }

    /**
     * The text of the latest toast, after letting it post. utilcode's ToastUtils shows its text in
     * the toast's own view, so ShadowToast.getTextOfLatestToast() alone is null for the app's toasts.
     */
    public static String toastText() {
        settle(300);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(toast.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view with that text under root (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle(300);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
