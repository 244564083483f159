package com.hjq.demo.assets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Steps of the asset and borrowing tests: a fresh logged-in user, the screens' rows, results handed back. */
public abstract class AssetSteps extends AppDriver {
    private static final AtomicInteger USERS = new AtomicInteger();

    /** A new user (unique account) logged in through the app's login screen. */
    static HomeActivity login() {
        String account = "assets" + System.nanoTime() + USERS.incrementAndGet();
        createAccount(account, "pass1234");
        return loginToHome(account, "pass1234");
    }

    /** Mine tab, then its asset entry. */
    static <A extends Activity> A openAssets(HomeActivity home) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_asset);
        return follow();
    }

    /** The asset overview (openAssets) with one account added there (addAccount). */
    static Activity openAssets(HomeActivity home, int type, int pick, String name, String code, String amount) {
        Activity overview = openAssets(home);
        click(overview, R.id.tv_asset_control_add);
        addAccount(type, pick, name, code, amount);
        return overview;
    }

    /** Mine tab's common settings (常用设置), then its row with that id; the common settings screen. */
    static Activity openCommonSetting(HomeActivity home, int row) {
        click(home, R.id.ll_mine_setting_common);
        Activity common = follow();
        click(common, row);
        return common;
    }

    static final int CASH = 0, DEBIT_CARD = 1, CREDIT_CARD = 2, NETWORK = 3;

    /**
     * Adds an account on the add screens the app has just opened (AssetAddActivity): the type row, the bank or
     * network row for the types that have one, then the form; each screen hands its result back to the one before.
     */
    static void addAccount(int type, int pick, String name, String code, String amount) {
        Activity add = follow();
        clickRow(add, R.id.rv_account_add, type);
        Activity picker = type == CASH ? null : follow();
        if (picker != null) clickRow(picker, type == NETWORK ? R.id.rv_network_list : R.id.rv_bank_list, pick);
        Activity form = follow();
        if (name != null) type(form, R.id.et_account_add_edit_name, name);
        if (code != null) type(form, type == NETWORK ? R.id.et_account_add_edit_username : R.id.et_account_add_edit_card_number, code);
        type(form, R.id.tv_account_add_edit_amount, amount);
        click(form, R.id.tv_account_add_edit_save);
        waitFor(form::isFinishing);
        deliver(picker != null ? picker : add, form);
        if (picker != null) deliver(add, picker);
    }

    /** The logged-in user's id. */
    static long userId() {
        return com.hjq.demo.other.CashbookUserCache.getInstance().getUser().getId();
    }

    /** The user's accounts on the backend stand-in. */
    static java.util.List<com.google.gson.JsonObject> serverAccounts() {
        long uid = userId();
        return server.store.table("assetAccounts").find(a -> a.get("userId").getAsLong() == uid);
    }

    /** Lays the list out tall enough for all its rows (the test screen is small). */
    static RecyclerView list(View root, int listId) {
        RecyclerView rv = find(root, listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The texts of all rows of the list. */
    static String rows(Activity activity, int listId) {
        return texts(list(activity.getWindow().getDecorView(), listId)).toString();
    }

    /** Taps the view `id` inside row `position` of the list. */
    static void clickInRow(Activity activity, int listId, int position, int id) {
        RecyclerView rv = find(activity.getWindow().getDecorView(), listId);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        list(activity.getWindow().getDecorView(), listId);
        find(rv.findViewHolderForAdapterPosition(position).itemView, id).performClick();
        settle(300);
    }

    /** Drags row `from` onto row `to` of a list with a drag helper, as the user's finger would; true if it moved. */
    static boolean drag(Activity activity, int listId, int from, int to) {
        RecyclerView rv = list(activity.getWindow().getDecorView(), listId);
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                try {
                    java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                    f.setAccessible(true);
                    boolean moved = ((androidx.recyclerview.widget.ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i)))
                            .onMove(rv, rv.findViewHolderForAdapterPosition(from), rv.findViewHolderForAdapterPosition(to));
                    settle(100);
                    return moved;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no drag helper");
    }

    /** The texts of a month list: each month's row, then the rows of its records once loaded. */
    static String months(Activity activity, int listId) {
        android.widget.ExpandableListView list = activity.findViewById(listId);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            out.addAll(texts(adapter.getGroupView(g, false, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) out.addAll(texts(adapter.getChildView(g, c, false, null, list)));
        }
        return out.toString().replace("\n", " ").replaceAll("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}", "T");
    }

    /** Taps month `group` of a month list (loads its records the first time). */
    static void clickMonth(Activity activity, int listId, int group) {
        android.widget.ExpandableListView list = activity.findViewById(listId);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > group);
        list.performItemClick(null, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(group)), group);
        settle(300);
    }

    /** Taps record `child` of an open month. */
    static void clickRecord(Activity activity, int listId, int group, int child) {
        android.widget.ExpandableListView list = activity.findViewById(listId);
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(group) > child && list.isGroupExpanded(group));
        list.performItemClick(null, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child)), child);
        settle(300);
    }

    /** Taps a button of the latest dialog. */
    static void dialogClick(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle(300);
    }

    /** Waits (the app works in the background) until `actual` gives the expected text, then checks it. */
    static void assertSoon(String expected, java.util.function.Supplier<String> actual) {
        waitFor(() -> expected.equals(actual.get()));
        org.junit.Assert.assertEquals(expected, actual.get());
    }

    /** Waits for the list to show these rows (the app loads them in the background), then checks them. */
    static void assertRows(String expected, Activity activity, int listId) {
        assertSoon(expected, () -> rows(activity, listId));
    }

    /** Waits for the view to show this text, then checks it. */
    static void assertText(String expected, Activity activity, int id) {
        assertSoon(expected, () -> text(activity, id));
    }

    /** The position of the first row of the list that shows this text. */
    static int rowOf(Activity activity, int listId, String text) {
        RecyclerView rv = find(activity.getWindow().getDecorView(), listId);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        list(activity.getWindow().getDecorView(), listId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return i;
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** Taps the title bar's right action (a second after the last tap: the app ignores quick double taps). */
    static void clickRight(Activity activity) {
        settle(1100);
        ((com.hjq.bar.TitleBar) activity.findViewById(R.id.title_bar)).getRightView().performClick();
        settle(300);
    }

    /** Taps row `position` of the list. */
    static void clickRow(Activity activity, int listId, int position) {
        clickRow(activity.getWindow().getDecorView(), listId, position);
    }

    static void clickRow(View root, int listId, int position) {
        RecyclerView rv = find(root, listId);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        list(root, listId);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        holder.itemView.performClick();
        settle(300);
    }

    /** Hands a finished child's result back to the screen that started it. */
    static void deliver(Activity parent, Activity child) {
        if (!child.isFinishing()) throw new AssertionError(child.getClass().getSimpleName() + " did not finish; toast " + ShadowToast.getTextOfLatestToast());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(300);
    }

    /** The view with that id under root, searched child by child (BasePopup's decor hides its content from findViewById). */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, int id) {
        if (root.getId() == id) return (V) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) return (V) found;
            }
        }
        return null;
    }

    /** Clicks the view with that id under root (a fragment's or popup's own view). */
    static void click(View root, int id) {
        View view = find(root, id);
        if (view == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        view.performClick();
        settle(300);
    }

    /** The topmost window's view (a popup the app just showed). */
    static View topWindow() {
        java.util.List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /** Types the digits of an amount on a keypad under root (keys tvZero..tvNine, tvDot). */
    static void keypad(View root, String amount) {
        int[] keys = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine};
        for (char c : amount.toCharArray()) click(root, c == '.' ? R.id.tvDot : keys[c - '0']);
    }

    static String text(View root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcode's ToastUtils puts it in the toast's own view). */
    static String toast() {
        settle(100);
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return t.getView() == null ? null : String.join("|", texts(t.getView()));
    }
}
