/*
 * Lets the user type a keyword and, 800 ms after the last edit, lists the matching categories
 * followed by a synthetic "add" row. When the device is online and logged in, initData loads
 * sub-categories from CategoryApi.searchCategories into allCategories, and each search filters
 * that list in memory; otherwise RecordDbHelper searches the local store. Tapping a match returns
 * it to the caller with RESULT_CATEGORY_SELECTED, after first asking the server to mark it common
 * when its isCommon is not 1. Tapping the add row opens CategorySearchAddActivity and forwards its
 * result. SearchHandler delivers the delayed search message back to handleMessage through a weak
 * reference.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.adapter.CategorySearchAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   :分类搜索页面
 */
public final class CategorySearchActivity extends MyActivity implements Handler.Callback{

    /**
     * Result code for a chosen category: used for a direct pick, and for a new category that
     * CategorySearchAddActivity returns with result 0.
     */
    public static final int RESULT_CATEGORY_SELECTED = 10000;

    /**
     * type, cashbookTypeId and cashbookTypeCode come from the launch intent in initData. They are
     * passed to every API and local search, and on to the add screen.
     */
    private String type;
    private Integer cashbookTypeId;
    private String cashbookTypeCode;
    @BindView(R.id.ll_category_search_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_category_search)
    EditText mEtSearch;
    @BindView(R.id.rv_category_search)
    RecyclerView mRv;

    /**
     * A pending delayed message holds this handler, and the handler holds the activity only
     * weakly, so a queued search does not keep a finished screen reachable.
     */
    private SearchHandler handler = new SearchHandler(this);
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called. After any non-empty search, its last element is the add row.
     */
    private ArrayList<CategoryItem> searchResults = new ArrayList<>();
    private CategorySearchAdapter adapter;
    /**
     * Filled only by the network request in initData and never cleared. It stays empty if that
     * request is skipped, fails or has not yet returned.
     */
    private ArrayList<CategoryItem> allCategories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_search;
    }

    /**
     * The adapter is built over searchResults, and the click listener decides between the add row
     * and a real match by position alone.
     */
    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarView(findViewById(R.id.view_top))
                .init();
        KeyboardUtils.showSoftInput(mEtSearch);
        bindSearchWatcher();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategorySearchAdapter(this, searchResults);
        mRv.setAdapter(adapter);
        // The empty view shows whenever searchResults is empty: before the first search and after
        // the field is cleared, since only non-empty keywords add the add row.
        adapter.setEmptyView(R.layout.view_empty, mRv);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The last position is always the synthetic add row appended by searchCategories, so
            // any tap there starts the add flow whatever its text.
            if (position == (searchResults.size() - 1)) {
                // Adding needs a login; without one, LoginActivity is opened and this screen stays
                // open.
                if (!CashbookUserCache.getInstance().hasLogin()) {
                    CategorySearchActivity.this.startActivity(LoginActivity.class);
                    return;
                }

                if (!NetworkUtils.isConnected()) {
                    toast("请连接网络再进行添加");
                    return;
                }


                Intent it = new Intent(CategorySearchActivity.this, CategorySearchAddActivity.class);
                it.putExtra("name", mEtSearch.getText().toString());

                it.putExtra("type", type);
                it.putExtra("cashbookTypeCode", cashbookTypeCode);
                it.putExtra("cashbookTypeId", cashbookTypeId);
                // Result 0 carries the created category and is forwarded as
                // RESULT_CATEGORY_SELECTED; RESULT_NAME_CHANGED forwards only the name. With any other code this
                // screen still finishes without setting a result; with null data it stays open.
                startActivityForResult(it, (resultCode, data) -> {
                    if (data != null) {
                        Intent returnIntent = new Intent();
                        if (resultCode == 0) {
                            returnIntent.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                            setResult(RESULT_CATEGORY_SELECTED, returnIntent);
                        } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                            returnIntent.putExtra("name", data.getStringExtra("name"));
                            setResult(CategoryAddActivity.RESULT_NAME_CHANGED, returnIntent);
                        }
                        finish();
                    }
                });
            } else {
                // For a real match, isCommon 1 returns it at once. Any other value first goes
                // through the favorite request, which returns it whatever the outcome.
                CategoryItem item = searchResults.get(position);
                if (item.getIsCommon() == 1) {
                    returnCategory(item);
                } else {
                    // 把这个item保存到常用
                    saveFavoriteAndFinish(item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // The primitive default -1 is boxed into the Integer field when the extra is missing.
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", -1);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        // 动态设置搜索框提示词
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mEtSearch.setHint("搜索平台");
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
            mEtSearch.setHint("搜索类别");
        }

        // The same condition is checked again in searchCategories on each search. If it is false
        // here but true later, allCategories is empty and a search shows only the add row.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            CategoryApi.searchCategories(cashbookTypeCode, cashbookTypeId, type).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                @Override
                public void onSuccess(List<CategoryItem> subs) {
                    if (subs != null) {
                        for (int i = 0; i < subs.size(); i++) {
                            // Index 0 and entries with an empty sub-list are skipped. Only
                            // sub-categories are flattened into allCategories, so with three
                            // top-level entries only the children of entries 1 and 2 are
                            // searchable.
                            if (i == 0 || subs.get(i).getSubCategoryList().isEmpty()) {
                                continue;
                            }
                            allCategories.addAll(subs.get(i).getSubCategoryList());
                        }
                    }
                }

                // A failure is ignored, leaving allCategories empty for the in-memory search.
                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * Sends the category's code, name and parent together with this screen's type and cashbook
     * fields as a favorite request. Success and failure both end in returnCategory, so the user's
     * pick is returned either way; only success also marks it common in the local store.
     */
    private void saveFavoriteAndFinish(CategoryItem category) {
        CategoryFavoriteParams params = new CategoryFavoriteParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setCashbookTypeId(cashbookTypeId);
        params.setCode(category.getCode());
        params.setName(category.getName());
        params.setParentCode(category.getParentCode());
        params.setParentName(category.getParentName());
        params.setType(type);
        CategoryApi.favoriteCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // The local common flag is set only after the server accepts, so on failure local
                // data is left as it was.
                RecordDbHelper.setCategoryCommon(true, category.getCode());
                returnCategory(category);
            }

            @Override
            public void onFailure(String msg) {
                returnCategory(category);
            }
        });

    }

    /**
     * Debounces typing: each edit cancels any queued message 1002 and queues a new one 800 ms out.
     * For example, keys 300 ms apart trigger a single search 800 ms after the last key.
     */
    private void bindSearchWatcher() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                handler.sendEmptyMessageDelayed(1002, 800);
            }
        });
    }

    /**
     * Called through SearchHandler on the handler's thread. Only what 1002 is acted on, and it
     * always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // mEtSearch becomes null after the view binding's unbind, so a message arriving then
            // is dropped.
            if (mEtSearch == null) {
                return false;
            }
            String keyword = mEtSearch.getText().toString();
            // The text is read again here rather than captured at edit time, so the search uses
            // whatever the field holds when the delay expires.
            if (!TextUtils.isEmpty(keyword)) {
                searchCategories(keyword);
            } else {
                searchResults.clear();
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * Rebuilds searchResults for one keyword. It filters allCategories when online and logged in,
     * otherwise it queries the local store; either way it appends the add row and refreshes the
     * list.
     */
    private void searchCategories(String keyword) {
        searchResults.clear();
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            for (CategoryItem item : allCategories) {
                if (TextUtils.isEmpty(item.getName())) {
                    continue;
                }
                // Plain substring test, case sensitive: "fish" matches "sea fish" but not "Fish".
                // Items with an empty name are skipped just above, never matched.
                if (item.getName().contains(keyword)) {
                    searchResults.add(item);
                }
            }
            // The add row carries only a display name; the click handler recognises it by its last
            // position, not by any field.
            CategoryItem item = new CategoryItem();
            item.setName("新增“" + keyword + "”类目");
            searchResults.add(item);
            adapter.notifyDataSetChanged();
        } else {
            List<CategoryItem> searchCategories;
            // Reached with a login only when isConnected() returned false; without a login, only system
            // categories are searched.
            if (CashbookUserCache.getInstance().hasLogin()) {
                searchCategories = RecordDbHelper.searchCategories(type, cashbookTypeCode, keyword);
            } else {
                searchCategories = RecordDbHelper.searchSystemCategories(type, cashbookTypeCode, keyword);
            }
            searchResults.addAll(searchCategories);
            CategoryItem item = new CategoryItem();
            item.setName("新增“" + keyword + "”类目");
            searchResults.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the category as a parcelable extra under "category", the key the caller reads, and
     * closes the screen.
     */
    private void returnCategory(CategoryItem category) {
        Intent intent = new Intent();
        intent.putExtra("category", category);
        setResult(RESULT_CATEGORY_SELECTED, intent);
        finish();
    }

    @OnClick(R.id.tv_category_search_cancel)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_category_search_cancel:
                // 返回动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21, finishAfterTransition plays the reverse shared transition;
                    // older devices finish and apply the fade animations instead.
                    finishAfterTransition();
                } else {
                    finish();
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. Messages that arrive after the
     * activity has been collected are silently dropped.
     */
    private static class SearchHandler extends Handler {
        WeakReference<CategorySearchActivity> activityRef;

        SearchHandler(CategorySearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CategorySearchActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
