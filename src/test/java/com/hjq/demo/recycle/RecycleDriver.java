package com.hjq.demo.recycle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SplashActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** Steps of the recycle-bin and batch tests: login, lists, dialogs, the VIP gate's video. */
public abstract class RecycleDriver extends AppDriver {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** A unique name for this run (the category and statistics tests use it too). */
    public static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /**
     * A new account (named from the prefix) logged in through the app's account login, from a first run that
     * picked a normal or a brush book (the user's first cash book is of that type): the home screen it opens.
     */
    public static HomeActivity newAccountToHome(String prefix, boolean normalBook) {
        String account = unique(prefix);
        createAccount(account, "pw123456");
        Activity change = openLoginChange(firstRunToHome(normalBook), "账号登录");
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "pw123456");
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_commit);
        if (!waitFor(() -> CashbookUserCache.getInstance().hasLogin() && HomeActivity.class.getName().equals(peekNext()))) {
            throw new AssertionError("login failed: " + toast());
        }
        return follow();
    }

    /** A new account logged in (newAccountToHome), then the app opened again. */
    static HomeActivity login(boolean normalBook) {
        newAccountToHome("bin", normalBook);
        return reopenApp();
    }

    /**
     * The user opens the app again: splash, skip, home. The splash goes away once home is up (as Android
     * destroys it), which tells home to load the ad strategy.
     */
    static HomeActivity reopenApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        click(splash.get(), R.id.tv_skip);
        HomeActivity home = follow();
        splash.destroy();
        settle(500);
        return home;
    }

    /**
     * The operator offers the reward video in place of VIP (ad strategy: VIP ad on, a "vip" ad position); the
     * app reads it when home opens after the login.
     */
    static void offerVideoForVip() {
        JsonObject position = new JsonObject();
        position.addProperty("adPosition", "vip");
        position.addProperty("adCompany", "TENCENT");
        position.addProperty("adCode", "vip-video");
        JsonArray positions = new JsonArray();
        positions.add(position);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("enableAdVip", 1);
        strategy.add("adPositionVoList", positions);
        server.store.setAdStrategy(strategy);
    }

    /** The backend keeps the strategy for the whole run: the offer ends with the test. */
    @After
    public void adsOff() {
        server.store.setAdStrategy(new JsonObject());
    }

    /** The VIP dialog the gate (3200006) brings up: its "watch the video" button; the action then goes through. */
    static void watchVideo() {
        vipDialog().findViewById(R.id.tv_cancel).performClick();
        settle(1500);
    }

    /** The VIP dialog once the gate's answer has brought it up. */
    static Dialog vipDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tv_cancel) == null) {
            throw new AssertionError("no VIP dialog; toast " + toast());
        }
        return dialog;
    }

    static long userId() {
        return CashbookUserCache.getInstance().getUser().getId();
    }

    /** The user's rows of a backend table that pass the test. */
    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        long id = userId();
        return server.store.table(table).find(r -> r.has("userId") && r.get("userId").getAsLong() == id && test.test(r));
    }

    /** The backend tables of the records (the records area keeps them). */
    static final String CASH = "cashRecords", TASK = "taskRecords", WITHDRAW = "withdrawRecords";

    static boolean deleted(JsonObject row) {
        return row.has("isDelete") && row.get("isDelete").getAsInt() == 1;
    }

    /** The list's row holder at a position (laid out tall first, so every row is bound). */
    public static RecyclerView.ViewHolder row(View root, int listId, int position) {
        RecyclerView rv = root.getId() == listId ? (RecyclerView) root : root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder;
    }

    /** The texts of all rows of a list, one string per row. */
    static List<String> rowTexts(View root, int listId) {
        RecyclerView rv = root.getId() == listId ? (RecyclerView) root : root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.join(" ", texts(row(root, listId, i).itemView)));
        }
        return out;
    }

    public static List<String> rowTexts(Activity activity, int listId) {
        return rowTexts(activity.getWindow().getDecorView(), listId);
    }

    /** Taps the first row whose text contains `text` (and that has the view), or that view inside it (-1: the row). */
    static void tapRow(View root, int listId, String text, int viewId) {
        List<String> rows = rowTexts(root, listId);
        for (int i = 0; i < rows.size(); i++) {
            View row = row(root, listId, i).itemView;
            View target = viewId == -1 ? row : row.findViewById(viewId);
            if (rows.get(i).contains(text) && target != null) {
                target.performClick();
                settle(300);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + rows);
    }

    static void tapRow(Activity activity, int listId, String text, int viewId) {
        tapRow(activity.getWindow().getDecorView(), listId, text, viewId);
    }

    /** The title bar's right action (after the app's 1 s double-tap guard). */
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

    /** A filter pop-up the screen just showed (its list is R.id.recyclerView): taps the choice. */
    static void filter(String choice) {
        tapRow(onScreen(R.id.recyclerView), R.id.recyclerView, choice, -1);
        settle(300);
    }

    /** Waits (within the driver's limit) for the app to show that toast. */
    static void assertToast(String expected) {
        if (!waitFor(() -> expected.equals(toast()))) org.junit.Assert.assertEquals(expected, toast());
    }

    /** Taps a view of the dialog shown last. */
    static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shown; toast " + toast());
        dialog.findViewById(id).performClick();
        settle(300);
    }

    /** Like follow(), keeping the screen's lifecycle so the test can bring it to the front again. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        try {
            ActivityController<A> c = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            CONTROLLERS.put(c.get(), c);
            settle(500);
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

    /** Mine tab, then a row of it; the screen it opens. */
    static <A extends Activity> A openFromMine(HomeActivity home, int row) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, row);
        return open();
    }

    /** Home "+" of a normal book: the pay (0) or income (1) tab, the category, the amount on the keypad, save. */
    static void recordCash(HomeActivity home, int tab, String category, String amount) {
        click(home, R.id.rl_main_bottom_center);
        Activity add = follow();
        ((ViewPager) add.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        settle(200);
        RecyclerView categories = (RecyclerView) onScreen(R.id.rv);
        categories.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        categories.layout(0, 0, 720, categories.getMeasuredHeight());
        tapText(categories, category);
        keypad(amount);
        settle(1050);
        onScreen(R.id.btnSave).performClick();
        settle(300);
    }

    /** Home "+" of a brush book (logged in: a task record): the platform, principal and commission, save. */
    static void recordTask(HomeActivity home, String platform, String principal, String commission) {
        click(home, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        settle(300);
        tapText(platforms.getWindow().getDecorView(), platform);
        Activity form = follow();
        settle(300);
        click(form, R.id.tv_brush_principal);
        keypad(principal);
        click(form, R.id.tv_brush_commission);
        keypad(commission);
        settle(1050);
        click(form, R.id.tv_brush_bottom_right);
        if (!form.isFinishing()) throw new AssertionError("task record not saved: " + toast());
    }

    /**
     * Withdrawals of a brush book: its home in withdraw mode, the calendar there, the calendar's "+" withdrawal,
     * the platform, the amount (not received yet), save; one per amount.
     */
    static void recordWithdrawals(HomeActivity home, String platform, String... amounts) {
        click(home, R.id.tv_main_tab_tx);
        onScreen(R.id.iv_fragment_main_calendar_alpha).performClick();
        settle(300);
        Activity calendar = follow();
        settle(500);
        for (String amount : amounts) {
            click(calendar, R.id.float_tx);
            Activity platforms = follow();
            settle(300);
            tapText(platforms.getWindow().getDecorView(), platform);
            Activity form = follow();
            settle(300);
            keypad(amount);
            click(form, R.id.rb_tx_status_no);
            settle(1050);
            click(form, R.id.tv_brush_bottom_right);
            if (!form.isFinishing()) throw new AssertionError("withdrawal not saved: " + toast());
        }
        calendar.finish();
    }

    /** Types an amount such as "12.5" on the keypad on screen. */
    static void keypad(String amount) {
        int[] digits = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix,
                R.id.tvSeven, R.id.tvEight, R.id.tvNine};
        for (char c : amount.toCharArray()) {
            onScreen(c == '.' ? R.id.tvDot : digits[c - '0']).performClick();
            settle(30);
        }
    }

    /** Taps tab `index` of a tab strip (MagicIndicator: its titles draw their text, so they are found by kind). */
    static void tab(Activity activity, int stripId, int index) {
        List<View> titles = new ArrayList<>();
        collectTitles(activity.findViewById(stripId), titles);
        titles.get(index).performClick();
        settle(500);
    }

    private static void collectTitles(View view, List<View> out) {
        if (view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTitles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the innermost view under root that listens to taps and shows the text. */
    static void tapText(View root, String text) {
        View target = null;
        for (View v = find(root, text); v != null && target == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) target = v;
        }
        if (target == null) throw new AssertionError("nothing to tap shows " + text + " in " + texts(root));
        target.performClick();
        settle(300);
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of that id on screen under root, searched child by child (a pop-up's decor hides it from findViewById). */
    private static View shownById(View view, int id) {
        if (view.getId() == id && view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new android.graphics.Rect()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view of that id in the newest window (activity, dialog, pop-up) that has one. */
    static View onScreen(int id) {
        List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = shownById(roots.get(i), id);
            if (found != null) return found;
        }
        throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /**
     * Batch settings (mine tab) of a book: ticks the records that show these texts and deletes them after the
     * VIP gate's video; the batch screen, left open.
     */
    static Activity batchDelete(HomeActivity home, String book, String... records) {
        Activity batch = openFromMine(home, R.id.ll_mine_setting_batch);
        tapRow(batch, R.id.rv_batch, book, -1);
        Activity normal = open();
        for (String record : records) tapRow(normal, R.id.rv_batch_normal, record, R.id.content);
        click(normal, R.id.tv_batch_normal_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        return normal;
    }
}
