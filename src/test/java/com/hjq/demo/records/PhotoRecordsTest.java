package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.login.Gallery;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Photos of a record: picked from the phone's pictures, uploaded to the object store, shown in the record. */
@RunWith(AppRunner.class)
public class PhotoRecordsTest extends RecordsDriver {

    /** Puts pictures on the phone (small PNG files listed in its picture library). */
    private static void takePictures(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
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
        takePictures(5);
        HomeActivity home = firstRunToHome(true);
        Activity add = RecordSteps.openAdd(home, 0);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), "晚餐");
        RecordSteps.amount("66");
        RecordSteps.keys(R.id.cl_fragment_category_list_photo);
        RecordSteps.clickAt((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), 1);
        Activity picker = follow();
        assertTrue(waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rv_photo_list)).getAdapter().getItemCount() == 5));
        RecyclerView pictures = picker.findViewById(R.id.rv_photo_list);
        for (int i = 0; i < 4; i++) RecordSteps.clickAt(pictures, i);
        int toasts = ShadowToast.shownToastCount();
        RecordSteps.clickAt(pictures, 4);
        assertEquals("a fifth picture is refused", toasts + 1, ShadowToast.shownToastCount());
        RecordSteps.clickAt(pictures, 3);
        click(picker, R.id.fab_photo_floating);
        RecordSteps.returnResult(add, picker);
        assertTrue("three pictures uploaded", waitFor(() -> "3".contentEquals(
                ((TextView) RecordSteps.onScreen(R.id.tv_fragment_category_list_photo_count)).getText())));
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);

        MainNormalSectionItem record = MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll().get(0);
        String[] urls = record.getImgUrls().split(",");
        assertEquals(3, urls.length);
        for (String url : urls) assertTrue(url, url.startsWith(server.baseUrl()));
        RecordSteps.clickRow(home.findViewById(R.id.rv_fragment_main_list_normal), "晚餐");
        Activity detail = follow();
        ViewGroup photos = detail.findViewById(R.id.fl_photo);
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Activity viewer = follow();
        ViewPager pages = viewer.findViewById(R.id.vp_photo_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }
}
