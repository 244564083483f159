/*
 * Lists the user's account books and opens the batch screen that matches a book's type. initView
 * sets up the list over mAccountBooks and initData fetches the books. Because the adapter holds
 * that same list, the response only refills it and calls notifyDataSetChanged. Tapping a normal
 * book opens BatchNormalActivity and a brush book opens BatchBrushActivity, both given the book's
 * name and id.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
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
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class BatchActivity extends MyActivity {

    @BindView(R.id.rv_batch)
    RecyclerView mRv;

    private AccountBookAdapter mAdapter;
    /**
     * Shared with the adapter and refilled in place, never reassigned.
     */
    private ArrayList<AccountBookItem> mAccountBooks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch;
    }

    @Override
    protected void initData() {
        CashbookModel.getAccountBookList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AccountBookList>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(AccountBookList data) {
                        // Cleared first, so a null response leaves an empty list instead of stale
                        // rows.
                        mAccountBooks.clear();
                        if (data != null) {
                            mAccountBooks.addAll(data.getAppersList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initView() {
        // When offline, the error state is shown and the list is not set up.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));

        mAdapter = new AccountBookAdapter(mAccountBooks);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                AccountBookItem item = mAccountBooks.get(position);
                intent.putExtra("title", item.getName());
                intent.putExtra("id", item.getId());
                // Book types other than normal and brush are ignored, and no screen opens.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(item.getTypeCode())) {
                    intent.setClass(BatchActivity.this, BatchNormalActivity.class);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(item.getTypeCode())) {
                    intent.setClass(BatchActivity.this, BatchBrushActivity.class);
                } else {
                    return;
                }
                startActivity(intent);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * Each item_batch row shows only the book name.
     */
    class AccountBookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {

        public AccountBookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_batch, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AccountBookItem item) {
            holder.setText(R.id.tv_item_batch_name, item.getName());
        }
    }

}
