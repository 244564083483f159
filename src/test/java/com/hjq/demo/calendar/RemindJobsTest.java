package com.hjq.demo.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class RemindJobsTest extends AppDriver {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Job 55: the home screen keeps a shortcut bar in the notifications; its buttons open the record screens. */
    @Test
    public void notificationShortcuts() {
        HomeActivity home = firstRunToHome(true);
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        Notification bar = shadowOf(manager).getNotification("日常账本", 0x1211);
        assertNotNull(bar);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        CalendarSteps.tapNotification(bar, home, R.id.ll_one);
        Intent pay = nextStarted();
        assertEquals(CategoryListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, pay.getIntExtra("recordType", -1));
        CalendarSteps.tapNotification(bar, home, R.id.ll_two);
        assertEquals(1, nextStarted().getIntExtra("recordType", -1));
        // shopping needs a login: a guest is sent to log in
        CalendarSteps.tapNotification(bar, home, R.id.ll_three);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A brush book gets the brush bar (task and withdraw records) instead of the normal one. */
    @Test
    public void brushBookShortcutsAndClosing() {
        HomeActivity home = firstRunToHome(false);
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        assertNull(shadowOf(manager).getNotification("日常账本", 0x1211));
        Notification bar = shadowOf(manager).getNotification("网赚账本", 0x1213);
        CalendarSteps.tapNotification(bar, home, R.id.ll_one);
        Intent task = nextStarted();
        assertEquals(PlatformListActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(1, task.getIntExtra("recordType", -1));
        CalendarSteps.tapNotification(bar, home, R.id.ll_two);
        assertEquals(3, nextStarted().getIntExtra("recordType", -1));
        assertEquals(1, shadowOf(manager).size());
    }
}
