/*
 * Shows one item's detail page and its actions. initData reads the id and platType extras and
 * starts two requests: one for the detail and one for the saved-favourite state. Their results may
 * arrive in either order. A successful detail response is stored in goodDetail and bound to the
 * banner, text and price views, and then starts the recommendation request. The share, buy and
 * coupon clicks go through openShareOrBuy, which picks a link request by platformType and then
 * opens TaoBaoKeShareActivity or passes the URL to another app or page. firstPartHeight and
 * pictureHeight are re-measured after layout and set both the tab scroll targets and the tab that
 * the scroll listener highlights.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.AppInstallChecker;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.dialog.PddAuthDialogs;
import com.hjq.demo.ui.dialog.TbAuthDialogs;
import com.hjq.demo.widget.CenteredImageSpan;
import com.hjq.demo.widget.ListLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Registered in initView as the click listener for ten views, so onClick tells them apart by
 * comparing the view's identity, not its id.
 */
public final class TaoBaoKeGoodDetailActivity extends MyActivity implements View.OnClickListener {

    private NestedScrollView scrollView;
    private TitleBar titleBar;
    private ImageView leftBackIcon;
    private ImageView titleBackIcon;
    private ImageView topButton;
    private MagicIndicator magicIndicator;
    private Banner bannerView;
    private TextView priceTypeText;
    private TextView amountText;
    private TextView sourceAmountText;
    private TextView volumeText;
    private TextView titleText;
    private LinearLayout couponLayout;
    private ImageView couponIcon;
    private TextView couponAmountText;
    private TextView couponHintText;
    private TextView dateText;
    private TextView discountText;
    private ConstraintLayout shopLayout;
    private ImageView shopIcon;
    private TextView shopNameText;
    private TextView goShopText;
    private FrameLayout scoreLayout;
    private TextView goodDesText;
    private TextView salesDesText;
    private TextView expressDesText;
    private LinearLayout firstPartLayout;
    private LinearLayout pictureLayout;
    private TextView pictureTitleText;
    private ImageView pictureArrow;
    private ListLinearLayout pictureListView;

    private LinearLayout recommendLayout;
    private RecyclerView recommendRecycler;
    private TextView backText;
    private TextView collectionStateText;
    private LinearLayout shareLayout;
    private LinearLayout buyLayout;
    private TextView shareAmountText;
    private TextView buyAmountText;
    private FrameLayout loadingView;

    /**
     * Null until loadGoodDetail succeeds or a saved state is restored. The favourite, shop and
     * share paths check it and return or show a toast while it is null.
     */
    private TaoBaoKeGoodDetailInfo goodDetail;
    /**
     * Replaced in initData by the platType extra. Every ThirdAppHelper.is* branch in this class
     * tests this value, including the choice of picture source and link request.
     */
    private String platformType = "0";

    /**
     * Taken from the id extra. It is sent as taoId to every click-URL request, and as the detail
     * id for platforms other than isTaoBao.
     */
    private String goodId;
    /**
     * materialId and linkUrl are copied from the detail response. The link requests add them to
     * their parameters only when they are non-empty.
     */
    private String materialId;
    private String linkUrl;
    /**
     * Mirrors the server's favourite state. loadFavoriteState and the add and remove success
     * callbacks set it, and it decides which of those two calls a tap on collectionStateText
     * makes.
     */
    private boolean collected;

    private TaoBaoKeGoodListAdapter recommendAdapter;
    /**
     * The adapter holds this same list object. loadRecommendGoods therefore clears and refills it
     * in place and then calls notifyDataSetChanged. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    private ArrayList<TaoBaoKeGoodInfo> recommendList = new ArrayList<>();

    /**
     * Pixel heights of the top section and the picture section, both 0 until measured. With
     * firstPartHeight 1200, pictureHeight 3000 and a 150 px title bar, the detail tab scrolls to
     * 1050 and the recommend tab to 4050.
     */
    private int firstPartHeight;
    private int pictureHeight;

    /**
     * True while the picture list is shown. onClick reads it before flipping it, so the label and
     * arrow set in that click describe the new state.
     */
    private boolean expanded;

    /**
     * Set on the first expand, so loadPictures runs at most once for each activity instance. Later
     * toggles only re-measure the heights.
     */
    private boolean picturesLoaded;


    /**
     * 添加到收藏夹
     */
    private void addToFavorites() {
        // 添加到收藏夹
        if (goodDetail == null) {
            toast("数据出错啦，请返回重试");
            return;
        }
        // Builds the add request from the loaded detail's fields. The itemUrl extra is sent only
        // for isTaoBao, and memberType is the same fixed "F" that removeFromFavorites sends.
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        if (ThirdAppHelper.isTaoBao(platformType)) {
            params.setItemUrl(getIntent().getStringExtra("itemUrl"));
        }
        params.setTaoId(goodDetail.getTaoId());
        params.setMemberType("F");
        params.setCouponInfoMoney(goodDetail.getCouponInfoMoney());
        params.setNick(goodDetail.getNick());
        params.setPictUrl(goodDetail.getPictUrl());
        params.setProfit(goodDetail.getProfit());
        params.setQuanhoujiage(goodDetail.getQuanhouJiage());
        params.setShopTitle(goodDetail.getShopTitle());
        params.setSize(goodDetail.getSize());
        params.setTitle(goodDetail.getTitle());
        params.setUserType(goodDetail.getUserType());
        params.setVolume(goodDetail.getVolume());
        params.setDiscount(goodDetail.getDiscount());
        // The call is bound to the activity's destroy event, so callbacks do not run after
        // destroy. A failure only shows the server message and leaves collected and the label
        // unchanged.
        TaoBaoKeRepository.submitGoodCollection(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                    @Override
                    public void onSuccess(String result) {
                        // collected and the icon and label change only after the server confirms
                        // the change.
                        collected = true;
                        collectionStateText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_1, 0, 0);
                        collectionStateText.setText("已收藏");
                        toast("收藏成功");
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void removeFromFavorites() {
        // 取消收藏
        if (goodDetail == null) {
            toast("数据出错啦，请返回重试");
            return;
        }
        // Removal is keyed by a list holding one id, the detail's taoId, unlike the add request,
        // which sends the item's fields.
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(goodDetail.getTaoId());
        params.setIds(ids);
        params.setMemberType("F");
        if (ThirdAppHelper.isTaoBao(platformType)) {
            params.setItemUrl(getIntent().getStringExtra("itemUrl"));
        }
        TaoBaoKeRepository.deleteUserGoods(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                    @Override
                    public void onSuccess(String result) {
                        // Reset only on success, so after a failed removal the next tap tries to
                        // remove again.
                        collected = false;
                        collectionStateText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_2, 0, 0);
                        collectionStateText.setText("未收藏");
                        toast("取消收藏成功");
                    }
                });
    }

    /**
     * 是否收藏
     */
    private void loadFavoriteState() {
        // 是否收藏
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        // Uses the id extra directly instead of goodDetail, so this check does not wait for the
        // detail request.
        params.setTaoId(getIntent().getStringExtra("id"));
        TaoBaoKeRepository.checkUserGoods(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    // Errors are ignored, so collected keeps its current value, which is false on
                    // a fresh start.
                    @Override
                    public void onFailure(String msg) {

                    }
                    @Override
                    public void onSuccess(String result) {
                        // Only the exact string "T" counts as collected. Any other result,
                        // including null, sets the not-collected icon and label.
                        collected = "T".equals(result);
                        if (collected) {
                            collectionStateText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_1, 0, 0);
                            collectionStateText.setText("已收藏");
                        } else {
                            collectionStateText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_2, 0, 0);
                            collectionStateText.setText("未收藏");
                        }
                    }
                });
    }

    /**
     * 加载商品详情
     */
    private void loadGoodDetail() {
        TaoBaoKeGoodDetailParams params = new TaoBaoKeGoodDetailParams();
        // For isTaoBao the itemUrl extra is used as the detail id. Every other platform uses
        // goodId.
        if (ThirdAppHelper.isTaoBao(platformType)) {
            params.setId(getIntent().getStringExtra("itemUrl"));
        } else {
            params.setId(goodId);
        }
        TaoBaoKeRepository.getGoodDetail(params, platformType).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeGoodDetailInfo>() {
            @Override
            public void onFailure(String msg) {
                // On failure the page shows the empty-state layout with the good_overdue text and
                // removes the loading overlay, and goodDetail stays null.
                showLayout(R.drawable.icon_hint_empty, R.string.good_overdue);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(TaoBaoKeGoodDetailInfo info) {
                // The detail and its link fields are stored before binding, so later share and buy
                // calls find them set.
                goodDetail = info;
                materialId = info.getMaterialId();
                linkUrl = info.getLinkUrl();
                bindBanner(info);
                bindDetails(info);
                bindPrice(info);
                // The detail params object is reused for the recommendation request after
                // typeOneId and platformType are added.
                params.setTypeOneId(info.getTypeOneId());
                params.setPlatformType(platformType);
                loadRecommendGoods(params);
                // 长按标题复制
                titleText.setOnLongClickListener(view -> {
                    // Vibrates for 30 ms and shows a toast only when the copy succeeds. Returning
                    // false leaves the long press unconsumed.
                    if (ClipboardHelper.copyText(info.getTitle())) {
                        toast("已复制");
                        VibrateUtils.vibrate(30L);
                    }
                    return false;
                });
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开优惠券分享/购买页
     */
    private void openCouponLink(String relationId, boolean isShare) {
        // relationId comes from the getAuthUrl response in openShareOrBuy.
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        params.setRelationId(relationId);
        TaoBaoKeRepository.getGoodClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodClickUrlInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        // Every exit path calls hideDialog to close the progress dialog opened by
                        // openShareOrBuy.
                        hideDialog();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodClickUrlInfo result) {
                        // A null result or an empty coupon_click_url is treated as a failure and
                        // shows the contact-support toast.
                        if (result != null && !TextUtils.isEmpty(result.getCoupon_click_url())) {
                            // Share sends the detail, the platform and the URL to
                            // TaoBaoKeShareActivity. Buy passes the URL to
                            // ThirdAppHelper.openTaoBao.
                            if (isShare) {
                                Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this,
                                        TaoBaoKeShareActivity.class);
                                intent.putExtra("data", goodDetail);
                                intent.putExtra("platType", platformType);
                                intent.putExtra("url", result.getCoupon_click_url());
                                startActivity(intent);
                            } else {
                                ThirdAppHelper.openTaoBao(TaoBaoKeGoodDetailActivity.this,
                                        result.getCoupon_click_url());
                            }
                            hideDialog();
                        } else {
                            hideDialog();
                            toast("获取商品链接失败, 请联系客服");
                        }
                    }
                });
    }

    /**
     * 打开拼多多商品分享/购买链接
     */
    private void openPinDuoDuoLink(boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        TaoBaoKeRepository.getGoodOtherClickUrlByIcon(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        // A failure message equal to the string "3200010" opens the auth dialog
                        // through showHintDialog, which receives isShare as its flag. Any other
                        // message is shown as a toast.
                        if (String.valueOf(3200010).equals(msg)) {
                            showHintDialog(isShare);
                        } else {
                            toast(msg);
                        }

                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo result) {
                        // A null result or an empty url counts as a failure. Otherwise share opens
                        // the share screen and buy passes the URL to openPinDuoDuo.
                        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                            if (isShare) {
                                Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this,
                                        TaoBaoKeShareActivity.class);
                                intent.putExtra("data", goodDetail);
                                intent.putExtra("platType", platformType);
                                intent.putExtra("url", result.getUrl());
                                startActivity(intent);
                            } else {
                                ThirdAppHelper.openPinDuoDuo(TaoBaoKeGoodDetailActivity.this, result.getUrl());
                            }
                            hideDialog();
                        } else {
                            hideDialog();
                            toast("获取商品链接失败, 请联系客服");
                        }
                    }
                });
    }

    /**
     * 打开其他平台分享/购买链接
     */
    private void openOtherPlatformLink(boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        // materialId and linkUrl from the detail are added only when they are non-empty.
        if (!TextUtils.isEmpty(materialId)) {
            params.setMaterialId(materialId);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            params.setLinkUrl(linkUrl);
        }
        TaoBaoKeRepository.getGoodSpecialClickUrl(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
            @Override
            public void onFailure(String msg) {
                hideDialog();
                toast(msg);
            }

            @Override
            public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo result) {
                // A null result or an empty shortURL leads to the failure toast. Buy opens
                // shortURL through openVip.
                if (result != null && !TextUtils.isEmpty(result.getShortURL())) {
                    if (isShare) {
                        Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this,
                                TaoBaoKeShareActivity.class);
                        intent.putExtra("data", goodDetail);
                        intent.putExtra("platType", platformType);
                        intent.putExtra("url", result.getUrl());
                        startActivity(intent);
                    } else {
                        ThirdAppHelper.openVip(TaoBaoKeGoodDetailActivity.this,
                                result.getShortURL());
                    }
                    hideDialog();

                } else {
                    hideDialog();
                    toast("获取商品链接失败, 请联系客服");
                }
            }
        });
    }

    /**
     * 打开 deeplink 或网页链接
     */
    private void openDeeplinkLink(boolean isShare) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        // Adds only materialId, not linkUrl as openOtherPlatformLink does.
        if (!TextUtils.isEmpty(materialId)) {
            params.setMaterialId(materialId);
        }
        TaoBaoKeRepository.getGoodOtherClickUrl(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
            @Override
            public void onFailure(String msg) {
                hideDialog();
                toast(msg);
            }

            @Override
            public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo result) {
                // Only a null result is rejected here. Share forwards shortURL.
                if (result != null) {
                    if (isShare) {
                        Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this,
                                TaoBaoKeShareActivity.class);
                        intent.putExtra("data", goodDetail);
                        intent.putExtra("platType", platformType);
                        intent.putExtra("url", result.getShortURL());
                        startActivity(intent);
                    } else {
                        // When AppInstallChecker.isJingDongInstalled is true, the deeplink URL is
                        // opened with ACTION_VIEW. Otherwise the short URL loads inside
                        // H5Activity.
                        if (AppInstallChecker.isJingDongInstalled()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDeeplinkUrl()));
                            startActivity(intent);
                        } else {
                            H5Activity.start(TaoBaoKeGoodDetailActivity.this, result.getShortURL());
                        }
                    }
                    hideDialog();
                } else {
                    hideDialog();
                    toast("获取商品链接失败, 请联系客服");
                }
            }
        });
    }

    /**
     * 打开AuthUrl或者分享/购买链接
     */
    private void openShareOrBuy(boolean isShare) {
        // The progress dialog is shown first, and each handled branch or its callback hides it
        // again.
        showDialog();
        if (ThirdAppHelper.isTaoBao(platformType)) {
            // isTaoBao first fetches auth info. An empty relationId shows the TbAuth dialog with
            // relationAuthUrl. Otherwise that relationId is passed on to openCouponLink.
            TaoBaoKeRepository.getAuthUrl()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<TaoBaoKeAuthUrlInfo>() {
                        @Override
                        public void onFailure(String msg) {
                            // Auth failures close the dialog without showing a message.
                            hideDialog();
                        }

                        @Override
                        public void onSuccess(TaoBaoKeAuthUrlInfo result) {
                            if (TextUtils.isEmpty(result.getRelationId())) {
                                hideDialog();
                                showUrlDialog(result.getRelationAuthUrl());
                            } else {
                                openCouponLink(result.getRelationId(),
                                        isShare);
                            }
                        }
                    });
        } else if (ThirdAppHelper.isPinDuoDuo(platformType)) {
            // The isPinDuoDuo, isWeiPinHui and isJingDong checks each map to one link request.
            // Each request reports its own errors.
            openPinDuoDuoLink(isShare);
        } else if (ThirdAppHelper.isWeiPinHui(platformType)) {
            openOtherPlatformLink(isShare);
        } else if (ThirdAppHelper.isJingDong(platformType)) {
            openDeeplinkLink(isShare);
        } else if (ThirdAppHelper.isDouYin(platformType)) {
            // isDouYin needs no server call and uses only the loaded detail, so a missing detail
            // stops it with a toast.
            if (goodDetail == null) {
                hideDialog();
                toast("数据出错啦，请返回重试");
                return;
            }
            if (isShare) {
                Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this,
                        TaoBaoKeShareActivity.class);
                intent.putExtra("data", goodDetail);
                // Here the share screen receives the detail's userType as platType instead of
                // platformType.
                intent.putExtra("platType", goodDetail.getUserType());
                startActivity(intent);
            } else {
                // 打开抖音链接
                if (!AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                    toast("请安装抖音");
                    hideDialog();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(goodDetail.getLinkUrl()));
                startActivity(intent);
            }
            hideDialog();
        }
    }

    /**
     * 显示授权提示弹窗
     */
    private void showHintDialog(boolean noAccount) {
        // With true the dialog is shown plain. With false goodId is set as its account first.
        if (noAccount) {
            new PddAuthDialogs.PddAuthDialog(this).show();
        } else {
            new PddAuthDialogs.PddAuthDialog(this)
                    .setAccount(goodId)
                    .show();
        }
    }

    /**
     * 显示URL弹窗
     */
    private void showUrlDialog(String url) {
        // Shows the auth dialog with the relation auth URL as its redirect target.
        TbAuthDialogs.TbAuthDialogBuilder builder = new TbAuthDialogs.TbAuthDialogBuilder(this);
        builder.setRedirectUrl(url).show();
    }

    /**
     * 绑定Banner
     */
    private void bindBanner(TaoBaoKeGoodDetailInfo info) {
        // For isTaoBao the main picture is placed first, followed by the formatBanner entries. For
        // example, 3 banner URLs give 4 slides. If the list is empty, the banner is hidden.
        List<String> banners = new ArrayList<>();
        if (ThirdAppHelper.isTaoBao(platformType)) {
            banners.add(0, info.getPictUrl());
        }
        if(info.formatBanner() != null) {
            banners.addAll(info.formatBanner());
        }
        if (banners.isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAdapter(new BannerImageAdapter<String>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Image loads are skipped once the activity is finishing or destroyed, because
                    // binding can happen after the page is left.
                    if (ActivityUtils.isActivityAlive(TaoBaoKeGoodDetailActivity.this)) {
                        ImageLoader.with(holder.itemView)
                                .load(data.trim().startsWith("http") ? data.trim() : "http:"+data.trim())
                                .into(holder.imageView);
                    }
                }
            }).setIndicator(new CircleIndicator(this));
        }
    }

    /**
     * Share shows the profit. Buy shows the profit plus size minus quanhouJiage, computed with the
     * string-decimal helpers. For example, profit 2.5, size 30 and quanhouJiage 25 give 2.5 + 5 =
     * 7.5, printed in the helper's format.
     */
    private void bindPrice(TaoBaoKeGoodDetailInfo info) {
        // 赚
        shareAmountText.setText(String.format("¥%s", info.getProfit()));
        buyAmountText.setText(String.format("¥%s",
                BigDecimalUtils.addStrings(info.getProfit(),
                        BigDecimalUtils.subtractStrings(info.getSize(),
                                info.getQuanhouJiage())))
        );
    }

    /**
     * 绑定详情
     */
    private void bindDetails(TaoBaoKeGoodDetailInfo info) {
        // 折扣
        if(!TextUtils.isEmpty(info.getDiscount())
                && BigDecimalUtils.compareStrings(info.getDiscount(), "0") != 0 ) {
            // The discount is shown only when it is non-empty and not numerically zero. The price
            // label changes to the 折后 text only when the coupon amount is also zero.
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(String.format("%s折", info.getDiscount()));
            if(BigDecimalUtils.compareStrings(info.getCouponInfoMoney(), "0") == 0) {
                priceTypeText.setText("折后 ¥");
            }
        }
        // 券后价
        amountText.setText(NumberFormatUtil.formatCountWithUnit(info.getQuanhouJiage()));
        // 来源价
        sourceAmountText.setText(String.format("¥%s", NumberFormatUtil.formatCountWithUnit(info.getSize())));
        // 销量
        if (TextUtils.isEmpty(info.getVolume()) || "0".equals(info.getVolume())) {
            // The volume is hidden when it is empty or exactly the string "0". Because this is a
            // text comparison, "0.0" would still be shown.
            volumeText.setVisibility(View.GONE);
        } else {
            volumeText.setVisibility(View.VISIBLE);
            volumeText.setText(String.format("月销：%s", info.getVolume()));
        }
        // 优惠券
        if (BigDecimalUtils.compareStrings(info.getCouponInfoMoney(), "0") != 0) {
            // Whether the coupon section is visible depends only on the coupon amount being
            // non-zero. hasCoupon separately chooses the active or greyed style.
            couponAmountText.setText(info.getCouponInfoMoney());
            dateText.setText(String.format("使用时间：%s - %s", info.getCouponStartTime(), info.getCouponEndTime()));
            applyCouponStyle(info.hasCoupon());
            couponLayout.setVisibility(View.VISIBLE);
            couponIcon.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
            couponIcon.setVisibility(View.GONE);
        }
        // 标题
        SpannableString spannableString = new SpannableString("  " + info.getTitle());
        Drawable drawable;
        // userType "0", "1", "2", "6" and "7" each select their own badge. Any other value gets
        // the pinduoduobiaoti badge.
        if (info.getUserType().equals("0")){
            drawable = ContextCompat.getDrawable(this, R.drawable.taobaobiaoti);
        } else if (info.getUserType().equals("1")){
            drawable = ContextCompat.getDrawable(this, R.drawable.tianmaobiaoti);
        } else if (info.getUserType().equals("2")){
            drawable = ContextCompat.getDrawable(this, R.drawable.jingdongbiaoti);
        } else if (info.getUserType().equals("6")){
            drawable = ContextCompat.getDrawable(this, R.drawable.weipinhuibiaoti);
        } else if (info.getUserType().equals("7")){
            drawable = ContextCompat.getDrawable(this, R.drawable.douyinbiaoti);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.pinduoduobiaoti);
        }
        // The bounds are set to the drawable's minimum size because an image span draws a drawable
        // using its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(centeredImageSpan, 0, 1, 1);
        titleText.setText(spannableString);
        TextUtils.isEmpty(info.getPcDescContent());
        if (ThirdAppHelper.isWeiPinHui(platformType)) {
            // isWeiPinHui hides the whole shop section. Other platforms show it, and the
            // go-to-shop entry appears only for isTaoBao.
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setVisibility(View.VISIBLE);
            // 去店铺
            if (ThirdAppHelper.isTaoBao(platformType)) {
                goShopText.setVisibility(View.VISIBLE);
            } else {
                goShopText.setVisibility(View.GONE);
            }
            // 店铺相关
            if(!TextUtils.isEmpty(info.getShopIcon())) {
                ImageLoader.with(this)
                        .load(info.getShopIcon())
                        .placeholder(R.drawable.diangpumoureng)
                        .into(shopIcon);
            }
            shopNameText.setText(info.getShopTitle());
            // Scores are shown only when score1 is non-empty. score2 and score3 are set without a
            // check.
            if (TextUtils.isEmpty(info.getScore1())) {
                scoreLayout.setVisibility(View.GONE);
            } else {
                scoreLayout.setVisibility(View.VISIBLE);
                goodDesText.setText(info.getScore1());
                salesDesText.setText(info.getScore2());
                expressDesText.setText(info.getScore3());
            }
        }
        // The new text changes the section sizes, so the heights are read again after the pending
        // layout.
        updateSectionHeights();
    }

    /**
     * 绑定推荐商品列表：只取前面10个
     */
    private void loadRecommendGoods(TaoBaoKeGoodDetailParams params) {
        TaoBaoKeRepository.getGoodInfoList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaoBaoKeGoodInfo>>() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the whole recommendation section is hidden.
                        recommendLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<TaoBaoKeGoodInfo> result) {
                        // The list is cleared first, so a repeated success replaces the entries
                        // instead of adding them again.
                        recommendList.clear();
                        if (result != null) {
                            // For example, 25 results keep indices 0 to 9, and 6 results are all
                            // added. A null or empty result hides the section.
                            if (result.size() > 10) {
                                for (int i = 0; i < 10; i++) {
                                    recommendList.add(result.get(i));
                                }
                            } else {
                                recommendList.addAll(result);
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                        if (recommendList.isEmpty()) {
                            recommendLayout.setVisibility(View.GONE);
                        } else {
                            recommendLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 加载商品图片
     */
    private void loadPictures() {
        // The picture source depends on the platform. isDouYin uses pictUrlList, isWeiPinHui uses
        // pcDescContentList, isPinDuoDuo and isJingDong use formatBanner, and every other platform
        // requests the pictures from the server.
        if (ThirdAppHelper.isDouYin(platformType)) {
            pictureListView.setAdapter(new PictureAdapter(goodDetail.getPictUrlList()));
            // The section heights are read again after a fixed 1000 ms, so the tab offsets include
            // the list that was just added.
            pictureListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPartHeight = firstPartLayout.getHeight();
                    pictureHeight = pictureLayout.getHeight();
                }
            }, 1000);
        } else if (ThirdAppHelper.isWeiPinHui(platformType)) {
            pictureListView.setAdapter(new PictureAdapter(goodDetail.getPcDescContentList()));
            pictureListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPartHeight = firstPartLayout.getHeight();
                    pictureHeight = pictureLayout.getHeight();
                }
            }, 1000);
        } else {
            if (ThirdAppHelper.isPinDuoDuo(platformType) || ThirdAppHelper.isJingDong(platformType)) {
                pictureListView.setAdapter(new PictureAdapter(goodDetail.formatBanner()));
                pictureListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstPartHeight = firstPartLayout.getHeight();
                        pictureHeight = pictureLayout.getHeight();
                    }
                }, 1000);
            } else {
                // A failure here is ignored, and no picture adapter is set.
                TaoBaoKeRepository.getPicture(goodId, platformType)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<TaoBaoKePictureInfo>() {
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onSuccess(TaoBaoKePictureInfo pictureInfo) {
                                // A null response sets no adapter. A non-empty imgs string is
                                // split into URLs. An empty one falls back to the banner images.
                                if (pictureInfo != null) {
                                    if (!TextUtils.isEmpty(pictureInfo.getImgs())) {
                                        pictureListView.setAdapter(new PictureAdapter(
                                                splitPictureUrls(pictureInfo.getImgs())
                                        ));
                                    } else {
                                        pictureListView.setAdapter(new PictureAdapter(goodDetail.formatBanner()));
                                    }
                                    pictureListView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            firstPartHeight = firstPartLayout.getHeight();
                                            pictureHeight = pictureLayout.getHeight();
                                        }
                                    }, 1000);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Splits on "|" and drops empty pieces and URLs ending in ".gif". For example,
     * "a.jpg||b.gif|c.png" gives [a.jpg, c.png], and null gives an empty list. The ".gif" check is
     * case-sensitive.
     */
    public ArrayList<String> splitPictureUrls(String imgs) {
        ArrayList<String> urls = new ArrayList<>();
        if (imgs == null) {
            return urls;
        }
        // The pipe is escaped because split takes a regular expression.
        List<String> list = Arrays.asList(imgs.split("\\|"));
        for (String url : list) {
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        // Removal is done in a second pass so the index loop does not change the list it walks.
        // remove(Object) takes out one match per call, and every matching copy is in toRemove, so
        // duplicate gif entries are all removed.
        ArrayList<String> toRemove = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (url.endsWith(".gif")) {
                toRemove.add(url);
            }
        }
        for (int j = 0; j < toRemove.size(); j++) {
            urls.remove(toRemove.get(j));
        }
        return urls;
    }

    @Override
    protected void initData() {
        // These extras are written by the recommendation click in initView, among other callers.
        goodId = getIntent().getStringExtra("id");
        platformType = getIntent().getStringExtra("platType");
        loadGoodDetail();
        // 收藏状态
        loadFavoriteState();
    }

    @Override
    protected void initView() {
        // Binds the views from the layout. The two back icons, the tabs and the title bar
        // background are changed later by the scroll listener.
        scrollView = findViewById(R.id.scrollView);
        titleBar = findViewById(R.id.title_bar);
        leftBackIcon = findViewById(R.id.ivBack1);
        titleBackIcon = findViewById(R.id.ivBack2);
        topButton = findViewById(R.id.top);
        magicIndicator = findViewById(R.id.mi);
        bannerView = findViewById(R.id.banner);
        priceTypeText = findViewById(R.id.tv_price_type_desc);
        amountText = findViewById(R.id.tv_amount);
        sourceAmountText = findViewById(R.id.tv_source_amount);
        volumeText = findViewById(R.id.tv_volume);
        titleText = findViewById(R.id.tv_title);
        couponLayout = findViewById(R.id.ll_coupon_bg);
        couponIcon = findViewById(R.id.iv_coupon_hint);
        couponAmountText = findViewById(R.id.tv_coupon);
        couponHintText = findViewById(R.id.tv_coupon_hint);
        dateText = findViewById(R.id.tv_date);
        discountText = findViewById(R.id.tv_discount);
        shopLayout = findViewById(R.id.cl_shop);
        shopIcon = findViewById(R.id.ivStore);
        shopNameText = findViewById(R.id.tvStoreName);
        goShopText = findViewById(R.id.tvGoShop);
        scoreLayout = findViewById(R.id.fl_score);
        goodDesText = findViewById(R.id.tv_good_des);
        salesDesText = findViewById(R.id.tv_sales_des);
        expressDesText = findViewById(R.id.tv_express_des);
        firstPartLayout = findViewById(R.id.ll_first_part);
        pictureLayout = findViewById(R.id.ll_picture);
        pictureTitleText = findViewById(R.id.tv_picture);
        pictureArrow = findViewById(R.id.iv_picture);
        pictureListView = findViewById(R.id.picture_view);
        recommendLayout = findViewById(R.id.ll_recommend);
        recommendRecycler = findViewById(R.id.rv);
        backText = findViewById(R.id.tvBack);
        collectionStateText = findViewById(R.id.tvCollectionState);
        shareLayout = findViewById(R.id.ll_share);
        buyLayout = findViewById(R.id.ll_buy);
        shareAmountText = findViewById(R.id.tv_share_amount);
        buyAmountText = findViewById(R.id.tv_buy_amount);
        loadingView  = findViewById(R.id.ll_loading_view);
        // 创建 tabs
        List<String> tabList = new ArrayList<>();
        tabList.add("宝贝");
        tabList.add("详情");
        tabList.add("推荐");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(30.0F));
                indicator.setYOffset(ConvertUtils.dp2px(4.0F));
                indicator.setRoundRadius(ConvertUtils.dp2px(1.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(tabList.get(index));
                titleView.setTextSize(ConvertUtils.dp2px(14.0F));
                titleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                titleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (index) {
                            case 0:
                                scrollView.scrollTo(0, 0);
                                break;
                            case 1:
                                scrollView.scrollTo(0, firstPartHeight - titleBar.getHeight());
                                break;
                            case 2:
                                // The refresh is posted, so this scroll still uses the stored
                                // heights and the new values apply to later jumps.
                                updateSectionHeights();
                                scrollView.scrollTo(0, firstPartHeight + pictureHeight - titleBar.getHeight());
                                break;
                        }
                        // No pager drives this indicator, so the selection is set by hand. A zero
                        // offset snaps the underline under the chosen tab.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Shows recommendations in a two-column grid.
        recommendRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new TaoBaoKeGoodListAdapter(this, recommendList);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this activity with the extras initData reads: id and
                // platType, and itemUrl for isTaoBao items.
                Intent intent = new Intent(TaoBaoKeGoodDetailActivity.this, TaoBaoKeGoodDetailActivity.class);
                if (ThirdAppHelper.isTaoBao(recommendList.get(position).getUserType())) {
                    intent.putExtra("itemUrl", recommendList.get(position).getItemUrl());
                }
                intent.putExtra("id", recommendList.get(position).getTaoId());
                intent.putExtra("platType", recommendList.get(position).getUserType());
                startActivity(intent);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the measured height. The same value divides all three fade ratios below.
                float barHeight = titleBar.getMeasuredHeight();
                // All three ratios are measured in title bar heights, since barHeight holds the
                // bar's measured height. The background goes from clear to opaque over two heights.
                // The title back icon fades in over the first bar height, and the tabs fade in
                // while the left back icon fades out over the second. With a 100 px bar at scrollY
                // 150, the values are background 0.75, title icon 1, tabs 0.5 and left icon 0.5.
                float alpha = (scrollY / (2 * barHeight));
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
                titleBar.setBackgroundColor(
                        blendColorAlpha(Color.WHITE, alpha)
                );
                float backImageAlpha = (scrollY / barHeight);
                if (backImageAlpha < 0) {
                    backImageAlpha = 0;
                } else if (backImageAlpha > 1) {
                    backImageAlpha = 1;
                }
                float indicationAlpha = (scrollY - barHeight) / barHeight;
                if (indicationAlpha < 0) {
                    indicationAlpha = 0;
                } else if (indicationAlpha > 1) {
                    indicationAlpha = 1;
                }
                leftBackIcon.setAlpha(1 - indicationAlpha);
                titleBackIcon.setAlpha(backImageAlpha);
                magicIndicator.setAlpha(indicationAlpha);
                // The back-to-top button appears only after scrolling more than one screen height.
                if (scrollY > ScreenUtils.getScreenHeight()) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                // The tab is chosen with the same thresholds as the tab clicks, checked from the
                // deepest section upward. With firstPartHeight 1200, pictureHeight 3000 and a 150
                // px bar, scrollY 1100 selects the detail tab and 4100 selects the recommend tab.
                if (scrollY >= firstPartHeight + pictureHeight - titleBar.getHeight()) {
                    magicIndicator.onPageSelected(2);
                    magicIndicator.onPageScrolled(2, 0, 0);
                } else if (scrollY >= (firstPartHeight - titleBar.getHeight())) {
                    magicIndicator.onPageSelected(1);
                    magicIndicator.onPageScrolled(1, 0, 0);
                } else {
                    magicIndicator.onPageSelected(0);
                    magicIndicator.onPageScrolled(0, 0, 0);
                }

            }
        });
        leftBackIcon.setOnClickListener(this);
        titleBackIcon.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        pictureTitleText.setOnClickListener(this);
        topButton.setOnClickListener(this);
        goShopText.setOnClickListener(this);
        backText.setOnClickListener(this);
        collectionStateText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both back icons close this page. backText opens the main screen instead.
        if (view == leftBackIcon || view == titleBackIcon) {
            finish();
        } else if (view == backText) {
            startActivity(TaoBaoKeMainActivity.class);
        } else if (view == topButton) {
            // Jumps to the top and hides the button immediately.
            scrollView.scrollTo(0, 0);
            topButton.setVisibility(View.GONE);
        } else if (view == couponLayout) {
            // The coupon strip uses the same buy path as the buy button.
            openShareOrBuy(false);
        } else if (view == goShopText) {
            // 去店铺
            if (goodDetail == null) return;
            // Opens the shop page with the detail's sellerId. The check above ignores taps until
            // the detail has loaded.
            Intent intent =new Intent(TaoBaoKeGoodDetailActivity.this, TaoBaoKeGoodShopActivity.class);
            intent.putExtra("sellerId", goodDetail.getSellerId());
            startActivity(intent);
        } else if (view == collectionStateText) {
            // 点击收藏
            if (collected) {
                // The choice depends on collected, which changes only inside the add and remove
                // success callbacks.
                removeFromFavorites();
            } else {
                addToFavorites();
            }
        } else if (view == shareLayout) {
            openShareOrBuy(true);
        } else if (view == buyLayout) {
            openShareOrBuy(false);
        } else if (view == pictureTitleText) {
            // 展开/收起图文详情
            pictureTitleText.setText(expanded ? "展开" : "收起");
            // The label, arrow and list visibility are computed from expanded before it flips. A
            // collapsed section shows the list, the up arrow and the 收起 label.
            pictureArrow.setImageResource(expanded ? R.drawable.icon_jtd : R.drawable.icon_jtu);
            pictureListView.setVisibility(expanded ? View.GONE : View.VISIBLE);
            expanded = !expanded;
            // The first expand loads the pictures, which measure the heights themselves after a
            // delay. Later toggles only re-measure.
            if (!picturesLoaded) {
                picturesLoaded = true;
                loadPictures();
            } else {
                updateSectionHeights();
            }
        }
    }

    /**
     * 根据优惠券状态切换背景色
     *
     */
    private void applyCouponStyle(boolean hasCoupon) {
        // An active coupon gets the first background and black text. Otherwise the second
        // background and grey text are used on the amount, hint and date.
        if (hasCoupon) {
            couponLayout.setBackgroundResource(R.drawable.youhuijuanbg1);
            couponAmountText.setTextColor(getResources().getColor(R.color.textColorBlack));
            couponHintText.setTextColor(getResources().getColor(R.color.textColorBlack));
            dateText.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            couponLayout.setBackgroundResource(R.drawable.youhuijuanbg2);
            couponAmountText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
            couponHintText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
            dateText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        }
    }

    /**
     * Keeps the color's red, green and blue and scales only its alpha, truncating the result. For
     * example, white at ratio 0.75 gives alpha 191, from 255 × 0.75 = 191.25. The scroll listener
     * clamps ratio to the range 0 to 1 before calling.
     */
    public static int blendColorAlpha(int color, float ratio) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Calculate the new alpha value based on the ratio
        int newAlpha = (int) (Color.alpha(color) * ratio); // Scale the original alpha

        // Return a new color with the adjusted alpha
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * 更新各区域高度
     */
    private void updateSectionHeights() {
        // 异步设置
        scrollView.post(() -> {
            // The read is posted to the scroll view's queue so it happens after the pending
            // layout, and it updates the offsets used by the tabs and the scroll listener.
            firstPartHeight = firstPartLayout.getHeight();
            pictureHeight = pictureLayout.getHeight();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_good_detail;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only goodDetail is restored. The views and the other fields are not rebuilt from it
        // here.
        if (savedInstanceState != null) {
            goodDetail = (TaoBaoKeGoodDetailInfo) savedInstanceState.getSerializable("tbk_detail_info");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The detail is saved only after it has loaded, under the same key that
        // onRestoreInstanceState reads.
        if (goodDetail != null) {
            outState.putSerializable("tbk_detail_info", goodDetail);
        }
    }

    /**
     * Creates one image item for each URL and loads into it with the same trimming and "http:"
     * prefix rule as the banner. Empty URLs leave their item blank.
     */
    class PictureAdapter extends ListLinearLayout.ListLinearAdapter<String> {

        public PictureAdapter(List<String> list) {
            super(list);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            // Inflates with the activity's inflater into the parent without attaching, so
            // ListLinearLayout adds the view itself.
            return LayoutInflater.from(TaoBaoKeGoodDetailActivity.this).inflate(R.layout.item_taobaoke_good_detail_picturl, parent, false);
        }

        @Override
        public void bindView(View view, String url, int position) {
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(TaoBaoKeGoodDetailActivity.this)
                        .load(url.trim().startsWith("http") ? url.trim() : "http:"+url.trim())
                        .into((ImageView) view);
            }
        }
    }

    /**
     * Shows each URL as a page in a WebView item instead of an image.
     */
    class WebPictureAdapter extends ListLinearLayout.ListLinearAdapter<String> {

        public WebPictureAdapter(List<String> list) {
            super(list);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            return LayoutInflater.from(TaoBaoKeGoodDetailActivity.this).inflate(R.layout.item_taobaoke_good_detail_picturl_web, parent, false);
        }

        @Override
        public void bindView(View view, String url, int position) {
            if (!TextUtils.isEmpty(url)) {
                WebView webView = (WebView) view;
                // Scrollbars are turned off, text zoom is fixed at 100%, and the wide viewport
                // with overview mode fits the page to the item's width.
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                WebSettings webSettings = webView.getSettings();
                webSettings.setTextZoom(100);
                webSettings.setAllowFileAccess(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setSavePassword(true);
                webSettings.setJavaScriptEnabled(true);//设置WebView是否支持Javascript
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                // 混合模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 允许 http 与 https 混合内容
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // Default clients are set so the page and its links load inside this WebView.
                webView.setWebViewClient(new WebViewClient());
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadUrl(url);
            }
        }
    }
}
