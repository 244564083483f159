/*
 * Shows a paged list of invite records for one type in a pull-to-refresh RecyclerView. The type
 * comes from the arguments set by newInstance and is read back in onCreate. initView builds the
 * list and wires the refresh and load-more callbacks, each of which sets refreshing and then calls
 * initData. initData fetches a page and, on success, either replaces or extends items, which backs
 * the adapter, and updates the no-more-data state. The refreshing flag and pageNumber are shared
 * by the listeners and the response callbacks, so they must be set before each request starts.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhInviteInfo;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.DqbhInviteActivity;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.hjq.demo.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class DqbhInviteFragment extends TitleBarFragment<DqbhInviteActivity> {

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private InviteAdapter2 adapter;

    /**
     * True for a pull-to-refresh, which replaces items, and false for load-more, which appends; it
     * starts true, so a request made before any listener fires asks for page 1.
     */
    private boolean refreshing = true;

    /**
     * Page last requested by load-more; it is reset to 1 only when a refresh succeeds.
     */
    private int pageNumber = 1;
    /**
     * Records asked for per page, sent unchanged with every request.
     */
    private int pageSize = 100;

    private int type;
    public static final int TYPE_INVITED = 2;
    public static final int TYPE_ACTIVE = 3;
    /**
     * Rows shown by the adapter; handed to it in initView and changed in place by onSuccess before
     * each notifyDataSetChanged.
     */
    private ArrayList<DqbhInviteInfo.ListBean> items = new ArrayList<>();

    /**
     * Stores type under the "type" key, which onCreate reads back.
     */
    public static DqbhInviteFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        final DqbhInviteFragment inviteFragment = new DqbhInviteFragment();
        inviteFragment.setArguments(bundle);
        return inviteFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dqbh_invite;
    }

    @Override
    protected void initView() {

        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));

        // The empty view appears whenever items has no rows, for example after a refresh returns
        // an empty list.
        adapter = new InviteAdapter2(items);
        adapter.setEmptyView(getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance first so initData requests the next page: from 1 this asks for page 2,
                // and if that fails onFailure steps back to 1, so a retry asks for page 2 again.
                pageNumber++;
                refreshing = false;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 is requested without touching pageNumber, which is set to 1 only on
                // success, so a failed refresh leaves the load-more position as it was.
                refreshing = true;
                initData();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 1 if the key is absent; with no arguments at all, type stays 0.
            type = bundle.getInt("type", 1);
        }
    }

    /**
     * Called by both refresh callbacks; whether a response replaces or appends depends on
     * refreshing as it stands when the response arrives.
     */
    @Override
    protected void initData() {
        // Sends page 1 for a refresh, else the current pageNumber, and type. The request is bound to
        // the activity's destruction.
        DqbhApi.getInviteInfo(refreshing ? 1 : pageNumber, pageSize, type)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<DqbhInviteInfo>() {
                    @Override
                    public void onFailure(String t) {
                        showToast(t);
                        // Only a failed load-more undoes its pageNumber increment; both finish
                        // calls run so whichever indicator is active stops.
                        if (!refreshing) {
                            pageNumber--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(DqbhInviteInfo inviteInfo) {

                        // A refresh drops the earlier rows before the new page is added.
                        if (refreshing) {
                            pageNumber = 1;
                            items.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        // Marking no more data stops further load-more callbacks until a later
                        // response clears the flag.
                        if (inviteInfo.isIsLastPage()) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }

                        // A null or empty list adds nothing, but the adapter is still notified, so
                        // a refresh that cleared items shows the empty view.
                        if (inviteInfo.getList() != null && !inviteInfo.getList().isEmpty()) {
                            items.addAll(inviteInfo.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 邀请记录
     */
    class InviteAdapter2 extends BaseQuickAdapter<DqbhInviteInfo.ListBean, BaseViewHolder> {

        public InviteAdapter2(@Nullable List<DqbhInviteInfo.ListBean> mList) {
            super(R.layout.item_dqbh_invite, mList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DqbhInviteInfo.ListBean bean) {
            // The same default drawable is shown while the head image loads and if loading fails.
            ImageLoader.with(getAttachActivity())
                    .load(bean.getHeadUrl())
                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                    .error(getResources().getDrawable(R.drawable.txmr))
                    .into((ImageView) holder.getView(R.id.iv_item_invite_icon));
            holder.setText(R.id.tv_item_invite_name, bean.getName());
            holder.setText(R.id.tv_item_invite_mobile, bean.getPhone());
            holder.setText(R.id.tv_item_invite_date, bean.getCreateTime());
        }
    }
}
