/*
 * Searches invites by keyword as the user types and shows the results in a list that loads further
 * pages on pull-up. Each edit restarts a 300 ms delay on ActivityHandler; when that fires,
 * handleMessage starts a search from page 1, or clears the list if the box is empty. Loading more
 * increments pageIndex and repeats the search for the current text. pageIndex and loadingMore are
 * shared between these two triggers and the searchInvites callback, which uses loadingMore to
 * choose between replacing and appending results and to roll the page back on failure.
 */
package com.hjq.demo.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.InviteListSearchAdapter;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class InviteListSearchActivity extends MyActivity implements Handler.Callback {
    @BindView(R.id.et_invite_list_search)
    EditText mEtInput;
    @BindView(R.id.srl_invite_list_search)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_invite_list_search)
    RecyclerView mRv;
    /**
     * Holds the activity only through a weak reference, so a pending delayed message does not keep
     * it in memory.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * One-based page number sent to the server; a new keyword resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    private ArrayList<InviteInfo.ListBean> invites = new ArrayList<>();
    private InviteListSearchAdapter inviteAdapter;
    /**
     * True while the latest request is a load-more page; onLoadMore sets it and a new keyword
     * search clears it.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list_search;
    }

    @Override
    protected void initData() {

    }




    @Override
    protected void initView() {
        KeyboardUtils.showSoftInput(mEtInput);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: search 300 ms after the last change
                if(handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                // If a, b and c are typed within 300 ms of each other, only the message posted
                // after c survives, so a single search runs for "abc".
                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,
                0, R.drawable.rv_divider));
        // The adapter is given the invites list, so the callbacks change that list and then notify
        // the adapter.
        inviteAdapter = new InviteListSearchAdapter(this, invites);
        mRv.setAdapter(inviteAdapter);

        mSmartRefreshLayout.setEnableRefresh(false);
        // Pull-up loading is not offered while the results do not fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // The page advances before the request is made; onFailure steps it back if the
                // request fails.
                pageIndex++;
                searchInvites(mEtInput.getText().toString());
            }
        });
    }



    @OnClick({R.id.tv_invite_list_search_cancel})
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.tv_invite_list_search_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // mEtInput is null once the view binding has been cleared, and a delayed message
                // can still arrive after that.
                if (mEtInput != null) {
                    String key = mEtInput.getText().toString();
                    if (!TextUtils.isEmpty(key)){
                        loadingMore = false;
                        pageIndex = 1;
                        searchInvites(key);
                    } else {
                        // Emptying the box clears the results without sending a request.
                        invites.clear();
                        inviteAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        // ActivityHandler ignores this return value.
        return false;
    }

    private void searchInvites(String key) {
        UserService.fetchInviteInfo(pageIndex, pageSize, key, null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<InviteInfo>() {
                    @Override
                    public void onSuccess(InviteInfo data) {
                        if (data != null) {
                            // A load-more response is appended; a first-page response replaces
                            // whatever the previous keyword returned.
                            if (!loadingMore) {
                                invites.clear();
                            }
                            invites.addAll(data.getList());
                            inviteAdapter.notifyDataSetChanged();
                            if (mSmartRefreshLayout != null){
                                mSmartRefreshLayout.finishLoadMore();
                                // With pageIndex 2 and totalPage 2, no more data is flagged; with
                                // pageIndex 1 and totalPage 3, loading more stays enabled.
                                if (pageIndex >= data.getTotalPage()) {
                                    mSmartRefreshLayout.setNoMoreData(true);
                                }else {
                                    mSmartRefreshLayout.setNoMoreData(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                        if (loadingMore) {
                            // Undoes the increment from onLoadMore, so the next pull asks for the
                            // same page again.
                            pageIndex--;
                        }
                        if (mSmartRefreshLayout != null){
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Static, so the handler holds no hidden reference to the activity; a message that arrives
     * after the activity has been collected is dropped.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<InviteListSearchActivity> activityRef;

        ActivityHandler(InviteListSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InviteListSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
