/*
 * Tests that drive the app's screens as a logged-in user and check the results in two places: the
 * server's store and the local copy or the rows the bill list shows. Each test runs with
 * RecordsDriver's per-test WorkManager and lock wait. Each test first records entries through
 * RecordSteps, then usually opens the bill list from the home screen's more-detail link and works
 * from there. onServer and find read the server's table filtered to the current user's live rows.
 * stored reads every record the local DAO holds.
 */
package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.RecordRoutes;

/** Recording as a logged-in user: records go to the server first, then to the local copy; guests' records sync up. */
@RunWith(AppRunner.class)
public class ServerRecordsTest extends RecordsDriver {

    /**
     * Loads every local record, with no filter by user, book or sync state; the guest test polls
     * its size and each record's sync flag and id.
     */
    private static List<MainNormalSectionItem> stored() {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
    }

    /** The server's live records of the logged-in user in a table. */
    private static List<JsonObject> onServer(String table) {
        long user = CashbookUserCache.getInstance().getUser().getId();
        return server.store.table(table).find(x -> x.get("userId").getAsLong() == user && x.get("state").getAsInt() == 1);
    }

    /**
     * Records kept as a guest are uploaded when the user logs in (the sync worker), filed in the user's
     * book on the server, and come back down as synced records.
     */
    @Test
    public void guestRecordsSyncAfterLogin() {
        // The account is taken before the guest run starts and is used only for the login that
        // triggers the sync.
        String account = RecordSteps.account();
        HomeActivity guest = firstRunToHome(true);
        // openAdd's index picks the add screen's tab: index 1 is used for the records that the 收入
        // quick filter shows later, and 0 for the others.
        RecordSteps.record(RecordSteps.openAdd(guest, 0), "早餐", "9", null);
        RecordSteps.record(RecordSteps.openAdd(guest, 1), "奖金", "260", "年终");

        HomeActivity home = RecordSteps.login(guest, account);
        // Polled with waitFor because the upload runs on the sync worker's threads; 2 is the two
        // guest records made above.
        assertTrue("the worker uploads the guest's records", waitFor(() -> onServer(RecordRoutes.CASH).size() == 2));
        // Both conditions must hold at once: two local rows, each with isSync 1 and a non-null id,
        // so the records were downloaded again after the upload.
        assertTrue("and downloads them as synced", waitFor(() -> stored().size() == 2
                && stored().stream().allMatch(r -> r.getIsSync() == 1 && r.getId() != null)));
        // Every uploaded row must carry the id of the book that is current after login. This holds
        // even though the records were kept as a guest.
        long book = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        for (JsonObject row : onServer(RecordRoutes.CASH)) assertEquals(book, row.get("cashbookId").getAsLong());
        // settle gives the list time to load. containsAll rather than equality is used because the
        // rows also hold other text.
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        List<String> rows = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.containsAll(List.of("早餐", "奖金")));
    }

    /** Logged in: from the bill list, a record is edited on the server and deleted there. */
    @Test
    public void userEditsAndDeletesRecordsOnTheServer() {
        // Edits one of two records and deletes the other; the server's table and the visible list
        // are checked after each step.
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "32", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "公交地铁", "4", null);
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        androidx.recyclerview.widget.RecyclerView list = bills.findViewById(R.id.rv);

        RecordSteps.clickRow(list, "午餐");
        Activity detail = follow();
        settle(300);
        // tv_bottom_right on the detail screen opens the edit screen; the new amount is keyed in
        // and saved.
        click(detail, R.id.tv_bottom_right);
        Activity edit = follow();
        RecordSteps.amount("28");
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        // The edit screen must finish before returnResult hands its result back to the detail
        // screen; the list is then expected to show the new amount.
        assertTrue(waitFor(edit::isFinishing));
        RecordSteps.returnResult(detail, edit);
        settle(300);
        assertEquals("28", find(RecordRoutes.CASH, "午餐").get("amount").getAsString());
        // An expense appears in the list as a negative amount with two decimals, so 28 is shown as
        // -28.00.
        assertTrue(RecordSteps.rows(list).contains("-28.00"));

        RecordSteps.clickRow(list, "公交地铁");
        Activity second = follow();
        settle(300);
        // tv_bottom_left asks for confirmation in a dialog, and the delete runs only after its
        // confirm button is clicked.
        click(second, R.id.tv_bottom_left);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(500);
        assertTrue(second.isFinishing());
        // Of the two records, only the edited 午餐 should be left live on the server.
        assertEquals(1, onServer(RecordRoutes.CASH).size());
        assertFalse(RecordSteps.rows(list).contains("公交地铁"));
        click(home, R.id.rl_main_bottom_mine);
        settle(500);
        // The mine page's count is read after the deletion, so it should be 1 rather than 2.
        assertEquals("the mine page counts the records kept", "1",
                ((android.widget.TextView) home.findViewById(R.id.tv_mine_keep_count)).getText().toString());
    }

    /**
     * Matches on categoryCodeName when the row has that field, and on platformName otherwise. When
     * no row matches, it fails the test with the name it looked for.
     */
    private static JsonObject find(String table, String name) {
        for (JsonObject row : onServer(table)) {
            if (name.equals(row.has("categoryCodeName") ? row.get("categoryCodeName").getAsString() : row.get("platformName").getAsString())) return row;
        }
        throw new AssertionError("no " + name + " on the server");
    }

    /** The bill list's search finds records by category name, remark or amount; an empty keyword finds nothing. */
    @Test
    public void userSearchesRecordsByKeyword() {
        // Three records are set up so each keyword matches a different set. 豆浆 is in the remarks
        // of 早餐 and 工资, and 30 is only 午餐's amount.
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "12", "豆浆油条");
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "30", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "工资", "5000", "豆浆店的工资");
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        click(bills, R.id.iv_fragment_record_detail_title_search);
        Activity search = follow();
        android.view.View list = search.findViewById(R.id.rv_record_detail_search);

        type(search, R.id.et_record_detail_search, "豆浆");
        click(search, R.id.tv_record_detail_search_search);
        List<String> rows = RecordSteps.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("早餐", "工资")) && !rows.contains("午餐"));

        // 早餐's amount is 12, so the amount keyword 30 matches 午餐 alone.
        type(search, R.id.et_record_detail_search, "30");
        click(search, R.id.tv_record_detail_search_search);
        rows = RecordSteps.rows(list);
        assertTrue(rows.toString(), rows.contains("午餐") && !rows.contains("早餐"));

        // An empty keyword is expected to clear the results rather than list everything.
        type(search, R.id.et_record_detail_search, "");
        click(search, R.id.tv_record_detail_search_search);
        assertTrue(RecordSteps.rows(list).isEmpty());
    }

    /**
     * The advanced filter narrows the bill list to a type, categories and an amount range (pickers and
     * range on the filter screen); a range that ends below its start is refused there.
     */
    @Test
    public void userFiltersBills() {
        // Four records are made so each condition of the filter leaves one out. 早餐 is not ticked,
        // 晚餐's 45 is above the range, and 工资 is not of the ticked type, so only 午餐 (30) is left.
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "12", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "30", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "晚餐", "45", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "工资", "5000", null);
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        click(bills, R.id.ll_normal_filter);
        Activity filter = follow();

        click(filter, R.id.sb_type);
        Activity types = follow();
        // cb_all is clicked first to clear the types, then cb_pay is ticked alone.
        click(types, R.id.cb_all);
        click(types, R.id.cb_pay);
        types.onBackPressed();
        RecordSteps.returnResult(filter, types);
        click(filter, R.id.sb_category);
        Activity categories = follow();
        settle(300);
        click(categories, R.id.cb_all);
        android.widget.ExpandableListView tree = categories.findViewById(R.id.lv_filter_category);
        // Every group is expanded so that tick can reach the category rows inside them.
        for (int i = 0; i < tree.getExpandableListAdapter().getGroupCount(); i++) tree.expandGroup(i);
        RecordSteps.tick(tree, "午餐");
        RecordSteps.tick(tree, "晚餐");
        categories.onBackPressed();
        RecordSteps.returnResult(filter, categories);

        type(filter, R.id.et_money_first, "50");
        type(filter, R.id.et_money_second, "20");
        // The toast count is taken before the click, so the refusal shows as exactly one new
        // toast.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(filter, R.id.tv_confirm);
        assertEquals("an amount range ending below its start is refused", toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertFalse(filter.isFinishing());
        // The screen stayed open after the refusal, so the same fields are retyped with a valid
        // range, 20 to 40.
        type(filter, R.id.et_money_first, "20");
        type(filter, R.id.et_money_second, "40");
        click(filter, R.id.tv_confirm);
        assertTrue(filter.isFinishing());
        RecordSteps.returnResult(bills, filter);
        List<String> rows = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.contains("午餐") && !rows.contains("早餐") && !rows.contains("晚餐") && !rows.contains("工资"));
    }

    /** A money bound that is only a decimal point is refused on the filter screen, which stays open. */
    @Test
    public void filterRefusesAMoneyBoundThatIsOnlyADot() {
        // No records are needed here: the refusal happens on the filter screen before anything is
        // queried.
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        click(bills, R.id.ll_normal_filter);
        Activity filter = follow();
        type(filter, R.id.et_money_first, ".");
        type(filter, R.id.et_money_second, "20");
        click(filter, R.id.tv_confirm);
        assertEquals("请输入正确金额范围", toastText());
        assertFalse(filter.isFinishing());
    }

    /** Logged in: the bill list's quick type filter asks the server for that type only; its summary follows; sharing the list. */
    @Test
    public void userQuickFiltersBillsByType() {
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "12", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "工资", "5000", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "红包", "66", null);
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        android.view.View list = bills.findViewById(R.id.rv);
        assertTrue(RecordSteps.rows(list).containsAll(List.of("早餐", "工资", "红包")));

        click(bills, R.id.ll_type);
        // The type choice is a list opened by ll_type, and its 收入 row keeps only the two income
        // records.
        RecordSteps.clickRow(RecordSteps.list(R.id.recyclerView), "收入");
        settle(300);
        List<String> rows = RecordSteps.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("工资", "红包")) && !rows.contains("早餐"));
        // The summary follows the filter: 5000 + 66 = 5066.00 for 收入.
        assertTrue(RecordSteps.labelled(rows, "收入：", "5066.00"));

        click(bills, R.id.iv_fragment_record_detail_title_share);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv_share_list), "微信");
        settle(300);
        // Picking 微信 in the share list is expected to end in the 分享失败 toast in this environment.
        assertEquals("no WeChat here: the share fails", "分享失败", toastText());
    }

    /** The book grid's "all detail" lists the records of every cash book of the user, each with its book. */
    @Test
    public void userBrowsesBillsOfAllBooks() {
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "15", null);
        // A second book is added straight into the server's store for the user, with the fields it
        // needs. This puts it in the book grid without going through the book screens.
        JsonObject trip = new JsonObject();
        trip.addProperty("name", "旅行账本");
        trip.addProperty("typeId", 1);
        trip.addProperty("typeCode", "RCZB");
        trip.addProperty("defaultMember", "SELF");
        trip.addProperty("budget", "0");
        server.store.addCashbook(CashbookUserCache.getInstance().getUser().getId(), trip);

        click(home, R.id.tv_fragment_main_title_cashbook);
        Activity books = follow();
        settle(300);
        RecordSteps.clickRow((androidx.recyclerview.widget.RecyclerView) books.findViewById(R.id.rv_account_books), "旅行账本");
        // Picking a book closes the grid and makes that book current, so the next record, 晚餐, is
        // filed under it on the server.
        assertTrue(books.isFinishing());
        assertEquals("旅行账本", CashbookUserCache.getInstance().getCurrentCashbook().getName());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "晚餐", "88", null);
        assertEquals("旅行账本", find(RecordRoutes.CASH, "晚餐").get("cashbookName").getAsString());

        click(home, R.id.tv_fragment_main_title_cashbook);
        books = follow();
        settle(300);
        click(books, R.id.ll_account_books_all_detail);
        Activity all = follow();
        settle(300);
        List<String> rows = RecordSteps.rows(all.findViewById(R.id.rv));
        // The all-detail list must name both books, the default 日常账本 and the new one. It must also
        // hold one record from each.
        assertTrue(rows.toString(), rows.containsAll(List.of("早餐", "晚餐")) && rows.toString().contains("旅行账本") && rows.toString().contains("日常账本"));
        // Expenses from both books add up: 15 + 88 = 103.00.
        assertTrue(rows.toString(), RecordSteps.labelled(rows, "支出：", "103.00"));
    }
}
