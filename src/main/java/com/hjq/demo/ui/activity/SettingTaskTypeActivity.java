/*
 * Shows the list of task categories from the server and returns the tapped one to the caller.
 * initData loads the categories into the types list that the adapter shares, and an item tap puts
 * that category's name and code into the result intent with result code 0 and closes the screen.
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
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class SettingTaskTypeActivity extends MyActivity {

    @BindView(R.id.rv_setting_task_type)
    RecyclerView mRv;

    private TaskTypeAdapter adapter;
    /**
     * Shared with the adapter, so it is filled in place and followed by a notify call.
     */
    private ArrayList<TaskTypeEntity> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_type;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new TaskTypeAdapter(types);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The name and code keys are the ones SettingTaskAccountAddActivity reads from the
                // result.
                intent.putExtra("name", types.get(position).getName());
                intent.putExtra("code", types.get(position).getCode());
                // Result code 0 is what the add screen checks, along with non-null data.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // When NetworkUtils.isConnected() is false, the retry state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        AccountService.fetchTaskTypes()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaskTypeEntity>>() {
                    @Override
                    public void onSuccess(List<TaskTypeEntity> taskTypeEntities) {
                        // The old categories are removed before the new ones are added, so
                        // reloading does not duplicate them.
                        types.clear();
                        if (taskTypeEntities == null || taskTypeEntities.size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            types.addAll(taskTypeEntities);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure shows only the retry state, with no message.
                        showError();
                    }
                });
    }

    /**
     * Binds each category row to its name only; the code is read from types on tap.
     */
    class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {

        public TaskTypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_setting_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            helper.setText(R.id.tv_item_setting_task_type_name, item.getName());
        }
    }

}
