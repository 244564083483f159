/*
 * Lists the user's past feedback entries fetched from FeedbackApi and opens FeedbackDetailActivity
 * for a tapped row. initView sets up the RecyclerView with a divider and an adapter over
 * feedbackList. initData refills that same list on success, notifies the adapter and switches to
 * the empty or complete state. Because the adapter holds the list object itself, the list is
 * cleared and refilled rather than replaced. The click handler reads the tapped row from that list
 * by position and passes it in the Intent as "data".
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

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.model.api.FeedbackApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackListActivity extends MyActivity {

    @BindView(R.id.rv_feedback)
    RecyclerView mRv;

    /**
     * This one instance is shared by the adapter and the click handler, so it must never be
     * reassigned.
     */
    private ArrayList<FeedbackEntity> feedbackList = new ArrayList<>();

    private FeedbackAdapter feedbackAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        feedbackAdapter = new FeedbackAdapter(feedbackList);
        mRv.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                // The entity goes in under "data", the key that FeedbackDetailActivity reads back
                // with getSerializableExtra.
                intent.putExtra("data",feedbackList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Without a network connection show the no-network state instead of loading
        if (!NetworkUtils.isConnected()) {
            // Returns before any request, so the list stays as it was and only the error state
            // shows.
            showError();
            return;
        }
        FeedbackApi.getFeedbackList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<FeedbackEntity>>() {
                    @Override
                    public void onSuccess(List<FeedbackEntity> data) {
                        // Clearing before addAll makes a repeated load replace the rows instead of
                        // appending to them.
                        feedbackList.clear();
                        feedbackList.addAll(data);
                        feedbackAdapter.notifyDataSetChanged();
                        // The state is chosen after the list is filled: zero entries shows the
                        // empty state, and anything else shows the content.
                        if (feedbackList.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only a toast appears; the list and the page state are left
                        // unchanged.
                        toast(message);
                    }
                });

    }

    class FeedbackAdapter extends BaseQuickAdapter<FeedbackEntity, BaseViewHolder> {

        public FeedbackAdapter(@Nullable List<FeedbackEntity> data) {
            super(R.layout.item_feedback_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FeedbackEntity item) {

            helper.setText(R.id.tv_item_feedback_list_name, item.getContent());
            helper.setText(R.id.tv_item_feedback_list_date, item.getCreateTime());

            // In this adapter library, setGone(id, true) makes the view visible and false hides
            // it, so the photo icon shows only for entries with an image URL.
            if (TextUtils.isEmpty(item.getImgUrl())) {
                helper.setGone(R.id.iv_item_feedback_list_photo, false);
            } else {
                helper.setGone(R.id.iv_item_feedback_list_photo, true);
            }

        }
    }
}
