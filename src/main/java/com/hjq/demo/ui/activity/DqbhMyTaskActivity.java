/*
 * Shows the current user's task audits for the current month as a pull-to-refresh list, with a
 * status badge on each row. initData fetches the items from DqbhApi and refills taskList, which is
 * the same list the adapter was built on, then notifies the adapter. It runs on first load, on
 * each pull-to-refresh and whenever a DqbhTaskUpdateEvent arrives on the main thread. Tapping a
 * row with status 5 opens DqbhTaskDetailFailActivity for that item, unless its type is 6.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.glide.GlideApp;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhMyTaskActivity extends MyActivity {
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Shared with the adapter and changed in place rather than replaced, so the adapter always
     * renders the current contents.
     */
    private ArrayList<DqbhTaskAuditItem> taskList = new ArrayList<>();
    private DqbhMyTaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_my_task;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DqbhMyTaskAdapter(taskList);
        // Shown while taskList has no rows, for example before the first response or after the
        // server returns null or an empty list.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position comes from the adapter backed by taskList, so it indexes the same element;
            // rows whose status is not 5 ignore the tap.
            DqbhTaskAuditItem task = taskList.get(position);
            // Rejected tasks can be opened for resubmission, except daily tasks (type 6)
            if (task.getStatus() == 5) {
                if (task.getType() != 6) {
                    Intent intent = new Intent(DqbhMyTaskActivity.this, DqbhTaskDetailFailActivity.class);
                    // The whole item goes in the "data" extra, so DqbhTaskAuditItem must be
                    // serializable or parcelable for putExtra to accept it.
                    intent.putExtra("data", task);
                    startActivity(intent);
                } else {
                    toast("每日任务无法重新提交！");
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the normal load path, and both callbacks call
                // finishRefresh so the spinner stops on success or failure.
                initData();
            }
        });
    }

    /**
     * Posted by DqbhTaskDetailActivity after a task is cancelled; MAIN delivery lets initData
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        initData();
    }

    @Override
    protected void initData() {
        // The current time is formatted as a six-digit year-month value, so the request covers the
        // month in which the screen is loaded or refreshed.
        String month = TimeUtils.getNowString(new SimpleDateFormat("yyyyMM"));
        DqbhApi.getPendingAudits(CashbookUserCache.getInstance().getUser().getId(), month, null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<DqbhTaskAuditItem>>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The view field can be null once the bindings are cleared. On failure the
                        // previous rows stay on screen.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(List<DqbhTaskAuditItem> response) {
                        // Clearing before adding replaces the rows instead of appending them, so
                        // repeated refreshes never duplicate items. A null response leaves the
                        // list empty.
                        taskList.clear();
                        if (response != null) {
                            taskList.addAll(response);
                        }
                        adapter.notifyDataSetChanged();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    class DqbhMyTaskAdapter extends BaseQuickAdapter<DqbhTaskAuditItem, BaseViewHolder> {


        public DqbhMyTaskAdapter(@Nullable List<DqbhTaskAuditItem> data) {
            super(R.layout.item_dqbh_my_task, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DqbhTaskAuditItem item) {
            GlideApp.with(DqbhMyTaskActivity.this).load(item.getTaskIcon())
                    .into((ImageView) holder.getView(R.id.iv_item_dqbh_my_task_icon));
            holder.setText(R.id.tv_item_dqbh_my_task_name, item.getTaskName());
            holder.setText(R.id.tv_item_dqbh_my_task_date, item.getOrderTime());
            holder.setText(R.id.tv_item_dqbh_my_task_amount, item.getExplain());
            // Status 5 and status 4 each get their own label, colour and background. Every other
            // value falls to the third style.
            if (item.getStatus() == 5) {
                holder.setText(R.id.tv_item_dqbh_my_task_status, "未通过");
                holder.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.color_FF6632));
                holder.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_ffefea);
            } else if (item.getStatus() == 4) {
                holder.setText(R.id.tv_item_dqbh_my_task_status, "已通过");
                holder.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.color_FFAE3B));
                holder.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_ffefd8);
            } else {
                holder.setText(R.id.tv_item_dqbh_my_task_status, "审核中");
                holder.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.colorPrimary));
                holder.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_e9f4fe);
            }
        }
    }
}
