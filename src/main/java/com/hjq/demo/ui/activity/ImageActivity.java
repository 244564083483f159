package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.PhotoViewerPagerAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * Full-screen viewer for the images in the "picture" extra, starting at "index"; a tap closes it.
 * The dots show only for more than one image.
 */
public final class ImageActivity extends MyActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("picture");
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        mViewPager.setAdapter(new PhotoViewerPagerAdapter(this, images));
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        if (images.size() > 1) {
            mIndicatorView.setViewPager(mViewPager);
        } else {
            mIndicatorView.setVisibility(View.GONE);
        }
    }
}
