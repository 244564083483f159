/*
 * Activity that only supplies its layout; its view and data setup hooks do nothing.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class TaoBaoKeShortCutDetailActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_short_cut_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
