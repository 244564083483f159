/*
 * Lists the categories of the normal account book for one category type, opens a chosen category's
 * children in another activity, and deletes a category after the user confirms. initView puts an
 * adapter over the shared categories list. initData reads the type from the arguments, fetches the
 * categories, refills that same list and refreshes the adapter. A successful delete removes the
 * category and its subcategories from the local database, then posts CategoryChangedEvent2. This
 * fragment also subscribes to that event, so the list reloads through initData rather than being
 * edited in place. A fetch must not finish before initView has created the adapter.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.other.event.CategoryResumeEvent;
import com.hjq.demo.ui.activity.SettingCategoryNormalActivity;
import com.hjq.demo.ui.activity.SettingCategoryNormalChildActivity;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public final class SettingCategoryNormalFragment extends TitleBarFragment<SettingCategoryNormalActivity> {


    /**
     * Assigned by SettingCategoryNormalFragment_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.rv_fragment_setting_category_normal)
    RecyclerView mRv;
    /**
     * Created in initView; the fetch callback in initData calls notifyDataSetChanged on it, so it
     * must exist before any result arrives.
     */
    private CategoryAdapter adapter;

    /**
     * The same list instance is given to the adapter, so clearing it, refilling it and notifying
     * the adapter updates the screen; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Read from the "type" argument and null when no arguments were set; it is sent with the
     * search, with the delete and to the child activity.
     */
    private String categoryType;

    /**
     * Shows loading and sends the server the category's code, type, isSelf and parentCode with the
     * normal account book code; local data changes only after the server reports success.
     */
    private void deleteCategory(final CategoryItem category) {
        showLoading();
        CategoryDeleteParams params = new CategoryDeleteParams();
        params.setCode(category.getCode());
        params.setType(categoryType);
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        params.setIsSelf(category.getIsSelf());
        params.setParentCode(category.getParentCode());
        CategoryApi.deleteCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String message) {
                        // showContent is needed here because showLoading replaced the content;
                        // after a failure nothing else leaves the loading state.
                        showContent();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        // The dialog warns that deleting a category also removes all its
                        // subcategories, so each child in the item's own subcategory list is
                        // removed from the local database as well.
                        RecordDbHelper.deleteCategory(category);
                        //如果子元素不为空 需要移除掉子元素
                        if (category.getSubCategoryList() != null) {
                            for (CategoryItem s : category.getSubCategoryList()) {
                                RecordDbHelper.deleteCategory(s);
                            }
                        }
                        // The list is not edited here; this event reaches onCategoryUpdateEvent,
                        // which reloads the list from the server.
                        EventBus.getDefault().post(new CategoryChangedEvent2());
                        showContent();
                        showToast("删除成功");
                    }
                });
    }

    /**
     * The type is stored under "type", the same key that initData reads back.
     */
    public static SettingCategoryNormalFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SettingCategoryNormalFragment fragment = new SettingCategoryNormalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_category_normal;
    }

    /**
     * The empty state is chosen only from the list's size after a load, for example zero items
     * after the first entry is skipped.
     */
    private void updateViewState() {
        if (categories.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * Can run many times, once at setup and again for each subscribed event, so it reads the
     * arguments afresh and replaces the list on every call.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryType = bundle.getString("type");
        }
        CashBookTypeEnum cashBookTypeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL;
        CategoryApi.searchCategories(cashBookTypeEnum.getCode(), cashBookTypeEnum.getId(), categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                    @Override
                    public void onFailure(String message) {
                        // A failed load only shows a toast; the previous list and view state stay
                        // as they were.
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(List<CategoryItem> categoryItems) {
                        // Clearing first keeps repeated reloads from adding the same entries
                        // twice.
                        categories.clear();
                        if (categoryItems != null) {
                            //跳过第一项
                            for (int i = 1; i < categoryItems.size(); i++) {
                                categories.add(categoryItems.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateViewState();
                    }
                });
    }


    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getAttachActivity(), 0, R.drawable.rv_divider_45));
        adapter = new CategoryAdapter(categories);
        mRv.setAdapter(adapter);
        // Only the delete icon raises this callback, because convert registers only that id with
        // addOnClickListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_setting_category_normal_delete) {
                    // position indexes categories directly, which works because the adapter
                    // displays that same list.
                    CategoryItem category = categories.get(position);
                    confirmDelete(category);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryItem category = categories.get(position);
                //启动子类别
                Intent intent = new Intent(getAttachActivity(), SettingCategoryNormalChildActivity.class);
                // The whole category is passed under "data", so CategoryItem has to be
                // Serializable or Parcelable for this putExtra overload; its code and name are
                // also passed as the parent for the child screen.
                intent.putExtra("data", category);
                intent.putExtra("type", categoryType);
                intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
                intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
                intent.putExtra("mSelectParentCode", category.getCode());
                intent.putExtra("mSelectParentName", category.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Each of the three subscribed events reloads the whole list on the main thread, since
     * initData touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryAddEvent(CategoryAddEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryResumeEvent(CategoryResumeEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdateEvent(CategoryChangedEvent2 event) {
        initData();
    }

    /**
     * Cancel only dismisses the dialog; confirm starts deleteCategory, which handles the loading
     * state and the result.
     */
    private void confirmDelete(final CategoryItem category) {
        new MessageDialogs.MessageDialog(getAttachActivity())
                .setTitle("删除分类")
                .setMessage("删除该分类后其下所有小分类都将一起删除，请谨慎操作！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(category);

                    }
                }).show();
    }


    class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public CategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_setting_category_normal, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            // Binds the name and registers the delete icon, so taps on the icon go to the
            // item-child listener and taps elsewhere on the row go to the item listener.
            helper.setText(R.id.tv_item_setting_category_normal_name, item.getName());
            helper.addOnClickListener(R.id.iv_item_setting_category_normal_delete);
        }
    }

}
