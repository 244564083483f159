/*
 * Lists banks for a card account and sends the chosen bank, with the parent code and title passed
 * through, to AssetAddEditActivity. Whether the list holds credit-card or debit-card banks depends
 * on the isCreditCard extra, which defaults to false. When the form returns RESULT_SUCCESS, this
 * screen sets the same result and finishes, so its own opener sees the success too.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.entity.BankItem;
import com.hjq.demo.other.BankRepository;

import java.util.List;

public final class AssetBankListActivity extends MyActivity {


    @BindView(R.id.rv_bank_list)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_bank_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra(AssetAddEditActivity.EXTRA_TITLE);
        final String parentCode = getIntent().getStringExtra(AssetAddEditActivity.EXTRA_PARENT_CODE);
        boolean isCreditCard = getIntent().getBooleanExtra("isCreditCard", false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The click handler indexes this same list by position, so it must be the list the adapter
        // shows.
        final List<BankItem> banks = isCreditCard ? BankRepository.getCreditCardBanks(this) : BankRepository.getDebitCardBanks(this);
        BaseQuickAdapter<BankItem, BaseViewHolder> adapter = new BaseQuickAdapter<BankItem, BaseViewHolder>(R.layout.item_asset_bank_list, banks) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BankItem item) {
                // The icon is found by using the lowercased bank code as a drawable name;
                // getIdentifier returns 0 when no drawable has that name.
                holder.setImageResource(R.id.iv_item_asset_bank_list, getResources().getIdentifier(item.getCode().toLowerCase(), "drawable", getPackageName()));
                holder.setText(R.id.tv_item_asset_bank_list, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(AssetBankListActivity.this, AssetAddEditActivity.class);
                // The parent code and title pass through unchanged, while the bank's code and name
                // become the sub-type code and name, so the form prefills its name field with the
                // bank name.
                intent.putExtra(AssetAddEditActivity.EXTRA_PARENT_CODE, parentCode);
                intent.putExtra(AssetAddEditActivity.EXTRA_TITLE, title);
                intent.putExtra(AssetAddEditActivity.EXTRA_CODE, banks.get(i).getCode());
                intent.putExtra(AssetAddEditActivity.EXTRA_CODE_NAME, banks.get(i).getName());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == AssetAddEditActivity.RESULT_SUCCESS) {
                            // Relaying the result lets AssetAddActivity, which is waiting on this
                            // screen, close too.
                            setResult(AssetAddEditActivity.RESULT_SUCCESS);
                            finish();
                        }
                    }
                });
            }
        });

        mRv.setAdapter(adapter);
    }
}
