/*
 * Builds a shopping-rebate home screen for one platform, chosen by the launching Intent. initView
 * binds the views, reads the "platform" and "title" extras, and wires the paged icon grid and the
 * plate list to lists held in fields. initData then fetches the index data for that platform. On
 * success it fills the icon grid, banner and plate list through showIndexInfo, builds one pager
 * page per bar and links the tab strip to the pager. A separate request, made only for logged-in
 * users, may pop up a dialog, and the icon grid reports its page changes back here to move its dot
 * indicator.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.ui.fragment.TaoBaoKeMainListOtherFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMainSecondFragment;
import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MyRecyclerView;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.hjq.demo.widget.pager_layout_manager.PagerGridSnapHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

// 各平台通用版导购主页
public final class TaoBaoKeMainSecondActivity extends MyActivity  implements PagerGridLayoutManager.OnPageChangeListener {
    private TextView hintText;
    private MyRecyclerView iconList;
    private IndicatorView indicatorView;
    private Banner banner;
    private RecyclerView plateTypeList;

    /**
     * Lays the icons out in horizontal pages and calls back onPageSelected, which keeps
     * indicatorView on the same page as the grid.
     */
    private PagerGridLayoutManager pagerLayoutManager;
    TaoBaoKeIndexIconListAdapter iconListAdapter;
    /**
     * Passed to the icon adapter in initView and filled by showIndexInfo with addAll. Nothing in
     * this class clears it, so a second call to showIndexInfo would append the icons again.
     */
    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconVoList = new ArrayList<>();

    TaoBaoKePlatTypeAdapter plateTypeAdapter;
    /**
     * Shared with the plate adapter in the same way as iconVoList. showIndexInfo only appends to
     * it.
     */
    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateTypeItems = new ArrayList<>();

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private PagerFragmentAdapter<AppPresenter> pagerAdapter;
    private TitleBar titleBar;

    /**
     * The "jd" default holds only until initView replaces it with the "platform" extra, which is
     * null when the extra is absent. requestDialogFindList then falls back to the "tbkJd" position
     * code.
     */
    private String platform = "jd";

    /**
     * Renders one index response into three sections: icon grid, banner and plate list. Each
     * section is hidden with GONE when its data is missing or empty.
     */
    private void showIndexInfo(TaoBaoKeMainIndexInfo info) {
        if (info.getIconVoList() != null) {
            iconVoList.addAll( info.getIconVoList());
        }

        iconListAdapter.notifyDataSetChanged();

        // The dot count is read from the layout manager only after the adapter has been notified,
        // so the indicator follows the manager's own page count for the icons just added.
        if (!iconVoList.isEmpty()) {
            iconList.setVisibility(View.VISIBLE);
            indicatorView.setVisibility(View.VISIBLE);
            int indicatorCount = pagerLayoutManager.getTotalPageCount();
            indicatorView.setIndicatorCount(indicatorCount);
        } else {
            iconList.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        }

        // A null or empty banner list hides the banner entirely, and no adapter is set on it.
        if (info.getBannerVoList() != null && !info.getBannerVoList().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            BannerImageAdapter<TaoBaoKeMainIndexInfo.BannerVoListBean> bannerImageAdapter =
                    new BannerImageAdapter<TaoBaoKeMainIndexInfo.BannerVoListBean>(info.getBannerVoList()) {
                @Override
                public void onBindView(BannerImageHolder holder, TaoBaoKeMainIndexInfo.BannerVoListBean bannerVo, int position, int size) {
                    // Once the activity is finishing or destroyed, the bind stops before loading
                    // the image and attaching the click handler, so a late bind does nothing.
                    if (!ActivityUtils.isActivityAlive(TaoBaoKeMainSecondActivity.this))  return;
                    ImageLoader.with(holder.itemView)
                            .load(bannerVo.getBannerPic())
                            .into(holder.imageView);

                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A non-clickable banner still shows its image, but a tap is ignored.
                            if (!bannerVo.isClickable()) {
                                return;
                            }
                            String type = bannerVo.getBannerType();
                            String typeValue = bannerVo.getBannerTypeValue();

                            Intent intent;
                            // Routing by banner type. "custom" and "ahref" open typeValue as a URL
                            // in H5Activity. "jump" does the same and also sets isJumpApp. Any
                            // other type, including null, opens the category list with the
                            // banner's id, type, value, platform code and title, tagged with
                            // fromType "banner".
                            if ("custom".equals(type) || "ahref".equals(type)) {
                                intent = new Intent(TaoBaoKeMainSecondActivity.this, H5Activity.class);
                                intent.putExtra("title", bannerVo.getBannerTitle());
                                intent.putExtra("url", typeValue);
                            } else if ("jump".equals(type)) {
                                intent = new Intent(TaoBaoKeMainSecondActivity.this, H5Activity.class);
                                intent.putExtra("title", bannerVo.getBannerTitle());
                                intent.putExtra("url", typeValue);
                                intent.putExtra("isJumpApp", true);
                            } else {
                                intent = new Intent(TaoBaoKeMainSecondActivity.this, TaoBaoKeChildCategoryListActivity.class);
                                intent.putExtra("id", bannerVo.getId());
                                intent.putExtra("type", type);
                                intent.putExtra("typeValue", typeValue);
                                intent.putExtra("platformCode", bannerVo.getPlatformCode());
                                intent.putExtra("fromType", "banner");
                                intent.putExtra("title", bannerVo.getBannerTitle());
                            }
                            startActivity(intent);
                        }
                    });
                }
            };

            banner.setAdapter(bannerImageAdapter).setIndicator(new CircleIndicator(this));
        } else {
            banner.setVisibility(View.GONE);
        }


        // Only three demo ids are turned into plate rows, and each needs an exact number of
        // special entries. For example, a "200008" demo with three specials, or a demo with an
        // unlisted id, is dropped without notice. Accepted demos keep their response order.
        if (info.getFormatDemoVoList() != null) {
            for (TaoBaoKeMainIndexInfo.FormatDemoVoListBean formatDemoVo : info.getFormatDemoVoList()) {
                if (formatDemoVo != null && formatDemoVo.getSpecialVoList() != null  && !formatDemoVo.getSpecialVoList().isEmpty()) {
                    if (formatDemoVo.getDemoId().equals("2000011") && formatDemoVo.getSpecialVoList().size() == 3){
                        plateTypeItems.add(new TaoBaoKePlateTypeMultipleItem(TaoBaoKePlateTypeMultipleItem.TYPE11, formatDemoVo));
                    } else if (formatDemoVo.getDemoId().equals("200008") && formatDemoVo.getSpecialVoList().size() == 2) {
                        plateTypeItems.add(new TaoBaoKePlateTypeMultipleItem(TaoBaoKePlateTypeMultipleItem.TYPE8, formatDemoVo));
                    } else if (formatDemoVo.getDemoId().equals("200005") && formatDemoVo.getSpecialVoList().size() == 1) {
                        plateTypeItems.add(new TaoBaoKePlateTypeMultipleItem(TaoBaoKePlateTypeMultipleItem.TYPE5, formatDemoVo));
                    }
                }
            }
        }

        // The adapter is notified only when at least one plate row was accepted. Otherwise the
        // list is hidden and left as it was.
        if (!plateTypeItems.isEmpty()) {
            plateTypeAdapter.notifyDataSetChanged();
            plateTypeList.setVisibility(View.VISIBLE);
        } else {
            plateTypeList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tab strip from the bar titles. A null barList gives a count of 0, so getTitleView
     * is never asked for a title and barList.get is never reached.
     */
    private void initMagicIndicator(List<TaoBaoKeMainBar> barList) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return barList == null ? 0 : barList.size();
            }

            private void selectItem(int position, View view) {
                // Tapping a title jumps the pager to the page with the same index. This relies on
                // initData adding exactly one fragment per bar.
                viewPager.setCurrentItem(position);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(barList.get(position).getTitle());
                simplePagerTitleView.setTextSize(ConvertUtils.dp2px(14.0F));
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(v -> selectItem(position, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(30.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        /**
         * 实现分隔线
         */
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is a ColorDrawable with no colour set, which is transparent. With
        // SHOW_DIVIDER_MIDDLE it adds a 20dp blank gap between titles but none at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TaoBaoKeMainSecondActivity.this,20.0);
            }
        });
        // Binding makes the strip follow pager swipes and page changes, so the highlighted title
        // and line indicator track the visible page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Asks the server whether to show a popup dialog for this platform. Guests are skipped before
     * any request is made.
     */
    private void requestDialogFindList() {
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        // "pdd" maps to "tbkPdd" and "wph" to "tbkWph". Any other value, including null, keeps
        // "tbkJd"; the equals calls are made on the literals, so a null platform is handled.
        String positionCode = "tbkJd";
        if ("pdd".equals(platform)) {
            positionCode = "tbkPdd";
        } else if ("wph".equals(platform)) {
            positionCode = "tbkWph";
        }
        MiscApi.fetchDialogFindData(positionCode)
                .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<DialogFindData>() {
            @Override
            public void onSuccess(DialogFindData info) {
                // The dialog appears only when show equals 1, and it cannot be dismissed with the
                // back key. A failed request is ignored and nothing is shown.
                if (info != null && info.getShow().intValue() == 1) {
                    FindDialogs.FindDialogBuilder builder =  new FindDialogs.FindDialogBuilder(TaoBaoKeMainSecondActivity.this,info.getShowText());
                    builder.bindData(info)
                            .setCancelable(false).show();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
    /**
     * Sends the index request and the dialog request at the same time. Both subscriptions are
     * bound to the activity's lifecycle, so their callbacks stop once it is destroyed. A failed
     * index request leaves every section in its initial state.
     */
    @Override
    protected void initData() {
        TaoBaoKeMainIndexParams params = new TaoBaoKeMainIndexParams();
        params.setPositionCode("index");
        TaoBaoKeRepository.queryMainIndex(params, platform)
                .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeMainIndexInfo>() {
            @Override
            public void onSuccess(TaoBaoKeMainIndexInfo info) {
                showIndexInfo(info);

                // Page 0 is always the detailed fragment built from the whole response, and the
                // loop starts at 1 so that bar 0's title maps to it. Bars 1 to n-1 each get a list
                // fragment for the platform. For example, 4 bars give 1 + 3 = 4 pages for 4
                // titles. A null or empty bar list still gives one page but no titles.
                pagerAdapter.addFragment(TaoBaoKeMainSecondFragment.newInstance(info));

                initMagicIndicator(info.getBarList());

                for (int i = 1; info.getBarList() != null && i < info.getBarList().size(); i++) {
                    TaoBaoKeMainBar bar = info.getBarList().get(i);
                    pagerAdapter.addFragment(TaoBaoKeMainListOtherFragment.newInstance(bar, platform));
                }
                // The adapter is set only after every fragment has been added, so the pager sees
                // the full page count the first time it asks.
                viewPager.setAdapter(pagerAdapter);
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        // Runs whether or not the index request succeeds; it does not wait for it.
        requestDialogFindList();
    }

    @Override
    protected void initView() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TaoBaoKeSearchActivity.class);
            }
        }, R.id.tv_search);
        titleBar = findViewById(R.id.title_bar);

        hintText = findViewById(R.id.tv_hint);
        magicIndicator = findViewById(R.id.mi_taobaoke_main_second);
        viewPager = findViewById(R.id.vp_taobaoke_main_second);
        // initData's success callback adds fragments to this adapter, so this setup has to have
        // run before that callback arrives.
        pagerAdapter = new PagerFragmentAdapter<>(this);

        // Overwrites the "jd" default. The value is then passed to the index query, to every list
        // fragment and to the dialog lookup.
        platform = getIntent().getStringExtra("platform");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle("购物返利&" + title);

        // The %s in the hint is filled with the same title extra that is used in the title bar.
        hintText.setText(String.format("1.复制%s商品标题 2.打开示例应用-购物返利搜索 3.找券得收益", title));

        iconList = findViewById(R.id.rv_icon);
        indicatorView = findViewById(R.id.indicator);
        banner = findViewById(R.id.banner);
        plateTypeList = findViewById(R.id.rv_plate_type);

        // 初始化布局管理器

        int row = 1;
        int column = 5;
        int orientation = PagerGridLayoutManager.HORIZONTAL;
        // One row by five columns in horizontal pages, so the icons are paged sideways, five slots
        // per page.
        pagerLayoutManager =
                new PagerGridLayoutManager(row, column, orientation);
        pagerLayoutManager.setOnPageChangeListener(this);
        // 设置 recyclerview 布局管理器
        iconList.setLayoutManager(pagerLayoutManager);

        // 设置滚动辅助工具
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(iconList);

        // Both adapters receive the field lists themselves. showIndexInfo later fills those same
        // lists and calls notifyDataSetChanged, instead of handing the adapters new data.
        iconListAdapter = new TaoBaoKeIndexIconListAdapter(this, iconVoList);
        iconList.setAdapter(iconListAdapter);


        plateTypeList.setLayoutManager(new LinearLayoutManager(this));
        plateTypeAdapter = new TaoBaoKePlatTypeAdapter(this, plateTypeItems);
        plateTypeList.setAdapter(plateTypeAdapter);
    }

    /**
     * Returns the platform code read from the launching Intent, or "jd" if it is called before
     * initView.
     */
    public String getPlatform() {
        return platform;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_main_second;
    }

    /**
     * Moves the dot indicator to the icon grid's newly selected page. The dots were sized from the
     * same manager's page count in showIndexInfo.
     */
    @Override
    public void onPageSelected(int pageIndex) {
        indicatorView.setCurrentIndicator(pageIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
