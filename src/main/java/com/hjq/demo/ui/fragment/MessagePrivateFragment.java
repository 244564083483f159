/*
 * Shows the paged list of private messages for the message center and handles taps on its entries.
 * initView sets up the list and connects pull-to-refresh and load-more to initData. initData
 * fetches a page through MessageApi, then either replaces or extends the shared messages list
 * depending on isRefreshing, and notifies the adapter. Tapping an entry marks it read on the
 * server when it is unread, then opens either a web page or a detail screen.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.model.api.MessageApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.MessageReadParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.MessageChangedEvent;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.MessageDetailActivity;
import com.hjq.demo.ui.adapter.MessageListAdapter;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 消息通知-私人信息列表
 */
public final class MessagePrivateFragment extends TitleBarFragment<MessageCenterActivity> {


    @BindView(R.id.rv_fragment_message)
    RecyclerView mRv;
    @BindView(R.id.srl_fragment_message)
    SmartRefreshLayout smartRefreshLayout;

    private MessageListAdapter adapter;
    /**
     * Backing list for the adapter, read by position in the click handler and in markAsRead. It is
     * emptied only on a successful refresh.
     */
    private ArrayList<MessageCenterInfo.ListBean> messages = new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false for load-more. initData uses it to
     * choose page 1 and to decide between replacing and appending; starting as true makes the
     * first load replace.
     */
    private boolean isRefreshing = true;
    /**
     * page is the last page asked for by load-more; pageSize stays at 100 entries per request.
     */
    private int page = 1, pageSize = 100;

    public static MessagePrivateFragment newInstance() {
        return new MessagePrivateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        adapter = new MessageListAdapter(getAttachActivity(), messages);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageCenterInfo.ListBean info = messages.get(position);
                if (info.getIsRead() != 1) { // is_read 1 已读
                    // Marking as read runs asynchronously and does not hold back navigation, so
                    // the screen opens whether or not that call succeeds.
                    markAsRead(position);
                }
                if (info.getIsUrl() == 1) { // is_url 1 URL信息
                    H5Activity.start(getAttachActivity(), info.getUrl());
                } else {
                    // The whole entry goes in under the key "data" for the detail screen.
                    Intent intent = new Intent(getAttachActivity(), MessageDetailActivity.class);
                    intent.putExtra("data", info);
                    startActivity(intent);
                }
            }
        });

        // onLoadMore keeps the list and moves to the next page. onRefresh resets to page 1 and
        // replaces the list. Both reload through initData().
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                page += 1;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                initData();
            }
        });
    }

    /**
     * Sends a single id with type "1". Only on success does it mark the entry read locally, redraw
     * that row and post MessageChangedEvent. Failures are ignored, so the row stays unread and a
     * later tap tries again.
     */
    private void markAsRead(int position) {
        MessageCenterInfo.ListBean info = messages.get(position);
        MessageReadParams params = new MessageReadParams();
        ArrayList<Integer> array = new ArrayList<>();
        array.add(info.getId());
        params.setIds(array);
        params.setType("1"); // type 1 私人信息
        MessageApi.markMessageRead(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                info.setIsRead(1);
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new MessageChangedEvent());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    protected void initData() {
        // Offline: shows the error state and undoes the page increment made by onLoadMore, so the
        // next load-more asks for the same page again. Both indicators are stopped because either
        // one may be running.
        if (!NetworkUtils.isConnected()) {
            showError();
            if (!isRefreshing && page > 1) page -= 1;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }

        // Requests page 1 for a refresh, else the page the load-more callback has already set. "1"
        // is the same private-message type used in markAsRead.
        MessageApi.getMessageCenter(isRefreshing ? 1 : page, pageSize, "1").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<MessageCenterInfo>() {
            @Override
            public void onSuccess(MessageCenterInfo messageCenterInfo) {
                // A null response leaves the list and the no-more-data flag unchanged, but the
                // view state below is still updated.
                if (messageCenterInfo != null) {
                    if (isRefreshing) {
                        // Resetting page to 1 makes a later load-more continue from page 2. For
                        // example, after pages 1 to 3 have loaded, a refresh asks for page 1 and
                        // drops the old entries.
                        page = 1;
                        messages.clear();
                    }
                    messages.addAll(messageCenterInfo.getList());
                    // For example, with a total of 3 pages, loading page 3 sets no-more-data and
                    // stops further load-more.
                    if (messageCenterInfo.getTotalPage() <= page) {
                        // 没有下一页了
                        smartRefreshLayout.setNoMoreData(true);
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty state depends on the whole list, so a load-more that returns nothing
                // still shows content when earlier pages exist.
                if (messages.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the list is kept as it was, a failed next page is retried later and
                // the indicators are stopped.
                if (!isRefreshing && page > 1) page -= 1;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
