/*
 * Pages through step images full screen. DqbhTaskDetailActivity opens it with the image list and
 * the index of the tapped image as extras.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.DqbhPhotoAdapter;

import java.util.ArrayList;

public final class DqbhPhotoGalleryActivity extends MyActivity {

    public static final String EXTRA_IMAGE_LIST = "task_image_list";

    public static final String EXTRA_CURRENT_PAGE = "task_current_page";

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_photo_gallery;
    }

    @Override
    protected void initView() {
        // The list is read back as a Serializable extra. When EXTRA_CURRENT_PAGE is absent, the
        // page defaults to 0.
        ArrayList imageList = (ArrayList) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        mViewPager.setAdapter(new DqbhPhotoAdapter(this, imageList));
        // The adapter is set first so that the pager has pages to jump to.
        mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_PAGE, 0));
    }

    @Override
    protected void initData() {

    }
}
