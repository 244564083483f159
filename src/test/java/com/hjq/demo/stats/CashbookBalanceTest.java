package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 44: the balance of each cash book by month, then one book's months of a year. */
@RunWith(AppRunner.class)
public class CashbookBalanceTest extends StatsDriver {

    @Test
    public void balanceOfTheBooksThenOfAYear() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        cash("pay", "cy", "餐饮", "50", time(year - 1, 5, 1));
        // a second book, a brush one, added on the book grid
        click(home, R.id.tv_fragment_main_title_cashbook);
        Activity grid = follow();
        clickRow(grid.findViewById(R.id.rv_account_books), 0);
        Activity add = follow();
        clickRow(add.findViewById(R.id.rv_account_books_add), 1);
        returnResult(grid, add);
        long userId = CashbookUserCache.getInstance().getUser().getId();
        assertTrue(waitFor(() -> server.store.cashbooksOf(userId).size() == 2));
        com.hjq.demo.entity.AccountBookItem normal = book;
        book = new com.google.gson.Gson().fromJson(server.store.cashbooksOf(userId).get(1), com.hjq.demo.entity.AccountBookItem.class);
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        book = normal;
        grid.finish();

        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_cashbook);
        Activity balance = follow();
        RecyclerView books = balance.findViewById(R.id.rv_cashbook_balance);
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        assertEquals("980.00", NormalStatisticsTest.text(balance, R.id.tv_cashbook_balance));
        List<List<String>> rows = rows(books);
        assertEquals(List.of("日常账本", "30.00", "1000.00", "970.00"), rows.get(0));
        assertEquals(List.of("网赚账本", "0.00", "10.00", "10.00"), rows.get(1));

        clickRow(books, 0);
        Activity months = follow();
        RecyclerView list = months.findViewById(R.id.rv_cashbook_balance_list);
        waitFor(() -> "970.00".equals(NormalStatisticsTest.text(months, R.id.tv_cashbook_balance_list_result)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(List.of(String.format("%02d月", month), "1000.00", "30.00", "970.00"), rows(list).get(0));
        clickRow(list, 0);
        RecordDetailFromChartActivity records = follow();
        assertEquals(month, records.getIntent().getIntExtra("month", 0));
    }
}
