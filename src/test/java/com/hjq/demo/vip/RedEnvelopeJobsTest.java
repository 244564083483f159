/*
 * Drives the red-envelope screen from a fresh login: the two tasks are set up, the list is reached
 * through the mine tab and the wallet, and then task buttons are tapped and dialogs and row labels
 * are read. watch taps a row's status button and waits until a dialog with a confirm button is
 * showing. status finds that button by matching each row's texts against the task title. Each
 * dialog is confirmed and the screen settled before the next label is read, so the assertions see
 * the refreshed row.
 */
package com.hjq.demo.vip;

import static com.hjq.demo.vip.VipSteps.rows;
import static com.hjq.demo.vip.VipSteps.shownDialog;
import static com.hjq.demo.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeBalanceActivity;
import com.hjq.demo.ui.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Red envelopes, from the launcher. */
@RunWith(AppRunner.class)
public class RedEnvelopeJobsTest extends AppDriver {

    /**
     * Each reward video watched counts toward a task; a finished task's red envelope is claimed into the
     * wallet and shows in the red-envelope balance. A video whose ad had to be clicked and was not counts nothing.
     */
    @Test
    public void redEnvelopesAreEarnedByWatchingVideos() {
        // Called before login so the tasks already exist when the screen first loads; VipSteps
        // creates them only on the first call of a run, so other tests share the same two tasks.
        VipSteps.redEnvelopeTasks();
        HomeActivity home = VipSteps.logInNewUser(VipSteps.newPhone());
        WalletActivity wallet = VipSteps.openFromMine(home, R.id.ll_mine_setting_wallet);
        click(wallet, R.id.ll_wallet_red_envelope);
        RedEnvelopeActivity envelopes = follow();
        settle(300);
        RecyclerView list = envelopes.findViewById(R.id.rv_red_envelope);
        // The counters come from the task setup: the video task needs 2 views and the ad task 1,
        // and both start at zero for a new user.
        assertEquals("立即领取（0/2）", status(list, "看视频领红包").getText().toString());
        assertEquals("立即领取（0/1）", status(list, "点广告领红包").getText().toString());

        watch(list, "看视频领红包");
        Dialog dialog = shownDialog();
        // After one of two videos, the dialog asks for one more and names the task's 0.30 reward.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("再观看1个视频"));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("即可获得0.30元奖励"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle(300);
        assertEquals("立即领取（1/2）", status(list, "看视频领红包").getText().toString());
        watch(list, "看视频领红包");
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("任务完成，点击领取奖励"));
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        settle(300);
        // The second view reaches 2 of 2, so confirming turns the counter into a claim button.
        assertEquals("领取红包", status(list, "看视频领红包").getText().toString());

        // Tapping the finished task now claims it: the dialog shows 0.30, and the screen's total
        // becomes 0.30.
        watch(list, "看视频领红包");
        dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("已领取"));
        assertEquals("0.30", ((TextView) dialog.findViewById(R.id.tv_dialog_red_envelope_get_success_amount)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle(300);
        assertEquals("已领取", status(list, "看视频领红包").getText().toString());
        // A claimed task's button is disabled, so it cannot be claimed a second time.
        assertFalse(status(list, "看视频领红包").isEnabled());
        assertEquals("0.30", text(envelopes, R.id.tv_red_envelope_amount));

        watch(list, "点广告领红包");
        // The ad task needs an ad click that this run never makes, so the dialog asks for a new
        // viewing and the counter stays at 0/1.
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("未点击视频中的广告\n需重新观看视频"));
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        settle(300);
        assertEquals("立即领取（0/1）", status(list, "点广告领红包").getText().toString());

        click(envelopes, R.id.ll_red_envelope_amount);
        RedEnvelopeBalanceActivity balance = follow();
        settle(300);
        assertEquals("0.30", text(balance, R.id.tv_red_envelope_balance_amount));
        assertEquals("0.30", text(balance, R.id.tv_red_envelope_balance_income_today));
        // Only the claimed video envelope counts as income: one row with the task title and 0.30;
        // the failed ad task adds no row.
        List<List<String>> income = rows(balance.findViewById(R.id.rv_balance));
        assertEquals(1, income.size());
        assertTrue(income.get(0).toString(), income.get(0).contains("看视频领红包"));
        assertTrue(income.get(0).contains("0.30"));
    }

    /** Taps the task's button and lets the video play to its end. */
    private static void watch(RecyclerView list, String task) {
        // Settles first so the button is looked up in the list as it stands after the previous
        // step.
        settle(1000);
        status(list, task).performClick();
        // The step is done once a dialog with a confirm button shows; a null dialog or one without
        // tv_confirm keeps waiting, and the assertion fails if waitFor gives up.
        assertTrue(waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_confirm) != null));
    }

    /**
     * The index into rows can be used with getChildAt because rows reads the children in child
     * order after laying them out.
     */
    private static TextView status(RecyclerView list, String task) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(task)) {
                return list.getChildAt(i).findViewById(R.id.tv_item_red_envelope_status);
            }
        }
        // A missing title fails with every row's texts, so the failure shows what the list held.
        throw new AssertionError("no task " + task + " in " + rows);
    }
}
