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

/** The record jobs of a logged-in user: records go to the server first, then to the local copy; guests' records sync up. */
@RunWith(AppRunner.class)
public class ServerRecordsTest extends RecordsDriver {

    private static List<MainNormalSectionItem> stored() {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
    }

    /** The server's live records of the logged-in user in a table. */
    private static List<JsonObject> onServer(String table) {
        long user = CashbookUserCache.getInstance().getUser().getId();
        return server.store.table(table).find(x -> x.get("userId").getAsLong() == user && x.get("state").getAsInt() == 1);
    }

    /**
     * Job 16: records kept as a guest are uploaded when the user logs in (the sync worker), filed in the user's
     * book on the server, and come back down as synced records.
     */
    @Test
    public void guestRecordsSyncAfterLogin() {
        String account = RecordSteps.account();
        HomeActivity guest = firstRunToHome(true);
        RecordSteps.record(RecordSteps.openAdd(guest, 0), "早餐", "9", null);
        RecordSteps.record(RecordSteps.openAdd(guest, 1), "奖金", "260", "年终");

        HomeActivity home = RecordSteps.login(guest, account);
        assertTrue("the worker uploads the guest's records", waitFor(() -> onServer(RecordRoutes.CASH).size() == 2));
        assertTrue("and downloads them as synced", waitFor(() -> stored().size() == 2
                && stored().stream().allMatch(r -> r.getIsSync() == 1 && r.getId() != null)));
        long book = CashbookUserCache.getInstance().getCurrentCashbook().getId();
        for (JsonObject row : onServer(RecordRoutes.CASH)) assertEquals(book, row.get("cashbookId").getAsLong());
        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        settle(300);
        List<String> rows = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.containsAll(List.of("早餐", "奖金")));
    }

    /** Job 6 (logged in): from the bill list, a record is edited on the server and deleted there. */
    @Test
    public void userEditsAndDeletesRecordsOnTheServer() {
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
        click(detail, R.id.tv_bottom_right);
        Activity edit = follow();
        RecordSteps.amount("28");
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        assertTrue(edit.isFinishing());
        RecordSteps.returnResult(detail, edit);
        settle(300);
        assertEquals("28", find(RecordRoutes.CASH, "午餐").get("amount").getAsString());
        assertTrue(RecordSteps.rows(list).contains("-28.00"));

        RecordSteps.clickRow(list, "公交地铁");
        Activity second = follow();
        settle(300);
        click(second, R.id.tv_bottom_left);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(500);
        assertTrue(second.isFinishing());
        assertEquals(1, onServer(RecordRoutes.CASH).size());
        assertFalse(RecordSteps.rows(list).contains("公交地铁"));
    }

    private static JsonObject find(String table, String name) {
        for (JsonObject row : onServer(table)) {
            if (name.equals(row.has("categoryCodeName") ? row.get("categoryCodeName").getAsString() : row.get("platformName").getAsString())) return row;
        }
        throw new AssertionError("no " + name + " on the server");
    }
}
