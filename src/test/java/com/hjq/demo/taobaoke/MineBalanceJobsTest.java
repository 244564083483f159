/*
 * Seeds four orders with different platforms, dates and settlement statuses and checks every view
 * of the rebate totals: the personal centre, the balance screen and its per-platform page, and the
 * monthly and daily history. order hands one order to TaoBaoKeRoutes.addOrder with a creation time
 * and an optional settlement time, and lastMonth gives a time in the previous calendar month. The
 * mix makes the totals differ: a pending order, one settled today, one settled last month and a
 * cancelled one that is never counted.
 */
package com.hjq.demo.taobaoke;

import static com.hjq.demo.taobaoke.GoodDetailJobsTest.text;
import static com.hjq.demo.taobaoke.TbkSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.TaoBaoKeRoutes;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineBalanceJobsTest extends AppDriver {

    /** An order the shop platform reports for the user: platform, rebate, settlement status, made and settled at. */
    static JsonObject order(String account, String platform, String title, String pay, String rebate, String status,
                            long createdAt, Long settledAt) {
        JsonObject o = json("orderTypeCode", platform, "itemTitle", title, "payPrice", pay, "returnFee", rebate,
                "settlementStatus", status);
        o.addProperty("createdAt", createdAt);
        // Unsettled orders get no settledAt property at all rather than a null one.
        if (settledAt != null) o.addProperty("settledAt", settledAt);
        return TaoBaoKeRoutes.addOrder(store(), account, o);
    }

    /**
     * Moving to day 1 before subtracting a month keeps the day valid for every month length, and
     * noon keeps the time clear of midnight, so the value lands inside the previous month: 31
     * March becomes 1 March, then 1 February at noon.
     */
    static long lastMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.MONTH, -1);
        return c.getTimeInMillis();
    }

    /**
     * The personal centre is a tab inside the shopping activity, so that same activity is
     * returned.
     */
    static Activity mineTab(Activity shopping) {
        tap(shopping, R.id.rl_taobaoke_main_bottom_mine);
        return shopping;
    }

    /**
     * The personal centre sums the rebates of the user's orders (paid, settled, invalid ones left out);
     * the balance screen splits them by period and platform, a platform by period, and the history by month
     * and by day.
     */
    @Test
    public void rebateBalanceByPeriodPlatformAndHistory() {
        String tag = String.valueOf(System.nanoTime());
        String account = "tbk88" + tag;
        ShoppingHomeJobsTest.publishHome(tag);
        Activity shopping = loginToShopping(account);
        long now = System.currentTimeMillis();
        order(account, "2", "剃须刀", "199", "5.00", "NOHANDLE", now, null);
        order(account, "0", "雨伞", "49", "3.50", "FINISH", now, now);
        order(account, "3", "抽纸", "29", "2.00", "FINISH", lastMonth(), lastMonth());
        order(account, "2", "退货的耳机", "99", "10.00", "CANCEL", now, null);

        mineTab(shopping);
        // Total 5.50 is the two FINISH rebates, 3.50 + 2.00; today and this month are 8.50, the
        // pending 5.00 plus the settled 3.50; last month is the 2.00 order; the cancelled 10.00
        // counts nowhere.
        assertEquals("5.50", text(shopping, R.id.tv_total_amount));
        assertEquals("8.50", text(shopping, R.id.tv_today_amount));
        assertEquals("8.50", text(shopping, R.id.tv_month_amount));
        assertEquals("2.00", text(shopping, R.id.tv_last_month_amount));

        tap(shopping, R.id.ll_amount);
        Activity balance = follow();
        quiet();
        // Balance figures: overall 5.50, settled this month 3.50, settled last month 2.00, and
        // 5.00 still to confirm from the NOHANDLE order.
        assertEquals(Arrays.asList("5.50", "3.50", "2.00", "5.00"), Arrays.asList(text(balance, R.id.tv_amount),
                text(balance, R.id.tv_month_check_amount), text(balance, R.id.tv_last_month_check_amount),
                text(balance, R.id.tv_to_be_confirm_amount)));
        View today = page(balance.findViewById(R.id.vp), 0);
        assertEquals("2", ((android.widget.TextView) today.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("8.50", ((android.widget.TextView) today.findViewById(R.id.tv_balance1)).getText().toString());
        RecyclerView channels = today.findViewById(R.id.rv);
        // Page 0 counts today's two orders for 8.50; per platform, code 0 shows as 淘宝 with 3.50
        // and code 2 as 京东 with 5.00.
        assertEquals(Arrays.asList("淘宝", "1", "3.50", "京东", "1", "5.00"), listTexts(channels));

        // Row 1 opens the code 2 platform page, whose today and month rows hold its single 5.00
        // order and whose yesterday and last month rows are empty.
        tapItem(channels, 1, 0);
        Activity jd = follow();
        quiet();
        assertEquals(Arrays.asList("今日概况", "订单数 ", "1", "预估收益 ", "5.00", "昨日概况", "订单数 ", "0", "预估收益 ", "0.00",
                "本月概况", "订单数 ", "1", "预估收益 ", "5.00", "上月概况", "订单数 ", "0", "预估收益 ", "0.00"), listTexts(jd.findViewById(R.id.rv)));

        tap(balance, R.id.tv_history);
        Activity history = follow();
        quiet();
        String thisMonth = new SimpleDateFormat("yyyy年MM月").format(new Date(now));
        String previous = new SimpleDateFormat("yyyy年MM月").format(new Date(lastMonth()));
        RecyclerView months = history.findViewById(R.id.rv);
        // History months are newest first: this month 2 orders for 8.50, the previous month 1
        // order for 2.00.
        assertEquals(Arrays.asList(thisMonth, "2", "8.50", previous, "1", "2.00"), listTexts(months));
        tapItem(months, 0, 0);
        Activity month = follow();
        quiet();
        assertEquals("2", text(month, R.id.tv_count));
        assertEquals("8.50", text(month, R.id.tv_forecast_earning));
        assertEquals(Arrays.asList("淘宝", "1", "3.50", "京东", "1", "5.00"), listTexts(month.findViewById(R.id.rv)));
        // From a month, the title bar's right view opens the day list, here a single day with both
        // of today's orders.
        tap(((MyActivity) month).getTitleBar().getRightView());
        Activity days = follow();
        quiet();
        String day = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(now));
        assertEquals(Arrays.asList(day, "2", "8.50"), listTexts(days.findViewById(R.id.rv)));
    }
}
