package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.common.LazyFragment;

/**
 * The first page of the earn screen ("下载赚", the download task hall).
 */
public final class TaskHallFragment extends LazyFragment {

    public static TaskHallFragment newInstance() {
        return new TaskHallFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_hall;
    }

    @Override
    protected void initData() {
    }
}
