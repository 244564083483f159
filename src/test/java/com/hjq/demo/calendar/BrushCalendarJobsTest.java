package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Activity;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

@RunWith(AppRunner.class)
public class BrushCalendarJobsTest extends AppDriver {

    @Test
    public void explore() {
        String account = "wzcal" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        Calendar day = Calendar.getInstance();
        long now = day.getTimeInMillis();
        CalendarSteps.taskRecord(account, now, "TB", "淘宝", "100", "5.5");
        CalendarSteps.taskRecord(account, now - 60_000, "JD", "京东", "80", "3");
        click(home, R.id.iv_fragment_main_calendar_alpha);
        Activity cal = follow();
        settle();
        System.out.println("CAL " + texts(cal.getWindow().getDecorView()));
    }
}
