/*
 * Shows the activity_copy layout; both init hooks are empty, so the screen has no behavior of its
 * own.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class CopyActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
