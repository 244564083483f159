/*
 * Shows a user's order lists as four swipeable pages under a tab strip, with a filter popup and a
 * hint banner that can be dismissed. initView binds the views, restores the hint's visibility from
 * SPUtils, then builds the tab strip and the pager. Picking a filter in the popup stores the
 * status and order type in fields that the public getters expose. It then posts a
 * RefreshOrderEvent on the default EventBus and puts the filter's name in the title. The popup is
 * built on first use and reused afterwards.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.event.RefreshOrderEvent;
import com.hjq.demo.ui.fragment.TaoBaoKeMineOrderFragment;
import com.hjq.demo.widget.popwindow.TaoBaoKeMineOrderFilterPopWindow;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public final class TaoBaoKeMineOrderActivity extends MyActivity implements View.OnClickListener {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private PagerFragmentAdapter<TaoBaoKeMineOrderFragment> pagerAdapter;

    private TaoBaoKeMineOrderFilterPopWindow filterPopWindow;
    private TextView orderFilterText;

    private LinearLayout hintLayout;
    private ImageView hintCloseIcon;

    /**
     * Current order type filter as text. Null means no type filter. Only the popup callback sets
     * it.
     */
    private String filterOrderType;
    /**
     * Status filter as last passed by the popup. It stays -1 until the user picks a filter.
     */
    private int filterStatus = -1;

    public String getFilterOrderType() {
        return filterOrderType;
    }

    public int getFilterStatus() {
        return filterStatus;
    }

    /**
     * Adds the fragments in a fixed order: 0 all, 1 no_handle, 2 finish, 3 cancel. Tab positions
     * in initIndicator match this order, so reordering one list without the other makes a tab open
     * the wrong page.
     */
    private void initViewPager() {
        pagerAdapter = new PagerFragmentAdapter<>(this);
        pagerAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("all"));
        pagerAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("no_handle"));
        pagerAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("finish"));
        pagerAdapter.addFragment(TaoBaoKeMineOrderFragment.newInstance("cancel"));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The tab count comes from titles.size(). ViewPagerHelper.bind makes swipes move the
     * indicator, and onTitleClick moves the pager when a tab is tapped.
     */
    private void initIndicator() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("所有订单");
        titles.add("即将到账");
        titles.add("已到账");
        titles.add("已失效");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Exact mode with a 30dp width draws an underline of fixed length whatever the
                // title width, converted to pixels for the device.
                indicator.setLineWidth(ConvertUtils.dp2px(30.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(14.0F));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                // The clip color matches the indicator color, so the part of a title covered
                // during selection is drawn in colorPrimary while the rest stays black.
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener((v) -> {
                    onTitleClick(index, v);
                });
                return clipPagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void onTitleClick(int position, View view) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The title text serves as the filter button and later shows the name of the chosen
        // filter.
        orderFilterText = findViewById(R.id.tv_title);
        orderFilterText.setOnClickListener(this);

        hintLayout = findViewById(R.id.ll_hint);
        hintCloseIcon = findViewById(R.id.iv_hint_close);
        // The flag defaults to true, so the hint shows until the close icon has once stored false
        // under this key.
        if (SPUtils.getInstance().getBoolean("isTaoBaoKeMineOrderHintShow", true)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        hintCloseIcon.setOnClickListener(this);

        indicator = findViewById(R.id.mi);
        viewPager = findViewById(R.id.vp);

        // Both helpers use indicator and viewPager, so they must run after the findViewById calls
        // above.
        initIndicator();
        initViewPager();
    }

    /**
     * The popup and its listener are created only once, and the same alignment settings are kept
     * for every later showing.
     */
    private void showFilterPopWindow() {
        if (filterPopWindow == null) {
            (filterPopWindow = new TaoBaoKeMineOrderFilterPopWindow(this, new TaoBaoKeMineOrderFilterPopWindow.OnFilterChangedListener() {
                @Override
                public void onFilterChanged(int status, int type, String name) {
                    filterStatus = status;

                    // -1 clears the order type filter; other known types are passed on as text
                    switch (type) {
                        case -1:
                            filterOrderType = null;
                            break;
                        case 0:
                            filterOrderType = "0";
                            break;
                        case 1:
                            filterOrderType = "1";
                            break;
                        case 2:
                            filterOrderType = "2";
                            break;
                        case 3:
                            filterOrderType = "3";
                            break;
                        case 4:
                            filterOrderType = "4";
                            break;
                        case 6:
                            filterOrderType = "6";
                            break;
                        case 7:
                            filterOrderType = "7";
                            break;
                    }

                    // Both fields are updated before the event is posted, so code that calls the
                    // getters while handling RefreshOrderEvent sees the new filter.
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    orderFilterText.setText(name);
                }
            })).setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP);
        }

        filterPopWindow.showPopupWindow(orderFilterText);
    }

    @Override
    public void onClick(View v) {
        if (v == orderFilterText) {
            showFilterPopWindow();
        } else if (v == hintCloseIcon) {
            // Hiding the hint and storing false together keep it gone now and on later visits.
            hintLayout.setVisibility(View.GONE);
            SPUtils.getInstance().put("isTaoBaoKeMineOrderHintShow", false);
        }
    }
}
