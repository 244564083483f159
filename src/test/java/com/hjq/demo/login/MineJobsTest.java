/*
 * Drives the "mine" screens against the test backend: help centre feedback with photos and the
 * reply, the message centre's read markers, the member-only bill export by mail, and bill import
 * from a CSV file. Each test sets up server rows through LoginRoutes or server.store, works the UI
 * through the AppDriver helpers, then checks the server's tables and CashbookUserCache. Photo
 * picking goes through Gallery, which must be installed before the picker is opened. File picking
 * goes through pickFile, which answers the app's GET_CONTENT request with a temporary file.
 */
package com.hjq.demo.login;

import static com.hjq.demo.login.Steps.fromMine;
import static com.hjq.demo.login.Steps.rowWith;
import static com.hjq.demo.login.Steps.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.MessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.LoginRoutes;

/** Help centre and feedback, the message centre, bill export. */
@RunWith(AppRunner.class)
public class MineJobsTest extends AppDriver {

    /**
     * Makes an account with the fixed password "pass1234" and logs in with it, ending on the home
     * screen.
     */
    static HomeActivity loggedIn(String account) {
        createAccount(account, "pass1234");
        return loginToHome(account, "pass1234");
    }

    /**
     * Id of the logged-in user from the cache, used to find this user's rows in the server tables.
     */
    static long userId() {
        return CashbookUserCache.getInstance().getUser().getId();
    }

    /**
     * Reads a TextView's text; a view of another type throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsFeedbackWithPhotosFromTheHelpCentreAndReadsTheReply() throws Exception {
        // Three pictures are listed so that picking two leaves one unpicked.
        Gallery.install("crash1.png", "crash2.png", "other.png");
        HomeActivity home = loggedIn(unique("kate"));
        Activity help = fromMine(home, R.id.ll_mine_setting_feedback);
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_wv_feedback).getVisibility());
        click(help, R.id.ll_wv_feedback);
        Activity feedback = follow();
        click(feedback, R.id.tv_confirm);
        assertEquals("请输入反馈内容", toastText());
        // Sets the first feedback's type, stored as "fb_wrong" on the server, as the later assert
        // checks.
        click(feedback, R.id.tv_feedback_status_error);
        type(feedback, R.id.et_feedback_input, "记账后首页金额没有刷新");
        androidx.recyclerview.widget.RecyclerView photos = feedback.findViewById(R.id.rv_feedback);
        // Tapping the image in the list's first row opens the dialog whose "选择图片" entry starts the
        // photo picker.
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        settle(300);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片");
        Gallery.pick(feedback, 2);
        assertEquals(3, photos.getAdapter().getItemCount());
        click(feedback, R.id.tv_confirm);
        assertEquals("反馈成功", toastText());
        assertTrue(feedback.isFinishing());

        click(help, R.id.ll_wv_feedback);
        feedback = follow();
        click(feedback, R.id.tv_feedback_status_suggest);
        type(feedback, R.id.et_feedback_input, "希望增加深色模式");
        click(feedback, R.id.tv_confirm);
        assertEquals("反馈成功", toastText());
        // This relies on find returning rows in insertion order: index 0 is the first, error-type
        // feedback and index 1 the suggestion.
        List<JsonObject> sent = server.store.table("feedback").find(f -> f.get("userId").getAsLong() == userId());
        assertEquals(2, sent.size());
        assertEquals("fb_wrong", sent.get(0).get("type").getAsString());
        // The image URLs are stored as one comma-joined string, so two uploads split into 2 parts.
        assertEquals(2, sent.get(0).get("imgUrl").getAsString().split(",").length);
        // Feedback sent without photos may store imgUrl as JSON null or as an empty string; both
        // are accepted.
        assertTrue(sent.get(1).get("imgUrl").isJsonNull() || sent.get(1).get("imgUrl").getAsString().isEmpty());
        // Writes the platform's reply on the server; the detail page shows it later.
        LoginRoutes.replyFeedback(server.store, sent.get(0).get("id").getAsLong(), "已修复，请更新到最新版本");

        click(help, R.id.ll_wv_feedback);
        feedback = follow();
        ((TitleBar) feedback.findViewById(R.id.title_bar)).getRightView().performClick();
        Activity list = follow();
        settle(500);
        View rows = list.findViewById(R.id.rv_feedback);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().getItemCount());
        // Newest first: the suggestion, sent second, must appear above the first feedback.
        assertTrue(texts(rows).indexOf("希望增加深色模式") < texts(rows).indexOf("记账后首页金额没有刷新"));
        View row = rowWith(rows, "记账后首页金额没有刷新");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow();
        assertEquals("记账后首页金额没有刷新", text(detail, R.id.tv_feedback_detail_content));
        assertEquals("已修复，请更新到最新版本", text(detail, R.id.tv_feedback_detail_platform_content));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_feedback_image)).getAdapter().getItemCount());
    }

    @Test
    public void messageCentreListsPrivateAndSystemMessagesAndMarksThemRead() {
        String account = unique("leo");
        // A null phone is passed; the returned row's id is needed to address the private messages.
        long id = LoginRoutes.createAccount(server.store, account, "pass1234", null).get("id").getAsLong();
        String system = unique("版本更新公告");
        // A message for user id 0 appears in the default tab for this user, as a system message.
        LoginRoutes.sendMessage(server.store, 0, system, "新版本支持账单导出");
        LoginRoutes.sendMessage(server.store, id, "会员即将到期", "您的会员将在3天后到期");
        LoginRoutes.sendMessage(server.store, id, "提现已到账", "您的提现已到账");
        HomeActivity home = loginToHome(account, "pass1234");
        click(home, R.id.rl_main_bottom_mine);
        // Unread messages make the badge on the mine page visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_mine_message_unread).getVisibility());

        click(home, R.id.iv_mine_message);
        Activity centre = follow();
        settle(500);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_message_center_private_point).getVisibility());
        ViewPager pager = centre.findViewById(R.id.vp_message_center);
        View row = rowWith(pager, system);
        assertNotNull(row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle(500);
        Activity detail = follow();
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("新版本支持账单导出", text(detail, R.id.tv_message_detail_content));

        // Switches the pager to the private-message tab.
        click(centre, R.id.ll_message_center_private);
        settle(500);
        List<String> shown = texts(pager);
        // Newest first: the message sent last appears above the earlier one.
        assertTrue(shown.indexOf("提现已到账") < shown.indexOf("会员即将到期"));
        row = rowWith(pager, "会员即将到期");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle(500);
        follow();
        // Two read rows: the system message opened earlier and this private one.
        assertEquals(2, server.store.table("messageReads").find(r -> r.get("userId").getAsLong() == id).size());
        // The private dot stays because one private message is still unread.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_message_center_private_point).getVisibility());
        row = rowWith(pager, "提现已到账");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle(500);
        // The dot is gone once the last private message has been read.
        assertEquals(View.GONE, centre.findViewById(R.id.tv_message_center_private_point).getVisibility());
    }

    @Test
    public void exportsTheBooksBillsByMailForMembersOnly() {
        HomeActivity home = loggedIn(unique("mia"));
        long bookId = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        long now = System.currentTimeMillis();
        // Records dated now, one second earlier, and 90 days earlier; 90L keeps the sum in long,
        // since 90 × 86400000 = 7,776,000,000 is past the int maximum of 2,147,483,647.
        for (Object[] r : new Object[][]{{now, "35.50", "午饭"}, {now - 1000, "12.00", "地铁"}, {now - 90L * 86400000, "99.00", "上季度"}}) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", userId());
            rec.addProperty("cashbookId", bookId);
            rec.addProperty("eventDate", (long) r[0]);
            rec.addProperty("categoryTypeName", "支出");
            rec.addProperty("amount", (String) r[1]);
            rec.addProperty("remark", (String) r[2]);
            // Rows go straight into the server's records table, so the export reads them without
            // any UI entry.
            server.store.table(backend.RecordRoutes.CASH).insert(rec);
        }
        Activity common = fromMine(home, R.id.ll_mine_setting_common);
        click(common, R.id.sb_common_bill_export);
        Activity export = follow();
        assertEquals(CashbookUserCache.getInstance().getCurrentCashbook().getName(), text(export, R.id.tv_name));
        click(export, R.id.tv_confirm);
        assertEquals("邮箱不能为空", toastText());
        // An address without a dot in its domain part is rejected.
        type(export, R.id.et_email, "mia@example");
        click(export, R.id.tv_confirm);
        assertEquals("请输入正确的邮箱", toastText());
        type(export, R.id.et_email, "mia@example.com");
        click(export, R.id.tv_confirm);
        // Without membership the confirm shows the VIP dialog, which has a close button, and no
        // mail row is written.
        android.app.Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue("a member's feature: the VIP dialog", vip.isShowing() && vip.findViewById(R.id.iv_close) != null);
        assertTrue(server.store.table("mails").find(m -> m.get("userId").getAsLong() == userId()).isEmpty());

        // Makes the user a member by editing the server's user row directly.
        server.store.table("users").get(userId()).addProperty("vipStatus", 1);
        vip.dismiss();
        click(export, R.id.iv_check);
        click(export, R.id.tv_confirm);
        settle(800);
        assertEquals("导出成功", toastText());
        assertTrue(export.isFinishing());
        List<JsonObject> mails = server.store.table("mails").find(m -> m.get("userId").getAsLong() == userId());
        assertEquals(1, mails.size());
        assertEquals("mia@example.com", mails.get(0).get("to").getAsString());
        String sheet = mails.get(0).get("attachment").getAsString();
        assertTrue(sheet.contains("35.50") && sheet.contains("地铁"));
        // The 90-day-old record is left out of the attachment, while the two records from now are
        // included.
        assertFalse(sheet.contains("上季度"));
        // The address used for the export is kept in the cache.
        assertEquals("mia@example.com", CashbookUserCache.getInstance().getEmail());
    }

    @Test
    public void importsBillsFromAFileInTheExportsLayout() throws Exception {
        HomeActivity home = loggedIn(unique("nina"));
        long bookId = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        Activity common = fromMine(home, R.id.ll_mine_setting_common);
        click(common, R.id.sb_common_bill_import);
        Activity bills = follow();
        assertEquals(CashbookUserCache.getInstance().getCurrentCashbook().getName(), text(bills, R.id.tv_bill_import_name));
        // A semicolon-separated file with other headers is rejected and the page stays open.
        pickFile(bills, "date;amount\n2024-05-01;3\n");
        assertEquals("文件格式不正确", toastText());
        assertFalse(bills.isFinishing());
        // A comma-separated file with the export's headers is accepted; each line after the header
        // is one record.
        pickFile(bills, "日期,类型,分类,金额,备注\n2024-05-01 12:30,支出,餐饮,28.80,午饭\n2024-05-02 09:00,收入,工资,8000,五月工资\n");
        assertEquals("导入成功", toastText());
        assertTrue(bills.isFinishing());
        // The has("cashbookId") check skips rows without that field before calling getAsLong on
        // it.
        List<JsonObject> added = server.store.table(backend.RecordRoutes.CASH).find(r -> r.has("cashbookId")
                && r.get("cashbookId").getAsLong() == bookId && r.get("userId").getAsLong() == userId());
        assertEquals(2, added.size());
        assertEquals("28.80", added.get(0).get("amount").getAsString());
        // The "收入" row is stored with categoryType "income".
        assertEquals("income", added.get(1).get("categoryType").getAsString());
    }

    /** Taps the import button and answers the file picker with a file holding this text. */
    static void pickFile(Activity bills, String content) throws Exception {
        // Writes the text as UTF-8 so the Chinese headers and names read back unchanged.
        java.io.File file = java.io.File.createTempFile("bills", ".csv");
        java.nio.file.Files.write(file.toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        click(bills, R.id.btn_bill_import);
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(bills).getNextStartedActivity();
        // The import button must start a GET_CONTENT picker; that intent is then answered with
        // RESULT_OK and the file's URI.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.getAction());
        org.robolectric.Shadows.shadowOf(bills).receiveResult(picker, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        settle(500);
    }
}
