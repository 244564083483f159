/*
 * Robolectric tests that go from the task hall's header to the income screen and the team screen.
 * They put tasks, audits and team members straight into the backend through DqbhRoutes and
 * server.store, and use the UI only to submit and to read. The income test submits three tasks
 * through the detail screen and its popup form. It then passes two audits and fails one, so only
 * the passed commissions should count: 1.20 + 0.35 = 1.55. The team test adds three members: two
 * invited by the user, and one invited by the first of those two.
 */
package com.hjq.demo.dqbh;

import static com.hjq.demo.dqbh.DqbhSteps.fill;
import static com.hjq.demo.dqbh.DqbhSteps.loggedIn;
import static com.hjq.demo.dqbh.DqbhSteps.orderOf;
import static com.hjq.demo.dqbh.DqbhSteps.page;
import static com.hjq.demo.dqbh.DqbhSteps.row;
import static com.hjq.demo.dqbh.DqbhSteps.simpleTask;
import static com.hjq.demo.dqbh.DqbhSteps.status;
import static com.hjq.demo.dqbh.DqbhSteps.tap;
import static com.hjq.demo.dqbh.DqbhSteps.taskHall;
import static com.hjq.demo.dqbh.DqbhSteps.unique;
import static com.hjq.demo.dqbh.DqbhSteps.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.DqbhRoutes;

/** The task income (balance and its detail) and the team summary, from the task hall's header. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class EarningsJobsTest extends AppDriver {

    /** The hall shows only this test's tasks (the backend stand-in lives as long as the test JVM). */
    @Before
    public void emptyHall() {
        DqbhRoutes.closeTasks();
    }

    /** Two tasks done and passed give the balance, today's income and two income rows; the eye masks them. */
    @Test
    public void showsTheIncomeOfPassedTasks() {
        String a = unique("关注"), b = unique("评论"), c = unique("收藏");
        // The commissions are chosen so that the failed task (5.00) would clearly change the 1.55
        // total if it were counted.
        JsonObject taskA = simpleTask(a, "1.20"), taskB = simpleTask(b, "0.35"), taskC = simpleTask(c, "5.00");
        Activity hall = taskHall(loggedIn("income"));
        RecyclerView tasks = page(hall, DqbhTaskListFragment.class);
        // Every task goes through the same path: open its detail, wait for the statement, submit,
        // fill form row 0, commit, and wait for the detail screen to close.
        for (String name : new String[]{a, b, c}) {
            tap(tasks, name);
            Activity detail = follow();
            // Tapping submit before the statement text has arrived would act on a detail screen
            // whose data is not yet loaded.
            waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_dqbh_task_detail_html)).length() > 0);
            click(detail, R.id.tv_dqbh_task_detail_submit);
            // The submit form opens as a popup window, so it is read from the application's latest
            // popup, not from the activity's views.
            View popup = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
            fill(popup.findViewById(R.id.rv_dqbh_task_detail_edit), 0, "昵称" + name);
            popup.findViewById(R.id.tv_dqbh_task_detail_commit).performClick();
            // The detail screen finishing is the only sign the test has that the commit was
            // accepted.
            assertTrue(waitFor(detail::isFinishing));
        }
        DqbhRoutes.audit(orderOf(taskA).get("id").getAsLong(), true, null);
        DqbhRoutes.audit(orderOf(taskB).get("id").getAsLong(), true, null);
        DqbhRoutes.audit(orderOf(taskC).get("id").getAsLong(), false, "不符合要求");
        // 5 is the failed status code, the same value as TaskJobsTest.FAILED.
        assertEquals(5, status(taskC));

        click(hall, R.id.ll_dqbh_main_balance);
        Activity balance = follow();
        RecyclerView income = balance.findViewById(R.id.rv_balance);
        // The result of waitFor is not checked here; the assertions below repeat both conditions,
        // so a timeout reports which one failed.
        waitFor(() -> income.getChildCount() == 2 && "1.55".equals(text(balance, R.id.tv_dqbh_balance_amount)));
        assertTrue(texts(row(income, a)).contains("1.20"));
        assertTrue(texts(row(income, b)).contains("0.35"));
        assertFalse(texts(income).contains(c));
        assertEquals(2, income.getChildCount());
        assertEquals("1.55", text(balance, R.id.tv_dqbh_balance_amount));
        // Both passed audits happen during the test, so today's income equals the whole balance.
        assertEquals("1.55", text(balance, R.id.tv_dqbh_balance_income_today));
        // The eye icon switches the amount between the masked "****" and the real value, so two
        // clicks bring back 1.55.
        click(balance, R.id.iv_dqbh_balance_show);
        assertEquals("****", text(balance, R.id.tv_dqbh_balance_amount));
        click(balance, R.id.iv_dqbh_balance_show);
        assertEquals("1.55", text(balance, R.id.tv_dqbh_balance_amount));
    }

    /** Two members invited by the user and one invited by them: the summary and the two team levels. */
    @Test
    public void showsTheTeam() {
        Activity hall = taskHall(loggedIn("team"));
        long now = System.currentTimeMillis(), me = userId();
        long first = member("小张", "13911112222", me, now - 2000);
        member("小赵", "13933334444", me, now - 1000);
        // This member's join time is ten days back, and its inviter is the first member, so it
        // adds to the total of 3 but not to the 2 who joined today.
        member("小孙", "13955556666", first, now - 86_400_000L * 10);

        click(hall, R.id.ll_dqbh_main_team);
        Activity team = follow();
        waitFor(() -> "3".equals(text(team, R.id.tv_team)) && row(team.findViewById(R.id.rv), "小张") != null);
        assertEquals("3", text(team, R.id.tv_team));
        assertEquals("2", text(team, R.id.tv_join_doday));
        RecyclerView level1 = team.findViewById(R.id.rv);
        // Mobiles are shown with the first three and last four digits kept, for example
        // 13933334444 becomes 139****4444.
        assertTrue(texts(row(level1, "小赵")).contains("139****4444"));
        assertTrue(texts(row(level1, "小张")).contains("139****2222"));
        assertFalse(texts(level1).contains("小孙"));
        ((androidx.viewpager.widget.ViewPager) team.findViewById(R.id.vp_dqbh_invite)).setCurrentItem(1);
        // The wait lets the second page create its fragment view and load its list before the
        // fragments are searched.
        settle(500);
        RecyclerView level2 = null;
        // Picks the fragment whose arguments carry type 3 as the second-level page; if none
        // matches, level2 stays null and the next assertion fails.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) team).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == 3) level2 = f.getView().findViewById(R.id.rv);
        }
        assertTrue(texts(row(level2, "小孙")).contains("139****6666"));
        assertEquals(1, level2.getChildCount());
    }

    /**
     * Creates a user in the store with that nickname and mobile, records the user as joining the
     * inviter's team at the given time, and returns the new id.
     */
    private static long member(String name, String mobile, long inviter, long at) {
        JsonObject user = new JsonObject();
        user.addProperty("nickName", name);
        user.addProperty("mobile", mobile);
        long id = server.store.createUser(user).get("id").getAsLong();
        DqbhRoutes.joinTeam(inviter, id, at);
        return id;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
