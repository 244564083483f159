/*
 * Drives the category manager reached from the record screen, once as a logged-in user and once as
 * a guest, and checks both the rows on screen and the categories stored on the backend. Each test
 * starts at home. openControl returns the record screen and the manager, so results can be handed
 * back down that chain with deliver. common reads the stored categories directly, so favourite and
 * sort changes are checked where they are saved. The last test rebuilds the category list screen
 * from the intent the detail screen started, then recreates it before saving.
 */
package com.hjq.demo.categories;

import static com.hjq.demo.categories.Books.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.ui.activity.CategoryControlActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.CategoryRightAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;


@RunWith(AppRunner.class)
public class CategoryJobsTest extends Books {

    /** Home's add button, then the manage action of the record screen. */
    private static Activity[] openControl(HomeActivity home) {
        // The record screen has to be opened before its right action can start the manager. Both
        // screens are returned so a test can deliver the manager's result back to the record
        // screen at the end.
        tap(home, R.id.rl_main_bottom_center);
        Activity record = open();
        tapRight(record);
        Activity control = open();
        return new Activity[]{record, control};
    }

    private static List<String> common() {
        // A row counts only if isCommon and state are both 1 and its type is "pay". Rows are
        // sorted by their sort field in ascending order, so a drag in the manager shows up here as
        // a change of order.
        return rows("categories", c -> c.get("isCommon").getAsInt() == 1 && c.get("state").getAsInt() == 1
                && c.get("type").getAsString().equals("pay")).stream()
                .sorted(java.util.Comparator.comparingInt(c -> c.get("sort").getAsInt()))
                .map(c -> c.get("name").getAsString()).collect(Collectors.toList());
    }

    /** Favourite, sort and add categories from the record screen; the new one goes back to it. */
    @Test
    public void manageCategoriesFromRecordScreen() {
        // screens[0], the record screen, is kept so it can receive the manager's result at the
        // end.
        Activity[] screens = openControl(login(true));
        Activity control = screens[1];
        // The left list has 常用 ahead of the five top-level categories. The right list opens on
        // 常用's children, and each of those rows reads the name, then the parent and name.
        assertSoon(Arrays.asList("常用", "餐饮", "交通", "购物", "居住", "娱乐"), () -> rowTexts(control, R.id.rv_category_control_left));
        assertSoon("早餐 餐饮-早餐", () -> rowTexts(control, R.id.rv_category_control_right).get(0));

        // favourite 打车 under 交通: it joins the end of 常用
        tapRow(control, R.id.rv_category_control_left, 2, -1);
        // Left row 2 is 交通, because 常用 takes row 0; its three children fill the right list, with
        // 打车 in row 1.
        assertSoon(Arrays.asList("公交地铁 公交地铁", "打车 打车", "加油 加油"), () -> rowTexts(control, R.id.rv_category_control_right));
        // The star view inside the row is tapped, not the row itself. This adds 打车 after the five
        // stored favourites.
        tapRow(control, R.id.rv_category_control_right, 1, R.id.iv_item_category_control_right);
        assertSoon(Arrays.asList("早餐", "公交地铁", "日用品", "午餐", "晚餐", "打车"), () -> common());

        // sort 常用: drag the first row below the second, then 完成
        tapRow(control, R.id.rv_category_control_left, 0, -1);
        // The sort button is tapped once to start sorting and again after the drag to finish. The
        // new order is only expected in storage after that second tap.
        tap(control, R.id.tv_category_control_right_sort);
        RecyclerView right = control.findViewById(R.id.rv_category_control_right);
        // The drag goes through the adapter's callbacks in start, moving, end order, not a touch
        // gesture. Moving row 0 onto row 1 swaps 早餐 and 公交地铁, as the expected list shows.
        CategoryRightAdapter adapter = (CategoryRightAdapter) right.getAdapter();
        RecyclerView.ViewHolder first = row(control, R.id.rv_category_control_right, 0);
        adapter.onItemDragStart(first);
        adapter.onItemDragMoving(first, row(control, R.id.rv_category_control_right, 1));
        adapter.onItemDragEnd(first);
        tap(control, R.id.tv_category_control_right_sort);
        assertSoon(Arrays.asList("公交地铁", "早餐", "日用品", "午餐", "晚餐", "打车"), () -> common());

        // add a child of 交通: an empty name is refused, then 地铁卡 is made and handed to the record screen
        tapRow(control, R.id.rv_category_control_left, 2, -1);
        tap(control, R.id.ll_category_control_right_add);
        Activity add = open();
        tapRight(add);
        // Saving with an empty name only shows the toast; the next check confirms that no own
        // category (isSelf 1) was written.
        assertEquals("名称不能为空", toast());
        assertSoon(0, () -> rows("categories", c -> c.get("isSelf").getAsInt() == 1).size());
        type(add, R.id.et_category_add, "地铁卡");
        tapRight(add);
        // After 地铁卡 is typed, exactly one own category exists. Its parentCode is the value the
        // test expects for a child of 交通.
        List<JsonObject> mine = rows("categories", c -> c.get("isSelf").getAsInt() == 1);
        assertEquals(1, mine.size());
        assertEquals("pay_2", mine.get(0).get("parentCode").getAsString());
        // Once the add screen's result reaches it, the manager finishes and returns the new
        // category under the "category" extra.
        deliver(control, add);
        assertTrue(control.isFinishing());
        CategoryItem picked = shadowOf(control).getResultIntent().getParcelableExtra("category");
        assertEquals("地铁卡", picked.getName());
        deliver(screens[0], control);
    }

    /** Search: a found category is picked (and kept as a favourite); a new one is added under a chosen parent. */
    @Test
    public void searchAndAddCategoryFromRecordScreen() {
        Activity[] screens = openControl(login(true));
        Activity control = screens[1];
        tap(control, R.id.ll_category_control_search);
        Activity search = open();
        type(search, R.id.et_category_search, "加");
        // Waiting one second, then letting pending work run, gives the search time to fill its
        // list before rows are read.
        settle(1000);
        quiet();
        // found is an effectively final copy that the lambda can capture, since search is
        // reassigned later in the test.
        Activity found = search;
        // A search for 加 lists the matching child after its parent, and the last row offers to add
        // 加 as a new category.
        assertSoon(Arrays.asList("交通 - 加油", "新增“加”类目"), () -> rowTexts(found, R.id.rv_category_search));
        tapRow(search, R.id.rv_category_search, 0, -1);
        // Picking a found row also stores it as a favourite, which common shows.
        assertTrue(common().contains("加油"));
        deliver(control, search);
        assertEquals("加油", ((CategoryItem) shadowOf(control).getResultIntent().getParcelableExtra("category")).getName());

        deliver(screens[0], control);
        // Once the record screen has taken the first pick, its right action opens a fresh manager
        // for the second search.
        tapRight(screens[0]);
        control = open();
        tap(control, R.id.ll_category_control_search);
        search = open();
        type(search, R.id.et_category_search, "奶茶");
        settle(1000);
        quiet();
        // 奶茶 matches nothing, so row 0 is the add offer, and it opens a parent picker that lists
        // the top-level categories without 常用.
        tapRow(search, R.id.rv_category_search, 0, -1);
        Activity parents = open();
        assertSoon(Arrays.asList("餐饮", "交通", "购物", "居住", "娱乐"), () -> rowTexts(parents, R.id.rv_category_search_add));
        tapRow(parents, R.id.rv_category_search_add, 0, -1);
        Activity add = open();
        // No name is typed, yet the saved row is named 奶茶, so the add screen carries the searched
        // text. Parent row 0, 餐饮, is stored as "pay_1".
        tapRight(add);
        List<JsonObject> mine = rows("categories", c -> c.get("name").getAsString().equals("奶茶"));
        assertEquals("pay_1", mine.get(0).get("parentCode").getAsString());
        // Results go back in reverse order of opening: add to parents, parents to search, search
        // to manager.
        deliver(parents, add);
        deliver(search, parents);
        deliver(control, search);
        assertEquals("奶茶", ((CategoryItem) shadowOf(control).getResultIntent().getParcelableExtra("category")).getName());
    }

    /** As a guest: the manager lists the categories stored on first start, searches them, asks for a login to add. */
    @Test
    public void guestPicksFromLocalCategories() {
        Activity[] screens = openControl(firstRunToHome(true));
        Activity control = screens[1];
        // For a guest the left list has no 常用 entry, only the five top-level categories.
        assertEquals(Arrays.asList("餐饮", "交通", "购物", "居住", "娱乐"), rowTexts(control, R.id.rv_category_control_left));
        tapRow(control, R.id.rv_category_control_left, 1, -1);
        assertEquals(Arrays.asList("公交地铁 公交地铁", "打车 打车", "加油 加油"), rowTexts(control, R.id.rv_category_control_right));
        tap(control, R.id.tv_category_control_left_add);
        // The left add button asks for a login: the next started screen is checked by class name,
        // then opened and finished at once.
        assertEquals(com.hjq.demo.ui.activity.LoginActivity.class.getName(), peekNext());
        open().finish();
        tap(control, R.id.ll_category_control_search);
        Activity search = open();
        type(search, R.id.et_category_search, "餐");
        settle(1000);
        quiet();
        assertEquals(Arrays.asList("餐饮 - 早餐", "餐饮 - 午餐", "餐饮 - 晚餐", "新增“餐”类目"), rowTexts(search, R.id.rv_category_search));
        // The tap goes to the manager, not the search screen. 交通 is still selected, so row 1 picks
        // 打车 straight into the result intent.
        tapRow(control, R.id.rv_category_control_right, 1, -1);
        assertEquals("打车", ((CategoryItem) shadowOf(control).getResultIntent().getParcelableExtra("category")).getName());
    }

    /** As a guest: a record kept without an account, edited on a record screen the system recreated, still has none. */
    @Test
    public void guestEditsARecordOnARecreatedScreen() {
        HomeActivity home = firstRunToHome(true);
        // A 午餐 expense of 25 is recorded, then its row on home opens the detail screen.
        com.hjq.demo.records.RecordSteps.record(com.hjq.demo.records.RecordSteps.openAdd(home, 0), "午餐", "25", null);
        com.hjq.demo.records.RecordSteps.clickRow(home.findViewById(R.id.rv_fragment_main_list_normal), "午餐");
        quiet();
        Activity detail = open();
        tap(detail, R.id.tv_bottom_right);
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The category list screen is built by hand from the intent the detail screen started, so
        // the test holds its controller and can recreate it.
        org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                org.robolectric.Robolectric.buildActivity(com.hjq.demo.ui.activity.CategoryListActivity.class, intent).setup();
        quiet();
        // recreate rebuilds the screen as the system would, so the save has to work from the state
        // the new instance restores.
        screen.recreate();
        quiet();
        settle(1100);
        screen.get().findViewById(R.id.btnSave).performClick();
        assertSoon(true, () -> screen.get().isFinishing());
        // The first stored record is read from the local DAO, not from the backend.
        com.hjq.demo.entity.MainNormalSectionItem kept = com.hjq.demo.common.MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll().get(0);
        assertEquals("午餐", kept.getCategoryCodeName());
        assertEquals("no account", null, kept.getAssetAccountId());
    }
}
