/*
 * Shows the sub-categories of one parent category in a list and lets the user delete, favorite,
 * edit, add and restore them. initView reads the parent item and context codes from the launching
 * Intent and fills categoryItems, the list the adapter is built on. Every later change mutates
 * that list, calls notifyDataSetChanged, and where rows come or go calls updateEmptyView to switch
 * between the empty and content states. Delete and favorite go to CategoryApi first, and only on
 * success update the local database through RecordDbHelper, post CategoryChangedEvent and change
 * the in-memory item. Edit and add open CategoryAddActivity and apply the item it returns. Restore
 * opens SettingCategoryResumeActivity, whose outcome arrives through onCategoryResumeEvent.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CategoryChangedEvent;
import com.hjq.demo.other.event.CategoryResumeEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingCategoryNormalChildActivity extends MyActivity {

    @BindView(R.id.tv_setting_category_normal_child_title)
    TextView mTvTitle;

    @BindView(R.id.rv_setting_category_normal_child)
    RecyclerView mRv;

    /**
     * These come from the launching Intent in initView. The add screen gets all five; the restore
     * screen gets categoryType and selectParentCode.
     */
    private String categoryType;
    private int cashbookTypeId;
    private String cashbookTypeCode;
    private String selectParentCode;
    private String selectParentName;

    private ChildCategoryAdapter adapter;

    /**
     * The rows on screen; every add, remove and field change made in this class goes through this
     * list before the adapter is notified.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    /**
     * Binds one row per CategoryItem: an icon shown as a drawable or as text, the name, and
     * delete, edit and favorite buttons whose clicks reach the listener set in initView.
     */
    class ChildCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public ChildCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_setting_category_normal_child, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
            // An empty imgCode, like the "bigCategory" marker, shows the item's name in the text
            // icon slot; any other imgCode is treated as a drawable name.
            if(!TextUtils.isEmpty(item.getImgCode())) {
                // "bigCategory" items show their name as a text icon instead of a drawable
                if("bigCategory".equals(item.getImgCode())) {
                    holder.setGone(R.id.iv_item_setting_category_normal_child, false);
                    holder.setGone(R.id.tv_item_setting_category_normal_child_icon, true);
                    holder.setText(R.id.tv_item_setting_category_normal_child_icon, item.getName());
                } else {
                    holder.setGone(R.id.iv_item_setting_category_normal_child, true);
                    holder.setGone(R.id.tv_item_setting_category_normal_child_icon, false);
                    // getIdentifier resolves the lowercased imgCode as a drawable name in this
                    // app's package, and returns 0 when no such resource exists.
                    holder.setImageResource(R.id.iv_item_setting_category_normal_child, SettingCategoryNormalChildActivity.this.getResources().
                            getIdentifier(item.getImgCode().toLowerCase(), "drawable", SettingCategoryNormalChildActivity.this.getPackageName()));
                }
            } else {
                holder.setGone(R.id.iv_item_setting_category_normal_child, false);
                holder.setGone(R.id.tv_item_setting_category_normal_child_icon, true);
                holder.setText(R.id.tv_item_setting_category_normal_child_icon, item.getName());
            }
            holder.setText(R.id.tv_item_setting_category_normal_child, item.getName());

            // Delete is clickable on every row. Edit is shown and registered only when isSelf is
            // 1, so the edit branch in initView only sees clicks from those rows.
            holder.addOnClickListener(R.id.iv_item_setting_category_normal_child_delete);
            if(item.getIsSelf() == 1) {
                holder.addOnClickListener(R.id.iv_item_setting_category_normal_child_edit);
                holder.setGone(R.id.iv_item_setting_category_normal_child_edit, true);
            } else {
                holder.setGone(R.id.iv_item_setting_category_normal_child_edit, false);
            }
            holder.addOnClickListener(R.id.iv_item_setting_category_normal_child_collect);

            // The favorite icon follows isCommon: 1 shows icon_cysc1, any other value shows
            // icon_cysc2, matching the branch toggleFavorite takes.
            if(item.getIsCommon() == 1) {
                holder.setImageResource(R.id.iv_item_setting_category_normal_child_collect, R.drawable.icon_cysc1);
            } else {
                holder.setImageResource(R.id.iv_item_setting_category_normal_child_collect, R.drawable.icon_cysc2);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_normal_child;
    }

    @Override
    protected void initView() {
        categoryType = getIntent().getStringExtra("type");
        // A missing int extra falls back to 0; missing string extras stay null and are forwarded
        // as null.
        cashbookTypeId = getIntent().getIntExtra("mCashbookTypeId", 0);
        cashbookTypeCode = getIntent().getStringExtra("mCashbookTypeCode");
        selectParentCode = getIntent().getStringExtra("mSelectParentCode");
        selectParentName = getIntent().getStringExtra("mSelectParentName");
        // The parent category under the "data" extra supplies the title and the sub-category list,
        // so the Intent must carry it.
        CategoryItem item = getIntent().getParcelableExtra("data");
        mTvTitle.setText(item.getName());

        // The sub-categories are added into this activity's own categoryItems, and the adapter is
        // then built on categoryItems, so later adds and removes target that list.
        categoryItems.addAll(item.getSubCategoryList());

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new ChildCategoryAdapter(categoryItems);
        mRv.setAdapter(adapter);
        // Child clicks are dispatched by view id. The position indexes categoryItems, the list the
        // adapter was constructed with.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_setting_category_normal_child_delete) {
                    CategoryItem item = SettingCategoryNormalChildActivity.this.categoryItems.get(position);
                    confirmDelete(item);
                } else if (view.getId() == R.id.iv_item_setting_category_normal_child_collect) {
                    CategoryItem item = SettingCategoryNormalChildActivity.this.categoryItems.get(position);
                    toggleFavorite(item);
                } else if(view.getId() == R.id.iv_item_setting_category_normal_child_edit) {
                    CategoryItem item = SettingCategoryNormalChildActivity.this.categoryItems.get(position);

                    // Editing opens CategoryAddActivity with isAdd false and the item's current
                    // name, code and imgCode. The cashbook id and code sent are the normal
                    // account-book values from CashBookTypeEnum, not the ones read in initView.
                    Intent intent = new Intent(SettingCategoryNormalChildActivity.this, CategoryAddActivity.class);
                    intent.putExtra("type", SettingCategoryNormalChildActivity.this.categoryType);
                    intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
                    intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
                    intent.putExtra("mSelectParentCode", item.getParentCode());
                    intent.putExtra("mSelectParentName", item.getParentName());
                    intent.putExtra("isAdd", false);
                    intent.putExtra("name", item.getName());
                    intent.putExtra("code", item.getCode());
                    intent.putExtra("imgCode", item.getImgCode());
                    SettingCategoryNormalChildActivity.this.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // Only a non-null result with code 0 is applied. The returned name and
                            // imgCode are copied onto the existing row object, which keeps its
                            // position, code and flags.
                            if(data != null) {
                                if(resultCode == 0) {
                                    CategoryItem updateItem = data.getParcelableExtra ("data");
                                    item.setName(updateItem.getName());
                                    item.setImgCode(updateItem.getImgCode());

                                    SettingCategoryNormalChildActivity.this.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the first empty or content state from the sub-categories copied in initView;
        // nothing is loaded here.
        updateEmptyView();
    }

    /**
     * Sends a favorite or unfavorite request built from the item, the normal account-book type and
     * the current categoryType. showLoading is matched by showComplete in both callbacks of both
     * branches. On success the local record is updated by code and CategoryChangedEvent is posted
     * before isCommon changes in memory. A failed request only shows the message and leaves the
     * row's icon as it was.
     */
    private void toggleFavorite(CategoryItem item) {
        showLoading();

        CategoryFavoriteParams categoryFavoriteParams = new CategoryFavoriteParams();
        categoryFavoriteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        categoryFavoriteParams.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        categoryFavoriteParams.setCode(item.getCode());
        categoryFavoriteParams.setName(item.getName());
        categoryFavoriteParams.setParentCode(item.getParentCode());
        categoryFavoriteParams.setParentName(item.getParentName());
        categoryFavoriteParams.setType(categoryType);

        // An item with isCommon 1 goes through cancelFavoriteCategory and ends at 0. Any other value
        // goes through favoriteCategory and ends at 1.
        if(item.getIsCommon() == 1) {
            CategoryApi.cancelFavoriteCategory(categoryFavoriteParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String message) {
                            SettingCategoryNormalChildActivity.this.showComplete();
                            SettingCategoryNormalChildActivity.this.toast(message);
                        }

                        @Override
                        public void onSuccess(String o) {
                            RecordDbHelper.setCategoryCommon(false, item.getCode());
                            EventBus.getDefault().post(new CategoryChangedEvent());
                            item.setIsCommon(0);
                            adapter.notifyDataSetChanged();
                            SettingCategoryNormalChildActivity.this.showComplete();
                        }
                    });
        } else {
            CategoryApi.favoriteCategory(categoryFavoriteParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String message) {
                            SettingCategoryNormalChildActivity.this.showComplete();
                            SettingCategoryNormalChildActivity.this.toast(message);
                        }

                        @Override
                        public void onSuccess(String o) {
                            RecordDbHelper.setCategoryCommon(true, item.getCode());
                            EventBus.getDefault().post(new CategoryChangedEvent());
                            item.setIsCommon(1);
                            adapter.notifyDataSetChanged();
                            SettingCategoryNormalChildActivity.this.showComplete();
                        }
                    });
        }

    }

    /**
     * Shows the empty state when categoryItems has no entries and the content state otherwise. It
     * runs after add, delete and restore. Because it ends in showEmpty or showComplete, it also
     * ends the loading state that deleteCategory starts.
     */
    private void updateEmptyView() {
        if (categoryItems.size() == 0) {
            showEmpty();
        } else {
            showComplete();
        }
    }

    /**
     * Asks for confirmation before deleting. Cancel dismisses the dialog; confirm calls
     * deleteCategory with the item captured from the clicked row.
     */
    private void confirmDelete(CategoryItem item) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除分类")
                .setMessage("删除该分类，请谨慎操作！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(item);
                    }
                }).show();
    }

    /**
     * Deletes on the server first, sending the item's code, isSelf and parentCode with
     * categoryType and the normal account-book code. On failure only the loading state ends and no
     * message is shown. On success the local row goes, CategoryChangedEvent is posted, the item
     * leaves categoryItems, and updateEmptyView closes the loading state: showEmpty if it was the
     * last row, showComplete otherwise.
     */
    private void deleteCategory(CategoryItem item) {
        showLoading();

        CategoryDeleteParams categoryDeleteParams = new CategoryDeleteParams();
        categoryDeleteParams.setCode(item.getCode());
        categoryDeleteParams.setType(categoryType);
        categoryDeleteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        categoryDeleteParams.setIsSelf(item.getIsSelf());
        categoryDeleteParams.setParentCode(item.getParentCode());

        CategoryApi.deleteCategory(categoryDeleteParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String message) {
                        SettingCategoryNormalChildActivity.this.showComplete();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        RecordDbHelper.deleteCategory(item);

                        EventBus.getDefault().post(new CategoryChangedEvent());

                        // Removes the captured object rather than a position, so rows added while
                        // the request was running do not change which entry is taken out.
                        SettingCategoryNormalChildActivity.this.categoryItems.remove(item);
                        SettingCategoryNormalChildActivity.this.adapter.notifyDataSetChanged();
                        updateEmptyView();
                        SettingCategoryNormalChildActivity.this.toast("删除成功");
                    }
                });
    }

    /**
     * Handles the restore and add buttons, which the view binding routes here. Restore passes the
     * normal account-book id and code and the selected parent code under the extra names
     * SettingCategoryResumeActivity reads. Its outcome comes back through onCategoryResumeEvent,
     * not a result callback.
     */
    @OnClick({R.id.iv_setting_category_normal_child_restore, R.id.iv_setting_category_normal_child_add})
    public void OnClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.iv_setting_category_normal_child_restore) {
            Intent intent = new Intent(this, SettingCategoryResumeActivity.class);
            intent.putExtra("categoryTypeCode", categoryType);
            intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
            intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
            intent.putExtra("parentCode", selectParentCode);
            startActivity(intent);
        } else if(viewId == R.id.iv_setting_category_normal_child_add) {
            Intent intent = new Intent(this, CategoryAddActivity.class);
            intent.putExtra("type", categoryType);
            intent.putExtra("mCashbookTypeId", cashbookTypeId);
            intent.putExtra("mCashbookTypeCode", cashbookTypeCode);
            intent.putExtra("mSelectParentCode", selectParentCode);
            intent.putExtra("mSelectParentName", selectParentName);
            // Add forwards the context read in initView. A result with code 0 and non-null data
            // appends the returned item as a new last row.
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if(data != null) {
                        if(resultCode == 0) {
                            CategoryItem item = data.getParcelableExtra("data");
                            SettingCategoryNormalChildActivity.this.categoryItems.add(item);
                            SettingCategoryNormalChildActivity.this.adapter.notifyDataSetChanged();
                            updateEmptyView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread, so the list and adapter can be changed here directly. The event
     * carries every deleted category the restore screen listed, and only those with isSelect true
     * are appended. For example, three listed with the second ticked adds one row. A null list
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryResumeEvent(CategoryResumeEvent event) {
        ArrayList<CategoryItem> resumeItems = event.categoryItems;
        if(resumeItems != null) {
            for (CategoryItem item : resumeItems) {
                if(item.isSelect()) {
                    categoryItems.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

}
