/*
 * Shows the user's platform accounts in a list grouped under one header row per platform, and lets
 * the user edit, delete, add and reorder them. Each onResume calls loadData, which rebuilds the
 * shared items list from the server and refreshes the nested adapter, which draws header and
 * account rows. The sort text toggles sort mode: the adapter shows drag handles, the
 * ItemTouchHelper callback swaps account rows only within one platform, and leaving the mode calls
 * saveSort to number the rows and upload them. Successful edits and deletes reload the list, and
 * pressing back in sort mode asks whether to save first.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.PlatformAccountMultipleItem;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.SettingPlatformAccountGuideItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置平台账号
 */
public final class SettingPlatformAccountActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_setting_asset_setting)
    TextView mTvGoAssetSetting;
    @BindView(R.id.tv_setting_platform_account_sort)
    TextView mTvSort;
    @BindView(R.id.rv_platform_account)
    RecyclerView mRv;

    private PlatformAccountAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The one list the adapter is built with; onMove and loadData change it in place and then
     * notify the adapter, so the positions the adapter reports index straight into it.
     */
    private ArrayList<PlatformAccountMultipleItem> items = new ArrayList<>();

    /**
     * True while sort mode is on; OnClick flips it and onBackPressed checks it to decide whether
     * to ask about saving.
     */
    private boolean sorting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_platform_account;
    }

    @Override
    protected void initView() {
        // 是否展示引导
        if (!SPUtils.getInstance().getBoolean("isVersion40SettingPlatformAccount", false)) {
            // The guide keeps showing on later visits until its onDismiss writes this flag as
            // true.
            postDelayed(() -> showGuide(), 300);
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlatformAccountAdapter(items);
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int drag;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // 如果是GridLayoutManager, 支持上下左右的拖动
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // 如果是LinearLayoutManager, 支持上下的拖动
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    drag = 0;
                }
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

                // Header rows can neither move nor be a target, and account rows only swap when
                // their platform codes match, so a dragged row stays inside its own group;
                // returning false leaves the list unchanged.
                PlatformAccountMultipleItem start = items.get(source.getAdapterPosition());
                PlatformAccountMultipleItem end = items.get(target.getAdapterPosition());
                // 如果任意一个不是子项，都不移动
                if (start.getItemType() == PlatformAccountMultipleItem.HEADER || end.getItemType() == PlatformAccountMultipleItem.HEADER) {
                    return false;
                }
                // 判断两者平台是否相同，相同时才允许移动
                boolean equals = start.getItem().getPlatformCode().equals(end.getItem().getPlatformCode());
                if (equals) {
                    Collections.swap(items, source.getAdapterPosition(), target.getAdapterPosition());
                    adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                }
                return equals;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long press never starts a drag; a drag starts only when the drag handle set up
                // in convert is touched in drag mode.
                return false;
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setTouchHelper(itemTouchHelper);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row's index in items and is passed straight to the dialogs.
                switch (view.getId()) {
                    case R.id.iv_item_platform_account_edit:
                        showEditDialog(items.get(position));
                        break;
                    case R.id.iv_item_platform_account_delete:
                        showDeleteDialog(position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Being offline only shows the error layout; onResume still calls loadData.
        if (!NetworkUtils.isConnected()) {
            // 无网络时显示错误布局
            showError();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Highlights the asset-setting text with a rounded cutout and adds the guide component;
     * closing it records the flag checked in initView.
     */
    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvGoAssetSetting)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // 显示功能引导，记录一个tag，避免反复打开都显示引导
                SPUtils.getInstance().put("isVersion40SettingPlatformAccount", true);
            }
        });
        builder.addComponent(new SettingPlatformAccountGuideItem());
        builder.createGuide().show(this);
    }

    @OnClick({R.id.tv_setting_platform_account_sort, R.id.tv_setting_asset_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_asset_setting:
                // 跳转资产设置
                startActivity(AssetSettingActivity.class);
                break;
            case R.id.tv_setting_platform_account_sort:
                // 切换排序模式
                if (sorting) {
                    mTvSort.setText("排序");
                    mTitleBar.setRightIcon(R.drawable.icon_tjhei);
                    saveSort(false);
                } else {
                    mTvSort.setText("完成");
                    mTitleBar.setRightIcon(null);
                }
                sorting = !sorting;
                adapter.setDragMode(sorting);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        // 载入账号添加
        startActivity(new Intent(this, SettingPlatformAccountAddActivity.class));
    }

    @Override
    public void onBackPressed() {
        // In sort mode, Save uploads the order and closes only if the upload succeeds; Cancel
        // closes at once, and the local order is not sent.
        if (sorting) {
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示")
                    .setMessage("是否保存平台账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSort(true);
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取服务器数据
        loadData();
    }

    /**
     * 显示删除弹框
     */
    private void showDeleteDialog(int position) {
        // The position is taken when the dialog opens and is read from items only when the user
        // confirms.
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除平台账号")
                .setMessage("是否删除平台账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteItem(position);
                    }
                })
                .show();
    }

    /**
     * 显示编辑框
     */
    private void showEditDialog(PlatformAccountMultipleItem item) {
        // Auto-dismiss is off so the dialog stays open after an empty or unchanged name, showing a
        // toast instead; it closes on cancel, or right after modifyAccount starts, before the
        // server replies.
        new InputDialogs.InputDialogBuilder(this)
                .setTitleText("请输入修改的平台账号名称")
                .setInputText(item.getItem().getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                .setAutoDismiss(false)
                .setOnConfirmListener(new InputDialogs.InputListener() {
                    @Override
                    public void onCancel(BaseDialog2 dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog2 dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            toast("平台账号名称不能为空");
                        } else if (item.getItem().getAccount().equals(content)) {
                            toast("平台账号名称无修改");
                        } else {
                            modifyAccount(item, content);
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * 修改平台账号
     */
    private void modifyAccount(PlatformAccountMultipleItem item, String name) {
        // Sends the account id, the new name and the platform code. On success it reloads the list
        // and passes the id and new name to RecordDbHelper.updatePlatformAccountCode; on failure
        // it only shows the server message.
        PlatformAccountModParams params = new PlatformAccountModParams();
        params.setId(item.getItem().getId());
        params.setAccount(name);
        params.setPlatform(item.getItem().getPlatformCode());
        AccountService.modifyPlatformAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<PlatformAccountItem>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(PlatformAccountItem data) {
                        toast("修改成功");
                        loadData();
                        RecordDbHelper.updatePlatformAccountCode(item.getItem().getId(), name);
                    }
                });
    }

    private void deleteItem(int position) {
        // Guards an empty list; otherwise the account at the given position is deleted on the
        // server and the list reloads on success.
        if (items.isEmpty()) {
            return;
        }
        PlatformAccountMultipleItem item = items.get(position);
        AccountService.deletePlatformAccount(item.getItem().getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        toast("删除成功");
                        loadData();
                    }
                });
    }

    /**
     * The null argument fetches all accounts. A failure is ignored, so the list on screen stays as
     * it was.
     */
    private void loadData() {
        AccountService
                .fetchPlatformAccounts(null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<PlatformAccountItem>>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(List<PlatformAccountItem> data) {
                        items.clear();
                        // Groups accounts by platform name, keeping server order inside each
                        // group. HashMap iteration order is unspecified, so groups can appear in
                        // any order. For example, A1 on P, B1 on Q and A2 on P becomes header P,
                        // A1, A2, header Q, B1, or the Q group first.
                        Map<String, List<PlatformAccountItem>> map = new HashMap<>();
                        for (PlatformAccountItem p : data) {
                            if (map.containsKey(p.getPlatformName())) {
                                map.get(p.getPlatformName()).add(p);
                            } else {
                                // This local list hides the items field only inside this else
                                // branch; the loops that follow use the field.
                                ArrayList<PlatformAccountItem> items = new ArrayList<>();
                                items.add(p);
                                map.put(p.getPlatformName(), items);
                            }
                        }

                        for (Map.Entry<String, List<PlatformAccountItem>> entry : map.entrySet()) {
                            items.add(new PlatformAccountMultipleItem(PlatformAccountMultipleItem.HEADER, entry.getKey()));
                            for (PlatformAccountItem p : entry.getValue()) {
                                items.add(new PlatformAccountMultipleItem(PlatformAccountMultipleItem.ITEM, p));
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // 如果没有更多数据, 则显示空布局
                        if (items.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 保存当前账号排序
     */
    private void saveSort(boolean isFinish) {
        // Numbers account rows from 0 in list order and skips headers, so the numbers run across
        // all platforms rather than restarting per group. For example, header P, A2, A1, header Q,
        // B1 gives A2=0, A1=1 and B1=2. The local objects get these numbers even if the upload
        // then fails.
        ArrayList<PlatformAccountItem> list = new ArrayList<PlatformAccountItem>();
        int sort = 0;
        for (PlatformAccountMultipleItem m : items) {
            if (m.getItemType() == PlatformAccountMultipleItem.ITEM) {
                m.getItem().setSort(sort);
                list.add(m.getItem());
                sort++;
            }
        }
        AccountService.savePlatformAccounts(list)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        toast("排序成功");
                        if (isFinish) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Maps the HEADER and ITEM types to their own layouts; dragMode picks which controls an
     * account row shows.
     */
    static class PlatformAccountAdapter extends BaseMultiItemQuickAdapter<PlatformAccountMultipleItem, BaseViewHolder> {

        private ItemTouchHelper touchHelper;

        private boolean dragMode;

        PlatformAccountAdapter(List<PlatformAccountMultipleItem> data) {
            super(data);
            addItemType(PlatformAccountMultipleItem.HEADER, R.layout.item_setting_platform_account_header);
            addItemType(PlatformAccountMultipleItem.ITEM, R.layout.item_setting_platform_account_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, PlatformAccountMultipleItem item) {
            switch (baseViewHolder.getItemViewType()) {
                case PlatformAccountMultipleItem.HEADER:
                    // Header text is the platform name with "账号" appended.
                    baseViewHolder.setText(R.id.tv_item_setting_platform_account_header, item.getHeader() + "账号");
                    break;
                case PlatformAccountMultipleItem.ITEM:
                    baseViewHolder.setText(R.id.tv_item_platform_account_name, item.getItem().getAccount());
                    // Registers the edit and delete icons so their taps reach the activity's
                    // onItemChildClick.
                    baseViewHolder.addOnClickListener(R.id.iv_item_platform_account_edit);
                    baseViewHolder.addOnClickListener(R.id.iv_item_platform_account_delete);
                    // In drag mode the edit and delete icons are removed from layout and the drag
                    // handle is shown; outside it, the reverse.
                    if (dragMode) {
                        baseViewHolder.setGone(R.id.iv_item_platform_account_edit, false);
                        baseViewHolder.setGone(R.id.iv_item_platform_account_delete, false);
                        baseViewHolder.setGone(R.id.iv_item_platform_account_drag, true);
                        baseViewHolder.getView(R.id.iv_item_platform_account_drag).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                touchHelper.startDrag(baseViewHolder);
                                return false;
                            }
                        });
                    } else {
                        baseViewHolder.setGone(R.id.iv_item_platform_account_edit, true);
                        baseViewHolder.setGone(R.id.iv_item_platform_account_delete, true);
                        baseViewHolder.setGone(R.id.iv_item_platform_account_drag, false);
                    }
                    break;
                default:
                    break;
            }
        }

        public void setTouchHelper(ItemTouchHelper touchHelper) {
            this.touchHelper = touchHelper;
        }

        public void setDragMode(boolean dragMode) {
            this.dragMode = dragMode;
            // Redraws every row so convert applies the new icon visibility.
            notifyDataSetChanged();
        }
    }

}
