/*
 * Lets the user pick up to three hourly reminder times and saves them. initData builds 24 options
 * labelled "01:00" to "24:00" and pre-checks those found in the "list" extra; initView shows them
 * through SelectTimeAdapter and toggles an option on tap. The right-hand button sends the checked
 * hours to RemindRequests and, on success, posts a RemindUpdateEvent so SettingRemindActivity
 * reloads, then closes.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.RemindRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RemindParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SettingRemindSelectActivity extends MyActivity {

    @BindView(R.id.rv_setting_remind)
    RecyclerView mRv;

    private SelectTimeAdapter timeAdapter;
    /**
     * One entry per hour, in display order; the adapter shows this same list and tap positions
     * index straight into it, so the two stay aligned.
     */
    private ArrayList<TimeOption> timeOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind_select;
    }

    /**
     * Counts checked options by scanning all of them; used to enforce the three-time limit.
     */
    private int countSelected() {
        int count = 0;
        for (TimeOption option : timeOptions) {
            if (option.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void initData() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // Runs for i = 1 to 24; hours below 10 get a leading zero, e.g. 7 gives "07:00" and 24
        // gives "24:00", so labels match the strings SettingRemindActivity passes in.
        for (int i = 1; i < 25; i++) {
            TimeOption option = new TimeOption();
            if (i < 10) {
                option.setTime("0" + i + ":00");
            } else {
                option.setTime(i + ":00");
            }
            option.setChecked(false);
            timeOptions.add(option);
        }
        for (TimeOption option : timeOptions) {
            // Matching is exact string equality, so an entry such as "7:00" would check nothing.
            if (list.contains(option.time())) {
                option.setChecked(true);
            }
        }
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 0, R.drawable.rv_divider_45);
        mRv.addItemDecoration(itemDecoration);
        timeAdapter = new SelectTimeAdapter(timeOptions);
        mRv.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TimeOption option = timeOptions.get(position);
                // Unchecking is always allowed; checking a new option is refused with a toast once
                // three are checked, e.g. with 3 checked countSelected returns 3 and the tap
                // changes nothing.
                if (option.isChecked()) {
                    option.setChecked(false);
                } else {
                    if (countSelected() >= 3) {
                        toast("最多只能选择3个提醒时间");
                    } else {
                        option.setChecked(true);
                    }
                }
                // The whole list is redrawn so the icon of the tapped row changes.
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        RemindParams remindParams = new RemindParams();
        ArrayList<String> noticeTime = new ArrayList<>();
        for (TimeOption option : timeOptions) {
            if (option.isChecked()) {
                // Only the hour part is sent, e.g. "07:00" becomes "07", the inverse of the ":00"
                // SettingRemindActivity appends on load.
                noticeTime.add(option.time().split(":")[0]);
            }
        }
        // With nothing checked no request is sent.
        if (noticeTime.isEmpty()) {
            toast("请选择记账提醒时间");
            return;
        }
        remindParams.setNoticeTime(noticeTime);
        RemindRequests.submitRecordNotice(remindParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))// 绑定Activity的生命周期
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast("保存成功");
                        // Posted before finish so the list screen can reload from the server once
                        // it receives the event.
                        EventBus.getDefault().post(new RemindUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    class SelectTimeAdapter extends BaseQuickAdapter<TimeOption, BaseViewHolder> {

        public SelectTimeAdapter(@Nullable List<TimeOption> data) {
            super(R.layout.item_setting_remind_select, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TimeOption item) {
            helper.setText(R.id.tv_item_setting_remind_select, item.time());
            // The icon reflects the checked flag: icon_xz1 when checked, icon_xz2 otherwise.
            if (item.isChecked()) {
                helper.setImageResource(R.id.iv_item_setting_remind_select, R.drawable.icon_xz1);
            } else {
                helper.setImageResource(R.id.iv_item_setting_remind_select, R.drawable.icon_xz2);
            }
        }
    }

    /**
     * Mutable label and checked flag for one hour; changes show on screen only after the adapter
     * is notified.
     */
    class TimeOption {
        private boolean checked;
        private String time;

        public String time() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
