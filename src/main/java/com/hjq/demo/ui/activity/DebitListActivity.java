/*
 * Shows one borrow or lend record with its repayments or collections, and lets the user add to it,
 * edit it or end it. The cashRecordId intent extra drives loadRecordInfo, which runs at start and
 * on each RecordUpdateEvent. Its result sets debitType, the category for new entries, the labels,
 * the root entry row and the list of follow-up entries. Adding an entry opens a keypad popup
 * seeded from the loaded root record, and tapping a row or the root opens the edit screen.
 * Confirming the end dialog deletes the record on the server, posts RecordUpdateEvent and closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.ClickAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.demo.widget.popwindow.DebitKeyboardPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 借入/借出 详情
 *
 */
public final class DebitListActivity extends MyActivity implements ClickAction {

    private TitleBar titleBar;
    private TextView debitNameView;
    private TextView dateView;
    private TextView amountTitleView;
    private TextView amountView;
    private TextView amountBackTitleView;
    private TextView amountBackView;
    private ImageView rootIconView;
    private TextView rootNameView;
    private TextView rootAmountView;
    private TextView rootAssetView;
    private TextView rootDateView;
    private TextView listHeaderView;
    private LinearLayout bottomLayout;
    private TextView bottomLeftView;
    private TextView bottomRightView;
    private RecyclerView recyclerView;
    private DebitRecordAdapter adapter;
    private TextView hintView;

    private long cashRecordId;   // 记账记录id
    /**
     * Taken from the response and passed to the keypad popup so new entries are tied to this root.
     */
    private long recordRootId;  // 借入/借出id
    /**
     * Stays null until the first successful load, and the add button does nothing while it is
     * null.
     */
    private MainNormalSectionItem recordRoot;  // 借入/借出 流水
    private int debitType;     // 1 借入 2 借出
    /**
     * Rebuilt on each load as the counterpart category: a borrow gets the refund category and a
     * lend gets the receive category.
     */
    private CategoryItem category; // 收款/还款
    /**
     * Backing list shared with the adapter; loads replace its contents in place so the adapter
     * keeps pointing at the same list.
     */
    private ArrayList<MainNormalSectionItem> items = new ArrayList<>();
    /**
     * A new popup is created on each add tap, and onActivityResult forwards results to the latest
     * one.
     */
    DebitKeyboardPopWindow keyboardPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debit_list;
    }

    @Override
    protected void initView() {
        cashRecordId = getIntent().getLongExtra("cashRecordId", 0);

        LinearLayout hintLayout = findViewById(R.id.ll_hint);
        hintView = findViewById(R.id.tv_hint);

        // The hint banner shows until its close button is tapped once; that choice is stored in
        // SPUtils under isDebitListHintShow, so it lasts across launches.
        hintLayout.setVisibility(SPUtils.getInstance().getBoolean("isDebitListHintShow", true) ? View.VISIBLE : View.GONE);
        setOnClickListener(view -> {
            hintLayout.setVisibility(View.GONE);
            SPUtils.getInstance().put("isDebitListHintShow", false);
        }, R.id.iv_hint_close);

        titleBar = findViewById(R.id.title_bar);
        debitNameView = findViewById(R.id.tv_debit_name);
        dateView = findViewById(R.id.tv_date);
        amountTitleView = findViewById(R.id.tv_amount_title);
        amountView = findViewById(R.id.tv_amount);
        amountBackTitleView = findViewById(R.id.tv_amount_back_title);
        amountBackView = findViewById(R.id.tv_amount_back);
        rootIconView = findViewById(R.id.iv_root_icon);
        rootNameView = findViewById(R.id.tv_root_name);
        rootAmountView = findViewById(R.id.tv_root_amount);
        rootAssetView = findViewById(R.id.tv_root_asset);
        rootDateView = findViewById(R.id.tv_root_date);
        listHeaderView = findViewById(R.id.tv_list_header);
        bottomLayout = findViewById(R.id.ll_bottom);
        bottomLeftView = findViewById(R.id.tv_bottom_left);
        bottomRightView = findViewById(R.id.tv_bottom_right);

        // 记收款/记还款
        bottomLeftView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (recordRoot == null) {
                    return;
                }
                // The popup gets the current category plus the root record's cashbook and asset
                // account, so the new entry is filed under them. Taps outside the popup do not
                // close it.
                keyboardPopWindow = new DebitKeyboardPopWindow(DebitListActivity.this, DebitListActivity.this);
                keyboardPopWindow.setCategory(category);
                keyboardPopWindow.setRecordArgs(0, recordRootId,
                        recordRoot.getCashbookId(), recordRoot.getCashbookName(), recordRoot.getAssetAccountId(), recordRoot.getAssetAccountName());
                keyboardPopWindow.setOutSideDismiss(false)
                        .showPopupWindow();
            }
        });

        // 结束
        bottomRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration((new DividerItemDecoration(this, 0, R.drawable.rv_divider)));
        adapter = new DebitRecordAdapter(items);
        recyclerView.setAdapter(adapter);

        // 编辑流水记录
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DebitListActivity.this, KeepAccountBorrowEditActivity.class);
                // Passes the tapped entry itself as the "data" extra to the edit screen.
                intent.putExtra("data", items.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the most recently created keypad popup, whatever the
        // request code.
        keyboardPopWindow.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        loadRecordInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        loadRecordInfo();
    }

    private void loadRecordInfo() {
        DebitModel.getBorrowRecord(cashRecordId)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordBorrowInfo>() {
                    @Override
                    public void onSuccess(RecordBorrowInfo data) {
                        // A null body leaves every view and field as it was.
                        if (data != null) {
                            recordRootId = data.getDebitRecordRootId();
                            category = new CategoryItem();

                            // The response's in-category code decides the type: "DEBITIN_INCOME"
                            // means borrow (debitType 1) and any other value means lend (2). For
                            // example, a borrow gets the "DEBITOUT_REFUND" category, so new
                            // entries are repayments.
                            if ("DEBITIN_INCOME".equals(data.getInCategoryCode())) {
                                debitType = 1;

                                // 还款
                                category.setCode("DEBITOUT_REFUND");
                                category.setName("还款");
                                category.setImgCode("DEBITOUTREFUND");
                                listHeaderView.setText("还款记录");
                            } else {
                                debitType = 2;

                                // 收款
                                category.setCode("DEBITIN_RECEIVER");
                                category.setName("收款");
                                category.setImgCode("DEBITINRECEIVER");
                                listHeaderView.setText("收款记录");
                            }

                            // bindRecordInfo must come after the debitType assignment above
                            // because it switches on that value.
                            bindRecordInfo(data);
                            recordRoot = data.getDebitRecordRoot();
                            // The icon is found by name from the root's image code in lower case,
                            // so a code "ABC" resolves to R.drawable.abc; getIdentifier returns 0
                            // when no drawable has that name.
                            rootIconView.setImageResource(getResources().getIdentifier(recordRoot.getImgCode()
                                            .toLowerCase(),
                                    "drawable", getPackageName()));
                            rootNameView.setText(recordRoot.getCategoryCodeName());

                            // Borrow-in and receive entries are shown with a plus sign in the
                            // primary color, and every other category gets a minus sign in
                            // color_FF6632.
                            if ("DEBITIN_INCOME".equals(recordRoot.getCategoryCode()) || "DEBITIN_RECEIVER".equals(
                                    recordRoot.getCategoryCode())) {
                                rootAmountView.setText(
                                        String.format("+%s", NumberFormatUtil.formatCountWithUnit(recordRoot.getAmount())));
                                rootAmountView.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                rootAmountView.setText(
                                        String.format("-%s", NumberFormatUtil.formatCountWithUnit(recordRoot.getAmount())));
                                rootAmountView.setTextColor(getResources().getColor(R.color.color_FF6632));
                            }

                            rootAssetView.setText(recordRoot.getAssetAccountName());
                            rootDateView.setText(TimeUtils.millis2String(recordRoot.getEventDate(), "yyyy.MM.dd HH:mm"));
                            // The lambda reads the recordRoot field at tap time, so it opens
                            // whatever root the latest load stored.
                            setOnClickListener(v -> {
                                Intent intent = new Intent(DebitListActivity.this, KeepAccountBorrowEditActivity.class);
                                intent.putExtra("data", recordRoot);
                                startActivity(intent);
                            }, R.id.ll_root);

                            // A status of 1 hides the add and end buttons. Nothing here makes the
                            // layout visible again, so once hidden it stays hidden on this screen.
                            if (data.getDebitStatus() == 1) {
                                bottomLayout.setVisibility(View.GONE);
                            }

                            // A null detail list keeps the previous entries, while an empty list
                            // clears them.
                            if (data.getListDetail() != null) {
                                items.clear();
                                items.addAll(data.getListDetail());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (String.valueOf(300002).equals(message)) {
                            // 特定错误码时直接关闭页面
                            finish();
                        } else {
                            toast(message);
                        }
                    }
                });
    }

    private void bindRecordInfo(RecordBorrowInfo data) {
        // The titles and button labels depend on debitType, which loadRecordInfo sets to 1 or 2
        // before calling here; any other value would leave the layout's own texts.
        switch (debitType) {
            case 1:
                titleBar.setTitle("借入");
                amountBackTitleView.setText("已还金额");
                bottomLeftView.setText("记还款");
                bottomRightView.setText("结束还款");
                hintView.setText("点击借入/还款记录即可查看详情或进行编辑");
                break;
            case 2:
                titleBar.setTitle("借出");
                amountBackTitleView.setText("已收金额");
                bottomLeftView.setText("记收款");
                bottomRightView.setText("结束收款");
                hintView.setText("点击借出/收款记录即可查看详情或进行编辑");
                break;
        }

        debitNameView.setText(String.format("借款人：%s", data.getDebitName()));
        // The due date uses yyyy.MM.dd with no time, unlike the entry dates below.
        dateView.setText(String.format("%s 到期", TimeUtils.millis2String(data.getDebitPredictTime(), "yyyy.MM.dd")));
        // The borrowed total comes from the in-amount and the amount already returned comes from
        // the out-amount.
        amountView.setText(NumberFormatUtil.formatCountWithUnit(data.getInDebitAmount()));
        amountBackView.setText(NumberFormatUtil.formatCountWithUnit(data.getOutDebitAmount()));
    }

    /**
     * It is an inner, non-static class so convert can call the activity's getResources and
     * getPackageName.
     */
    class DebitRecordAdapter extends BaseQuickAdapter<MainNormalSectionItem, BaseViewHolder> {

        public DebitRecordAdapter(@Nullable List<MainNormalSectionItem> data) {
            super(R.layout.item_debit_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MainNormalSectionItem item) {
            ImageView iconView = helper.getView(R.id.iv_icon);
            // Uses the same name-based drawable lookup as the root row.
            iconView.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(),
                    "drawable", getPackageName()));
            helper.setText(R.id.tv_name, item.getCategoryCodeName());

            // Uses the same sign and color rule as the root row: borrow-in and receive entries are
            // positive, and everything else is negative.
            if ("DEBITIN_INCOME".equals(item.getCategoryCode()) || "DEBITIN_RECEIVER".equals(item.getCategoryCode())) {
                helper.setText(R.id.tv_amount, "+" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                helper.setTextColor(R.id.tv_amount, getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setText(R.id.tv_amount, "-" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                helper.setTextColor(R.id.tv_amount, getResources().getColor(R.color.color_FF6632));
            }

            helper.setText(R.id.tv_asset, item.getAssetAccountName());
            helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getEventDate(), "yyyy.MM.dd HH:mm"));
        }
    }

    /**
     * 完结
     */
    private void showFinishDialog() {
        MessageDialogs.MessageDialog builder = new MessageDialogs.MessageDialog(this);
        // Any debitType other than 1 takes the lend wording.
        builder.setTitle(debitType == 1 ? "结束还款" : "结束收款");
        builder.setMessage(debitType == 1 ?
                "结束还款前请确认是否已还清全部借款" : "结束收款前请确认是否已收回全部借款");
        builder.setListener(new MessageDialogs.MessageDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Confirming deletes the whole record; cancel only dismisses the dialog.
                deleteRecord();
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
        builder.show();
    }

    /**
     * 完结 直接删除
     */
    private void deleteRecord() {
        // Deletes by cashRecordId, the id the screen was opened with, not by recordRootId.
        DebitModel.deleteDebit(cashRecordId)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        // The event is posted before finish so other subscribers can refresh their
                        // lists of records.
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
