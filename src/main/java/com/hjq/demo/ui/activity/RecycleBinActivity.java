/*
 * Shows the recycle bin summary. On each resume it fetches a RecycleBinInfo, refills the records
 * list behind the RecyclerView and writes three counts into the setting bars. Tapping a setting
 * bar opens the matching recycle-bin screen for task, platform or asset accounts. Tapping a row
 * opens RecycleBinNormalActivity or RecycleBinBrushActivity, chosen by the row's type code, and
 * passes the row's name and id as the "title" and "id" extras. The list and row clicks are set up
 * only when initView finds a network connection, but the fetch in onResume runs either way, so its
 * callback checks for a null adapter.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.RecycleBinInfo;
import com.hjq.demo.entity.RecycleBinInfo.CashbookRecordNumsBean;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.AccountRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;
import java.util.List;

public final class RecycleBinActivity extends MyActivity {

    @BindView(R.id.rv_recycle_bin) RecyclerView mRv;
    @BindView(R.id.sb_recycle_bin_task_account) SettingBar mSbTaskAccount;
    @BindView(R.id.sb_recycle_bin_platform_account) SettingBar mSbPlatformAccount;
    @BindView(R.id.sb_recycle_bin_asset) SettingBar mSbAsset;
    /**
     * Null until initView passes the connection check, and it stays null for the life of the
     * activity if the device was offline at that point.
     */
    private RecycleBinAdapter adapter;
    /**
     * The adapter is built on this list and the row click handler reads it, so a tap at position n
     * opens records.get(n). onResume clears and refills this same list object rather than swapping
     * in a new one.
     */
    private ArrayList<CashbookRecordNumsBean> records = new ArrayList<>();

    /**
     * Each of the three bar ids starts its own activity class with no extras.
     */
    @OnClick({ R.id.sb_recycle_bin_task_account, R.id.sb_recycle_bin_platform_account, R.id.sb_recycle_bin_asset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sb_recycle_bin_task_account:
                startActivity(RecycleBinTaskAccountActivity.class);
                break;
            case R.id.sb_recycle_bin_platform_account:
                startActivity(RecycleBinPlatformAccountActivity.class);
                break;
            case R.id.sb_recycle_bin_asset:
                startActivity(RecycleBinAssetActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin;
    }

    @Override
    protected void initView() {
        // When isConnected() returns false, the list, adapter and item clicks are never set up, and the
        // screen shows its content view as it is.
        if (!NetworkUtils.isConnected()) {
            showComplete();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,0,R.drawable.rv_divider));
        adapter = new RecycleBinAdapter(records);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter built on records, so it indexes this same list.
                CashbookRecordNumsBean info = records.get(position);
                Intent intent = new Intent();
                intent.putExtra("title",info.getName());
                intent.putExtra("id",info.getId());
                // Only the normal and brush type codes lead anywhere; any other code, including
                // null, returns before startActivity and the tap does nothing. The enum code is
                // the receiver of equals, so a null type code cannot throw here.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(info.getTypeCode())) {
                    intent.setClass(RecycleBinActivity.this,RecycleBinNormalActivity.class);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(info.getTypeCode())) {
                    intent.setClass(RecycleBinActivity.this,RecycleBinBrushActivity.class);
                } else {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a sub-screen fetches the
        // rows and counts again.
        AccountRequests.getRecycleBinInfo()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecycleBinInfo>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(RecycleBinInfo info) {
                        // A null info leaves the list and the three counts as they were. A
                        // non-null info with a null record list empties the list but still updates
                        // the counts.
                        if (info!=null) {
                            records.clear();
                            if(info.getCashbookRecordNums()!=null) {
                                records.addAll(info.getCashbookRecordNums());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // The counts are written even when the list was never set up, because
                            // the setting bars are bound whether or not the connection check
                            // passed.
                            mSbTaskAccount.setRightText(String.valueOf(info.getTaskAccountNum()));
                            mSbPlatformAccount.setRightText(String.valueOf(info.getPlatformAccountNum()));
                            mSbAsset.setRightText(String.valueOf(info.getAssetAccountNum()));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
    }

    /**
     * Static nested adapter: it needs nothing from the activity and only puts each record's name
     * into the row's text view.
     */
    static class RecycleBinAdapter extends BaseQuickAdapter<CashbookRecordNumsBean, BaseViewHolder> {
        public RecycleBinAdapter(@Nullable List<CashbookRecordNumsBean> data) {
            super(R.layout.item_recycle_bin,data);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookRecordNumsBean item) {
            helper.setText(R.id.tv_item_recycle_bin,item.getName());
        }
    }
}
