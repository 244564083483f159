/*
 * Binds account book entries into item_account_books cells of a BaseQuickAdapter list. The first
 * adapter position is drawn as a fixed cover image, whatever its item holds, with the name,
 * default mark, edit and type icons hidden. Every other row shows the name, default marker, type
 * badge and a cover that is either a bundled default image or the entry's remote page URL. The
 * editMode flag, set from outside, decides which icon fills the edit corner.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.widget.RoundCornerImageView;

import java.util.List;

/**
 *    desc   : 账本列表
 */
public class AccountBooksAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {

    /**
     * Read on each bind of rows after the first; when true, every such row shows the edit icon
     * instead of a white type badge.
     */
    private boolean editMode;

    public AccountBooksAdapter(@Nullable List<AccountBookItem> data) {
        super(R.layout.item_account_books, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, AccountBookItem item) {
        RoundCornerImageView imageView = (RoundCornerImageView) holder.getView(R.id.iv_item_account_books_cover);
        // Position 0 ignores its item entirely, so data placed there is never shown; setVisible
        // hides views with INVISIBLE while setGone(..., false) removes the gradient from layout.
        if (holder.getAdapterPosition() == 0) {
            ImageLoader.with(imageView).load(R.drawable.zhangben_tj).placeholder(R.drawable.zhangben_tj).error(R.drawable.zhangben_tj).into(imageView);
            holder.setVisible(R.id.iv_item_account_books_default, false);
            holder.setVisible(R.id.tv_item_account_books_name, false);
            holder.setVisible(R.id.iv_item_account_books_edit, false);
            holder.setVisible(R.id.iv_item_account_books_type, false);
            holder.setGone(R.id.iv_item_account_books_cover_gradient, false);
        } else {
            // Outside edit mode the corner shows a white badge for the normal or brush type; any
            // other type code leaves that image as the recycled view last had it.
            if (editMode) {
                holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.icon_zbbianji);
            } else {
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(item.getTypeCode())) {
                    holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.zblx1_bai);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(item.getTypeCode())) {
                    holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.zblx2_bai);
                }
            }

            // Only an isDefault of exactly 1 shows the default marker; every other value hides it
            // with INVISIBLE, so its space is kept.
            holder.setVisible(R.id.iv_item_account_books_default, item.getIsDefault() == 1);
            holder.setVisible(R.id.tv_item_account_books_name, true);
            holder.setVisible(R.id.iv_item_account_books_edit, true);
            holder.setVisible(R.id.iv_item_account_books_type, true);
            holder.setText(R.id.tv_item_account_books_name, item.getName());
            // Any type code other than the normal one, including null, falls to the second type
            // icon, because equals on a null argument is false.
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(item.getTypeCode())) {
                holder.setImageResource(R.id.iv_item_account_books_type, R.drawable.zhangbenrichang);
            } else {
                holder.setImageResource(R.id.iv_item_account_books_type, R.drawable.zhangbenwangzhuan);
            }

            // 封面
            if (TextUtils.isEmpty(item.getPageCode()) || item.getPageCode().equals("default")) {
                // Empty, null or "default" page codes use the bundled cover with the gradient
                // overlay removed; custom covers load the page URL with the gradient shown and
                // fall back to the bundled image as placeholder and on error.
                holder.setGone(R.id.iv_item_account_books_cover_gradient, false);
                ImageLoader.with(imageView).load(R.drawable.bg_zbfm_default).placeholder(R.drawable.bg_zbfm_default).error(R.drawable.bg_zbfm_default).into(imageView);
            } else {
                holder.setGone(R.id.iv_item_account_books_cover_gradient, true);
                ImageLoader.with(imageView).load(item.getPageUrl()).placeholder(R.drawable.bg_zbfm_default).error(R.drawable.bg_zbfm_default).into(imageView);
            }
        }
    }

    /**
     * This does not call notifyDataSetChanged, so only rows bound afterwards pick up the new mode
     * unless the caller refreshes the list.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
