package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** Job 45: share a statistics screen's screenshot (the share SDK is a stand-in that reports failure). */
@RunWith(AppRunner.class)
public class ShareTest extends StatsDriver {

    @Test
    public void shareTheMonthStatistics() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("income", "gz", "工资", "100", time(year, month, 2));
        click(home, R.id.rl_main_bottom_statistical);
        click(home, R.id.tv_statistical_income_go_detail);
        MyActivity detail = follow();
        waitFor(() -> "70.00".equals(NormalStatisticsTest.text(detail, R.id.tv_statistical_normal_month_amount)));

        assertEquals("分享", detail.getTitleBar().getRightView().getText().toString());
        detail.getTitleBar().getRightView().performClick();
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView platforms = dialog.findViewById(R.id.rv_share_list);
        List<List<String>> rows = rows(platforms);
        assertEquals(List.of(List.of("微信"), List.of("朋友圈"), List.of("QQ")), rows);
        clickRow(platforms, 0);
        assertFalse(dialog.isShowing());
        assertEquals("分享失败", lastToast());
    }
}
