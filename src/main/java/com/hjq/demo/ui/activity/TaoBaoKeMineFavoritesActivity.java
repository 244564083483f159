/*
 * Shows the user's saved goods, loaded through TaoBaoKeRepository with member type "F", in a list
 * where tapping a row opens TaoBaoKeGoodDetailActivity. The title bar's right button toggles a
 * manage mode that reveals a bottom bar with select-all and delete. In that mode a row tap flips
 * the record's selection flag instead of navigating. Selection lives on the records themselves, in
 * the list shared by the activity and FavoritesAdapter. Deleting sends the selected ids, then
 * calls initData again to reload from the server.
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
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
import java.util.List;

/**
 *    desc   : 淘宝客-我的收藏
 */
public final class TaoBaoKeMineFavoritesActivity extends MyActivity {
    /**
     * The adapter is built over this very list, so loads clear and refill it in place rather than
     * replacing it, and each change is followed by a notify call.
     */
    private ArrayList<TaoBaoKeFavoritesFootprintInfo> favorites = new ArrayList<>();


    private TitleBar titleBar;
    private LinearLayout bottomLayout;
    private CheckBox checkAllBox;
    private TextView deleteView;
    private RecyclerView recyclerView;

    private FavoritesAdapter adapter;
    /**
     * True while the title bar shows "完成"; it decides whether a row tap toggles selection or opens
     * the detail page.
     */
    private boolean manageMode;
    private boolean checkedAll;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_favorites;
    }

    /**
     * Gathers the taoId of every record whose select flag is set; with nothing selected it only
     * shows a toast, otherwise confirming the dialog passes the ids to delete.
     */
    private void showDeleteDialog() {
        ArrayList<String> selectedIds = new ArrayList<>();
        for (TaoBaoKeFavoritesFootprintInfo item : favorites) {
            if (item.isSelect()) {
                selectedIds.add(item.getTaoId());
            }
        }
        if (selectedIds.isEmpty()) {
            toast("没有选中的收藏记录");
            return;
        }
        new MessageDialog(this)
                .setTitle("删除提示")
                .setMessage("是否删除选中收藏记录")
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
     * Uses the same member type as initData so the deletion targets this list; failure shows the
     * server message, and success reloads the list instead of removing rows locally.
     */
    private void delete(ArrayList<String> selectedIds) {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        params.setMemberType("F");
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
        params.setMemberType("F");
        TaoBaoKeRepository
                .getFavoritesFootprint(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaoBaoKeFavoritesFootprintInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeFavoritesFootprintInfo> records) {
                        // A null response leaves the list empty, which makes the adapter show the
                        // empty view set in initView.
                        favorites.clear();
                        if (records != null) {
                            favorites.addAll(records);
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
        // Writes the checkbox state onto every record and redraws all rows, so unchecking also
        // clears selections made row by row.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (TaoBaoKeFavoritesFootprintInfo item : favorites) {
                    item.setSelect(isChecked);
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
        adapter = new FavoritesAdapter(favorites);
        // Once attached, the next line turns off change animations so a row redrawn by
        // notifyItemChanged after a tap updates in place without a cross-fade.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_favorites, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter has no header views, so the click position indexes favorites
                // directly.
                TaoBaoKeFavoritesFootprintInfo item = favorites.get(position);
                if (manageMode) {
                    item.setSelect(!item.isSelect());
                    // The outer field is named explicitly because the callback parameter called
                    // adapter shadows it.
                    TaoBaoKeMineFavoritesActivity.this.adapter.notifyItemChanged(position);
                    return;
                }
                Intent intent = new Intent(TaoBaoKeMineFavoritesActivity.this, TaoBaoKeGoodDetailActivity.class);
                // The item URL is sent only for platform types that ThirdAppHelper says need it;
                // id and platType are always sent.
                if (ThirdAppHelper.needItemUrl(item.getUserType())) {
                    intent.putExtra("itemUrl", item.getItemUrl());
                }
                intent.putExtra("id", item.getTaoId());
                intent.putExtra("platType", item.getUserType());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Leaving manage mode clears every selection first, so reopening it starts with all rows
        // unchecked.
        if (manageMode) {
            for (TaoBaoKeFavoritesFootprintInfo item : favorites) {
                item.setSelect(false);
            }
        }
        manageMode = !manageMode;
        titleBar.setRightTitle(manageMode ? "完成" : "管理");
        bottomLayout.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(manageMode);
    }

    /**
     * Binds one record per row and reads selectMode on each bind, so rows pick up a mode change
     * only through the full redraw in setSelectMode.
     */
    class FavoritesAdapter extends BaseQuickAdapter<TaoBaoKeFavoritesFootprintInfo, BaseViewHolder> {
        public boolean selectMode;

        public FavoritesAdapter(@Nullable List<TaoBaoKeFavoritesFootprintInfo> data) {
            super(R.layout.item_taobaoke_mine_favorites, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeFavoritesFootprintInfo item) {
            // This holder's setGone takes the visible state, so the check icon shows only in
            // select mode, and its image follows the record's select flag.
            holder.setGone(R.id.iv_check, selectMode);
            holder.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
            ImageLoader.with(TaoBaoKeMineFavoritesActivity.this)
                    .load(item.getPictUrl())
                    .into((ImageView) holder.getView(R.id.iv_icon));

            Drawable drawable;
            // Two leading spaces: the span below covers only the first, and the second keeps a gap
            // between the platform icon and the text.
            SpannableString ss = new SpannableString("  "+item.getTitle());
            // The user type code picks the platform badge; any value other than the five listed
            // codes falls through to the last drawable.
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
            }
            else {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
            }
            // An ImageSpan draws its drawable within its bounds, so they are set to the drawable's
            // own size before wrapping it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Platform icon replaces the first leading space of the title
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            ss.setSpan(imageSpan, 0, 1, 1);
            holder.setText(R.id.tv_name, ss);


            holder.setText(R.id.tv_profit, "¥" + NumberFormatUtil.formatCountWithUnit(item.getProfit()));
            // No currency sign here because the hint label set below ends with "¥" in every
            // branch.
            holder.setText(R.id.tv_amount, NumberFormatUtil.formatCountWithUnit(item.getQuanhoujiage()));
            holder.setText(R.id.tv_source_amount, "¥" + NumberFormatUtil.formatCountWithUnit(item.getSize()));
            // The coupon wins over the discount: a coupon of "0" with discount "8.5" gives hint
            // "折后  ¥" and badge "8.5折", a coupon of "5" shows "5券" whatever the discount, and with
            // neither the badge is hidden.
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
            // Monthly sales show only when the text is non-empty and not exactly "0", so a value
            // such as "0.0" is still displayed.
            if (!(TextUtils.isEmpty(item.getVolume()) || "0".equals(item.getVolume()))) {
                holder.setGone(R.id.tv_volume, true);
                holder.setText(R.id.tv_volume, "月销：" + item.getVolume());
            }else{
                holder.setGone(R.id.tv_volume, false);
            }

        }


        public void setSelectMode(boolean manageMode) {
            selectMode = manageMode;
            notifyDataSetChanged();
        }
    }
}
