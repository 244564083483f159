/*
 * Lists the task accounts held in the recycle bin with a checkbox on each row and restores the
 * checked ones. initView sets up the RecyclerView with an adapter over accountEntities, and
 * initData fills that list from AccountRequests.listTaskAccounts. Taps on rows and on the
 * select-all row flip the select flags on those entities. restoreSelected sends the flagged ids;
 * on one failure code it shows an ad and then sends again with inRetry true. A successful restore
 * closes the screen after 500 ms.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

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
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.AccountRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 回收任务账号
 */
public final class RecycleBinTaskAccountActivity extends MyActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_all)
    ImageView mIvAll;

    /**
     * Null until initView passes its network check; selectAll and the list callback notify it
     * only once it exists.
     */
    private TaskAccountAdapter2 adapter;
    /**
     * The load callback empties and refills this list without swapping the reference, so the
     * adapter built over it keeps showing the current rows.
     */
    private ArrayList<TaskAccountEntity> accountEntities = new ArrayList<>();

    /**
     * Flipped only by the select-all row; a row tap updates the header icon but leaves this flag
     * untouched.
     */
    private boolean allSelected;

    /**
     * Sets every entity's flag to b and redraws the whole list once the adapter exists.
     */
    private void selectAll(boolean b) {
        for (TaskAccountEntity taskAccountEntity : accountEntities) {
            taskAccountEntity.setSelect(b);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True when no entity is unflagged, so an empty list also counts as all selected.
     */
    private boolean isAllSelected() {
        for (TaskAccountEntity taskAccountEntity : accountEntities) {
            if (!taskAccountEntity.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The restore button and the select-all row share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_resume, R.id.ll_all})
    public void OnClick(View view){
        if(view.getId()==R.id.tv_resume){
            restoreSelected(false);
        }else if(view.getId()==R.id.ll_all){
            // Example: from false, a tap sets true, shows icon_xz1 and flags every row; the next
            // tap sets false, shows icon_xz2 and clears every row.
            allSelected=!allSelected;
            if(allSelected){
                mIvAll.setImageResource(R.drawable.icon_xz1);
            }else{
                mIvAll.setImageResource(R.drawable.icon_xz2);
            }
            selectAll(allSelected);
        }
    }

    /**
     * Sends the ids of the selected rows through restoreTaskAccounts. inRetry is false for a tap
     * and true for the resend after the ad.
     */
    private void restoreSelected(boolean inRetry) {
        // Loading is shown before the ids are checked, so the empty case below hides it again with
        // showComplete.
        showLoading();
        // Ids are taken in list order from the entities whose flag is set.
        ArrayList<Long> ids = new ArrayList<>();
        for (TaskAccountEntity accountEntity : accountEntities) {
            if (accountEntity.isSelect()) {
                ids.add(accountEntity.getId());
            }
        }
        if (ids.isEmpty()) {
            showComplete();
            toast("请勾选需要恢复的任务账号");
            return;
        }
        AccountRequests.restoreTaskAccounts(ids, inRetry).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String message) {
                showComplete();
                // on this code the ad is shown first and the request is sent again afterwards
                if (String.valueOf(3200006).equals(message)) {
                    VideoAdHelper.showVipAd(RecycleBinTaskAccountActivity.this, () -> {
                        // The resend reads the flags again, so any changes made while the ad was
                        // showing are included.
                        restoreSelected(true);
                    });
                } else {
                    toast(message);
                }
            }

            @Override
            public void onSuccess(String s) {
                // The 500 ms delay keeps the loading view up before the success toast; finishing
                // means the bin list is not reloaded here.
                postDelayed(() -> {
                    showComplete();
                    toast("恢复成功");
                    RecycleBinTaskAccountActivity.this.finish();
                }, 500);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_task_account;
    }

    @Override
    protected void initView() {
        // Without a connection only the error view is shown and adapter stays null, which the null
        // checks in selectAll and the load callback allow for.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new TaskAccountAdapter2(this.accountEntities);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes accountEntities directly, the same list the adapter was
                // built over.
                TaskAccountEntity taskAccountEntity = accountEntities.get(position);
                taskAccountEntity.setSelect(!taskAccountEntity.isSelect());
                // After the redraw the header icon is worked out again from all entities, so
                // checking every row by hand also shows icon_xz1.
                RecycleBinTaskAccountActivity.this.adapter.notifyDataSetChanged();
                if (isAllSelected()) {
                    mIvAll.setImageResource(R.drawable.icon_xz1);
                } else {
                    mIvAll.setImageResource(R.drawable.icon_xz2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A failed load leaves the list untouched and shows the error view with the message.
        AccountRequests.listTaskAccounts().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<TaskAccountEntity>>() {

            @Override
            public void onFailure(String message) {
                showError();
                toast(message);
            }

            @Override
            public void onSuccess(List<TaskAccountEntity> taskAccountEntities) {
                // Clearing first makes a reload replace the old rows; a null result leaves the
                // list empty and shows the empty view.
                RecycleBinTaskAccountActivity.this.accountEntities.clear();
                if (taskAccountEntities != null) {
                    accountEntities.addAll(taskAccountEntities);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (RecycleBinTaskAccountActivity.this.accountEntities.isEmpty()) {
                    RecycleBinTaskAccountActivity.this.showEmpty();
                } else {
                    RecycleBinTaskAccountActivity.this.showComplete();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the activity's own teardown, which also covers an ad started by a failed
        // restore.
        VideoAdHelper.release();
    }

    /**
     * Draws one task account row: the check image follows the select flag, the category code name
     * goes on the left and the account on the right.
     */
    static class TaskAccountAdapter2 extends BaseQuickAdapter<TaskAccountEntity, BaseViewHolder> {

        public TaskAccountAdapter2(@Nullable List<TaskAccountEntity> data) {
            super(R.layout.item_recycle_bin_task_account, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaskAccountEntity item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_recycle_bin_task_account, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_recycle_bin_task_account, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_recycle_bin_task_account_left, item.getCategoryCodeName());
            holder.setText(R.id.tv_item_recycle_bin_task_account_right, item.getAccount());
        }
    }
}
