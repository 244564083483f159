package com.yj.zbsdk.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's fragments: the layout from onBindLayout, then initView and initListener; then
 * initData, at once or, for a lazy fragment, when it is first shown. onVisible follows every time
 * the fragment comes to the front.
 */
public abstract class BaseFragment extends Fragment {

    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onBindLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = false;
        initView();
        initListener();
        if (!isLazyLoad()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
        onVisible();
    }

    public abstract int onBindLayout();

    public void initView() {
    }

    public void initListener() {
    }

    public abstract void initData();

    /** Whether initData waits until the fragment is first shown. */
    public boolean isLazyLoad() {
        return false;
    }

    public void onVisible() {
    }
}
