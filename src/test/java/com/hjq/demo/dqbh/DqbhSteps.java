package com.hjq.demo.dqbh;

import static com.hjq.demo.AppDriver.click;
import static com.hjq.demo.AppDriver.createAccount;
import static com.hjq.demo.AppDriver.follow;
import static com.hjq.demo.AppDriver.loginToHome;
import static com.hjq.demo.AppDriver.settle;
import static com.hjq.demo.AppDriver.texts;
import static com.hjq.demo.AppDriver.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.DqbhRoutes;

/** Steps the paid-task tests share: users, tasks the operator publishes, the screens and lists on the way. */
final class DqbhSteps {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    static String phone() {
        return String.format("137%08d", SEQ.incrementAndGet());
    }

    static HomeActivity loggedIn(String prefix) {
        String account = unique(prefix);
        createAccount(account, "pass1234");
        return loginToHome(account, "pass1234");
    }

    static long userId() {
        return CashbookUserCache.getInstance().getUser().getId();
    }

    /** The operator publishes a task (JSON of its fields, names made unique by the caller); ten minutes to do one. */
    static JsonObject publish(String json) {
        JsonObject task = JsonParser.parseString(json).getAsJsonObject();
        if (!task.has("cancelDuration")) task.addProperty("cancelDuration", 600);
        if (!task.has("num")) task.addProperty("num", 5);
        if (!task.has("difficultyLevel")) task.addProperty("difficultyLevel", "简单");
        return DqbhRoutes.publishTask(task);
    }

    /** A task whose form is one text field (nick). */
    static JsonObject simpleTask(String name, String commission) {
        return publish("{name:'" + name + "',commision:'" + commission + "',passRate:90,incomeTimeStr:'1',"
                + "taskStatementInfo:'<p>关注并填写昵称</p>',taskFormInfo:[{key:'nick',keyName:'昵称',type:'text'}]}");
    }

    /** From home: the mine tab, the wallet, its task entry: DqbhMainActivity. */
    static Activity taskHall(HomeActivity home) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_wallet);
        Activity wallet = follow();
        click(wallet, R.id.ll_wallet_dqbh);
        Activity hall = follow();
        settle(500);
        return hall;
    }

    /** A page's list of the hall: 0 the tasks, 1 the cancellable ones. */
    static RecyclerView page(Activity hall, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) hall).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The row of a list that shows this text (waits for it), or null. */
    static View row(RecyclerView list, String text) {
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Each row's texts. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) throw new AssertionError("no row " + text + " in " + rows(list));
        row.performClick();
        settle(500);
    }

    /** The latest dialog's view with that id, clicked. */
    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle(500);
    }

    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Types into the form row (item_dqbh_task_detail_edit) at that position. */
    static void fill(RecyclerView form, int row, String text) {
        ((EditText) form.getChildAt(row).findViewById(R.id.et_task_detail_bottom_name)).setText(text);
    }

    /** The user's orders on the stand-in, oldest first. */
    static List<JsonObject> orders() {
        return DqbhRoutes.ordersOf(userId());
    }

    /** The user's latest order on the task, or null. */
    static JsonObject orderOf(JsonObject task) {
        JsonObject found = null;
        for (JsonObject o : orders()) {
            if (o.get("taskId").getAsLong() == task.get("id").getAsLong()) found = o;
        }
        return found;
    }

    static int status(JsonObject task) {
        JsonObject o = orderOf(task);
        return o == null ? 0 : o.get("status").getAsInt();
    }
}
