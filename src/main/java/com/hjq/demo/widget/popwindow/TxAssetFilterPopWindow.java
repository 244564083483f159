/*
 * Shows a list of asset accounts in a popup that slides down from the top and slides back up when
 * dismissed, and reports the tapped account to a listener before closing. The constructor binds a
 * recycler to an adapter over the window's own account list. updateAccounts, or its alias
 * updateData, refills that list, records which ids are selected and stores the listener. Row
 * coloring reads the selected ids and the click handler reads the listener, and updateAccounts
 * sets both, so it must run before rows are bound or tapped.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TxAssetFilterPopWindow extends BasePopupWindow {


    /**
     * Backing list handed to the adapter. prepareAccounts refills this same list, and
     * updateAccounts then calls notifyDataSetChanged instead of passing the adapter a new list.
     */
    private ArrayList<AssertAccountItem> accounts = new ArrayList<>();

    private MaxHeightRecyclerView accountRecycler;
    private AccountAdapter adapter;


    private OnAccountSelectListener listener;
    /**
     * Comma-separated ids of the selected accounts with a trailing comma, or "-1" when none is
     * selected. Only updateAccounts writes it.
     */
    private String selectedIds;


    private Context context;

    /**
     * accountRecycler is assigned only in onViewCreated, so onViewCreated must have run before the layout manager is set
     * here, or this throws.
     */
    public TxAssetFilterPopWindow(Context context, Activity activity, ArrayList<AssertAccountItem> accounts) {
        super(context);
        setContentView(R.layout.layout_tx_asset_filter);
        this.context = context;
        prepareAccounts(accounts);
        accountRecycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AccountAdapter(this.accounts);
        // This view shows only when the caller passes no accounts, because prepareAccounts adds
        // its extra entry only for non-empty input.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_text, null));
        accountRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the prepared list. Position 0 is therefore the inserted id -1
                // entry whenever accounts exist.
                listener.onAccountSelected(TxAssetFilterPopWindow.this.accounts.get(position));
                dismiss();
            }
        });
    }

    private void prepareAccounts(ArrayList<AssertAccountItem> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        // Empty input stays empty, so the empty view shows instead of a lone id -1 entry.
        if (!this.accounts.isEmpty()) {
            AssertAccountItem nullAccount = new AssertAccountItem();
            nullAccount.setName("全部");
            nullAccount.setId(-1);
            // The entry goes in at index 0 with id -1, the same value selectedIds falls back to,
            // so it is highlighted when nothing is selected.
            this.accounts.add(0, nullAccount);
        }
    }

    class AccountAdapter extends BaseQuickAdapter<AssertAccountItem, BaseViewHolder> {
        public AccountAdapter(@Nullable List<AssertAccountItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssertAccountItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());
            // Compare whole ids so that e.g. id 1 does not match "11," or "-1"
            if (Arrays.asList(selectedIds.split(",")).contains(String.valueOf(item.getId()))) {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            }else{
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    public void updateAccounts(ArrayList<AssertAccountItem> accounts, OnAccountSelectListener listener) {
        prepareAccounts(accounts);
        StringBuilder ids = new StringBuilder();
        // This loops over the caller's list, not this.accounts, so the inserted id -1 entry never
        // adds itself here. With ids 3 and 7 selected, it builds "3,7,".
        for (AssertAccountItem item : accounts) {
            if (item.isSelect()) {
                ids.append(item.getId());
                ids.append(",");
            }
        }
        // No selection gives "-1", which matches the inserted entry. String.split drops the
        // trailing empty piece, so "3,7," splits to just 3 and 7.
        selectedIds = TextUtils.isEmpty(ids.toString()) ? "-1" : ids.toString();
        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    /** The same as updateAccounts, under the name the record list uses. */
    public void updateData(ArrayList<AssertAccountItem> accounts, OnAccountSelectListener listener) {
        updateAccounts(accounts, listener);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        accountRecycler = view.findViewById(R.id.recyclerView);
    }

    public interface OnAccountSelectListener {
        public void onAccountSelected(AssertAccountItem item);
    }
}
