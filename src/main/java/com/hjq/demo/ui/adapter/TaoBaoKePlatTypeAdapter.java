/*
 * Binds home-page promotion rows in which each row shows one, two or three banner images from its
 * special list, and a tap on an image opens the matching entry. The view type chooses both the
 * layout and how many list entries convert reads. Each image's click handler picks its entry by
 * index and passes it to openSpecial, which builds the Intent from the entry's specialType.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.wp.picture.widget.RatioImageView;

import java.util.List;

/**
 * 主页type适配器
 */
public class TaoBaoKePlatTypeAdapter extends BaseMultiItemQuickAdapter<TaoBaoKePlateTypeMultipleItem, BaseViewHolder> {
    /**
     * Used both to load images and as the context and starter for every Intent opened here.
     */
    private final Activity activity;

    public TaoBaoKePlatTypeAdapter(Activity activity, List<TaoBaoKePlateTypeMultipleItem> data) {
        super(data);
        this.activity = activity;
        // Type 3 maps to the plate_type11 layout, type 2 to plate_type8 and type 1 to plate_type5.
        addItemType(3, R.layout.layout_taobaoke_plate_type11);
        addItemType(2, R.layout.layout_taobaoke_plate_type8);
        addItemType(1, R.layout.layout_taobaoke_plate_type5);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKePlateTypeMultipleItem item) {
        // The special list needs at least as many entries as the view type, and each showImg must
        // be non-null, or the get or trim calls below throw.
        List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList = item.getData().getSpecialVoList();

        // The item type equals the number of images shown
        switch (helper.getItemViewType()) {
            case 1:
                // URLs are trimmed before loading, and a white drawable shows both while the image
                // loads and when it fails.
                ImageLoader.with(activity).load(specialVoList.get(0).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv1));

                // The listener captures this binding's list, so when a recycled holder is bound to
                // another item the listener is replaced with that item's entries.
                helper.getView(R.id.iv1).setOnClickListener(view -> onType1FirstClick(specialVoList, view));
                break;

            case 2:
                ImageLoader.with(activity).load(specialVoList.get(0).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv1));
                ImageLoader.with(activity).load(specialVoList.get(1).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv2));

                helper.getView(R.id.iv1).setOnClickListener(view -> onType2FirstClick(specialVoList, view));
                helper.getView(R.id.iv2).setOnClickListener(view -> onType2SecondClick(specialVoList, view));
                break;

            // A three-image row binds iv1, iv2 and iv3 to entries 0, 1 and 2 in that order.
            case 3:
                ImageLoader.with(activity).load(specialVoList.get(0).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv1));
                ImageLoader.with(activity).load(specialVoList.get(1).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv2));
                ImageLoader.with(activity).load(specialVoList.get(2).getShowImg().trim())
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .into((RatioImageView) helper.getView(R.id.iv3));

                helper.getView(R.id.iv1).setOnClickListener(view -> onType3FirstClick(specialVoList, view));
                helper.getView(R.id.iv2).setOnClickListener(view -> onType3SecondClick(specialVoList, view));
                helper.getView(R.id.iv3).setOnClickListener(view -> onType3ThirdClick(specialVoList, view));
                break;
        }
    }

    /**
     * The view argument is not read; the click handlers differ only in the list index they pass
     * on, which here is 2.
     */
    private void onType3ThirdClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(2);
        openSpecial(specialVO);
    }

    private void onType3SecondClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(1);
        openSpecial(specialVO);
    }

    private void onType3FirstClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(0);
        openSpecial(specialVO);
    }

    private void onType2SecondClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(1);
        openSpecial(specialVO);
    }

    private void onType2FirstClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(0);
        openSpecial(specialVO);
    }

    private void onType1FirstClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> specialVoList, View view) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO = specialVoList.get(0);
        openSpecial(specialVO);
    }

    /**
     * specialType picks the target screen: "custom" and "ahref" open the web page screen with
     * title and url, and "jump" does the same and adds isJumpApp = true. Any other value opens the
     * child category list, including null, because each literal sits on the left of equals.
     */
    private void openSpecial(TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean specialVO) {
        String specialType = specialVO.getSpecialType();
        String title = specialVO.getTitle();
        // This value becomes the url for web entries and is passed as typeValue for all others.
        String specialTypeValue = specialVO.getSpecialTypeValue();
        Intent intent;
        if ("custom".equals(specialType)||"ahref".equals(specialType)) {
            intent = new Intent(activity, H5Activity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", specialTypeValue);
        } else if ("jump".equals(specialType)) {
            intent = new Intent(activity, H5Activity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", specialTypeValue);
            intent.putExtra("isJumpApp", true);
        } else {
            // Entries of every other type carry id, type, typeValue, title, platformCode and
            // fromType = "special" to the child category list.
            intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
            intent.putExtra("id", specialVO.getId());
            intent.putExtra("type", specialType);
            intent.putExtra("typeValue", specialTypeValue);
            intent.putExtra("title", title);
            intent.putExtra("platformCode", specialVO.getPlatformCode());
            intent.putExtra("fromType","special");
        }
        activity.startActivity(intent);
    }
}
