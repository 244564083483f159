/*
 * Binds product cards for a horizontal list using the same rules as the main deal list adapter.
 * Each card gets a platform badge before the title chosen from userType, price figures, a coupon
 * or discount tag and a monthly sales count. It differs in three ways: no placeholder or error
 * image, a ¥ prefix on the source amount, and no click handler of its own.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.List;

public class TaoBaoKeHorizontalGoodListAdapter extends BaseQuickAdapter<TaoBaoKeGoodInfo, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeHorizontalGoodListAdapter(Activity activity, @Nullable List<TaoBaoKeGoodInfo> data) {
        super(R.layout.item_taobaoke_child_good_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeGoodInfo item) {

        ImageLoader.with(activity).load(item.getPictUrl().trim()).into((ImageView) helper.getView(R.id.iv_icon));
        // 标题前留出位置放平台图标
        SpannableString hString = new SpannableString("  " + item.getTitle());
        // 判断哪个站点
        // 淘宝：0；天猫：1；京东：2；唯品会：6；抖音：7；其他：拼多多
        Drawable d;
        // Any code other than 0, 1, 2, 6 or 7 gets the pinduoduobiaoti badge.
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
        // The bounds must be set because an ImageSpan draws inside them. The span on index 0
        // replaces the first of the two leading spaces and leaves the second as a gap before the
        // title.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        hString.setSpan(new CenteredImageSpan(d), 0, 1, 1);
        helper.setText(R.id.tv_name, hString);

        helper.setText(R.id.tv_profit, "¥" + NumberFormatUtil.formatCountWithUnit(item.getProfit()));
        helper.setText(R.id.tv_amount, NumberFormatUtil.formatCountWithUnit(item.getQuanhoujiage()));
        helper.setText(R.id.tv_source_amount, "¥"+NumberFormatUtil.formatCountWithUnit(item.getSize()));

        // A non-zero coupon amount takes priority over a discount; with neither, the tag becomes
        // INVISIBLE and keeps its layout space. For example, coupon "0" with discount "9" shows
        // "折后  ¥" and "9折".
        if (BigDecimalUtils.compareStrings(item.getCouponInfoMoney(), "0") != 0) {
            helper.setText(R.id.tv_amount_hint, "券后  ¥");
            helper.setVisible(R.id.tv_coupon, true);

            helper.setText(R.id.tv_coupon, item.getCouponInfoMoney() + "券");
        }else if (!TextUtils.isEmpty(item.getDiscount()) && BigDecimalUtils.compareStrings(item.getDiscount(), "0") != 0) {
            helper.setText(R.id.tv_amount_hint, "折后  ¥");
            helper.setVisible(R.id.tv_coupon, true);

            helper.setText(R.id.tv_coupon, item.getDiscount()+ "折");
        } else {
            helper.setText(R.id.tv_amount_hint, "抢购  ¥");

            helper.setVisible(R.id.tv_coupon, false);
        }
        helper.setText(R.id.tv_shop_name, item.getNick());

        // The sales line is GONE for an empty value or exactly "0"; otherwise it shows "月销："
        // followed by the raw value.
        if(TextUtils.isEmpty(item.getVolume()) || "0".equals(item.getVolume())){
            helper.setGone(R.id.tv_volume,false);
        } else {
            helper.setGone(R.id.tv_volume,true);
            helper.setText(R.id.tv_volume, "月销："+item.getVolume());
        }
    }


}
