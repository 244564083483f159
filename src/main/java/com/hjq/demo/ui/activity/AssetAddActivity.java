/*
 * Shows every account type as a tappable list and routes each tap to the next step of adding an
 * account. Debit and credit cards go to a bank picker, network accounts to their own list, and
 * every other type goes straight to the edit form with the type's own code and title. Each route
 * also gets the tapped type's code and title as parent extras. When the opened screen reports
 * AssetAddEditActivity.RESULT_SUCCESS, this screen closes too.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AssetAddActivity extends MyActivity {
    @BindView(R.id.rv_account_add)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Copies values() into one list that both the adapter and the click handler use, so a
        // tapped position i indexes the same item in both.
        List<AccountTypeEnum> types = new ArrayList<>(Arrays.asList(AccountTypeEnum.values()));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0,
                R.drawable.rv_divider));

        BaseQuickAdapter<AccountTypeEnum, BaseViewHolder> adapter = new AccountTypeAdapter(types);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                Intent intent;
                // Types are matched by code rather than by enum identity. The first matching
                // branch wins, and any unmatched type falls through to the edit form.
                if (types.get(i).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetBankListActivity.class);
                    // The "isCreditCard" key is the same literal AssetBankListActivity reads, with
                    // a default of false, and it selects which bank list is shown.
                    intent.putExtra("isCreditCard", false);
                } else if (types.get(i).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetBankListActivity.class);
                    intent.putExtra("isCreditCard", true);
                } else if (types.get(i).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetNetworkListActivity.class);

                } else {
                    intent = new Intent(AssetAddActivity.this, AssetAddEditActivity.class);
                    // These literal keys equal AssetAddEditActivity's EXTRA_ constants; renaming
                    // either side silently drops the value.
                    intent.putExtra("type_add_code", types.get(i).getCode());
                    intent.putExtra("type_add_code_name", types.get(i).getTitle());
                }
                // Put on every route, because AssetAddEditActivity calls equals on the parent code
                // and the bank list forwards both values unchanged.
                intent.putExtra("type_add_parent_code", types.get(i).getCode());
                intent.putExtra("type_add_title", types.get(i).getTitle());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Any other result, such as backing out, leaves this list open for another
                        // choice.
                        if (resultCode == AssetAddEditActivity.RESULT_SUCCESS) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    class AccountTypeAdapter extends BaseQuickAdapter<AccountTypeEnum, BaseViewHolder> {

        public AccountTypeAdapter(@Nullable List<AccountTypeEnum> data) {
            super(R.layout.item_account_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AccountTypeEnum item) {
            holder.setImageResource(R.id.iv_item_account_add, item.getIcon());
            holder.setText(R.id.tv_item_account_add_title, item.getTitle());
            holder.setText(R.id.tv_item_account_add_desc, item.getDescription());
            // Sets the description view's visibility from whether the type has any description
            // text.
            if (TextUtils.isEmpty(item.getDescription())) {
                holder.setGone(R.id.tv_item_account_add_desc, false);
            } else {
                holder.setGone(R.id.tv_item_account_add_desc, true);
            }
        }
    }

}
