/*
 * Runs the app's background workers before each test so the login's sync fills the local database,
 * and waits for that sync after each test. The test walks a brush record form. It picks a task
 * type, adds task accounts through the account picker, including one refused empty name, and picks
 * one. Each pick is checked in the form's field, and the added accounts in the stored taskAccounts
 * rows.
 */
package com.hjq.demo.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.records.RecordsDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The pickers of the brush record form that read what the login's sync stored (the app's workers run). */
@RunWith(AppRunner.class)
public class PickerJobsTest extends Books {

    @Before
    public void runWorkers() throws Exception {
        RecordsDriver.runWorkers();
    }

    @After
    public void awaitSync() {
        RecordsDriver.awaitSync();
    }

    /**
     * The task type and task account of a task record: a type picked, accounts of that type added from the
     * account picker (a name is required), one picked.
     */
    @Test
    public void pickTaskTypeAndAccountWhileRecording() {
        com.hjq.demo.ui.activity.HomeActivity home = login(false);
        // The type picker reads the local database, so the test waits until the sync has stored at
        // least one task type.
        assertTrue("the login's sync brings the user's task types", waitFor(() -> !RecordDbHelper.listUserTaskTypes().isEmpty()));
        tap(home, R.id.rl_main_bottom_center);
        Activity platforms = open();
        tapRow(platforms, R.id.rv_platform_list, 0, -1);
        Activity record = open();
        AccountJobsTest.tapField(record, R.id.tv_brush_task_type);
        Activity types = open();
        // Row 1's text is read before the tap so it can be compared with the form field
        // afterwards.
        String type = rowTexts(types, R.id.rv_task_type).get(1);
        tapRow(types, R.id.rv_task_type, 1, -1);
        deliver(record, types);
        assertEquals(type, ((android.widget.TextView) record.findViewById(R.id.tv_brush_task_type)).getText().toString());
        AccountJobsTest.tapField(record, R.id.tv_brush_task_account);
        Activity picker = open();
        // An empty name only shows the toast, so that add screen is finished by hand; each real
        // name is delivered back to the picker.
        for (String name : new String[]{"", "zoe01", "zoe02"}) {
            tapRight(picker);
            Activity add = open();
            type(add, R.id.et_setting_task_account_add, name);
            tapRight(add);
            if (name.isEmpty()) {
                assertEquals("账号名称不能为空", toast());
                add.finish();
            } else {
                deliver(picker, add);
            }
        }
        assertSoon(Arrays.asList("zoe01", "zoe02"), () -> rows("taskAccounts").stream().map(a -> a.get("account").getAsString()).collect(Collectors.toList()));
        // Every stored account carries the name of the type picked on the form.
        for (com.google.gson.JsonObject a : rows("taskAccounts")) assertEquals("accounts of the picked type", type, a.get("categoryCodeName").getAsString());
        List<String> rows = rowTexts(picker, R.id.rv_task_account);
        // Each account row also shows 编辑 and 删除, so the row is looked up by its full text.
        tapRow(picker, R.id.rv_task_account, rows.indexOf("zoe02 编辑 删除"), -1);
        deliver(record, picker);
        assertEquals("zoe02", ((android.widget.TextView) record.findViewById(R.id.tv_brush_task_account)).getText().toString());
    }
}
