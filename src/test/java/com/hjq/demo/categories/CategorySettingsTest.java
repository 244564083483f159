/*
 * Exercises the category settings screens reached from home's common-functions tab: a normal
 * book's top-level and child lists, and a brush book's platform list. Each step acts through taps,
 * dialogs and add screens. It then checks the row texts and the stored categories, and assertSoon
 * waits for updates that land later. Deleting a system row sets its state to 0, and the restore
 * screens set it back to 1, while an own platform is removed from storage after a second confirm.
 * openCommon is not private, so other classes in the package can reach the same screens.
 */
package com.hjq.demo.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

@RunWith(AppRunner.class)
public class CategorySettingsTest extends Books {

    /** Home's 常用 tab, then a row of the common-functions screen. */
    static Activity openCommon(HomeActivity home, int row) {
        // The row id passed in decides which settings screen follows the common-functions screen.
        tap(home, R.id.rl_main_bottom_taobaoke);
        Activity common = open();
        tap(common, row);
        return open();
    }

    private static JsonObject category(String name) {
        // Takes the first stored category with exactly that name; List.get(0) throws if there is
        // none.
        return rows("categories", c -> c.get("name").getAsString().equals(name)).get(0);
    }

    /** Add, delete and restore top-level categories; favourite, add, rename, delete and restore children. */
    @Test
    public void normalBookCategorySettings() {
        Activity settings = openCommon(login(true), R.id.sb_setting_category_normal);
        int list = R.id.rv_fragment_setting_category_normal;
        // Each top-level row reads 删除 before the name, because the delete button's text comes
        // first in the row.
        assertSoon(Arrays.asList("删除 餐饮", "删除 交通", "删除 购物", "删除 居住", "删除 娱乐"), () -> rowTexts(settings, list));
        tap(settings, R.id.iv_setting_category_normal_add);
        // Confirming an empty name only shows the toast. The second try stores 宠物 as a top-level
        // category with parentCode "SYS".
        inputDialog("");
        assertEquals("请输入名称", toast());
        tap(settings, R.id.iv_setting_category_normal_add);
        inputDialog("宠物");
        assertSoon("SYS", () -> category("宠物").get("parentCode").getAsString());

        // Row 4 is 娱乐. After the delete, its child 电影 has state 0, so deleting a parent disables
        // its children too.
        tapRow(settings, list, 4, R.id.iv_item_setting_category_normal_delete);
        tapDialog(R.id.tv_message_confirm);
        assertSoon(Arrays.asList("删除 餐饮", "删除 交通", "删除 购物", "删除 居住", "删除 宠物"), () -> rowTexts(settings, list));
        assertSoon(0, () -> category("电影").get("state").getAsInt());
        tap(settings, R.id.iv_setting_category_normal_restore);
        Activity resume = open();
        // The restore screen lists only 娱乐. Picking it and saving finishes that screen, puts 娱乐
        // back at row 4 and sets 电影's state back to 1.
        assertSoon(Arrays.asList("娱乐"), () -> rowTexts(resume, R.id.rv_setting_category_resume));
        tapRow(resume, R.id.rv_setting_category_resume, 0, -1);
        tapRight(resume);
        assertTrue(resume.isFinishing());
        assertSoon("删除 娱乐", () -> rowTexts(settings, list).get(4));
        assertSoon(1, () -> category("电影").get("state").getAsInt());

        tapRow(settings, list, 0, -1);
        Activity child = open();
        int rows = R.id.rv_setting_category_normal_child;
        // Row 0 of the top list is 餐饮; in its child list row 3 is 水果零食, whose collect icon sets
        // isCommon to 1.
        tapRow(child, rows, 3, R.id.iv_item_setting_category_normal_child_collect);
        assertSoon(1, () -> category("水果零食").get("isCommon").getAsInt());
        // Deleting row 2 leaves 早餐, 午餐, 水果零食, so row 2 was 晚餐; once restored, it comes back after
        // them.
        tapRow(child, rows, 2, R.id.iv_item_setting_category_normal_child_delete);
        tapDialog(R.id.tv_message_confirm);
        assertSoon(Arrays.asList("删除 早餐 早餐", "删除 午餐 午餐", "删除 水果零食 水果零食"), () -> rowTexts(child, rows));
        tap(child, R.id.iv_setting_category_normal_child_restore);
        Activity restore = open();
        tapRow(restore, R.id.rv_setting_category_resume, 0, -1);
        tapRight(restore);
        assertSoon(1, () -> category("晚餐").get("state").getAsInt());

        tap(child, R.id.iv_setting_category_normal_child_add);
        Activity add = open();
        type(add, R.id.et_category_add, "夜宵");
        tapRight(add);
        deliver(child, add);
        // 夜宵 lands in row 4, the end of the list, and own rows carry an extra 编辑 text; its edit
        // icon renames it to 宵夜 while keeping 餐饮's parentCode.
        tapRow(child, rows, 4, R.id.iv_item_setting_category_normal_child_edit);
        Activity edit = open();
        type(edit, R.id.et_category_add, "宵夜");
        tapRight(edit);
        deliver(child, edit);
        assertSoon(Arrays.asList("删除 早餐 早餐", "删除 午餐 午餐", "删除 水果零食 水果零食", "删除 晚餐 晚餐", "删除 宵夜 宵夜 编辑"), () ->
                rowTexts(child, rows));
        assertSoon("pay_1", () -> category("宵夜").get("parentCode").getAsString());
    }

    /** Children restored into a list that deletes had emptied show without the empty-list hint over them. */
    @Test
    public void restoredChildrenHideTheEmptyHint() {
        Activity settings = openCommon(login(true), R.id.sb_setting_category_normal);
        int list = R.id.rv_fragment_setting_category_normal;
        assertSoon("删除 娱乐", () -> rowTexts(settings, list).get(4));
        tapRow(settings, list, 4, -1);
        Activity child = open();
        int rows = R.id.rv_setting_category_normal_child;
        String hint = child.getString(R.string.hint_layout_no_data_by_list);
        assertSoon(Arrays.asList("删除 电影 电影", "删除 旅游 旅游"), () -> rowTexts(child, rows));
        // Row 0 is deleted twice because each delete moves the next child up into row 0.
        for (int i = 0; i < 2; i++) {
            tapRow(child, rows, 0, R.id.iv_item_setting_category_normal_child_delete);
            tapDialog(R.id.tv_message_confirm);
        }
        // When both children are gone, the list is empty and the window shows the no-data hint
        // string.
        assertSoon(true, () -> rowTexts(child, rows).isEmpty() && texts(child.getWindow().getDecorView()).contains(hint));
        tap(child, R.id.iv_setting_category_normal_child_restore);
        Activity restore = open();
        tapRow(restore, R.id.rv_setting_category_resume, 0, -1);
        tapRight(restore);
        // One restored child is enough to fill the list, and the hint must no longer be anywhere
        // in the window.
        assertSoon(1, () -> rowTexts(child, rows).size());
        assertFalse(texts(child.getWindow().getDecorView()).contains(hint));
    }

    /** Platforms of the brush book: favourite, add (a taken name is refused), delete, restore, search. */
    @Test
    public void brushBookPlatformSettings() {
        Activity settings = openCommon(login(false), R.id.sb_setting_category_brush);
        int list = R.id.rv_setting_category_brush;
        // The 常用平台 and 全部平台 headings are rows of the same list, so the first seven rows hold the
        // heading, four favourites, the second heading and the first platform.
        assertSoon(Arrays.asList("常用平台", "删除 淘宝", "删除 京东", "删除 拼多多", "删除 抖音", "全部平台", "删除 阿里巴巴"), () ->
                rowTexts(settings, list).subList(0, 7));
        // The row is found by its text, because 美团's place in the full list isn't fixed.
        // Favouriting puts it at row 5, right after the four favourites.
        tapRow(settings, list, rowTexts(settings, list).indexOf("删除 美团"), R.id.iv_item_setting_category_brush_collect);
        assertSoon("删除 美团", () -> rowTexts(settings, list).get(5));

        // 京东 exists: the add screen closes and the list shows the existing one; 快手 is new
        tap(settings, R.id.tv_setting_category_add);
        Activity add = open();
        type(add, R.id.et_category_add, "京东");
        tapRight(add);
        deliver(settings, add);
        // 京东 already exists, so saving it again adds no second row.
        assertSoon(1, () -> rows("categories", c -> c.get("name").getAsString().equals("京东")).size());
        tap(settings, R.id.tv_setting_category_add);
        add = open();
        type(add, R.id.et_category_add, "快手");
        tapRight(add);
        deliver(settings, add);
        assertTrue(rowTexts(settings, list).contains("删除 快手 编辑"));

        // a system platform goes to the restore list; an own one (asked twice) goes for good
        tapRow(settings, list, rowTexts(settings, list).indexOf("删除 头条"), R.id.iv_item_setting_category_brush_delete);
        tapDialog(R.id.tv_message_confirm);
        // An own platform needs two confirms, and then its stored row is gone rather than
        // disabled.
        tapRow(settings, list, rowTexts(settings, list).indexOf("删除 快手 编辑"), R.id.iv_item_setting_category_brush_delete);
        tapDialog(R.id.tv_message_confirm);
        tapDialog(R.id.tv_message_confirm);
        assertTrue(rows("categories", c -> c.get("name").getAsString().equals("快手")).isEmpty());
        // The settings screen's right action opens its restore list, which holds only the deleted
        // system platform 头条.
        tapRight(settings);
        Activity resume = open();
        assertSoon(Arrays.asList("头条"), () -> rowTexts(resume, R.id.rv_setting_category_resume));
        tapRow(resume, R.id.rv_setting_category_resume, 0, -1);
        tapRight(resume);
        assertTrue(rowTexts(settings, list).contains("删除 头条"));

        // search: 淘宝 found, its star takes it out of 常用平台
        tap(settings, R.id.ll_setting_category_brush_search_title);
        Activity search = open();
        type(search, R.id.et_setting_category_brush_search, "宝");
        settle(500);
        quiet();
        assertSoon(Arrays.asList("删除 淘宝"), () -> rowTexts(search, R.id.rv_setting_category_brush_search));
        // In search results the collect icon takes 淘宝 out of the favourites, so after cancel 常用平台
        // starts with 京东 and ends with 美团.
        tapRow(search, R.id.rv_setting_category_brush_search, 0, R.id.iv_item_setting_category_brush_collect);
        tap(search, R.id.tv_setting_category_brush_search_cancel);
        deliver(settings, search);
        assertSoon(Arrays.asList("常用平台", "删除 京东", "删除 拼多多", "删除 抖音", "删除 美团", "全部平台"), () ->
                rowTexts(settings, list).subList(0, 6));
    }
}
