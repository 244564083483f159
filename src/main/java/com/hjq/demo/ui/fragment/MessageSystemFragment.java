/*
 * Shows a paged list of messages fetched from MessageApi with category "2", inside a
 * pull-to-refresh layout. initView sets up the RecyclerView and the adapter over messageList, and
 * sends refresh and load-more gestures to initData. initData uses the refreshing flag and
 * pageIndex to choose which page to request and whether the results replace or extend the list.
 * Tapping an item marks it read on the server when needed, then opens either a web page or a
 * detail screen.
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

import java.util.ArrayList;

public final class MessageSystemFragment extends TitleBarFragment<MessageCenterActivity> {
    public static MessageSystemFragment newInstance() {
        return new MessageSystemFragment();
    }
    /**
     * The adapter holds this same list, so changes made here in place appear after
     * notifyDataSetChanged.
     */
    private ArrayList<MessageCenterInfo.ListBean> messageList = new ArrayList<>();
    /**
     * True for pull-to-refresh, which requests page 1 and replaces the list; false for load-more,
     * which requests pageIndex and appends. It starts true, so the first load replaces the list.
     */
    private boolean refreshing = true;
    private int pageIndex = 1;
    private int pageSize = 100;
    private MessageListAdapter adapter;
    @BindView(R.id.srl_fragment_message)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_fragment_message)
    RecyclerView mRv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        // With no connection the page counter is rolled back, as on failure, and both spinners
        // stop so the gesture can be retried.
        if (!NetworkUtils.isConnected()) {
            showError();
            // Undoes the increment made by onLoadMore. A failed load of page 3 leaves pageIndex at
            // 2, so the next load-more asks for page 3 again. Refreshes never change pageIndex
            // here.
            if (!refreshing && pageIndex > 1) pageIndex -= 1;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A refresh always asks for page 1 whatever pageIndex holds; pageIndex is reset only after
        // a successful response.
        MessageApi.getMessageCenter(refreshing ? 1 : pageIndex, pageSize,  "2")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<MessageCenterInfo>() {

                    @Override
                    public void onFailure(String message) {
                        if (!refreshing && pageIndex > 1) pageIndex -= 1;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(MessageCenterInfo bean) {
                        if (bean != null) {
                            if (refreshing) {
                                pageIndex = 1;
                                messageList.clear();
                            }
                            messageList.addAll(bean.getList());
                            // Paging ends once the current page reaches the server's total. With
                            // totalPage 2, loading page 2 sets no-more-data, while page 1 leaves
                            // load-more enabled.
                            if (bean.getTotalPage() <= pageIndex) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty or content state is chosen from the accumulated list, not from
                        // this response alone. An empty later page therefore keeps the earlier
                        // items on screen.
                        if (messageList.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        adapter = new MessageListAdapter(getAttachActivity(), messageList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 设置为已读
                MessageCenterInfo.ListBean bean = messageList.get(position);
                // The read request is sent only for unread items, and navigation happens at once
                // without waiting for it.
                if (bean.getIsRead() != 1) {
                    markAsRead(position);
                }
                if (bean.getIsUrl() == 1) {
                    H5Activity.start(getAttachActivity(), bean.getUrl());
                } else {
                    Intent intent = new Intent(getAttachActivity(), MessageDetailActivity.class);
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request, and initData's failure paths undo this
                // step.
                refreshing = false;
                pageIndex++;
                initData();
            }
        });
    }

    /**
     * 标记为已读
     */
    private void markAsRead(int position) {
        // Sends a one-id list. On success the same bean is flagged read, its row is redrawn, and a
        // MessageChangedEvent is posted for other subscribers.
        MessageCenterInfo.ListBean bean = messageList.get(position);
        MessageReadParams messageReadParams = new MessageReadParams();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(bean.getId());
        messageReadParams.setIds(list);
        messageReadParams.setType("2");
        MessageApi.markMessageRead(messageReadParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>(){

                    @Override
                    public void onSuccess(String o) {
                        bean.setIsRead(1);
                        adapter.notifyItemChanged(position);
                        // 发送消息已读事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageChangedEvent());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
