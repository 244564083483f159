/*
 * Lets the user choose which asset accounts to filter by, with a "select all" checkbox, and
 * returns the choices to the caller when Back is pressed. The accounts come from the Intent extra
 * "list"; if that list is empty, initData fetches accounts from AssetModel and flattens every
 * group into it. Tapping a row toggles that item's select flag and keeps the checkbox in step
 * through isAllSelected. Clicking the checkbox sets every flag to its new state. onBackPressed
 * returns the checkbox state as "isAll" and the whole list with its flags as "list".
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterAccountActivity extends MyActivity {

    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.rv_filter_account)
    RecyclerView mRv;

    /**
     * The adapter, both click handlers and the result all read this one instance; after initView
     * it is refilled in place, never reassigned.
     */
    private ArrayList<AssertAccountItem> accountList;

    private AccountAdapter accountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_account;
    }

    @Override
    protected void initView() {
        // The caller must supply "list", possibly empty, because initData calls size() on it; an
        // empty list triggers a fetch.
        accountList = getIntent().getParcelableArrayListExtra("list");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountAdapter(accountList);
        mRv.setAdapter(accountAdapter);

        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssertAccountItem accountItem = accountList.get(position);
                accountItem.setSelect(!accountItem.isSelect());
                accountAdapter.notifyDataSetChanged();
                // With three accounts and two selected, tapping the third makes all three selected
                // and ticks the box; tapping any of them again then clears it.
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });
        
    }

    /**
     * Returns true for an empty list, since the loop finds no unselected item.
     */
    private boolean isAllSelected() {
        for (AssertAccountItem accountItem : accountList) {
            if (accountItem.isSelect() == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        // A fetch happens only when the caller sent no accounts; otherwise the caller's selection
        // is kept as it is.
        if (accountList.size() == 0) {
            AssetModel.getAssetAccountInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssertListItem>() {
                        @Override
                        public void onSuccess(AssertListItem data) {
                            accountList.clear();
                            // Flattens the groups in order: two groups holding 2 and 3 accounts
                            // give 5 rows.
                            for (AssertListItem.AccountsBean accountsBean : data.getAccounts()) {
                                accountList.addAll(accountsBean.getAccountList());
                            }
                            accountAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } else {
            // Syncs the checkbox with the select flags that arrived from the caller.
            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The intent carries the same list objects whose flags were changed here, so the caller
        // receives every account's current selection.
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        intent.putExtra("list", accountList);
        // The result code is 10003, not RESULT_OK, so the caller must match on this value.
        setResult(10003, intent);
        finish();
    }

    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // CheckBox toggles its own checked state before the click listener runs, so
                // isChecked already gives the new state.
                if (mCbAll.isChecked()) {
                    for (AssertAccountItem assetListItem : accountList) {
                        assetListItem.setSelect(true);
                    }
                } else {
                    for (AssertAccountItem assetListItem : accountList) {
                        assetListItem.setSelect(false);
                    }
                }
                accountAdapter.notifyDataSetChanged();
                break;
        }
    }

    class AccountAdapter extends BaseQuickAdapter<AssertAccountItem, BaseViewHolder> {

        AccountAdapter(@Nullable List<AssertAccountItem> data) {
            super(R.layout.item_filter_asset, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssertAccountItem item) {
            // The icon shows the item's select flag; rows are redrawn through notifyDataSetChanged
            // after each change.
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_item_filter_asset, R.drawable.icon_xz1);
            } else {
                helper.setImageResource(R.id.iv_item_filter_asset, R.drawable.icon_xz2);
            }
            helper.setText(R.id.tv_item_filter_asset, item.getName());
        }


    }

}
