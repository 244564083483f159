/*
 * Fragment base that reports each resume through onVisible with a first-time flag, and passes
 * loading-dialog calls to its host MyActivity.
 */
package com.hjq.demo.common;

import com.hjq.base.BaseFragment;
import com.hjq.demo.action.ToastCapable;

/**
 *    desc   : 淘宝客等页面使用的 Fragment 基类
 */
public abstract class AppPresenter<A extends MyActivity> extends BaseFragment<A> implements ToastCapable {

    /** 是否还没有显示过 */
    private boolean mFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read before it is cleared, so only the first onResume passes true and every
        // later one passes false.
        boolean first = mFirstVisible;
        mFirstVisible = false;
        onVisible(first);
    }

    /**
     * 每次页面回到前台时调用
     *
     * @param first         是否是第一次显示
     */
    protected void onVisible(boolean first) {}

    /**
     * 显示宿主 Activity 的加载对话框
     */
    public void showDialog() {
        // Without an attached activity the call does nothing.
        if (getAttachActivity() != null) {
            getAttachActivity().showDialog();
        }
    }

    /**
     * 隐藏宿主 Activity 的加载对话框
     */
    public void hideDialog() {
        if (getAttachActivity() != null) {
            getAttachActivity().hideDialog();
        }
    }
}
