/*
 * Shows a two-level checklist of pay and income categories so the user can choose what a filter
 * covers, and hands the choice back to the caller on back press. initView reads the allowed types
 * and the whole-cashbook flag from the Intent and attaches CategoryAdapter; initData then fetches
 * category usage, builds one group per allowed type and applies the caller's earlier selection.
 * The activity's categoryList is the one shared model: the adapter draws it, while the select-all
 * box, group icons and child icons write selection flags into it and then call
 * notifyDataSetChanged. Group flags are kept equal to "all children selected", and the select-all
 * box to "every group and child selected".
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterCategoryActivity extends MyActivity {
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.lv_filter_category)
    ExpandableListView mListView;

    /**
     * Created in initView; the data callback and every click handler assume it already exists.
     */
    private CategoryAdapter adapter;
    /**
     * Groups built in initData, each holding its subcategories; read by the adapter on every call
     * and flattened by onBackPressed.
     */
    private ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Type codes allowed to appear as groups; an empty list lets both "pay" and "income" through.
     * Replaced in initView by the caller's "type" extra, which the data callback reads.
     */
    private ArrayList<String> typeFilter = new ArrayList<>();
    /**
     * When true, the usage query gets 1 as its "all" argument instead of null.
     */
    private boolean allCashbook;

    // 判断是否全部选中
    private boolean isAllSelected() {
        // An unselected group ends the check at once, so its children are not visited; an empty
        // categoryList yields true.
        for (CategoryItem cat : categoryList) {
            if (!cat.getIsSelect()) {
                return false;
            } else {
                List<CategoryItem> subCategoryList = cat.getSubCategoryList();
                for (CategoryItem subCat: subCategoryList
                     ) {
                    if (!subCat.getIsSelect()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The checkbox has already toggled itself when this runs, so isChecked gives the new state,
     * which is copied to every group and subcategory; groups with a null subcategory list are
     * skipped. initData also calls this directly to select everything.
     */
    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        if (view.getId() == R.id.cb_all) {
            if (mCbAll.isChecked()) {
                for (CategoryItem cat: categoryList
                ) {
                    cat.setIsSelect(true);
                    if(cat.getSubCategoryList()!=null) {
                        for (CategoryItem subCat: cat.getSubCategoryList()
                        ) {
                            subCat.setIsSelect(true);
                        }
                    }
                }
            } else {
                for (CategoryItem cat: categoryList
                ) {
                    cat.setIsSelect(false);
                    if(cat.getSubCategoryList()!=null) {
                        for (CategoryItem subCat: cat.getSubCategoryList()
                        ) {
                            subCat.setIsSelect(false);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_category;
    }

    /**
     * Must run before initData, because it reads the "type" and "isAllCashbook" extras and creates
     * the adapter that the data callback notifies. Setting the group indicator to null hides the
     * list's built-in arrow; getGroupView shows its own expand icon instead.
     */
    @Override
    protected void initView() {
        typeFilter = getIntent().getStringArrayListExtra("type");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
        adapter = new CategoryAdapter(this, mCbAll);
        mListView.setAdapter(adapter);
        mListView.setGroupIndicator(null);

    }

    @Override
    protected void initData() {

        // With no network connection the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
        } else {

            // The caller's earlier selection; an empty list means nothing was chosen before, and
            // everything gets selected.
            ArrayList<CategoryItem> selectedList = getIntent().getParcelableArrayListExtra("list");
            // Stays null unless the whole-cashbook flag was passed, in which case 1 is sent.
            Integer all = null;
            if (allCashbook) all = 1;
            CashBookTypeEnum cashBookTypeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL;
            // Queries usage for the normal account-book type over a fixed time range; the
            // subscription is tied to the activity's lifecycle through RxLifecycleUtils.
            CategoryApi.getCategoryUsage(cashBookTypeEnum.getCode(), cashBookTypeEnum.getId(), all, null,
                    1420041600000l, 4922870400000l)
                    .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                        @Override
                        public void onSuccess(CategoryUsedItem categoryUsedItem) {
                            // A pay group is added only if the type filter allows it and the
                            // response has a non-empty pay list, which becomes its subcategory
                            // list as is. Example: typeFilter = ["income"] skips this block, so
                            // only an income group can appear.
                            if ((typeFilter.isEmpty() || typeFilter.contains("pay")) && categoryUsedItem.getPay() != null && !categoryUsedItem.getPay().isEmpty()) {
                                CategoryItem payGroup = new CategoryItem();
                                payGroup.setName("支出");
                                payGroup.setCode("pay");
                                payGroup.setSubCategoryList(categoryUsedItem.getPay());
                                categoryList.add(payGroup);
                            }
                            if ((typeFilter.isEmpty() || typeFilter.contains("income")) && categoryUsedItem.getIncome() != null && !categoryUsedItem.getIncome().isEmpty()) {
                                CategoryItem incomeGroup = new CategoryItem();
                                incomeGroup.setName("收入");
                                incomeGroup.setCode("income");
                                incomeGroup.setSubCategoryList(categoryUsedItem.getIncome());
                                categoryList.add(incomeGroup);
                            }
                            // No earlier selection: the box is checked and OnClick is called by
                            // hand, because setChecked does not fire the click handler, so every
                            // group and subcategory ends up marked.
                            if (selectedList.isEmpty()) {
                                mCbAll.setChecked(true);
                                OnClick(mCbAll);
                            } else {
                                // Subcategory flags are set by matching codes against the incoming
                                // selected items, then each group flag follows its subcategories.
                                // Both loops run in full for each incoming item.
                                for (CategoryItem categoryItem:
                                        selectedList) {
                                    // Only incoming items flagged as selected count, and matching
                                    // is by code, so an earlier choice whose code is absent from
                                    // the usage data marks nothing.
                                    if (categoryItem.isSelect()) {
                                        for (CategoryItem cat:
                                                categoryList) {
                                            for (CategoryItem subCat:
                                                    cat.getSubCategoryList()) {
                                                if (subCat.getCode().equals(categoryItem.getCode())) subCat.setSelect(true);

                                            }
                                        }
                                    }
                                }


                                // A group counts as selected only when every one of its
                                // subcategories is; for example a pay group with three children,
                                // two of them matched, stays unselected.
                                for (CategoryItem cat : categoryList) {
                                    cat.setIsSelect(adapter.allItemsSelected(cat.getSubCategoryList()));
                                }

                                if (isAllSelected()) {
                                    mCbAll.setChecked(true);
                                } else {
                                    mCbAll.setChecked(false);
                                }
                            }

                            // Runs on both branches; an empty group list shows the empty state
                            // instead of the list.
                            adapter.notifyDataSetChanged();
                            if (categoryList.isEmpty()) showEmpty();
                            else showComplete();

                        }

                        @Override
                        public void onFailure(String message) {
                            showError();
                        }
                    });
        }



    }

    /**
     * Returns result code 10002 with "isAll" taken from the select-all box and "list" holding
     * every subcategory of all groups, flattened, each with its own selection flag; the group
     * items themselves are not returned. finish is called here in place of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        ArrayList<CategoryItem> list = new ArrayList<>();
        for (CategoryItem cat:
             categoryList) {
            list.addAll(cat.getSubCategoryList());
        }
        intent.putExtra("list", list);
        setResult(10002, intent);
        finish();
    }

    /**
     * Keeps no data of its own and reads categoryList from the enclosing activity on every call:
     * groups are its entries and children are their subcategory lists, with positions used as ids.
     */
    class CategoryAdapter extends BaseExpandableListAdapter {

        private Activity activity;
        /**
         * The select-all box that child and group clicks keep in step with the tree.
         */
        private CheckBox selectAllBox;
        /**
         * The header flags become true the first time a matching group row is drawn and are never
         * reset, so each header label is applied only on that first row.
         */
        private boolean incomeHeaderShown, payHeaderShown, expandFlag;

        public CategoryAdapter(Activity act, CheckBox selectAll) {
            super();
            activity = act;
            selectAllBox = selectAll;
        }

        // Checks whether every item in the list is selected
        private boolean allItemsSelected(List<CategoryItem> list) {
            for (CategoryItem cat: list
                 ) {
                if (!cat.getIsSelect()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return categoryList.get(groupPosition).getSubCategoryList().get(childPosition);
        }

        /**
         * Ids are plain positions, and hasStableIds returns false, so the list does not rely on
         * ids across data changes.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Reuses a recycled row through the holder in its tag, then refreshes the name and check
         * icon from the item's flag. A new click listener is set on every bind, so it always acts
         * on the item currently shown.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View view, ViewGroup viewGroup) {
            CategoryItem item = categoryList.get(groupPosition).getSubCategoryList().get(childPosition);
            CategoryChildHolder childHolder = null;
            if (view == null) {
                childHolder = new CategoryChildHolder();
                // A null parent with attachToRoot false leaves the row unattached; the list adds
                // it itself.
                view = LayoutInflater.from(activity).inflate(
                        R.layout.item_expandable_child, null, false);
                childHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_item_expandable_child);
                childHolder.nameView = (TextView) view
                        .findViewById(R.id.tv_item_expandable_child);
                view.setTag(childHolder);
            } else {
                childHolder = (CategoryChildHolder) view.getTag();
            }
            childHolder.nameView.setText(item.getName());
            if(item.getIsSelect()) {
                childHolder.checkIcon.setImageResource(R.drawable.icon_xz1);
            }else{
                childHolder.checkIcon.setImageResource(R.drawable.icon_xz2);
            }
            childHolder.checkIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Toggles the child, then recomputes the group flag from all its siblings and
                    // the select-all box from the whole tree, so all three levels agree before the
                    // redraw.
                    if(!item.getIsSelect()) {
                        item.setIsSelect(true);
                    }
                    else {
                        item.setIsSelect(false);
                    }

                    if (allItemsSelected(categoryList.get(groupPosition).getSubCategoryList())) {
                        categoryList.get(groupPosition).setIsSelect(true);
                    } else {
                        categoryList.get(groupPosition).setIsSelect(false);
                    }

                    if (isAllSelected()) {
                        selectAllBox.setChecked(true);
                    } else {
                        selectAllBox.setChecked(false);
                    }

                    notifyDataSetChanged();

                }
            });

            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return categoryList.get(groupPosition).getSubCategoryList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categoryList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return categoryList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds a group row: header label, name, check icon from the group flag, a click handler
         * that cascades to the children, and an expand icon hidden when the group has no
         * subcategories.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup parent) {
            CategoryGroupHolder groupHolder = null;
            final CategoryItem groupItem = categoryList.get(groupPosition);
            if (view == null) {
                groupHolder = new CategoryGroupHolder();
                view = LayoutInflater.from(activity).inflate(
                        R.layout.item_expandable_group, null, false);
                groupHolder.payLabel = (TextView) view.findViewById(R.id.iv_item_expandable_group_title);
                groupHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_item_expandable_group);
                groupHolder.nameView = (TextView) view
                        .findViewById(R.id.tv_item_expandable_group);
                groupHolder.expandIcon = (ImageView) view.findViewById(R.id.iv_item_expandable_group_down);

                view.setTag(groupHolder);
            } else {
                groupHolder = (CategoryGroupHolder) view.getTag();
            }
            // Only the first group row drawn whose type is "pay" sets the header; the flag stops
            // later rows from setting it again.
            if (!payHeaderShown && "pay".equals(groupItem.getType())) {
                payHeaderShown = true;
                groupHolder.payLabel.setVisibility(View.VISIBLE);
                groupHolder.payLabel.setText("支出");
            }
            if (!incomeHeaderShown && "income".equals(groupItem.getType())) {
                incomeHeaderShown = true;
                groupHolder.payLabel.setVisibility(View.VISIBLE);
                groupHolder.payLabel.setText("收入");
            }
            groupHolder.nameView.setText(groupItem.getName());
            if(groupItem.getIsSelect()) {
                groupHolder.checkIcon.setImageResource(R.drawable.icon_xz1);
            } else {
                groupHolder.checkIcon.setImageResource(R.drawable.icon_xz2);
            }

            groupHolder.checkIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a group selects all its children; the select-all box is checked
                    // only if every other group is now full as well.
                    if(!groupItem.getIsSelect()) {
                        groupItem.setIsSelect(true);
                        for (CategoryItem subCat: groupItem.getSubCategoryList()
                             ) {
                            subCat.setIsSelect(true);
                        }

                        if (isAllSelected()) {
                            selectAllBox.setChecked(true);
                        }
                    } else {
                        // Clearing a group clears its children, and since one group is now
                        // unselected the select-all box is cleared without a check.
                        groupItem.setIsSelect(false);
                        for (CategoryItem subCat: groupItem.getSubCategoryList()
                        ) {
                            subCat.setIsSelect(false);
                        }

                        selectAllBox.setChecked(false);
                    }

                    notifyDataSetChanged();
                }
            });
            // A null subcategory list leaves the expand icon as it was, which on a recycled row is
            // whatever the previous group set.
            if(groupItem.getSubCategoryList() != null){
                if(groupItem.getSubCategoryList().size() == 0) {
                    groupHolder.expandIcon.setVisibility(View.GONE);
                }else{
                    groupHolder.expandIcon.setVisibility(View.VISIBLE);
                }
            }

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Children can't be selected as list items; selection happens only through the check
         * icon's listener.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

    /**
     * Caches a group row's views in the row tag so recycled rows skip findViewById.
     */
    class CategoryGroupHolder {
        private ImageView checkIcon;
        private TextView nameView, payLabel;
        private ImageView expandIcon;
    }

    class CategoryChildHolder {
        private ImageView checkIcon;
        private TextView nameView;
    }
}
