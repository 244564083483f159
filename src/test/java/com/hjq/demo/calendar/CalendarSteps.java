package com.hjq.demo.calendar;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendServer;
import backend.CalendarRoutes;
import backend.LoginRoutes;
import backend.Store;

/** Steps on the calendar screens, done the way a user does them. */
final class CalendarSteps {

    /**
     * Waits until the app is quiet: no request of its HTTP client running or queued and the main
     * looper idle, five checks in a row (a reply may start the next request).
     */
    static void quiet() {
        retrofit2.Retrofit retrofit = org.robolectric.util.ReflectionHelpers.getStaticField(com.hjq.demo.model.ApiManager.class, "retrofit");
        okhttp3.Dispatcher dispatcher = retrofit == null ? null : ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
        int calm = 0;
        for (long end = System.currentTimeMillis() + 8000; calm < 5 && System.currentTimeMillis() < end; ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            boolean idle = (dispatcher == null || dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0)
                    && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle();
            calm = idle ? calm + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Clicks a view of the screen and waits until what it started is done. */
    static void tap(Activity activity, int id) {
        AppDriver.click(activity, id);
        quiet();
    }

    /** Taps a view and waits until what it started is done. */
    static void tap(View view) {
        view.performClick();
        quiet();
    }

    /** What the supplier gives comes to equal the expected value (waiting for it a while). */
    static <T> void assertSoon(T expected, java.util.function.Supplier<T> actual) {
        AppDriver.waitFor(() -> expected.equals(actual.get()));
        org.junit.Assert.assertEquals(expected, actual.get());
    }

    /** The last toast is this text (waiting for it a while). */
    static void assertToast(String expected) {
        AppDriver.waitFor(() -> expected.equals(toast()));
        org.junit.Assert.assertEquals(expected, toast());
    }

    /** Taps the cell of that day of the shown month (a Sunday-first six-week grid). */
    static void tapDay(CalendarView calendarView, int year, int month, int day) {
        View monthView = ((ViewGroup) calendarView.getChildAt(0)).getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float cellWidth = monthView.getWidth() / 7f;
        float cellHeight = monthView.getHeight() / 6f;
        if (cellWidth == 0) {
            throw new AssertionError("the month grid is not laid out");
        }
        float x = (index % 7 + 0.5f) * cellWidth;
        float y = (index / 7 + 0.5f) * cellHeight;
        long now = SystemClock.uptimeMillis();
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        quiet();
    }

    /**
     * Taps a button of a notification's custom view as the notification shade does: it fires the
     * PendingIntent bound to the button (its own sender, so a broadcast reaches the receiver the
     * app registered, with the context that registered it).
     */
    static void tapNotification(Notification notification, Context context, int id) {
        RemoteViews.InteractionHandler shade = (view, pendingIntent, response) -> {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            return true;
        };
        notification.contentView.apply(context, new FrameLayout(context), shade).findViewById(id).performClick();
        quiet();
    }

    /** Scrolls the list to the item and taps it. */
    static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("item " + position + " is not shown");
        }
        holder.itemView.performClick();
        quiet();
    }

    /** Taps a view inside a list item (a child click, like a row's delete button). */
    static void clickChild(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        AppDriver.settle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("item " + position + " is not shown");
        }
        holder.itemView.findViewById(id).performClick();
        quiet();
    }

    /** The server-side user of an account. */
    static JsonObject user(String account) {
        return BackendServer.startShared().store.table("users").first(u -> account.equals(str(u, "account")));
    }

    /**
     * A task record the user kept in their (first) book on the server, as the record routes store it
     * (entity.MainNormalSectionItem fields).
     */
    static JsonObject taskRecord(String account, long when, String platformCode, String platformName, String principal,
                                 String commission) {
        Store store = BackendServer.startShared().store;
        long userId = user(account).get("id").getAsLong();
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("cashbookId", store.cashbooksOf(userId).get(0).get("id"));
        record.addProperty("recordType", 1);
        record.addProperty("eventDate", when);
        record.addProperty("platformCode", platformCode);
        record.addProperty("platformName", platformName);
        record.addProperty("imgCode", platformCode);
        record.addProperty("taskType", "TB");
        record.addProperty("taskTypeName", "垫付");
        record.addProperty("principal", principal);
        record.addProperty("commission", commission);
        record.addProperty("isClearPrincipal", 0);
        record.addProperty("isClearCommission", 0);
        record.addProperty("isDoubt", 0);
        record.addProperty("isDelete", 0);
        return store.table(CalendarRoutes.TASK).insert(record);
    }

    /** A system category group (operator data, as RecordRoutes.addSystemCategory keeps them). */
    static void systemCategory(String cashbookTypeCode, String type, String code, String name) {
        Store.Table table = BackendServer.startShared().store.table("categories");
        if (table.first(c -> code.equals(str(c, "code"))) != null) return;
        JsonObject c = new JsonObject();
        c.addProperty("userId", 0);
        c.addProperty("cashbookTypeCode", cashbookTypeCode);
        c.addProperty("type", type);
        c.addProperty("parentCode", "SYS");
        c.addProperty("code", code);
        c.addProperty("name", name);
        c.addProperty("imgCode", code);
        c.addProperty("isCommon", 0);
        c.addProperty("state", 1);
        c.addProperty("sort", table.all().size());
        table.insert(c);
    }

    /** A withdraw the user kept in their (first) book on the server: status 1 not received yet, 2 received. */
    static JsonObject withdrawRecord(String account, long when, String platformName, String amount, int status,
                                     long assetAccountId, String assetAccountName) {
        Store store = BackendServer.startShared().store;
        long userId = user(account).get("id").getAsLong();
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("cashbookId", store.cashbooksOf(userId).get(0).get("id"));
        record.addProperty("recordType", 3);
        record.addProperty("eventDate", when);
        record.addProperty("platformCode", "P" + platformName.hashCode());
        record.addProperty("platformName", platformName);
        record.addProperty("imgCode", "");
        record.addProperty("amount", amount);
        record.addProperty("status", status);
        record.addProperty("withdrawType", 1);
        record.addProperty("assetAccountId", assetAccountId);
        record.addProperty("assetAccountName", assetAccountName);
        record.addProperty("isDelete", 0);
        return store.table(CalendarRoutes.WITHDRAW).insert(record);
    }

    /** A cash record ("pay" or "income") the user kept in their (first) book on the server. */
    static JsonObject cashRecord(String account, long when, String type, String amount, String categoryName) {
        Store store = BackendServer.startShared().store;
        long userId = user(account).get("id").getAsLong();
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("cashbookId", store.cashbooksOf(userId).get(0).get("id"));
        record.addProperty("recordType", 2);
        record.addProperty("eventDate", when);
        record.addProperty("categoryType", type);
        record.addProperty("categoryCode", "C" + categoryName.hashCode());
        record.addProperty("categoryCodeName", categoryName);
        record.addProperty("amount", amount);
        record.addProperty("isSelf", 1);
        record.addProperty("state", 1);
        record.addProperty("isDelete", 0);
        return store.table(CalendarRoutes.CASH).insert(record);
    }

    /** In the shown month picker (MonthChangePopWindow), goes to the year and taps the month. */
    @SuppressWarnings("unchecked")
    static void pickMonth(int year, int month) {
        ViewPager pager = null;
        for (View root : (java.util.List<View>) org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            ViewPager found = find(root, ViewPager.class);
            if (found != null && found.getId() == R.id.vp) pager = found;
        }
        if (pager == null) throw new AssertionError("no month picker shown");
        pager.setCurrentItem(year - 1970, false);
        AppDriver.settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                clickItem(find(page, RecyclerView.class), month - 1);
                return;
            }
        }
        throw new AssertionError("no page of " + year);
    }

    /** The first view of that class under root (popup decors do not find views by id). */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every item of a list, in order, scrolling it item by item. */
    static java.util.List<String> listTexts(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) out.addAll(AppDriver.texts(holder.itemView));
        }
        return out;
    }

    /** The list's texts once they satisfy the condition (waiting for it a while). */
    static java.util.List<String> listWhen(RecyclerView list, java.util.function.Predicate<java.util.List<String>> ready) {
        AppDriver.waitFor(() -> ready.test(listTexts(list)));
        return listTexts(list);
    }

    /** The yyyyMMdd keys of the days the calendar marks. */
    static java.util.Set<String> marks(CalendarView calendarView) {
        java.util.Map<String, ?> marks = org.robolectric.util.ReflectionHelpers.getField(calendarView, "mSchemeDatesMap");
        return marks == null ? new java.util.TreeSet<>() : new java.util.TreeSet<>(marks.keySet());
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast.getView() == null ? null : String.join("", AppDriver.texts(toast.getView()));
    }

    /**
     * A new account logged in from a first run that chose a brush book, as loginToHome does from
     * a normal one: the server makes the user's default book of the type the app runs.
     */
    static HomeActivity loginBrushToHome(String account) {
        LoginRoutes.createAccount(BackendServer.startShared().store, account, "secret1", null);
        Activity change = AppDriver.openLoginChange(AppDriver.firstRunToHome(false), "账号登录");
        AppDriver.type(change, R.id.et_login_change_account, account);
        AppDriver.type(change, R.id.et_login_change_password, "secret1");
        AppDriver.click(change, R.id.ll_login_change_check);
        AppDriver.click(change, R.id.btn_login_change_commit);
        java.util.function.BooleanSupplier in = () -> CashbookUserCache.getInstance().hasLogin() && HomeActivity.class.getName().equals(AppDriver.peekNext());
        if (!AppDriver.waitFor(in) && !AppDriver.waitFor(in) && !AppDriver.waitFor(in)) {
            throw new AssertionError("login failed: " + toast());
        }
        HomeActivity home = AppDriver.follow();
        AppDriver.settle(500);
        return home;
    }
}
