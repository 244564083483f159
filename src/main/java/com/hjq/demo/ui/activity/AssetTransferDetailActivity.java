/*
 * Shows a read-only summary of one transfer passed in the launching Intent: amount, both account
 * names, time and remark. Nothing is loaded afterwards.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.NumberFormatUtil;

public final class AssetTransferDetailActivity extends MyActivity {

    TextView mAmountView;

    TextView mSourceView;

    TextView mDestinationView;

    TextView mDateView;

    TextView mPsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_transfer_detail;
    }

    @Override
    protected void initView() {
        // The item must arrive as a Parcelable under "data". Without it the screen toasts and
        // closes before touching any view.
        MainNormalSectionItem item = getIntent().getParcelableExtra("data");
        if (item == null) {
            toast("数据出了点问题，请重试");
            finish();
            return;
        }

        mAmountView = findViewById(R.id.tv_asset_transfer_detail_amount);
        mSourceView = findViewById(R.id.tv_asset_transfer_detail_source);
        mDestinationView = findViewById(R.id.tv_asset_transfer_detail_destination);
        mDateView = findViewById(R.id.tv_asset_transfer_detail_date);
        mPsView = findViewById(R.id.tv_asset_transfer_detail_ps);

        // The amount is formatted with a unit by NumberFormatUtil; the time uses the same pattern
        // as the transfer form.
        mAmountView.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
        mSourceView.setText(item.getAssetAccountName());
        mDestinationView.setText(item.getTransferAssetAccountName());
        mDateView.setText(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd HH:mm"));
        mPsView.setText(item.getRemark());
    }

    @Override
    protected void initData() {
    }
}
