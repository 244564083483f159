/*
 * Shows one brush-type cash book from the recycle bin as two swipeable pages. Each page is a
 * fragment built with the book id from the "id" extra, and the "title" extra becomes the title bar
 * text. A MagicIndicator tab strip sits above the ViewPager: tapping a tab moves the pager to that
 * page, and the pager's page-change callbacks are passed to the indicator so the tabs follow
 * swipes. Without a network connection, initView stops right after logging the analytics event and
 * the pages are never built.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.ui.fragment.RecycleBinBrushTxFragment;
import com.hjq.demo.ui.fragment.RecycleBinBrushWzFragment;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class RecycleBinBrushActivity extends MyActivity {

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.mi_recycle_bin_brush) MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_recycle_bin_brush) ViewPager mViewPager;
    private CommonNavigatorAdapter navigatorAdapter;
    private List<String> titles = new ArrayList<>();
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_brush;
    }

    @Override
    protected void initView() {
        // Logged before the connection check, so it is recorded even when the screen goes no
        // further.
        UmengAnalytics.onEvent(this,"80001");

        if (!NetworkUtils.isConnected()) {
            showComplete();
            return;
        }

        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // A missing "id" extra gives 0 to both fragments. Page 0 is the Wz fragment and page 1 the
        // Tx fragment.
        pagerAdapter.addFragment(RecycleBinBrushWzFragment.newInstance(getIntent().getIntExtra("id",0)));
        pagerAdapter.addFragment(RecycleBinBrushTxFragment.newInstance(getIntent().getIntExtra("id",0)));
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit equal to the page count keeps both fragments alive instead of
        // recreating one when the user switches.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // Titles at index 0 and 1 label pages 0 and 1, so this order must stay in step with the
        // addFragment calls above.
        titles.add("网赚记账");
        titles.add("提现记账");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; the selected tab is marked only
                // by its clip color.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(ConvertUtils.dp2px(13));
                titleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                titleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // index is final, so each tab's listener keeps its own page number.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int index, View view) {
                mViewPager.setCurrentItem(index);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Passing on all three callbacks keeps the tab clipping in step while the user drags
        // between pages, not only once a page settles.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }
        });
        // Starts on the Wz page, matching the first title.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown on every destroy, whatever the fragments did with
        // ads.
        VideoAdHelper.release();
    }
}
