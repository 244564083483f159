/*
 * Lists the deleted categories under one parent and lets the user tick some of them and restore
 * them. initView reads the cashbook codes, category type and parent code from the Intent and sets
 * up the list. initData loads the deleted categories from CategoryApi when a network is available.
 * Tapping a row flips its isSelect flag. The title bar's right button sends the ticked codes to
 * the server. On success it writes those items to the local database, posts CategoryResumeEvent
 * with the whole list and CategoryChangedEvent, and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CategoryChangedEvent;
import com.hjq.demo.other.event.CategoryResumeEvent;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SettingCategoryResumeActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.rv_setting_category_resume)
    RecyclerView mRv;

    private int cashbookTypeId;
    private String cashbookTypeCode;
    private String categoryTypeCode;
    private String parentCode;

    private ResumeCategoryAdapter adapter;

    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    class ResumeCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public ResumeCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_setting_category_resume, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
            if(item.isSelect()) {
                holder.setImageResource(R.id.iv_item_setting_category_resume, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_setting_category_resume, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_setting_category_resume, item.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_resume;
    }

    @Override
    protected void initView() {
        categoryTypeCode = getIntent().getStringExtra("categoryTypeCode");
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", 0);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        parentCode = getIntent().getStringExtra("parentCode");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_45));
        adapter = new ResumeCategoryAdapter(categoryItems);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's selection and redraws. getSelectedCodes, persistSelected
                // and the screen receiving CategoryResumeEvent all filter on this flag.
                SettingCategoryResumeActivity.this.categoryItems.get(position).setSelect(!SettingCategoryResumeActivity.this.categoryItems.get(position).isSelect());
                SettingCategoryResumeActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a connection the error state is shown and no request is made.
        if(!NetworkUtils.isConnected()) {
            showError();
        } else {
            CategoryApi.getDeletedCategories(cashbookTypeCode, cashbookTypeId, categoryTypeCode, parentCode)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        public void onSuccess(List<CategoryItem> list) {
                            // The list is cleared before the results are added, so only this
                            // response is shown; a null list counts as empty. The right-side
                            // restore icon is set only when there is something to restore.
                            categoryItems.clear();
                            if(list != null) {
                                categoryItems.addAll(list);
                            }

                            if (categoryItems.size() == 0) {
                                mTitleBar.setRightIcon(null);
                                showEmpty();
                            } else {
                                mTitleBar.setRightIcon(R.drawable.icon_wchong);
                                adapter.notifyDataSetChanged();
                                showComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the resume request from the Intent's codes and the ticked item codes. With nothing
     * ticked the code list is empty, but the request is still sent.
     */
    @Override
    public void onRightClick(View view) {
        CategoryResumeParams categoryResumeParams = new CategoryResumeParams();
        categoryResumeParams.setCashbookTypeCode(cashbookTypeCode);
        categoryResumeParams.setCategoryType(categoryTypeCode);
        categoryResumeParams.setParentCode(parentCode);
        categoryResumeParams.setCodes(getSelectedCodes());

        CategoryApi.resumeCategory(categoryResumeParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onSuccess(String o) {
                        SettingCategoryResumeActivity.this.toast("类目恢复成功");

                        // Local rows are written before the events are posted, so they exist by
                        // the time subscribers are notified. The event carries the full list, and
                        // the receiver picks out the ticked items.
                        persistSelected();

                        EventBus.getDefault().post(new CategoryResumeEvent(categoryItems));
                        EventBus.getDefault().post(new CategoryChangedEvent());
                        finish();
                    }
                });
    }

    /**
     * Collects the codes of ticked items in list order. For example, rows A, B and C with only B
     * ticked give a list holding just B's code.
     */
    private List<String> getSelectedCodes() {
        List<String> codes = new ArrayList<>();
        for(CategoryItem item : categoryItems) {
            if(item.isSelect()) {
                codes.add(item.getCode());
            }
        }

        return codes;
    }

    /**
     * Each ticked item gets the current user's id and this screen's cashbook type code, then is
     * inserted locally unless already present.
     */
    private void persistSelected() {
        for(CategoryItem item : categoryItems) {
            if(item.isSelect()) {
                item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                item.setCashbookTypeCode(cashbookTypeCode);
                RecordDbHelper.insertCategoryIfAbsent(item);

                // under the "SYS" parent the sub-categories are stored as well
                if(parentCode.equals("SYS") && item.getSubCategoryList() != null) {
                    for(CategoryItem subItem : item.getSubCategoryList()) {
                        subItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        subItem.setCashbookTypeCode(cashbookTypeCode);

                        RecordDbHelper.insertCategoryIfAbsent(subItem);
                    }
                }
            }
        }
    }

}
