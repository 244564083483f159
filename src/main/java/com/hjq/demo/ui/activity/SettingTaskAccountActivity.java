/*
 * Lists the user's task accounts grouped under category headers, and lets the user rename, delete,
 * reorder and add them. initData fetches the accounts, buildSections flattens them into the shared
 * sections list of header rows and item rows, and the adapter draws that same list. The sort label
 * toggles sortMode; while it is on, drag moves swap rows inside sections. Leaving sort mode, or
 * confirming the prompt on back, numbers the item rows in display order and sends them through
 * saveSort. A successful rename, delete or add each ends in initData, so the list is rebuilt from
 * the server after every change.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.SettingTaskAccountAdapter;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.section.TaskAccountSection;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingTaskAccountActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_setting_task_account_sort)
    TextView mTvSort;
    @BindView(R.id.rv_setting_task_account)
    RecyclerView mRv;

    /**
     * Built in initView around the sections list itself, so changes made to sections are shown
     * after a notify call on this adapter.
     */
    private SettingTaskAccountAdapter adapter;
    /**
     * Flat list of rows in display order: each category header row is followed by that category's
     * account rows. Positions reported by the RecyclerView index straight into this list, headers
     * included.
     */
    private ArrayList<TaskAccountSection> sections = new ArrayList<>();
    /**
     * Only used for dragging rows. Swipe flags are zero, so it never swipes.
     */
    private ItemTouchHelper dragHelper;

    /**
     * True while the list is being reordered; passed to the adapter through setEditMode and
     * checked on back press to ask about saving.
     */
    private boolean sortMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_account;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingTaskAccountAdapter(sections);
        // Long-press dragging is turned off, so a drag starts only when startDrag is called on
        // this helper, which is handed to the adapter below.
        dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // GridLayoutManager extends LinearLayoutManager, so the grid test must come first
                // or grids would only get vertical drags. This screen uses a LinearLayoutManager
                // and gets UP | DOWN.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // The second argument is zero, so no swipe directions are allowed.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Both positions index the flat sections list, so a header row can be dragged over
                // too and must be rejected below.
                TaskAccountSection section = sections.get(viewHolder.getAdapterPosition());
                TaskAccountSection targetSection = sections.get(target.getAdapterPosition());
                if (section.isHeader || targetSection.isHeader) {
                    return false;
                } else {
                    // Items may only be moved within their own category
                    if (section.t.getCategoryCode().equals(targetSection.t.getCategoryCode())) {
                        // Swapping the backing list keeps it in step with the screen, so saveSort
                        // later reads the new order. For example, with rows [header A, a1, a2],
                        // dragging a1 down gives [header A, a2, a1].
                        Collections.swap(sections, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }
        });
        dragHelper.attachToRecyclerView(mRv);
        adapter.setItemTouchHelper(dragHelper);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position includes header rows, so it maps directly to an entry of sections.
                if (view.getId() == R.id.iv_item_setting_task_account_delete) {
                    showDeleteDialog(sections.get(position));
                } else if (view.getId() == R.id.iv_item_setting_task_account_edit) {
                    showEditDialog(sections.get(position));
                }
            }
        });
        // When NetworkUtils.isConnected() is false, the retry state is shown straight away. initData makes
        // the same check and stops before any request.
        if (!NetworkUtils.isConnected()) {
            showError();
        }
    }

    @Override
    protected void initData() {
        // With no connection the retry state is shown and the request is skipped. This runs again
        // whenever initData is called after an edit, delete or add.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // bindUntilDestroy ties the request to this screen's lifetime, as with every request in
        // this class.
        AccountService.fetchTaskAccounts()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaskAccountEntity>>() {
                    @Override
                    public void onSuccess(List<TaskAccountEntity> taskAccountEntities) {
                        // A null or empty list shows the empty state and leaves sections as it
                        // was.
                        if (taskAccountEntities == null || taskAccountEntities.size() == 0) {
                            showEmpty();
                        } else {
                            buildSections(taskAccountEntities);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                        showError();
                    }
                });
    }

    private void buildSections(List<TaskAccountEntity> taskAccountEntities) {
        // Groups by category name. A HashMap gives no set order, so the order of the category
        // groups on screen follows its iteration order and not the order of the server list.
        Map<String, List<TaskAccountEntity>> taskAccountEntityMap = new HashMap<>();
        for (TaskAccountEntity taskAccountEntity : taskAccountEntities) {
            if (taskAccountEntityMap.containsKey(taskAccountEntity.getCategoryCodeName())) {
                taskAccountEntityMap.get(taskAccountEntity.getCategoryCodeName()).add(taskAccountEntity);
            } else {
                List<TaskAccountEntity> groupList = new ArrayList<>();
                groupList.add(taskAccountEntity);
                taskAccountEntityMap.put(taskAccountEntity.getCategoryCodeName(), groupList);
            }
        }
        // The list is cleared before refilling because the adapter shares it; this replaces the
        // old rows instead of adding to them.
        sections.clear();
        for (Map.Entry<String, List<TaskAccountEntity>> entry : taskAccountEntityMap.entrySet()) {
            // Example: accounts x (A), y (B), z (A) give the groups A: [x, z] and B: [y], which
            // flatten to header A, x, z, header B, y, with the B group possibly coming first.
            sections.add(new TaskAccountSection(true, entry.getKey(), entry.getValue()));
            for (TaskAccountEntity taskAccountEntity : entry.getValue()) {
                sections.add(new TaskAccountSection(taskAccountEntity));
            }
        }
        // One full refresh is needed because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_setting_task_account_sort})
    public void OnClick(View view) {
        // The branch is chosen before sortMode flips below: true here means the user is leaving
        // sort mode, so the right icon is restored and the new order is saved without closing the
        // screen.
        if (sortMode) {
            mTvSort.setText("排序");
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            saveSort(false);
        } else {
            mTvSort.setText("完成");
            // The right icon is removed while sorting.
            mTitleBar.setRightIcon(null);
        }
        sortMode = !sortMode;
        // The adapter gets the new value after the flip.
        adapter.setEditMode(sortMode);
    }

    @Override
    public void onRightClick(View view) {
        // Opens the add screen; its result code, not its data, tells this screen whether to
        // reload.
        startActivityForResult(SettingTaskAccountAddActivity.class, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // The list is reloaded when the add screen reports a saved account.
                if (resultCode == TaskAccountActivity.ADD_REQUEST_CODE) {
                    initData();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In sort mode, back asks whether to save instead of closing at once.
        if (sortMode) {
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示")
                    .setMessage("是否保存任务账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Cancel closes the screen and drops the unsaved order.
                            finish();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirm saves with backAfterSave true, so the screen closes only
                            // after the server accepts the order; on failure it stays open in sort
                            // mode.
                            saveSort(true);
                        }
                    })
                    .show();
        } else {
            finish();
        }

    }

    /**
     * Gives each account row a sort number from its place in the list and sends the full list.
     * Header rows are skipped and the count runs on across groups: for [header A, a1, a2, header
     * B, b1] the numbers are a1 = 0, a2 = 1, b1 = 2.
     */
    private void saveSort(boolean backAfterSave) {
        ArrayList<TaskAccountEntity> taskAccountEntities = new ArrayList<>();
        int sort = 0;
        for (TaskAccountSection section : sections) {
            if (!section.isHeader) {
                // setSort changes the entities in place, so the rows on screen carry the new
                // numbers even if the request fails.
                section.t.setSort(sort++);
                taskAccountEntities.add(section.t);
            }
        }
        AccountService.saveTaskAccounts(taskAccountEntities)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("排序成功");
                        // True only when called from the back-press prompt.
                        if (backAfterSave) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void showEditDialog(TaskAccountSection section) {
        // Auto-dismiss is off, so the dialog stays open when a check fails and is closed by hand
        // only after a valid change is sent.
        new InputDialogs.InputDialogBuilder(this)
                .setTitleText("请输入修改的任务账号名称")
                .setInputText(section.t.getAccount())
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
                        // The text is not trimmed before these checks, and a name equal to the
                        // current one is rejected so no request is sent.
                        if (TextUtils.isEmpty(content)) {
                            toast("任务账号名称不能为空");
                        } else if (section.t.getAccount().equals(content)) {
                            toast("任务账号名称无修改");
                        } else {
                            // The dialog closes as soon as the request is started, before its
                            // result is known.
                            modifyAccount(section.t.getId(), content);
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    private void showDeleteDialog(TaskAccountSection section) {
        // The dialog closes as soon as the delete request is started; a failure is only reported
        // as a toast.
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除任务账号")
                .setMessage("是否删除任务账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAccount(section);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On success the local copy is updated too: an update event is posted, the stored account name
     * is changed through RecordDbHelper, and the list is reloaded.
     */
    private void modifyAccount(Long aid, String account) {
        TaskAccountModParams params = new TaskAccountModParams();
        params.setId(aid);
        params.setAccount(account);
        AccountService.modifyTaskAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("修改成功");
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        RecordDbHelper.updateTaskAccountName(aid, account);
                        initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void deleteAccount(TaskAccountSection section) {
        // On success the account is also removed from local storage, then the list is reloaded
        // from the server.
        AccountService.deleteTaskAccount(section.t.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("删除成功");
                        RecordDbHelper.deleteTaskAccount(section.t.getId());
                        initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

}
