/*
 * Edits an account book's monthly budget together with a budget for each spending category, then
 * saves both to the server. initView reads the book from the "item" extra and shows its budget
 * rounded to two places. initData loads the book's categories into the shared list that the
 * adapter renders. Each row's text watcher writes its value into that category object and raises
 * the month field when the category total passes it. onRightClick checks the month value, and
 * saveBudget sends the book with the edited category list, then updates the local database, posts
 * two events and finishes with the new budget.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CashbookBudgetChangeEvent;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.widget.MoneyValueFilter;
import com.hjq.widget.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MonthBudgetActivity extends MyActivity {
    /**
     * Shared by the adapter, sumCategoryBudgets and saveBudget. Rows edit these objects in place,
     * so the list sent on save holds what the user typed.
     */
    private ArrayList<CashbookCategory> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    @BindView(R.id.et_month_budget)
    EditText mEtBudget;

    @BindView(R.id.rv_category_budget)
    RecyclerView mRv;

    /**
     * Read from the "item" extra in initView and dereferenced later with no null check, so the
     * extra is required.
     */
    private AccountBookItem accountBookItem;

    /**
     * Builds a new array and filter on each call, so every field gets its own filter instance.
     */
    private InputFilter[] createBudgetInputFilters() {
        return new InputFilter[]{new MoneyValueFilter()};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_budget;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarView(R.id.title_bar)
                .keyboardEnable(true)
                .init();

        accountBookItem = getIntent().getParcelableExtra("item");

        mEtBudget.setFilters(createBudgetInputFilters());
        mEtBudget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Clears the formatted zero on focus so that typing does not append to "0.00".
                    if (mEtBudget.getText().toString().equals("0.00")) {
                        mEtBudget.setText("");
                    }
                }
            }
        });

        // A null budget is treated as "0" before it is rounded to two decimal places.
        mEtBudget.setText(BigDecimalUtils.roundString((accountBookItem.getBudget() == null  ? "0" : accountBookItem.getBudget()),2));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(categories);
        mRv.setAdapter(categoryAdapter);
    }

    @Override
    protected void initData() {
        // The book id is narrowed with intValue for this request.
        CashbookModel.getCashbookCategories(accountBookItem.getId().intValue(),
                accountBookItem.getTypeId(),
                accountBookItem.getTypeCode())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<CashbookCategory>>() {
                    // A failed load is ignored, so the list and the screen stay empty.
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(List<CashbookCategory> response) {
                        // Appends rather than replaces, so it relies on the list starting empty
                        // and being loaded once.
                        categories.addAll(response);
                        categoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    class CategoryAdapter extends BaseQuickAdapter<CashbookCategory, BaseViewHolder> {
        public CategoryAdapter(@Nullable List<CashbookCategory> data) {
            super(R.layout.item_cashbook_category, data);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder holder, final CashbookCategory category) {
            // The icon is found by using the lower-cased image code as a drawable name in this
            // package; getIdentifier returns 0 when no drawable has that name.
            holder.setImageResource(R.id.iv_item_cashbook_category, getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable", getPackageName()));
            holder.setText(R.id.tv_item_cashbook_category, category.getCategoryName());

            final ClearEditText view = holder.getView(R.id.et_item_cashbook_category);
            view.setFilters(createBudgetInputFilters());
            // Rows are recycled, so the watcher from the item that last used this field is stored
            // as a tag and removed here. Otherwise the old watcher would keep writing into another
            // category's budget.
            Object oldWatcher = view.getTag(R.id.et_item_cashbook_category);
            if (oldWatcher instanceof TextWatcher) {
                view.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String s = editable.toString();
                    // A leading dot is deleted. Editing the Editable runs afterTextChanged again
                    // with the new text, so this pass stops here.
                    if (s.startsWith(".")) {
                        editable.delete(0, 1);
                        return;
                    }
                    // Keep at most two decimal places
                    int index = s.indexOf(".");
                    // Example: for "12.345", index is 2 and 6 - 2 - 1 = 3 is more than 2, so the
                    // character at position 5 is deleted, giving "12.34".
                    if (index > 0 && s.length() - index - 1 > 2) {
                        editable.delete(index + 2 + 1, index + 3 + 1);
                    }

                    String currentValue = s;
                    // An emptied field is stored as "0" so that sumCategoryBudgets and the
                    // BigDecimal parsing below always get a number.
                    if (TextUtils.isEmpty(currentValue)) {
                        currentValue = "0";
                    }
                    category.setBudget(currentValue);

                    String budgetStr = mEtBudget.getText().toString();
                    if (TextUtils.isEmpty(budgetStr)) {
                        budgetStr = "0";
                    }

                    // Raise the month budget when the category budgets exceed it
                    BigDecimal categoryTotal = new BigDecimal(sumCategoryBudgets());
                    BigDecimal monthTotal = new BigDecimal(budgetStr);
                    // Example: category budgets 30 and 80 against a month budget of 100 give 110 >
                    // 100, so the month field is set to that sum. The month field is only raised
                    // here, never lowered.
                    if (categoryTotal.compareTo(monthTotal) > 0) {
                        mEtBudget.setText(String.valueOf(sumCategoryBudgets()));
                    }
                }
            };
            view.addTextChangedListener(watcher);
            view.setTag(R.id.et_item_cashbook_category, watcher);

            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus clears "0.00". Losing focus writes back the value rounded to
                    // two places, with empty input becoming "0", and that write runs the watcher
                    // again.
                    if (hasFocus) {
                        if (view.getText().toString().equals("0.00")) {
                            view.setText("");
                        }
                    } else {
                        String valueStr = TextUtils.isEmpty(view.getText().toString()) ? "0" : view.getText().toString();
                        holder.setText(R.id.et_item_cashbook_category, BigDecimalUtils.roundString(valueStr, 2));
                    }
                }
            });

            // The watcher is already attached, so this bind-time setText also stores the rounded
            // value into the category and may raise the month field.
            holder.setText(R.id.et_item_cashbook_category, BigDecimalUtils.roundString(category.getBudget(), 2));
        }
    }

    /**
     * Adds every category budget as a decimal string through BigDecimalUtils, counting a null or
     * empty budget as "0".
     */
    private String sumCategoryBudgets() {
        String sum = "0";
        for (CashbookCategory category : categories) {
            sum = BigDecimalUtils.addStrings(sum, TextUtils.isEmpty(category.getBudget()) ? "0" : category.getBudget());
        }
        return sum;
    }

    @Override
    public void onRightClick(View v) {
        // The checks run in this order: empty, at least 1E08 (one hundred million), then zero.
        if(TextUtils.isEmpty(mEtBudget.getText().toString())){
            toast("预算不能为空");
            return;
        }

        if(Double.parseDouble(mEtBudget.getText().toString())>=1E08){
            toast("预算不能超过1亿");
            return;
        }
        String budgetStr=mEtBudget.getText().toString();
        // Example: "0.00" parses to 0.0f and is rejected before any request is sent.
        float budget=Float.parseFloat(budgetStr);
       if(0.0f==budget){
           toast("预算不能为0");
            return;
        }
        mEtBudget.requestFocus();

        saveBudget(budgetStr);
    }
    /**
     * Sends the book's current fields with the new budget and the edited category list. On failure
     * it shows the server message and stays on screen. On success it updates the local record and
     * the in-memory book, notifies subscribers and returns the budget.
     */
    private void saveBudget(final String budget) {
        final CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(accountBookItem.getId());
        params.setTypeId(accountBookItem.getTypeId());
        params.setName(accountBookItem.getName());
        params.setBudget(budget);
        params.setCategoryBudgetDtoList(categories);
        params.setDefaultAssetAccountName(accountBookItem.getDefaultAssetAccountName());
        params.setDefaultAssetAccount(accountBookItem.getDefaultAssetAccount());
        params.setDefaultMember(accountBookItem.getDefaultMember());

        CashbookModel.updateCashbook(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        RecordDbHelper.updateAccountBook(accountBookItem.getId(), params);
                        accountBookItem.setBudget(budget);
                        // Two events are posted: one carries only the book id, the other carries
                        // the updated book object.
                        EventBus.getDefault().post(new CashbookUpdateEvent(accountBookItem.getId()));
                        EventBus.getDefault().post(new CashbookBudgetChangeEvent(accountBookItem));

                        Intent intent = new Intent();
                        intent.putExtra("budget", budget);
                        // Code 0 is numerically RESULT_CANCELED, and the caller receives the new
                        // budget under the "budget" extra with that code.
                        setResult(0, intent);

                        finish();
                    }
                });
    }
}
