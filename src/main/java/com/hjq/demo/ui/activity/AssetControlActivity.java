/*
 * Shows the user's asset accounts grouped under type headers in a RecyclerView, along with totals
 * for assets, net assets and debt and a debit summary panel. initData fills the shared sections
 * list, with headers interleaved with account rows. It loads from two network requests when
 * online, or from the local database when offline. initView's ItemTouchHelper and the sort button
 * reorder that same list in place. Toggling sort mode swaps the row click listener and the drag
 * state, and leaving it, or confirming on back, calls saveSort to submit the new order. Record and
 * asset update events, and one result code from the detail screen, reload the data.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.DebitAssetSummary;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.AssetListAdapter;
import com.hjq.demo.ui.dialog.AssetDialog;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.GuideComponent;
import com.hjq.demo.widget.section.AssertSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AssetControlActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_asset_control_sort)
    TextView mTvSort;
    @BindView(R.id.tv_asset_control_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_asset_control_net_asset)
    TextView mTvNetAsset;
    @BindView(R.id.tv_asset_control_debt)
    TextView mTvDebt;
    @BindView(R.id.rv_asset_control)
    RecyclerView mRv;
    @BindView(R.id.ll_debit)
    LinearLayout mLlDebit;
    @BindView(R.id.tv_debit_out_desc)
    TextView mTvDebitOutDesc;
    @BindView(R.id.tv_debit_out_amount)
    TextView mTvDebitOutAmount;
    @BindView(R.id.tv_debit_in_desc)
    TextView mTvDebitInDesc;
    @BindView(R.id.tv_debit_in_amount)
    TextView mTvDebitInAmount;

    private ItemTouchHelper itemTouchHelper;
    /**
     * Flat list backing the adapter: each header entry is followed by the account entries of its
     * group. Adapter positions index straight into it, onMove swaps entries in it and saveSort
     * reads its order.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();
    private AssetListAdapter adapter;
    /**
     * True while the sort button shows its finish state; it decides the row click listener,
     * whether drag is on, and what back does.
     */
    private boolean sortMode = false;

    // Numbers the non-header items in their current order and submits the new sort order
    private void saveSort(boolean saveAndExit) {
        ArrayList<AssertAccountItem> list = new ArrayList<>();
        // index runs across all groups rather than restarting per header, e.g. [header, A, B,
        // header, C] gives A=0, B=1, C=2.
        int index = 0;
        for (AssertSection section : sections) {
            if (!section.isHeader) {
                section.t.setSort(index);
                list.add(section.t);
                index++;
            }
        }
        // Every account is submitted, not only moved ones. On success the screen closes only when
        // called from the back dialog; on failure the error is toasted and the screen stays.
        AssetModel.submitAssetAccounts(list)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String aVoid) {
                        toast("\u6392\u5e8f\u6210\u529f");
                        if (saveAndExit) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_control;
    }

    @Override
    protected void initView() {
        // The guide reappears on each launch until it has been dismissed once, because onDismiss
        // in showGuide is what writes this flag.
        if (!SPUtils.getInstance().getBoolean("isVersion40AssetControl", false)) {
            postDelayed(() -> showGuide(), 300);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetListAdapter(sections, this);
        // Swipe flags are 0 in getMovementFlags, so onSwiped is never reached. Long-press drag is
        // off, so dragging depends on the adapter, which is handed this helper below.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested
                // first or grids would get only vertical drag; this screen uses a linear layout,
                // so rows move only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                final AssertSection sourceSection = sections.get(viewHolder.getAdapterPosition());
                final AssertSection targetSection = sections.get(target.getAdapterPosition());
                // Returning false leaves rows in place, so a row is never moved across or onto a
                // header and each group's header stays first.
                if (sourceSection.isHeader || targetSection.isHeader) {
                    return false;
                }
                // Items may only be moved within their own asset type
                boolean moveSuccess = sourceSection.t.getParentTypeCode().equals(targetSection.t.getParentTypeCode());
                if (moveSuccess) {
                    // The list is swapped before the adapter is notified so data and view agree;
                    // e.g. dragging the row at 2 over 3 swaps entries 2 and 3.
                    Collections.swap(sections, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                return moveSuccess;
            }
        });
        touchHelper.attachToRecyclerView(mRv);
        adapter.setItemTouchHelper(touchHelper);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(createItemClickListener());
    }

    @Override
    protected void initData() {
        // Three cases: online and logged in loads from the server, offline but logged in loads
        // from the local database, and not logged in leaves the list as it is.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            AssetModel.getAssetAccountInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssertListItem>() {
                        @Override
                        public void onSuccess(AssertListItem assertListItem) {
                            // Cleared only once a response arrives, so when the request fails
                            // (onFailure does nothing) the previous rows and totals stay on
                            // screen.
                            sections.clear();
                            if (assertListItem != null) {
                                mTvNetAsset.setText(NumberFormatUtil.formatCountWithUnit(assertListItem.getNetAssets()));
                                mTvAsset.setText(NumberFormatUtil.formatCountWithUnit(assertListItem.getTotalAssets()));
                                mTvDebt.setText(NumberFormatUtil.formatCountWithUnit(assertListItem.getDebt()));
                                List<AssertListItem.AccountsBean> accounts = assertListItem.getAccounts();
                                for (AssertListItem.AccountsBean item : accounts) {
                                    // The header entry carries the group's name and its account
                                    // list, and one row per account follows it.
                                    sections.add(new AssertSection(true, item.getName(), item.getAccountList()));
                                    for (AssertAccountItem account : item.getAccountList()) {
                                        // Stamped with the group code because onMove compares it
                                        // to keep drags inside one group, and openAssetDetail
                                        // passes it to the detail screen.
                                        account.setParentTypeCode(item.getCode());
                                        sections.add(new AssertSection(account));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });

            // Runs alongside the account request; which finishes first doesn't matter, since the
            // two requests update different views.
            DebitModel.getDebitSummary()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<DebitAssetSummary>() {
                        @Override
                        public void onSuccess(DebitAssetSummary assertListItem) {
                            if (assertListItem != null) {
                                // The debit panel is made visible only once a non-null summary
                                // arrives; otherwise it keeps whatever visibility the layout gave
                                // it.
                                mLlDebit.setVisibility(View.VISIBLE);
                                mTvDebitOutAmount.setText(NumberFormatUtil.formatCountWithUnit(assertListItem.getDebitPayAmount()));
                                mTvDebitOutDesc.setText(String.format("\u8fd8\u5e94\u6536\u6b3e%s", NumberFormatUtil.formatCountWithUnit(assertListItem.getDebitReceiverAmount())));
                                mTvDebitInAmount.setText(NumberFormatUtil.formatCountWithUnit(assertListItem.getDebitIncomeAmount()));
                                mTvDebitInDesc.setText(String.format("\u8fd8\u9700\u8fd8\u6b3e%s", NumberFormatUtil.formatCountWithUnit(assertListItem.getDebitRefundAmount())));
                            }
                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });
        } else if (CashbookUserCache.getInstance().hasLogin()) {
            // Offline: group the locally stored asset accounts by type name
            sections.clear();
            List<AssertAccountItem> assets = RecordDbHelper.listAssetAccounts();
            // Keyed by type name. HashMap does not keep insertion order, so the groups follow its
            // iteration order, while the accounts within a group keep database order.
            Map<String, List<AssertAccountItem>> methods = new HashMap<>();
            for (AssertAccountItem item : assets) {
                if (methods.containsKey(item.getTypeName())) {
                    methods.get(item.getTypeName()).add(item);
                } else {
                    List<AssertAccountItem> items = new ArrayList<>();
                    items.add(item);
                    methods.put(item.getTypeName(), items);
                }
            }
            for (Map.Entry<String, List<AssertAccountItem>> entry : methods.entrySet()) {
                sections.add(new AssertSection(true, entry.getKey(), entry.getValue()));
                for (AssertAccountItem account : entry.getValue()) {
                    sections.add(new AssertSection(account));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        // Normal row handler, installed at start and restored when sort mode ends.
        return (adapter1, view, position) -> openAssetDetail(adapter1, view, position);
    }

    @Override
    public void onRightClick(View v) {
        startActivity(AssetTransferActivity.class);
    }

    @NonNull
    private BaseQuickAdapter.OnItemClickListener createNoOpClickListener() {
        // Installed during sort mode so that tapping a row does nothing while the user reorders.
        return (adapter1, view, position) -> {

        };
    }

    @OnClick({R.id.tv_asset_control_sort, R.id.iv_asset_control_net_asset_ps, R.id.ll_debit_out, R.id.ll_debit_in, R.id.tv_asset_control_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_asset_control_sort:
                // Leaving sort mode restores the row handler and the right title, then saves
                // without closing; entering it disables row taps and clears the right title.
                if (sortMode) {
                    mTvSort.setText("\u6392\u5e8f");
                    adapter.setOnItemClickListener(createItemClickListener());
                    mTitleBar.setRightTitle("\u8d44\u4ea7\u4e92\u8f6c");
                    saveSort(false);
                } else {
                    mTvSort.setText("\u5b8c\u6210");
                    adapter.setOnItemClickListener(createNoOpClickListener());
                    mTitleBar.setRightTitle(null);
                }
                // sortMode flips only after the branch, so drag is enabled exactly while sort mode
                // is on.
                sortMode = !sortMode;
                adapter.setDragEnabled(sortMode);
                break;
            case R.id.iv_asset_control_net_asset_ps:
                showNetAssetTip();
                break;
            case R.id.ll_debit_out:
                Intent debitOutIntent = new Intent(AssetControlActivity.this, DebitAssetActivity.class);
                // The same activity serves both debit directions; the code extra tells it which
                // one to show.
                debitOutIntent.putExtra("code", "DEBITOUT_PAY");
                startActivity(debitOutIntent);
                break;
            case R.id.ll_debit_in:
                Intent debitInIntent = new Intent(AssetControlActivity.this, DebitAssetActivity.class);
                debitInIntent.putExtra("code", "DEBITIN_INCOME");
                startActivity(debitInIntent);
                break;
            case R.id.tv_asset_control_add:
                Intent intent = new Intent(AssetControlActivity.this, AssetAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void openAssetDetail(BaseQuickAdapter adapter1, View view, int position) {
        // Header rows open nothing; only account rows carry an item in t.
        if (sections.get(position).isHeader) {
            return;
        }
        Intent intent = new Intent(AssetControlActivity.this, AssetControlDetailActivity.class);
        intent.putExtra("data", sections.get(position).t);
        intent.putExtra("title", sections.get(position).t.getName());
        intent.putExtra("typeCode", sections.get(position).t.getParentTypeCode());
        // Only result code 4097 from the detail screen triggers initData; any other result leaves
        // the list unchanged.
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == 4097) {
                    initData();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (sortMode) {
            // With sort mode on, back prompts first: cancel closes without saving, and confirm
            // calls saveSort(true), which closes only after the submit succeeds.
            new MessageDialogs.MessageDialog(this)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u662f\u5426\u4fdd\u5b58\u8d44\u4ea7\u8d26\u6237\u6392\u5e8f\u4fee\u6539")
                    .setConfirmText("\u4fdd\u5b58")
                    .setCancelText("\u53d6\u6d88")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSort(true);
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        initData();
    }

    private void showNetAssetTip() {
        new AssetDialog.Builder(this)
                .show();
    }

    private void showGuide() {
        // Highlights the list with rounded corners over a dimmed backdrop and auto-dismisses;
        // dismissing stores the flag checked in initView.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRv)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40AssetControl", true);
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new GuideComponent());
        builder.createGuide().show(this);
    }
}
