/*
 * Supplies the titles and the indicator line for one month or year MagicIndicator. Each title
 * shows its list entry with a "月" or "年" suffix and hands clicks to a TitleClickListener that
 * carries the fragment, list, mode flag and FragmentContainerHelper held here.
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

/**
 * 月/年 指示器的标题适配器
 */
class TitleAdapter extends CommonNavigatorAdapter {
    final StatisticalBrushFragment fragment;
    /**
     * A raw List, cast to String when titles are drawn and parsed. It holds "YYYY-MM" entries for
     * months and "YYYY" entries for years.
     */
    final List titles;
    final boolean isMonth;
    /**
     * The same helper that setupIndicator created for this indicator; the click listener moves the
     * selection line through it.
     */
    final FragmentContainerHelper helper;

    TitleAdapter(StatisticalBrushFragment fragment, List list, boolean isMonth, FragmentContainerHelper helper) {
        this.fragment = fragment;
        this.titles = list;
        this.isMonth = isMonth;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        // A null list gives an empty indicator and no crash.
        return this.titles == null ? 0 : this.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setColors(this.fragment.getResources().getColor(R.color.colorPrimary));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int n) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        if (this.isMonth) {
            // A month entry shows as "YYYY-MM月"; the text itself is parsed later, so only the
            // label gets the suffix.
            clipPagerTitleView.setText(((String) this.titles.get(n)) + "月");
        } else {
            clipPagerTitleView.setText(((String) this.titles.get(n)) + "年");
        }
        // Text and clip colors are set to the same value.
        clipPagerTitleView.setTextColor(this.fragment.getResources().getColor(R.color.textColorGrayLittle));
        clipPagerTitleView.setClipColor(this.fragment.getResources().getColor(R.color.textColorGrayLittle));
        clipPagerTitleView.setTextSize(ConvertUtils.sp2px(13.0f));
        // The listener keeps this adapter and the position, and reads the mode and the fragment
        // through this adapter when clicked.
        clipPagerTitleView.setOnClickListener(new TitleClickListener(this, n));
        return clipPagerTitleView;
    }
}
