/*
 * Screen that takes pasted text containing product links, sends it with a platform value from the
 * launching Intent as one batch-conversion request, and shows the outcome. initView binds the
 * views, the result list adapter and the click and touch listeners. initData then converts any
 * "content" extra at once and posts a clipboard check that can fill the input and convert again.
 * convertLink's observer updates the status views, convertedLink and goodsList; the adapter
 * renders that list and the copy button reads convertedLink. Tapping a result row opens a detail
 * screen with that item's id and platform type.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.glide.GlideApp;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.PddAuthDialogs;
import com.hjq.demo.ui.dialog.TbAuthDialogs;
import com.hjq.demo.widget.CenteredImageSpan;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineBatchChainActivity extends MyActivity implements View.OnClickListener {

    private EditText inputEditText;         // 输入框
    private TextView pasteView;             // 粘贴
    private TextView clearView;             // 清空
    private TextView conversionButton;      // 转链按钮
    private LinearLayout resultButtonLayout;  // 转链结束下面按钮
    private TextView reconvertView;         // 重新转链
    private TextView copyView;              // 复制
    private LinearLayout resultCountLayout; // 转链结果和统计
    private LinearLayout attentionLayout;   // 请注意
    private LinearLayout listLayout;        // 结果列表，有商品时显示
    private ImageView statusIcon;           // 状态图标
    private TextView statusText;            // 转链结果文本显示
    private TextView prepareText;           // 准备转链文本显示
    private TextView successCountText;      // 成功数量文本显示
    private TextView failCountText;         // 失败数量文本显示
    private RecyclerView recyclerView;  // 转链后的商品列表

    /**
     * Built around goodsList itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged is how results reach the screen.
     */
    private TaoBaoKeMineBatchChainActivity.GoodsAdapter adapter;

    /**
     * The same instance is shared with the adapter and is only changed in place, never reassigned.
     */
    private ArrayList<TaoBaoKeMineBatchChainInfo.GoodsBean> goodsList = new ArrayList<>();

    /**
     * Read from the "platform" extra in initData and passed unchanged to every conversion request;
     * it is null when the extra is absent.
     */
    private String platform;  // 平台类型
    /**
     * Set to the response's tkl on success and to null on failure; the copy button copies only
     * when it is non-empty.
     */
    private String convertedLink;   // 转链结果

    /**
     * 检查 EditText 是否需要处理滚动事件
     *
     * @param editText EditText 对象
     * @return 是否需要处理滚动事件
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        // Hidden text height is the layout height minus the visible content height (view height
        // less top and bottom compound padding); for example 600px of text in a 400px box with
        // 20px padding each side gives 600 - 360 = 240. getLayout must already exist, so this is
        // only meaningful after the view has been laid out.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        // 如果 EditText 不能滚动，返回 false
        if (scrollRange == 0) {
            return false;
        }

        // True when scrolled down at all or not yet at the bottom; with range 240 and scrollY 0
        // the second test holds. When the text is shorter than the box the range is negative, for
        // example -100, and scrollY 0 gives false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * 转链
     */
    private void convertLink() {
        // The whole input is sent as one request; empty input only shows a toast and makes no
        // request.
        String content = inputEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("链接不能为空");
            return;
        }
        // The progress dialog is closed by hideDialog on every path of both callbacks below.
        showDialog();
        // Bound to this activity's lifetime so the callbacks stop once it is destroyed.
        TaoBaoKeRepository.queryBatchChain(content, platform).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeMineBatchChainInfo>() {
                    @Override
                    public void onFailure(String message) {
                        // Clearing the link makes the copy button report that there is nothing to
                        // copy after a failed request.
                        convertedLink = null;
                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.drawable.zhuanlianshibai);
                        statusText.setText("转链失败");
                        statusText.setTextColor(getResources().getColor(R.color.textColorBlack));
                        prepareText.setVisibility(View.GONE);
                        conversionButton.setVisibility(View.GONE);
                        resultButtonLayout.setVisibility(View.VISIBLE);
                        attentionLayout.setVisibility(View.GONE);
                        // The failure message is compared as text with numeric codes: 3200010
                        // opens the account-binding dialog, 3200008 fetches an authorisation URL
                        // and opens a dialog redirecting to it, and any other message is shown as
                        // a toast.
                        if (String.valueOf(3200010).equals(message)) {
                            showBindAccountDialog();
                        } else if (String.valueOf(3200008).equals(message)) {
                            // Nested request whose failure callback is empty, so no dialog appears
                            // if the URL cannot be fetched.
                            TaoBaoKeRepository.getAuthUrl().as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineBatchChainActivity.this))
                                    .subscribe(new ApiSingleObserver<TaoBaoKeAuthUrlInfo>() {
                                        @Override
                                        public void onSuccess(TaoBaoKeAuthUrlInfo data) {
                                            new TbAuthDialogs.TbAuthDialogBuilder(TaoBaoKeMineBatchChainActivity.this)
                                                    .setRedirectUrl(data.getRelationAuthUrl())
                                                    .show();
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                        }
                                    });
                        } else {
                            toast(message);
                        }
                        // Runs as soon as the nested request is started, without waiting for its
                        // result.
                        hideDialog();
                    }

                    @Override
                    public void onSuccess(TaoBaoKeMineBatchChainInfo data) {
                        // Cleared before the null check so a null response leaves an empty list on
                        // screen.
                        goodsList.clear();
                        if (data != null) {
                            convertedLink = data.getTkl();
                            goodsList.addAll(data.getGoods());
                        } else {
                            adapter.notifyDataSetChanged();
                            hideDialog();
                            return;
                        }
                        statusIcon.setVisibility(View.VISIBLE);
                        // successCount arrives as a string and is parsed here; any positive count
                        // marks the whole batch as succeeded, so 3 successes and 2 failures still
                        // show the success icon, with both counts below.
                        if (Integer.parseInt(data.getSuccessCount()) > 0) {
                            statusIcon.setImageResource(R.drawable.zhuanlianchenggong);
                            statusText.setText("转链成功");
                            statusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // On success the input box is overwritten with the converted text, so
                            // a later reconvert sends that text rather than the original input.
                            inputEditText.setText(convertedLink);
                        } else {
                            statusIcon.setImageResource(R.drawable.zhuanlianshibai);
                            statusText.setText("转链失败");
                            statusText.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                        resultCountLayout.setVisibility(View.VISIBLE);
                        prepareText.setVisibility(View.GONE);
                        conversionButton.setVisibility(View.GONE);
                        resultButtonLayout.setVisibility(View.VISIBLE);
                        successCountText.setText(String.valueOf(data.getSuccessCount()));
                        failCountText.setText(String.valueOf(data.getFailCount()));
                        attentionLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // The list section is shown only when at least one item came back.
                        if (!goodsList.isEmpty()) {
                            listLayout.setVisibility(View.VISIBLE);
                        } else {
                            listLayout.setVisibility(View.GONE);
                        }
                        hideDialog();
                    }
                });
    }

    private void showBindAccountDialog() {
        new PddAuthDialogs.PddAuthDialog(this).show();
    }

    /**
     * 检查剪贴板内容，有内容则填入并转链
     */
    private void checkClipboard() {
        // Unlike the paste button, this replaces the input rather than appending to it, and it
        // starts a conversion immediately.
        String clipboardText = ClipboardHelper.getClipboardText().toString();
        if (!TextUtils.isEmpty(clipboardText)) {
            inputEditText.setText(clipboardText);
            convertLink();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_batch_chain;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "90002");
        statusIcon = findViewById(R.id.iv_conversion_status);
        statusText = findViewById(R.id.tv_conversion_status);
        prepareText = findViewById(R.id.tv_conversion_prepare);
        resultCountLayout = findViewById(R.id.ll_conversion_result_count);
        successCountText = findViewById(R.id.tv_success_count);
        failCountText = findViewById(R.id.tv_fail_count);
        inputEditText = findViewById(R.id.et_input);
        pasteView = findViewById(R.id.tv_paste);
        clearView = findViewById(R.id.tv_clear);
        conversionButton = findViewById(R.id.tv_conversion);
        resultButtonLayout = findViewById(R.id.ll_conversion_result_button);
        reconvertView = findViewById(R.id.tv_reconversion);
        copyView = findViewById(R.id.tv_copy);
        attentionLayout = findViewById(R.id.ll_attention);
        listLayout = findViewById(R.id.ll_list);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives goodsList itself, which the item click listener below relies on
        // when it indexes goodsList by position.
        adapter = new TaoBaoKeMineBatchChainActivity.GoodsAdapter(goodsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (goodsList == null || goodsList.isEmpty()) {
                    toast("当前页面数据错误，请返回刷新页面重试");
                    return;
                }
                Intent intent = new Intent(TaoBaoKeMineBatchChainActivity.this, TaoBaoKeGoodDetailActivity.class);
                // itemUrl is added only for platform types that ThirdAppHelper.needItemUrl
                // accepts, while id and platType are always sent.
                if (ThirdAppHelper.needItemUrl(goodsList.get(position).getPlatformType())) {
                    intent.putExtra("itemUrl", goodsList.get(position).getItemUrl());
                }
                intent.putExtra("id", goodsList.get(position).getId());
                intent.putExtra("platType", goodsList.get(position).getPlatformType());
                startActivity(intent);
            }
        });
        pasteView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        conversionButton.setOnClickListener(this);
        reconvertView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        // Lets a long text in the input box scroll inside a scrolling parent.
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_input) {
                    if (canScrollText(inputEditText)) {
                        // While the text can scroll, the parent is asked not to intercept touches
                        // so the input box scrolls instead of the container; ACTION_UP releases
                        // that request.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the EditText's own touch handling, such as cursor
                // placement and scrolling, in effect.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        // Must be read before any convertLink call, since every request sends this value.
        platform = getIntent().getStringExtra("platform");
        if (!TextUtils.isEmpty(content)) {
            inputEditText.setText(content);
            convertLink();
        }
        // Posted so it runs after the current work on the main thread; if both a content extra and
        // clipboard text exist, the clipboard text overwrites the input and a second conversion
        // starts.
        post(this::checkClipboard);
    }

    @Override
    public void onClick(View v) {
        if (v == pasteView) {
            CharSequence clipboardText = ClipboardHelper.getClipboardText();
            if (TextUtils.isEmpty(clipboardText)) {
                toast("暂无复制内容");
                return;
            }
            // Paste appends clipboard text to the existing input, e.g. "a" then "b" gives "ab",
            // and the cursor moves to the end.
            String newString = String.format("%s%s", inputEditText.getText().toString(), clipboardText);
            inputEditText.setText(newString);
            inputEditText.setSelection(newString.length());
        } else if (v == clearView) {
            inputEditText.setText("");
        } else if (v == conversionButton || v == reconvertView) {
            // Both the first convert button and the reconvert button send whatever the input box
            // holds now.
            convertLink();
        } else if (v == copyView) {
            if (!TextUtils.isEmpty(convertedLink)) {
                // The success toast appears only when copyText reports success; otherwise nothing
                // is shown.
                if (ClipboardHelper.copyText(convertedLink)) {
                    toast("复制成功");
                }
            } else {
                toast("无可复制内容");
            }
        }
    }

    /**
     * Inner, non-static class so it can pass the activity to Glide for image loading.
     */
    class GoodsAdapter extends BaseQuickAdapter<TaoBaoKeMineBatchChainInfo.GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<TaoBaoKeMineBatchChainInfo.GoodsBean> data) {
            super(R.layout.item_taobaoke_mine_batch_chain, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineBatchChainInfo.GoodsBean bean) {
            GlideApp.with(TaoBaoKeMineBatchChainActivity.this)
                    .load(bean.getPic())
                    .into((ImageView) helper.getView(R.id.iv_icon));
            // The first of the two leading spaces is covered by a platform badge image; the second
            // separates the badge from the title.
            SpannableString ss = new SpannableString("  " + bean.getTitle());
            Drawable d;
            // Platform checks run in this order, and any type none of them accepts falls back to
            // the final badge.
            if (ThirdAppHelper.isPinDuoDuo(bean.getPlatformType())) {
                d = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
            } else if (ThirdAppHelper.isTianMao(bean.getPlatformType())) {
                d = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
            } else if (ThirdAppHelper.isJingDong(bean.getPlatformType())) {
                d = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
            } else if (ThirdAppHelper.isWeiPinHui(bean.getPlatformType())) {
                d = ContextCompat.getDrawable(mContext, R.drawable.weipinhuibiaoti);
            } else if (ThirdAppHelper.isDouYin(bean.getPlatformType())) {
                d = ContextCompat.getDrawable(mContext, R.drawable.douyinbiaoti);
            } else {
                d = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
            }
            // A drawable needs bounds to be drawn inside a span; its minimum width and height are
            // used here.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            // The image span covers only index 0 to 1, the first leading space.
            ss.setSpan(new CenteredImageSpan(d), 0, 1, 1);
            helper.setText(R.id.tv_name, ss);
            // 显示预估收益
            helper.setText(R.id.tv_profit, "¥" + (NumberFormatUtil.formatCountWithUnit(bean.getEstimate())));
            // 显示券后价格
            helper.setText(R.id.tv_amount, NumberFormatUtil.formatCountWithUnit(bean.getAfterCoupon()));
            // 显示原价
            helper.setText(R.id.tv_source_amount, "¥" + NumberFormatUtil.formatCountWithUnit(bean.getBeforePrice()));
            // Label priority is a non-zero coupon first, then a non-empty non-zero discount, then
            // a plain label with the badge hidden; for example coupon "0" and discount "8.5" show
            // the discount label and "8.5折".
            if (BigDecimalUtils.compareStrings(bean.getCoupon(), "0") != 0) {
                helper.setText(R.id.tv_amount_hint, "券后  ¥");
                helper.setVisible(R.id.tv_coupon, true);
                helper.setText(R.id.tv_coupon, bean.getCoupon() + "券");
            } else {
                // The emptiness test runs before the numeric comparison, so an empty discount
                // never reaches compareStrings.
                if (!TextUtils.isEmpty(bean.getDiscount()) &&
                        BigDecimalUtils.compareStrings(bean.getDiscount(), "0") != 0) {
                    helper.setText(R.id.tv_amount_hint, "折后  ¥");
                    helper.setVisible(R.id.tv_coupon, true);
                    helper.setText(R.id.tv_coupon, bean.getDiscount() + "折");
                } else {
                    helper.setText(R.id.tv_amount_hint, "抢购  ¥");
                    helper.setVisible(R.id.tv_coupon, false);
                }
            }

            // 店铺名称
            helper.setText(R.id.tv_shop_name, bean.getShopTitle());
            // 判断月销是否为空或者0
            if (!TextUtils.isEmpty(bean.getSales()) && !"0".equals(bean.getSales())) {
                // Sales are shown only when the text is non-empty and not exactly "0"; a value
                // such as "0.0" still passes this string test and is shown.
                helper.setGone(R.id.tv_volume, true);
                helper.setText(R.id.tv_volume, "月销：" + bean.getSales());
            } else {
                helper.setGone(R.id.tv_volume, false);
            }
        }
    }
}
