/*
 * Lists the cash-book types as tappable rows. On a tap it creates a book of that type on the
 * server, stores the book locally and hands it back to the caller. initData reads the import flag,
 * builds the type list, and attaches the adapter and its click handler. The handler passes the
 * tapped type's id to saveAccountBook, whose success callback closes the screen with the new book
 * in the 'data' extra.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 添加账本界面
 */
public final class AccountBooksAddActivity extends MyActivity {


    @BindView(R.id.rv_account_books_add)
    RecyclerView mRv;

    /**
     * Set from the 'isImport' extra. When true, the first book type is left out of the list.
     */
    private boolean isImport = false;


    /**
     * Creates the book on the server first. Only a successful reply is written to the local
     * database, so a failed call leaves no local row and just shows the message.
     */
    private void saveAccountBook(int typeId) {
        CashbookModel.addCashbook(typeId).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookItem>() {
            @Override
            public void onSuccess(AccountBookItem accountBook) {
                // The server's book is stamped with the cached user's id and a start day of "1"
                // before saving. "1" is also the value the edit screen falls back to for a missing
                // or "0" start day.
                accountBook.setUserId(CashbookUserCache.getInstance().getUser().getId());
                accountBook.setStartDate("1");
                RecordDbHelper.saveAccountBook(accountBook);
                Intent intent = new Intent();
                intent.putExtra("data", accountBook);
                // Callers read result code 0 with the book under 'data', and then the screen
                // closes.
                setResult(0, intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_add;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        isImport = getIntent().getBooleanExtra("isImport", false);
        // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot shrink,
        // and the remove below needs that.
        final List<CashBookTypeEnum> cashBookTypes = new ArrayList<>(Arrays.asList(CashBookTypeEnum.values()));
        if (isImport) {
            // Removes by index, not by value, so the first enum constant is dropped. For example,
            // with three types the import flow shows only the last two.
            cashBookTypes.remove(0);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        BaseQuickAdapter adapter = new CashBookTypeAdapter(cashBookTypes);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the same filtered list the adapter shows. Tapping row 0 in
                // import mode therefore picks the second enum constant, not the removed first one.
                saveAccountBook(cashBookTypes.get(position).getId());
            }
        });
    }


    /**
     * Fills one row per CashBookTypeEnum with an icon chosen by type, a title and a description.
     */
    class CashBookTypeAdapter extends BaseQuickAdapter<CashBookTypeEnum, BaseViewHolder> {

        public CashBookTypeAdapter(@Nullable List<CashBookTypeEnum> data) {
            super(R.layout.item_account_books_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashBookTypeEnum item) {
            // The brush type gets its own icon, and every other type shares the second one.
            if (item.getId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                helper.setImageResource(R.id.iv_item_account_books_add, R.drawable.zblx2);
            } else {
                helper.setImageResource(R.id.iv_item_account_books_add, R.drawable.zblx1);
            }
            helper.setText(R.id.tv_item_account_books_add_title, item.getTitle());
            helper.setText(R.id.tv_item_account_books_add_desc, item.getDescription());
            // Toggles the description view by whether the type has any description text.
            if (TextUtils.isEmpty(item.getDescription())) {
                helper.setGone(R.id.tv_item_account_books_add_desc, false);
            } else {
                helper.setGone(R.id.tv_item_account_books_add_desc, true);
            }
        }
    }
}
