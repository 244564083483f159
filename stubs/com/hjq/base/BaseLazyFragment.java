// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// a BaseFragment that runs initFragment() only when it first becomes visible to the user.
package com.hjq.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    private boolean mViewCreated;
    private boolean mLazyLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
    }

    private void lazyLoad() {
        if (!mLazyLoaded) {
            mLazyLoaded = true;
            initFragment();
        }
    }

    /** 是否已经进行过懒加载 */
    @Override
    protected boolean isLazyLoad() {
        return mLazyLoaded;
    }
}
