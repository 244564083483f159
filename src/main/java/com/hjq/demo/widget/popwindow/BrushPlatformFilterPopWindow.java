/*
 * A two-step platform picker: a category list and, once a category is chosen, a list of that
 * category's platform accounts fetched through AccountService. Categories with a null state or
 * state 1 are shown under a synthetic "全部" row. Text typed in the filter field is debounced for
 * 300 ms through searchHandler. After that the list switches to name matches taken from every
 * category. A choice always ends with listener.onSelected(category, account or null) followed by
 * dismiss(). updateData must be called before the first click, because it is the only place the
 * listener is assigned.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BrushPlatformFilterPopWindow extends BasePopupWindow {

    private RecyclerView recyclerView;
    private EditText etFilter;
    private OnPlatformSelectedListener listener;
    private Context context;

    private CategoryAdapter categoryAdapter;
    /**
     * This holds every category passed in, whatever its state. Search runs over this list, not
     * over topCategories.
     */
    private ArrayList<CategoryItem> allCategories = new ArrayList<>();
    /**
     * These are the rows shown when no search is active. Index 0 is the "全部" row whenever the list
     * is not empty.
     */
    private ArrayList<CategoryItem> topCategories = new ArrayList<>();
    private ArrayList<CategoryItem> searchResults = new ArrayList<>();

    private RecyclerView platformAccountRecyclerView;
    private PlatformAccountAdapter accountAdapter;
    private ArrayList<PlatformAccountItem> accountItems = new ArrayList<>();

    /**
     * This decides whether a category click indexes searchResults or topCategories. It must match
     * the list the adapter is showing at that moment.
     */
    private boolean searching;
    private LinearLayout emptyView;
    /**
     * This is the category whose accounts were requested last. A click on an account row reports
     * it together with the account.
     */
    private CategoryItem selectedCategory;
    private MyActivity activity;
    /**
     * convert compares every row against this code. A row is highlighted when selectedCode
     * contains that row's code.
     */
    private String selectedCode;

    public BrushPlatformFilterPopWindow(Context context, MyActivity activity, ArrayList<CategoryItem> items) {
        super(context);

        // recyclerView, platformAccountRecyclerView, etFilter and emptyView are assigned only in
        // onViewCreated. They are used below and in filterCategories, so onViewCreated must have run by the time this
        // call returns.
        setContentView(R.layout.layout_brush_plaform_filter);

        this.context = context;
        this.activity = activity;

        // filterCategories fills topCategories before the adapter is built over it. It also sets
        // emptyView, which exists only after setContentView.
        filterCategories(items);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter holds the topCategories list object itself. filterCategories clears and
        // refills that same list, so updateData only needs to call notifyDataSetChanged.
        categoryAdapter = new CategoryAdapter(topCategories);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searching) {
                    // The search results have no "全部" row, so any position here loads accounts.
                    selectedCode = searchResults.get(position).getCode();
                    categoryAdapter.notifyDataSetChanged();
                    selectedCategory = searchResults.get(position);
                    loadPlatformAccounts();
                } else {
                    // Row 0 is the "全部" entry added in filterCategories. It, and any row when the
                    // second check fails, is reported with a null account and followed by dismiss(),
                    // without loading accounts.
                    if (position != 0 && NetworkUtils.isConnected()) {
                        selectedCode = topCategories.get(position).getCode();
                        categoryAdapter.notifyDataSetChanged();
                        selectedCategory = topCategories.get(position);
                        loadPlatformAccounts();
                    } else {
                        // For row 0 this passes the synthetic category with the code "all".
                        listener.onSelected(topCategories.get(position), null);
                        dismiss();
                    }
                }
            }
        });

        //子渠道数据
        platformAccountRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter wraps accountItems, which loadPlatformAccounts refills in place.
        accountAdapter = new PlatformAccountAdapter(accountItems);
        platformAccountRecyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the "全部" entry added in loadPlatformAccounts. Only its account is set,
                // and it is reported like any other row.
                listener.onSelected(selectedCategory, accountItems.get(position));
                dismiss();
            }
        });

        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //等300ms主动回调
                if (searchHandler.hasMessages(1002)) {
                    searchHandler.removeMessages(1002);
                }
                searchHandler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * 加载平台
     */
    private void loadPlatformAccounts() {
        AccountService.fetchPlatformAccounts(selectedCategory.getCode())
                .as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<List<PlatformAccountItem>>() {
            @Override
            public void onSuccess(List<PlatformAccountItem> items) {
                // A category with no accounts ends the same way as the "全部" row: category
                // reported, account null, popup dismissed.
                if (items.isEmpty()) {
                    listener.onSelected(selectedCategory, null);
                    dismiss();
                } else {
                    accountItems.clear();
                    PlatformAccountItem item = new PlatformAccountItem();
                    item.setAccount("全部");
                    // The "全部" row is put into the returned list before the copy. Two fetched
                    // accounts therefore give three rows, with "全部" first.
                    items.add(0, item);
                    accountItems.addAll(items);
                    accountAdapter.setNewData(accountItems);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 过滤平台分类
     */
    private void filterCategories(ArrayList<CategoryItem> items) {
        // emptyView follows whether the input list is empty, not whether any category passes the
        // state check below.
        allCategories.clear();
        allCategories.addAll(items);
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        topCategories.clear();
        for (CategoryItem item : allCategories) {
            // The null check comes first so that the comparison with 1 never unboxes a null. A
            // state of 0 or 2 leaves the category out of the top list.
            if (item.getState() == null || item.getState() == 1) {
                topCategories.add(item);
            }
        }
        // "全部" with the code "all" is added only when at least one category passed the state
        // check.
        if (!topCategories.isEmpty()) {
            CategoryItem item = new CategoryItem();
            item.setName("全部");
            item.setCode("all");
            topCategories.add(0, item);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        etFilter = (EditText) contentView.findViewById(R.id.et_filter_platform);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        //子渠道
        platformAccountRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView_platform_account);
        emptyView = (LinearLayout) contentView.findViewById(R.id.ll_empty);
    }

    public void updateData(ArrayList<CategoryItem> categories, OnPlatformSelectedListener listener) {
        // This refills allCategories and topCategories in place before the listener is stored.
        filterCategories(categories);
        this.listener = listener;
        categoryAdapter.notifyDataSetChanged();
    }

    class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list_no_line, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());

            // Before any category has been chosen, selectedCode is empty and convert sets no
            // colours. The rows then keep their layout colours.
            if (!TextUtils.isEmpty(selectedCode)) {
                // This uses contains, not equals. With selectedCode "ab12", rows coded "ab" and
                // "ab12" are both highlighted.
                if (selectedCode.contains(item.getCode())) {
                    helper.setTextColor(
                            R.id.tv_item_simple_list,
                            activity.getResources().getColor(R.color.textColorBlack)
                    );
                    helper.setBackgroundColor(
                            R.id.ll_item_simple_list,
                            activity.getResources().getColor(R.color.white)
                    );
                } else {
                    helper.setTextColor(
                            R.id.tv_item_simple_list,
                            activity.getResources().getColor(R.color.textColorGray)
                    );
                    helper.setBackgroundColor(
                            R.id.ll_item_simple_list,
                            activity.getResources().getColor(R.color.windowBackground)
                    );
                }
            }
        }
    }

    class PlatformAccountAdapter extends BaseQuickAdapter<PlatformAccountItem, BaseViewHolder> {

        public PlatformAccountAdapter(@Nullable List<PlatformAccountItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PlatformAccountItem item) {
            // Account rows show only the account text.
            helper.setText(R.id.tv_item_simple_list, item.getAccount());
        }
    }

    public interface OnPlatformSelectedListener {
        void onSelected(CategoryItem categoryItem, PlatformAccountItem accountItem);
    }

    /**
     * Created with the no-argument constructor, this Handler runs its messages on the looper of
     * the thread that constructs the popup.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                String keywords = etFilter.getText().toString();
                if (!TextUtils.isEmpty(keywords)) {
                    // The emptiness check runs on the untrimmed text. An input of "  " therefore
                    // searches for "", which every name contains, so all categories are listed.
                    searchCategories(keywords.trim());
                    searching = true;
                } else {
                    searching = false;
                    // Clearing the field goes back to the top list. Here emptyView follows
                    // topCategories rather than the input list.
                    categoryAdapter.setNewData(topCategories);
                    if (topCategories.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private void searchCategories(String keyword) {
        searchResults.clear();
        for (CategoryItem categoryItem : allCategories) {
            // This is a case-sensitive substring match over allCategories, so categories excluded
            // by state can still be found.
            if (categoryItem.getName().contains(keyword)) {
                searchResults.add(categoryItem);
            }
        }
        categoryAdapter.setNewData(searchResults);
        if (searchResults.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
