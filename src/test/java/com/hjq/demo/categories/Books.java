package com.hjq.demo.categories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.User;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the category, account and cash-book tests. */
abstract class Books extends AppDriver {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A unique name for this run. */
    static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** TEMPORARY until the login driver lands: a new user, logged in, back at a new home. */
    static HomeActivity login(boolean normalBook) {
        HomeActivity home = firstRunToHome(normalBook);
        JsonObject u = new JsonObject();
        u.addProperty("account", unique("u"));
        u.addProperty("nickName", "tester");
        JsonObject user = server.store.createUser(u);
        long id = user.get("id").getAsLong();
        JsonObject b = new JsonObject();
        b.addProperty("name", normalBook ? "日常账本" : "网赚账本");
        b.addProperty("typeId", normalBook ? 1 : 2);
        b.addProperty("typeCode", normalBook ? "RCZB" : "WZZB");
        b.addProperty("pageCode", "default");
        b.addProperty("defaultMember", "SELF");
        b.addProperty("budget", "0");
        b.addProperty("isDefault", 1);
        JsonObject book = server.store.addCashbook(id, b);
        CashbookUserCache.getInstance().setToken("Bearer " + server.store.issueToken(id));
        CashbookUserCache.getInstance().setLogin(true);
        CashbookUserCache.getInstance().setUser(new Gson().fromJson(user, User.class));
        CashbookUserCache.getInstance().setCurrentCashbook(new Gson().fromJson(book, AccountBookItem.class));
        home.finish();
        HomeActivity again = start(HomeActivity.class);
        settle(300);
        return again;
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
        RecyclerView rv = activity.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder;
    }

    /** Taps a row, or the view with that id inside the row (-1: the row itself). */
    static void tapRow(Activity activity, int listId, int position, int viewId) {
        View row = row(activity, listId, position).itemView;
        (viewId == -1 ? row : row.findViewById(viewId)).performClick();
        settle(300);
    }

    /** The texts of all rows of a list, one string per row. */
    static List<String> rowTexts(Activity activity, int listId) {
        RecyclerView rv = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.join(" ", texts(row(activity, listId, i).itemView)));
        }
        return out;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The title bar's right action; waits out the app's 1 s double-tap guard first. */
    static void tapRight(Activity activity) {
        settle(1100);
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRightView().performClick();
        settle(300);
    }

    /** Hands a finished child's result back to the screen that started it. */
    static void deliver(Activity parent, Activity child) {
        if (!child.isFinishing()) throw new AssertionError(child.getClass().getSimpleName() + " did not finish; toast " + toast());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(300);
    }

    /** The latest toast's text (utilcode's ToastUtils puts it in the toast's own view). */
    static String toast() {
        settle(100);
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
        settle(300);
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
            settle(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen comes to the front again (its onResume runs), as after the screen above it closed. */
    static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        settle(300);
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
}
