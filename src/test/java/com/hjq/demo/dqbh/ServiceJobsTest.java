/*
 * Robolectric tests of the service page's link grid and task list. Links are added through
 * StartRoutes and tasks through DqbhRoutes. The first test reaches the page from the home bottom
 * tab, which needs the open-task switch for this app version. It turns the switch on only while it
 * navigates, and a finally block turns it off again. The second test reaches a service screen
 * through the mine page's settings entry.
 */
package com.hjq.demo.dqbh;

import static com.hjq.demo.dqbh.DqbhSteps.dialogClick;
import static com.hjq.demo.dqbh.DqbhSteps.dialogTexts;
import static com.hjq.demo.dqbh.DqbhSteps.loggedIn;
import static com.hjq.demo.dqbh.DqbhSteps.publish;
import static com.hjq.demo.dqbh.DqbhSteps.row;
import static com.hjq.demo.dqbh.DqbhSteps.status;
import static com.hjq.demo.dqbh.DqbhSteps.tap;
import static com.hjq.demo.dqbh.DqbhSteps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.fragment.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.DqbhRoutes;
import backend.StartRoutes;

/** The service page ("打卡" tab of the earn screen): its links and its tasks. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ServiceJobsTest extends AppDriver {

    /** Links of the grid open in the web page; a task whose note is given up is cancelled, another opens. */
    @Test
    public void servicePageShowsLinksAndTasks() {
        String l1 = unique("查快递"), l2 = unique("查违章"), a = unique("签到打卡"), b = unique("浏览商品");
        StartRoutes.addLink(0, l1, "", "https://example.com/kd");
        StartRoutes.addLink(0, l2, "", "https://example.com/wz");
        // Clears earlier tasks before publishing, so the task list holds only the two below.
        DqbhRoutes.closeTasks();
        // Task A has a note, so tapping it shows the note dialog first; task B has none and opens
        // its detail directly.
        JsonObject taskA = publish("{name:'" + a + "',commision:'0.50',taskNote:'每天只能做一次'}");
        JsonObject taskB = publish("{name:'" + b + "',commision:'0.20'}");
        // The finally block resets the switch even if navigation throws, so later tests find the
        // earn tab closed.
        server.store.setOpenTask(AppConfig.getVersionName(), 1);
        Activity earn;
        View page;
        try {
            HomeActivity home = loggedIn("service");
            click(home, R.id.rl_main_bottom_taobaoke);
            // The earn screen starts asynchronously, so follow() waits until an activity has been
            // queued.
            waitFor(() -> peekNext() != null);
            earn = follow();
            settle(500);
            click(earn, R.id.rl_service_clock);
            page = servicePage(earn);
        } finally {
            server.store.setOpenTask(AppConfig.getVersionName(), 0);
        }
        RecyclerView links = page.findViewById(R.id.rv_service_link);
        row(links, l2).performClick();
        Intent web = shadowOf(earn).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        // The extra's key is not fixed here, so any extra whose value equals the link's address is
        // enough.
        assertTrue(web.getExtras().keySet().stream().anyMatch(k -> "https://example.com/wz".equals(String.valueOf(web.getExtras().get(k)))));

        RecyclerView tasks = page.findViewById(R.id.rv_service_task);
        // No difficulty was published for A, yet its row shows the simple level, just as rows do
        // in the task hall.
        assertTrue(texts(row(tasks, a)).containsAll(List.of("0.50", "难度：简单")));
        tap(tasks, a);
        assertTrue(dialogTexts().containsAll(List.of("任务须知", "每天只能做一次")));
        // Cancelling the note dialog ends the grabbed order, not just the dialog; the status is
        // polled because the change reaches the backend after the click.
        dialogClick(R.id.tv_message_cancel);
        assertTrue(waitFor(() -> status(taskA) == TaskJobsTest.CANCELLED));

        tap(tasks, b);
        Activity detail = follow();
        assertEquals(DqbhTaskDetailActivity.class, detail.getClass());
        // Opening B without a note dialog still creates its order in the ongoing state.
        assertEquals(TaskJobsTest.ONGOING, status(taskB));
    }

    /** The service screen of the mine page lists the published tasks. */
    @Test
    public void serviceScreenListsTasks() {
        String a = unique("关注店铺");
        DqbhRoutes.closeTasks();
        publish("{name:'" + a + "',commision:'0.30'}");
        HomeActivity home = loggedIn("svcact");
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_service);
        Activity service = follow();
        assertNotNull(row(service.findViewById(R.id.rv_service_task), a));
    }

    /**
     * Returns the view of the first ServiceFragment held by the activity's support fragment
     * manager; throws AssertionError if none is attached.
     */
    private static View servicePage(Activity earn) {
        for (Fragment f : ((FragmentActivity) earn).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return f.getView();
        }
        throw new AssertionError("no service page");
    }
}
