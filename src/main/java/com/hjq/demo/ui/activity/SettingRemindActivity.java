/*
 * Shows the account's saved reminder times as a list and reloads them on demand. initData checks
 * connectivity, fetches the times through RemindRequests, appends ":00" to each and refills
 * selectedTimes, the same list instance the RemindTimeAdapter built in initView displays. The
 * right-hand button passes that list to SettingRemindSelectActivity, and a RemindUpdateEvent
 * delivered on the main thread re-runs initData so the list reflects what was saved there.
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
import com.hjq.demo.model.api.RemindRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingRemindActivity extends MyActivity {

    @BindView(R.id.rv_setting_remind)
    RecyclerView mRv;

    private RemindTimeAdapter timeAdapter;
    /**
     * Backs both the adapter and the intent extra; the shown code only clears and refills it and
     * never replaces it, so the adapter keeps seeing the current contents.
     */
    private ArrayList<String> selectedTimes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind;
    }

    @Override
    protected void initData() {
        // Without a connection no request is made and the error state is shown instead.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        RemindRequests.listRemindMessages()
                .as(RxLifecycleUtils.bindUntilDestroy(this))// 绑定Activity的生命周期
                .subscribe(new ApiSingleObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                        // Clearing first keeps a reload from duplicating entries. A null result
                        // leaves the list empty but still shows the content view, while an empty
                        // result shows the empty state.
                        selectedTimes.clear();
                        if (result != null) {
                            if (result.size() == 0) {
                                showEmpty();
                                return;
                            }
                            for (String s : result) {
                                // Turns each entry into a clock label, e.g. "07" becomes "07:00",
                                // the same form SettingRemindSelectActivity uses to match its
                                // options.
                                s = s + ":00";
                                selectedTimes.add(s);
                            }
                        }
                        timeAdapter.notifyDataSetChanged();
                        showComplete();
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                    }
                });
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 0, R.drawable.rv_divider);
        mRv.addItemDecoration(itemDecoration);
        timeAdapter = new RemindTimeAdapter(selectedTimes);
        mRv.setAdapter(timeAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindUpdateEvent(RemindUpdateEvent event) {
        initData();
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingRemindSelectActivity.class);
        // The list travels as a string ArrayList extra under "list", which the selection screen
        // reads back to pre-check matching hours.
        intent.putExtra("list", selectedTimes);
        startActivity(intent);
    }

    class RemindTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RemindTimeAdapter(@Nullable List<String> data) {
            super(R.layout.item_setting_remind, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_setting_remind, item);
        }
    }
}
