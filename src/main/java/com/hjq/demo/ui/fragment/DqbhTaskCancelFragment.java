/*
 * Lists cancelable tasks in a pull-to-refresh RecyclerView and lets the user claim one. initData
 * replaces taskItems, which backs the adapter, on every load, whether the load comes from a pull
 * or from a DqbhTaskUpdateEvent. A tap runs checkOngoingTask, which either calls grabTask directly
 * or, when an order already exists, shows a dialog. That dialog can cancel the existing order
 * before grabbing, or open it instead. A successful grab posts an update event and passes the new
 * order id to showTaskNotice, which opens the detail screen or first shows the task note with a
 * choice to continue or cancel the new order.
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
import com.hjq.demo.entity.DqbhTaskListData;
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

/**
 * 可取消任务
 */
public final class DqbhTaskCancelFragment extends TitleBarFragment<DqbhMainActivity> {

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private DqbhTaskListAdapter adapter;

    /**
     * Used three ways: as the list request type, as the view type of each row, and as the second
     * argument to getOngoingTasks.
     */
    public static final int TYPE_CANCELABLE = 2;

    /**
     * Rows backing the adapter; click positions index straight into this list, so it must stay in
     * step with what the adapter shows.
     */
    private ArrayList<DqbhTaskDataMultipleItem> taskItems = new ArrayList<>();


    public static DqbhTaskCancelFragment newInstance() {
        return new DqbhTaskCancelFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dqbh_task_cancel;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(getAttachActivity()));
        adapter = new DqbhTaskListAdapter(getAttachActivity(), taskItems);
        adapter.setEmptyView(getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap first checks for an existing order rather than grabbing the task at once.
                checkOngoingTask(taskItems.get(position).getTaskData());
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull also posts DqbhMainSummaryUpdateEvent for other subscribers, then reloads
                // this list.
                EventBus.getDefault().post(new DqbhMainSummaryUpdateEvent());
                initData();

            }
        });
    }

    /**
     * Reloads the whole list each time, with no paging; the request is bound to this fragment's
     * destruction rather than the activity's.
     */
    @Override
    protected void initData() {
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setType(TYPE_CANCELABLE);
        DqbhApi.getCanceledTasks(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhTaskListData>() {
                    @Override
                    public void onFailure(String t) {
                        // The null checks cover responses that arrive after unbind has set the
                        // view fields to null.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(DqbhTaskListData resp) {
                        // Cleared even when resp or its list is null, so such a response leaves an
                        // empty list and shows the empty view.
                        taskItems.clear();
                        if (resp != null && resp.getTaskInfoList() != null) {
                            for (DqbhTaskData taskData : resp.getTaskInfoList()) {
                                taskItems.add(new DqbhTaskDataMultipleItem(TYPE_CANCELABLE, taskData));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 判断是否已有任务
     *
     * @param taskData 当前选取的任务
     */
    private void checkOngoingTask(final DqbhTaskData taskData) {
        // Asks for the current user's ongoing orders. With none it grabs the tapped task;
        // otherwise only the first returned order is offered in the dialog. A failed request only
        // shows the error.
        DqbhApi.getOngoingTasks(CashbookUserCache.getInstance().getUser().getId(), TYPE_CANCELABLE)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<DqbhTaskOngoingData>>() {
                    @Override
                    public void onFailure(String t) {
                        showToast(t);
                    }

                    @Override
                    public void onSuccess(List<DqbhTaskOngoingData> orders) {
                        if (orders == null || orders.isEmpty()) {
                            grabTask(taskData);
                        } else {
                            showOngoingTaskDialog(taskData, orders.get(0));
                        }
                    }
                });
    }

    /**
     * Claims the task for the current user. The loading indicator shown here is cleared by
     * showContent on failure, by showTaskNotice when a note must be shown, or by openTaskDetail.
     */
    private void grabTask(final DqbhTaskData taskData) {
        showLoadingWithText("拼命抢任务中...");
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(CashbookUserCache.getInstance().getUser().getMobile());
        params.setTaskId(taskData.getId());
        params.setTaskName(taskData.getName());
        params.setType(taskData.getType());
        params.setUserId(CashbookUserCache.getInstance().getUser().getId());
        DqbhApi.receiveTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String t) {
                        showContent();
                        showToast(t);
                    }

                    @Override
                    public void onSuccess(Integer orderId) {
                        // The posted event reaches onDqbhTaskUpdateEvent below, which reloads this
                        // list; orderId is the new order handed on to the notice step.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showTaskNotice(orderId, taskData);
                    }
                });
    }

    /**
     * Offers two ways forward when an order already exists: onStart cancels it and, if that
     * succeeds, grabs the tapped task; onContinue opens the existing order instead.
     */
    private void showOngoingTaskDialog(final DqbhTaskData taskData, final DqbhTaskOngoingData taskOngoingData) {

        new OngoingTaskDialog.Builder(getAttachActivity())
                .setTaskData(taskOngoingData)
                .setOnTaskDialogListener(new OngoingTaskDialog.OnTaskDialogListener() {

                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        // 取消原有订单
                        cancelTask(taskData, taskOngoingData);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData taskData) {
                        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
                        intent.putExtra("data", taskData);
                        startActivity(intent);
                    }
                })
                .show();
    }


    /**
     * Cancels the existing order by its own id and its task's id. Only a successful cancel goes on
     * to grabTask, so a failure leaves the old order in place and shows the error.
     */
    private void cancelTask(final DqbhTaskData taskData, DqbhTaskOngoingData taskOngoingData) {
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(taskOngoingData.getId());
        params.setTaskId(taskOngoingData.getTaskInfo().getId());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String t) {
                        showToast(t);
                    }

                    @Override
                    public void onSuccess(Integer jsonElement) {
                        grabTask(taskData);
                    }
                });
    }

    /**
     * A task with an empty note opens its detail at once; otherwise a notice dialog lets the user
     * continue to the detail or give up.
     */
    private void showTaskNotice(final Integer orderId, final DqbhTaskData taskData) {
        if (TextUtils.isEmpty(taskData.getTaskNote())) {
            openTaskDetail(taskData, orderId);
        } else {
            showContent();
            // The dialog cannot be dismissed by back or outside taps and does not close itself, so
            // each button dismisses it explicitly; give up dismisses only after the cancel request
            // finishes, whether it succeeds or fails.
            new MessageDialogs.MessageDialog(getAttachActivity())
                    .setTitle("任务须知")
                    .setMessage(taskData.getTaskNote())
                    .setConfirmText("继续")
                    .setCancelText("放弃")
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            openTaskDetail(taskData, orderId);
                            dialog.dismiss();
                        }
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // 取消原有订单
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            // Give up cancels the order just created, using the orderId returned
                            // by receiveTask and the tapped task's id, then on success posts an
                            // update event so the list reloads.
                            params.setId(orderId);
                            params.setTaskId(taskData.getId());
                            DqbhApi.cancelTask(params)
                                    .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                                    .subscribe(new ApiSingleObserver<Integer>() {
                                        @Override
                                        public void onFailure(String t) {
                                            showToast(t);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(Integer jsonElement) {
                                            EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .show();
        }
    }


    /**
     * Wraps the tapped task and the new order id in a DqbhTaskOngoingData, the same type the
     * continue path sends, so the detail activity always gets one shape of "data" extra; the
     * duration comes from the task's cancelDuration.
     */
    private void openTaskDetail(DqbhTaskData taskData, Integer orderId) {
        showContent();

        DqbhTaskOngoingData taskOngoingData = new DqbhTaskOngoingData();
        taskOngoingData.setTaskInfo(taskData);
        taskOngoingData.setId(orderId);
        taskOngoingData.setTaskName(taskData.getName());
        taskOngoingData.setDuration(taskData.getCancelDuration());

        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
        intent.putExtra("data", taskOngoingData);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so initData and the adapter refresh that follows happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        initData();
    }
}
