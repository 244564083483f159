/*
 * Shows the activity_withdraw_detail layout; initView and initData add no behaviour, so the screen
 * is whatever that layout contains.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class WithdrawDetailActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
