/*
 * Offers a fixed picker of three network account types and opens the add/edit screen for the
 * chosen one. initView builds the entries and binds them to a RecyclerView through an anonymous
 * adapter. On a row tap it forwards the incoming "type_add_title" and "type_add_parent_code"
 * extras together with the chosen entry's code and name. mRv is filled by the companion binding
 * class and must already be set when initView runs.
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

import java.util.ArrayList;

public final class AssetNetworkListActivity extends MyActivity {

    /**
     * Assigned by AssetNetworkListActivity_ViewBinding from rv_network_list; it is package-private
     * so that class can write it.
     */
    @BindView(R.id.rv_network_list)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_network_list;
    }

    @Override
    protected void initView() {

        final String title = getIntent().getStringExtra("type_add_title");
        final String parentCode = getIntent().getStringExtra("type_add_parent_code");
        // Row order here is the order shown. The click handler reads back from this same list by
        // position, so adapter and list must stay aligned.
        ArrayList<NetworkItem> items = new ArrayList<>();

        NetworkItem item = new NetworkItem();
        item.setCode("aliPay");
        item.setName("支付宝");
        items.add(item);
        item = new NetworkItem();
        item.setCode("weChat");
        item.setName("微信钱包");
        items.add(item);
        item = new NetworkItem();
        item.setCode("QTWLZH");
        item.setName("其他网络账号");
        items.add(item);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<NetworkItem, BaseViewHolder> adapter = new BaseQuickAdapter<NetworkItem, BaseViewHolder>(R.layout.item_asset_bank_list,
                items) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, NetworkItem item) {
                // The entry code, lowercased, names the drawable; for example "QTWLZH" becomes
                // "qtwlzh". getIdentifier returns 0 when no drawable has that name.
                helper.setImageResource(R.id.iv_item_asset_bank_list,
                        AssetNetworkListActivity.this.getResources().getIdentifier(item.getCode().toLowerCase(), "drawable", AssetNetworkListActivity.this.getPackageName()));
                helper.setText(R.id.tv_item_asset_bank_list, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                Intent intent = new Intent(AssetNetworkListActivity.this, AssetAddEditActivity.class);
                intent.putExtra("type_add_parent_code", parentCode);
                intent.putExtra("type_add_title", title);
                // pos indexes items directly, which holds because the adapter shows exactly these
                // three entries in this order.
                intent.putExtra("type_add_code", items.get(pos).getCode());
                intent.putExtra("type_add_code_name", items.get(pos).getName());
                AssetNetworkListActivity.this.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int code, @Nullable Intent intent) {
                        // A RESULT_SUCCESS from the add/edit screen is passed to this screen's
                        // caller, and this picker closes, so the user lands past it.
                        if (code == AssetAddEditActivity.RESULT_SUCCESS) {
                            setResult(AssetAddEditActivity.RESULT_SUCCESS);
                            // Finishing here removes the picker from the back stack once the
                            // add/edit screen reports success; any other result code keeps the
                            // picker open.
                            AssetNetworkListActivity.this.finish();
                        }
                    }
                });
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds a code and a display name. The code also picks the row icon and is sent on as
     * "type_add_code".
     */
    class NetworkItem {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
