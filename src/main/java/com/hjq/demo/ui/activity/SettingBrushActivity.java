/*
 * Lets the user choose which setting items are shown and drag them into a new order, plus a
 * separate remark switch. initView loads the item list from CashbookUserCache, copies the
 * principal and commission flags into fields, and wires a draggable adapter. A switch click flips
 * one entity's common flag, saves the whole list back to the cache and posts
 * SettingBrushUpdateEvent. The header sort button toggles drag mode and saves on leaving it. A
 * back press uploads the cached flags when logged in and, if still sorting, asks whether to keep
 * the new order.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.SettingBrushUpdateEvent;
import com.hjq.demo.ui.adapter.SettingBrushAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.widget.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 标记刷单设置界面
 */
public final class SettingBrushActivity extends MyActivity {
    /**
     * The four views below are assigned by SettingBrushActivity_ViewBinding from their ids and
     * stay null until that binding runs.
     */
    @BindView(R.id.tv_setting_brush_header_ps)
    TextView mTvHeaderPs;
    @BindView(R.id.tv_setting_brush_header_sort)
    TextView mTvHeaderSort;
    @BindView(R.id.rv_setting_brush)
    RecyclerView mRv;
    @BindView(R.id.sw_setting_brush_ps)
    SwitchButton mSwPs;
    /**
     * The same entity objects are changed by switch clicks, by the drag renumbering and by the
     * sort loop, and the list is written back whole through setSettingList.
     */
    private List<SettingBrushEntity> entities;
    private SettingBrushAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True while drag reordering is on; flipped by the header sort click and checked on back
     * press.
     */
    private boolean sortMode = false;
    /**
     * These two fields mirror the isCommon flag of the "commission" and "principal" entries so a
     * switch click can keep at least one of them shown; each stays false if the list has no such
     * entry.
     */
    private boolean commissionChecked;
    private boolean principalChecked;
    /**
     * Remark switch state, stored under the SPUtils key "ps" and sent as the remark flag by
     * uploadSettings.
     */
    private boolean psChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_brush;
    }

    @Override
    protected void initView() {
        entities = CashbookUserCache.getInstance().getSettingList();
        // Only the entries coded principal and commission seed the two fields; getCode() must not
        // return null, since equals is called on it.
        for (SettingBrushEntity item : entities) {
            if (item.getCode().equals("principal")) {
                principalChecked = item.isCommon();
            }
            if (item.getCode().equals("commission")) {
                commissionChecked = item.isCommon();
            }
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingBrushAdapter(entities);
        // ItemTouchHelper drives drag gestures through the adapter's callback; dragging stays off
        // until the sort click calls enableDragItem.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Renumbers every entity by its list index after a drop, so three rows end with
                // sorts 0, 1 and 2 in their new order; nothing is saved here, only on leaving sort
                // mode or on confirming at back press.
                for (int i = 0; i < entities.size(); i++) {
                    entities.get(i).setSort(i);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row switch is handled; clicks on other child views do nothing.
                if (view.getId() == R.id.sw_item_setting_brush) {
                    SettingBrushEntity item = entities.get(position);
                    if (item.getCode().equals("principal")) {
                        // Principal can be turned off only while commission is shown. Otherwise a
                        // toast explains the rule and notifyItemChanged redraws the row so the
                        // switch shows its unchanged state. Example: principal on and commission
                        // off, a click on principal leaves principalChecked true.
                        if (item.isCommon()) {
                            if (commissionChecked) {
                                principalChecked = false;
                            } else {
                                toast("本金数额与任务佣金至少显示一个");
                                SettingBrushActivity.this.adapter.notifyItemChanged(position);
                                return;
                            }
                        } else {
                            principalChecked = true;
                        }
                    }
                    // Same rule for commission, checked against principalChecked.
                    if (item.getCode().equals("commission")) {
                        if (item.isCommon()) {
                            if (principalChecked) {
                                commissionChecked = false;
                            } else {
                                toast("本金数额与任务佣金至少显示一个");
                                SettingBrushActivity.this.adapter.notifyItemChanged(position);
                                return;
                            }
                        } else {
                            commissionChecked = true;
                        }
                    }
                    // The flip comes after the guards, so a rejected click returns before the
                    // entity changes or anything is saved.
                    item.setCommon(!item.isCommon());
                    SettingBrushActivity.this.adapter.notifyItemChanged(position);
                    // Each accepted toggle is saved and broadcast at once, unlike order changes,
                    // which wait for the end of sort mode.
                    CashbookUserCache.getInstance().setSettingList(entities);
                    EventBus.getDefault().post(new SettingBrushUpdateEvent());
                }
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Defaults to true when the key has never been stored.
        psChecked = SPUtils.getInstance().getBoolean("ps", true);
        mSwPs.setChecked(psChecked);
    }

    @OnClick({R.id.tv_setting_brush_header_sort, R.id.sw_setting_brush_ps})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_brush_header_sort:
                // Entering sort mode enables dragging with the row view ll_item_setting_brush as
                // the handle, swaps the header hint and button label, and hides the remark switch
                // while sorting.
                if (!sortMode) {
                    adapter.enableDragItem(itemTouchHelper, R.id.ll_item_setting_brush, false);
                    mTvHeaderPs.setText("拖拽类别调整排序");
                    mTvHeaderSort.setText("完成");
                    mSwPs.setVisibility(View.INVISIBLE);
                } else {
                    // Leaving sort mode saves the renumbered list and posts the update event.
                    adapter.disableDragItem();
                    mTvHeaderPs.setText("您可以根据使用习惯进行选择/排序");
                    mTvHeaderSort.setText("排序");
                    CashbookUserCache.getInstance().setSettingList(entities);
                    EventBus.getDefault().post(new SettingBrushUpdateEvent());
                    mSwPs.setVisibility(View.VISIBLE);
                }
                sortMode = !sortMode;
                // The adapter receives the mode after the flip, so its rows follow sortMode.
                adapter.setEditMode(sortMode);
                break;
            case R.id.sw_setting_brush_ps:
                // The switch is set from psChecked rather than read from the view; the new value
                // is then stored and broadcast.
                psChecked = !psChecked;
                mSwPs.setChecked(psChecked);
                SPUtils.getInstance().put("ps",
                        psChecked);
                EventBus.getDefault().post(new SettingBrushUpdateEvent());
                break;
        }
    }

    /**
     * 同步设置
     */
    private void uploadSettings() {
        // Nothing is sent for a logged-out user.
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        // Reads the cached list rather than entities and sends only flags, one 1 or 0 per known
        // code; codes outside this chain are skipped and no sort order is sent.
        List<SettingBrushEntity> settingList = CashbookUserCache.getInstance().getSettingList();
        UserKeepAccountInfoParams params = new UserKeepAccountInfoParams();
        for (SettingBrushEntity item : settingList) {
            if (item.getCode().equals("task_type")) {
                params.setTaskType(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("principal")) {
                params.setPrincipal(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("commission")) {
                params.setCommission(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("is_rebates")) {
                params.setIsRebates(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("status")) {
                params.setStatus(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("good_return")) {
                params.setGoodReturn(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("task_account")) {
                params.setTaskAccount(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("platform_account")) {
                params.setPlatformAccount(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("shop")) {
                params.setShop(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("goods")) {
                params.setGoods(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("order_task")) {
                params.setOrderTask(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("order_electricity")) {
                params.setOrderElectricity(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("asset")) {
                params.setAsset(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("pay_method")) {
                params.setPaymentMethod(item.isCommon() ? 1 : 0);
            } else if (item.getCode().equals("received")) {
                params.setReceived(item.isCommon() ? 1 : 0);
            }
        }
        // Remark flag comes from the in-memory psChecked.
        params.setRemark(psChecked ? 1 : 0);
        // The request lives until this activity is destroyed, and both success and failure are
        // ignored.
        MiscApi.uploadUserKeepAccountInfo(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The upload runs before the sort prompt, so it sends the flags already in the cache;
        // confirming the dialog only saves the order locally.
        uploadSettings();
        if (sortMode) {
            // While sorting, Confirm saves entities and posts the event before finishing, and
            // Cancel finishes without saving the list.
            new MessageDialogs.MessageDialog(SettingBrushActivity.this)
                    .setTitle("保存排序")
                    .setMessage("是否保存排序")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            CashbookUserCache.getInstance().setSettingList(entities);
                            EventBus.getDefault().post(new SettingBrushUpdateEvent());
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }
}
