/*
 * Drives the app through Robolectric to test lending (借出) and borrowing (借入). Each test logs in a
 * fresh user and records debts on the borrowing tab of the center button's record screen. It then
 * checks the asset overview, the debit lists, the detail pages and the user's rows in the
 * backend's record table. A screen opened by a tap is picked up with follow(), and the results of
 * pickers and edit screens are handed back with deliver(), so each step must run after the tap
 * that opens its screen. Most text checks go through assertSoon or assertRows because the app
 * loads data in the background.
 */
package com.hjq.demo.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.login.Gallery;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.fragment.BorrowingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Borrowing and lending from the record screen, collections and repayments, debit accounts by person. */
@RunWith(AppRunner.class)
public class BorrowingJobsTest extends AssetSteps {

    @Test
    public void recordsBorrowAndLendThenCollectsAndRepays() {
        HomeActivity home = login();
        // The debit card starts at 1000. The 300 lent below is paid from it (account row 3 of the
        // picker), so its row later reads 700.00. The 1000 borrowed goes to cash (row 1), so cash
        // reads 1000.00.
        Activity overview = openAssets(home, DEBIT_CARD, 0, null, "1234", "1000");

        Activity record = openBorrowing(home);
        View form = borrowingForm(record);
        click(form, R.id.ll_borrow_out);
        keypad(form, "300");
        // Saving without naming the other party is refused with a toast, and the empty debits()
        // list shows that nothing reached the server.
        click(form, R.id.btnSave);
        assertEquals("请输入对方名称", toast());
        assertEquals(0, debits().size());
        finishBorrowing(record, form, "张三", 3);
        // finishBorrowing leaves the record screen finished, so it is opened again for the second
        // entry.
        record = openBorrowing(home);
        form = borrowingForm(record);
        click(form, R.id.ll_borrow_in);
        keypad(form, "1000");
        finishBorrowing(record, form, "李四", 1);

        assertRows("[现金, 1, 现金, 1000.00, 储蓄卡, 1, 工商银行  (1234), 700.00]", overview, R.id.rv_asset_control);
        // debitPanel reads lent amount, its 还应收款 line, borrowed amount, its 还需还款 line; nothing has
        // been collected or repaid yet, so each remainder equals its amount.
        assertSoon("300.00 还应收款300.00 1000.00 还需还款1000.00", () -> debitPanel(overview));

        // The overview's rows count the type headers too: 0 is the 现金 header, 1 the cash account,
        // 2 the 储蓄卡 header and 3 the card. The card's month 0 holds the lend, whose detail names
        // 张三.
        clickRow(overview, R.id.rv_asset_control, 3);
        Activity card = follow();
        clickMonth(card, R.id.expand_list, 0);
        clickRecord(card, R.id.expand_list, 0, 0);
        Activity fromCard = follow();
        assertText("借款人：张三", fromCard, R.id.tv_debit_name);

        click(overview, R.id.ll_debit_out);
        Activity lends = follow();
        // dated replaces each timestamp with T, so the expected row does not depend on the clock.
        assertSoon("[借出, T  借出给张三, -300.00, 支, 已收：0.00]", () -> dated(rows(lends, R.id.rv)));
        clickRow(lends, R.id.rv, 0);
        Activity lend = follow();
        assertText("借款人：张三", lend, R.id.tv_debit_name);
        collect(lend, "100");
        assertSoon("[收款, T, +100.00, 工商银行  (1234)]", () -> dated(rows(lend, R.id.rv)));
        assertText("100.00", lend, R.id.tv_amount_back);
        assertEquals(View.VISIBLE, lend.findViewById(R.id.ll_bottom).getVisibility());
        // 100 plus 200 collected equals the 300 lent. The collect action's bar then goes GONE, the
        // outstanding amount drops to 0.00, and the card goes back from 700 to 1000.
        collect(lend, "200");
        assertEquals(View.GONE, lend.findViewById(R.id.ll_bottom).getVisibility());
        assertSoon("0.00 还应收款0.00 1000.00 还需还款1000.00", () -> debitPanel(overview));
        assertRows("[现金, 1, 现金, 1000.00, 储蓄卡, 1, 工商银行  (1234), 1000.00]", overview, R.id.rv_asset_control);

        click(overview, R.id.ll_debit_in);
        Activity borrows = follow();
        clickRow(borrows, R.id.rv, 0);
        Activity borrow = follow();
        assertSoon("借入", () -> titleOf(borrow));
        // The borrow page's right bottom action, once its dialog is confirmed, closes the page. It
        // takes the 1000 off both the panel and the cash account.
        click(borrow, R.id.tv_bottom_right);
        dialogClick(R.id.tv_message_confirm);
        assertTrue(borrow.isFinishing());
        assertSoon("0.00 还应收款0.00 0.00 还需还款0.00", () -> debitPanel(overview));
        assertRows("[现金, 1, 现金, 0.00, 储蓄卡, 1, 工商银行  (1234), 1000.00]", overview, R.id.rv_asset_control);
    }

    /** A lend and its collection are edited and deleted from their detail screens; deleting the lend closes its page. */
    @Test
    public void editsAndDeletesDebitRecords() {
        HomeActivity home = login();
        Activity record = openBorrowing(home);
        View form = borrowingForm(record);
        click(form, R.id.ll_borrow_out);
        keypad(form, "500");
        // 500 is lent from account row 1 (cash). This user has no card, so the overview later
        // shows cash alone.
        finishBorrowing(record, form, "王五", 1);
        Activity overview = openAssets(home);
        click(overview, R.id.ll_debit_out);
        Activity lends = follow();
        clickRow(lends, R.id.rv, 0);
        Activity lend = follow();
        collect(lend, "100");

        // Row 0 of the lend's list is the collection of 100 just made. Its detail fills in the
        // background, hence the wait on its amount before reading the texts.
        clickRow(lend, R.id.rv, 0);
        Activity collection = follow();
        waitFor(() -> !text(collection, R.id.tv_amount).isEmpty());
        assertEquals("收款 100.00 收款账号 关联的借出信息", titleOf(collection) + " " + text(collection, R.id.tv_amount) + " "
                + text(collection, R.id.tv_asset_title) + " " + text(collection, R.id.tv_root_title));
        // The collection's right action opens a keypad popup in its own window, found with
        // topWindow. Typing 150 and saving closes the detail, and the lend's collected total
        // becomes 150.00.
        click(collection, R.id.tv_bottom_right);
        View keypad = topWindow();
        keypad(keypad, "150");
        click(keypad, R.id.btnSave);
        assertTrue(collection.isFinishing());
        assertText("150.00", lend, R.id.tv_amount_back);

        // ll_root opens the lend itself. Its right action opens the borrowing form prefilled with
        // 王五, where 600 is typed and saved.
        click(lend, R.id.ll_root);
        Activity root = follow();
        waitFor(() -> !text(root, R.id.tv_amount).isEmpty());
        click(root, R.id.tv_bottom_right);
        Activity edit = follow();
        View editForm = borrowingForm(edit);
        assertSoon("王五", () -> text(editForm, R.id.tv_name));
        keypad(editForm, "600");
        click(editForm, R.id.btnSave);
        waitFor(edit::isFinishing);
        // The edit screen's result is handed back to the lend's detail, which then finishes too.
        // Only after that does the lend page show 600.00.
        deliver(root, edit);
        assertTrue(root.isFinishing());
        assertText("600.00", lend, R.id.tv_amount);

        clickRow(lend, R.id.rv, 0);
        Activity second = follow();
        waitFor(() -> !text(second, R.id.tv_amount).isEmpty());
        // The left action deletes the collection once confirmed. The list empties and the
        // collected total falls back to 0.00.
        click(second, R.id.tv_bottom_left);
        dialogClick(R.id.tv_message_confirm);
        assertRows("[]", lend, R.id.rv);
        assertText("0.00", lend, R.id.tv_amount_back);
        // A new collection of 50 gives the lend a linked record, so deleting the lend below must
        // also take that record with it, as the dialog text warns.
        collect(lend, "50");
        click(lend, R.id.ll_root);
        Activity again = follow();
        waitFor(() -> !text(again, R.id.tv_amount).isEmpty());
        click(again, R.id.tv_bottom_left);
        assertEquals("删除此记录，会把相关联的收还款记录一并删除，是否删除此记录",
                text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_message));
        dialogClick(R.id.tv_message_confirm);
        assertTrue(lend.isFinishing());
        // Every server record of the user, the lend and both collections, is marked isDelete 1.
        // The deleted rows are still returned by debits().
        assertTrue(debits().stream().allMatch(d -> d.get("isDelete").getAsInt() == 1));
        assertRows("[现金, 1, 现金, 0.00]", overview, R.id.rv_asset_control);
    }

    /** With "remember the last account" on, a new lend starts on the account of the last lend, a borrow on the book's default. */
    @Test
    public void newDebitStartsOnTheLastAccountOfItsKind() {
        HomeActivity home = login();
        Activity overview = openAssets(home, DEBIT_CARD, 0, null, "1234", "800");
        // Tapping the remember-asset switch in common settings turns it on; the 修改成功 toast
        // confirms the change.
        openCommonSetting(home, R.id.sw_common_function_remember_asset);
        assertEquals("修改成功", toast());
        Activity record = openBorrowing(home);
        View form = borrowingForm(record);
        click(form, R.id.ll_borrow_out);
        keypad(form, "100");
        // The lend is paid from account row 3, the 工商银行 card, so that card is what the next lend
        // should start on.
        finishBorrowing(record, form, "赵六", 3);

        Activity next = openBorrowing(home);
        View nextForm = borrowingForm(next);
        click(nextForm, R.id.ll_borrow_out);
        assertSoon("工商银行", () -> text(nextForm, R.id.tv_asset));
        // Switching the same form to a borrow shows 现金, not the card used for the last lend.
        click(nextForm, R.id.ll_borrow_in);
        assertSoon("现金", () -> text(nextForm, R.id.tv_asset));
    }

    /** Photos picked for a collection in two goes are all saved with it. */
    @Test
    public void collectionKeepsPhotosPickedInTwoGoes() throws Exception {
        HomeActivity home = login();
        Activity overview = openAssets(home, DEBIT_CARD, 0, null, "1234", "1000");
        Activity record = openBorrowing(home);
        View form = borrowingForm(record);
        click(form, R.id.ll_borrow_out);
        keypad(form, "300");
        finishBorrowing(record, form, "张三", 3);
        click(overview, R.id.ll_debit_out);
        Activity lends = follow();
        clickRow(lends, R.id.rv, 0);
        Activity lend = follow();
        waitFor(() -> !text(lend, R.id.tv_amount).isEmpty());
        click(lend, R.id.tv_bottom_left);
        View keypad = topWindow();
        keypad(keypad, "100");
        // Each pass installs one picture and picks it through row 1 of the photo menu and the
        // gallery. Two separate passes test that the second pick adds to the first.
        for (String picture : new String[]{"a.png", "b.png"}) {
            Gallery.install(picture);
            click(keypad, R.id.cl_photo);
            clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_menu_list, 1);
            Gallery.pick(lend, 1);
        }
        click(keypad, R.id.btnSave);
        // Counts the comma-separated image urls of the 收款 record. If no such record exists it
        // yields "none", so the failure shows that instead of a wrong count.
        assertSoon("2", () -> debits().stream().filter(r -> "收款".equals(r.get("categoryCodeName").getAsString()))
                .map(r -> String.valueOf(r.get("imgUrls").getAsString().split(",").length)).findFirst().orElse("none"));
    }

    /** Photos picked in two goes are all kept on the saved lend. */
    @Test
    public void photosPickedInTwoGoesAreAllSaved() throws Exception {
        HomeActivity home = login();
        Activity record = openBorrowing(home);
        View form = borrowingForm(record);
        click(form, R.id.ll_borrow_out);
        keypad(form, "200");
        for (String picture : new String[]{"first.png", "second.png"}) {
            Gallery.install(picture);
            click(form, R.id.cl_photo);
            clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_menu_list, 1);
            Gallery.pick(record, 1);
        }
        // The form's photo count already reads 2 before saving.
        assertSoon("2", () -> text(form, R.id.tv_photo_count));
        finishBorrowing(record, form, "孙七", 1);
        // The first of the user's records must carry both urls.
        assertEquals(2, debits().get(0).get("imgUrls").getAsString().split(",").length);
    }

    /** The center button's record screen, on its borrowing tab. */
    private static Activity openBorrowing(HomeActivity home) {
        click(home, R.id.rl_main_bottom_center);
        Activity record = follow();
        ((ViewPager) record.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Lets the pager's switch to page 2, done without animation, take effect before
        // borrowingForm looks for BorrowingFragment.
        settle(200);
        return record;
    }

    /**
     * Searches the record screen's fragments for the BorrowingFragment and returns its view, under
     * which the form's ids are found. The test fails if the tab is absent.
     */
    private static View borrowingForm(Activity record) {
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (f instanceof BorrowingFragment) return f.getView();
        }
        throw new AssertionError("no borrowing tab");
    }

    /** Names the other party, picks the account (which also sets the dates) and saves. */
    private static void finishBorrowing(Activity record, View form, String name, int accountRow) {
        click(form, R.id.tv_name);
        // The name dialog is a popup in its own window, so it is reached with topWindow and
        // searched with find rather than findViewById.
        View popup = topWindow();
        ((android.widget.EditText) find(popup, R.id.et_name)).setText(name);
        click(popup, R.id.tv_confirm);
        click(form, R.id.tv_asset);
        Activity picker = follow();
        clickRow(picker, R.id.rv_assert_list, accountRow);
        // Hands the account picker's choice back to the record screen before saving. Without this
        // the form keeps its previous account.
        deliver(record, picker);
        click(form, R.id.btnSave);
        waitFor(record::isFinishing);
        // The assertion message is the latest toast, so a refused save shows the app's reason.
        assertTrue(toast(), record.isFinishing());
    }

    /** 记收款/记还款 on a debit's page: the keypad popup, the amount, save. */
    private static void collect(Activity debit, String amount) {
        // Waits until the debit page has loaded its amount before tapping the collect action.
        waitFor(() -> !text(debit, R.id.tv_amount).isEmpty());
        click(debit, R.id.tv_bottom_left);
        View keypad = topWindow();
        keypad(keypad, amount);
        click(keypad, R.id.btnSave);
        settle(300);
    }

    /**
     * Joins the overview's four debit texts with spaces: lent amount and its remainder, borrowed
     * amount and its remainder.
     */
    private static String debitPanel(Activity overview) {
        return text(overview, R.id.tv_debit_out_amount) + " " + text(overview, R.id.tv_debit_out_desc) + " "
                + text(overview, R.id.tv_debit_in_amount) + " " + text(overview, R.id.tv_debit_in_desc);
    }

    /**
     * Joins every text of the title bar with spaces. For a collection detail this gives "收款".
     */
    private static String titleOf(Activity activity) {
        return String.join(" ", texts(activity.findViewById(R.id.title_bar)));
    }

    /**
     * Replaces timestamps of the form yyyy.MM.dd HH:mm with T. months() in AssetSteps matches
     * dashed dates instead.
     */
    private static String dated(String rows) {
        return rows.replaceAll("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}", "T");
    }

    /**
     * All of the user's rows in the backend's record table, deleted ones included.
     */
    private static List<JsonObject> debits() {
        long uid = userId();
        return server.store.table(backend.RecordRoutes.CASH).find(r -> r.get("userId").getAsLong() == uid);
    }
}
