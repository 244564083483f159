/*
 * Shows a checkable list of task types sent in by the caller, lets the user toggle them one by one
 * or all at once, and hands the edited list back on back press. initView reads the "list"
 * parcelable extra and builds the adapter over that same list object. If the list is empty,
 * initData fills it in place from AccountService.fetchTaskTypes. The "all" check box and the
 * per-item flags are kept in step: tapping the box sets every flag, and tapping an item recomputes
 * the box through isAllSelected. onBackPressed returns "isAll" and the list with result code
 * 10009.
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
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe : 筛选-任务类型
 */
public final class FilterTaskTypeActivity extends MyActivity {

    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.rv_task_type)
    RecyclerView mRv;

    /**
     * Built over the same list object as taskList, so any change to the list must be followed by
     * notifyDataSetChanged.
     */
    private TaskTypeAdapter adapter;
    private ArrayList<TaskTypeEntity> taskList;

    /**
     * Stops at the first unselected entry. An empty list returns true because the loop never runs.
     */
    private boolean isAllSelected() {
        for (TaskTypeEntity entity : taskList) {
            if (!entity.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of isAllSelected: false as soon as one entry is selected, and true for an empty list.
     */
    private boolean isNoneSelected() {
        for (TaskTypeEntity entity : taskList) {
            if (entity.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_task_type;
    }

    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // 全选
                if (mCbAll.isChecked()) {
                    for (TaskTypeEntity taskTypeEntity : taskList) {
                        taskTypeEntity.setSelect(true);
                    }
                } else {
                    for (TaskTypeEntity taskTypeEntity : taskList) {
                        taskTypeEntity.setSelect(false);
                    }
                }
                // A single full refresh redraws every row's icon after the bulk change.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // 任务类型列表
        taskList = getIntent().getParcelableArrayListExtra("list");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskTypeAdapter(taskList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTypeEntity taskTypeEntity = taskList.get(position);
                // Flips the tapped entry's flag in the shared list, then refreshes the rows so its
                // icon follows.
                taskTypeEntity.setSelect(!taskTypeEntity.isSelect());
                FilterTaskTypeActivity.this.adapter.notifyDataSetChanged();
                // Recomputes the box after each toggle. With three types and two selected,
                // selecting the third ticks it; clearing any one of them unticks it.
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An empty incoming list means nothing was passed to edit, so the types are fetched. The
        // check box is left as it is in that case.
        if (taskList.size() == 0) {
            AccountService.fetchTaskTypes()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<List<TaskTypeEntity>>() {
                        @Override
                        public void onSuccess(List<TaskTypeEntity> entities) {
                            // Clearing and refilling keeps the list object the adapter holds, so
                            // no new adapter is needed.
                            taskList.clear();
                            taskList.addAll(entities);
                            adapter.notifyDataSetChanged();
                        }

                        // On failure the list stays empty and nothing is shown.
                        @Override
                        public void onFailure(String errorMsg) {
                        }
                    });
        } else {
            // With a list passed in, the box starts ticked only if every incoming entry is already
            // selected.
            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each task type to a row. The icon is one of two drawables chosen by the selection
     * flag, and the text is the entry's name.
     */
    class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {

        TaskTypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_filter_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaskTypeEntity item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_filter_task_type, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_filter_task_type, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_filter_task_type, item.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // Back press always returns a result, even if nothing changed. The caller matches on code
        // 10009 and reads both extras.
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        intent.putExtra("list", taskList);
        setResult(10009, intent);
        finish();
    }
}
