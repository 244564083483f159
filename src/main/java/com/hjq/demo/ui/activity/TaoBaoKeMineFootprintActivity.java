/*
 * Shows the user's browsing history, loaded through TaoBaoKeRepository with member type "T", as
 * one flat list where each creation-time group is a header row followed by its goods rows. The
 * title bar's right button toggles a manage mode with select-all and delete. In that mode, tapping
 * a goods row flips its selection flag instead of opening TaoBaoKeGoodDetailActivity. Every loop
 * and click handler checks for ITEM before calling getItem, since header rows carry only a title.
 * Deleting sends the selected ids and then reloads everything through initData.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.entity.TaoBaoKeMineFootprintMultipleItem;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeMineFavoritesFootprintParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MessageDialogs.MessageDialog;
import com.hjq.demo.ui.dialog.MessageDialogs.MessageDialogListener;
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 淘宝客-我的足迹
 */
public final class TaoBaoKeMineFootprintActivity extends MyActivity {
    /**
     * Flat display list of header and goods wrappers whose order is the on-screen order; the
     * adapter is built over this same list, so it is rebuilt in place and followed by a notify
     * call.
     */
    private ArrayList<TaoBaoKeMineFootprintMultipleItem> footprints = new ArrayList<>();


    private TitleBar titleBar;
    private LinearLayout bottomLayout;
    private CheckBox checkAllBox;
    private TextView deleteView;
    private RecyclerView recyclerView;

    private FootprintAdapter adapter;
    /**
     * Decides whether a goods-row tap toggles selection or navigates; only onRightClick flips it.
     */
    private boolean manageMode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_footprint;
    }

    /**
     * Only goods rows with the select flag set contribute their taoId, and headers are skipped. An
     * empty selection shows a toast and no dialog; otherwise confirming passes the ids to delete.
     */
    private void showDeleteDialog() {
        ArrayList<String> selectedIds = new ArrayList<>();
        for (TaoBaoKeMineFootprintMultipleItem item : footprints) {
            if (item.getItemType() == TaoBaoKeMineFootprintMultipleItem.ITEM && item.getItem().isSelect()) {
                selectedIds.add(item.getItem().getTaoId());
            }
        }
        if (selectedIds.isEmpty()) {
            toast("没有选中的足迹记录");
            return;
        }
        new MessageDialog(this)
                .setTitle("删除提示")
                .setMessage("是否删除选中足迹记录")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        delete(selectedIds);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    /**
     * Same member type as initData, so the ids are removed from this screen's list; failure shows
     * a toast, and success refetches everything, rebuilding headers only from the records
     * returned.
     */
    private void delete(ArrayList<String> selectedIds) {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        params.setMemberType("T");
        params.setIds(selectedIds);
        TaoBaoKeRepository
                .deleteUserGoods(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String info) {
                        toast(info);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        initData();
                    }
                });
    }

    @Override
    protected void initData() {
        TaoBaoKeMineFavoritesFootprintParams params = new TaoBaoKeMineFavoritesFootprintParams();
        params.setMemberType("T");
        TaoBaoKeRepository
                .getFavoritesFootprint(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaoBaoKeFavoritesFootprintInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeFavoritesFootprintInfo> records) {
                        // Group records by creation time, keeping the server order
                        LinkedHashMap<String, ArrayList<TaoBaoKeFavoritesFootprintInfo>> map = new LinkedHashMap<>();
                        // The key is the exact createTime string, and the LinkedHashMap keeps
                        // groups in first-seen order: records with times A, B, A give header A,
                        // first record, third record, header B, second record.
                        if (records != null) {
                            for (TaoBaoKeFavoritesFootprintInfo item : records) {
                                if (map.containsKey(item.getCreateTime())) {
                                    map.get(item.getCreateTime()).add(item);
                                } else {
                                    ArrayList<TaoBaoKeFavoritesFootprintInfo> list = new ArrayList<>();
                                    list.add(item);
                                    map.put(item.getCreateTime(), list);
                                }
                            }
                        }
                        // Old rows are cleared only after grouping finishes; a null response
                        // leaves the list empty, which shows the empty view.
                        footprints.clear();
                        // Each group emits its header before its records, so a header always sits
                        // directly above the records of its date.
                        for (Map.Entry<String, ArrayList<TaoBaoKeFavoritesFootprintInfo>> entry : map.entrySet()) {
                            footprints.add(new TaoBaoKeMineFootprintMultipleItem(TaoBaoKeMineFootprintMultipleItem.HEADER, entry.getKey()));
                            for (TaoBaoKeFavoritesFootprintInfo item : entry.getValue()) {
                                footprints.add(new TaoBaoKeMineFootprintMultipleItem(TaoBaoKeMineFootprintMultipleItem.ITEM, item));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String info) {

                    }
                });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        bottomLayout = findViewById(R.id.ll_bottom);
        checkAllBox = findViewById(R.id.rb_check_all);
        // Select-all touches only goods rows, then redraws the whole list so every check icon
        // follows.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (TaoBaoKeMineFootprintMultipleItem item : footprints) {
                    if (item.getItemType() == TaoBaoKeMineFootprintMultipleItem.ITEM) {
                        item.getItem().setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FootprintAdapter(footprints);
        // The next line turns off change animations so a row redrawn after a selection tap updates
        // in place without a cross-fade.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_footprint, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the flattened list and may land on a header, which ignores
                // taps in both modes.
                TaoBaoKeMineFootprintMultipleItem item = footprints.get(position);
                if (item.getItemType() != TaoBaoKeMineFootprintMultipleItem.ITEM) {
                    return;
                }
                if (manageMode) {
                    item.getItem().setSelect(!item.getItem().isSelect());
                    // The outer field is named explicitly because the callback's own adapter
                    // parameter shadows it.
                    TaoBaoKeMineFootprintActivity.this.adapter.notifyItemChanged(position);
                    return;
                }
                Intent intent = new Intent(TaoBaoKeMineFootprintActivity.this, TaoBaoKeGoodDetailActivity.class);
                // The item URL is added only for platform types ThirdAppHelper reports as needing
                // it; id and platType are always passed.
                if (ThirdAppHelper.needItemUrl(item.getItem().getUserType())) {
                    intent.putExtra("itemUrl", item.getItem().getItemUrl());
                }
                intent.putExtra("id", item.getItem().getTaoId());
                intent.putExtra("platType", item.getItem().getUserType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Leaving manage mode clears the flag on all goods rows, so reopening it starts with
        // nothing selected.
        if (manageMode) {
            for (TaoBaoKeMineFootprintMultipleItem item : footprints) {
                if (item.getItemType() == TaoBaoKeMineFootprintMultipleItem.ITEM) {
                    item.getItem().setSelect(false);
                }
            }
        }
        manageMode = !manageMode;
        titleBar.setRightTitle(manageMode ? "完成" : "管理");
        bottomLayout.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(manageMode);
    }

    /**
     * Chooses a row layout per wrapper type and binds either a date header or a goods record;
     * selectMode is read on every goods-row bind.
     */
    class FootprintAdapter extends BaseMultiItemQuickAdapter<TaoBaoKeMineFootprintMultipleItem, BaseViewHolder> {
        public boolean selectMode;

        /**
         * Registers one layout per wrapper type, so header and goods rows inflate different views
         * from the same list.
         */
        public FootprintAdapter(List<TaoBaoKeMineFootprintMultipleItem> data) {
            super(data);
            // 1: date header, 2: goods record
            addItemType(TaoBaoKeMineFootprintMultipleItem.HEADER, R.layout.item_taobaoke_mine_footprint_header);
            addItemType(TaoBaoKeMineFootprintMultipleItem.ITEM, R.layout.item_taobaoke_mine_footprint);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeMineFootprintMultipleItem multipleItem) {
            Drawable drawable;
            SpannableString ss ;
            switch (holder.getItemViewType()) {
                case TaoBaoKeMineFootprintMultipleItem.ITEM:
                    TaoBaoKeFavoritesFootprintInfo item = multipleItem.getItem();
                    // setGone here takes the visible state, so the check icon appears only in
                    // select mode, showing the selected or unselected image.
                    holder.setGone(R.id.iv_check, selectMode);
                    holder.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
                    ImageLoader.with(TaoBaoKeMineFootprintActivity.this)
                            .load(item.getPictUrl())
                            .into((ImageView) holder.getView(R.id.iv_icon));
                    // Two leading spaces: the icon span covers the first, and the second leaves a
                    // gap before the title text.
                    ss = new SpannableString("  "+item.getTitle());
                    // The platform code selects a title badge; any value other than the five
                    // listed codes gets the last one.
                    if (item.getUserType().equals("0")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
                    } else if (item.getUserType().equals("1")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
                    } else if (item.getUserType().equals("2")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
                    } else if (item.getUserType().equals("6")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.weipinhuibiaoti);
                    }else if (item.getUserType().equals("7")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.douyinbiaoti);
                    }else {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
                    }
                    // An ImageSpan sizes itself from its drawable's bounds, so they are set to the
                    // drawable's natural size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // Platform icon replaces the first leading space of the title
                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                    ss.setSpan(imageSpan, 0, 1, 1);
                    holder.setText(R.id.tv_name,ss );

                    holder.setText(R.id.tv_profit, "¥" + NumberFormatUtil.formatCountWithUnit(item.getProfit()));
                    // The final price carries no "¥" because the hint label beside it supplies one
                    // in every branch below.
                    holder.setText(R.id.tv_amount, NumberFormatUtil.formatCountWithUnit(item.getQuanhoujiage()));
                    holder.setText(R.id.tv_source_amount, "¥" + NumberFormatUtil.formatCountWithUnit(item.getSize()));
                    // A non-zero coupon wins; otherwise a non-empty, non-zero discount is shown
                    // with the "折后" hint; otherwise the badge is hidden and the hint stays "券后".
                    // For example, coupon "0" with discount "9" gives "折后  ¥" and "9折".
                    if (BigDecimalUtils.compareStrings(item.getCouponInfoMoney(), "0") != 0) {
                        holder.setText(R.id.tv_amount_hint, "券后  ¥");
                        holder.setVisible(R.id.tv_coupon, true);
                        holder.setText(R.id.tv_coupon, item.getCouponInfoMoney() + "券");
                    } else if (!TextUtils.isEmpty(item.getDiscount()) && BigDecimalUtils.compareStrings(item.getDiscount(), "0") != 0) {
                        holder.setText(R.id.tv_amount_hint, "折后  ¥");
                        holder.setVisible(R.id.tv_coupon, true);
                        holder.setText(R.id.tv_coupon, item.getDiscount() + "折");
                    } else {
                        holder.setText(R.id.tv_amount_hint, "券后  ¥");
                        holder.setVisible(R.id.tv_coupon, false);
                    }
                    holder.setText(R.id.tv_shop_name, item.getShopTitle());
                    // Sales appear unless the volume is empty or exactly the string "0"; other
                    // zero spellings such as "0.0" still display.
                    if (!(TextUtils.isEmpty(item.getVolume()) || "0".equals(item.getVolume()))) {
                        holder.setGone(R.id.tv_volume, true);
                        holder.setText(R.id.tv_volume, "月销：" + item.getVolume());
                    }else{
                        holder.setGone(R.id.tv_volume, false);
                    }
                    break;
                case TaoBaoKeMineFootprintMultipleItem.HEADER:
                    // Headers were created in initData from each group's createTime key.
                    holder.setText(R.id.tv_header, multipleItem.getTitle());
                    break;
            }
        }

        /**
         * Full redraw so every goods row re-reads selectMode.
         */
        public void setSelectMode(boolean manageMode) {
            selectMode = manageMode;
            notifyDataSetChanged();
        }
    }
}
