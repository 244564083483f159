/*
 * Robolectric tests of the platform-account and task-account screens, of picking a platform
 * account while filling in a task record, and of binding a phone to brush platforms. Each started
 * screen is taken with open(). A finished child's result goes to its parent through deliver(), and
 * a parent comes back to the front through resume(), which reruns its onResume. Checks read the
 * logged-in user's backend rows through rows() and a list's shown text through rowTexts().
 * assertSoon waits while requests may still run. A row's text joins all its views, so rows are
 * looked up by strings such as a name followed by 编辑 删除.
 */
package com.hjq.demo.categories;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(AppRunner.class)
public class AccountJobsTest extends Books {

    /** The add screen's platform row, the platform picked from 全部平台, the name, save. */
    private static void addPlatformAccount(Activity list, String platform, String account) {
        // The title bar's right action opens the add screen.
        tapRight(list);
        Activity add = open();
        tap(add, R.id.sb_setting_platform_account_add_type);
        Activity pick = open();
        // Left row 1 is the 全部平台 group the comment above names; -1 taps the whole row rather than
        // a view inside it.
        tapRow(pick, R.id.rv_category_control_left, 1, -1);
        // indexOf finds the right-hand row whose whole text equals the platform name. An unlisted
        // name gives -1 and the row lookup fails.
        tapRow(pick, R.id.rv_category_control_right, rowTexts(pick, R.id.rv_category_control_right).indexOf(platform), -1);
        // Waits for the picker to finish on its selection, then passes its result to the add
        // screen as an activity result.
        deliver(add, pick);
        type(add, R.id.et_setting_platform_account_add, account);
        tapRight(add);
        // Runs the list's pause and resume again, as after the add screen closed.
        resume(list);
    }

    private static List<String> accounts(String table) {
        // Live rows (isDelete 0) of the user's table, ordered by their sort field and mapped to
        // account names. A drag that changes sort values shows up here as a new order.
        return rows(table, a -> a.get("isDelete").getAsInt() == 0).stream()
                .sorted(java.util.Comparator.comparingInt(a -> a.get("sort").getAsInt()))
                .map(a -> a.get("account").getAsString()).collect(Collectors.toList());
    }

    /** Platform accounts: add (a platform and a name are required), rename, sort, delete. */
    @Test
    public void managePlatformAccounts() {
        // false logs in with a brush book. openCommon then opens the common-functions screen and
        // the given row's screen from it.
        Activity list = CategorySettingsTest.openCommon(login(false), R.id.sb_setting_platform_account);
        int rv = R.id.rv_platform_account;
        tapRight(list);
        Activity add = open();
        // Saving with no platform picked is refused before any name is checked.
        tapRight(add);
        assertEquals("请选择账号平台", toast());
        // The refused add screen is finished by hand so the next tapRight starts a new one.
        add.finish();
        addPlatformAccount(list, "淘宝", "tb_alice");
        addPlatformAccount(list, "淘宝", "tb_bob");
        addPlatformAccount(list, "京东", "jd_carol");
        assertSoon(Arrays.asList("tb_alice", "tb_bob", "jd_carol"), () -> accounts("platformAccounts"));
        // A row reads the name plus 编辑 删除. Two rows above tb_bob, past tb_alice, sits the group
        // header 淘宝账号.
        int bob = rowTexts(list, rv).indexOf("tb_bob 编辑 删除");
        assertSoon("淘宝账号", () -> rowTexts(list, rv).get(bob - 2));

        // rename: an empty name is refused in the dialog
        tapRow(list, rv, bob, R.id.iv_item_platform_account_edit);
        inputDialog("");
        assertEquals("平台账号名称不能为空", toast());
        inputDialog("tb_bobby");
        // The renamed row is found by prefix, so the check reads whatever name it now holds.
        assertSoon("tb_bobby", () -> rows("platformAccounts", a -> a.get("account").getAsString().startsWith("tb_bob")).get(0).get("account").getAsString());

        // sort: tb_bobby above tb_alice
        tap(list, R.id.tv_setting_platform_account_sort);
        // In sort mode a row shows only the plain name, so indexOf looks for the bare text.
        int alice = rowTexts(list, rv).indexOf("tb_alice");
        // Drags the row below tb_alice, tb_bobby, onto tb_alice's position, which swaps them.
        drag(list, rv, alice + 1, alice);
        tap(list, R.id.tv_setting_platform_account_sort);
        assertSoon(Arrays.asList("tb_bobby", "tb_alice"), () -> accounts("platformAccounts").stream()
                .filter(a -> a.startsWith("tb")).collect(Collectors.toList()));

        // delete: into the recycle bin
        tapRow(list, rv, rowTexts(list, rv).indexOf("jd_carol 编辑 删除"), R.id.iv_item_platform_account_delete);
        tapDialog(R.id.tv_message_confirm);
        // The deleted row stays in the table with isDelete set to 1 instead of being removed.
        JsonObject carol = rows("platformAccounts", a -> a.get("account").getAsString().equals("jd_carol")).get(0);
        assertEquals(1, carol.get("isDelete").getAsInt());
        // -1: the row no longer appears in the list.
        assertSoon(-1, () -> rowTexts(list, rv).indexOf("jd_carol 编辑 删除"));
    }

    /** The add screen: a task type picked from the type list, the name, save; the list reloads. */
    private static void addTaskAccount(Activity list, int type, String account) {
        tapRight(list);
        Activity add = open();
        tap(add, R.id.sb_setting_task_account_add_type);
        Activity types = open();
        // type is a row index of the type list: 0 is 垫付任务 and 1 is 浏览任务, as checked in the test
        // below.
        tapRow(types, R.id.rv_setting_task_type, type, -1);
        deliver(add, types);
        type(add, R.id.et_setting_task_account_add, account);
        tapRight(add);
        // The task list gets the add screen's result through deliver rather than through a resume.
        deliver(list, add);
    }

    /** Task accounts by task type: add (a type and a name are required), rename, sort, delete. */
    @Test
    public void manageTaskAccounts() {
        Activity list = CategorySettingsTest.openCommon(login(false), R.id.sb_setting_task_account);
        int rv = R.id.rv_setting_task_account;
        tapRight(list);
        Activity add = open();
        tapRight(add);
        assertEquals("请选择账号类型", toast());
        tap(add, R.id.sb_setting_task_account_add_type);
        Activity types = open();
        // The type list holds exactly these four types, in this order.
        assertSoon(Arrays.asList("垫付任务", "浏览任务", "评价任务", "关注任务"), () -> rowTexts(types, R.id.rv_setting_task_type));
        tapRow(types, R.id.rv_setting_task_type, 0, -1);
        deliver(add, types);
        tapRight(add);
        // With a type chosen, an empty name is the next thing refused.
        assertEquals("账号名称不能为空", toast());
        add.finish();
        addTaskAccount(list, 0, "wang01");
        addTaskAccount(list, 0, "wang02");
        addTaskAccount(list, 1, "li01");
        assertSoon(Arrays.asList("wang01", "wang02", "li01"), () -> accounts("taskAccounts"));
        int w2 = rowTexts(list, rv).indexOf("wang02 编辑 删除");
        // wang02's header is two rows up, past wang01: the type at index 0.
        assertSoon("垫付任务", () -> rowTexts(list, rv).get(w2 - 2));

        tapRow(list, rv, w2, R.id.iv_item_setting_task_account_edit);
        inputDialog("wang02");
        // Renaming to the unchanged name is refused with its own toast; the same dialog is then
        // used for wang03.
        assertEquals("任务账号名称无修改", toast());
        inputDialog("wang03");
        tap(list, R.id.tv_setting_task_account_sort);
        int w1 = rowTexts(list, rv).indexOf("wang01");
        drag(list, rv, w1 + 1, w1);
        tap(list, R.id.tv_setting_task_account_sort);
        assertSoon(Arrays.asList("wang03", "wang01"), () -> accounts("taskAccounts").stream()
                .filter(a -> a.startsWith("wang")).collect(Collectors.toList()));

        tapRow(list, rv, rowTexts(list, rv).indexOf("li01 编辑 删除"), R.id.iv_item_setting_task_account_delete);
        tapDialog(R.id.tv_message_confirm);
        // After li01 is deleted, only the two wang accounts are live, in their sorted order.
        assertSoon(Arrays.asList("wang03", "wang01"), () -> accounts("taskAccounts"));
    }

    /** Taps a field row of the brush record form (the row holding the view with that id). */
    static void tapField(Activity record, int id) {
        ((android.view.View) record.findViewById(id).getParent()).performClick();
        quiet();
    }

    /** Home's add button in a brush book, the first common platform: the task record form. */
    static Activity openBrushRecord() {
        // Logs in with a brush book and taps home's centre add button, which opens the platform
        // list; row 0 is then the first common platform.
        tap(login(false), R.id.rl_main_bottom_center);
        Activity platforms = open();
        tapRow(platforms, R.id.rv_platform_list, 0, -1);
        return open();
    }

    /** The platform account of a task record: accounts added from the picker, one renamed, one picked. */
    @Test
    public void pickPlatformAccountWhileRecording() {
        Activity record = openBrushRecord();
        tapField(record, R.id.tv_brush_platform_account);
        Activity picker = open();
        // The empty name goes first to check the refusal. That refused screen is finished by hand
        // so the picker is resumed as in the other rounds.
        for (String name : new String[]{"", "tb_zoe", "tb_yan"}) {
            tapRight(picker);
            Activity add = open();
            tap(add, R.id.sb_setting_platform_account_add_type);
            // Here the platform row only shows a dialog, which is confirmed; no picker screen is
            // opened.
            tapDialog(R.id.tv_message_confirm);
            type(add, R.id.et_setting_platform_account_add, name);
            tapRight(add);
            if (name.isEmpty()) {
                assertEquals("账号名称不能为空", toast());
                add.finish();
            }
            resume(picker);
        }
        assertSoon(Arrays.asList("tb_zoe 编辑 删除", "tb_yan 编辑 删除"), () -> rowTexts(picker, R.id.rv_platform_account));
        // Row 1 is tb_yan. It is renamed here and then tapped to pick it for the record.
        tapRow(picker, R.id.rv_platform_account, 1, R.id.iv_item_platform_account_edit);
        inputDialog("tb_yang");
        tapRow(picker, R.id.rv_platform_account, 1, -1);
        // The picker finishes on the pick, and deliver puts the chosen name into the record's
        // account field.
        deliver(record, picker);
        assertEquals("tb_yang", ((android.widget.TextView) record.findViewById(R.id.tv_brush_platform_account)).getText().toString());
        assertSoon(Arrays.asList("tb_zoe", "tb_yang"), () -> accounts("platformAccounts"));
    }

    /** The operation screen's phone, the SMS code the phone got, the code typed in. */
    private static void phoneAndCode(Activity operation, String phone) {
        // The countdown button asks for an SMS code; the code is then read from the server store
        // for that phone and typed in.
        type(operation, R.id.et_common_brush_bind_operation_mobile, phone);
        tap(operation, R.id.cv_brush_bind_countdown);
        type(operation, R.id.et_common_brush_bind_operation_code, backend.LoginRoutes.smsCode(server.store, phone));
    }

    /**
     * From the hub's 网赚绑定 row, a phone is bound to two brush platforms of the brush book (a book and a
     * platform are required), then unbound.
     */
    @Test
    public void bindPhoneToBrushPlatforms() {
        // Unique names keep these two bind platforms apart from those other tests add to the
        // shared store.
        String a = unique("平台A"), b = unique("平台B");
        backend.AccountRoutes.addBindPlatform(server.store, unique("PA"), a);
        backend.AccountRoutes.addBindPlatform(server.store, unique("PB"), b);
        Activity list = CategorySettingsTest.openCommon(login(false), R.id.sb_setting_brush_bind);
        tapRight(list);
        Activity operation = open();
        // 139 plus eight digits: nanoTime mod 100000000, zero-padded, so 1234567 becomes 01234567.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        phoneAndCode(operation, phone);
        tap(operation, R.id.tv_confirm);
        // Confirm is refused without a book first, then, once a book is chosen, without platforms.
        assertEquals("请选择绑定的账本", toast());
        tap(operation, R.id.ll_common_brush_bind_operation_cashbook);
        // Picks the first entry of the book menu, which the bound row below shows as 网赚账本.
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.recyclerview.widget.RecyclerView) menu.findViewById(R.id.rv_menu_list)).getChildAt(0).performClick();
        quiet();
        tap(operation, R.id.tv_confirm);
        assertEquals("绑定平台不能为空", toast());
        List<String> platforms = rowTexts(operation, R.id.rv_common_brush_bind_operation);
        // Platforms are located by their unique names because other tests may have added more of
        // them.
        tapRow(operation, R.id.rv_common_brush_bind_operation, platforms.indexOf(a), -1);
        tapRow(operation, R.id.rv_common_brush_bind_operation, platforms.indexOf(b), -1);
        tap(operation, R.id.tv_confirm);
        closed(operation);
        resume(list);
        // The single binding row shows the phone, the book and the platform count.
        assertSoon(Arrays.asList(phone + " 绑定至网赚账本  2个平台"), () -> rowTexts(list, R.id.rv_common_brush_bind));

        // Reopening the binding and tapping both ticked platforms again clears them. Confirming
        // then asks in a dialog before unbinding.
        tapRow(list, R.id.rv_common_brush_bind, 0, -1);
        Activity rebind = open();
        List<String> bound = rowTexts(rebind, R.id.rv_common_brush_bind_operation);
        tapRow(rebind, R.id.rv_common_brush_bind_operation, bound.indexOf(a), -1);
        tapRow(rebind, R.id.rv_common_brush_bind_operation, bound.indexOf(b), -1);
        phoneAndCode(rebind, phone);
        tap(rebind, R.id.tv_confirm);
        tapDialog(R.id.tv_message_confirm);
        closed(rebind);
        resume(list);
        assertSoon(0, () -> rowTexts(list, R.id.rv_common_brush_bind).size());
        // The user has no phoneBindings row left.
        assertEquals(0, rows("phoneBindings").size());
    }
}
