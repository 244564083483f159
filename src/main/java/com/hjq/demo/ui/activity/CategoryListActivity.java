/*
 * Shows a three-tab category picker for expense, income and borrowing records, with a banner ad
 * slot under the pager. initData reads the intent extras, builds one fragment per tab, links the
 * MagicIndicator tabs to the ViewPager and opens the tab given by recordType. The title bar's
 * right button opens CategoryControlActivity, and the category it returns goes to the expense or
 * income fragment according to the current page. Ad load, render and no-ad failures all lead to
 * requestNextAd, which loads the backup ad position once. The ad code shares mExpressContainer,
 * expressWidth and adCodeId, and onDestroy releases them.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.fragment.BorrowingFragment;
import com.hjq.demo.ui.fragment.CategoryListFragment;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.NormalDebitAddGuideItem;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public final class CategoryListActivity extends MyActivity implements UnifiedBannerADListener {

    /**
     * Tab labels in page order: index 0 is expense, 1 income and 2 borrowing, matching the
     * fragment order in initData and the pageIndex checks.
     */
    private static final String[] tabTitleArray = new String[]{"支出", "收入", "借贷"};

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mi_category_list)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    private List<String> tabTitles;
    private boolean addMode;
    private int recordType;

    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;
    private com.hjq.demo.ui.fragment.CategoryListFragment payFragment, incomeFragment;
    /**
     * Updated by onPageSelected, which initData's setCurrentItem also triggers because initTabs
     * adds the listener before that call; it stays 0 when the first page is opened.
     */
    private int pageIndex;
    /**
     * Code id of the ad being loaded; every status report uses it, and requestNextAd replaces it
     * with the backup code.
     */
    private String adCodeId;
    private AdStrategy.AdPositionVoListBean adPosition;
    private TTNativeExpressAd expressAd;
    /**
     * Container width in pixels; 0 means not yet measured, so the loaders wait for a layout pass
     * through post.
     */
    private int expressWidth;
    private TTAdNative adNative;
    private UnifiedBannerView bannerView;
    /**
     * Set once the backup ad has been requested, so later failures don't start another request.
     */
    private volatile boolean adRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The guide keeps appearing until it has been dismissed once, because onDismiss stores
        // this flag; the delay lets the indicator be laid out before it is highlighted.
        if (!SPUtils.getInstance().getBoolean("isVersion40NormalDebitAdd", false)) {
            postDelayed(this::showGuide, 300);
        }
        // Missing extras fall back to add mode and the first page.
        addMode = getIntent().getBooleanExtra("isAdd", true);
        recordType = getIntent().getIntExtra("recordType", 0);
        tabTitles = Arrays.asList(tabTitleArray);
        pagerAdapter = new BaseFragmentAdapter<>(this);
        // The same parcelable extra is passed to all three fragments.
        MainNormalSectionItem extra = getIntent().getParcelableExtra("data");
        // The pay and income fragments are kept in fields so onRightClick's result can reach them;
        // the order of addFragment calls fixes the page indices.
        payFragment = com.hjq.demo.ui.fragment.CategoryListFragment.newInstance("pay", addMode, extra);
        incomeFragment = com.hjq.demo.ui.fragment.CategoryListFragment.newInstance("income", addMode, extra);
        pagerAdapter.addFragment(payFragment);
        pagerAdapter.addFragment(incomeFragment);
        pagerAdapter.addFragment(BorrowingFragment.newInstance("", addMode, extra));
        mViewPager.setAdapter(pagerAdapter);

        initTabs();
        // recordType is used directly as the page index, so 0, 1 and 2 select the matching tab.
        mViewPager.setCurrentItem(recordType);
    }

    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A title click only moves the pager; the pager listener below then forwards the change to
        // the indicator, so tabs and pages stay in step both ways.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(i));
                // ClipPagerTitleView takes its text size in pixels, hence the dp conversion.
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(17));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(v -> selectPage(i, v));
                return clipPagerTitleView;
            }

            private void selectPage(int index, View view) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(2);
        // A plain ColorDrawable has no intrinsic width, so it is overridden to give each divider
        // 25 dp of spacing between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(CategoryListActivity.this, 25);
            }
        });

        // The indicator is not tied to the pager by itself, so every pager event is forwarded to
        // it.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // Page 2 is the borrowing tab; there the right icon is removed, and any other page
                // restores it.
                if (pageIndex == 2) {
                    mTitleBar.setRightIcon(null);
                } else {
                    mTitleBar.setRightIcon(R.drawable.icon_szhei);
                }
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Reports each express-ad event and places the rendered view into the container; a render
     * failure falls through to the backup ad.
     */
    private void setupExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.CLICK);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.SHOW);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.RENDER_FAIL);
                requestNextAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdStatusHelper.postAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.RENDER_SUCCESS);
                // The container is null after onDestroy, so a late render callback changes no
                // views.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    // Old contents are cleared first so only one ad view is shown.
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        setupDislike(ad, false);
    }

    /**
     * 设置 dislike 回调，customStyle 为 true 时使用自定义弹窗
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle the dialog is attached only when the ad offers filter words; otherwise
        // the method returns without setting any dislike handling.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null
                    || dislikeInfo.getFilterWords() == null
                    || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(CategoryListActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any dislike reason removes the ad and collapses the container.
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        // The banner keeps a 6.4:1 width-to-height ratio; for example a 1080 px width gives 1080 /
        // 6.4 = 168.75, rounded to 169 px high.
        float h = expressWidth / 6.4f;
        return new FrameLayout.LayoutParams(expressWidth, Math.round(h));
    }

    // 广告失败后改用备用广告位，只尝试一次
    private void requestNextAd() {
        // Only one fallback is tried per activity, and nothing is loaded once the container has
        // been released.
        if (adRequested || mExpressContainer == null) {
            return;
        }
        adRequested = true;
        // Without an ad position the slot is hidden; a backup company matching neither name leaves
        // it as it is.
        if (adPosition != null) {
            // The code must change before loading because createBannerView and loadExpressAd both
            // read adCodeId.
            adCodeId = adPosition.getAdCodeBackup();
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                UnifiedBannerView v = createBannerView();
                v.loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                loadByteDanceAd();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    private void loadByteDanceAd() {
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        // A width of 0 means layout hasn't happened yet; post runs after the container is
        // measured, so the ad is sized from its real width.
        if (expressWidth == 0) {
            mExpressContainer.post(new Runnable() {
                @Override
                public void run() {
                    expressWidth = mExpressContainer.getWidth();
                    loadExpressAd();
                }
            });
        } else {
            loadExpressAd();
        }
    }

    private void loadExpressAd() {
        mExpressContainer.removeAllViews();
        // The accepted size is in dp and is 5 dp narrower than the container: 1080 px at density 3
        // gives 360 - 5 = 355 dp; the height is passed as 0.
        float expressViewWidth = ConvertUtils.px2dp(expressWidth) - 5;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the slot is emptied and hidden before the status report and the
                // single backup attempt.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                AdStatusHelper.requestAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.LOAD_FAIL, code, message);
                requestNextAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is neither shown nor reported and does not start the fallback.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1); listeners are set before
                // render() so the render callbacks reach them.
                expressAd = ads.get(0);
                setupExpressAd(expressAd);
                expressAd.render();
                AdStatusHelper.postAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.LOAD_SUCCESS);
            }
        });
    }

    private UnifiedBannerView createBannerView() {
        // Any earlier banner is detached and destroyed so the container holds only one banner.
        if (bannerView != null) {
            mExpressContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, adCodeId, this);
        bannerView.setRefresh(0);
        // Sizing follows the same deferred-width rule as loadByteDanceAd, with the height taken
        // from createBannerLayoutParams.
        if (expressWidth == 0) {
            mExpressContainer.post(new Runnable() {
                @Override
                public void run() {
                    expressWidth = mExpressContainer.getWidth();
                    mExpressContainer.addView(bannerView, createBannerLayoutParams());
                }
            });
        } else {
            mExpressContainer.addView(bannerView, createBannerLayoutParams());
        }

        return bannerView;
    }

    /**
     * Highlights the tab strip with one guide item; dismissing it stores the flag checked in
     * initData.
     */
    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(magicIndicator)
                .setAutoDismiss(true)
                .setHighTargetCorner(150)
                .setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40NormalDebitAdd", true);
            }
        });
        builder.addComponent(new NormalDebitAddGuideItem());
        builder.createGuide().show(this);
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent();
        // Only page 0 sends pay; pages 1 and 2 both open the income categories.
        if (pageIndex == 0) {
            intent.putExtra("type", "pay");
        } else {
            intent.putExtra("type", "income");
        }
        intent.setClass(this, CategoryControlActivity.class);
        intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        intent.putExtra("recordType", 2);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // A null result intent leaves both fragments unchanged; otherwise the category
                // goes to the pay or income fragment according to the page selected when the
                // result arrives.
                if (data != null) {
                    CategoryItem item = data.getParcelableExtra("category");
                    if (pageIndex == 0) {
                        payFragment.setCategory(item);
                    } else {
                        incomeFragment.setCategory(item);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8888 from any started activity closes this screen as well.
        if (resultCode == 8888) {
            finish();
        }
    }

    @Override
    public void onADReceive() {
        // Banner callbacks report the same events as the express path, using the current adCodeId.
        AdStatusHelper.postAdStatusForActivity(this, adCodeId, AdEventType.LOAD_SUCCESS);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADExposure() {
        AdStatusHelper.postAdStatusForActivity(this, adCodeId, AdEventType.SHOW);
    }

    @Override
    public void onADClicked() {
        AdStatusHelper.postAdStatusForActivity(this, adCodeId, AdEventType.CLICK);
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports the error code and message, hides the slot, then tries the backup ad once.
        AdStatusHelper.requestAdStatusForActivity(CategoryListActivity.this, adCodeId, AdEventType.LOAD_FAIL, adError.getErrorCode(), adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        requestNextAd();
    }

    @Override
    protected void onDestroy() {
        // Releases both ad types; nulling the container makes the callbacks that touch it skip
        // their view work and stops requestNextAd.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (adNative != null) {
            adNative = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }
}
