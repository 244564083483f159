/*
 * Lets the user select task accounts, shown grouped under category headers, and returns the
 * selection state to the caller. Entities come from the "list" Intent extra, or from
 * AccountService when that extra is absent or empty. Either way they are all kept in allEntities,
 * which is the list returned on back. buildSections turns a list of entities into header and item
 * sections in sectionList, which backs the adapter, and the "type" extra limits which categories
 * appear. The search box rebuilds sectionList from allEntities after a 300 ms debounce through
 * TaskAccountHandler. Selection lives on the entity objects, which the sections and allEntities
 * share.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.section.TaskAccountSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 筛选任务账号界面
public final class FilterTaskAccountActivity extends MyActivity implements Handler.Callback {

    @BindView(R.id.cb_all)
    CheckBox mCbAll;

    @BindView(R.id.et_filter_task_account)
    EditText mEtInput;

    @BindView(R.id.rv_task_account)
    RecyclerView mRv;

    private TaskAccountAdapter2 adapter;

    private TaskAccountHandler handler = new TaskAccountHandler(this);

    private ArrayList<TaskAccountEntity> allEntities = new ArrayList<>();

    /**
     * Read from the "type" extra and used without a null check in buildSections, OnClick and
     * initData, so the Intent must carry a list; an empty list means no category filter.
     */
    private ArrayList<String> selectedTypes;

    /**
     * The list passed in as "list". Its entities are also added to allEntities, a separate list,
     * so clearing this list on back leaves allEntities intact.
     */
    private ArrayList<TaskAccountEntity> initialEntities;

    private ArrayList<TaskAccountSection> sectionList = new ArrayList<>();

    /**
     * Groups entities by category name; when selectedTypes is non-empty, only entities whose
     * category code is in it are kept. Each group yields a header section followed by one section
     * per entity. Example: a(P), b(Q), c(P) with no filter gives header P, a, c, header Q, b.
     * Group order follows HashMap iteration and so is not fixed, while order inside a group
     * follows the input.
     */
    private void buildSections(List<TaskAccountEntity> entities) {
        sectionList.clear();
        Map<String, List<TaskAccountEntity>> typeMap = new HashMap<>();
        for (TaskAccountEntity entity : entities) {
            if (selectedTypes.isEmpty()) {
                if (typeMap.containsKey(entity.getCategoryCodeName())) {
                    typeMap.get(entity.getCategoryCodeName()).add(entity);
                } else {
                    ArrayList<TaskAccountEntity> entitiesForType = new ArrayList<>();
                    entitiesForType.add(entity);
                    typeMap.put(entity.getCategoryCodeName(), entitiesForType);
                }
            } else {
                if (selectedTypes.contains(entity.getCategoryCode())) {
                    if (typeMap.containsKey(entity.getCategoryCodeName())) {
                        typeMap.get(entity.getCategoryCodeName()).add(entity);
                    } else {
                        ArrayList<TaskAccountEntity> entitiesForType = new ArrayList<>();
                        entitiesForType.add(entity);
                        typeMap.put(entity.getCategoryCodeName(), entitiesForType);
                    }
                }
            }
        }

        for (Map.Entry<String, List<TaskAccountEntity>> entry : typeMap.entrySet()) {
            sectionList.add(new TaskAccountSection(true, entry.getKey(), entry.getValue()));
            for (TaskAccountEntity taskAccountEntity : entry.getValue()) {
                sectionList.add(new TaskAccountSection(taskAccountEntity));
            }
        }

        // Also switches the page between the empty and content states, so a search with no matches
        // shows the empty view.
        if (sectionList.isEmpty()) {
            showEmpty();
        } else {
            showComplete();
        }
    }

    /**
     * Header sections are skipped, and with no item sections at all the method returns true.
     */
    private boolean isAllSelected() {
        for (TaskAccountSection section : sectionList) {
            if (!section.isHeader) {
                if (!section.t.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isNoneSelected() {
        for (TaskAccountSection section : sectionList) {
            if (!section.isHeader) {
                if (section.t.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }



    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        int vId = view.getId();
        if (vId == R.id.cb_all) {
            // Checking selects the visible items and every entity inside the type filter,
            // including those hidden by the current search. Unchecking clears every entity,
            // whatever its type.
            if (mCbAll.isChecked()) {
                for (TaskAccountSection section : sectionList) {
                    if (!section.isHeader) {
                        section.t.setSelect(true);
                    }
                }

                for (TaskAccountEntity taskAccountEntity : allEntities) {
                    if (selectedTypes.isEmpty() || selectedTypes.contains(taskAccountEntity.getCategoryCode())) {
                        taskAccountEntity.setSelect(true);
                    }
                }
            } else {
                for (TaskAccountSection section : sectionList) {
                    if (!section.isHeader) {
                        section.t.setSelect(false);
                    }
                }

                for (TaskAccountEntity taskAccountEntity : allEntities) {
                    taskAccountEntity.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The search is a case-sensitive substring test on the account using the untrimmed text,
        // and entities with a null account never match. Empty text restores all entities.
        // Selections survive because filtering only rebuilds sections around the same objects.
        if (msg.what == 1002) {
            String input = mEtInput.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                ArrayList<TaskAccountEntity> filteredEntities = new ArrayList<>();
                for (TaskAccountEntity entity : allEntities) {
                    if (entity.getAccount() != null) {
                        if (entity.getAccount().contains(input)) {
                            filteredEntities.add(entity);
                        }
                    }
                }
                buildSections(filteredEntities);
            } else {
                buildSections(allEntities);
            }

            adapter.notifyDataSetChanged();
        }

        // Not read, because TaskAccountHandler calls this method directly.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_task_account;
    }

    @Override
    protected void initView() {
        selectedTypes = getIntent().getStringArrayListExtra("type");
        initialEntities = getIntent().getParcelableArrayListExtra("list");

        // 列表
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAccountAdapter2(sectionList,true);
        mRv.setAdapter(adapter);

        // 点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskAccountSection section = sectionList.get(position);
                // Header rows carry no entity, so taps on them are ignored.
                if(section.isHeader){
                    return;
                }else {
                    section.t.setSelect(!section.t.isSelect());
                    FilterTaskAccountActivity.this.adapter.notifyDataSetChanged();
                    // Copies the new state to each entity in allEntities with the same category
                    // code and account, so entries that are equal in those two fields change
                    // together.
                    for (TaskAccountEntity taskAccountEntity : allEntities) {
                        if (taskAccountEntity.getCategoryCode().equals(section.t.getCategoryCode())
                                &&
                                TextUtils.equals(taskAccountEntity.getAccount(), section.t.getAccount())
                        ) {
                            taskAccountEntity.setSelect(section.t.isSelect());
                        }
                    }
                    if (isAllSelected()) {
                        mCbAll.setChecked(true);
                    } else {
                        mCbAll.setChecked(false);
                    }
                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit drops the pending search message and reposts it, so the search runs
                // only once the text has been unchanged for 300 ms.
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }

                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    @Override
    protected void initData() {
        if (initialEntities == null || initialEntities.size() == 0) {
            // Used when no list was passed in. The fetched entities fill both allEntities and the
            // sections; onFailure does nothing, so sectionList stays empty.
            AccountService.fetchTaskAccounts()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<List<TaskAccountEntity>>() {
                        @Override
                        public void onSuccess(List<TaskAccountEntity> data) {
                            allEntities.addAll(data);
                            buildSections(data);
                            adapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onFailure(String error) {

                        }
                    });
        } else {
            allEntities.addAll(initialEntities);
            // 有平台筛选时，取消选中不属于所选平台的账号
            if (!selectedTypes.isEmpty()) {
                for (TaskAccountEntity taskAccountEntity : allEntities) {
                    if (!selectedTypes.contains(taskAccountEntity.getCategoryCode())) {
                        taskAccountEntity.setSelect(false);
                    }
                }
            }

            buildSections(initialEntities);

            // Sets the checkbox from the loaded selection. With no item sections, for example when
            // every entity falls outside the type filter, isAllSelected returns true and the box
            // is checked.
            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns straight away, without clearing the search first. The result carries
        // the checkbox state and the whole of allEntities, including entities hidden by the search
        // or the type filter, under result code 10010.
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        if (initialEntities != null) {
            initialEntities.clear();
        }
        intent.putExtra("list", allEntities);
        setResult(10010, intent);
        finish();
    }


    /**
     * Item rows show the account and a check icon chosen by the entity's select flag. This screen
     * creates the adapter with checkMode true, and the selection image is always set on the check1
     * view.
     */
    class TaskAccountAdapter2 extends BaseSectionQuickAdapter<TaskAccountSection, BaseViewHolder> {

        private boolean checkMode;

        public TaskAccountAdapter2(List<TaskAccountSection> data, boolean checkMode) {
            super(R.layout.item_task_account_list_section, R.layout.item_task_account_list_section_header, data);
            this.checkMode = checkMode;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder,TaskAccountSection item) {
            if (checkMode) {
                holder.setGone(R.id.iv_item_task_account_check1, true);
                holder.setGone(R.id.iv_item_task_account_check2, false);
            } else {
                holder.setGone(R.id.iv_item_task_account_check1, false);
                holder.setGone(R.id.iv_item_task_account_check2, true);
            }
            holder.setText(R.id.tv_item_task_account_name, item.t.getAccount());
            if (item.t.isSelect()) {
                holder.setImageResource(R.id.iv_item_task_account_check1, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_task_account_check1, R.drawable.icon_xz2);
            }
        }

        @Override
        protected void convertHead(BaseViewHolder helper, TaskAccountSection item) {
            helper.setText(R.id.tv_item_account_list_section_header_type, item.header);
            helper.setText(R.id.tv_item_account_list_section_header_count, String.valueOf(item.getList().size()));
        }
    }


    /**
     * Holds the activity weakly, so a pending search message does not keep a finished activity
     * reachable. Once the activity has been collected, messages are dropped.
     */
    private static class TaskAccountHandler extends Handler {

        WeakReference<FilterTaskAccountActivity> activityRef;

        TaskAccountHandler(FilterTaskAccountActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FilterTaskAccountActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
