/*
 * Robolectric tests of the cash-book grid, book editing and deletion, members and book covers. In
 * every test here the grid shows an add tile with empty text at position 0 and the books after it,
 * so book rows start at position 1. Adding a book opens a type screen whose pick is delivered back
 * to the grid. Most tests log in a new account, which the server gives a daily book. They then
 * compare what the screens show with the user's cashbooks and members rows in the backend store.
 */
package com.hjq.demo.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(AppRunner.class)
public class CashbookJobsTest extends Books {

    /** The book grid, from the book title of the home page. */
    private static Activity openBooks(HomeActivity home) {
        // The book title on the home page opens the grid.
        tap(home, R.id.tv_fragment_main_title_cashbook);
        return open();
    }

    /** The add tile, then a book type (0 daily, 1 brush); the grid reloads. */
    private static void addBook(Activity books, int type) {
        // Position 0 is the add tile; type is the row picked on the add screen, 0 daily and 1
        // brush.
        tapRow(books, R.id.rv_account_books, 0, -1);
        Activity add = open();
        tapRow(add, R.id.rv_account_books_add, type, -1);
        deliver(books, add);
    }

    private static List<String> books() {
        // Names of the user's live books, in the table's order.
        return rows("cashbooks", b -> b.get("isDelete").getAsInt() == 0).stream()
                .map(b -> b.get("name").getAsString()).collect(Collectors.toList());
    }

    private static JsonObject book(String name) {
        // The first of the user's books with exactly that name, deleted or not; get(0) fails if
        // there is none.
        return rows("cashbooks", b -> b.get("name").getAsString().equals(name)).get(0);
    }

    /** As a guest: the grid shows the first-run book from the local database; adding a book asks for a login. */
    @Test
    public void guestSwitchesToLocalBook() {
        // A guest's grid holds only the add tile and the first-run book.
        Activity books = openBooks(firstRunToHome(true));
        assertEquals(Arrays.asList("", "日常账本"), rowTexts(books, R.id.rv_account_books));
        tapRow(books, R.id.rv_account_books, 0, -1);
        // peekNext names the started screen without taking it; open() then takes it, so later
        // checks start from an empty queue.
        assertEquals(LoginActivity.class.getName(), peekNext());
        open().finish();
        tapRow(books, R.id.rv_account_books, 1, -1);
        // Picking a book closes the grid and makes that book current.
        assertTrue(books.isFinishing());
        assertEquals("RCZB", CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode());
    }

    /** Books of both types are created from the grid; switching to the brush one turns the home page. */
    @Test
    public void createAndSwitchBooks() {
        HomeActivity home = login(true);
        Activity books = openBooks(home);
        tapRow(books, R.id.rv_account_books, 0, -1);
        Activity add = open();
        assertEquals(Arrays.asList("日常账本 记录日常收入和支出", "网赚账本 记录网赚任务的本金、佣金和提现"),
                rowTexts(add, R.id.rv_account_books_add));
        // Row 1 adds a brush book. addBook(books, 0) then adds a second daily book, which the
        // server names 日常账本2.
        tapRow(add, R.id.rv_account_books_add, 1, -1);
        deliver(books, add);
        addBook(books, 0);
        assertSoon(Arrays.asList("", "日常账本", "网赚账本", "日常账本2"), () -> rowTexts(books, R.id.rv_account_books));
        assertEquals(Arrays.asList("日常账本", "网赚账本", "日常账本2"), books());
        // Position 2 is the brush book, since position 0 is the add tile.
        tapRow(books, R.id.rv_account_books, 2, -1);
        assertTrue(books.isFinishing());
        assertEquals("网赚账本", CashbookUserCache.getInstance().getCurrentCashbook().getName());
        // A brush book changes the home page: the title shows its name and the alpha title view
        // exists.
        assertSoon(true, () -> texts(home.getWindow().getDecorView()).contains("网赚账本")
                && home.findViewById(R.id.tv_fragment_main_title_cashbook_alpha) != null);
    }

    /** A book's name (not empty), revenue target and default member are edited; a book is deleted. */
    @Test
    public void editAndDeleteBooks() {
        Activity books = openBooks(login(true));
        addBook(books, 1);
        addBook(books, 0);
        // After tapRight, tapping a book opens its editor, as the open() below shows, rather than
        // switching to it.
        tapRight(books);
        // Position 2 is 网赚账本, added first.
        tapRow(books, R.id.rv_account_books, 2, -1);
        Activity edit = open();
        type(edit, R.id.et_account_books_edit_name, "");
        tap(edit, R.id.tv_account_books_edit_save);
        assertEquals("账本名称不能为空", toast());
        type(edit, R.id.et_account_books_edit_name, "副业账本");
        tap(edit, R.id.ll_account_books_edit_target);
        // The target is already stored once the dialog is confirmed, before save is tapped, as the
        // store check shows.
        inputDialog("5000");
        assertEquals("5000", book("网赚账本").get("revenueTarget").getAsString());
        tap(edit, R.id.tv_account_books_edit_save);
        closed(edit);
        assertSoon(Arrays.asList("", "日常账本", "副业账本", "日常账本2"), () -> rowTexts(books, R.id.rv_account_books));

        // the daily book's default member: a member added in the picker
        tapRow(books, R.id.rv_account_books, 3, -1);
        edit = open();
        tap(edit, R.id.ll_account_books_edit_member);
        Activity members = open();
        tap(members, R.id.tv_bottom_left);
        inputDialog("老婆");
        // Row 1 is the member just added, since row 0 is 我.
        tapRow(members, R.id.rv_member, 1, -1);
        tap(members, R.id.tv_bottom_right);
        deliver(edit, members);
        tap(edit, R.id.tv_account_books_edit_save);
        // Only the first character of the stored default member is checked.
        assertSoon("M", () -> book("日常账本2").get("defaultMember").getAsString().substring(0, 1));

        // the settings list opens the same editor; the new daily book is deleted
        HomeActivity home = start(HomeActivity.class);
        tap(home, R.id.rl_main_bottom_mine);
        tap(home, R.id.iv_mine_setting);
        Activity settings = open();
        tap(settings, R.id.sb_setting_cashbook);
        Activity list = open();
        assertEquals(Arrays.asList("日常账本", "日常账本2"), rowTexts(list, R.id.rv_setting_cashbook_normal));
        // The settings list splits the books into a normal list and a brush list.
        assertEquals(Arrays.asList("副业账本"), rowTexts(list, R.id.rv_setting_cashbook_brush));
        tapRow(list, R.id.rv_setting_cashbook_normal, 1, -1);
        edit = open();
        tap(edit, R.id.tv_account_books_edit_delete);
        tapDialog(R.id.tv_message_confirm);
        closed(edit);
        // The deleted daily book no longer counts among the live books.
        assertEquals(Arrays.asList("日常账本", "副业账本"), books());
    }

    /** Members from the settings: added (a name is required), listed, deleted (not oneself). */
    @Test
    public void manageMembers() {
        HomeActivity home = login(true);
        tap(home, R.id.rl_main_bottom_mine);
        tap(home, R.id.iv_mine_setting);
        Activity settings = open();
        tap(settings, R.id.sb_setting_member);
        Activity members = open();
        // A new user starts with the single member 我.
        assertEquals(Arrays.asList("我"), rowTexts(members, R.id.rv_member));
        tap(members, R.id.tv_bottom_left);
        inputDialog("");
        assertEquals("名字不能为空", toast());
        for (String name : new String[]{"老婆", "孩子"}) {
            tap(members, R.id.tv_bottom_left);
            inputDialog(name);
        }
        assertSoon(Arrays.asList("我", "老婆", "孩子"), () -> rowTexts(members, R.id.rv_member));
        tapRight(members);
        Activity manage = open();
        tapRow(manage, R.id.rv_setting_member, 0, R.id.iv_item_setting_member_delete);
        tapDialog(R.id.tv_message_confirm);
        assertEquals("不能删除自己", toast());
        // Position 2 is 孩子; the manage list prefixes each name with 删除.
        tapRow(manage, R.id.rv_setting_member, 2, R.id.iv_item_setting_member_delete);
        tapDialog(R.id.tv_message_confirm);
        assertEquals(Arrays.asList("删除 我", "删除 老婆"), rowTexts(manage, R.id.rv_setting_member));
        assertSoon(Arrays.asList("我", "老婆"), () -> rowTexts(members, R.id.rv_member));
        // The deleted member is gone from the table itself, not just flagged.
        assertEquals(Arrays.asList("我", "老婆"), rows("members").stream().map(m -> m.get("memberName").getAsString())
                .collect(Collectors.toList()));
    }

    /** A published cover is previewed and set on a book; an own picture needs VIP (the offer shows, no picker). */
    @Test
    public void setBookCover() {
        // The cover gets a unique name so that it can be found in the cover list.
        JsonObject stars = backend.CashbookRoutes.publishCover(server.store, unique("星空"), "https://img.example/stars.png");
        Activity books = openBooks(login(true));
        tapRight(books);
        tapRow(books, R.id.rv_account_books, 1, -1);
        Activity edit = open();
        tap(edit, R.id.ll_account_books_edit_cover);
        Activity covers = open();
        List<String> names = rowTexts(covers, R.id.rv_custom_bg);
        // Row 0 is the default cover, marked as in use.
        assertEquals("使用中 默认", names.get(0));
        int at = names.indexOf(stars.get("name").getAsString());
        // The photo action shows a dialog and starts no screen, as the null peek confirms.
        tap(covers, R.id.iv_custom_bg_title_photo);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, peekNext());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        tapRow(covers, R.id.rv_custom_bg, at, -1);
        Activity preview = open();
        tap(preview, R.id.tv_confirm);
        closed(preview);
        // Confirming the preview stores the cover's code as the book's pageCode.
        assertEquals(stars.get("code").getAsString(), book("日常账本").get("pageCode").getAsString());
        // Once the preview's result reaches it, the cover list closes too.
        deliver(covers, preview);
        assertTrue(covers.isFinishing());
    }
}
