/*
 * Lets the user choose which account books to filter on: a list of books, each with a selection
 * icon, plus a select-all row. Back returns the selection with result code 10011. initView takes
 * the book list and the "isOnlyBrush" flag from the intent and builds the adapter on that same
 * list, so every selection change is written into the list that is later returned. initData either
 * loads books from CashbookModel when the passed list is empty, or normalizes the selection that
 * was passed in. The allChecked flag and the select-all icon are updated together at each change.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

//筛选账本
public final class FilterCashbookActivity extends MyActivity {


    @BindView(R.id.ll_all_check)
    LinearLayout mLlAllCheck;
    @BindView(R.id.iv_all_check)
    ImageView mIvAllCheck;
    @BindView(R.id.rv_filter_cashbook)
    RecyclerView mRv;


    /**
     * The adapter is built on this same list, so items added here appear after
     * notifyDataSetChanged, and the list goes back in the result.
     */
    private ArrayList<AccountBookItem> accountBookItems;
    private BaseQuickAdapter adapter;
    /**
     * Matches whether the select-all icon shows icon_xz1. The select-all row flips it, and each
     * item toggle recomputes it.
     */
    private boolean allChecked;
    /**
     * Returns true for an empty list.
     */
    private boolean isAllSelected() {
        for (AccountBookItem accountBookItem : accountBookItems) {
            if (!accountBookItem.isSelect()) {
                //有一个没有选中，则看是否全部取消了
                return false;
            }
        }
        return true;
    }

    /**
     * Also returns true for an empty list, so both checks hold when there are no books.
     */
    private boolean isNoneSelected() {
        for (AccountBookItem accountBookItem : accountBookItems) {
            if (accountBookItem.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides which book type code is kept when books are fetched.
     */
    private boolean onlyBrush;

    @OnClick({R.id.ll_all_check})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_check:
                // Branches on the stored flag, not on the items. For example, with 2 of 3 items
                // selected and allChecked false, one tap selects all 3.
                if (allChecked) {
                    for (AccountBookItem accountBookItem : accountBookItems) {
                        accountBookItem.setSelect(false);
                    }
                    mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                } else {
                    for (AccountBookItem accountBookItem : accountBookItems) {
                        accountBookItem.setSelect(true);
                    }
                    mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                }
                allChecked = !allChecked;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_cashbook;
    }

    @Override
    protected void initView() {
        accountBookItems = getIntent().getParcelableArrayListExtra("list");
        onlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<AccountBookItem, BaseViewHolder>(R.layout.item_filter_cashbook, accountBookItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AccountBookItem item) {
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_item_filter_cashbook, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_filter_cashbook, R.drawable.icon_xz2);
                }
                helper.setText(R.id.tv_item_filter_cashbook, item.getName());
                // Registers the icon as a child view so taps on it reach onItemChildClick. Taps
                // elsewhere on the row are not handled.
                helper.addOnClickListener(R.id.iv_item_filter_cashbook);
            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_filter_cashbook:
                        // position indexes accountBookItems directly, because the adapter was
                        // built on this same list.
                        AccountBookItem accountBookItem = accountBookItems.get(position);
                        // Only this item's flag changes. The select-all state is then worked out
                        // again from every item.
                        accountBookItem.setSelect(!accountBookItem.isSelect());
                        FilterCashbookActivity.this.adapter.notifyDataSetChanged();
                        if (isAllSelected()) {
                            //全部选中    全选也设置为true
                            mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                            allChecked = true;
                        } else {
                            //至少有一个未选中
                            mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                            allChecked = false;
                        }
                        break;
                }
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // An empty incoming list triggers a fetch, and the fetched books are appended to that same
        // list.
        if (accountBookItems.size() == 0) {
            CashbookModel.getAccountBookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList accountBookList) {
                            List<AccountBookItem> accountBookItemModelList = accountBookList.getAppersList();
                            for (AccountBookItem model : accountBookItemModelList) {
                                // Every book that is kept starts selected, so the screen opens
                                // with all books chosen.
                                model.setSelect(true);
                                if (onlyBrush) {
                                    // With onlyBrush set, only brush-type books are kept.
                                    // Otherwise only normal-type books are kept. Books with any
                                    // other type code are dropped in both modes.
                                    if (model.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                                        accountBookItems.add(model);
                                    }
                                } else {
                                    //只添加普通账本类型
                                    if (!model.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                                        continue;
                                    }
                                    accountBookItems.add(model);
                                }

                            }
                            // Set after the loop whatever its outcome, even when no book matched
                            // the type filter.
                            mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                            allChecked = true;
                            adapter.notifyDataSetChanged();
                        }

                        // On failure nothing changes: the list stays empty and allChecked stays
                        // false.
                        @Override
                        public void onFailure(String message) {
                        }
                    });
        } else {
            if (isAllSelected()) {
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else if (isNoneSelected()){
                for (AccountBookItem accountBookItem : accountBookItems) {
                    accountBookItem.setSelect(true);
                }
                mIvAllCheck.setImageResource(R.drawable.icon_xz1);
                allChecked = true;
            } else {
                mIvAllCheck.setImageResource(R.drawable.icon_xz2);
                allChecked = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller gets both the flag and the list with each item's selection state.
        intent.putExtra("isAll", allChecked);
        intent.putExtra("list", accountBookItems);
        setResult(10011, intent);
        finish();
    }


}
