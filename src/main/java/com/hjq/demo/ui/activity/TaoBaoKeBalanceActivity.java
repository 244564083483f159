/*
 * Shows an account balance screen: initView wires the views, a four-tab indicator and a four-page
 * fragment pager, and initData then fills the four amount labels from a serializable "data" extra.
 * Tab titles and pager pages are matched by index. The indicator and pager stay in sync both ways:
 * ViewPagerHelper moves the indicator when the pager scrolls, and a tapped title moves the pager.
 * A help icon opens an in-app web page, and the history label opens the history screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.base.action.ActivityAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.ui.fragment.TaoBaoKeBalanceFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 淘宝客-余额信息
 */
public final class TaoBaoKeBalanceActivity extends MyActivity implements ActivityAction {
    /**
     * Amount labels are filled once in initData, so initView must assign them first or those
     * setText calls hit a null reference.
     */
    private TextView totalAmount,monthCheckAmount,lastMonthCheckAmount,toBeConfirmAmount;
    private ImageView helpIcon;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Holds the four balance pages; the order they are added in fixes which page each tab index
     * shows.
     */
    private PagerFragmentAdapter<AppPresenter> pagerAdapter;

    /**
     * Opens the help article inside H5Activity; the clicked view is not used.
     */
    private void openHelpArticle(View v) {
        H5Activity.start(this, "https://articles.example/balance-help");
    }

    private void openHistory(View v) {
        startActivity(TaoBaoKeBalanceHistoryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance;
    }

    @Override
    protected void initData() {
        // Each amount goes through NumberFormatUtil.formatCountWithUnit before display. If the
        // extra is missing, the labels keep whatever text the layout gives them.
        TaoBaoKeBalanceInfo data = (TaoBaoKeBalanceInfo) getIntent().getSerializableExtra("data");
        if (data != null) {
            totalAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getTotal()));
            lastMonthCheckAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getLastMonthDetermineIncome()));
            monthCheckAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getMonthDetermineIncome()));
            toBeConfirmAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getWaitDetermineIncome()));
        }
    }

    @Override
    protected void initView() {
        helpIcon = findViewById(R.id.iv_wenhao);
        totalAmount = findViewById(R.id.tv_amount);
        monthCheckAmount = findViewById(R.id.tv_month_check_amount);
        lastMonthCheckAmount = findViewById(R.id.tv_last_month_check_amount);
        toBeConfirmAmount = findViewById(R.id.tv_to_be_confirm_amount);
        magicIndicator = findViewById(R.id.mi);
        viewPager = findViewById(R.id.vp);

        setOnClickListener(v -> openHelpArticle(v), helpIcon);

        // Title order must match the fragment order below: index 0 pairs with newInstance(1), so
        // tapping the third title (index 2) shows newInstance(3).
        List<String> titles = new ArrayList<>();
        titles.add("今天");
        titles.add("昨天");
        titles.add("本月");
        titles.add("上月");
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full indicator width instead of letting
        // them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width rather than the title's
                // width; every dp value is converted to pixels for the current screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(30));
                indicator.setYOffset(ConvertUtils.dp2px(4));
                indicator.setRoundRadius(ConvertUtils.dp2px(1));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView commonPagerTitleView = new ClipPagerTitleView(context);
                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                commonPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // Tapping a title switches the pager page; the reverse direction, where pager
                // swipes move the indicator, comes from ViewPagerHelper.bind below.
                commonPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return commonPagerTitleView;
            }

            private void selectPage(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        pagerAdapter = new PagerFragmentAdapter<>(this);
        // Arguments 1 to 4 follow the tab order today, yesterday, this month, last month.
        pagerAdapter.addFragment(TaoBaoKeBalanceFragment.newInstance(1));
        pagerAdapter.addFragment(TaoBaoKeBalanceFragment.newInstance(2));
        pagerAdapter.addFragment(TaoBaoKeBalanceFragment.newInstance(3));
        pagerAdapter.addFragment(TaoBaoKeBalanceFragment.newInstance(4));
        viewPager.setAdapter(pagerAdapter);

        setOnClickListener(v -> openHistory(v), R.id.tv_history);
    }

}
