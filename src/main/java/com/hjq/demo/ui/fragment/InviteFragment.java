/*
 * Shows a paged list of invite records for one status passed in the arguments. onCreate reads the
 * status, and initView sets up the adapter and the load-more listener. initData fetches page
 * pageNo, 100 rows at a time, from UserService. It replaces the list when refreshing is true and
 * appends to it otherwise. pageNo is raised before a load-more request and lowered back when that
 * request fails or there is no network, so the same page is asked for next time.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.InviteListActivity;
import com.hjq.demo.ui.adapter.InviteAdapter;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class InviteFragment extends TitleBarFragment<InviteListActivity> {
    public static final int DEFAULT_STATUS = 1;

    public static final int STATUS_THIRD = 3;


    /**
     * The status is stored in the arguments bundle under "status", which onCreate reads back.
     */
    public static InviteFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        InviteFragment inviteFragment = new InviteFragment();
        inviteFragment.setArguments(bundle);
        return inviteFragment;
    }


    private InviteAdapter adapter;
    private ArrayList<InviteInfo.ListBean> inviteList = new ArrayList<>();
    private int status;
    /**
     * When true, the next response replaces the list instead of appending. It starts true so the
     * first initData call fills an empty list.
     */
    private boolean refreshing = true;
    private int pageNo = 1;
    private int pageSize = 100;

    @BindView(R.id.srl_invite)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_invite)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to DEFAULT_STATUS. With no bundle at all, status stays 0.
            status = bundle.getInt("status", DEFAULT_STATUS);
        }
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getAttachActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.rv_divider));
        adapter = new InviteAdapter(getAttachActivity(), status, inviteList);
        mRv.setAdapter(adapter);
        // Pull-to-refresh is turned off, so loads come only from initData and the load-more
        // gesture.
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more is not offered while the rows don't fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, pulling up sets pageNo to 3. If that request
                // fails, the rollback sets it back to 2.
                pageNo++;
                refreshing = false;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                refreshing = true;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Offline: show the error view, undo the page increment for a load-more, and stop both
        // indicators so neither keeps spinning.
        if (!NetworkUtils.isConnected()) {
            showError();
            if (!refreshing) {
                pageNo--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        UserService.fetchInviteInfo(pageNo, pageSize, null, status)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<InviteInfo>() {
                    @Override
                    public void onSuccess(InviteInfo inviteInfo) {
                        // Only a refresh clears the old rows. A load-more response is appended
                        // after them.
                        if (refreshing) {
                            inviteList.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        // 已到最后一页时不再加载更多
                        if (pageNo >= inviteInfo.getTotalPage()) {
                            // Reached when pageNo >= totalPage. Examples: pageNo 1 with totalPage
                            // 1, or totalPage 0 when there are no records.
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        // A null or empty page adds nothing, but the adapter is still notified.
                        // The empty view appears only when the whole list is empty.
                        if (inviteInfo.getList() != null && !inviteInfo.getList().isEmpty()) {
                            inviteList.addAll(inviteInfo.getList());
                        }
                        adapter.notifyDataSetChanged();
                        if (inviteList.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Rolls back the page number only for a load-more, because a refresh
                        // already uses page 1.
                        if (!refreshing) {
                            pageNo--;
                        }
                        showError();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

}
