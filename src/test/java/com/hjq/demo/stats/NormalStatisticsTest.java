/*
 * Exercises the statistics tab of a normal cash book and the cash book balance screens, end to end
 * through the UI. Each test logs in with StatsDriver's loginToHome, which sets the shared static
 * book, year and month. It then seeds records straight into the server store with cash or task,
 * which attach to whichever book is current at that moment. Finally it taps views and waits on
 * shown texts, since the screens load their figures asynchronously.
 */
package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;
import com.hjq.demo.ui.activity.StatisticalNormalMonthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** The statistics tab of a normal book, sharing its screenshot and the cash book balances. */
@RunWith(AppRunner.class)
public class NormalStatisticsTest extends StatsDriver {

    @Test
    public void monthAndYearIncomeAndPayByCategory() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30.5", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 2));
        cash("income", "gz", "工资", "1000", time(year, month, 2));
        cash("pay", "cy", "餐饮", "88", time(year - 1, 12, 15));

        click(home, R.id.rl_main_bottom_statistical);
        // Only this month's pay counts: 30.5 + 12 = 42.50, while last December's 88 falls in
        // another month.
        waitFor(() -> "42.50".equals(text(home, R.id.tv_statistical_pay_amount)));
        assertEquals("1000.00", text(home, R.id.tv_statistical_income_amount));
        List<String> payRows = texts(home.findViewById(R.id.ll_fragment_statistical_pay));
        assertTrue(payRows.toString(), payRows.containsAll(List.of("餐饮", "30.50", "交通", "12.00")));
        assertTrue(payRows.indexOf("餐饮") < payRows.indexOf("交通"));
        LineChart payLine = home.findViewById(R.id.line_fragment_statistical_normal_pay);
        // The pay line has one entry per day of the current month, recorded or not, so a 31-day
        // month gives 31 entries.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), payLine.getData().getEntryCount());

        // The year before, picked on the year indicator: only last December's pay; no income, so that section hides.
        click(home, R.id.tv_fragment_statistical_normal_year);
        // The fourth clickable title of the year indicator is the one this test treats as the year
        // before.
        titles(home.findViewById(R.id.mi_fragment_statistical_normal_year)).get(3).performClick();
        waitFor(() -> "88.00".equals(text(home, R.id.tv_statistical_pay_amount)));
        assertEquals(View.GONE, home.findViewById(R.id.ll_fragment_statistical_income_all).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_statistical_pay_all).getVisibility());
        // That year's detail: its months with records.
        click(home, R.id.tv_statistical_pay_go_detail);
        Activity yearDetail = follow();
        RecyclerView yearMonths = yearDetail.findViewById(R.id.rv_statistical_normal_year);
        waitFor(() -> "-88.00".equals(text(yearDetail, R.id.tv_statistical_normal_year_amount)));
        // The only month row is last December: income 0.00, pay 88.00 and balance 0 - 88 = -88.00.
        assertEquals(List.of("12月", "0.00", "88.00", "-88.00"), rows(yearMonths).get(0));

        // Back to the month, then its detail: one row per day with records.
        click(home, R.id.tv_fragment_statistical_normal_month);
        waitFor(() -> "42.50".equals(text(home, R.id.tv_statistical_pay_amount)));
        click(home, R.id.tv_statistical_pay_go_detail);
        Activity detail = follow();
        assertTrue(detail instanceof StatisticalNormalMonthActivity);
        // Records fall on days 1 and 2 of the month, so the detail list settles at two day rows.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_statistical_normal_month)).getAdapter().getItemCount() == 2);
        // The month balance is income minus pay: 1000 - 42.50 = 957.50.
        assertEquals("957.50", text(detail, R.id.tv_statistical_normal_month_amount));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_statistical_normal_month)).getAdapter().getItemCount());
    }

    /** The tab needs a login. */
    @Test
    public void aGuestIsAskedToLogInFirst() {
        HomeActivity home = firstRunToHome(true);
        click(home, R.id.rl_main_bottom_statistical);
        // peekNext only inspects the next started screen without following it, so the test just
        // confirms the tab routes a guest to the login screen.
        assertEquals(LoginActivity.class.getName(), peekNext());
    }

    /** The balance of each cash book by month, then one book's months of a year. */
    @Test
    public void balanceOfTheBooksThenOfAYear() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        cash("pay", "cy", "餐饮", "50", time(year - 1, 5, 1));
        // a second book, a brush one, added on the book grid
        click(home, R.id.tv_fragment_main_title_cashbook);
        Activity grid = follow();
        clickRow(grid.findViewById(R.id.rv_account_books), 0);
        Activity add = follow();
        clickRow(add.findViewById(R.id.rv_account_books_add), 1);
        // The add screen's result must be delivered to the grid by hand, otherwise the grid never
        // creates the second book on the server.
        returnResult(grid, add);
        long userId = CashbookUserCache.getInstance().getUser().getId();
        assertTrue(waitFor(() -> server.store.cashbooksOf(userId).size() == 2));
        com.hjq.demo.entity.AccountBookItem normal = book;
        // The second cashbook on the server is taken as the new brush book. It is made current so
        // that task() files its record under that book's id and type code.
        book = new com.google.gson.Gson().fromJson(server.store.cashbooksOf(userId).get(1), com.hjq.demo.entity.AccountBookItem.class);
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        // The normal book is restored, so any later cash() call lands in the normal book again.
        book = normal;
        grid.finish();

        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_cashbook);
        Activity balance = follow();
        RecyclerView books = balance.findViewById(R.id.rv_cashbook_balance);
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        // The total is the sum of both books' balances: 970 + 10 = 980.00.
        assertEquals("980.00", text(balance, R.id.tv_cashbook_balance));
        List<List<String>> rows = rows(books);
        // The normal book shows this year's pay of 30 and income of 1000, giving a balance of 970.
        // Last year's May pay of 50 is not part of this row.
        assertEquals(List.of("日常账本", "30.00", "1000.00", "970.00"), rows.get(0));
        // The brush task counts as income equal to commission plus red packet: 8 + 2 = 10.00. Its
        // principal of 100 is left out.
        assertEquals(List.of("网赚账本", "0.00", "10.00", "10.00"), rows.get(1));

        clickRow(books, 0);
        Activity months = follow();
        RecyclerView list = months.findViewById(R.id.rv_cashbook_balance_list);
        waitFor(() -> "970.00".equals(text(months, R.id.tv_cashbook_balance_list_result)));
        // Only the current month of this year has records, so the list holds a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The month rows put income before pay, which is the reverse of the book rows above.
        assertEquals(List.of(String.format("%02d月", month), "1000.00", "30.00", "970.00"), rows(list).get(0));
        clickRow(list, 0);
        RecordDetailFromChartActivity records = follow();
        // The tapped month reaches the record details screen as the "month" extra.
        assertEquals(month, records.getIntent().getIntExtra("month", 0));
    }

    /** Share a statistics screen's screenshot (the share SDK is a stand-in that reports failure). */
    @Test
    public void shareTheMonthStatistics() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("income", "gz", "工资", "100", time(year, month, 2));
        click(home, R.id.rl_main_bottom_statistical);
        click(home, R.id.tv_statistical_income_go_detail);
        MyActivity detail = follow();
        // The month balance is 100 income - 30 pay = 70.00.
        waitFor(() -> "70.00".equals(text(detail, R.id.tv_statistical_normal_month_amount)));

        assertEquals("分享", detail.getTitleBar().getRightView().getText().toString());
        detail.getTitleBar().getRightView().performClick();
        // The pause gives the share dialog time to show before ShadowDialog fetches the latest
        // one.
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView platforms = dialog.findViewById(R.id.rv_share_list);
        List<List<String>> rows = rows(platforms);
        assertEquals(List.of(List.of("微信"), List.of("朋友圈"), List.of("QQ")), rows);
        clickRow(platforms, 0);
        // Picking a platform closes the dialog before the share outcome is reported as a toast.
        assertFalse(dialog.isShowing());
        assertEquals("分享失败", toastText());
    }
}
