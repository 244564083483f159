/*
 * Lists claimable tasks of type 2 from DqbhApi and lets the user claim one. Tapping a task first
 * asks the server for the user's ongoing tasks. If there are none, the task is claimed at once.
 * Otherwise a dialog shows the first ongoing task and offers two choices: cancel it and then claim
 * the tapped task, or continue it. After a successful claim the fragment posts
 * DqbhTaskUpdateEvent, which onDqbhTaskUpdateEvent answers by reloading. It then opens the detail
 * screen, or first shows the task note, where declining cancels the claim just made. taskItems is
 * the same list object given to the adapter, so initData refills it in place and then notifies the
 * adapter.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskDataMultipleItem;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.DqbhMainSummaryUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.adapter.DqbhTaskListAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhTaskListFragment extends TitleBarFragment<DqbhMainActivity> {

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Rows for the adapter. initView passes this exact object to the adapter, and initData only
     * clears and adds to it, always followed by notifyDataSetChanged.
     */
    private ArrayList<DqbhTaskDataMultipleItem> taskItems = new ArrayList<>();
    private DqbhTaskListAdapter adapter;

    public static DqbhTaskListFragment newInstance() {
        return new DqbhTaskListFragment();
    }

    /**
     * 检查是否有进行中的任务
     */
    private void checkOngoingTask(DqbhTaskData task) {

        // Passes 2, the same type that initData requests. Only the first ongoing record is used
        // for the dialog. On failure the fragment only shows a toast, and nothing is claimed.
        DqbhApi.getOngoingTasks(CashbookUserCache.getInstance().getUser().getId(), 2)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<DqbhTaskOngoingData>>() {
                    @Override
                    public void onSuccess(List<DqbhTaskOngoingData> data) {
                        if (data == null || data.isEmpty()) {
                            grabTask(task);
                        } else {
                            showOngoingTaskDialog(task, data.get(0));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * 拼命抢单
     */
    private void grabTask(DqbhTaskData task) {
        // The loading view stays up until showContent runs: on failure below, or in
        // showTaskNoteDialog or openTaskDetail after success.
        showLoadingWithText("拼命抢任务中...");
        DqbhTaskGetParams reqest = new DqbhTaskGetParams();
        reqest.setPhone(CashbookUserCache.getInstance().getUser().getMobile());
        reqest.setTaskId(task.getId());
        reqest.setTaskName(task.getName());
        reqest.setType(task.getType());
        reqest.setUserId(CashbookUserCache.getInstance().getUser().getId());
        // The returned Integer is the id of the new claim record. Later steps pass it on as the
        // ongoing id and the cancel id.
        DqbhApi.receiveTask(reqest)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        // Posting before the note dialog makes the list reload right away, because
                        // the task is now claimed even if the user declines later.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showTaskNoteDialog(id, task);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showContent();
                        showToast(msg);
                    }
                });
    }

    /**
     * 任务进行中弹出框
     */
    private void showOngoingTaskDialog(DqbhTaskData task, DqbhTaskOngoingData data) {
        new OngoingTaskDialog.Builder(getAttachActivity())
                .setTaskData(data)
                .setOnTaskDialogListener(new OngoingTaskDialog.OnTaskDialogListener() {
                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        // Cancels the existing ongoing task using its own id, task-info id and
                        // type. The tapped task is claimed only in the success path of that
                        // cancel.
                        cancelOngoingTask(task, data);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData data) {
                        // This data is the dialog's ongoing record, which shadows the outer
                        // parameter. Only type 2 starts the detail screen, using the same "data"
                        // extra key as the other paths.
                        if (data.getType() == 2) {
                            Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
                            intent.putExtra("data", data);
                            startActivity(intent);

                        } else if (data.getType() == 1) {

                        }
                    }
                })
                .show();

    }

    /**
     * 取消进行中的任务
     */
    private void cancelOngoingTask(DqbhTaskData task, DqbhTaskOngoingData data) {
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(data.getId());
        // Relies on data.getTaskInfo() being non-null for the ongoing record.
        params.setTaskId(data.getTaskInfo().getId());
        params.setTaskType(data.getType());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The new claim starts only after the old task is cancelled. If the cancel
                        // fails, the old task stays ongoing and only a toast is shown.
                        grabTask(task);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 任务须知
     */
    private void showTaskNoteDialog(Integer id, DqbhTaskData task) {
        // A null or empty note skips the dialog and opens the detail screen. openTaskDetail then
        // removes the loading view.
        if (TextUtils.isEmpty(task.getTaskNote())) {
            openTaskDetail(task, id);
        } else {
            showContent();
            new MessageDialogs.MessageDialog(getAttachActivity())
                    .setTitle("任务须知")
                    .setMessage(task.getTaskNote())
                    .setConfirmText("继续")
                    .setCancelText("放弃")
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setListener(new MessageDialogs.MessageDialogListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            openTaskDetail(task, id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Undoes the claim just made, using its returned id together with the
                            // tapped task's id and type. On success an update event is posted so
                            // the list reloads.
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            params.setId(id);
                            params.setTaskId(task.getId());
                            params.setTaskType(task.getType());
                            DqbhApi.cancelTask(params).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<Integer>() {
                                @Override
                                public void onSuccess(Integer integer) {
                                    EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                    dialog.dismiss();
                                }
                            });

                        }
                    })
                    .show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dqbh_task_list;
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new XLinearLayoutManager(getAttachActivity()));
        adapter = new DqbhTaskListAdapter(getAttachActivity(), taskItems);
        // This view is shown by the adapter when taskItems is empty. For example, after a response
        // with no tasks, initData clears the list and this view appears.
        View emptyView = getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions at or past the end of taskItems reload the list instead of reading out
                // of bounds.
                if (position >= taskItems.size()) {
                    initData();
                    return;
                }

                DqbhTaskDataMultipleItem item = taskItems.get(position);
                // initData builds only type 2 rows, which go through the claim flow. Type 3 rows
                // already hold ongoing data and open the detail screen directly.
                switch (item.getItemType()) {
                    case 2:
                        checkOngoingTask(item.getTaskData());
                        break;
                    case 3:
                        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
                        intent.putExtra("data", item.getTaskOngoingData());
                        startActivity(intent);
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh also asks the main screen to update its summary before this list
                // reloads.
                EventBus.getDefault().post(new DqbhMainSummaryUpdateEvent());
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setType(2);
        DqbhApi.getTaskListV2(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<DqbhTaskListData2>() {
                    @Override
                    public void onSuccess(DqbhTaskListData2 data) {
                        // The list is cleared before the null check, so a null or empty response
                        // leaves an empty list and the empty view. When data is non-null,
                        // getTaskInfoList() is assumed non-null.
                        taskItems.clear();
                        if (data != null && !data.getTaskInfoList().isEmpty()) {

                            for (DqbhTaskData task : data.getTaskInfoList()) {
                                taskItems.add(new DqbhTaskDataMultipleItem(2, task));
                            }

                        }

                        adapter.notifyDataSetChanged();
                        // The binding's unbind sets this field to null, so a response that arrives
                        // after unbinding skips it.
                        if (smartRefreshLayout != null)
                            smartRefreshLayout.finishRefresh();

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the old rows stay as they were; only the refresh indicator is
                        // stopped.
                        if (smartRefreshLayout != null)
                            smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 打开任务详情
     */
    private void openTaskDetail(DqbhTaskData taskData, Integer ongoingId) {
        showContent();
        // Builds an ongoing record locally from the tapped task and the claim id. The duration
        // comes from the task's cancel duration. This gives the detail screen the same "data"
        // extra as the server-supplied records.
        DqbhTaskOngoingData data = new DqbhTaskOngoingData();
        data.setTaskInfo(taskData);
        data.setId(ongoingId);
        data.setTaskName(taskData.getName());
        data.setDuration(taskData.getCancelDuration());

        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Runs on the main thread for every update event, including the ones this fragment posts after
     * a claim or cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(final DqbhTaskUpdateEvent event) {
        initData();
    }

}
