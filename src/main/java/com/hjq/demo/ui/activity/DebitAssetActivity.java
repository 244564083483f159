/*
 * Shows a borrow or lend account as two tabs, open and completed, each backed by a
 * DebitAssetFragment. The "code" intent extra picks the title pair: "DEBITIN_INCOME" gives the
 * borrow titles, and any other value or a missing extra gives the lend titles. initView must
 * choose the titles before initIndicator runs, because the navigator adapter reads the titles list
 * for its count and labels. The ViewPager gets one fragment per tab, each passed the same code.
 * ViewPagerHelper keeps the indicator in step with pager scrolling, and tab clicks move the pager.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.fragment.DebitAssetFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 借入/借出账户详情
 */
public final class DebitAssetActivity extends MyActivity {
    /**
     * Both arrays hold two entries, matching the two fragments added in initView; the tab count
     * comes from these lengths, not from the pager adapter.
     */
    private static final String[] borrowTitles = {"借入", "已完成"};
    private static final String[] lendTitles = {"借出", "已完成"};

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private List<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_debit;
    }

    @Override
    protected void initView() {
        magicIndicator = findViewById(R.id.mi_asset_debit);
        viewPager = findViewById(R.id.vp);
        String code = getIntent().getStringExtra("code");

        if ("DEBITIN_INCOME".equals(code)) {
            titles = Arrays.asList(borrowTitles);
        } else {
            titles = Arrays.asList(lendTitles);
        }

        initIndicator();

        PagerFragmentAdapter adapter = new PagerFragmentAdapter<>(this);
        // Fragments are added in the same order as the titles, so page 0 pairs with the first
        // title and page 1 with "已完成".
        adapter.addFragment(DebitAssetFragment.newInstance(code, 0));
        adapter.addFragment(DebitAssetFragment.newInstance(code, 1));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            /**
             * Item总数
             */
            @Override
            public int getCount() {
                // This reads the titles field set in initView, which is why initIndicator is
                // called only after the titles are chosen.
                return titles.size();
            }

            /**
             * 标题下面指示器的样式
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            /**
             * 每个Item的样式
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                // 默认普通状态的title的颜色
                simplePagerTitleView.setText(titles.get(index));
                // Converts 16dp to pixels before passing it as the title text size.
                simplePagerTitleView.setTextSize(ConvertUtils.dp2px(16.0F));
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));

                // 为每个Title设置点击事件
                simplePagerTitleView.setOnClickListener(v -> selectItem(index, v));
                return simplePagerTitleView;
            }

            /**
             * 点击事件
             */
            private void selectItem(int index, View v) {
                viewPager.setCurrentItem(index);
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so two titles get one gap. The
        // drawable has no color set and only reports a 20dp intrinsic width, so it adds
        // transparent spacing.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(DebitAssetActivity.this, 20.0);
            }
        });
        // Binding forwards the pager's scroll and selection to the indicator so the line and clip
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
