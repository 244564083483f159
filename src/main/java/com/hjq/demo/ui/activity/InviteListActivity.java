/*
 * Shows the invite list: two InviteFragment pages in a ViewPager, a MagicIndicator tab strip
 * linked to them, and a total count fetched from the server. initView builds the pages, fills
 * titles with placeholder labels and wires the indicator and pager to follow each other. initData
 * requests the counts and rewrites titles with the active and inactive numbers, then redraws the
 * tabs through navigatorAdapter, so that callback relies on initView having already created the
 * adapter. The "active" intent extra picks the opening page, and the right-hand title action opens
 * the search screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.fragment.InviteFragment;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class InviteListActivity extends MyActivity{
    @BindView(R.id.tv_invite_count)
    TextView mTvCount;
    @BindView(R.id.mi_invite)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_invite)
    ViewPager mViewPager;
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Tab labels, where index i labels pager page i: index 0 is the active-users page and index 1
     * the inactive one.
     */
    private List<String> titles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list;
    }


    @Override
    protected void initData() {
        // With no connection the error state is shown and no request is made, so the tabs keep
        // their placeholder labels.
        if (!NetworkUtils.isConnected()) {//无网络
            showError();
            return;
        }

        UserService.fetchInviteInfoCount()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<InviteInfoCount>() {
                    @Override
                    public void onSuccess(InviteInfoCount t) {
                        if (t != null) {
                            // Clearing first makes the two count labels replace the placeholders
                            // rather than append to them, so getCount stays at 2 and matches the
                            // two pages; for example, active 5 and inactive 3 give "已激活用户(5)" and
                            // "未激活用户(3)".
                            titles.clear();
                            mTvCount.setText(String.valueOf(t.getTotal()));
                            titles.add("已激活用户(" + t.getActive() + ")");
                            titles.add("未激活用户(" + t.getInactive() + ")");
                            // Makes the navigator rebuild its title views from the new titles.
                            navigatorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }

    @Override
    protected void initView() {
        //viewpager
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // Page 0 holds the fragment built with 1 and page 1 the one built with 3; this order must
        // match the order of titles.
        pagerAdapter.addFragment(InviteFragment.newInstance(1));
        pagerAdapter.addFragment(InviteFragment.newInstance(3));
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments stay alive and switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());


        //magicindicator
        titles.add("已激活用户");
        titles.add("未激活用户");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of laying them
        // out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed setLineWidth value (20dp) rather
                // than at the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20.0F));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4.0F));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1.0F));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // A tap only moves the pager; the indicator follows through the page-change
                // listener registered below.
                clipPagerTitleView.setOnClickListener(v -> selectItem(index, v));
                return clipPagerTitleView;
            }

            private void selectItem(int index, View v) {
                mViewPager.setCurrentItem(index);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards every pager scroll and selection event to the indicator, so the underline
        // tracks swipes as well as taps.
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

        // If the extra is absent or true, active is 1 and 1 ^ 1 opens page 0; if it is false,
        // active is 0 and 1 ^ 0 opens page 1.
        int active = getIntent().getBooleanExtra("active", true) ? 1 : 0;
        mViewPager.setCurrentItem(1 ^ active);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result to UmengAnalytics after the base class has handled it.
        UmengAnalytics.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRightClick(View view) {
        startActivity(InviteListSearchActivity.class);
    }
}
