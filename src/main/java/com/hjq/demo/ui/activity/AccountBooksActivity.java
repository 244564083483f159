/*
 * Lists the user's account books in a three-column grid that starts with an add tile, and lets the
 * user pick a book as current, open one for editing, or add one. The list comes from the server
 * when online and logged in, from the local database when logged in but offline, and otherwise
 * holds only the default book. updateAccountBooks rebuilds it with an empty placeholder at index
 * 0, so list indexes match adapter positions. Event-bus handlers reload it after login, after
 * background changes, and after a book is deleted or updated, choosing a new current book when the
 * affected one was current.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.LoginEvent2;
import com.hjq.demo.ui.adapter.AccountBooksAdapter;
import com.hjq.demo.widget.GridSpacingItemDecoration;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AccountBooksActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.rv_account_books)
    RecyclerView mRv;

    @BindView(R.id.ll_account_books_all_detail)
    LinearLayout mLlBottom;

    /**
     * Flipped by the title bar's right icon. The adapter receives it through setEditMode, and item
     * clicks use it to choose between editing and selecting.
     */
    private boolean isEditMode;
    private AccountBooksAdapter adapter;

    /**
     * Shared with the adapter. Once it is loaded, index 0 is always the add placeholder.
     */
    private ArrayList<AccountBookItem> accountBookList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books;
    }

    @Override
    protected void initView() {
        if (CashbookUserCache.getInstance().hasLogin()) {
            mTitleBar.setRightIcon(R.drawable.icon_szhei);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The icon is swapped before the flag flips, and then the whole grid is redrawn so
                // every tile reflects the new mode.
                if (isEditMode) {
                    mTitleBar.setRightIcon(R.drawable.icon_szhei);
                } else {
                    mTitleBar.setRightIcon(R.drawable.icon_wchong);
                }
                isEditMode = !isEditMode;
                adapter.setEditMode(isEditMode);
                adapter.notifyDataSetChanged();
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.addItemDecoration(new GridSpacingItemDecoration(this, ConvertUtils.dp2px(20.0F), ConvertUtils.dp2px(20.0F), true, true));
        adapter = new AccountBooksAdapter(accountBookList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the add placeholder. Adding needs a login, so guests go to the login
        // screen.
        if (position == 0) {
            if (CashbookUserCache.getInstance().hasLogin()) {
                startActivityForResult(AccountBooksAddActivity.class, this::onAddResult);
            } else {
                startActivity(LoginActivity.class);
            }
        } else {
            // Other positions index straight into accountBookList, which works because of the
            // placeholder at 0.
            if (isEditMode) {
                Intent intent = new Intent(this, AccountBooksEditActivity.class);
                intent.putExtra("book_entity", accountBookList.get(position));
                startActivity(intent);
            } else {
                // Selecting a book stores it and its type code as current, broadcasts
                // AccountBookChangedEvent and closes the screen.
                CashbookUserCache.getInstance().setCurrentCashbook(accountBookList.get(position));
                CashbookUserCache.getInstance().setCashbookTypeCode(accountBookList.get(position).getTypeCode());
                EventBus.getDefault().post(new AccountBookChangedEvent());
                finish();
            }
        }
    }

    private void onAddResult(int resultCode, Intent data) {
        // The list is reloaded only when the add screen returns result code 0.
        if (resultCode == 0) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The server list is used only when connected and logged in. A failed request leaves the
        // shown list unchanged.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookList>() {
                @Override
                public void onSuccess(AccountBookList holderBean) {
                    updateAccountBooks(holderBean.getAppersList());
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });
        } else {
            List<AccountBookItem> accountBooks;
            // When offline or not logged in, logged-in users see locally stored books and guests
            // see only the default book.
            if (CashbookUserCache.getInstance().hasLogin()) {
                accountBooks = RecordDbHelper.listAccountBooks();
            } else {
                accountBooks = new ArrayList<>();
                accountBooks.add(RecordDbHelper.getDefaultAccountBook());
            }
            updateAccountBooks(accountBooks);
        }
    }

    private void updateAccountBooks(List<AccountBookItem> accountBooks) {
        // Clears the list, inserts a fresh placeholder at 0, then appends the books, so three
        // books give four tiles.
        accountBookList.clear();
        accountBookList.add(0, new AccountBookItem());
        accountBookList.addAll(accountBooks);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent2 loginEvent2) {
        // Reloading after login switches the grid from the default book to the user's own books.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookDeleteEvent(CashbookDeleteEvent cashbookDeleteEvent) {
        // If the deleted book was the current one, the list is reloaded from the server, the book
        // with isDefault 1 becomes current, and the change is broadcast. Otherwise the list is
        // just reloaded. This relies on a current cashbook being set.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getId().equals(cashbookDeleteEvent.cashbook.getId())) {
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookList>() {
                @Override
                public void onSuccess(AccountBookList accountBookListBean) {
                    updateAccountBooks(accountBookListBean.getAppersList());
                    for (AccountBookItem accountBook : accountBookListBean.getAppersList()) {
                        if (accountBook.getIsDefault() == 1) {
                            CashbookUserCache.getInstance().setCurrentCashbook(accountBook);
                            CashbookUserCache.getInstance().setCashbookTypeCode(accountBook.getTypeCode());
                            EventBus.getDefault().post(new AccountBookChangedEvent());
                            break;
                        }
                    }
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });
        } else {
            initData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookRefreshEvent(CashbookUpdateEvent cashbookUpdateEvent) {
        // Ids are compared as ints. If the updated book is current, the refreshed copy with the
        // same id replaces the cached current book, so its edited fields take effect.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getId().intValue() == cashbookUpdateEvent.cashbookId) {
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookList>() {
                @Override
                public void onSuccess(AccountBookList accountBookListBean) {
                    updateAccountBooks(accountBookListBean.getAppersList());
                    for (AccountBookItem accountBook : accountBookListBean.getAppersList()) {
                        if (cashbookUpdateEvent.cashbookId == accountBook.getId().intValue()) {
                            CashbookUserCache.getInstance().setCurrentCashbook(accountBook);
                            EventBus.getDefault().post(new AccountBookChangedEvent());
                            break;
                        }
                    }
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });
        } else {
            initData();
        }

    }

    @OnClick({R.id.ll_account_books_all_detail, R.id.ll_account_books_all_chart})
    public void onClick(View view) {
        // Both bottom entries need the network first and then a login; guests are sent to login.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        if (CashbookUserCache.getInstance().hasLogin()) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.ll_account_books_all_detail:
                    UmengAnalytics.onEvent(this, "10010");
                    // When the type-2 sum is zero, the brush-only detail screen opens. The chart
                    // screen receives the same test as its isOnlyBrush extra.
                    if (RecordDbHelper.sumAmountByType(2) == 0L) {
                        intent.setClass(this, RecordDetailAllBrushActivity.class);
                    } else {
                        intent.setClass(this, RecordDetailAllActivity.class);
                    }
                    break;
                case R.id.ll_account_books_all_chart:
                    UmengAnalytics.onEvent(this, "10011");
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        intent.putExtra("isOnlyBrush", RecordDbHelper.sumAmountByType(2) == 0L);
                        intent.setClass(this, RecordDetailChartActivity.class);
                    } else {
                        intent.setClass(this, LoginActivity.class);
                    }
                    break;
                default:
                    break;
            }
            // Both target screens receive isAllCashbook set to true.
            intent.putExtra("isAllCashbook",true);
            startActivity(intent);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent customBgEvent) {
        // A background change reloads the list.
        initData();
    }

}
