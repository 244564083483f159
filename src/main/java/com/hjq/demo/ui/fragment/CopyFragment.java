/*
 * Fragment on a title-bar base, hosted by CopyActivity, that only supplies the fragment_copy
 * layout; its view and data setup hooks are empty.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.activity.CopyActivity;

public final class CopyFragment extends TitleBarFragment<CopyActivity> {

    public static CopyFragment newInstance() {
        return new CopyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
