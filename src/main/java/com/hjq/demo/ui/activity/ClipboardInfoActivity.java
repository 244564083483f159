/*
 * Shows what a piece of copied text refers to and offers actions on it. The activity takes the
 * text from the "content" intent extra and, if it matches the tkl pattern, asks TaoBaoKeRepository
 * to resolve it into a goods detail. If that succeeds, a goods card is filled in; otherwise the
 * raw text is shown with per-platform search shortcuts. The resolved detail is kept in goodDetail
 * and read by the share, buy, save and detail clicks. For share or buy, the goods' userType picks
 * one of several link-fetching requests, and each request then opens a share screen, an app or a
 * web page.
 */
package com.hjq.demo.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.AppInstallChecker;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.PddAuthDialogs;
import com.hjq.demo.ui.dialog.TbAuthDialogs;
import com.hjq.demo.widget.CenteredImageSpan;

/**
 * Click handler for every interactive view; the views are wired to it in initView.
 */
public final class ClipboardInfoActivity extends MyActivity implements View.OnClickListener {

    /**
     * Text passed in through the "content" extra; it is forwarded unchanged to the search and
     * batch-chain screens.
     */
    private String content;
    /**
     * Goods detail resolved from content; it stays null unless the tkl request succeeds with
     * non-null data, and the click branches and fetch methods dereference it.
     */
    private TaoBaoKeGoodDetailInfo goodDetail;

    /**
     * Views of the resolved-goods card; showGoodDetail makes this group visible.
     */
    private ConstraintLayout formatGoodLayout;
    private ImageView iconView;
    private TextView titleView, profitView, couponDescView, couponView, amountView, shareAmountView, buyAmountView;
    private LinearLayout shareLayout, buyLayout;
    private TextView keepView;
    /**
     * Views of the fallback panel shown by showContentOnly: the raw text plus search shortcuts for
     * each platform.
     */
    private LinearLayout guessLikeLayout;
    private TextView contentView, searchView;
    private LinearLayout jdLayout, pddLayout, wphLayout, dyLayout;
    private ImageView closeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clipboard_info;
    }

    @Override
    protected void initView() {
        // Touches outside the window do not close this screen, so it only closes through the close
        // button or a navigation that calls finish.
        setFinishOnTouchOutside(false);
        guessLikeLayout = findViewById(R.id.ll_guess_like);
        contentView = findViewById(R.id.tv_content);
        searchView = findViewById(R.id.tv_search);
        jdLayout = findViewById(R.id.ll_jd);
        pddLayout = findViewById(R.id.ll_pdd);
        wphLayout = findViewById(R.id.ll_wph);
        dyLayout = findViewById(R.id.ll_dy);
        closeView = findViewById(R.id.iv_close);
        searchView.setOnClickListener(this);
        jdLayout.setOnClickListener(this);
        pddLayout.setOnClickListener(this);
        wphLayout.setOnClickListener(this);
        dyLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        formatGoodLayout = findViewById(R.id.cl_format_good);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_name);
        profitView = findViewById(R.id.tv_profit);
        couponView = findViewById(R.id.tv_coupon);
        couponDescView = findViewById(R.id.tv_coupon_desc);
        amountView = findViewById(R.id.tv_amount);
        shareLayout = findViewById(R.id.ll_share);
        buyLayout = findViewById(R.id.ll_buy);
        shareAmountView = findViewById(R.id.tv_share_amount);
        buyAmountView = findViewById(R.id.tv_buy_amount);
        keepView = findViewById(R.id.tv_keep);
        iconView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        keepView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves content null, which checkClipboard treats like empty text.
        content = getIntent().getStringExtra("content");
        // Starts the asynchronous resolution; the callbacks later pick which panel becomes
        // visible.
        checkClipboard();
        // content already holds its own copy of the text from the intent, so clearing the
        // clipboard here does not affect the request just started.
        ClipboardHelper.copyText("");
    }
    @Override
    public void onClick(View v) {
        // Each search shortcut opens the search screen with the same text and a fixed platType
        // code ("0", "2", "3", "6" or "7"), then closes this screen.
        if (v == searchView) {//点击搜索
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platType", "0");
            getActivity().startActivity(intent);
            finish();
        } else if (v == jdLayout) {//点击京东搜索
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platType", "2");
            getActivity().startActivity(intent);
            finish();
        } else if (v == pddLayout) {//点击拼多多搜索
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platType", "3");
            getActivity().startActivity(intent);
            finish();
        } else if (v == wphLayout) {//点击唯品会搜索
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platType", "6");
            getActivity().startActivity(intent);
            finish();
        } else if (v == dyLayout) {//点击抖音搜索
            Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platType", "7");
            getActivity().startActivity(intent);
            finish();
        } else if (v == shareLayout || v == buyLayout) {//点击分享, 购买
            if (ThirdAppHelper.needsRelationAuth(goodDetail.getUserType())) {  // 需要的拉起淘宝客授权
                // The request is bound to this activity's lifetime, so no callback runs after
                // onDestroy. A failure is ignored without any message.
                TaoBaoKeRepository.getAuthUrl().as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new ApiSingleObserver<TaoBaoKeAuthUrlInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeAuthUrlInfo authUrlInfo) {
                        // No relation id yet: an auth dialog opens on the returned redirect URL
                        // and closes this screen when the dialog closes. With an id, the Taobao
                        // click URL can be fetched straight away.
                        if (TextUtils.isEmpty(authUrlInfo.getRelationId())) {
                            new TbAuthDialogs.TbAuthDialogBuilder(getActivity())
                                    .setFinishOnClose(true)
                                    .setRedirectUrl(authUrlInfo.getRelationAuthUrl())
                                    .show();
                        } else {
                            fetchRelationClickUrl(authUrlInfo.getRelationId(), v == shareLayout ? true : false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });

            } else {
                if (ThirdAppHelper.isShortUrlPlatform(goodDetail.getUserType())) {
                    fetchShortClickUrl(v == shareLayout ? true : false);
                } else if (ThirdAppHelper.isClickUrlPlatform(goodDetail.getUserType())) {
                    fetchClickUrl(v == shareLayout ? true : false);
                } else if (ThirdAppHelper.isDeeplinkPlatform(goodDetail.getUserType())) {
                    fetchDeeplinkClickUrl(v == shareLayout ? true : false);
                } else if (ThirdAppHelper.isDouYin(goodDetail.getUserType())) {//抖音
                    // DouYin needs no link request. Share hands the whole detail to the share
                    // screen; buy opens the goods' own linkUrl as a VIEW intent once the package
                    // check passes.
                    Intent intent;
                    if (v == shareLayout) {
                        intent = new Intent(this, TaoBaoKeShareActivity.class);
                        intent.putExtra("data", goodDetail);
                        intent.putExtra("platType", goodDetail.getUserType());
                    } else {
                        if (!AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                            toast("请安装抖音");
                            return;
                        }
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(goodDetail.getLinkUrl()));
                    }
                    // If no app can handle the intent, a toast is shown instead of a crash. This
                    // branch leaves the screen open.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        toast("跳转发生错误，请稍候重试");
                    }
                }
            }
            // Returns whichever branch ran; the screen has already been closed where the chosen
            // path needs it.
            return;
        } else if (v == keepView) {//点击保存链接
            // Sends the original text and the goods platform to the batch-chain screen.
            Intent intent = new Intent(getActivity(), TaoBaoKeMineBatchChainActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("platform", goodDetail.getUserType());
            getActivity().startActivity(intent);
            finish();
            return;
        } else if (v == closeView) {//点击关闭窗口
            finish();
            return;
        } else if (v == iconView || v == titleView) {//点击title跳转详情
            Intent intent = new Intent(getActivity(), TaoBaoKeGoodDetailActivity.class);
            // Only relation-auth platforms pass materialId as "itemUrl"; every platform passes
            // taoId and userType.
            if (ThirdAppHelper.needsRelationAuth(goodDetail.getUserType())) {//需要自己传吗id
                intent.putExtra("itemUrl", goodDetail.getMaterialId());
            }
            intent.putExtra("id", goodDetail.getTaoId());
            intent.putExtra("platType", goodDetail.getUserType());
            startActivity(intent);
            finish();
            return;
        }
    }

    /**
     * Deeplink flow: requests a short URL and a deeplink for the goods. materialId is sent only
     * when it is non-empty. Unlike the other fetch methods, success does not finish this screen.
     */
    private void fetchDeeplinkClickUrl(final boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetail.getTaoId());
        if (!TextUtils.isEmpty(goodDetail.getMaterialId())) { //不为空, 传递分享链接
            params.setMaterialId(goodDetail.getMaterialId());
        }
        TaoBaoKeRepository.getGoodOtherClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onFailure(String message) {
                        // hideDialog runs on failure and after a successful dispatch; the early
                        // return for an empty result skips it.
                        hideDialog();
                        toast(message);
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo clickUrl) {
                        // A result counts as usable only if it has a shortURL; both share and the
                        // web fallback rely on it.
                        if (clickUrl == null || TextUtils.isEmpty(clickUrl.getShortURL())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (share) {
                            Intent intent = new Intent(ClipboardInfoActivity.this, TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetail);
                            intent.putExtra("platType", goodDetail.getUserType());
                            intent.putExtra("url", clickUrl.getShortURL());
                            startActivity(intent);
                        } else {
                            // With the app installed, the deeplink URL opens in it. Otherwise the
                            // shortURL opens in the in-app H5 page.
                            if (AppInstallChecker.isJingDongInstalled()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl.getDeeplinkUrl()));
                                startActivity(intent);
                            } else {
                                H5Activity.start(ClipboardInfoActivity.this, clickUrl.getShortURL());
                            }
                        }
                        hideDialog();
                    }
                });
    }

    /**
     * 拫取指定商品的授权链接
     */
    private void fetchRelationClickUrl(String relationId, final boolean share) {
        // Builds the click-url request from the goods taoId and the relation id obtained in
        // onClick's auth step.
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetail.getTaoId());
        params.setRelationId(relationId);
        TaoBaoKeRepository.getGoodClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodClickUrlInfo>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodClickUrlInfo clickUrl) {
                        // Only coupon_click_url is used; an empty value gives the generic failure
                        // toast and leaves the screen open.
                        if (clickUrl == null || TextUtils.isEmpty(clickUrl.getCoupon_click_url())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (share) {
                            Intent intent = new Intent(getActivity(), TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetail);
                            // The share screen gets platType "0" here whatever the goods userType
                            // is, whereas the other fetch methods pass userType.
                            intent.putExtra("platType", "0");
                            intent.putExtra("url", clickUrl.getCoupon_click_url());
                            getActivity().startActivity(intent);
                        } else {
                            ThirdAppHelper.openTaoBao(getActivity(), clickUrl.getCoupon_click_url());
                        }
                        // Reached only after a share or app launch, so this screen closes once the
                        // link is handed off.
                        finish();
                    }
                });
    }

    /**
     * Click-url flow: requests a link by taoId alone. One specific failure message opens the
     * authorisation dialog instead of a toast.
     */
    private void fetchClickUrl(final boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetail.getTaoId());
        TaoBaoKeRepository.getGoodOtherClickUrlByIcon(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        // The failure message is compared as text with the decimal form of
                        // 3200010. Only an exact match takes the auth-dialog path, and the share
                        // flag is passed to it.
                        if (String.valueOf(3200010).equals(message)) {
                            showAuthDialog(share);
                        } else {
                            toast(message);
                        }
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo clickUrl) {
                        // Success needs a non-empty url; that url goes to the share screen or to
                        // ThirdAppHelper.openPinDuoDuo.
                        if (clickUrl == null || TextUtils.isEmpty(clickUrl.getUrl())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (share) {
                            Intent intent = new Intent(ClipboardInfoActivity.this, TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetail);
                            intent.putExtra("platType", goodDetail.getUserType());
                            intent.putExtra("url", clickUrl.getUrl());
                            startActivity(intent);
                        } else {
                            ThirdAppHelper.openPinDuoDuo(ClipboardInfoActivity.this, clickUrl.getUrl());
                        }
                        finish();
                    }
                });
    }

    /**
     * Short-url flow: materialId and linkUrl are each added only when non-empty, so the request
     * carries taoId plus whichever of those the detail has. The returned shortURL is shared or
     * opened with ThirdAppHelper.openVip.
     */
    private void fetchShortClickUrl(final boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodDetail.getTaoId());
        if (!TextUtils.isEmpty(goodDetail.getMaterialId())) { //不为空, 传递分享链接
            params.setMaterialId(goodDetail.getMaterialId());
        }
        if (!TextUtils.isEmpty(goodDetail.getLinkUrl())) { //不为空, 传递分享链接
            params.setLinkUrl(goodDetail.getLinkUrl());
        }
        TaoBaoKeRepository.getGoodSpecialClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodOtherClickUrlInfo>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        toast(message);
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodOtherClickUrlInfo clickUrl) {
                        if (clickUrl == null || TextUtils.isEmpty(clickUrl.getShortURL())) {
                            toast("获取商品链接失败, 请联系客服");
                            return;
                        }
                        if (share) {
                            Intent intent = new Intent(ClipboardInfoActivity.this, TaoBaoKeShareActivity.class);
                            intent.putExtra("data", goodDetail);
                            intent.putExtra("platType", goodDetail.getUserType());
                            intent.putExtra("url", clickUrl.getShortURL());
                            startActivity(intent);
                        } else {
                            ThirdAppHelper.openVip(ClipboardInfoActivity.this, clickUrl.getShortURL());
                        }
                        finish();
                    }
                });
    }

    /**
     * Fills the goods card and hides the fallback panel. The price lines come from string amounts
     * combined by BigDecimalUtils.
     */
    private void showGoodDetail(TaoBaoKeGoodDetailInfo data) {
        formatGoodLayout.setVisibility(View.VISIBLE);
        guessLikeLayout.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        ImageLoader.with(getActivity())
                .load(data.getPictUrl().trim())
                .into(iconView);
        // Two leading spaces reserve room for the platform badge: the ImageSpan below replaces
        // character 0 and character 1 remains a real space before the title.
        SpannableString spannableString = new SpannableString("  " + data.getTitle());
        //创建一个 drawable 资源
        Drawable drawable;
        // userType picks the badge: "0", "1", "2", "6" and "7" have their own drawables, and any
        // other value, including "3", gets the pinduoduo one.
        if (data.getUserType().equals("0")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.taobaobiaoti);
        } else if (data.getUserType().equals("1")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.tianmaobiaoti);
        } else if (data.getUserType().equals("2")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.jingdongbiaoti);
        } else if (data.getUserType().equals("6")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.weipinhuibiaoti);
        } else if (data.getUserType().equals("7")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.douyinbiaoti);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.pinduoduobiaoti);
        }
        //设置 drawable 的大小
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        //给 spannableString 设置 ImageSpan
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, ImageSpan.ALIGN_BASELINE);
        titleView.setText(spannableString);
        profitView.setText(String.format("¥%s", data.getProfit()));
        // Coupon money takes priority. A non-zero coupon shows "券¥amount". Otherwise a non-empty,
        // non-zero discount shows "N折". Otherwise the coupon label is hidden and only "  ¥"
        // precedes the price. The emptiness check guards compareStrings from an empty discount.
        if (BigDecimalUtils.compareStrings(data.getCouponInfoMoney(), "0") != 0) {//优惠券不为0
            couponDescView.setText("券后  ¥");
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(String.format("券¥%s", data.getCouponInfoMoney()));
        } else if (!TextUtils.isEmpty(data.getDiscount()) && BigDecimalUtils.compareStrings(data.getDiscount(), "0") != 0) {
            couponDescView.setText("折后  ¥");
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(String.format("%s折", data.getDiscount()));
        } else {
            couponDescView.setText("  ¥");
            couponView.setVisibility(View.GONE);
        }
        // Shown without a currency sign because couponDescView already ends in "¥".
        amountView.setText(data.getQuanhouJiage());
        shareAmountView.setText(String.format("¥%s", data.getProfit()));
        // Buy amount = profit + (size − quanhouJiage), computed on the strings with
        // BigDecimalUtils. For example, profit 1.5, size 20 and after-coupon price 15 give 1.5 +
        // (20 − 15) = 6.5, displayed as "¥6.5".
        String buyAmount = BigDecimalUtils.addStrings(data.getProfit(), BigDecimalUtils.subtractStrings(data.getSize(), data.getQuanhouJiage()));
        buyAmountView.setText(String.format("¥%s", buyAmount));
    }

    /**
     * Fallback when no goods detail is available: hides the card and shows the raw text above the
     * search shortcuts.
     */
    private void showContentOnly() {
        formatGoodLayout.setVisibility(View.GONE);
        guessLikeLayout.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        contentView.setText(content);
    }

    /**
     * origin is the share flag from fetchClickUrl. Share opens the dialog without an account, and
     * buy also passes the goods taoId as the account. Both variants finish on click.
     */
    private void showAuthDialog(boolean origin) {
        if (origin) {
            new PddAuthDialogs.PddAuthDialog(this)
                    .setFinishOnClick(true)
                    .show();
        } else {
            new PddAuthDialogs.PddAuthDialog(this)
                    .setFinishOnClick(true)
                    .setAccount(goodDetail.getTaoId())
                    .show();
        }
    }

    /**
     * Decides which panel to show. Empty or null content shows neither, text that does not match
     * the tkl pattern goes straight to the fallback, and a match triggers the tkl request.
     */
    private void checkClipboard() {
        if (!TextUtils.isEmpty(content)) {
            if (ClipboardHelper.containsTklPattern(content)) {
                TaoBaoKeGoodDetailParams params = new TaoBaoKeGoodDetailParams();
                params.setContent(content);
                TaoBaoKeRepository.getTkl(params)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<TaoBaoKeTklInfo>() {
                            @Override
                            public void onFailure(String message) {
                                showContentOnly();
                            }

                            @Override
                            public void onSuccess(TaoBaoKeTklInfo data) {
                                // goodDetail is assigned before the card is shown, so the click
                                // handlers can use it once the card views are visible; a response
                                // with no data falls back to the raw text.
                                if (data.getData() != null) {
                                    goodDetail = data.getData();
                                    showGoodDetail(data.getData());
                                } else {
                                    showContentOnly();
                                }
                            }
                        });
            } else {
                showContentOnly();
            }
        }
    }
}
