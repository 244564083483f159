/*
 * Binds the icon grid and sends a tap to a screen chosen by the icon's iconType. Web types open
 * H5Activity and platform types open a live-stream or platform page. Every other type, including a
 * missing one, opens the child category list with the icon's id, type, value and platform code.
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
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeDYZhiBoActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;

import java.util.List;

public class TaoBaoKeIndexIconListAdapter extends BaseQuickAdapter<TaoBaoKeMainIndexInfo.IconVoListBean, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeIndexIconListAdapter(Activity activity, @Nullable List<TaoBaoKeMainIndexInfo.IconVoListBean> data) {
        super(R.layout.item_taobaoke_main_index_top, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.IconVoListBean item) {

        // The URL is trimmed, and the white drawable fills the view while loading and on failure.
        ImageLoader.with(activity).load(item.getIconPic().trim())
                .placeholder(R.drawable.white)
                .error(R.drawable.white)
                .into((ImageView) helper.getView(R.id.iv_item_taobaoke_main_index));
        helper.setText(R.id.tv_item_taobaoke_main_index, item.getIconTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                String iconType = item.getIconType();
                String iconTypeValue = item.getIconTypeValue();
                // Putting the constant first in equals keeps a null iconType from throwing and
                // sends it to the final branch.
                if("custom".equals(iconType) || "ahref".equals(iconType)){
                    intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("title", item.getIconTitle());
                    intent.putExtra("url", iconTypeValue);
                } else if("jump".equals(iconType)){
                    // The only difference from the custom and ahref route is the isJumpApp flag
                    // set to true.
                    intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("title", item.getIconTitle());
                    intent.putExtra("url", iconTypeValue);
                    intent.putExtra("isJumpApp", true);
                }  else if ("platform".equals(iconType)){
                    // 如果是抖音  跳转抖音直播页
                    if ("dyzb".equals(iconTypeValue)){
                        intent = new Intent(activity, TaoBaoKeDYZhiBoActivity.class);
                    } else {
                        intent = new Intent(activity, TaoBaoKeMainSecondActivity.class);
                        intent.putExtra("platform", iconTypeValue);
                        intent.putExtra("title", item.getIconTitle());
                    }
                } else{
                    intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", iconType);
                    intent.putExtra("typeValue", iconTypeValue);
                    intent.putExtra("title", item.getIconTitle());
                    intent.putExtra("platformCode", item.getPlatformCode());
                    // fromType "icon" marks where the request came from; the other-category
                    // adapter sends the same extras with "bar".
                    intent.putExtra("fromType", "icon");
                }
                // A single startActivity call serves every branch, since each branch assigns
                // intent.
                activity.startActivity(intent);
            }
        });

    }
}
