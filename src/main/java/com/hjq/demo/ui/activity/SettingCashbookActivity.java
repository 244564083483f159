/*
 * Lists the user's account books in two sections, normal and brush, and a tapped row opens
 * AccountBooksEditActivity for that book. initData loads books from CashbookModel or
 * RecordDbHelper and passes them to showAccountBooks, which refills both item lists and refreshes
 * both adapters. The right title action opens AccountBooksAddActivity and reloads on its result,
 * and a CashbookUpdateEvent also triggers a reload.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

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
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账本设置
 */
public final class SettingCashbookActivity extends MyActivity  {
    @BindView(R.id.ll_setting_cashbook_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.ll_setting_cashbook_brush)
    LinearLayout mLlBrush;
    @BindView(R.id.rv_setting_cashbook_normal)
    RecyclerView mRvNormal;
    @BindView(R.id.rv_setting_cashbook_brush)
    RecyclerView mRvBrush;
    /**
     * Both lists are created here and handed to the adapters; loads refill them in place and then
     * call notifyDataSetChanged, rather than replacing them.
     */
    private ArrayList<AccountBookItem> normalItems = new ArrayList<>();
    private ArrayList<AccountBookItem> brushItems = new ArrayList<>();
    private AccountBookAdapter normalAdapter;
    private AccountBookAdapter brushAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_cashbook;
    }

    @Override
    protected void initView() {
        mRvNormal.setLayoutManager(new LinearLayoutManager(this));
        mRvNormal.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        normalAdapter = new AccountBookAdapter(normalItems);
        mRvNormal.setAdapter(normalAdapter);
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SettingCashbookActivity.this, AccountBooksEditActivity.class);
                // The cast requires AccountBookItem to be Parcelable; position indexes
                // normalItems, which matches the rows because the adapter was built on that list.
                intent.putExtra("book_entity", (Parcelable) normalItems.get(position));
                startActivity(intent);
            }
        });
        mRvBrush.setLayoutManager(new LinearLayoutManager(this));
        mRvBrush.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        brushAdapter = new AccountBookAdapter(brushItems);
        mRvBrush.setAdapter(brushAdapter);
        brushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SettingCashbookActivity.this, AccountBooksEditActivity.class);
                intent.putExtra("book_entity", (Parcelable) brushItems.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The server is used when NetworkUtils.isConnected() is true, RecordDbHelper otherwise. A server
        // failure leaves the shown lists unchanged.
        if (NetworkUtils.isConnected()) {
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList data) {
                            if (data != null) {
                                showAccountBooks(data.getAppersList());
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        } else {
            showAccountBooks(RecordDbHelper.listAccountBooks());
        }
    }

    /**
     * Clears both lists first, so each load replaces the old content; books whose type id matches
     * neither the normal nor the brush type are dropped.
     */
    private void showAccountBooks(List<AccountBookItem> data) {
        normalItems.clear();
        brushItems.clear();
        // With null data both lists stay empty, but each section keeps its previous visibility.
        if (data != null) {
            for (AccountBookItem book : data) {
                if (book.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                    normalItems.add(book);
                } else if (book.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                    brushItems.add(book);
                }
            }
            // A section is hidden when it has no books; for example, two normal books and no brush
            // books show only the normal section.
            if (normalItems.size() == 0) {
                mLlNormal.setVisibility(View.GONE);
            } else {
                mLlNormal.setVisibility(View.VISIBLE);
            }
            if (brushItems.size() == 0) {
                mLlBrush.setVisibility(View.GONE);
            } else {
                mLlBrush.setVisibility(View.VISIBLE);
            }
        }
        // Both adapters are refreshed even for null data, so cleared rows disappear.
        normalAdapter.notifyDataSetChanged();
        brushAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick(View view) {
        // The add screen's result goes through onAddResult.
        startActivityForResult(AccountBooksAddActivity.class, (resultCode, data) -> {
            onAddResult(resultCode, data);
        });
    }

    private void onAddResult(int resultCode, Intent data) {
        // Reloads only when the result code is 0; any other code leaves the lists as they are.
        if (resultCode == 0) {
            initData();
        }
    }

    /**
     * Delivered on the main thread, so initData and the adapter refresh run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookUpdateEvent(CashbookUpdateEvent event) {
        initData();
    }

    /**
     * Each row shows only the book's name.
     */
    class AccountBookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {
        public AccountBookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_setting_cashbook, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AccountBookItem item) {
            helper.setText(R.id.tv_item_setting_cashbook_name, item.getName());
        }
    }
}
