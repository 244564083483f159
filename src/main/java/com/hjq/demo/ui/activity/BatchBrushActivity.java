/*
 * Hosts two pages for one account book, the first built by BatchBrushWzFragment and the second by
 * BatchBrushTxFragment, under a tab strip titled in the same order. Launch extras decide the
 * title, the book id, whether a filter applies and which page it targets, and which page opens
 * first. The MagicIndicator and ViewPager are kept in step both ways: a tab tap sets the pager's
 * page, and pager callbacks are forwarded to the indicator. On destroy it calls
 * VideoAdHelper.release.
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
import com.hjq.demo.ui.fragment.BatchBrushTxFragment;
import com.hjq.demo.ui.fragment.BatchBrushWzFragment;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class BatchBrushActivity extends MyActivity {

    @BindView(R.id.mi_batch_brush)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.vp_batch_brush)
    ViewPager mViewPager;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private BaseFragmentAdapter<TitleBarFragment> mFragmentAdapter;

    private CommonNavigatorAdapter mTitleAdapter;
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_brush;
    }

    @Override
    protected void initView() {
        // Logged before the network check, so the event is recorded even when the screen then
        // shows its error state.
        UmengAnalytics.onEvent(this, "80000");

        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        mTitleBar.setTitle(getIntent().getStringExtra("title"));

        // Decides both which page receives the filter and which page opens first.
        boolean isWithdraw = getIntent().getBooleanExtra("isWithdraw", false);

        mFragmentAdapter = new BaseFragmentAdapter<>(this);
        // Defaults to 0 when the launcher sends no id.
        int id = getIntent().getIntExtra("id", 0);
        // With isFilter, only one page receives year, month and its own filter values: status for
        // the second page, commission and principal for the first. The other page is built
        // unfiltered, and missing filter extras default to -1.
        if (getIntent().getBooleanExtra("isFilter", false)) {
            int year = getIntent().getIntExtra("year", -1);
            int month = getIntent().getIntExtra("month", -1);
            if (isWithdraw) {
                mFragmentAdapter.addFragment(BatchBrushWzFragment.newInstance(false, id, null, null, null, null));
                mFragmentAdapter.addFragment(BatchBrushTxFragment.newInstance(true, id, year, month, getIntent().getIntExtra("status", -1)));
            } else {
                mFragmentAdapter.addFragment(BatchBrushWzFragment.newInstance(true, id, year, month, getIntent().getIntExtra("commission", -1), getIntent().getIntExtra("principal", -1)));
                mFragmentAdapter.addFragment(BatchBrushTxFragment.newInstance(false, id, null, null, null));
            }
        } else {
            // Without a filter, both pages are built with null for every filter argument.
            mFragmentAdapter.addFragment(BatchBrushWzFragment.newInstance(false, id, null, null, null, null));
            mFragmentAdapter.addFragment(BatchBrushTxFragment.newInstance(false, id, null, null, null));
        }
        mViewPager.setAdapter(mFragmentAdapter);
        // The limit equals the page count, 2 here, so neither fragment is torn down while the
        // other is shown.
        mViewPager.setOffscreenPageLimit(mFragmentAdapter.getCount());

        // Title order must match the order in which the fragments were added.
        mTitles.add("网赚记账");
        mTitles.add("提现记账");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        mTitleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab shows only through
                // ClipPagerTitleView's clip color.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles.get(index));
                // 13dp converted to pixels.
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(13f));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return clipPagerTitleView;
            }

            // 选择某一页
            private void selectPage(int position, View view) {
                mViewPager.setCurrentItem(position);
            }
        };
        commonNavigator.setAdapter(mTitleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Every pager event is forwarded so the tab strip follows swipes as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Opens on the second page for withdrawal and on the first otherwise.
        if (isWithdraw) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called whenever this screen is destroyed, including when the network check stopped
        // initView early.
        VideoAdHelper.release();
    }
}
