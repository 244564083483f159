package com.hjq.demo.categories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.recycle.RecycleDriver;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the category, account and cash-book tests. */
abstract class Books extends AppDriver {
    /** A unique name for this run. */
    static String unique(String prefix) {
        return RecycleDriver.unique(prefix);
    }

    /**
     * A new account logged in through the app's login screen (the recycle driver's steps), starting from a first
     * run that picked a normal or a brush book; the server gives the user a default book of that type.
     */
    static HomeActivity login(boolean normalBook) {
        HomeActivity home = RecycleDriver.newAccountToHome("cat", normalBook);
        quiet();
        return home;
    }

    static long userId() {
        return CashbookUserCache.getInstance().getUser().getId();
    }

    /** The user's rows of a backend table. */
    static List<JsonObject> rows(String table) {
        long id = userId();
        return server.store.table(table).find(r -> r.has("userId") && r.get("userId").getAsLong() == id);
    }

    /** The user's rows of a backend table that pass the test. */
    static List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) if (test.test(r)) out.add(r);
        return out;
    }

    /** The list's row holder at a position (laid out first, so rows off screen count too). */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return RecycleDriver.row(activity.getWindow().getDecorView(), listId, position);
    }

    /** Taps a row, or the view with that id inside the row (-1: the row itself). */
    static void tapRow(Activity activity, int listId, int position, int viewId) {
        View row = row(activity, listId, position).itemView;
        (viewId == -1 ? row : row.findViewById(viewId)).performClick();
        quiet();
    }

    /** The texts of all rows of a list, one string per row. */
    static List<String> rowTexts(Activity activity, int listId) {
        return RecycleDriver.rowTexts(activity, listId);
    }

    /** The title bar's right action, a second after the last tap (the app's double-tap guard). */
    static void tapRight(Activity activity) {
        settle(1100);
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRightView().performClick();
        quiet();
    }

    /** Hands a finished child's result back to the screen that started it. */
    static void deliver(Activity parent, Activity child) {
        if (!waitFor(child::isFinishing)) throw new AssertionError(child.getClass().getSimpleName() + " did not finish; toast " + toast());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        quiet();
    }

    private static int toastsSeen;

    @org.junit.Before
    public void countToastsFromZero() {
        toastsSeen = 0;
    }

    /** The latest toast's text (utilcode's ToastUtils puts it in the toast's own view), once a new one is shown. */
    static String toast() {
        waitFor(() -> ShadowToast.shownToastCount() > toastsSeen);
        toastsSeen = ShadowToast.shownToastCount();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return t.getView() == null ? null : String.join("|", texts(t.getView()));
    }

    /** Taps a view of the dialog shown last. */
    static void tapDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shown");
        dialog.findViewById(id).performClick();
        quiet();
    }

    /** Types into the input dialog shown last and confirms. */
    static void inputDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(text);
        tapDialog(R.id.tv_input_confirm);
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS =
            new java.util.WeakHashMap<>();

    /** Like follow(), keeping the screen's lifecycle so the test can bring it back to the front later. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open() {
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<A> c = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
            CONTROLLERS.put(c.get(), c);
            quiet();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen the way the app would (keeping its lifecycle, as open() does). */
    static <A extends Activity> A launch(Class<A> cls) {
        org.robolectric.android.controller.ActivityController<A> c = org.robolectric.Robolectric.buildActivity(cls).setup();
        CONTROLLERS.put(c.get(), c);
        quiet();
        return c.get();
    }

    /** The screen comes to the front again (its onResume runs), as after the screen above it closed. */
    static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        quiet();
    }

    /** Drags a row one step onto another, the way the list's ItemTouchHelper asks its callback while dragging. */
    static void drag(Activity activity, int listId, int from, int to) {
        RecyclerView rv = activity.findViewById(listId);
        try {
            for (int i = 0; i < rv.getItemDecorationCount(); i++) {
                if (rv.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                    java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                    f.setAccessible(true);
                    androidx.recyclerview.widget.ItemTouchHelper.Callback callback =
                            (androidx.recyclerview.widget.ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i));
                    RecyclerView.ViewHolder source = row(activity, listId, from);
                    callback.onMove(rv, source, row(activity, listId, to));
                    callback.clearView(rv, source);
                    settle(100);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("the list has no ItemTouchHelper");
    }

    /** Waits (the requests the screen made may still be running) until the value is the expected one, then checks it. */
    static <T> void assertSoon(T expected, java.util.function.Supplier<T> actual) {
        waitFor(() -> {
            try {
                return expected.equals(actual.get());
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        org.junit.Assert.assertEquals(expected, actual.get());
    }

    /** Waits until a screen has closed (after its save went through). */
    static void closed(Activity activity) {
        if (!waitFor(activity::isFinishing)) throw new AssertionError(activity.getClass().getSimpleName() + " did not close; toast " + toast());
    }

    /** The app's HTTP client (ApiManager's Retrofit), to see whether requests are still running. */
    private static okhttp3.Dispatcher http() {
        try {
            java.lang.reflect.Field f = com.hjq.demo.model.ApiManager.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            return ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) f.get(null)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app settle: no request running and the main looper idle for a while. */
    static void quiet() {
        okhttp3.Dispatcher http = http();
        int calm = 0;
        long end = System.currentTimeMillis() + 60000;
        while (calm < 4 && System.currentTimeMillis() < end) {
            settle(60);
            calm = http.runningCallsCount() == 0 ? calm + 1 : 0;
        }
    }

    /** A tap on a view of the screen, then the app settles. */
    static void tap(Activity activity, int id) {
        click(activity, id);
        quiet();
    }
}
