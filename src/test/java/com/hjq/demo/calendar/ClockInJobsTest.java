package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(AppRunner.class)
public class ClockInJobsTest extends AppDriver {

    /** Types into the shown input dialog and confirms it. */
    private static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(text);
        dialog.findViewById(R.id.tv_input_confirm).performClick();
        settle(300);
    }

    /** Job 50: custom clock-in items are added (a name is needed) and deleted on the server; the card lists them. */
    @Test
    public void customClockInItems() {
        String account = "clockset" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        click(home, R.id.iv_fragment_main_title_left_alpha);
        MyActivity clock = follow();
        clock.getTitleBar().getRightView().performClick();
        MyActivity settings = follow();
        RecyclerView items = settings.findViewById(R.id.rv_clock_in_setting);

        click(settings, R.id.iv_setting_clock_in_add);
        input("");
        assertEquals("名称不能为空", CalendarSteps.toast());
        assertTrue(clockItems(account).isEmpty());
        click(settings, R.id.iv_setting_clock_in_add);
        input("好评返现");
        assertEquals("添加成功", CalendarSteps.toast());
        click(settings, R.id.iv_setting_clock_in_add);
        input("邀请人数");
        assertEquals(Arrays.asList("好评返现", "删除", "邀请人数", "删除"), texts(items));
        assertEquals(Arrays.asList("好评返现", "邀请人数"), clockItems(account));
        // the card asks the server again and gets a field per item
        assertEquals(Arrays.asList("好评返现：", "邀请人数："), texts(clock.findViewById(R.id.rv_clock_in)));

        // the share count row follows the switch
        View times = clock.findViewById(R.id.ll_clock_in_times);
        boolean shown = times.getVisibility() == View.VISIBLE;
        click(settings, R.id.sw_clock_count);
        assertEquals(!shown, times.getVisibility() == View.VISIBLE);

        CalendarSteps.clickChild(items, 0, R.id.iv_item_clock_setting_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle();
        assertEquals("删除成功", CalendarSteps.toast());
        assertEquals(Arrays.asList("邀请人数"), clockItems(account));
        assertEquals(Arrays.asList("邀请人数："), texts(clock.findViewById(R.id.rv_clock_in)));
        // the last one goes too: the list empties
        CalendarSteps.clickChild(items, 0, R.id.iv_item_clock_setting_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle();
        assertEquals(Collections.emptyList(), texts(items));
        assertTrue(clockItems(account).isEmpty());
    }

    /** The names of the user's clock-in items on the server. */
    private static List<String> clockItems(String account) {
        long userId = server.store.table("users").first(u -> account.equals(CalendarSteps.str(u, "account"))).get("id").getAsLong();
        List<String> names = new ArrayList<>();
        for (JsonObject item : server.store.table("clockItems").find(i -> i.get("userId").getAsLong() == userId)) {
            names.add(item.get("name").getAsString());
        }
        return names;
    }
}
