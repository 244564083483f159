/*
 * Second step of adding a category from search: it shows the typed name and lists the candidate
 * parent categories from CategoryApi.searchCategories, dropping the first entry. Tapping a parent
 * opens CategoryAddActivity with that parent, the name and the cashbook context. When that screen
 * returns data, the result is passed straight back to CategorySearchActivity: 0 with the new
 * category, or RESULT_NAME_CHANGED with a changed name. The screen then finishes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注：选择标签所属父类目（如搜索鱼类目）
 */
public final class CategorySearchAddActivity extends MyActivity {

    @BindView(R.id.tv_item_search_category_ps)
    TextView mTvPs;
    @BindView(R.id.rv_category_search_add)
    RecyclerView mRv;

    private String name;
    private String type;
    private Integer cashbookTypeId;
    private String cashbookTypeCode;
    private ParentCategoryAdapter adapter;
    /**
     * Shared by reference with the adapter, which is refreshed after initData appends to it.
     */
    private ArrayList<CategoryItem> results = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_search_add;
    }


    /**
     * The extras read here are used later by initData's request and by openAddCategory, so both
     * depend on them being set first.
     */
    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        // The primitive default -1 is boxed into the Integer field when the extra is missing.
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", -1);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        mTvPs.setText(String.format("请选择“%s”所属的父类别", name));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParentCategoryAdapter(results);
        mRv.setAdapter(adapter);
        // A tap with isConnected() false only shows a toast and leaves the screen open.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

            if (!NetworkUtils.isConnected()) {
                toast("网络不给力");
                return;
            }
            // The position maps straight into results, since the adapter has no header rows.
            CategoryItem item = results.get(position);
            openAddCategory(item);
        });
    }

    /**
     * The extra keys sent here carry an "m" prefix, unlike those this screen receives. isAdd true
     * and the name taken from search are passed with the chosen parent's code and name.
     */
    private void openAddCategory(CategoryItem item) {
        Intent it = new Intent(CategorySearchAddActivity.this, CategoryAddActivity.class);
        it.putExtra("type", type);
        it.putExtra("mCashbookTypeId", cashbookTypeId);
        it.putExtra("mCashbookTypeCode", cashbookTypeCode);
        it.putExtra("mSelectParentCode", item.getCode());
        it.putExtra("mSelectParentName", item.getName());
        it.putExtra("isAdd", true);
        it.putExtra("name", name);
        startActivityForResult(it, (resultCode, data) -> {
            if (data != null) {
                Intent returnIntent = new Intent();
                if (resultCode == 0) {
                    // CategoryAddActivity supplies the category under "data", and it is renamed to
                    // "category", which CategorySearchActivity reads when it sees result 0.
                    returnIntent.putExtra("category", (CategoryItem) data.getParcelableExtra("data"));
                    setResult(0, returnIntent);
                } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                    returnIntent.putExtra("name", data.getStringExtra("name"));
                    setResult(CategoryAddActivity.RESULT_NAME_CHANGED, returnIntent);
                }
                // Finishes for any result that comes with data; codes other than 0 and
                // RESULT_NAME_CHANGED close the screen without setting a result. Null data leaves
                // it open.
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // Unlike the search screen, there is no network or login check; a failure only shows the
        // message as a toast and leaves the list empty.
        CategoryApi.searchCategories(cashbookTypeCode, cashbookTypeId, type).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<CategoryItem>>() {
            @Override
            public void onSuccess(List<CategoryItem> categoryItems) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    // Index 0 is skipped, so four returned entries give three rows, indices 1 to
                    // 3. Appended rows are not cleared first.
                    if (i == 0) {
                        continue;
                    }
                    results.add(categoryItems.get(i));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });

    }

    /**
     * Renders each parent category as a single text row showing its name.
     */
    class ParentCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public ParentCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_search_category_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            helper.setText(R.id.tv_item_search_category_add, item.getName());
        }
    }

}
