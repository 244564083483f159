/*
 * Exercises a member's custom book covers, from building the membership on the backend's store to
 * using and deleting named covers. After an account login the test goes home, books, book edit,
 * covers. pickAndCrop plays both the system chooser and uCrop's crop screen by answering their
 * started intents with files the test writes itself. Uploads are checked in the ossObjects table
 * and named covers in the covers table. ownRows leaves out shared covers so the grid check sees
 * only the default and this user's own.
 */
package com.hjq.demo.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(AppRunner.class)
public class CoverJobsTest extends Books {

    /**
     * The cover screen's photo button: a picture from the phone, then uCrop's crop screen (its activity is built on
     * the old support library and can't run here): the test answers for it with the cropped file it asked for.
     */
    private static void pickAndCrop(Activity covers, String picture) throws Exception {
        tap(covers, R.id.iv_custom_bg_title_photo);
        Intent chooser = shadowOf(covers).getNextStartedActivity();
        // The photo button starts a chooser intent, and its result must carry the picture's Uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The temp picture holds just the bytes of its file name.
        File file = new File(Files.createTempDirectory("dcim").toFile(), picture);
        Files.write(file.toPath(), picture.getBytes());
        shadowOf(covers).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(covers).getNextStartedActivity();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // The app names the crop's output Uri; the test writes the cropped file there and returns
        // that Uri as uCrop's result.
        assertEquals(Uri.fromFile(file), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(new File(out.getPath()).toPath(), ("cropped " + picture).getBytes());
        shadowOf(covers).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // Lets the upload and the name dialog settle before the caller acts.
        quiet();
    }

    /** The cover grid's rows less the covers other tests publish for everyone (CashbookJobsTest's 星空). */
    private static List<String> ownRows(Activity covers) {
        return rowTexts(covers, R.id.rv_custom_bg).stream().filter(t -> !t.startsWith("星空")).collect(java.util.stream.Collectors.toList());
    }

    private static List<String> covers() {
        // Names of all stored covers, in the order the store returns them.
        return rows("covers").stream().map(c -> c.get("name").getAsString()).collect(Collectors.toList());
    }

    /**
     * A member's own pictures are cropped, uploaded and named (a name is required; the name dialog then
     * closes), previewed, used and deleted.
     */
    @Test
    public void customCovers() throws Exception {
        String account = unique("cover");
        JsonObject user = backend.LoginRoutes.createAccount(server.store, account, "pass1234", null);
        JsonObject member = new JsonObject();
        member.addProperty("userId", user.get("id").getAsLong());
        // The membership ends 30 days from now: 30 × 86,400,000 ms.
        member.addProperty("end", System.currentTimeMillis() + 30L * 86400000);
        server.store.table("vipMembers").insert(member);
        user.addProperty("vipStatus", 1);
        Activity change = openLoginChange(firstRunToHome(true), "账号登录");
        type(change, R.id.et_login_change_account, account);
        type(change, R.id.et_login_change_password, "pass1234");
        click(change, R.id.ll_login_change_check);
        click(change, R.id.btn_login_change_commit);
        // Login is done once the cache reports it and home is the next screen to start.
        assertTrue(waitFor(() -> CashbookUserCache.getInstance().hasLogin() && HomeActivity.class.getName().equals(peekNext())));
        HomeActivity home = follow();
        quiet();
        tap(home, R.id.tv_fragment_main_title_cashbook);
        Activity books = open();
        tapRight(books);
        tapRow(books, R.id.rv_account_books, 1, -1);
        Activity edit = open();
        tap(edit, R.id.ll_account_books_edit_cover);
        Activity covers = open();

        pickAndCrop(covers, "sea.png");
        // Exactly one upload sits at a path of "cashbook/", the user id, more digits, then ".png".
        assertEquals(1, server.store.table("ossObjects").find(o -> o.get("path").getAsString()
                .matches("cashbook/" + user.get("id").getAsLong() + "\\d+\\.png")).size());
        // An empty name stores no cover; a real name closes the dialog and opens a preview.
        inputDialog("");
        assertEquals(Arrays.asList(), covers());
        inputDialog("海边");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Activity preview = open();
        preview.finish();
        deliver(covers, preview);
        pickAndCrop(covers, "hill.png");
        inputDialog("山顶");
        // The second cover's preview is closed at once without being used.
        open().finish();
        assertEquals(Arrays.asList("海边", "山顶"), covers());
        assertSoon(Arrays.asList("使用中 默认", "删除 海边", "删除 山顶"), () -> ownRows(covers));

        // The row is found by its text because other users' shared covers may come before it.
        tapRow(covers, R.id.rv_custom_bg, rowTexts(covers, R.id.rv_custom_bg).indexOf("删除 海边"), R.id.iv_item_custom_bg_delete);
        tapDialog(R.id.tv_message_confirm);
        assertSoon(Arrays.asList("山顶"), CoverJobsTest::covers);
        assertSoon(Arrays.asList("使用中 默认", "删除 山顶"), () -> ownRows(covers));
        // Tapping the row itself, not its delete icon, opens the preview. Confirming copies the
        // cover's code and url into the book's pageCode and pageUrl.
        tapRow(covers, R.id.rv_custom_bg, rowTexts(covers, R.id.rv_custom_bg).indexOf("删除 山顶"), -1);
        preview = open();
        tap(preview, R.id.tv_confirm);
        closed(preview);
        JsonObject hill = rows("covers").get(0);
        assertEquals(hill.get("code").getAsString(), book("日常账本").get("pageCode").getAsString());
        assertEquals(hill.get("url").getAsString(), book("日常账本").get("pageUrl").getAsString());
        deliver(covers, preview);
        // Once the preview's result arrives, the covers screen finishes as well.
        assertTrue(covers.isFinishing());
    }

    private static JsonObject book(String name) {
        // Takes the first stored book with that name; List.get(0) throws if none exists.
        return rows("cashbooks", b -> b.get("name").getAsString().equals(name)).get(0);
    }
}
