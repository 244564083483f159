/*
 * Base for fragments built on BaseFragment that carry a title bar, an optional immersive status
 * bar, ButterKnife binding, event-bus registration, analytics hooks and status views. It matches
 * LazyTitleBarFragment member for member, apart from the extra showEmptyWithIconRes. initFragment
 * resolves the title bar, sets this fragment as its click listener and applies the status bar. It
 * then runs the base initialisation and registers on the event bus, and onDestroy unbinds and
 * unregisters. Status calls go to one StatusViewHelper, which gets the root view for empty and
 * error states and the attached activity for loading.
 */
package com.hjq.demo.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragment;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.StatusViewHelper;
import com.hjq.umeng.UmengAnalytics;

import lib.toast.util.ToastHelper;

/**
 *    desc   : 标题栏 Fragment 基类
 */
public abstract class TitleBarFragment<A extends MyActivity> extends BaseFragment<A>
        implements OnTitleBarListener {

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    /** 标题栏对象 */
    private TitleBar mTitleBar;

    /** 缓存的ButterKnife */
    private Unbinder mButterKnife;

    /**
     * One helper per fragment instance, used by every show* status method below.
     */
    private final StatusViewHelper mStatusViewHelper = new StatusViewHelper();

    /**
     * 创建标题栏沉浸
     */
    private ImmersionBar createImmersionBar() {
        // Every call replaces mImmersionBar with a new config built from isStatusBarDarkFont();
        // nothing is applied until the caller runs init().
        return mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont())
                // 解决软键盘与底部输入框冲突问题
                .keyboardEnable(true);
    }

    public void showToast(CharSequence text) {
        ToastHelper.show(text);
    }

    public void showToastById(@StringRes int id) {
        ToastHelper.showRes(id);
    }

    public void showToastObject(Object o) {
        ToastHelper.showObject(o);
    }

    /** Called once the data is in: the wait and any hint go, the content shows. */
    public void showContent() {
        mStatusViewHelper.showComplete();
    }

    public void showEmpty() {
        // Uses getView(), which is null before onCreateView and after the fragment's view is
        // destroyed.
        mStatusViewHelper.showEmpty(getView());
    }

    public void showEmptyWithIconRes(int resourceId) {
        // The id carries no resource annotation and is handed on unchanged together with the root
        // view.
        mStatusViewHelper.showEmptyWithIconRes(getView(), resourceId);
    }

    public void showEmptyWithIcon(Drawable drawable, CharSequence text) {
        mStatusViewHelper.showEmptyWithIcon(getView(), drawable, text);
    }

    /** Called before a request: puts up the wait dialog. */
    public void showLoading() {
        // Loading is anchored to the attached activity, with null where the text overloads pass a
        // message.
        mStatusViewHelper.showLoading(getAttachActivity(), null);
    }

    public void showError() {
        mStatusViewHelper.showError(getView());
    }

    public void showErrorWithIcon(@DrawableRes int drawableId, @StringRes int hintId) {
        mStatusViewHelper.showErrorWithIcon(getView(), drawableId, hintId);
    }

    public void showLoadingWithTextById(@StringRes int textId) {
        // getString throws for an unknown id before any loading call is made.
        mStatusViewHelper.showLoading(getAttachActivity(), getString(textId));
    }

    /** Puts up the wait dialog with this message. */
    public void showLoadingWithText(CharSequence text) {
        mStatusViewHelper.showLoading(getAttachActivity(), text);
    }

    /**
     * {@link Fragment}
     */

    @Override
    protected void initFragment() {
        // 获取标题栏对象
        if (getTitleBarId() > 0) {
            // Only a positive id takes this branch; a missing or non-TitleBar view leaves
            // mTitleBar null, so no listener is set.
            View view = findViewById(getTitleBarId());
            if (view instanceof TitleBar) {
                this.mTitleBar = (TitleBar) view;
            }
        } else if (getTitleBarId() == 0 && getView() instanceof ViewGroup) {
            // The root-view search happens only for id 0; a negative id, say -1, sets no bar, and
            // titles then go to the activity.
            this.mTitleBar = MyActivity.findTitleBar((ViewGroup) getView());
        }
        // 设置监听器
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        // 初始化沉浸式状态栏
        initStatusBar();
        // The bar and status bar are set up before the base initialisation runs, and the event bus
        // is joined only after it.
        super.initFragment();
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView returned no view, because binding only happens for a non-null
        // view.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        // 注销事件总线
        EventBusHelper.unregister(this);
    }

    /**
     * Empty by default; a subclass may override it.
     */
    public void onMessageReceived(Object o) {}

    @Override
    public void onPause() {
        // 友盟统计
        UmengAnalytics.onPause(this);
        // Analytics pause runs before the base pause; onResume reports after the base resume.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.onResume(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The Unbinder is stored so onDestroy can release the bindings.
            mButterKnife = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 懒加载的 Fragment 可见时重新初始化沉浸式状态栏
        if (isVisibleToUser && isImmersionBarEnabled() && isLazyLoad()) {
            // Needs isImmersionBarEnabled() overridden to true, since the default false blocks it;
            // isLazyLoad() comes from BaseFragment.
            createImmersionBar().init();
        }
    }

    /**
     * {@link MyActivity}
     */

    public void setTitle(@StringRes int id) {
        // Delegates to the CharSequence overload so the same fallback rule applies.
        setTitle(getString(id));
    }

    public void setTitle(CharSequence title) {
        // When no title bar was found, or initFragment has not run, the title is set on the
        // attached activity.
        if (mTitleBar != null) {
            // 设置标题栏标题
            mTitleBar.setTitle(title);
        } else {
            // 设置 Activity 标题
            ((MyActivity) getAttachActivity()).setTitle(title);
        }
    }

    /**
     * {@link OnTitleBarListener}
     */

    @Override
    public void onLeftClick(View v) {}

    /**
     * Click callbacks are empty; initFragment registers this fragment as the listener, so a
     * subclass overrides only what it handles.
     */
    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onRightClick(View v) {}

    /**
     * {@link ImmersionBar}
     */

    /**
     * 初始化沉浸式状态栏
     */
    protected void initStatusBar() {
        // 初始化沉浸式状态栏
        if (isImmersionBarEnabled()) {
            // This is the usual place mImmersionBar is first created; with immersion off it stays
            // null.
            createImmersionBar().init();
            if (getTitleBarId() > 0) {
                // A positive id passes the raw view even if it is not a TitleBar; id 0 uses the
                // bar found by the root search; a negative id skips both.
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            } else if (mTitleBar != null){
                ImmersionBar.setTitleBar(this, mTitleBar);
            }
        }
    }

    /**
     * 是否在 Fragment 使用沉浸式
     */
    public boolean isImmersionBarEnabled() {
        // Default false keeps both initStatusBar and the visibility rebuild inactive.
        return false;
    }

    /**
     * 状态栏字体是否为深色
     *
     * @return      true 状态栏字体颜色为深色，反之则为浅色
     */
    protected boolean isStatusBarDarkFont() {
        // Consulted whenever createImmersionBar builds a new config.
        return true;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    protected ImmersionBar getImmersionBar() {
        // Null until a config has been created.
        return mImmersionBar;
    }

    /**
     * 获取标题栏资源 ID
     */
    protected int getTitleBarId() {
        // 0 requests a root-view search in initFragment, a positive value names a view id, and a
        // negative value means none.
        return 0;
    }

    @Nullable
    public TitleBar getTitleBar() {
        // An explicit id is looked up here. Otherwise the bar found in initFragment is returned,
        // which may be null.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            // Otherwise the bar cached by initFragment is returned, which may be null.
            return (TitleBar) findViewById(getTitleBarId());
        }
        return mTitleBar;
    }
}
