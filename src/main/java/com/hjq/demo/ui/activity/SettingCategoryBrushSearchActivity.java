/*
 * Lets the user search the brush cash book's "other" categories by name and edit, delete or
 * favorite any match. initData and loadCategories fill mSourceItems from the server. Each edit of
 * the search box posts a message that arrives 300 ms later through SearchHandler. handleMessage
 * then filters mSourceItems into mDisplayItems, which backs the adapter. Deletes and favorite
 * changes go to the server first and then update the local store and the lists; an edit opens
 * CategoryAddActivity and reloads on its return. Each change to mDisplayItems is followed by
 * notifyDataSetChanged.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryMultipleItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.ui.adapter.SettingCategoryBrushAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler.Callback is implemented so SearchHandler can forward its messages to handleMessage;
 * mHandler is not constructed with this activity as its callback.
 */
public final class SettingCategoryBrushSearchActivity extends MyActivity implements Handler.Callback {

    /**
     * Created at field initialisation and holds the activity only weakly; it carries the delayed
     * search messages.
     */
    private SettingCategoryBrushSearchActivity.SearchHandler mHandler = new SettingCategoryBrushSearchActivity.SearchHandler(this);
    @BindView(R.id.et_setting_category_brush_search)
    EditText mEtSearch;
    @BindView(R.id.rv_setting_category_brush_search)
    RecyclerView mRv;
    /**
     * Sent as the category type to every search and delete request and as the "type" extra on
     * edit; nothing in this class changes it.
     */
    private String mCategoryType = "other";
    private SettingCategoryBrushAdapter mAdapter;
    /**
     * Every searchable subcategory from the last successful load; mDisplayItems holds the wrappers
     * for the current matches only.
     */
    private ArrayList<CategoryItem> mSourceItems = new ArrayList<>();
    private ArrayList<CategoryMultipleItem> mDisplayItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_brush_search;
    }

    @Override
    protected void initData() {
        // Unlike loadCategories, this first load does not run the filter afterwards, so results
        // only appear once a search message is handled.
        CategoryApi.searchCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(),
                mCategoryType)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                @Override
                public void onSuccess(List<CategoryItem> categoryItems) {
                    mSourceItems.clear();
                    if (categoryItems != null) {
                        // Only the sub categories of the second entry are searchable
                        for (int i = 0; i < categoryItems.size(); i++) {
                            if (i == 1) {
                                CategoryItem categoryItem = categoryItems.get(i);
                                if (!categoryItem.getSubCategoryList().isEmpty()) {
                                    mSourceItems.addAll(categoryItems.get(i).getSubCategoryList());
                                }
                            }
                        }
                    }
                }

                // On failure mSourceItems keeps whatever it held before, and no error is shown.
                @Override
                public void onFailure(String err) {
                }
            });
    }

    @OnClick({R.id.tv_setting_category_brush_search_cancel})
    public void OnClick(View view) {
        int viewId = view.getId();
        // Cancelling reports RESULT_CANCELED to the caller before closing.
        if (viewId == R.id.tv_setting_category_brush_search_cancel) {
            setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    @Override
    protected void initView() {
        // Offline, neither the watcher nor the adapter is set up, so no search message is ever
        // posted and mAdapter stays null.
        if (!NetworkUtils.isConnected()) {
            this.showError();
        } else {
            setupSearchWatcher();
            mRv.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration decoration = new DividerItemDecoration(
                this, 0, R.drawable.rv_divider
            );
            mRv.addItemDecoration(decoration);
            mAdapter = new SettingCategoryBrushAdapter(this, mDisplayItems);
            mRv.setAdapter(mAdapter);
            // The position given to onItemChildClick is used directly as an index into
            // mDisplayItems.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending delayed message does not keep it
     * reachable; a message arriving after the activity is collected is dropped.
     */
    private static class SearchHandler extends Handler {
        WeakReference<SettingCategoryBrushSearchActivity> activityRef;

        SearchHandler(SettingCategoryBrushSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingCategoryBrushSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1002 is the search message that afterTextChanged posts. mEtSearch is null once the
        // bindings are cleared, so the check stops a late message from using a torn-down view. An
        // empty box clears the results rather than listing everything. The method returns false in
        // every case.
        if (msg.what == 1002) {
            if (mEtSearch == null) {
                return false;
            }
            String keyword = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                filterCategories(keyword);
            } else {
                mDisplayItems.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    private void setupSearchWatcher() {
        // The soft keyboard opens as soon as searching is possible.
        KeyboardUtils.showSoftInput(mEtSearch);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filter 300 ms after the last change
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 300L);
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_item_setting_category_brush_delete) {
            // Delete passes the wrapper itself, so deleteCategory can remove that exact instance
            // from mDisplayItems.
            this.confirmDelete(mDisplayItems.get(position));
        } else if (view.getId() == R.id.iv_item_setting_category_brush_collect) {
            this.toggleFavorite(mDisplayItems.get(position).getCategoryItem());
        } else if (view.getId() == R.id.iv_item_setting_category_brush_edit) {
            final CategoryItem categoryItem = mDisplayItems.get(position).getCategoryItem();
            // The extras carry the brush cash book's id and code, the item's parent code and name,
            // and its own name, code and image code, with isAdd set to false.
            Intent intent = new Intent(this, CategoryAddActivity.class);
            intent.putExtra("type", mCategoryType);
            intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            intent.putExtra("mSelectParentCode", categoryItem.getParentCode());
            intent.putExtra("mSelectParentName", categoryItem.getParentName());
            intent.putExtra("isAdd", false);
            intent.putExtra("name", categoryItem.getName());
            intent.putExtra("code", categoryItem.getCode());
            intent.putExtra("imgCode", categoryItem.getImgCode());
            this.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // The list is reloaded only when the edit screen returns data together with
                    // result code 0.
                    if (data != null && resultCode == 0) {
                        loadCategories();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds mSourceItems the same way initData does, then re-applies the current search text.
     * An empty box therefore lists every named item, because contains("") is true; handleMessage
     * clears the list in that case instead.
     */
    private void loadCategories() {
        CategoryApi.searchCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(),
                mCategoryType)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                @Override
                public void onSuccess(List<CategoryItem> categoryItems) {
                    mSourceItems.clear();
                    if (categoryItems != null) {
                        for (int i = 0; i < categoryItems.size(); i++) {
                            if (i == 1) {
                                CategoryItem categoryItem = categoryItems.get(i);
                                if (!categoryItem.getSubCategoryList().isEmpty()) {
                                    mSourceItems.addAll(categoryItems.get(i).getSubCategoryList());
                                }
                            }
                        }
                    }
                    filterCategories(mEtSearch.getText().toString());
                }

                @Override
                public void onFailure(String err) {
                }
            });
    }

    /**
     * Uses a case-sensitive substring match through String.contains and skips items with an empty
     * or null name. For example, "ea" matches "Tea" but not "EAT". The list is rebuilt from
     * scratch, so every match gets a new wrapper.
     */
    private void filterCategories(String keyword) {
        mDisplayItems.clear();
        for (CategoryItem categoryItem : mSourceItems) {
            if (!TextUtils.isEmpty(categoryItem.getName()) && categoryItem.getName().contains(keyword)) {
                mDisplayItems.add(new CategoryMultipleItem(CategoryMultipleItem.ITEM, false, categoryItem));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void confirmDelete(final CategoryMultipleItem item) {
        // The cancel button dismisses the dialog; the confirm button hands the chosen wrapper to
        // deleteCategory.
        new MessageDialogs.MessageDialog(this).setTitle("删除分类")
            .setMessage("删除该分类，请谨慎操作！")
            .setConfirmText("确定").setCancelText("取消")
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

    private void deleteCategory(CategoryMultipleItem item) {
        // The loading state shown here is ended by showComplete on both success and failure.
        this.showLoading();
        final CategoryItem categoryItem = item.getCategoryItem();
        CategoryDeleteParams params = new CategoryDeleteParams();
        params.setCode(categoryItem.getCode());
        params.setType(mCategoryType);
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setIsSelf(categoryItem.getIsSelf());
        params.setParentCode(categoryItem.getParentCode());
        CategoryApi.deleteCategory(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<Integer>() {
                @Override
                public void onFailure(String err) {
                    showComplete();
                    toast(err);
                }

                @Override
                public void onSuccess(Integer result) {
                    // After the server accepts the delete, the local copy is removed. Then the
                    // wrapper is removed from mDisplayItems and the CategoryItem from
                    // mSourceItems, so the item stays gone if the search is run again without a
                    // reload.
                    RecordDbHelper.deleteCategory(categoryItem);
                    mDisplayItems.remove(item);
                    mSourceItems.remove(categoryItem);
                    mAdapter.notifyDataSetChanged();
                    showComplete();
                    toast("删除成功");
                }
            });
    }

    /**
     * An item whose isCommon is 1 is sent through cancelFavoriteCategory and then stored locally as not
     * common. Any other value takes favoriteCategory and is stored as common. Both paths notify
     * other screens and reload.
     */
    private void toggleFavorite(final CategoryItem item) {
        this.showLoading();
        CategoryFavoriteParams params = new CategoryFavoriteParams();
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        params.setCode(item.getCode());
        params.setName(item.getName());
        params.setParentCode(item.getParentCode());
        params.setParentName(item.getParentName());
        // The type is the literal "other", the same value mCategoryType holds.
        params.setType("other");
        if (item.getIsCommon() == 1) {
            CategoryApi.cancelFavoriteCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String err) {
                        showComplete();
                        toast(err);
                    }

                    @Override
                    public void onSuccess(String cashbookUserResult) {
                        // The local common flag is written before the event is posted and before
                        // the list reloads.
                        RecordDbHelper.setCategoryCommon(false, item.getCode());
                        EventBus.getDefault().post(new CategoryChangedEvent2());
                        loadCategories();
                        // loadCategories is asynchronous, so the loading state ends as soon as the
                        // reload has started, not when it finishes.
                        showComplete();
                    }
                });
        } else {
            CategoryApi.favoriteCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String err) {
                        showComplete();
                        toast(err);
                    }

                    @Override
                    public void onSuccess(String cashbookUserResult) {
                        RecordDbHelper.setCategoryCommon(true, item.getCode());
                        EventBus.getDefault().post(new CategoryChangedEvent2());
                        loadCategories();
                        showComplete();
                    }
                });
        }
    }
}
