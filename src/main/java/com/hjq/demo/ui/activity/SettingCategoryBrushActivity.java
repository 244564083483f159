/*
 * Shows the platforms of the brush cash-book type as a two-section list and lets the user add,
 * edit, delete or favourite them. initView wires the RecyclerView, the adapter and the letter side
 * bar over the shared categoryItems list. initData fills that list from
 * CategoryApi.searchCategories and hands it to the adapter. Every action the server confirms ends
 * in another initData call, so categoryItems is rebuilt from the server rather than patched in
 * place. Successful favourite and delete calls also update the local record store through
 * RecordDbHelper and post CategoryChangedEvent2.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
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
import com.hjq.demo.other.event.CategoryResumeEvent;
import com.hjq.demo.ui.adapter.SettingCategoryBrushAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.SideBar;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.SettingPlatformGuideItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置-平台设置页面
 */
public final class SettingCategoryBrushActivity extends MyActivity {
    @BindView(R.id.rv_setting_category_brush)
    RecyclerView mRv;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_setting_asset_setting)
    TextView mTvGoAssetSetting;
    /**
     * 分类类型
     */
    private String categoryType = "other";
    /**
     * 分类列表
     */
    private ArrayList<CategoryMultipleItem> categoryItems = new ArrayList<>();
    /**
     * RecyclerView适配器
     */
    private SettingCategoryBrushAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_brush;
    }

    @Override
    protected void initView() {
        // The guide is scheduled only while the preference flag is false. showSettingGuide sets
        // the flag when the guide is dismissed, so later visits skip it. postDelayed runs it 300
        // ms later, after initView has returned.
        if (!SPUtils.getInstance().getBoolean("isVersion40SettingPlatform", false)) {
            postDelayed(this::showSettingGuide, 300);
        }

        // Kept as a local because the side bar listener below captures it to scroll with an
        // offset.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // Divider
        mRv.addItemDecoration(
                new DividerItemDecoration(this, 0, R.drawable.rv_divider));

        // The adapter is built over categoryItems itself, so onCategoryChildClick and the scroll
        // helpers use an adapter position directly as an index into that list.
        adapter = new SettingCategoryBrushAdapter(this, categoryItems);
        mRv.setAdapter(adapter);
        // 列表项点击
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onCategoryChildClick(adapter, view, position));
        mSideBar.setOnTouchingLetterChangedListener(letter ->
                scrollToLetter(layoutManager, letter));
    }

    @Override
    protected void initData() {
        // With no connection the page shows its error state, no request is made and the list keeps
        // whatever it held.
        if (!NetworkUtils.isConnected()) {
            // 没有网络
            showError();
            return;
        }

        CategoryApi.searchCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(),
                categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                    @Override
                    public void onFailure(String msg) {
                        // A failed load only shows the message. categoryItems is not cleared, so
                        // the previous rows stay on screen.
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(List<CategoryItem> categoryItemList) {
                        // Clearing first makes each reload replace the rows rather than append to
                        // them. A null response therefore leaves the list empty and leads to
                        // showEmpty.
                        categoryItems.clear();

                        // 类型 1：标题，2：分类
                        if (categoryItemList != null) {
                            // Only groups 0 and 1 of the response are read. Group 0 becomes the
                            // common section, with its header and rows flagged true, and group 1
                            // becomes the all-platforms section, flagged false. Further groups are
                            // ignored, and a group with no sub categories adds neither a header
                            // nor rows. Example: groups [{A}, {A, B}] give rows H(true), A(true),
                            // H(false), A(false), B(false).
                            for (int i = 0, j = categoryItemList.size(); i < j; i++) {
                                // 第一层数据
                                if (i == 0 && !categoryItemList.get(0).getSubCategoryList().isEmpty()) {
                                    categoryItems.add(new CategoryMultipleItem(CategoryMultipleItem.HEADER,
                                            true, "常用平台"));
                                    // 第二层数据
                                    for (CategoryItem categoryItem : categoryItemList.get(i).getSubCategoryList()) {
                                        categoryItems.add(new CategoryMultipleItem(
                                                CategoryMultipleItem.ITEM, true, categoryItem));
                                    }
                                } else if (i == 1 && !categoryItemList.get(1).getSubCategoryList().isEmpty()) {
                                    categoryItems.add(new CategoryMultipleItem(CategoryMultipleItem.HEADER,
                                            false, "全部平台"));
                                    // 第二层数据
                                    for (CategoryItem categoryItem : categoryItemList.get(i).getSubCategoryList()) {
                                        categoryItems.add(new CategoryMultipleItem(
                                                CategoryMultipleItem.ITEM, false, categoryItem));
                                    }
                                }
                            }
                        }
                        // setNewData receives the same list the adapter already holds, which
                        // refreshes the displayed rows.
                        adapter.setNewData(categoryItems);

                        // Header rows count toward the size, so the empty state appears only when
                        // both groups had no sub categories or the response was null.
                        if (categoryItems.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * One handler serves three views. The binding class routes each view's click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.tv_setting_category_add, R.id.tv_setting_asset_setting, R.id.ll_setting_category_brush_search_title})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_category_add:
                openAddCategory();
                break;
            case R.id.tv_setting_asset_setting:
                startActivity(AssetSettingActivity.class);
                break;
            case R.id.ll_setting_category_brush_search_title:
                // Coming back from search with result code 0 reloads the list. Unlike the add and
                // edit callbacks, this one does not require the result Intent to be non-null.
                startActivityForResult(SettingCategoryBrushSearchActivity.class, new OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // 结果码为0时刷新列表
                        if (resultCode == 0) {
                            initData();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 新增平台
     */
    private void openAddCategory() {
        // A new platform is always placed under the fixed parent code and name below, whichever
        // rows are on screen.
        Intent intent = new Intent(this, CategoryAddActivity.class);
        intent.putExtra("type", categoryType);
        intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        // 父级Code
        intent.putExtra("mSelectParentCode", "QBPT");
        intent.putExtra("mSelectParentName", "全部平台");
        startActivityForResult(intent, new OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // 结果码为0时刷新列表，为9999时滚动到指定分类
                if (data != null) {
                    // Both branches sit inside the null check on the result Intent. A result code
                    // of 0 that arrives with no data therefore neither reloads nor scrolls.
                    if (resultCode == 0) {
                        initData();
                    } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                        // 滚动到指定分类
                        scrollToCategoryByName(data.getStringExtra("name"));
                    }
                }
            }
        });
    }

    /**
     * 收藏平台/取消收藏平台
     */
    private void toggleCategoryFavorite(CategoryItem item) {
        // Both callbacks below call showComplete, which clears this loading state.
        showLoading();

        CategoryFavoriteParams params = new CategoryFavoriteParams();
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        params.setCode(item.getCode());
        params.setName(item.getName());
        params.setParentCode(item.getParentCode());
        params.setParentName(item.getParentName());
        params.setType("other");

        // When isCommon is 1, cancelFavoriteCategory is called and the local record is set to false;
        // otherwise favoriteCategory is called and it is set to true. The type is fixed to
        // "other", matching categoryType's initial value.
        if (item.getIsCommon() == 1) {
            // Each success path writes the new flag to the local store, posts
            // CategoryChangedEvent2 and reloads. The common section is then rebuilt from the
            // server's answer.
            CategoryApi.cancelFavoriteCategory(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String msg) {
                            // On failure the loading state is cleared and the item's local flag is
                            // left unchanged.
                            showComplete();
                            toast(msg);
                        }

                        @Override
                        public void onSuccess(String response) {
                            RecordDbHelper.setCategoryCommon(false, item.getCode());
                            EventBus.getDefault().post(new CategoryChangedEvent2());

                            initData();
                            showComplete();
                        }
                    });
        } else {
            CategoryApi.favoriteCategory(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String msg) {
                            showComplete();
                            toast(msg);
                        }

                        @Override
                        public void onSuccess(String response) {
                            RecordDbHelper.setCategoryCommon(true, item.getCode());
                            EventBus.getDefault().post(new CategoryChangedEvent2());

                            initData();
                            showComplete();
                        }
                    });
        }
    }

    /**
     * 删除分类
     */
    private void deleteCategory(CategoryItem item) {
        // Unlike toggleCategoryFavorite, the type sent here comes from categoryType. isSelf and
        // the parent code are copied from the item.
        showLoading();
        CategoryDeleteParams params = new CategoryDeleteParams();
        params.setCode(item.getCode());
        params.setType(categoryType);
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setIsSelf(item.getIsSelf());
        params.setParentCode(item.getParentCode());

        CategoryApi.deleteCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                        toast(msg);
                    }

                    // The local record is removed first, then the list is reloaded from the server
                    // and CategoryChangedEvent2 is posted to its subscribers.
                    @Override
                    public void onSuccess(Integer response) {
                        // 删除分类
                        RecordDbHelper.deleteCategory(item);
                        initData();
                        // 发送分类变更事件
                        EventBus.getDefault().post(new CategoryChangedEvent2());

                        showComplete();
                        toast("删除成功");
                    }
                });
    }

    /**
     * RecyclerView类目列表项点击事件
     */
    private void onCategoryChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes categoryItems directly, matching the adapter's data. The three child
        // view ids choose between delete (after confirmation), favourite toggle and edit.
        if (view.getId() == R.id.iv_item_setting_category_brush_delete) {
            // 删除操作
            confirmDeleteCategory(categoryItems.get(position).getCategoryItem());
        } else if (view.getId() == R.id.iv_item_setting_category_brush_collect) {
            // 收藏操作
            toggleCategoryFavorite(categoryItems.get(position).getCategoryItem());
        } else if(view.getId() == R.id.iv_item_setting_category_brush_edit){
            // 编辑操作
            final CategoryItem item = categoryItems.get(position).getCategoryItem();

            // Editing reuses the add screen. isAdd false plus the item's name, code and image code
            // prefill it, and the parent comes from the item rather than the fixed parent used by
            // openAddCategory.
            Intent intent = new Intent(this, CategoryAddActivity.class);
            intent.putExtra("type", categoryType);
            intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            // 父级Code
            intent.putExtra("mSelectParentCode", item.getParentCode());
            intent.putExtra("mSelectParentName", item.getParentName());
            // 编辑传入参数
            intent.putExtra("isAdd", false);
            intent.putExtra("name", item.getName());
            intent.putExtra("code", item.getCode());
            intent.putExtra("imgCode", item.getImgCode());

            startActivityForResult(intent, new OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // 结果码为0时刷新列表，为9999时滚动到指定分类
                    if (data != null) {
                        // As in openAddCategory, a null result Intent skips both the reload and
                        // the scroll.
                        if (resultCode == 0) {
                            initData();
                        } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                            // 滚动到指定分类
                            scrollToCategoryByName(data.getStringExtra("name"));
                        }
                    }
                }
            });
        }
    }

    /**
     * 删除确认
     */
    private void confirmDeleteCategory(CategoryItem item) {
        // This is the first confirmation. For an item whose isSelf is 1, confirming opens a second
        // dialog; for any other item the delete request starts at once.
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除平台")
                .setMessage("删除该平台，请谨慎操作！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (item.getIsSelf() == 1) {
                            // 自定义平台需再次确认
                            confirmDeleteCustomCategory(item);
                        } else {
                            deleteCategory(item);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 删除自定义平台确认
     */
    private void confirmDeleteCustomCategory(CategoryItem item) {
        // Shown only for custom platforms, as a last step before deleteCategory.
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除自定义平台")
                .setMessage("删除该平台，将会连同添加的该平台的平台账号一起删除，并且无法恢复！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(item);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 滚动列表
     */
    private void scrollToLetter(LinearLayoutManager layoutManager, String letter) {
        // The # letter jumps to the very top, including the common section. Any other letter skips
        // headers and common rows, so the match lands in the all-platforms section.
        if (letter.equals("#") && mRv != null) {
            mRv.scrollToPosition(0);
        } else {
            // The first row whose first letter matches, ignoring case, wins. Example: with rows H,
            // A(common), H, Apple, Banana and letter b, index 4 is scrolled to the top with offset
            // 0. If no row matches, nothing scrolls and no toast appears.
            for (int i = 0, j = categoryItems.size(); i < j; i++) {
                CategoryMultipleItem item = categoryItems.get(i);
                if (item.getItemType() != CategoryMultipleItem.HEADER && !item.isCommon() &&
                        letter.equalsIgnoreCase(item.getCategoryItem().getFirstLetter())) {
                    // 滚动列表
                    layoutManager.scrollToPositionWithOffset(i, 0);

                    // 显示Toast
                    View layoutFirstLetter = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_first_letter, null, false);
                    // The centred custom toast echoing the letter appears only on a match. Its
                    // layout is inflated with the application context and no parent.
                    TextView tvLetter = layoutFirstLetter.findViewById(R.id.tv_letter);
                    tvLetter.setText(letter);
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(layoutFirstLetter);
                    break;
                }
            }
        }
    }

    /**
     * 滚动到指定分类
     */
    private void scrollToCategoryByName(String categoryName) {
        // The name match ignores case and, as in scrollToLetter, skips headers and common rows, so
        // a null categoryName never matches. The matched position is also marked selected in the
        // adapter.
        for (int i = 0, j = categoryItems.size(); i < j; i++) {
            CategoryMultipleItem item = categoryItems.get(i);
            if (item.getItemType() != CategoryMultipleItem.HEADER && !item.isCommon() &&
                    item.getCategoryItem().getName().equalsIgnoreCase(categoryName)) {
                // 滚动列表
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(i, 0);

                if (adapter != null) {
                    adapter.setSelectedPosition(i);
                }
                break;
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        // Opens SettingCategoryResumeActivity with the same fixed type, cash-book type and parent
        // code used when adding a platform.
        Intent intent = new Intent(this, SettingCategoryResumeActivity.class);
        // 分类类型
        intent.putExtra("categoryTypeCode", "other");
        intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        intent.putExtra("parentCode", "QBPT");
        startActivity(intent);
    }

    /**
     * Runs on the main thread when a CategoryResumeEvent is posted and reloads the whole list.
     * Delivery needs this activity to be registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryResumeEvent(CategoryResumeEvent event) {
        initData();
    }

    /**
     * 设置指引
     */
    private void showSettingGuide() {
        // Highlights the asset-setting text view under a dimmed overlay (alpha 150) with highlight
        // corners of 20, and draws SettingPlatformGuideItem as the guide's component.
        final GuideBuilder builder = new GuideBuilder();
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
                // Storing the flag here stops initView from scheduling the guide again.
                SPUtils.getInstance().put("isVersion40SettingPlatform", true);
            }
        });

        SettingPlatformGuideItem item = new SettingPlatformGuideItem();
        builder.addComponent(item);
        builder.createGuide().show(this);
    }
}
