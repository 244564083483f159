package com.hjq.demo.earn;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.ZbsdkRoutes;

/** Steps the earn tests share: the operator's tasks, a logged-in user on the earn screen. */
final class Earn extends AppDriver {

    private Earn() {
    }

    static String unique(String name) {
        return name + System.nanoTime() % 1_000_000_000L;
    }

    /** A task of an employer (kind 1 reward, 2 ASO, 3 CPA, 4 CPL) with the title, price and fields "k=v" given. */
    static String publish(String employer, int kind, String title, String price, String... fields) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("price", price);
        for (String f : fields) {
            String[] kv = f.split("=", 2);
            t.addProperty(kv[0], kv[1]);
        }
        return ZbsdkRoutes.publish(server.store, employer, kind, t);
    }

    static JsonObject step(String type, String desc, String content) {
        JsonObject s = new JsonObject();
        s.addProperty("type", type);
        s.addProperty("desc", desc);
        s.addProperty("content", content);
        return s;
    }

    /** Logs in a new account (earn tab opened for this version) and returns home. */
    static HomeActivity logIn(String account) {
        createAccount(account, "pass1234");
        server.store.setOpenTask(AppConfig.getVersionName(), 1);
        return loginToHome(account, "pass1234");
    }

    /** From home, the earn tab: the SDK is set up for the user and the earn screen opens. */
    static Activity openEarn(HomeActivity home) {
        click(home, R.id.rl_main_bottom_taobaoke);
        waitFor(() -> peekNext() != null);
        Activity earn = follow();
        settle(500);
        return earn;
    }

    /** The screen the app opened last, once it has loaded (the SDK's screens load their data after they open). */
    static <A extends Activity> A loaded() {
        A screen = follow();
        settle(800);
        return screen;
    }

    static String uid() {
        return String.valueOf(CashbookUserCache.getInstance().getUser().getId());
    }

    /** Taps the shown row (or button) with that text inside the activity. */
    static void tap(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
        settle(300);
    }

    /** Taps the row (its nearest clickable parent) of the first shown text under root that contains part. */
    static void tapRow(View root, String part) {
        View view = containing(root, part);
        if (view == null) {
            throw new AssertionError("no \"" + part + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    static View containing(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of that id in the shown dialogs (the newest first). */
    static View dialogWith(int id) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (view != null && shown.get(i).isShowing()) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return a;
    }

    /** Types into the first field of the screen. */
    static void typeFirst(Activity activity, String text) {
        first(activity.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
        settle(100);
    }

    /** Turns the screen's first pager to the page (its tabs do the same). */
    static void page(Activity activity, int index) {
        first(activity.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).setCurrentItem(index);
        settle(600);
    }

    /** The address the screen's web view loaded last. */
    static String loadedUrl(Activity activity) {
        android.webkit.WebView web = first(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        return web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }

    static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String shown(Activity activity) {
        return String.valueOf(texts(activity.getWindow().getDecorView()));
    }
}
