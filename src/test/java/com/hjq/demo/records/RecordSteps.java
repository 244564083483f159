package com.hjq.demo.records;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;


/** Steps the record tests share: the operator's system categories, and taps on list rows. */
public final class RecordSteps {

    private RecordSteps() {
    }

    /** A new account + password user on the backend stand-in (unique name). */
    static String account() {
        String account = "rec" + System.nanoTime();
        AppDriver.createAccount(account, "pw" + account);
        return account;
    }

    /** A new account logged in from the program's start (normal book). */
    static HomeActivity loginToHome(String account) {
        return AppDriver.loginToHome(account, "pw" + account);
    }

    /** Logs the account in from the mine tab of a running home (as AppDriver.loginToHome does after a first run). */
    static HomeActivity login(HomeActivity home, String account) {
        Activity change = AppDriver.openLoginChange(home, "账号登录");
        AppDriver.type(change, R.id.et_login_change_account, account);
        AppDriver.type(change, R.id.et_login_change_password, "pw" + account);
        AppDriver.click(change, R.id.ll_login_change_check);
        AppDriver.click(change, R.id.btn_login_change_commit);
        if (!AppDriver.waitFor(() -> com.hjq.demo.other.CashbookUserCache.getInstance().hasLogin()
                && HomeActivity.class.getName().equals(AppDriver.peekNext()))) {
            throw new AssertionError("login failed");
        }
        HomeActivity next = AppDriver.follow();
        AppDriver.settle(500);
        return next;
    }

    /** Lays the whole list out (every row, not only those in view) and gives the texts it shows. */
    static java.util.List<String> rows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return AppDriver.texts(list);
    }

    /** In a list (laid out whole), taps the check control of the row that shows the text. */
    static void tick(ViewGroup list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!AppDriver.texts(row).contains(text)) continue;
            java.util.List<View> controls = new java.util.ArrayList<>();
            collect(row, View.class, controls);
            for (View control : controls) {
                if (control.hasOnClickListeners()) {
                    control.performClick();
                    AppDriver.settle(100);
                    return;
                }
            }
        }
        throw new AssertionError("no row with a control shows " + text + " in " + AppDriver.texts(list));
    }

    /** Whether the value is shown right after its label (e.g. "支出：" then "11.50"). */
    static boolean labelled(java.util.List<String> texts, String label, String value) {
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).equals(label) && texts.get(i + 1).equals(value)) return true;
        }
        return false;
    }

    /** Lays the list out and taps the row at that position. */
    static void clickAt(RecyclerView list, int position) {
        rows(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new AssertionError("no row " + position + " in " + AppDriver.texts(list));
        row.itemView.performClick();
        AppDriver.settle(200);
    }

    /** Lays the list out and taps the first row that shows the text. */
    public static void clickRow(ViewGroup list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                tapTarget(row, text).performClick();
                AppDriver.settle(300);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppDriver.texts(list));
    }

    /** The innermost view that listens to taps and shows the text (a row's content beside its swipe menu). */
    private static View tapTarget(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (AppDriver.texts(child).contains(text)) {
                    View inner = tapTarget(child, text);
                    if (inner.hasOnClickListeners()) return inner;
                }
            }
        }
        return view;
    }

    /** The shown view of the given id inside a root (one in view first: pages beside the current one are not). */
    static View shown(View root, int id) {
        View any = find(root, id, false);
        return any == null ? null : find(root, id, true) != null ? find(root, id, true) : any;
    }

    private static View find(View view, int id, boolean inView) {
        if (view.getId() == id && view.isShown()
                && (!inView || view.getWidth() == 0 || view.getGlobalVisibleRect(new android.graphics.Rect()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, inView);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root views of every window on screen (activities, dialogs, pop-ups), the newest last. */
    static java.util.List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            java.util.List<View> roots = new java.util.ArrayList<>();
            for (String name : names) roots.add((View) global.getMethod("getRootView", String.class).invoke(instance, name));
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view of that id in the newest window that has one (one in view first; a user scrolls to the others). */
    static View onScreen(int id) {
        java.util.List<View> roots = windows();
        for (boolean inView : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), id, inView);
                if (found != null) return found;
            }
        }
        throw new AssertionError("no shown view " + org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Taps keys (view ids) on whatever window shows them, letting each tap settle. */
    static void keys(int... ids) {
        for (int id : ids) {
            onScreen(id).performClick();
            AppDriver.settle(30);
        }
    }

    /** The shown list of that id (in the newest window that has one). */
    static RecyclerView list(int id) {
        return (RecyclerView) onScreen(id);
    }

    /** A user's pause between two saves (the save buttons ignore a second tap within a second). */
    static void pause() {
        AppDriver.settle(1050);
    }

    /** Taps the keypad keys for an amount such as "12.5" (digits and the dot). */
    static void amount(String text) {
        int[] digits = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix,
                R.id.tvSeven, R.id.tvEight, R.id.tvNine};
        for (char c : text.toCharArray()) keys(c == '.' ? R.id.tvDot : digits[c - '0']);
    }

    /** Home's "+" for a normal book: the category list, on the pay (0) or income (1) tab. */
    public static Activity openAdd(HomeActivity home, int tab) {
        AppDriver.click(home, R.id.rl_main_bottom_center);
        Activity add = AppDriver.follow();
        ((ViewPager) add.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        AppDriver.settle(200);
        return add;
    }

    /** As record(), with the time set on the time screen first. */
    static void recordOn(Activity add, String category, String amount, java.util.Calendar when) {
        clickRow(list(R.id.rv), category);
        keys(R.id.tv_fragment_category_list_date);
        Activity time = AppDriver.follow();
        turnWheels(time, when);
        AppDriver.click(time, R.id.tv_confirm);
        returnResult(add, time);
        amount(amount);
        pause();
        keys(R.id.btnSave);
        AppDriver.settle(300);
    }

    /** The same day and time one month back (clamped to that month's last day). */
    static java.util.Calendar lastMonth() {
        java.util.Calendar when = java.util.Calendar.getInstance();
        when.add(java.util.Calendar.MONTH, -1);
        return when;
    }

    /** On the category list: picks the category, types the amount and, if given, a remark, then saves. */
    public static void record(Activity add, String category, String amount, String remark) {
        clickRow(list(R.id.rv), category);
        amount(amount);
        if (remark != null) {
            keys(R.id.tv_fragment_category_list_ps);
            ((EditText) onScreen(R.id.et_fragment_category_list_ps)).setText(remark);
        }
        pause();
        keys(R.id.btnSave);
        AppDriver.settle(300);
    }

    /** On a time screen: turns its wheels (year, month, day, hour, minute) to the date, as a user scrolls them. */
    static void turnWheels(Activity screen, java.util.Calendar when) {
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), android.widget.NumberPicker.class, wheels);
        int[] values = {when.get(java.util.Calendar.YEAR), when.get(java.util.Calendar.MONTH) + 1,
                when.get(java.util.Calendar.DAY_OF_MONTH), when.get(java.util.Calendar.HOUR_OF_DAY), when.get(java.util.Calendar.MINUTE)};
        try {
            java.lang.reflect.Method scroll = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            scroll.setAccessible(true);
            for (int i = 0; i < values.length && i < wheels.size(); i++) scroll.invoke(wheels.get(i), values[i], true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.settle(100);
    }

    private static <T extends View> void collect(View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Hands the finished screen's result back to the screen that started it for a result (as Android does). */
    static void returnResult(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(caller);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) throw new AssertionError("nothing was started for a result");
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        shadow.receiveResult(started.intent, done.getResultCode(), done.getResultIntent());
        AppDriver.settle(200);
    }
}
