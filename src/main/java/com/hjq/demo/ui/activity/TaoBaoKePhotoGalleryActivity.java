/*
 * Shows a swipeable pager of images passed in the starting Intent and opens it at a chosen page.
 * Callers set the extras under the two public keys. mViewPager is filled in by
 * TaoBaoKePhotoGalleryActivity_ViewBinding.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CommonImageItem;
import com.hjq.demo.ui.adapter.TaobaokePhotoAdapter;

import java.util.ArrayList;

public final class TaoBaoKePhotoGalleryActivity extends MyActivity {

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    public static final String IMAGE_LIST_KEY = "task_image_list";
    public static final String CURRENT_PAGE_KEY = "task_current_page";

    @Override
    protected void initView() {
        // Callers must put an ArrayList<CommonImageItem> (the adapter's items) under IMAGE_LIST_KEY. The cast is unchecked.
        ArrayList<CommonImageItem> imageUrlList = (ArrayList<CommonImageItem>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);
        TaobaokePhotoAdapter adapter = new TaobaokePhotoAdapter(this ,imageUrlList);
        // The adapter is attached before setCurrentItem because the pager needs pages before it
        // can move to one.
        mViewPager.setAdapter(adapter);

        // Without the extra, the pager opens on the first image, index 0.
        int currentPage = getIntent().getIntExtra(CURRENT_PAGE_KEY, 0);
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_photo_gallery;
    }

    @Override
    protected void initData() {

    }
}
