/*
 * Binds one product card per item in the main deal list. Each card shows the picture, a title led
 * by a platform badge, profit and price figures, a coupon or discount tag, the shop name and
 * monthly sales. The platform code in userType picks the badge, and on tap it also decides whether
 * the detail screen receives the item URL. Each bind installs a new click listener, so a recycled
 * row opens the product it currently shows.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.List;

public class TaoBaoKeGoodListAdapter extends BaseQuickAdapter<TaoBaoKeGoodInfo, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeGoodListAdapter(Activity activity, @Nullable List<TaoBaoKeGoodInfo> data) {
        super(R.layout.item_taobaoke_main_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeGoodInfo item) {

        // The URL is trimmed before loading, and the white drawable fills the view while the image
        // loads and if loading fails.
        ImageLoader.with(activity).load(item.getPictUrl().trim())
                .placeholder(R.drawable.white)
                .error(R.drawable.white)
                .into((ImageView) helper.getView(R.id.iv_item_taobaoke_main_list));

        // 标题前留出位置放平台图标
        SpannableString hString = new SpannableString("  " + item.getTitle());
        // 判断哪个站点
        // 淘宝：0；天猫：1；京东：2；唯品会：6；抖音：7；其他：拼多多
        Drawable d;
        // Any code not listed falls through to the last branch and gets the pinduoduobiaoti badge.
        if (item.getUserType().equals("0")) {
            d = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
        } else if (item.getUserType().equals("1")) {
            d = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
        } else if (item.getUserType().equals("2")) {
            d = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
        } else if (item.getUserType().equals("6")) {
            d = ContextCompat.getDrawable(mContext, R.drawable.weipinhuibiaoti);
        } else if (item.getUserType().equals("7")) {
            d = ContextCompat.getDrawable(mContext, R.drawable.douyinbiaoti);
        } else {
            d = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
        }
        // An ImageSpan draws its drawable inside the drawable's bounds, so the bounds are set to
        // its minimum size before use.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // The span covers only index 0, so the first of the two leading spaces becomes the badge
        // and the second stays as a gap: "Shoes" becomes badge, space, "Shoes".
        hString.setSpan(new CenteredImageSpan(d), 0, 1, 1);
        helper.setText(R.id.tv_item_taobaoke_main_list_name, hString);

        helper.setText(R.id.tv_item_taobaoke_main_list_back, "¥" + NumberFormatUtil.formatCountWithUnit(item.getProfit()));
        helper.setText(R.id.tv_item_taobaoke_main_list_amount, NumberFormatUtil.formatCountWithUnit(item.getQuanhoujiage()));
        helper.setText(R.id.tv_item_taobaoke_main_list_source_amount, NumberFormatUtil.formatCountWithUnit(item.getSize()));


        // A coupon amount takes priority, then a discount, and otherwise a plain hint is shown.
        // couponInfoMoney "5" gives the tag "5券"; couponInfoMoney "0" with discount "8.5" gives
        // "8.5折". setVisible(false) makes the tag INVISIBLE, so it still keeps its space in the
        // layout.
        if (BigDecimalUtils.compareStrings(item.getCouponInfoMoney(), "0") != 0) {
            helper.setText(R.id.tv_item_taobaoke_main_list_amount_hint, "券后  ¥");
            helper.setVisible(R.id.tv_item_taobaoke_main_list_coupon, true);

            helper.setText(R.id.tv_item_taobaoke_main_list_coupon, item.getCouponInfoMoney() + "券");
        } else if (!TextUtils.isEmpty(item.getDiscount()) && BigDecimalUtils.compareStrings(item.getDiscount(), "0") != 0) {
            helper.setText(R.id.tv_item_taobaoke_main_list_amount_hint, "折后  ¥");
            helper.setVisible(R.id.tv_item_taobaoke_main_list_coupon, true);

            helper.setText(R.id.tv_item_taobaoke_main_list_coupon, item.getDiscount() + "折");
        } else {
            helper.setText(R.id.tv_item_taobaoke_main_list_amount_hint, "抢购  ¥");

            helper.setVisible(R.id.tv_item_taobaoke_main_list_coupon, false);
        }
        helper.setText(R.id.tv_item_taobaoke_main_list_nick, item.getNick());

        // The sales count is hidden (GONE) only when the value is empty or the exact string "0"; a
        // value like "0.0" is still shown.
        if (TextUtils.isEmpty(item.getVolume()) || "0".equals(item.getVolume())) {
            helper.setGone(R.id.tv_item_taobaoke_main_list_count, false);
        } else {
            helper.setGone(R.id.tv_item_taobaoke_main_list_count, true);
            helper.setText(R.id.tv_item_taobaoke_main_list_count, "月销：" + item.getVolume());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaoBaoKeGoodDetailActivity.class);
                // The item URL is added only when ThirdAppHelper.needItemUrl accepts this platform
                // code; id and platType are sent in every case.
                if (ThirdAppHelper.needItemUrl(item.getUserType())) {
                    intent.putExtra("itemUrl", item.getItemUrl());
                }
                intent.putExtra("id", item.getTaoId());
                intent.putExtra("platType", item.getUserType());
                activity.startActivity(intent);
            }
        });
    }
}
