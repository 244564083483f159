/*
 * Shows one live room: an author avatar, a title and a one-line summary taken from the
 * serializable "data" extra, plus a two-column grid of the room's products. initData reads the
 * extra, fills the header, then starts two independent requests keyed by the bean's buyin id: one
 * for the room detail and one for the product list. Either request may finish first. The room's
 * share and enter buttons use the stored room detail. Each product's click or button instead
 * fetches a product-level detail on demand and uses its password or deep link, which is opened
 * with ACTION_VIEW only when the target app package is installed.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoData;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoDetail;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoGood;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeDYZhiBoDetailActivity extends MyActivity  {

    /**
     * Set once in initData from the intent; every request and click handler reads its buyin id, so
     * the extra must be present.
     */
    private TaoBaoKeDYZhiBoData.DataBean dataBean;

    private CircleImageView authorAvatar;
    private TextView titleView;
    private TextView descView;

    private RecyclerView recyclerView;

    /**
     * Room-level detail; it stays null until requestDetailData succeeds, and onClick refuses to
     * act while it is null.
     */
    private TaoBaoKeDYZhiBoDetail detail;
    /**
     * Handed to the adapter by reference, so appending here and calling notifyDataSetChanged is
     * how new products appear.
     */
    private ArrayList<TaoBaoKeDYZhiBoGood> goods = new ArrayList<>();

    private TaoBaoKeDYZhiBoGoodAdapter goodAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tbk_dy_zhibo_detail;
    }

    @Override
    protected void initView() {
        authorAvatar = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_name);
        descView = findViewById(R.id.tv_desc);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        goodAdapter = new TaoBaoKeDYZhiBoGoodAdapter(goods);
        recyclerView.setAdapter(goodAdapter);

        // Child clicks come only from the share and buy views registered in convert; each click
        // sends a fresh request for the tapped product, and nothing is cached between clicks.
        goodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeRepository.getDouyinZhiBoDetail(dataBean.getBuyinId(), goods.get(position).getProductId())
                .subscribe(new ApiSingleObserver<TaoBaoKeDYZhiBoDetail>() {
                    // The parameter shadows the field detail, so this product-level result never
                    // replaces the room detail that onClick uses.
                    @Override
                    public void onSuccess(TaoBaoKeDYZhiBoDetail detail) {
                        if (detail == null) {
                            toast("数据错误，请重试");
                            return;
                        }
                        // view is the tapped child, captured from the enclosing listener: share
                        // copies the product password, buy opens the product deep link.
                        if (view.getId() == R.id.tv_item_share) {
                            ClipboardHelper.copyText(detail.getDyPassword());
                            toast("口令复制成功");
                        } else if (view.getId() == R.id.tv_item_buy) {
                            if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getDyDeeplink()));
                                startActivity(intent);
                            } else {
                                toast("请安装抖音");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
            }
        });

        // A tap elsewhere on the item behaves like the buy button, with no copy option.
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeRepository.getDouyinZhiBoDetail(dataBean.getBuyinId(), goods.get(position).getProductId())
                .subscribe(new ApiSingleObserver<TaoBaoKeDYZhiBoDetail>() {
                    @Override
                    public void onSuccess(TaoBaoKeDYZhiBoDetail detail) {
                        if (detail == null) {
                            toast("数据错误，请重试");
                            return;
                        }
                        if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getDyDeeplink()));
                            startActivity(intent);
                        } else {
                            toast("请安装抖音");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
            }
        });

        // Routes the room-level share and enter buttons to onClick.
        setOnClickListener(R.id.tv_share_room, R.id.tv_enter_room);
    }

    @Override
    protected void initData() {
        dataBean = (TaoBaoKeDYZhiBoData.DataBean) getIntent().getSerializableExtra("data");

        ImageLoader.with(this).load(dataBean.getAuthorPic()).into(authorAvatar);

        // When the author name is empty, the title keeps whatever the layout sets.
        if (!TextUtils.isEmpty(dataBean.getAuthorName())) {
            titleView.setText(String.format("%s的直播间", dataBean.getAuthorName()));
        }

        // Present parts are appended in order: formatted fan count, first product category, then
        // the average commission rate with a percent sign. Fans and category each end with "|", so
        // with no rate the text ends in a separator; for example category "A" with no fans and no
        // rate gives "A|".
        StringBuilder descStr = new StringBuilder();
        if (!TextUtils.isEmpty(dataBean.getFansNum())) {
            descStr.append(NumberFormatUtil.formatCountNumber(dataBean.getFansNum()));
            descStr.append("粉丝|");
        }
        if (dataBean.getProductCategory() != null && !dataBean.getProductCategory().isEmpty()
                && !TextUtils.isEmpty(dataBean.getProductCategory().get(0))) {
            descStr.append(dataBean.getProductCategory().get(0));
            descStr.append("|");
        }
        if (!TextUtils.isEmpty(dataBean.getAverageCommissionRate())) {
            descStr.append("平均佣金率");
            descStr.append(dataBean.getAverageCommissionRate());
            descStr.append("%");
        }
        descView.setText(descStr.toString());

        // The two requests are not chained: products can render before the room detail arrives,
        // and the room buttons work only once the detail has been stored.
        requestDetailData();

        requestZhiBoGoods();
    }

    private void requestDetailData() {
        TaoBaoKeRepository.getDouyinZhiBoDetailById(dataBean.getBuyinId()).subscribe(new ApiSingleObserver<TaoBaoKeDYZhiBoDetail>() {
            @Override
            public void onSuccess(TaoBaoKeDYZhiBoDetail detailInfo) {
                TaoBaoKeDYZhiBoDetailActivity.this.detail = detailInfo;
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void requestZhiBoGoods() {
        TaoBaoKeRepository.getDouyinZhiBoGoods(dataBean.getBuyinId()).subscribe(new ApiSingleObserver<List<TaoBaoKeDYZhiBoGood>>() {
            @Override
            public void onSuccess(List<TaoBaoKeDYZhiBoGood> list) {
                if (list != null) {
                    // Appended, not replaced; this runs once, from initData.
                    goods.addAll(list);
                    goodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both room buttons need the detail, so a click before the detail request succeeds, or
        // after it failed, only shows an error toast.
        if (detail == null) {
            toast("数据错误，请返回重试");
            return;
        }

        if (view.getId() == R.id.tv_share_room) {
            ClipboardHelper.copyText(detail.getDyPassword());
            toast("口令复制成功");
        } else if (view.getId() == R.id.tv_enter_room) {
            try {
                if (!AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                    toast("请安装抖音");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getDyDeeplink()));
                // resolveActivityInfo returns null when nothing handles the link; reading exported
                // on null then throws, and the catch shows the same toast as a non-exported
                // target.
                ActivityInfo activityInfo = intent.resolveActivityInfo(getPackageManager(), intent.getFlags());
                if (activityInfo.exported) {
                    startActivity(intent);
                } else {
                    toast("跳转发生错误，请返回重试");
                }
            } catch (Exception e) {
                toast("跳转发生错误，请返回重试");
            }
        }
    }

    /**
     * Non-static so convert can hand the enclosing activity to ImageLoader.
     */
    class TaoBaoKeDYZhiBoGoodAdapter extends BaseQuickAdapter<TaoBaoKeDYZhiBoGood, BaseViewHolder> {

        public TaoBaoKeDYZhiBoGoodAdapter(@Nullable List<TaoBaoKeDYZhiBoGood> data) {
            super(R.layout.item_dy_zhibo_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, TaoBaoKeDYZhiBoGood goodInfo) {
            ImageLoader.with(TaoBaoKeDYZhiBoDetailActivity.this).load(goodInfo.getImgUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_item_icon));
            baseViewHolder.setText(R.id.tv_item_name, goodInfo.getTitle());
            // Commission and price are concatenated as the getters return them, with no number
            // formatting.
            baseViewHolder.setText(R.id.tv_item_profit, "最高返" + "¥" + goodInfo.getCommission());
            baseViewHolder.setText(R.id.tv_item_amount, "¥" + goodInfo.getPrice());

            // Registering these two ids is what routes their taps to the onItemChildClick listener
            // set in initView.
            baseViewHolder.addOnClickListener(R.id.tv_item_share, R.id.tv_item_buy);

        }
    }
}
