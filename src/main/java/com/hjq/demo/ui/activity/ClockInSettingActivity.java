/*
 * Lists custom clock-in items, lets the user add or delete them through ClockApi, and toggles a
 * cached flag for showing clock counts. initView wires the RecyclerView to the customs list and
 * sets the switch from CashbookUserCache. initData fetches the items and refills that same list in
 * place, using the adapter created in initView, so initView has to run first. After a successful
 * add or delete, a ClockItemUpdateEvent is posted and the list is reloaded through initData
 * instead of being edited locally. Every request is tied to the activity's destroy through
 * RxLifecycleUtils.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.model.api.ClockApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.ClockItemUpdateEvent;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ClockInSettingActivity extends MyActivity {

    @BindView(R.id.sw_clock_count)
    SwitchButton mSwClockCount;
    @BindView(R.id.rv_clock_in_setting)
    RecyclerView mRv;

    /**
     * Each row shows the item's name. The delete icon is registered as a child click, so taps on
     * it reach the listener set in initView along with the row position.
     */
    class ClockInSettingAdapter extends BaseQuickAdapter<ClockInInfo.CustomsBean, BaseViewHolder> {

        public ClockInSettingAdapter(@Nullable List<ClockInInfo.CustomsBean> data) {
            super(R.layout.item_clock_setting, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ClockInInfo.CustomsBean item) {
            helper.setText(R.id.tv_item_clock_setting_name, item.getName());
            helper.addOnClickListener(R.id.iv_item_clock_setting_delete);

        }
    }

    /**
     * The adapter holds this same instance, so the list must be changed in place with clear and
     * addAll and never reassigned. Otherwise the adapter would keep showing the old list.
     */
    private ArrayList<ClockInInfo.CustomsBean> customs = new ArrayList<>();
    private ClockInSettingAdapter clockInAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in_setting;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        clockInAdapter = new ClockInSettingAdapter(customs);
        mRv.setAdapter(clockInAdapter);
        // The position is used to index customs directly. This holds because the adapter's data is
        // this very list.
        clockInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_clock_setting_delete:
                        showDeleteDialog(customs.get(position));
                        break;
                }
            }
        });

        // The switch is set before its listener is attached, so this initial setChecked does not
        // flip the cached flag.
        if (CashbookUserCache.getInstance().isClockCountShow()) {
            mSwClockCount.setChecked(true);
        } else {
            mSwClockCount.setChecked(false);
        }

        mSwClockCount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                UmengAnalytics.onEvent(ClockInSettingActivity.this, "60002");
                // The cached flag is inverted on each change rather than set from isChecked. It
                // stays in step with the switch because both start from the same value above.
                CashbookUserCache.getInstance().setClockCountShow(!CashbookUserCache.getInstance().isClockCountShow());
                // Tells any ClockItemUpdateEvent subscriber that the visibility setting changed.
                EventBus.getDefault().post(new ClockItemUpdateEvent());
            }
        });
    }

    @Override
    protected void initData() {
        // If the activity is destroyed, the subscription is disposed. On failure nothing on screen
        // changes and the old rows stay.
        ClockApi.getClockInCustoms().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<ClockInInfo.CustomsBean>>() {
                    @Override
                    public void onFailure(String s) {
                    }

                    @Override
                    public void onSuccess(List<ClockInInfo.CustomsBean> customsBeans) {
                        // Clearing and then adding replaces the contents while keeping the list
                        // object the adapter holds; an empty result shows the empty state.
                        customs.clear();
                        // The adapter is notified even for an empty reply, because clear() above
                        // has already removed the old rows.
                        if (customsBeans.isEmpty()) {
                            clockInAdapter.notifyDataSetChanged();
                            showEmpty();
                            return;
                        }
                        customs.addAll(customsBeans);
                        clockInAdapter.notifyDataSetChanged();
                        showComplete();
                    }
                });
    }

    /**
     * Only the add button is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.iv_setting_clock_in_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_clock_in_add:
                UmengAnalytics.onEvent(this, "60003");
                showAddDialog();
                break;
        }
    }

    private void showAddDialog() {
        new InputDialog2.Builder(this)
                .setTitle("添加打卡项")
                .setHint("请输入项目名称")
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // TextUtils.isEmpty rejects only null and zero-length input. A name made
                        // of spaces still goes to the server.
                        if (TextUtils.isEmpty(content)) {
                            toast("名称不能为空");
                            return;
                        }
                        addCustom(content);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * On success it toasts, posts the update event and reloads the list through initData. On
     * failure it shows the message from the observer.
     */
    private void addCustom(String content) {
        ClockApi.saveClockInTemplate(content).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast("添加成功");
                        EventBus.getDefault().post(new ClockItemUpdateEvent());
                        initData();
                    }
                });
    }

    /**
     * customsBean is captured for the confirm callback. Its code identifies the item in the delete
     * request, while its name appears only in the dialog message.
     */
    private void showDeleteDialog(ClockInInfo.CustomsBean customsBean) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除提示")
                .setMessage("是否确认删除打卡项：" + customsBean.getName())
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        delete(customsBean.getCode());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Mirrors addCustom: on success it posts the update event and reloads via initData; on failure
     * it toasts the message.
     */
    private void delete(String code) {
        ClockApi.deleteClockInTemplate(code).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast("删除成功");
                        EventBus.getDefault().post(new ClockItemUpdateEvent());
                        initData();
                    }
                });
    }
}
