/*
 * Drives the brush book of a logged-in user, whose records go to the backend that the tests query
 * through server.store. brushUser creates a fresh account and logs it in from a first-run brush
 * home. openOrder and fill then drive a platform's task order form. tasks(), task() and
 * withdrawals() read back the server rows, keeping only those that belong to the cached user and
 * have state 1. The tests cover saving, settling, editing and deleting orders, and voice entry
 * with a scripted phrase from SpeechRecognizer.hear. They also cover a red packet turned off, a
 * save with no network, and a withdrawal from guest time edited across an activity recreate.
 */
package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.KeepAccountTxActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.RecordRoutes;

/** The brush book of a logged-in user: task orders (principal, commission) kept on the server. */
@RunWith(AppRunner.class)
public class BrushServerTest extends RecordsDriver {

    /** A new account logged in on a brush book (first run with the brush book, then the mine tab's login). */
    private static HomeActivity brushUser() {
        // firstRunToHome(false) gives a brush book as guest; the login then uses a new account
        // from RecordSteps.account(), so the server rows of other tests never share its user id.
        return RecordSteps.login(firstRunToHome(false), RecordSteps.account());
    }

    private static List<JsonObject> tasks() {
        // The user id is read once from the cache before filtering. Only rows with that userId and
        // state 1 are kept, so rows in any other state fall out of every count.
        long user = CashbookUserCache.getInstance().getUser().getId();
        return server.store.table(RecordRoutes.TASK).find(x -> x.get("userId").getAsLong() == user && x.get("state").getAsInt() == 1);
    }

    /** Home "+" of a brush book (logged in): the platform list, then the task order form of the tapped platform. */
    private static Activity openOrder(HomeActivity home, String platform) {
        click(home, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        // Unlike the guest route, each screen here gets 300 ms of settle time before its views are
        // touched.
        settle(300);
        RecordSteps.clickRow((RecyclerView) platforms.findViewById(R.id.rv_platform_list), platform);
        Activity form = follow();
        settle(300);
        return form;
    }

    /**
     * Each amount is typed after a tap on its field: the principal first, then the commission.
     */
    private static void fill(String principal, String commission) {
        RecordSteps.keys(R.id.tv_brush_principal);
        RecordSteps.amount(principal);
        RecordSteps.keys(R.id.tv_brush_commission);
        RecordSteps.amount(commission);
    }

    /** Task orders with principal and commission go to the server; the brush home sums them. */
    @Test
    public void userRecordsTaskOrders() {
        HomeActivity home = brushUser();
        Activity form = openOrder(home, "京东");
        // The count is taken before the empty save, so exactly one new toast is required, and no
        // server row may appear.
        int toasts = ShadowToast.shownToastCount();
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertEquals("no principal and no commission: refused", toasts + 1, ShadowToast.shownToastCount());
        assertTrue(tasks().isEmpty());

        fill("100", "5.5");
        RecordSteps.pause();
        // The left button saves and keeps the form open. The next fill writes the second order
        // into the same form.
        click(form, R.id.tv_brush_bottom_left);
        assertFalse("record another keeps the form", form.isFinishing());
        fill("48", "2");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());

        List<JsonObject> rows = tasks();
        assertEquals(2, rows.size());
        // "5.5" comes back as "5.50" under totalCommission. The second row must carry the platform
        // and the id of the cashbook the user currently has open.
        assertEquals("100.00", rows.get(0).get("principal").getAsString());
        assertEquals("5.50", rows.get(0).get("totalCommission").getAsString());
        assertEquals("京东", rows.get(1).get("platformName").getAsString());
        assertEquals((long) CashbookUserCache.getInstance().getCurrentCashbook().getId(), rows.get(1).get("cashbookId").getAsLong());
        click(home, R.id.tv_main_wz_tab_today);
        List<String> shown = texts(home.getWindow().getDecorView());
        // Two orders, none abnormal. The amount is 100 + 48 = 148.00, the principals only; the
        // commissions 5.5 and 2 are not part of it.
        assertTrue(shown.toString(), shown.contains("单量：2 异常单：0"));
        assertEquals("148.00", ((TextView) home.findViewById(R.id.tv_fragment_main_part_one_amount)).getText().toString());
    }

    /** A task row opens the order; a long press copies its remark; principal and commission settle on the server, an edit changes it, delete removes it. */
    @Test
    public void userSettlesEditsAndDeletesATaskOrder() {
        HomeActivity home = brushUser();
        Activity form = openOrder(home, "淘宝");
        fill("80", "3");
        // The remark typed here is what the long press on the order screen is expected to copy.
        type(form, R.id.et_brush_ps, "单号TB-7");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        form = openOrder(home, "拼多多");
        fill("20", "1");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        RecyclerView list = home.findViewById(R.id.rv_fragment_main_list_wz);

        RecordSteps.clickRow(list, "淘宝");
        Activity order = follow();
        settle(300);
        assertTrue(texts(order.getWindow().getDecorView()).toString(), texts(order.getWindow().getDecorView()).contains("淘宝"));
        // A long press on the remark should show the copied toast and put the same text on the
        // system clipboard as its first clip item.
        order.findViewById(R.id.tv_remark).performLongClick();
        settle(100);
        assertEquals("已复制到剪切板", toastText());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) order.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("单号TB-7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The server row is read again after each toggle. Settling the principal must leave
        // isClearCommission at 0 until its own toggle is clicked.
        click(order, R.id.tv_principal_status_toggle);
        JsonObject row = task("淘宝");
        assertEquals(1, row.get("isClearPrincipal").getAsInt());
        assertEquals(0, row.get("isClearCommission").getAsInt());
        click(order, R.id.tv_commission_status_toggle);
        assertEquals(1, task("淘宝").get("isClearCommission").getAsInt());

        click(order, R.id.tv_brush_bottom_right);
        Activity edit = follow();
        settle(300);
        RecordSteps.keys(R.id.tv_brush_principal);
        RecordSteps.amount("85");
        RecordSteps.pause();
        click(edit, R.id.tv_brush_bottom_right);
        assertTrue(edit.isFinishing());
        RecordSteps.returnResult(order, edit);
        assertTrue(order.isFinishing());
        // The edited principal "85" is read back as "85.00". The count stays at 2, so the edit
        // changes the row in place.
        assertEquals("85.00", task("淘宝").get("principal").getAsString());
        assertEquals(2, tasks().size());

        RecordSteps.clickRow(list, "拼多多");
        Activity other = follow();
        settle(300);
        RecordSteps.pause();
        click(other, R.id.tv_brush_bottom_left);
        // Delete goes through the confirm dialog; afterwards the server keeps one order and the
        // home list drops 拼多多.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(300);
        assertTrue(other.isFinishing());
        assertEquals(1, tasks().size());
        assertFalse(RecordSteps.rows(list).contains("拼多多"));
    }

    private static JsonObject task(String platform) {
        // Returns the first order of that platform among the current user's live rows. If there is
        // none it throws an AssertionError naming it.
        for (JsonObject row : tasks()) if (platform.equals(row.get("platformName").getAsString())) return row;
        throw new AssertionError("no task order of " + platform);
    }

    /**
     * A long press on "+" listens; the sentence heard names the platform and the amounts, and the order
     * form opens filled in. Hearing nothing asks to try again and opens nothing.
     */
    @Test
    public void userRecordsATaskOrderByVoice() {
        HomeActivity home = brushUser();
        // RECORD_AUDIO is granted on the shadow application before any listening starts; each
        // voice test does this first.
        Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        android.view.View center = home.findViewById(R.id.rl_main_bottom_center);

        // An empty phrase must leave the voice dialog open with its retry title, and peekNext must
        // be null, meaning no activity was started.
        SpeechRecognizer.hear("");
        speak(center);
        assertEquals("未能识别，请重试", ((TextView) RecordSteps.onScreen(R.id.tv_iat_title)).getText().toString());
        assertEquals("nothing recognised, nothing opens", null, peekNext());

        // The phrase carries the platform, the principal and the commission. The form that opens
        // must show 京东, 120.00 and 8.00 already filled in.
        SpeechRecognizer.hear("京东，本金120元，佣金8元");
        speak(center);
        Activity form = follow();
        settle(300);
        List<String> shown = texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("京东", "120.00", "8.00")));
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());
        JsonObject row = task("京东");
        assertEquals("120.00", row.get("principal").getAsString());
        // The voice path is checked through the commission field, while the typed orders above are
        // checked through totalCommission.
        assertEquals("8.00", row.get("commission").getAsString());
    }

    /** Sliding the finger up on the voice button before letting go, as its hint says, cancels: nothing opens. */
    @Test
    public void userCancelsAVoiceOrderBySlidingUp() {
        HomeActivity home = brushUser();
        Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The long press opens the voice dialog. The touches then go to its button, not to "+".
        home.findViewById(R.id.rl_main_bottom_center).performLongClick();
        settle(300);
        android.view.View button = RecordSteps.onScreen(R.id.iv_iat_button);
        SpeechRecognizer.hear("京东，本金120元，佣金8元");
        long now = android.os.SystemClock.uptimeMillis();
        // The press goes down at y = 500, moves 200 pixels up to y = 300 and is released there.
        // All three events share one timestamp.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 500, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 0, 300, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 300, 0));
        settle(500);
        // After the slide up and release, no activity may have been started.
        assertEquals("a cancelled order opens nothing", null, peekNext());
    }

    /** Holds "+" down (a long press starts listening) and lets go (listening stops, the phrase is recognised). */
    private static void speak(android.view.View center) {
        center.performLongClick();
        settle(300);
        long now = android.os.SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent to "+" after the long press. It is the release that ends
        // listening and hands the phrase over.
        center.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        settle(500);
    }

    /** Editing an order that has a red packet and turning the red packet off saves it without one. */
    @Test
    public void userTurnsTheRedPacketOffOnATaskOrder() {
        HomeActivity home = brushUser();
        Activity form = openOrder(home, "淘宝");
        fill("80", "3");
        // Tapping the principal title and typing 5 adds a red packet. The saved totalCommission is
        // then 3 + 5 = 8.00.
        click(form, R.id.ll_brush_principal_title);
        RecordSteps.amount("5");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());
        assertEquals("8.00", task("淘宝").get("totalCommission").getAsString());

        RecordSteps.clickRow(home.findViewById(R.id.rv_fragment_main_list_wz), "淘宝");
        Activity order = follow();
        settle(300);
        click(order, R.id.tv_brush_bottom_right);
        Activity edit = follow();
        settle(300);
        // Tapping the same title in the edit form turns the red packet off. With no amount typed,
        // the total falls back to the 3.00 commission.
        click(edit, R.id.ll_brush_principal_title);
        RecordSteps.pause();
        click(edit, R.id.tv_brush_bottom_right);
        assertTrue(edit.isFinishing());
        assertEquals("the red packet is gone", "3.00", task("淘宝").get("totalCommission").getAsString());
    }

    /** An order heard by voice and saved while the connection is down is kept on the phone. */
    @Test
    public void userSavesAVoiceOrderOffline() {
        HomeActivity home = brushUser();
        Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        SpeechRecognizer.hear("京东，本金120元，佣金8元");
        speak(home.findViewById(R.id.rl_main_bottom_center));
        Activity form = follow();
        settle(300);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) form.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the shadow's active network after the form opens means the save happens with no
        // connection.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());
        // The order must then sit in the local table with principal "120.00" and isSync 0, which
        // marks it as not yet sent.
        List<com.hjq.demo.entity.MainNormalSectionItem> kept = com.hjq.demo.common.MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
        assertTrue("kept on the phone", kept.stream().anyMatch(x -> "京东".equals(x.getPlatformName()) && "120.00".equals(x.getPrincipal()) && x.getIsSync() == 0));
    }

    /**
     * A withdrawal kept as a guest is uploaded at login; the user opens it to edit, turns the phone (the form is
     * saved and made anew) and saves a new amount: the server has the new amount.
     */
    @Test
    public void userTurnsThePhoneWhileEditingAWithdrawal() {
        HomeActivity guest = firstRunToHome(false);
        click(guest, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        RecordSteps.clickRow((RecyclerView) platforms.findViewById(R.id.rv_platform_list), "淘宝");
        Activity form = follow();
        RecordSteps.amount("80");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        HomeActivity home = RecordSteps.login(guest, RecordSteps.account());
        long user = CashbookUserCache.getInstance().getUser().getId();
        // The upload after login is polled with waitFor until exactly one withdrawal of the new
        // user is on the server.
        assertTrue("the worker uploads the withdrawal", waitFor(() -> withdrawals(user).size() == 1));

        click(home, R.id.tv_main_tab_tx);
        RecyclerView list = home.findViewById(R.id.rv_fragment_main_list_tx);
        // The list is polled because it may fill only after the first click on the tab.
        assertTrue(waitFor(() -> RecordSteps.rows(list).contains("淘宝")));
        RecordSteps.clickRow(list, "淘宝");
        Activity detail = follow();
        settle(300);
        RecordSteps.pause();
        click(detail, R.id.tv_brush_bottom_right);
        // Instead of follow(), the intent the detail screen started is taken and the edit activity
        // is built by hand. setup() followed by recreate() makes the test work on a recreated
        // instance.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(KeepAccountTxActivity.class, intent).setup().recreate().get();
        RecordSteps.keys(R.id.tv_tx_amount);
        RecordSteps.amount("95");
        RecordSteps.pause();
        click(edit, R.id.tv_brush_bottom_right);
        // Saving is awaited with waitFor because the form may close only after the server answers.
        // After that, the single row must hold "95.00".
        assertTrue("the edit is saved", waitFor(edit::isFinishing));
        assertEquals("95.00", withdrawals(user).get(0).get("amount").getAsString());
    }

    private static List<JsonObject> withdrawals(long user) {
        // Same filter as tasks(), but over the withdrawal table, for an explicit user id.
        return server.store.table(RecordRoutes.WITHDRAW).find(x -> x.get("userId").getAsLong() == user && x.get("state").getAsInt() == 1);
    }
}
