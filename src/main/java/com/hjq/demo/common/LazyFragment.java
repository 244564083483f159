/*
 * Fragment that inflates its layout once, reuses that view when its view is recreated, and runs
 * initData a single time, on the first resume while the user-visible hint is true.
 */
package com.hjq.demo.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 *    desc   : 懒加载 Fragment 基类：第一次对用户可见时才加载数据
 */
public abstract class LazyFragment extends Fragment {

    /** 数据是否已经加载 */
    private boolean mLoaded;
    /** 布局只创建一次，界面重建时沿用 */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout; later calls return the cached root after removing it
        // from its old parent, since a view that still has a parent cannot be added to a new
        // container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint can arrive before or after resume; this branch handles the case where
        // the fragment is already resumed, and onResume handles the other.
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // mLoaded is set before initData runs, so any later resume or visibility change finds it
        // true and skips loading.
        if (!mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
