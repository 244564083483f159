/*
 * Robolectric tests of the task hall flow: grabbing tasks, doing one through the detail screen and
 * its submit popup, and resubmitting it after a failed audit. Tasks are published and audited
 * through DqbhRoutes. Order states are read back with status(...) and compared with the codes
 * declared here, which other tests in the package reuse. Each test starts from an emptied hall, so
 * rows can be found by their unique names.
 */
package com.hjq.demo.dqbh;

import static com.hjq.demo.dqbh.DqbhSteps.dialogClick;
import static com.hjq.demo.dqbh.DqbhSteps.dialogTexts;
import static com.hjq.demo.dqbh.DqbhSteps.fill;
import static com.hjq.demo.dqbh.DqbhSteps.phone;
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

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.login.Gallery;
import com.hjq.demo.ui.activity.DqbhPhotoGalleryActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailFailActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.fragment.DqbhTaskCancelFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.DqbhRoutes;
import backend.LoginRoutes;

/** The task hall, doing a task, my task audits and resubmitting. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TaskJobsTest extends AppDriver {
    /**
     * Order status codes as status(...) returns them. They are package-visible so that
     * ServiceJobsTest can compare against them too.
     */
    static final int ONGOING = 1, SUBMITTED = 2, CANCELLED = 3, PASSED = 4, FAILED = 5;

    /** The hall shows only this test's tasks (the backend stand-in lives as long as the test JVM). */
    @Before
    public void emptyHall() {
        DqbhRoutes.closeTasks();
    }

    /** The hall lists the published tasks; a grab with a note opens the task; a second grab asks about the first. */
    @Test
    public void grabsTasksFromTheHall() {
        String a = unique("下载体验"), b = unique("关注公众号"), c = unique("试玩游戏");
        // A's num of 3 and its note both show up later: the 3 on the row, the note in the dialog
        // shown before the task opens.
        JsonObject taskA = publish("{name:'" + a + "',commision:'1.50',num:3,taskNote:'请使用新手机号注册'}");
        JsonObject taskB = publish("{name:'" + b + "',commision:'0.80'}");
        // Only c sets difficultyLevel; a's row below must still show the simple level.
        publish("{name:'" + c + "',commision:'3.00',difficultyLevel:'困难'}");
        Activity hall = taskHall(loggedIn("hall"));
        RecyclerView tasks = page(hall, DqbhTaskListFragment.class);
        assertTrue(AppDriver.texts(row(tasks, a)).containsAll(List.of("1.50", "3", "难度：简单")));
        assertTrue(AppDriver.texts(row(tasks, c)).containsAll(List.of("3.00", "难度：困难")));

        tap(tasks, a);
        assertTrue(dialogTexts().containsAll(List.of("任务须知", "请使用新手机号注册")));
        // Confirming the note both creates A's order and opens its detail screen.
        dialogClick(R.id.tv_message_confirm);
        Activity detail = follow();
        assertEquals(DqbhTaskDetailActivity.class, detail.getClass());
        assertEquals(a, ((android.widget.TextView) detail.findViewById(R.id.tv_dqbh_task_detail_name)).getText().toString());
        assertEquals(ONGOING, status(taskA));
        // The grabbed task leaves the hall list, and the check is polled because the list
        // refreshes after the grab.
        assertTrue(waitFor(() -> !AppDriver.texts(tasks).contains(a)));

        tap(tasks, b);
        // While A is ongoing, tapping B shows a dialog naming A and creates no order for B yet.
        assertTrue(dialogTexts().containsAll(List.of("您有一个进行中的任务", a)));
        assertNull(orderOf(taskB));
        // Starting B from that dialog cancels A, opens B's screen with a DqbhTaskOngoingData under
        // "data", and moves A to the cancelled page.
        dialogClick(R.id.tv_dialog_dqbh_has_ongoing_start);
        Activity second = follow();
        assertEquals(b, ((DqbhTaskOngoingData) second.getIntent().getSerializableExtra("data")).getTaskName());
        assertEquals(CANCELLED, status(taskA));
        assertEquals(ONGOING, status(taskB));
        assertNotNull(row(page(hall, DqbhTaskCancelFragment.class), a));
    }

    /**
     * A task left through the back dialog is cancelled; another is done: its link, its steps, its
     * form (an empty field is refused), a screenshot; a failed audit is then resubmitted from my task audits.
     */
    @Test
    public void doesATaskAndResubmitsItAfterAFailedAudit() throws Exception {
        String a = unique("下载注册"), b = unique("点赞");
        // There are two text fields and one image field. In the popup, the phone field is followed
        // by a verification-code row, so the text rows are 0 phone, 1 code, 2 nick. The image goes
        // to a separate upload list.
        JsonObject task = publish("{name:'" + a + "',commision:'2.50',passRate:85,incomeTimeStr:'1-3',"
                + "externalLinkUrl:'https://example.com/app',taskStatementInfo:'<p>下载并注册</p>',"
                + "taskSteps:[{imageUrl:'http://127.0.0.1/s1.png',remark:'第一步'},{imageUrl:'http://127.0.0.1/s2.png',remark:'第二步'}],"
                + "taskFormInfo:[{key:'phone',keyName:'手机号',type:'text'},{key:'nick',keyName:'昵称',type:'text'},"
                + "{key:'shot',keyName:'注册截图',type:'img',title:'注册成功页',imgUrl:'http://127.0.0.1/e.png',imgInfo:'示例'}]}");
        JsonObject other = publish("{name:'" + b + "',commision:'0.30'}");
        Activity hall = taskHall(loggedIn("dotask"));
        RecyclerView tasks = page(hall, DqbhTaskListFragment.class);

        // Leaving the other task by back, then the dialog's cancel button, cancels its order; the
        // rest of the test works only on the first task.
        tap(tasks, b);
        Activity left = follow();
        left.onBackPressed();
        dialogClick(R.id.tv_cancel_task);
        assertTrue(waitFor(left::isFinishing));
        assertEquals(CANCELLED, status(other));

        tap(tasks, a);
        DqbhTaskDetailActivity detail = follow();
        // The step count shown matches the two published steps; the whole window text is polled
        // until the detail data has arrived.
        assertTrue(waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).containsAll(List.of(a, "2.50", "（共2步，点击图片查看）"))));
        assertEquals("下载并注册", ((TextView) detail.findViewById(R.id.tv_dqbh_task_detail_html)).getText().toString().trim());
        View submit = detail.findViewById(R.id.tv_dqbh_task_detail_submit);
        // Submit stays disabled until the start button has opened the external link.
        assertTrue(!submit.isEnabled());
        click(detail, R.id.tv_dqbh_task_detail_start);
        assertEquals("https://example.com/app", shadowOf(detail).getNextStartedActivity().getDataString());
        assertTrue(submit.isEnabled());
        RecyclerView steps = detail.findViewById(R.id.rv_dqbh_task_detail_gallery);
        // Tapping the second step's image opens the gallery at page 1, not 0.
        steps.getChildAt(1).performClick();
        Activity gallery = follow();
        assertEquals(DqbhPhotoGalleryActivity.class, gallery.getClass());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) gallery.findViewById(R.id.vp_photo_pager)).getCurrentItem());

        // The same mobile fills the form and is used to read back the SMS code the store recorded
        // for it.
        String mobile = phone();
        click(detail, R.id.tv_dqbh_task_detail_submit);
        View popup = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView form = popup.findViewById(R.id.rv_dqbh_task_detail_edit);
        fill(form, 0, mobile);
        form.getChildAt(0).findViewById(R.id.tv_task_detail_bottom_getcode).performClick();
        assertTrue(waitFor(() -> "验证码已发送，请注意查收".equals(toastText())));
        fill(form, 1, LoginRoutes.smsCode(server.store, mobile));
        popup.findViewById(R.id.tv_dqbh_task_detail_commit).performClick();
        // With the nick row still empty, the commit is refused with a toast and the order stays
        // ongoing.
        assertEquals("请输入昵称", toastText());
        assertEquals(ONGOING, status(task));

        fill(form, 2, "小王");
        Gallery.install("reg.png", "other.png");
        RecyclerView shots = popup.findViewById(R.id.rv_dqbh_task_detail_upload);
        shots.getChildAt(0).findViewById(R.id.iv_task_detail_item_upload_upload).performClick();
        settle(300);
        // The upload click shows a chooser dialog, and the option is picked by its text.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片");
        Gallery.pick(detail, 1);
        popup.findViewById(R.id.tv_dqbh_task_detail_commit).performClick();
        // A successful commit moves the order to SUBMITTED and closes the detail screen; both are
        // polled together.
        assertTrue(waitFor(() -> status(task) == SUBMITTED && detail.isFinishing()));
        // The order's content is a JSON string keyed by the form's keys: phone, nick and shot.
        JsonObject sent = com.google.gson.JsonParser.parseString(orderOf(task).get("content").getAsString()).getAsJsonObject();
        assertEquals("小王", sent.get("nick").getAsString());
        assertEquals(mobile, sent.get("phone").getAsString());
        assertTrue(sent.get("shot").getAsString().endsWith("reg.png"));

        DqbhRoutes.audit(orderOf(task).get("id").getAsLong(), false, "截图不清晰");
        click(hall, R.id.ll_dqbh_main_task);
        Activity audits = follow();
        RecyclerView mine = audits.findViewById(R.id.rv);
        // The audit list row shows the failed label together with the commission.
        assertTrue(AppDriver.texts(row(mine, a)).containsAll(List.of("未通过", "+2.50")));
        tap(mine, a);
        Activity fail = follow();
        assertEquals(DqbhTaskDetailFailActivity.class, fail.getClass());
        RecyclerView again = fail.findViewById(R.id.rv_dqbh_task_detail_fail_edit);
        // The resubmit form rebuilds the same three rows, filled with the earlier phone and nick
        // and shown next to the rejection reason.
        assertTrue(waitFor(() -> again.getChildCount() == 3));
        assertTrue(AppDriver.texts(fail.getWindow().getDecorView()).containsAll(List.of("截图不清晰", mobile, "小王")));
        fill(again, 2, "小李");
        click(fail, R.id.tv_dqbh_task_detail_fail_commit);
        // Changing only the nick is refused, because the code row must be filled again; the order
        // stays FAILED.
        assertEquals("请输入验证码", toastText());
        assertEquals(FAILED, status(task));
        again.getChildAt(0).findViewById(R.id.tv_task_detail_bottom_getcode).performClick();
        // The wait lets the new code request reach the store before smsCode reads it back.
        settle(500);
        fill(again, 1, LoginRoutes.smsCode(server.store, mobile));
        click(fail, R.id.tv_dqbh_task_detail_fail_commit);
        assertTrue(waitFor(() -> status(task) == SUBMITTED && fail.isFinishing()));
        // A resubmission is marked with isResubmit 1, and its content carries the changed nick.
        assertEquals(1, orderOf(task).get("isResubmit").getAsInt());
        assertTrue(orderOf(task).get("content").getAsString().contains("小李"));
    }
}
