/*
 * Shows a swipeable pager of images, built from a string list passed in the launching intent, and
 * opens it at the requested page.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.SavePhotoPagerAdapter;

import java.util.ArrayList;

public final class PhotoDetailActivity extends MyActivity {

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
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
        // Without the list extra, the pager gets no adapter and stays empty.
        if (list != null) {
            mViewPager.setAdapter(new SavePhotoPagerAdapter(this, list));
            // A missing page extra means the first page, index 0.
            mViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_PAGE, 0));
        }
    }

    @Override
    protected void initData() {
    }
}
