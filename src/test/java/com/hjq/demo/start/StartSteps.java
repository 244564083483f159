package com.hjq.demo.start;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.CrashActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;
import com.hjq.demo.widget.guideview.GuideBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Permission;

import javax.imageio.ImageIO;

/** Steps of the program's start that the start tests share. */
public final class StartSteps extends AppDriver {

    static final String PASSWORD = "jizhang123";

    private StartSteps() {
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own), or null. */
    public static String lastToast() {
        settle(100);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(toast.getView()));
    }

    /** A new account on the backend, logged in through the app's login screens: the home screen it opens. */
    static HomeActivity logIn(String account) {
        createAccount(account, PASSWORD);
        return loginToHome(account, PASSWORD);
    }

    /** The backend's id of the account's user. */
    static long userId(String account) {
        return server.store.table("users").first(u -> u.has("account") && account.equals(u.get("account").getAsString())).get("id").getAsLong();
    }

    /** A small PNG picture (an operator's upload). */
    static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The guide overlay shown over the activity's window, or null. */
    static ViewGroup guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().startsWith(GuideBuilder.class.getName())) {
                return (ViewGroup) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** A tap at a point of the activity's window. */
    static void tap(Activity activity, float x, float y) {
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        decor.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        decor.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(700);
    }

    /**
     * An uncaught exception, handed to the process's crash handler as the platform does. The crash handler (which
     * MyApplication installs and configures) ends the process; here the end of the process is refused, and the
     * handler is first bound to this test's application, as a fresh process would have it.
     */
    static void crash(Throwable error) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler == null || !handler.getClass().getName().startsWith("cat.ereza.customactivityoncrash")
                || CustomActivityOnCrash.getConfig().getErrorActivityClass() != CrashActivity.class) {
            throw new AssertionError("the crash handler is not installed: " + handler);
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        CustomActivityOnCrash.install(RuntimeEnvironment.getApplication());
        Thread.UncaughtExceptionHandler bound = Thread.getDefaultUncaughtExceptionHandler();
        refusingExit(() -> bound.uncaughtException(Thread.currentThread(), error));
    }

    /** Runs the action; where it ends the process (System.exit), the action ends there instead. */
    @SuppressWarnings("removal")
    static void refusingExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnd();
            }
        });
        try {
            action.run();
        } catch (ProcessEnd ended) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        settle(300);
    }

    private static final class ProcessEnd extends SecurityException {
    }

    /** A later start of the app: the launcher, skipped, then the home screen. */
    static HomeActivity restart() {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.tv_skip);
        HomeActivity home = follow();
        settle(500);
        return home;
    }
}
