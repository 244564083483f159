/*
 * Shows the privacy screen by giving MyActivity its layout; no views or data are set up beyond
 * that layout.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class PrivacyActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

}
