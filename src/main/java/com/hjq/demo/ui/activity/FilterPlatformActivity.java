/*
 * Lets the user pick any number of platform categories from a list loaded by CategoryApi, then
 * hands the picks back to the caller as an activity result. initView reads the title, the
 * preselected codes and the isAllCashbook flag from the Intent. It also sets up two lists: the
 * full list backed by platformItems, and a search list backed by inputItems, which holds
 * references to the same CategoryItem objects. Typing in the search box posts a delayed message
 * through PlatformHandler, and handleMessage then filters the list. The "all" checkbox and row
 * taps keep each item's select flag and the checkbox in step, and pressing back returns the
 * selected codes plus a short hint text.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 筛选平台界面
public final class FilterPlatformActivity extends MyActivity implements Handler.Callback {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.cb_all)
    CheckBox mCbAll;

    @BindView(R.id.et_filter_platform)
    EditText mEtInput;

    @BindView(R.id.rv_platform)
    RecyclerView mRv;

    @BindView(R.id.rv_platform_input)
    RecyclerView mRvInput;

    /**
     * When true, initData requests categories with a null type argument and reads the "other" list
     * of the response.
     */
    private boolean isAllCashbook;

    private PlatformAdapter platformAdapter;

    private PlatformInputAdapter inputAdapter;

    /**
     * Created along with the activity, so it uses the looper of the thread that constructs the
     * activity; it only ever carries the 1002 search message.
     */
    private PlatformHandler handler = new PlatformHandler(this);

    /**
     * Replaced in initView by the "code" extra. Before the load it lists the codes to preselect,
     * and onBackPressed refills it with the codes selected at exit.
     */
    private ArrayList<String> selectedCodes = new ArrayList<>();

    private ArrayList<CategoryItem> platformItems = new ArrayList<>();

    private ArrayList<CategoryItem> inputItems = new ArrayList<>();

    /**
     * True while the search list is showing, so the first back press clears the search instead of
     * leaving the screen.
     */
    private boolean isSearching = false;

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    private boolean isAllSelected() {
        for (CategoryItem categoryItem : platformItems) {
            if (!categoryItem.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private boolean isNoneSelected() {
        for (CategoryItem categoryItem : platformItems) {
            if (categoryItem.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matching is a case-sensitive substring test on the name. The items added are the same
     * objects as in platformItems, so a toggle made in the search list also changes the full list.
     */
    private void filterItems(String keyword) {
        inputItems.clear();
        for (CategoryItem categoryItem : platformItems) {
            if (categoryItem.getName().contains(keyword)) {
                inputItems.add(categoryItem);
            }
        }
        inputAdapter.notifyDataSetChanged();
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked already holds the new
     * state that every item is set to.
     */
    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        int vId = view.getId();
        if (vId == R.id.cb_all) {
            if (mCbAll.isChecked()) {
                for (CategoryItem categoryItem : platformItems) {
                    categoryItem.setSelect(true);
                }
            } else {
                for (CategoryItem categoryItem : platformItems) {
                    categoryItem.setSelect(false);
                }
            }
            platformAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The text watcher sends this message 300 ms after the last edit. Non-empty text shows the
        // search list and filters by the trimmed text. Input made only of spaces trims to "",
        // which every name contains, so all items show. Empty text hides the search list.
        if (msg.what == 1002) {
            String input = mEtInput.getText().toString();

            if (!TextUtils.isEmpty(input)) {
                mRvInput.setVisibility(View.VISIBLE);
                isSearching = true;
                filterItems(input.trim());
            } else {
                mRvInput.setVisibility(View.GONE);
                isSearching = false;
            }
        }
        // The value is not read, because PlatformHandler calls this method directly rather than as
        // a Handler.Callback.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_platform;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mTitleBar.setTitle(TextUtils.isEmpty(title) ? "平台类型" : title);
        selectedCodes = getIntent().getStringArrayListExtra("code");

        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook",false);

        // 列表
        mRv.setLayoutManager(new LinearLayoutManager(this));
        platformAdapter = new PlatformAdapter(platformItems);
        mRv.setAdapter(platformAdapter);
        // 点击
        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes platformItems because the adapter was built on that same
                // list.
                CategoryItem item = platformItems.get(position);
                item.setSelect(!item.isSelect());
                platformAdapter.notifyDataSetChanged();
                // After each toggle the checkbox is checked only when every item is selected; for
                // example, unselecting one of five items clears it.
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });

        // 查询列表
        mRvInput.setLayoutManager(new LinearLayoutManager(this));
        inputAdapter = new PlatformInputAdapter(inputItems);
        mRvInput.setAdapter(inputAdapter);
        inputAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));

        inputAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes inputItems, whose entries are shared with platformItems, so
                // both adapters are refreshed to redraw the same change.
                CategoryItem item = inputItems.get(position);
                item.setSelect(!item.isSelect());
                inputAdapter.notifyDataSetChanged();
                platformAdapter.notifyDataSetChanged();
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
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
                // Each edit drops the pending message and reposts it, so filtering runs only once
                // the text has stayed unchanged for 300 ms.
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }

                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    @Override
    protected void initData() {
        showDialog();


        CashBookTypeEnum cashBookTypeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH;
        // The type argument is null when isAllCashbook is set; otherwise it is "other" or
        // "withdraw", depending on MyApplication.useOtherCategory().
        CategoryApi.getCategoryUsage(cashBookTypeEnum.getCode(),
                cashBookTypeEnum.getId(), null, isAllCashbook ? null : ((MyApplication.useOtherCategory()) ? "other" : "withdraw"),1420041600000L,4922870400000L)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem categoryListResponse) {
                        hideDialog();
                        platformItems.clear();
                        // Reads the same list the request named: "other" when isAllCashbook or
                        // useOtherCategory() is true, otherwise "withdraw". A null list leaves
                        // platformItems empty, which leads to the empty state.
                        if(isAllCashbook || MyApplication.useOtherCategory()){
                            if(categoryListResponse.getOther()!=null){
                                for (CategoryItem categoryItem : categoryListResponse.getOther()) {
                                    // An item is preselected when its code equals any of the codes
                                    // passed in through the "code" extra.
                                    for (String s : selectedCodes) {
                                        if (s.equals(categoryItem.getCode())) {
                                            categoryItem.setSelect(true);
                                        }
                                    }
                                    platformItems.add(categoryItem);
                                }
                            }
                        }else {
                            if(categoryListResponse.getWithdraw()!=null){
                                for (CategoryItem categoryItem : categoryListResponse.getWithdraw()) {
                                    for (String s : selectedCodes) {
                                        if (s.equals(categoryItem.getCode())) {
                                            categoryItem.setSelect(true);
                                        }
                                    }
                                    platformItems.add(categoryItem);
                                }
                            }
                        }


                        if(platformItems.isEmpty()){
                            showEmpty();
                        }else {
                            showComplete();
                            platformAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Closes the loading dialog opened in initData before showing the error
                        // state and the message.
                        hideDialog();
                        showError();
                        toast(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (isSearching) {
            // Clearing the text triggers the watcher, so 300 ms later handleMessage hides the
            // search list and resets isSearching. The next back press then returns the result.
            mEtInput.setText("");
        } else {
            selectedCodes.clear();
            int selectedCount = 0;
            int totalCount = 0;
            StringBuilder stringBuilder = new StringBuilder();
            // Collects every selected code, but only the first three names, each followed by a
            // full-width comma.
            for (CategoryItem categoryItem : platformItems) {
                if (categoryItem.getIsSelect()) {
                    if (selectedCount < 3) {
                        stringBuilder.append(categoryItem.getName()).append("，");
                    }
                    selectedCount++;
                    selectedCodes.add(categoryItem.getCode());
                }
                totalCount++;
            }
            // 生成提示文本
            String platformHint = "全部";
            if (stringBuilder.length() != 0) {
                String joinedNames = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                if (selectedCount != totalCount && selectedCount != 0) {
                    if (selectedCount > 3) {
                        platformHint = joinedNames + "等" + selectedCount + "个";
                    } else {
                        platformHint = joinedNames;
                    }
                }
            }

            Intent intent = new Intent();
            // The caller receives the checkbox state, the selected codes and the hint, under
            // result code 10008.
            intent.putExtra("isAll", mCbAll.isChecked());
            intent.putExtra("code", selectedCodes);
            intent.putExtra("platformHint", platformHint);
            setResult(10008, intent);
            finish();
        }
    }


    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable. If the activity has been collected, the message is dropped.
     */
    private static class PlatformHandler extends Handler {

        WeakReference<FilterPlatformActivity> activityRef;

        PlatformHandler(FilterPlatformActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FilterPlatformActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Draws each entry of platformItems as its name plus a check icon chosen by its select flag.
     */
    class PlatformAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        PlatformAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_filter_platform, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder,CategoryItem item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_filter_platform, item.getName());
        }
    }

    /**
     * Uses the same row layout and binding as PlatformAdapter, applied to the search results in
     * inputItems.
     */
    class PlatformInputAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        PlatformInputAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_filter_platform, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder,CategoryItem item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_filter_platform, item.getName());
        }
    }

}
