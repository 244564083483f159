/*
 * Shows one feedback record passed in the starting Intent under "data": its text and creation
 * time, the platform's reply when there is one, and its images in a five-column grid. initData
 * reads the record and hides the reply block when the reply text is empty. It then splits the
 * comma-separated image field into URLs, which the inner adapter loads with Glide. The @BindView
 * fields are filled by FeedbackDetailActivity_ViewBinding.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.FeedbackEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FeedbackDetailActivity extends MyActivity {

    @BindView(R.id.tv_feedback_detail_date)
    TextView mTvDate;
    @BindView(R.id.tv_feedback_detail_content)
    TextView mTvContent;
    @BindView(R.id.rv_feedback_image)
    RecyclerView mRv;

    @BindView(R.id.ll_feedback_detail_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.tv_feedback_detail_platform_date)
    TextView mTvPlatformDate;
    @BindView(R.id.tv_feedback_detail_platform_content)
    TextView mTvPlatformContent;

    /**
     * Backs the image adapter and is filled once in initData, before the adapter is created.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private FeedbackImageAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Requires a FeedbackEntity under "data"; FeedbackListActivity puts the tapped row there
        // with the same key.
        FeedbackEntity item = (FeedbackEntity) getIntent().getSerializableExtra("data");

        mTvDate.setText(item.getCreateTime());
        mTvContent.setText(item.getContent());

        // TextUtils.isEmpty treats null and "" alike, so a missing reply hides the whole platform
        // block instead of showing blank text.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            mLlPlatform.setVisibility(View.GONE);
        } else {
            mLlPlatform.setVisibility(View.VISIBLE);
            mTvPlatformContent.setText(item.getReplyContent());
            mTvPlatformDate.setText(item.getReplyTime());
        }


        if (TextUtils.isEmpty(item.getImgUrl())) {
            mRv.setVisibility(View.GONE);
        } else {
            // "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty strings, so "a.jpg,"
            // gives one entry, but ",a.jpg" gives an empty first entry.
            String[] split = item.getImgUrl().split(",");
            imageUrls.addAll(Arrays.asList(split));
            mRv.setVisibility(View.VISIBLE);
            // Five thumbnails per row; for example, six URLs fill one row and put a single image
            // on a second row.
            mRv.setLayoutManager(new GridLayoutManager(this, 5));
            imageAdapter = new FeedbackImageAdapter(imageUrls);
            mRv.setAdapter(imageAdapter);
        }

    }

    /**
     * An inner, non-static class, so convert can pass the enclosing activity to Glide.
     */
    class FeedbackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FeedbackImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_feedback_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ImageView iv = helper.getView(R.id.iv_feedback_detail);
            // Glide.with(activity) ties the request to this activity's lifecycle, so pending loads
            // are dropped when it is destroyed.
            Glide
                    .with(FeedbackDetailActivity.this)
                    .load(item)
                    .into(iv);
        }
    }
}
