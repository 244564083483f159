/*
 * Robolectric tests of the earn screen and the task SDK screens it opens: task lists, details,
 * hand-ins, rejections, appeals, chats, evaluations, VIP, follows, messages and partner pages.
 * Each test logs in a fresh account through Earn.logIn, which also opens the earn tab for this app
 * version. It then seeds data straight into server.store through ZbsdkRoutes or table inserts. The
 * UI is driven with the Earn helpers; because screens open and load asynchronously, most clicks
 * are followed by follow(), loaded() or a settle wait before reading. The @After hook closes the
 * earn tab and resets the SDK configuration, so switches set by one test do not reach the next.
 */
package com.hjq.demo.earn;

import static com.hjq.demo.earn.Earn.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.Service2Activity;
import com.hjq.umeng.PayResultEvent;
import com.yj.zbsdk.module.TaskHomeNewActivity;
import com.yj.zbsdk.module.aso.ASO_PermissionsTipsActivity;
import com.yj.zbsdk.module.cpl.CPL_TaskDetailsActivity;
import com.yj.zbsdk.module.zb.ZB_MessageActivity;
import com.yj.zbsdk.module.zb.ZB_RejectDetailsActivity;
import com.yj.zbsdk.module.zb.ZB_SearchActivity;
import com.yj.zbsdk.module.zb.fragment.Zb_SystemMessageFragment;
import com.yj.zbsdk.module.zb.fragment.Zb_SystemNoticeFragment;
import com.yj.zbsdk.utils.ACache;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.appeal.TaskCache;

import backend.ZbsdkRoutes;

@RunWith(AppRunner.class)
public class EarnJobsTest extends AppDriver {

    /**
     * Runs after each test. It undoes logIn's setOpenTask(…, 1) and any configure(…, true, …)
     * call, such as the one the ASO test makes.
     */
    @After
    public void closeEarnTab() {
        server.store.setOpenTask(AppConfig.getVersionName(), 0);
        ZbsdkRoutes.configure(server.store, "", false, false);
    }

    /** The earn hub's tabs: the task home, the short videos page, the SDK launches that keep the page, clock-in. */
    @Test
    public void earnHubSwitchesItsPages() {
        HomeActivity home = logIn(unique("hub"));
        Activity earn = openEarn(home);
        assertTrue(earn instanceof Service2Activity);
        ViewPager pager = earn.findViewById(R.id.vp_service);
        // The pager opens on page 0, the task home with its search entry.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(earn), shown(earn).contains("搜索任务"));
        click(earn, R.id.rl_service_video);
        settle(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(earn), shown(earn).contains("AD"));
        // These two launches leave the pager on page 1 and queue no activity, which peekNext
        // returning null confirms.
        click(earn, R.id.rl_service_xs);
        click(earn, R.id.rl_service_game);
        settle(300);
        assertEquals(1, pager.getCurrentItem());
        assertNull(peekNext());
        click(earn, R.id.rl_service_clock);
        settle(500);
        // Clock-in moves the pager straight to page 4.
        assertEquals(4, pager.getCurrentItem());
    }

    /** The task home lists the reward tasks; a kind button opens the hall whose tabs list their kinds; a row opens its details. */
    @Test
    public void taskHallListsAndOpensTasks() {
        String emp = ZbsdkRoutes.employer(server.store, "老张");
        String a = unique("关注公众号");
        String b = unique("下载注册");
        String cpa = unique("注册体验");
        // aId is kept so that the rank page's script bridge can open this task later.
        String aId = publish(emp, 1, a, "1.50", "type_name=关注");
        publish(emp, 1, b, "2.00", "type_name=注册");
        publish(emp, 3, cpa, "3.00", "type_name=试玩");
        // The three tab names map in order to the kinds {1}, {3} and {4}: reward, CPA and CPL.
        ZbsdkRoutes.home(server.store, new String[]{"悬赏", "试玩", "游戏"}, new int[][]{{1}, {3}, {4}}, "2", "1");
        Activity earn = openEarn(logIn(unique("hall")));
        String list = shown(earn);
        // The task home lists only kind 1 tasks, so the CPA task must not appear.
        assertTrue(list, list.contains(a) && list.contains(b) && list.contains("2.00") && !list.contains(cpa));
        // b, published after a, is listed before it.
        assertTrue(list, list.indexOf(b) < list.indexOf(a));
        tap(earn, "试玩任务");
        Activity hall = loaded();
        assertTrue(hall instanceof TaskHomeNewActivity);
        // The hall's second tab shows the second configured kind (3), so the CPA task appears and
        // the reward task a does not.
        click(hall, com.yj.zbsdk.R.id.ll_tab2);
        settle(800);
        assertTrue(shown(hall), shown(hall).contains(cpa) && !shown(hall).contains(a));
        click(hall, com.yj.zbsdk.R.id.iv_icon2);
        Activity rank = loaded();
        assertTrue(loadedUrl(rank), loadedUrl(rank).endsWith("zb/h5/rank"));
        // Reads the object the rank page's web view registered under the name "JsBridge".
        app.zb.web.JsBridge bridge = (app.zb.web.JsBridge) Shadows.shadowOf(first(rank.getWindow().getDecorView(), android.webkit.WebView.class))
                .getJavascriptInterface("JsBridge");
        assertEquals(uid(), bridge.getZBUserId());
        // The bridge call queues the SDK's task details screen. That screen, the rank page and the
        // hall are then closed to return to the earn screen.
        bridge.jumpZbTaskDetail(aId);
        assertEquals(com.yj.zbsdk.module.TaskDetailsActivity.class.getName(), peekNext());
        follow().finish();
        rank.finish();
        hall.finish();
        tap(earn, a);
        Activity details = loaded();
        assertTrue(shown(details), shown(details).contains(a) && shown(details).contains("报名任务"));
    }

    /** Searching again for a keyword of the history moves it to the front and keeps the other searches. */
    @Test
    public void searchAgainMovesItsKeywordToTheFront() {
        // Seeds the search history in ACache under the search screen's canonical class name, as a
        // JSON array string with the newest first.
        ACache.get(RuntimeEnvironment.getApplication()).put(ZB_SearchActivity.class.getCanonicalName(), "[\"红包\",\"关注\"]");
        Activity earn = openEarn(logIn(unique("again")));
        tap(earn, "搜索");
        Activity search = follow();
        typeFirst(search, "关注");
        tap(search, "搜索");
        // Searching "关注" again moves it ahead of "红包", and the history still holds both entries.
        assertEquals(java.util.Arrays.asList("关注", "红包"), texts(search.findViewById(com.yj.zbsdk.R.id.flowLayout)));
    }

    /** A tap on the rejection's resubmit button when its details came back with an error opens nothing and keeps the screen. */
    @Test
    public void rejectionButtonsWaitForTheirDetails() {
        openEarn(logIn(unique("wait")));
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(ZB_RejectDetailsActivity.USER_TASK_ID, "0");
        // Started through the SDK's activity stack manager with user task id "0", not from a list
        // row.
        com.yj.zbsdk.core.manager.ActivityStackManager.startActivity(ZB_RejectDetailsActivity.class, bundle);
        Activity reject = loaded();
        tap(reject, "重新提交");
        // No activity is queued and the rejection screen stays open.
        assertNull(peekNext());
        assertFalse(reject.isFinishing());
    }

    /**
     * Search, a reward task's steps and hand-in (empty content refused), browsing history, the rejection,
     * a chat with the employer, an appeal (empty reason refused) and, once it is won, the evaluation (none without a chosen word).
     */
    @Test
    public void rewardTaskHandInRejectionAndAppeal() {
        String emp = ZbsdkRoutes.employer(server.store, "老王");
        String title = unique("关注公众号");
        String other = unique("下载注册");
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("type_name", "关注");
        t.addProperty("price", "1.50");
        // One text step and one link step; the link step's button is refused before sign-up.
        t.add("steps", array(step("text", "搜索公众号并关注", ""), step("link", "打开活动页", "https://example.com/act")));
        ZbsdkRoutes.publish(server.store, emp, 1, t);
        // A second task with another title, used to check that the search filters by title.
        publish(emp, 1, other, "2.00");
        Activity earn = openEarn(logIn(unique("earn")));
        tap(earn, "搜索");
        Activity search = follow();
        // Searching with an empty field is refused with a toast.
        tap(search, "搜索");
        assertEquals("请输入搜索内容！", toastText());
        typeFirst(search, title);
        tap(search, "搜索");
        settle(500);
        assertTrue(shown(search), shown(search).contains(title) && !shown(search).contains(other));
        // tapRow climbs from the matching text to its nearest clickable parent, because the text
        // view itself has no click listener.
        tapRow(search.findViewById(com.yj.zbsdk.R.id.mRecyclerView), title);
        Activity details = loaded();
        tap(details, "打开链接");
        assertEquals("请先报名！", toastText());
        tap(details, "报名任务");
        settle(500);
        tap(details, "提交任务");
        Activity commit = follow();
        tap(commit, "提交");
        assertEquals("请填写提交内容", toastText());
        // mine is read again further on without a new fetch, so the later status checks rely on
        // these objects showing later changes.
        List<JsonObject> mine = ZbsdkRoutes.userTasks(server.store, uid());
        // An empty hand-in leaves the signed-up task at status 1; a successful one moves it to 2.
        assertEquals(1, mine.get(0).get("status").getAsInt());
        typeFirst(commit, "已关注，昵称小明");
        tap(commit, "提交");
        waitFor(() -> peekNext() != null);
        Activity ok = follow();
        assertTrue(shown(ok), shown(ok).contains("提交成功"));
        assertEquals(2, mine.get(0).get("status").getAsInt());
        assertTrue(mine.get(0).get("content").toString().contains("已关注，昵称小明"));

        // Rejects the hand-in with a reason. The open screens are then closed, so the earn
        // screen's history and task entries can be used.
        ZbsdkRoutes.review(server.store, mine.get(0).get("id").getAsLong(), false, "截图不清晰");
        ok.finish();
        details.finish();
        search.finish();
        click(earn, R.id.tv_task_hall_history);
        Activity history = follow();
        assertTrue(shown(history), shown(history).contains(title) && !shown(history).contains(other));
        assertEquals("关注", ((android.widget.TextView) history.findViewById(com.yj.zbsdk.R.id.item_type_name)).getText().toString());
        history.finish();
        settle(300);
        tap(earn, "我的任务");
        Activity orders = loaded();
        // Turns to page 3 of my tasks, where the rejected task is listed.
        page(orders, 3);
        ViewPager pager = first(orders.getWindow().getDecorView(), ViewPager.class);
        tapRow(pager.getChildAt(3), title);
        Activity d2 = loaded();
        tap(d2, "查看驳回详情");
        Activity reject = loaded();
        assertTrue(shown(reject), shown(reject).contains("截图不清晰"));
        // The employer's message is stored before the chat opens, so it appears when the chat
        // first loads.
        ZbsdkRoutes.say(server.store, emp, uid(), "请重新截图");
        tap(reject, "联系悬赏主");
        Activity chat = loaded();
        assertTrue(shown(chat), shown(chat).contains("请重新截图"));
        // The send button stays hidden until text has been typed.
        assertFalse(chat.findViewById(com.yj.zbsdk.R.id.tv_send).isShown());
        typeFirst(chat, "好的，已重新截图");
        click(chat, com.yj.zbsdk.R.id.tv_send);
        settle(500);
        assertTrue(shown(chat), shown(chat).contains("好的，已重新截图"));
        // Exactly one stored message carries the text, so a single send stores it once.
        assertEquals(1, server.store.table("zbMessages").find(m -> "好的，已重新截图".equals(m.get("message").getAsString())).size());
        chat.finish();
        tap(reject, "申诉");
        clickText(dialogView(), "发起申诉");
        Activity reason = follow();
        tap(reason, "提交申诉");
        assertEquals("请填写申诉理由", toastText());
        // An empty reason is refused, and no appeal is stored for this user task.
        assertTrue(server.store.table("zbAppeals").find(x -> x.get("userTaskId").getAsLong() == mine.get(0).get("id").getAsLong()).isEmpty());
        typeFirst(reason, "已按要求截图");
        tap(reason, "提交申诉");
        // The appeal is stored only after the confirmation dialog's button is tapped.
        clickText(dialogView(), "提交");
        settle(500);
        List<JsonObject> appeals = server.store.table("zbAppeals").find(x -> x.get("userTaskId").getAsLong() == mine.get(0).get("id").getAsLong());
        assertEquals(1, appeals.size());
        assertTrue(appeals.get(0).get("messages").toString().contains("已按要求截图"));

        // Deciding the appeal in the user's favour makes the evaluate action available once the
        // task details are opened again.
        ZbsdkRoutes.decideAppeal(server.store, appeals.get(0).get("id").getAsLong(), true);
        for (Activity open : new Activity[]{reason, reject, d2, orders}) {
            open.finish();
        }
        settle(300);
        tap(earn, title);
        Activity done = loaded();
        tap(done, "评价任务");
        Activity evaluate = follow();
        settle(300);
        tap(evaluate, "提交评价");
        // Submitting with no comment word chosen is refused with a toast.
        assertEquals("请选择评论语", toastText());
        tap(evaluate, "耐心解答");
        tap(evaluate, "提交评价");
        settle(500);
        List<JsonObject> evaluations = server.store.table("zbEvaluations").find(x -> x.get("taskId").equals(mine.get(0).get("taskId")));
        assertEquals(1, evaluations.size());
        assertEquals("耐心解答", evaluations.get(0).get("content").getAsString());
        // The test never picks stars, and 5 is the value that gets stored.
        assertEquals(5, evaluations.get(0).get("star").getAsInt());
    }

    /** A search by task number whose appeals fill two pages keeps to that task number on the second page. */
    @Test
    public void appealSearchKeepsItsTaskNumberOnTheNextPage() {
        Activity earn = openEarn(logIn(unique("appeals")));
        String emp = ZbsdkRoutes.employer(server.store, "老李");
        // The user's store id, needed to link the appeals seeded below.
        long me = ZbsdkRoutes.user(server.store, uid()).get("id").getAsLong();
        // One appeal against another task is seeded first; the search must never return it, even
        // on the second page.
        appeals(me, publish(emp, 1, unique("下载注册"), "2.00"), 1);
        String wanted = publish(emp, 1, unique("关注公众号"), "1.50");
        // Eleven appeals for the wanted task fill more than one page.
        appeals(me, wanted, 11);
        String taskNo = server.store.table("zbTasks").get(Long.parseLong(wanted)).get("task_no").getAsString();
        // The appeal list is opened by intent, not through the UI.
        earn.startActivity(new Intent(earn, com.yj.zbsdk.module.zb.ZB_AppealActivity.class));
        Activity list = loaded();
        typeFirst(list, taskNo);
        tap(list, "查询");
        settle(500);
        loadMore(list);
        List<com.yj.zbsdk.data.zb_appeal.Zb_AppealData> shown = ((com.yj.zbsdk.adapter.ZB_AppealAdapter) first(list.getWindow().getDecorView(),
                androidx.recyclerview.widget.RecyclerView.class).getAdapter()).getDatas();
        // All eleven rows arrive across two pages, and each carries the searched task number.
        assertEquals(11, shown.size());
        for (com.yj.zbsdk.data.zb_appeal.Zb_AppealData a : shown) {
            assertEquals(taskNo, a.task_no);
        }
    }

    /** A task's evaluations fill two pages; scrolling to the end of the first shows the rest. */
    @Test
    public void moreEvaluationsLoadTheSecondPage() {
        String emp = ZbsdkRoutes.employer(server.store, "老周");
        String title = unique("关注公众号");
        String id = publish(emp, 1, title, "1.50");
        // Eleven evaluations are inserted directly into the table, all by the employer, for this
        // task's id.
        for (int i = 0; i < 11; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("taskId", Long.parseLong(id));
            e.add("userId", ZbsdkRoutes.user(server.store, emp).get("id"));
            e.addProperty("content", "好评" + i);
            e.addProperty("star", 5);
            e.addProperty("created_at", "2024-05-01 10:00:00");
            server.store.table("zbEvaluations").insert(e);
        }
        ZbsdkRoutes.home(server.store, new String[]{"悬赏"}, new int[][]{{1}}, "2", "0");
        Activity earn = openEarn(logIn(unique("evals")));
        tap(earn, title);
        tap(loaded(), "查看更多评价");
        Activity more = loaded();
        androidx.recyclerview.widget.RecyclerView list = first(more.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // The first page holds 10; scrolling to its end loads the eleventh.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(more);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /**
     * Eleven follows and eleven fans fill two pages; a refresh and a load-more that fail (no network) keep the first
     * page, and scrolling to its end again adds the second to each list.
     */
    @Test
    public void followsAndFansLoadTheSecondPage() {
        Activity earn = openEarn(logIn(unique("pages")));
        // Each of eleven new employers is followed by the user and follows the user back, so both
        // lists have eleven entries.
        for (int i = 0; i < 11; i++) {
            String e = ZbsdkRoutes.employer(server.store, unique("丙"));
            ZbsdkRoutes.follow(server.store, uid(), e);
            ZbsdkRoutes.follow(server.store, e, uid());
        }
        for (int id : new int[]{R.id.tv_task_hall_attention, R.id.tv_task_hall_fans}) {
            click(earn, id);
            Activity screen = loaded();
            androidx.recyclerview.widget.RecyclerView list = first(screen.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
            // Polled until the first page of 10 has arrived.
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
            String api = System.getProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING);
            // Points the SDK's base address at an unreachable local port, so the refresh and the
            // load-more both fail. The finally block restores the real address.
            System.setProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING, "http://127.0.0.1:1/");
            try {
                ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(com.yj.zbsdk.R.id.mRefreshLayout)).autoRefresh();
                settle(500);
                loadMore(screen);
            } finally {
                System.setProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING, api);
            }
            // The failed calls leave the first page of 10 in place.
            assertEquals(10, list.getAdapter().getItemCount());
            // Scrolls back to the top first, so the next scroll reaches the list's end again and
            // asks for the second page.
            list.scrollBy(0, -100_000);
            loadMore(screen);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 11));
            screen.finish();
        }
    }

    /** A picture picked in the chat that cannot be read is not sent, and the chat stays open. */
    @Test
    public void chatIgnoresAPictureThatCannotBeRead() {
        Activity earn = openEarn(logIn(unique("chatpic")));
        String emp = ZbsdkRoutes.employer(server.store, "老赵");
        earn.startActivity(new Intent(earn, com.yj.zbsdk.module.zb.ZB_ChatOtherActivity.class).putExtra("employer_id", emp));
        Activity chat = loaded();
        click(chat, com.yj.zbsdk.R.id.iv_camera);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        // Registers the picked picture's content URI with a stream whose first read throws
        // IOException.
        Shadows.shadowOf(chat.getContentResolver()).registerInputStream(picked, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("not downloaded");
            }
        });
        // Answers the chat's pending picker request with RESULT_OK and that URI.
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        settle(500);
        assertFalse(chat.isFinishing());
        long me = ZbsdkRoutes.user(server.store, uid()).get("id").getAsLong();
        // The store holds no message from the user, so the unreadable picture was not sent.
        assertTrue(server.store.table("zbMessages").find(m -> m.get("from").getAsLong() == me).isEmpty());
    }

    /** Appeals of a user against a task (through one rejected hand-in), as the stand-in keeps them. */
    private static void appeals(long userId, String taskId, int count) {
        // Inserts one user task (kind 1, status 7) and then count appeals pointing at it. ut's id
        // is read after the insert, so the store must set it on the inserted object.
        JsonObject ut = new JsonObject();
        ut.addProperty("userId", userId);
        ut.addProperty("taskId", Long.parseLong(taskId));
        ut.addProperty("kind", 1);
        ut.addProperty("status", 7);
        server.store.table("zbUserTasks").insert(ut);
        for (int i = 0; i < count; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.add("userTaskId", ut.get("id"));
            a.addProperty("state", "lost");
            a.addProperty("created_at", "2024-05-01 10:00:00");
            a.add("messages", new com.google.gson.JsonArray());
            server.store.table("zbAppeals").insert(a);
        }
    }

    /** Scrolls the screen's list to its end, which asks for the next page. */
    private static void loadMore(Activity screen) {
        // A 100,000-pixel scroll goes past the end of any page loaded here.
        first(screen.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).scrollBy(0, 100_000);
        settle(500);
    }

    /** With 30 tasks in the browsing history, viewing one more keeps it and drops the oldest. */
    @Test
    public void browsingHistoryKeepsTheNewestOfThirty() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        JSONArray seen = new JSONArray();
        for (int i = 0; i < 30; i++) {
            // Thirty entries: ids 900000 to 900029, titles numbered 0 to 29, oldest first.
            seen.put(new JSONObject().put("id", String.valueOf(900000 + i)).put("title", "看过的任务" + i));
        }
        cache.put(TaskCache.MYHISTORY, seen);
        String title = unique("关注公众号");
        publish(ZbsdkRoutes.employer(server.store, "老孙"), 1, title, "1.50");
        ZbsdkRoutes.home(server.store, new String[]{"悬赏"}, new int[][]{{1}}, "2", "0");
        Activity earn = openEarn(logIn(unique("seen")));
        tap(earn, title);
        loaded().finish();
        JSONArray history = cache.getAsJSONArray(TaskCache.MYHISTORY);
        assertEquals(30, history.length());
        // Viewing one more task keeps the length at 30. Entry 0 is dropped, so entry 1 becomes
        // first, and the new task is appended at index 29.
        assertEquals("看过的任务1", history.getJSONObject(0).getString("title"));
        assertEquals(title, history.getJSONObject(29).getString("title"));
    }

    /** ASO tasks: a device with a risky app is refused them; the list, sign-up, a hand-in without usage access leads to the permission tips, with it the task is handed in. */
    @Test
    public void asoTaskSignUpAndHandIn() {
        String emp = ZbsdkRoutes.employer(server.store, "老李");
        String aso = unique("搜索下载");
        String aso2 = unique("搜索安装");
        publish(emp, 2, aso, "2.00", "app_name=记账宝", "market_name=应用宝", "keyword=记账");
        publish(emp, 2, aso2, "1.00", "app_name=天气通", "market_name=应用宝", "keyword=天气");
        ZbsdkRoutes.home(server.store, new String[]{"悬赏"}, new int[][]{{1}}, "2", "0");
        // This configuration is set before the device is flagged below. Together they make the ASO
        // icon show a dialog naming the flagged app and open nothing.
        ZbsdkRoutes.configure(server.store, "", true, false);
        Activity earn = openEarn(logIn(unique("aso")));
        ZbsdkRoutes.flagDevice(server.store, ZbsdkRoutes.user(server.store, uid()).get("deviceId").getAsString(), "改机助手");
        tap(earn, "悬赏任务");
        Activity hall = loaded();
        click(hall, com.yj.zbsdk.R.id.iv_icon1);
        settle(500);
        assertEquals("存在风险软件：改机助手；请卸载", ((android.widget.TextView) dialogWith(com.yj.zbsdk.R.id.tv_risk_software)).getText().toString());
        assertNull(peekNext());
        hall.finish();
        // Resets the configuration so the ASO list opens normally for the rest of the test.
        ZbsdkRoutes.configure(server.store, "", false, false);
        tap(earn, "搜索任务");
        Activity list = follow();
        tap(list, "刷新");
        settle(800);
        assertTrue(shown(list), shown(list).contains(aso) && shown(list).contains(aso2));
        tap(list, aso);
        Activity details = loaded();
        assertTrue(shown(details), shown(details).contains("搜索关键词：记账"));
        tap(details, "报名任务");
        settle(500);
        List<JsonObject> mine = ZbsdkRoutes.userTasks(server.store, uid());
        // Sign-up creates the user task at status 1.
        assertEquals(1, mine.get(0).get("status").getAsInt());
        Context app = RuntimeEnvironment.getApplication();
        // With usage access ignored, hand-in opens the permission tips screen instead and leaves
        // the status at 1.
        usageAccess(app, AppOpsManager.MODE_IGNORED);
        tap(details, "提交任务");
        assertEquals(ASO_PermissionsTipsActivity.class.getName(), peekNext());
        follow().finish();
        assertEquals(1, mine.get(0).get("status").getAsInt());
        usageAccess(app, AppOpsManager.MODE_ALLOWED);
        tap(details, "提交任务");
        // With usage access allowed, the hand-in dialog's button submits, and the status becomes
        // 2.
        dialogWith(com.yj.zbsdk.R.id.btnSumit).performClick();
        settle(500);
        assertEquals(2, mine.get(0).get("status").getAsInt());
    }

    private static void usageAccess(Context app, int mode) {
        // Sets the usage-stats operation's mode for this app's uid and package on the shadow
        // AppOpsManager.
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** A CPL game task (its stages, sign-up after the notes) and a CPA task's details from the hall's tabs. */
    @Test
    public void cplAndCpaTaskDetails() {
        String emp = ZbsdkRoutes.employer(server.store, "老赵");
        String cpl = unique("玩消消乐");
        String cpa = unique("注册体验");
        JsonObject g = new JsonObject();
        g.addProperty("title", cpl);
        g.addProperty("price", "8.00");
        g.addProperty("pack_name", "com.game.xxl");
        // The download link is built under the API base address, not as an external URL.
        g.addProperty("download_link", System.getProperty("cashbook.api.url") + "zb/none.apk");
        JsonObject s1 = new JsonObject(); s1.addProperty("name", "注册"); s1.addProperty("desc", "注册账号");
        JsonObject s2 = new JsonObject(); s2.addProperty("name", "升级"); s2.addProperty("desc", "升到10级");
        JsonObject s3 = new JsonObject(); s3.addProperty("name", "排行"); s3.addProperty("desc", "进入排行榜");
        g.add("stages", array(s1, s2, s3));
        ZbsdkRoutes.publish(server.store, emp, 4, g);
        publish(emp, 3, cpa, "3.00", "type_name=试玩", "app_name=体验宝");
        ZbsdkRoutes.home(server.store, new String[]{"悬赏", "试玩", "游戏"}, new int[][]{{1}, {3}, {4}}, "2", "1");
        Activity earn = openEarn(logIn(unique("cpl")));
        tap(earn, "游戏任务");
        Activity hall = loaded();
        // The hall's third tab shows the third configured kind (4), where the CPL game is listed.
        click(hall, com.yj.zbsdk.R.id.ll_tab3);
        settle(800);
        tap(hall, cpl);
        Activity details = loaded();
        assertTrue(details instanceof CPL_TaskDetailsActivity);
        String text = shown(details);
        assertTrue(text, text.contains(cpl) && text.contains("升级") && text.contains("排行") && text.contains("开始任务"));
        click(details, com.yj.zbsdk.R.id.btnApply);
        // The apply button shows the notes dialog first; only its confirm signs up, giving exactly
        // one user task at status 1.
        dialogWith(com.yj.zbsdk.R.id.tv_confirm).performClick();
        settle(800);
        List<JsonObject> mine = ZbsdkRoutes.userTasks(server.store, uid());
        assertEquals(1, mine.size());
        assertEquals(1, mine.get(0).get("status").getAsInt());
        details.finish();
        // The second tab holds kind 3, so the CPA task's details can be opened from it.
        click(hall, com.yj.zbsdk.R.id.ll_tab2);
        settle(800);
        tap(hall, cpa);
        Activity cpaDetails = loaded();
        assertTrue(shown(cpaDetails), shown(cpaDetails).contains(cpa) && shown(cpaDetails).contains("报名任务"));
    }

    /** A hall whose operator set no tabs opens with no tab shown. */
    @Test
    public void taskHallWithoutTabsOpens() {
        // No tab names and no kinds are configured.
        ZbsdkRoutes.home(server.store, new String[0], new int[0][], "0", "0");
        Activity earn = openEarn(logIn(unique("notabs")));
        tap(earn, "试玩任务");
        Activity hall = loaded();
        assertTrue(hall instanceof TaskHomeNewActivity);
        // The first tab is INVISIBLE, not GONE.
        assertEquals(android.view.View.INVISIBLE, hall.findViewById(com.yj.zbsdk.R.id.ll_tab1).getVisibility());
    }

    /** A refresh of the ASO list that fails (no network) keeps the list, and the next load-more adds no row twice. */
    @Test
    public void asoListLoadsOnAfterAFailedRefresh() {
        String emp = ZbsdkRoutes.employer(server.store, "老钱");
        // Twenty-five ASO tasks: the first page holds 20, and the rest come with load-more.
        for (int i = 0; i < 25; i++) {
            publish(emp, 2, unique("搜索下载"), "1.00");
        }
        Activity earn = openEarn(logIn(unique("asopages")));
        tap(earn, "搜索任务");
        com.yj.zbsdk.module.aso.AsoTaskNewActivity list = loaded();
        // rows is the adapter's own data list, read again after each step without a new fetch.
        List<Object> rows = list.getMAdapter().getDatas();
        scrollToEnd(list);
        assertEquals(20, rows.size());
        String api = System.getProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING);
        System.setProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING, "http://127.0.0.1:1/");
        try {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(com.yj.zbsdk.R.id.refresh)).autoRefresh();
            settle(800);
        } finally {
            System.setProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING, api);
        }
        // The failed refresh leaves the 20 loaded rows in place.
        assertEquals(20, rows.size());
        scrollToEnd(list);
        assertTrue(rows.size() > 20);
        // Every loaded id is distinct, so load-more after the failed refresh added no row twice.
        assertEquals(rows.size(), rows.stream().map(r -> ((com.yj.zbsdk.data.aso_home.AsoTaskInfoData) r).id).distinct().count());
    }

    /** Scrolls the screen's list to its end, which loads the next page. */
    private static void scrollToEnd(Activity activity) {
        first(activity.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).scrollBy(0, 100_000);
        settle(800);
    }

    /** The VIP screen shows the plan; the trial's share goes to the app's share, which fails here; buying goes to the app's
     * WeChat pay and makes an unpaid order and no VIP; once paid (the test's call) and WeChat says so, the screen refreshes to the
     * expiry, and a system message tells of it. */
    @Test
    public void vipPlanOrderStaysUnpaid() {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "7");
        plan.addProperty("name", "月卡");
        plan.addProperty("explain", "赏金更高");
        plan.addProperty("tag", "推荐");
        plan.addProperty("price", "30");
        plan.addProperty("real_price", "19.9");
        plan.addProperty("profit_improve", "20%");
        ZbsdkRoutes.vipPlan(server.store, plan);
        Activity earn = openEarn(logIn(unique("vip")));
        click(earn, R.id.tv_task_hall_vip);
        Activity vip = loaded();
        // The original price line shows the plan's price of 30.
        assertTrue(shown(vip), shown(vip).contains("月卡") && shown(vip).contains("原价：30元/月"));
        click(vip, com.yj.zbsdk.R.id.btnShareVip);
        clickText(dialogView(), "微信");
        // Sharing fails in this environment, and the trial expiry stays at 0.
        assertEquals("分享失败", toastText());
        assertEquals(0L, ZbsdkRoutes.user(server.store, uid()).get("trialUntil").getAsLong());
        click(vip, com.yj.zbsdk.R.id.btnVipPay);
        dialogView().findViewById(com.yj.zbsdk.R.id.btnWechatPay).performClick();
        // Paying fails with a toast, leaving one unpaid order and a VIP expiry of 0.
        assertTrue(waitFor(() -> "支付失败".equals(toastText())));
        JsonObject user = ZbsdkRoutes.user(server.store, uid());
        List<JsonObject> orders = server.store.table("zbVipOrders").find(o -> o.get("userId").getAsLong() == user.get("id").getAsLong());
        assertEquals(1, orders.size());
        assertFalse(orders.get(0).get("paid").getAsBoolean());
        assertEquals(0L, user.get("vipUntil").getAsLong());
        ZbsdkRoutes.markPaid(server.store, orders.get(0).get("order_no").getAsString());
        // markPaid records the payment, and the posted PayResultEvent(true) is what makes the VIP
        // screen refresh.
        EventBus.getDefault().post(new PayResultEvent(true));
        // vipUntil is read from the user object fetched before markPaid, so this relies on the
        // store updating that same object; the value is then formatted as yyyy-MM-dd.
        String until = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(user.get("vipUntil").getAsLong()));
        assertTrue(shown(vip), waitFor(() -> shown(vip).contains(until)));
        vip.finish();
        click(earn, R.id.tv_task_hall_message);
        Activity messages = loaded();
        assertTrue(shown(messages), shown(messages).contains("会员开通成功"));
    }

    /** Follows and fans lists, the platform's notices, feedback with its counter. */
    @Test
    public void followsFansNoticesAndFeedback() {
        Activity earn = openEarn(logIn(unique("social")));
        String e1 = ZbsdkRoutes.employer(server.store, unique("甲"));
        String e2 = ZbsdkRoutes.employer(server.store, unique("乙"));
        ZbsdkRoutes.follow(server.store, uid(), e1);
        ZbsdkRoutes.follow(server.store, uid(), e2);
        // Only e2 follows the user back, so the fans list shows e2 and not e1.
        ZbsdkRoutes.follow(server.store, e2, uid());
        String n1 = unique("平台公告");
        String n2 = unique("维护通知");
        ZbsdkRoutes.notice(server.store, n1, "新任务上线");
        ZbsdkRoutes.notice(server.store, n2, "今晚维护");
        click(earn, R.id.tv_task_hall_attention);
        Activity att = loaded();
        assertTrue(shown(att), shown(att).contains("ID：" + e1) && shown(att).contains("ID：" + e2));
        att.finish();
        click(earn, R.id.tv_task_hall_fans);
        Activity fans = loaded();
        // The closing bracket is part of the checked text, so only a complete entry for e1 fails
        // the check.
        assertTrue(shown(fans), shown(fans).contains("ID：" + e2) && !shown(fans).contains("ID：" + e1 + "）"));
        fans.finish();
        click(earn, R.id.tv_task_hall_message);
        Activity msg = loaded();
        // Page 1 of the messages screen holds the notices.
        page(msg, 1);
        assertTrue(shown(msg), shown(msg).contains(n1) && shown(msg).contains(n2));
        msg.finish();
        click(earn, R.id.tv_task_hall_feedback);
        Activity fb = follow();
        typeFirst(fb, "列表加载慢");
        // The counter shows the typed length over 100; the five typed characters give 5/100.
        assertTrue(shown(fb), shown(fb).contains("5/100"));
        tap(fb, "提交");
        assertTrue(texts(dialogView()).contains("提交成功"));
    }

    /** Leaving the messages before the messages and the notices arrive closes the screen without a crash. */
    @Test
    public void leavingMessagesBeforeTheyArrive() {
        Activity earn = openEarn(logIn(unique("leave")));
        click(earn, R.id.tv_task_hall_message);
        // The intent is taken rather than followed, so the test can build the activity itself
        // inside the lock.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the stand-in answers nothing while the test holds its store: both requests run until the user has left
        synchronized (server.store) {
            // setup() creates, starts and resumes the screen. Both pages must be resumed before it
            // is paused, stopped and destroyed, still inside the lock.
            ActivityController<ZB_MessageActivity> messages = Robolectric.buildActivity(ZB_MessageActivity.class, open).setup();
            assertTrue(waitFor(() -> resumed(messages.get(), Zb_SystemMessageFragment.class)));
            first(messages.get().getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
            assertTrue(waitFor(() -> resumed(messages.get(), Zb_SystemNoticeFragment.class)));
            messages.pause().stop().destroy();
        }
        // After the lock is released, the pending answers arrive for a destroyed screen; the test
        // passes if nothing throws.
        settle(500);
    }

    /**
     * True when any fragment held by the screen is of that page's class and is resumed.
     */
    private static boolean resumed(FragmentActivity screen, Class<?> page) {
        return screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.isResumed());
    }

    /** A QR step whose picture can't be had: recognising it says it failed and closes the waiting box. */
    @Test
    public void qrStepWithoutItsPictureFailsRecognition() {
        String title = unique("扫码关注");
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("price", "1.00");
        // A single QR-code step whose content is an upload path.
        t.add("steps", array(step("qrcode", "扫码关注公众号", "uploads/0.jpg")));
        ZbsdkRoutes.publish(server.store, ZbsdkRoutes.employer(server.store, "老周"), 1, t);
        ZbsdkRoutes.home(server.store, new String[]{"悬赏"}, new int[][]{{1}}, "2", "0");
        Activity earn = openEarn(logIn(unique("qr")));
        tap(earn, title);
        Activity details = loaded();
        tap(details, "报名任务");
        settle(500);
        tap(details, "识别二维码");
        assertTrue(waitFor(() -> "识别失败，请点击保存二维码。".equals(ShadowToast.getTextOfLatestToast())));
        // Once recognition fails, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The partners' task pages (MZQ simple tasks, IBX) and the novel channel open from the task home. */
    @Test
    public void partnerPagesAndNovelChannel() {
        String api = System.getProperty("cashbook.api.url");
        Activity earn = openEarn(logIn(unique("web")));
        click(earn, R.id.tv_task_hall_simple);
        Activity simple = loaded();
        // The simple-task page loads the API base address plus "jtrw/task/do?app=" and this app's
        // package name.
        assertEquals(api + "jtrw/task/do?app=" + simple.getPackageName(), loadedUrl(simple));
        simple.finish();
        click(earn, R.id.tv_task_hall_ibx);
        Activity ibx = loaded();
        assertTrue(loadedUrl(ibx), loadedUrl(ibx).startsWith(api));
        ibx.finish();
        click(earn, R.id.tv_task_hall_novel);
        settle(300);
        // The novel entry starts an ACTION_VIEW intent whose data contains the offline-channel
        // page's path.
        Intent novel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, novel.getAction());
        assertTrue(novel.getDataString(), novel.getDataString().contains("novel_sdk/offline-channel.html"));
    }
}
