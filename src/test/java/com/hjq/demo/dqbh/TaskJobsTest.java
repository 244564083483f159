package com.hjq.demo.dqbh;

import static com.hjq.demo.dqbh.DqbhSteps.dialogClick;
import static com.hjq.demo.dqbh.DqbhSteps.dialogTexts;
import static com.hjq.demo.dqbh.DqbhSteps.loggedIn;
import static com.hjq.demo.dqbh.DqbhSteps.orderOf;
import static com.hjq.demo.dqbh.DqbhSteps.page;
import static com.hjq.demo.dqbh.DqbhSteps.publish;
import static com.hjq.demo.dqbh.DqbhSteps.row;
import static com.hjq.demo.dqbh.DqbhSteps.status;
import static com.hjq.demo.dqbh.DqbhSteps.tap;
import static com.hjq.demo.dqbh.DqbhSteps.taskHall;
import static com.hjq.demo.dqbh.DqbhSteps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.fragment.DqbhTaskCancelFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Jobs 93-95: the task hall, doing a task, my task audits and resubmitting. */
@RunWith(AppRunner.class)
public class TaskJobsTest extends AppDriver {
    static final int ONGOING = 1, SUBMITTED = 2, CANCELLED = 3, PASSED = 4, FAILED = 5;

    /** Job 93: the hall lists the published tasks; a grab with a note opens the task; a second grab asks about the first. */
    @Test
    public void grabsTasksFromTheHall() {
        String a = unique("下载体验"), b = unique("关注公众号"), c = unique("试玩游戏");
        JsonObject taskA = publish("{name:'" + a + "',commision:'1.50',num:3,taskNote:'请使用新手机号注册'}");
        JsonObject taskB = publish("{name:'" + b + "',commision:'0.80'}");
        publish("{name:'" + c + "',commision:'3.00',difficultyLevel:'困难'}");
        Activity hall = taskHall(loggedIn("hall"));
        RecyclerView tasks = page(hall, DqbhTaskListFragment.class);
        assertTrue(AppDriver.texts(row(tasks, a)).containsAll(List.of("1.50", "3", "难度：简单")));
        assertTrue(AppDriver.texts(row(tasks, c)).containsAll(List.of("3.00", "难度：困难")));

        tap(tasks, a);
        assertTrue(dialogTexts().containsAll(List.of("任务须知", "请使用新手机号注册")));
        dialogClick(R.id.tv_message_confirm);
        Activity detail = follow();
        assertEquals(DqbhTaskDetailActivity.class, detail.getClass());
        assertEquals(a, ((android.widget.TextView) detail.findViewById(R.id.tv_dqbh_task_detail_name)).getText().toString());
        assertEquals(ONGOING, status(taskA));
        assertTrue(waitFor(() -> row(tasks, a) == null || !AppDriver.texts(tasks).contains(a)));

        tap(tasks, b);
        assertTrue(dialogTexts().containsAll(List.of("您有一个进行中的任务", a)));
        assertNull(orderOf(taskB));
        dialogClick(R.id.tv_dialog_dqbh_has_ongoing_start);
        Activity second = follow();
        assertEquals(b, ((DqbhTaskOngoingData) second.getIntent().getSerializableExtra("data")).getTaskName());
        assertEquals(CANCELLED, status(taskA));
        assertEquals(ONGOING, status(taskB));
        assertNotNull(row(page(hall, DqbhTaskCancelFragment.class), a));
    }
}
