/*
 * Shows counts from an invite summary above two swipeable team pages. initView builds a pager with
 * two DqbhInviteFragment pages and an indicator whose titles are taken from tabTitles at the same
 * index. initData fetches the summary and fills three text views. The indicator and the ViewPager
 * are linked both ways: tapping a title moves the pager, and pager scroll events are passed to the
 * indicator. The title bar's right button opens InviteActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhInviteSummaryData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.fragment.DqbhInviteFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class DqbhInviteActivity extends MyActivity {
    @BindView(R.id.tv_team)
    TextView mTvTeam;
    @BindView(R.id.tv_join_doday)
    TextView mTvJoinToday;
    @BindView(R.id.tv_join_week)
    TextView mTvJoinWeek;
    @BindView(R.id.mi_dqbh_invite)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_dqbh_invite)
    ViewPager mViewPager;

    /**
     * Page order matters: page 0 is the fragment built with 2 and shows the first title.
     */
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;
    private List<String> tabTitles;
    /**
     * The titles match pages by position, and their count sets the navigator's tab count, so it
     * must equal the number of fragments added.
     */
    private static final String[] tabTitleArray = {
            "一级团队", "二级团队"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_invite;
    }

    @Override
    protected void initView() {
        tabTitles = Arrays.asList(tabTitleArray);
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // Pages are added in order, so the argument 2 goes with tabTitles.get(0) and 3 with
        // tabTitles.get(1).
        pagerAdapter.addFragment(DqbhInviteFragment.newInstance(2));
        pagerAdapter.addFragment(DqbhInviteFragment.newInstance(3));
        mViewPager.setAdapter(pagerAdapter);
        initIndicator();
    }

    @Override
    protected void initData() {
        // A failed request or a null result changes nothing, so the views keep their layout text.
        DqbhApi.getInviteSummary()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhInviteSummaryData>() {

                    @Override
                    public void onSuccess(DqbhInviteSummaryData r) {
                        if (r != null) {
                            mTvTeam.setText(r.getTotal());
                            mTvJoinToday.setText(r.getToday());
                            mTvJoinWeek.setText(r.getThisWeek());
                        }
                    }

                    @Override
                    public void onFailure(String code) {

                    }
                });
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, InviteActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The 45dp width is converted to pixels, because the indicator works in pixels.
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(45.0F));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title is drawn in gray, and the clip color covers the part the selected tab
                // has reached during a swipe.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(14.0F));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // index is captured per title, so each tap moves the pager to that title's page.
                clipPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return clipPagerTitleView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Passes pager events to the indicator so its line and clip colors follow the swipe;
        // without this the indicator would only change when a title is tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
