/*
 * Binds a mixed task list with three row kinds: type 1 section titles, type 2 available tasks and
 * type 3 ongoing tasks, each mapped to its own layout in the constructor. Ongoing rows run a
 * countdown from the item's remaining seconds and write the remainder back into the item every
 * second. When a countdown ends, a non-cancellable timeout dialog opens. Confirming it calls the
 * cancel API, and on success a DqbhTaskUpdateEvent is posted on the default EventBus so listeners
 * can reload the list.
 */
package com.hjq.demo.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhTaskDataMultipleItem;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;

import com.hjq.demo.glide.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DqbhTaskListAdapter extends BaseMultiItemQuickAdapter<DqbhTaskDataMultipleItem, BaseViewHolder> {

    private MyActivity activity;
    /**
     * This is the same list passed to the superclass; it is used only to find the last row in the
     * type 2 branch.
     */
    private List<DqbhTaskDataMultipleItem> items;

    public DqbhTaskListAdapter(MyActivity activity, List<DqbhTaskDataMultipleItem> data) {
        super(data);
        this.activity = activity;
        this.items = data;
        // These numbers are the item types that DqbhTaskDataMultipleItem rows report, and the
        // switch in convert dispatches on the same three values.
        addItemType(1, R.layout.item_dqbh_task_list_title);
        addItemType(2, R.layout.item_dqbh_task_list_task);
        addItemType(3, R.layout.item_dqbh_task_list_ongoing);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DqbhTaskDataMultipleItem multipleItem) {
        // Each branch reads only its own part of the item: type 1 uses getTitle, type 2 uses
        // getTaskData and type 3 uses getTaskOngoingData.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_item_dqbh_task_list_title, multipleItem.getTitle());
                holder.itemView.setBackgroundResource(R.color.white);
                break;

            case 2:
                ImageLoader.with(activity)
                        .load(multipleItem.getTaskData().getHeadImgUrl())
                        .into((ImageView) holder.getView(R.id.iv_item_dqbh_task_list_task_icon));
                holder.setText(R.id.tv_item_dqbh_task_list_task_name, multipleItem.getTaskData().getName());
                holder.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(multipleItem.getTaskData().getNum()));
                // The remaining count is shown as a plain number, while the commission goes
                // through NumberFormatUtil so it is shown with a unit.
                holder.setText(R.id.tv_item_dqbh_task_list_task_amount, NumberFormatUtil.formatCountWithUnit(multipleItem.getTaskData().getCommision()));
                holder.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + multipleItem.getTaskData().getDifficultyLevel());
                // The final row of the list gets the dqbh_bg_main_list background and has
                // R.id.view hidden, because setGone with false makes a view gone. Every other task
                // row gets a white background and the view shown.
                if (holder.getAdapterPosition() == items.size() - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.dqbh_bg_main_list);
                    holder.setGone(R.id.view, false);
                } else {
                    holder.itemView.setBackgroundResource(R.color.white);
                    holder.setGone(R.id.view, true);
                }
                break;

            case 3:
                ImageLoader.with(activity)
                        .load(multipleItem.getTaskOngoingData().getTaskInfo().getHeadImgUrl())
                        .into((ImageView) holder.getView(R.id.iv_item_dqbh_task_list_ongoing_icon));
                holder.setText(R.id.tv_item_dqbh_task_list_ongoing_name, multipleItem.getTaskOngoingData().getTaskInfo().getName());
                holder.setText(R.id.tv_item_dqbh_task_list_ongoing_amount, multipleItem.getTaskOngoingData().getTaskInfo().getCommision());
                holder.itemView.setBackgroundResource(R.color.white);

                CountdownView countdownView = holder.getView(R.id.cv_item_dqbh_task_list_ongoing_countdown);
                // CountdownView takes milliseconds, so the stored seconds are multiplied by 1000;
                // for example, a duration of 90 starts at 90000.
                countdownView.start(multipleItem.getTaskOngoingData().getDuration() * 1000);
                // Every 1000 ms the remaining time is stored back into the item as whole seconds:
                // after 30 s, remainTime 60000 gives setDuration(60). Because convert restarts the
                // countdown from getDuration on every bind, this lets a rebound row resume from
                // the time left instead of the full duration.
                countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        multipleItem.getTaskOngoingData().setDuration((int)(remainTime / 1000));
                    }
                });
                // The end listener captures this row's item, so the timeout dialog names the task
                // whose countdown reached zero.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        showTimeoutDialog(multipleItem.getTaskOngoingData());
                    }
                });

                break;
        }
    }

    /**
     * The message joins the task name with fixed text. setCancelable(false) and a null cancel text
     * leave confirm as the only way to close the dialog, and onCancel does nothing.
     */
    private void showTimeoutDialog(DqbhTaskOngoingData ongoingData) {
        new MessageDialogs.MessageDialog(activity)
                .setTitle("任务超时")
                .setMessage(ongoingData.getTaskName() + "由于未能在规定时间内完成已经自动结束")
                .setConfirmText("我知道了")
                .setCancelable(false)
                .setCancelText(null)
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 取消超时任务
                        cancelTask(ongoingData);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Sends the ongoing record's id and its task's id, narrowed to int with intValue;
     * getTaskInfo().getId() must be non-null here.
     */
    private void cancelTask(DqbhTaskOngoingData ongoingData) {
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoingData.getId());
        params.setTaskId(ongoingData.getTaskInfo().getId().intValue());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Only success posts the update event; on failure, nothing is shown and
                        // the list stays as it was.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }
}
