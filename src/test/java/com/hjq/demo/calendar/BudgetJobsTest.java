/*
 * Tests budgets and targets through the app and the backend store. One test sets a book's month
 * budget and category budgets on the budget screen, checking the refusals, the automatic raising
 * of the month budget, what is saved and what is shown on reopening. The other sets a brush book's
 * monthly revenue target through the home page's input dialog. Results are read from the store's
 * cashbooks and categoryBudgets tables and from CashbookUserCache.
 */
package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.records.RecordSteps;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class BudgetJobsTest extends AppDriver {

    /** The budget field of the category row with that name. */
    private static EditText categoryField(RecyclerView list, String name) {
        // Scrolls each position into view and settles so its view holder exists, then matches the
        // row's category name. It fails the test if no row has that name.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (name.contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_item_cashbook_category)).getText())) {
                return holder.itemView.findViewById(R.id.et_item_cashbook_category);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * The first categoryBudgets row of the book with that category code, or null when none was
     * saved.
     */
    private static String budgetOf(long bookId, String code) {
        JsonObject row = server.store.table("categoryBudgets").first(b -> b.get("cashbookId").getAsLong() == bookId
                && code.equals(CalendarSteps.str(b, "categoryCode")));
        return row == null ? null : row.get("budget").getAsString();
    }

    /** The month budget of a book and its category budgets are set, checked and saved on the server. */
    @Test
    public void monthAndCategoryBudgets() {
        // Two system pay categories are registered before the user exists. The test later finds
        // them by name on the budget screen.
        CalendarSteps.systemCategory("RCZB", "pay", "BGT_FOOD", "餐饮预算");
        CalendarSteps.systemCategory("RCZB", "pay", "BGT_RIDE", "交通预算");
        String account = "budget" + System.nanoTime();
        createAccount(account, "secret1");
        HomeActivity home = loginToHome(account, "secret1");
        long bookId = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "12.5", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "30", null);
        click(home, R.id.ll_fragment_main_part_budget_click);
        MyActivity screen = follow();
        CalendarSteps.quiet();
        EditText month = screen.findViewById(R.id.et_month_budget);
        RecyclerView categories = screen.findViewById(R.id.rv_category_budget);
        assertEquals("0.00", month.getText().toString());
        // the rows the screen loaded: 餐饮 has spent what its children 早餐 and 午餐 recorded
        categoryField(categories, "餐饮");
        // compareTo ignores scale, so the payment matches 42.5 whether it is written 42.5 or
        // 42.50.
        assertEquals(0, new java.math.BigDecimal("42.5").compareTo(new java.math.BigDecimal(((BaseQuickAdapter<CashbookCategory, ?>)
                categories.getAdapter()).getData().stream().filter(c -> "餐饮".equals(c.getCategoryName())).findFirst().get().getPayment())));

        // an empty, too large or zero budget is refused and nothing is saved
        month.setText("");
        CalendarSteps.tap(screen.getTitleBar().getRightView());
        CalendarSteps.assertToast("预算不能为空");
        month.setText("100000000");
        CalendarSteps.tap(screen.getTitleBar().getRightView());
        CalendarSteps.assertToast("预算不能超过1亿");
        month.setText("0");
        CalendarSteps.tap(screen.getTitleBar().getRightView());
        CalendarSteps.assertToast("预算不能为0");
        // After all three refusals the server's budget is still "0".
        assertEquals("0", server.store.table("cashbooks").get(bookId).get("budget").getAsString());

        // category budgets above the month budget raise it
        categoryField(categories, "餐饮预算").setText("300");
        categoryField(categories, "交通预算").setText("250.5");
        // 300 + 250.5 = 550.5, above the empty month budget, so the month field is raised to that
        // sum.
        assertEquals(0, new java.math.BigDecimal("550.5").compareTo(new java.math.BigDecimal(month.getText().toString())));
        month.setText("1000");
        CalendarSteps.tap(screen.getTitleBar().getRightView());
        // A valid save closes the screen. The server keeps the values as typed ("1000", "250.5"),
        // while the screen shows them with two decimals on reopening.
        assertTrue(screen.isFinishing());
        assertEquals("1000", server.store.table("cashbooks").get(bookId).get("budget").getAsString());
        assertEquals("300", budgetOf(bookId, "BGT_FOOD"));
        assertEquals("250.5", budgetOf(bookId, "BGT_RIDE"));
        assertEquals("1000", CashbookUserCache.getInstance().getCurrentCashbook().getBudget());

        // opened again, it shows what was saved
        click(home, R.id.ll_fragment_main_part_budget_click);
        screen = follow();
        CalendarSteps.quiet();
        assertEquals("1000.00", ((EditText) screen.findViewById(R.id.et_month_budget)).getText().toString());
        assertEquals("250.50", categoryField(screen.findViewById(R.id.rv_category_budget), "交通预算").getText().toString());
    }

    /** The monthly revenue target of a brush book is set from its home page (an empty one is ignored). */
    @Test
    public void revenueTargetOfBrushBook() {
        String account = "target" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        long bookId = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        // The book's row is fetched once and read again after each save.
        JsonObject book = server.store.table("cashbooks").get(bookId);

        click(home, R.id.ll_fragment_main_bottom2);
        // Confirming an empty target leaves the book without a revenueTarget field.
        setTarget("");
        assertFalse(book.has("revenueTarget"));

        click(home, R.id.ll_fragment_main_bottom2);
        setTarget("3000");
        assertEquals("3000", book.get("revenueTarget").getAsString());
        assertEquals("3000", CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget());

        click(home, R.id.ll_fragment_main_bottom2);
        setTarget("4500.5");
        assertEquals("4500.5", book.get("revenueTarget").getAsString());
        assertEquals("4500.5", CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget());
    }

    /**
     * Checks that the latest dialog carries the "设置网赚目标" title, writes the amount into its input
     * and taps confirm.
     */
    private static void setTarget(String amount) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("设置网赚目标"));
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(amount);
        CalendarSteps.tap(dialog.findViewById(R.id.tv_input_confirm));
    }
}
