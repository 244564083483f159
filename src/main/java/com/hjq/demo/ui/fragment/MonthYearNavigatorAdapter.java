/*
 * Supplies the titles and underline for a MagicIndicator CommonNavigator that lists either month
 * or year periods for the statistics fragment. Each list item becomes one clipping title whose
 * text is the item followed by 月 in month mode or 年 in year mode. All titles use a small gray text
 * and sit above a line indicator in the primary color. A tap on a title goes to a
 * TitleClickListener built from this adapter and that title's index.
 */
package com.hjq.demo.ui.fragment;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class MonthYearNavigatorAdapter extends CommonNavigatorAdapter {
    final StatisticalNormalFragment fragment;
    final List items;
    final boolean isMonthMode;
    final FragmentContainerHelper helper;

    MonthYearNavigatorAdapter(StatisticalNormalFragment fragment, List items, boolean isMonthMode, FragmentContainerHelper helper) {
        super();
        this.fragment = fragment;
        this.items = items;
        this.isMonthMode = isMonthMode;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        // A null list gives zero titles, so the navigator shows an empty bar instead of throwing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Colors are read through the owning fragment's resources, so the fragment must be
        // attached when the navigator builds its views.
        indicator.setColors(fragment.getResources().getColor(R.color.colorPrimary));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        // The mode fixed at construction picks the suffix: a month label of the form "YYYY-MM"
        // shows as "YYYY-MM月", and a year label "YYYY" shows as "YYYY年".
        if (isMonthMode) {
            titleView.setText(this.items.get(index) + "月");
        } else {
            titleView.setText(this.items.get(index) + "年");
        }
        titleView.setTextColor(fragment.getResources().getColor(R.color.textColorGrayLittle));
        // Text and clip color are the same gray, so the selected title is marked by the indicator
        // line and not by a color change.
        titleView.setClipColor(fragment.getResources().getColor(R.color.textColorGrayLittle));
        titleView.setTextSize(ConvertUtils.sp2px(13.0F));
        // Each title gets its own listener that carries its index, so a tap can be mapped back to
        // the item at that position.
        titleView.setOnClickListener(new TitleClickListener(this, index));
        return titleView;
    }
}
