/*
 * Robolectric tests that drive the app's screens to attach photos to records and withdrawals, view
 * them, and delete them. The screens run in order: pictures are written to disk and listed with
 * Gallery, then picked or taken, uploaded, and saved with the record. Each screen started for a
 * result gets it back only through RecordSteps.returnResult. Every save is preceded by
 * RecordSteps.pause. Outcomes are checked in the phone's database copy, where a record's imgUrls
 * holds comma-joined addresses, and, for logged-in users, in the test server's CASH table.
 */
package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.login.Gallery;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.RecordRoutes;

/** Photos of a record: picked from the phone's pictures, uploaded to the object store, shown in the record. */
@RunWith(AppRunner.class)
public class PhotoRecordsTest extends RecordsDriver {

    /** Puts pictures on the phone (small PNG files listed in its picture library). */
    private static void takePictures(int count) throws Exception {
        // The paths are kept in creation order, IMG_0 first, so picker positions match the indices
        // used by the tests.
        List<String> paths = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8×8 ARGB bitmap compressed to PNG gives a real, decodable image;
                // try-with-resources closes the file before its path is listed.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Gallery.install(paths);
    }

    /**
     * The record form's photo field picks pictures from the phone (at most four: a fifth is refused),
     * uploads them, keeps their addresses in the record, and the record's detail shows them and opens the viewer.
     */
    @Test
    public void guestAttachesAndViewsPhotos() throws Exception {
        // Five pictures, one more than the picker accepts, so the refusal can be tested.
        takePictures(5);
        HomeActivity home = firstRunToHome(true);
        Activity add = RecordSteps.openAdd(home, 0);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), "晚餐");
        RecordSteps.amount("66");
        RecordSteps.keys(R.id.cl_fragment_category_list_photo);
        // Menu row 1 leads to the picture picker; row 0 starts the camera, as the second test
        // shows.
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        Activity picker = follow();
        // The picker fills its list asynchronously, so taps wait until all five pictures are
        // listed.
        assertTrue(waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_photo_list)).getAdapter().getItemCount() == 5));
        RecyclerView pictures = picker.findViewById(R.id.rv_photo_list);
        for (int i = 0; i < 4; i++) RecordSteps.clickAt(pictures, i);
        // The refusal is measured as exactly one new toast relative to this count, so earlier
        // toasts do not matter.
        int toasts = ShadowToast.shownToastCount();
        RecordSteps.clickAt(pictures, 4);
        assertEquals("a fifth picture is refused", toasts + 1, ShadowToast.shownToastCount());
        // Tapping position 3 again unselects it: 4 selected, the fifth refused, one removed,
        // leaves 3.
        RecordSteps.clickAt(pictures, 3);
        click(picker, R.id.fab_photo_floating);
        RecordSteps.returnResult(add, picker);
        // The count reads "3" only once the uploads have finished.
        assertTrue("three pictures uploaded", waitFor(() -> "3".contentEquals(
                ((TextView) RecordSteps.onScreen(R.id.tv_fragment_category_list_photo_count)).getText())));
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);

        // A first-run guest has only this one record, so row 0 is the one just saved.
        MainNormalSectionItem record = MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll().get(0);
        String[] urls = record.getImgUrls().split(",");
        assertEquals(3, urls.length);
        // Every address must start with the test server's base URL, proving each picture went
        // through an upload.
        for (String url : urls) assertTrue(url, url.startsWith(server.baseUrl()));
        RecordSteps.clickRow(home.findViewById(R.id.rv_fragment_main_list_normal), "晚餐");
        Activity detail = follow();
        ViewGroup photos = detail.findViewById(R.id.fl_photo);
        assertEquals(3, photos.getChildCount());
        // The second thumbnail (index 1) must open the viewer on page 1 of 3.
        photos.getChildAt(1).performClick();
        Activity viewer = follow();
        ViewPager pages = viewer.findViewById(R.id.vp_photo_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    /**
     * A record opened from its asset account: a photo taken with the camera and then deleted in the viewer
     * does not come back when a picture is picked from the phone afterwards.
     */
    @Test
    public void userReplacesATakenPhotoWithAPickedOne() throws Exception {
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "32", null);
        Activity edit = openFromAssetAccount(home);
        TextView count = edit.findViewById(R.id.tv_fragment_keep_accounts_photo_count);

        // A resolvable activity is registered so an ACTION_IMAGE_CAPTURE intent finds a handler in
        // Robolectric's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The granted permission makes a camera permission check succeed without a prompt.
        shadowOf(edit.getApplication()).grantPermissions("android.permission.CAMERA");
        // As on a phone, the public picture folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        click(edit, R.id.cl_fragment_keep_accounts_photo);
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 0);
        // The app starts the capture for a result, and its intent carries the output URI.
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the shot into the file the app handed it (FileProvider's "external" root).
        File shotFile = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // The file must already exist before the camera writes to it.
        assertTrue(shotFile.getPath(), shotFile.isFile());
        try (FileOutputStream out = new FileOutputStream(shotFile)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data intent is delivered, because the shot is in the file rather than
        // in the result.
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertTrue("the taken photo is uploaded", waitFor(() -> count.isShown() && "1".contentEquals(count.getText())));

        click(edit, R.id.cl_fragment_keep_accounts_photo);
        Activity viewer = follow();
        ((TitleBar) viewer.findViewById(R.id.title_bar)).getRightView().performClick();
        viewer.onBackPressed();
        RecordSteps.returnResult(edit, viewer);
        // A hidden count means no photo remains.
        assertFalse("the deleted photo is gone", count.isShown());

        Gallery.install("picked.png");
        click(edit, R.id.cl_fragment_keep_accounts_photo);
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        // The single listed picture is picked and returned to the edit form.
        Gallery.pick(edit, 1);
        assertTrue(waitFor(count::isShown));
        // The extra settle gives a late update time to run, so a returning deleted photo would
        // show as "2" before the check.
        settle(500);
        assertEquals("only the picked picture", "1", count.getText().toString());
    }

    /** From the mine tab, the first asset account's first record of its first month opens in the edit form. */
    private static Activity openFromAssetAccount(HomeActivity home) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_asset);
        // Row 0 is never tapped; waiting for more than one row makes sure row 1 exists.
        RecyclerView accounts = follow().findViewById(R.id.rv_asset_control);
        waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 1);
        RecordSteps.clickAt(accounts, 1);
        ExpandableListView months = follow().findViewById(R.id.expand_list);
        waitFor(() -> months.getExpandableListAdapter() != null && months.getExpandableListAdapter().getGroupCount() > 0);
        // Flat position 0 is group 0's header, and tapping it expands the first month.
        months.performItemClick(null, 0, 0);
        settle(300);
        // The children load after expansion, so the test waits for them before tapping one.
        waitFor(() -> months.getExpandableListAdapter().getChildrenCount(0) > 0);
        // Flat positions count group headers too, so the first child of group 0 sits at flat
        // position 1 and is found through its packed position.
        months.performItemClick(null, months.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        settle(300);
        // The record's edit form is the next started screen.
        return follow();
    }

    /** In the record's edit form, the photo field opens the viewer; there the one photo is deleted and the viewer left. */
    private static void deleteTheOnePhoto(Activity edit, int photoField) {
        click(edit, photoField);
        Activity viewer = follow();
        ((TitleBar) viewer.findViewById(R.id.title_bar)).getRightView().performClick();
        viewer.onBackPressed();
        // Returning the viewer's result lets the edit form learn of the deletion.
        RecordSteps.returnResult(edit, viewer);
    }

    /** A user edits a record with a photo, deletes the photo and saves: the record has no photo any more, on the server too. */
    @Test
    public void userRemovesARecordsOnlyPhoto() throws Exception {
        HomeActivity home = RecordSteps.loginToHome(RecordSteps.account());
        Gallery.install("receipt.png");
        Activity add = RecordSteps.openAdd(home, 0);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), "午餐");
        RecordSteps.amount("32");
        RecordSteps.keys(R.id.cl_fragment_category_list_photo);
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        Gallery.pick(add, 1);
        assertTrue("the picture is uploaded", waitFor(() -> "1".contentEquals(
                ((TextView) RecordSteps.onScreen(R.id.tv_fragment_category_list_photo_count)).getText())));
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        // The logged-in user's id selects this run's rows among all rows in the server's CASH
        // table.
        long user = CashbookUserCache.getInstance().getUser().getId();
        // The upload and sync are asynchronous, so the test waits until exactly one server row
        // exists with a non-empty address list.
        assertTrue("the record is saved with its photo", waitFor(() -> cashRows(user).size() == 1
                && !TextUtils.isEmpty(imgUrls(cashRows(user).get(0)))));

        Activity edit = openFromAssetAccount(home);
        TextView count = edit.findViewById(R.id.tv_fragment_keep_accounts_photo_count);
        // The edit form loads the photo asynchronously.
        assertTrue("the edit form shows the photo", waitFor(() -> count.isShown() && "1".contentEquals(count.getText())));
        deleteTheOnePhoto(edit, R.id.cl_fragment_keep_accounts_photo);
        assertFalse(count.isShown());
        RecordSteps.pause();
        click(edit, R.id.tv_fragment_keep_accounts_save);
        // A successful save finishes the form.
        assertTrue(waitFor(edit::isFinishing));

        JsonObject row = cashRows(user).get(0);
        assertTrue("no photo on the server: " + imgUrls(row), TextUtils.isEmpty(imgUrls(row)));
        // The phone's copy must lose the photo as well as the server row.
        MainNormalSectionItem record = MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll().get(0);
        assertTrue("no photo in the phone's copy: " + record.getImgUrls(), TextUtils.isEmpty(record.getImgUrls()));
    }

    private static List<JsonObject> cashRows(long user) {
        // Each call rereads the table, so repeated calls inside waitFor see new rows.
        return server.store.table(RecordRoutes.CASH).find(x -> x.get("userId").getAsLong() == user);
    }

    private static String imgUrls(JsonObject row) {
        // A missing key and JSON null both give null, so TextUtils.isEmpty covers them together
        // with an empty string.
        return row.has("imgUrls") && !row.get("imgUrls").isJsonNull() ? row.get("imgUrls").getAsString() : null;
    }

    /** A guest edits a withdrawal with a photo, deletes the photo and saves: the withdrawal has no photo any more. */
    @Test
    public void guestRemovesAWithdrawalsOnlyPhoto() throws Exception {
        HomeActivity home = firstRunToHome(false);
        Gallery.install("receipt.png");
        // Here the centre button leads to a platform list, whose chosen row opens the withdrawal
        // form.
        click(home, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        RecordSteps.clickRow((RecyclerView) platforms.findViewById(R.id.rv_platform_list), "京东");
        Activity form = follow();
        RecordSteps.amount("80");
        click(form, R.id.cl_brush_photos);
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        Gallery.pick(form, 1);
        TextView added = form.findViewById(R.id.tv_brush_photos_count);
        assertTrue("the picture is uploaded", waitFor(() -> added.isShown() && "1".contentEquals(added.getText())));
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        // This save finishes the form at once, so no wait is needed.
        assertTrue(form.isFinishing());
        // Saving must keep the uploaded picture's address in the phone's copy.
        assertFalse(TextUtils.isEmpty(MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll().get(0).getImgUrls()));

        click(home, R.id.tv_main_tab_tx);
        RecordSteps.clickRow(home.findViewById(R.id.rv_fragment_main_list_tx), "京东");
        Activity detail = follow();
        RecordSteps.pause();
        // The detail screen's bottom-right button opens the edit form.
        click(detail, R.id.tv_brush_bottom_right);
        Activity edit = follow();
        TextView count = edit.findViewById(R.id.tv_brush_photos_count);
        assertTrue("the edit form shows the photo", waitFor(() -> count.isShown() && "1".contentEquals(count.getText())));
        deleteTheOnePhoto(edit, R.id.cl_brush_photos);
        assertFalse(count.isShown());
        RecordSteps.pause();
        click(edit, R.id.tv_brush_bottom_right);
        assertTrue(edit.isFinishing());

        List<MainNormalSectionItem> rows = MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
        // Still one row: the edit updates the withdrawal in place instead of adding a second.
        assertEquals(1, rows.size());
        assertTrue("no photo any more: " + rows.get(0).getImgUrls(), TextUtils.isEmpty(rows.get(0).getImgUrls()));
    }
}
