/*
 * Shows one message. It reads the serialized message entry passed under the "data" extra and
 * copies its title, creation time and body into three text views.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MessageCenterInfo;

public final class MessageDetailActivity extends MyActivity {

    @BindView(R.id.tv_message_detail_title)
    TextView mTvTitle;

    @BindView(R.id.tv_message_detail_date)
    TextView mTvDate;

    @BindView(R.id.tv_message_detail_content)
    TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        MessageCenterInfo.ListBean data = (MessageCenterInfo.ListBean) getIntent()
                .getSerializableExtra("data");

        // Without the extra, the three views keep the text their layout gives them.
        if (data != null) {
            mTvTitle.setText(data.getTitle());
            mTvDate.setText(data.getCreateTime());
            mTvContent.setText(data.getMessage());
        }
    }
}
