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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.AppDriver;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.taobaoke.TbkSteps;
import com.hjq.demo.ui.activity.HomeActivity;


import java.util.Calendar;

import backend.BackendServer;
import backend.CalendarRoutes;
import backend.LoginRoutes;
import backend.Store;

/** Steps on the calendar screens, done the way a user does them (the waits, taps and lists of the shopping steps). */
final class CalendarSteps extends TbkSteps {

    /** The last toast is this text (waiting for it a while). */
    static void assertToast(String expected) {
        AppDriver.waitFor(() -> expected.equals(lastToast()));
        org.junit.Assert.assertEquals(expected, lastToast());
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

    /** The server-side user of an account. */
    static JsonObject user(String account) {
        return BackendServer.startShared().store.table("users").first(u -> account.equals(str(u, "account")));
    }

    /** A record of that type (1 task, 2 cash, 3 withdraw) the user kept in their (first) book on the server that day. */
    private static JsonObject record(String account, int recordType, long when) {
        Store store = BackendServer.startShared().store;
        long userId = user(account).get("id").getAsLong();
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("cashbookId", store.cashbooksOf(userId).get(0).get("id"));
        record.addProperty("recordType", recordType);
        record.addProperty("eventDate", when);
        return record;
    }

    /**
     * A task record the user kept in their (first) book on the server, as the record routes store it
     * (entity.MainNormalSectionItem fields).
     */
    static JsonObject taskRecord(String account, long when, String platformCode, String platformName, String principal,
                                 String commission) {
        JsonObject record = record(account, 1, when);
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
        return BackendServer.startShared().store.table(CalendarRoutes.TASK).insert(record);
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
        JsonObject record = record(account, 3, when);
        record.addProperty("platformCode", "P" + platformName.hashCode());
        record.addProperty("platformName", platformName);
        record.addProperty("imgCode", "");
        record.addProperty("amount", amount);
        record.addProperty("status", status);
        record.addProperty("withdrawType", 1);
        record.addProperty("assetAccountId", assetAccountId);
        record.addProperty("assetAccountName", assetAccountName);
        record.addProperty("isDelete", 0);
        return BackendServer.startShared().store.table(CalendarRoutes.WITHDRAW).insert(record);
    }

    /** A cash record ("pay" or "income") the user kept in their (first) book on the server. */
    static JsonObject cashRecord(String account, long when, String type, String amount, String categoryName) {
        JsonObject record = record(account, 2, when);
        record.addProperty("categoryType", type);
        record.addProperty("categoryCode", "C" + categoryName.hashCode());
        record.addProperty("categoryCodeName", categoryName);
        record.addProperty("amount", amount);
        record.addProperty("isSelf", 1);
        record.addProperty("state", 1);
        record.addProperty("isDelete", 0);
        return BackendServer.startShared().store.table(CalendarRoutes.CASH).insert(record);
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
                tapItem(find(page, RecyclerView.class), month - 1, 0);
                return;
            }
        }
        throw new AssertionError("no page of " + year);
    }

    /** The yyyyMMdd keys of the days the calendar marks. */
    static java.util.Set<String> marks(CalendarView calendarView) {
        java.util.Map<String, ?> marks = org.robolectric.util.ReflectionHelpers.getField(calendarView, "mSchemeDatesMap");
        return marks == null ? new java.util.TreeSet<>() : new java.util.TreeSet<>(marks.keySet());
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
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
            throw new AssertionError("login failed: " + lastToast());
        }
        HomeActivity home = AppDriver.follow();
        AppDriver.settle(500);
        return home;
    }
}
