/*
 * Binds the secondary category bar: each entry shows its logo and title, and a tap opens the child
 * category list for that entry.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;

import java.util.List;

public class TaoBaoKeOtherCategoryListAdapter extends BaseQuickAdapter<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeOtherCategoryListAdapter(Activity activity, @Nullable List<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> data) {
        super(R.layout.item_taobaoke_main_other_top, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.OtherBarSortVoListBean item) {

        // The logo URL is trimmed and loaded with no placeholder or error image.
        ImageLoader.with(activity).load(item.getBarSortLogo().trim())
                .into((ImageView) helper.getView(R.id.iv_item_taobaoke_main_other));
        helper.setText(R.id.tv_item_taobaoke_main_other, item.getTitle());

        // A new listener is set on each bind, so a recycled row opens the entry it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
                intent.putExtra("id", item.getId());
                // barType and barTypeValue are sent under the same type and typeValue keys that
                // the icon adapter uses, and fromType "bar" tells the receiving screen which
                // source sent them.
                intent.putExtra("type", item.getBarType());
                intent.putExtra("typeValue", item.getBarTypeValue());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("platformCode", item.getPlatformCode());
                intent.putExtra("fromType", "bar");
                activity.startActivity(intent);
            }
        });
    }
}
