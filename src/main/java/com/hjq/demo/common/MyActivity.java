/*
 * Activity base that, after layout, wires up the title bar listener, ButterKnife bindings and an
 * immersive status bar, and registers with the event bus during initActivity. It owns one waiting
 * dialog, created lazily and shared by counted showDialog and hideDialog calls. The status-page
 * methods hold at most one of those counts through mStatusLoading and give it back before
 * StatusViewHelper shows the content, empty or error view. onDestroy dismisses the dialog and
 * undoes the event bus and ButterKnife registrations.
 */
package com.hjq.demo.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.action.ToastCapable;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.StatusViewHelper;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.umeng.UmengAnalytics;

/**
 *    desc   : 项目中的 Activity 基类：标题栏、沉浸式状态栏、ButterKnife、事件总线、等待对话框和状态页
 */
public abstract class MyActivity extends BaseActivity implements ToastCapable, OnTitleBarListener {

    /** 标题栏对象 */
    private TitleBar mTitleBar;
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;
    /** ButterKnife 注解 */
    private Unbinder mButterKnife;

    /** 加载对话框 */
    private BaseDialog mDialog;
    /** 对话框显示次数 */
    private int mDialogTotal;
    /** 状态页的加载中是否占用了对话框 */
    private boolean mStatusLoading;

    private final StatusViewHelper mStatusViewHelper = new StatusViewHelper();

    @Override
    protected void initLayout() {
        super.initLayout();
        // The title bar is found by searching the content view, so it is null for layouts without
        // one.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // The Unbinder is kept so onDestroy can release the bindings.
        mButterKnife = ButterKnife.bind(this);
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // createStatusBarConfig also stores the builder in mImmersionBar, so
            // getStatusBarConfig later returns this same configuration.
            createStatusBarConfig().init();
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    @Override
    protected void initActivity() {
        super.initActivity();
        // 子类的 @Subscribe 方法在这里统一注册
        EventBusHelper.register(this);
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    private ImmersionBar createStatusBarConfig() {
        // The assignment's value is returned, so the caller gets the same builder that is now in
        // the field; init is not called here.
        return mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont());
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        // Created on demand when the status bar is disabled or initLayout has not run yet; a
        // builder created here is not initialized.
        if (mImmersionBar == null) {
            createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * 设置标题栏的标题
     */
    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the resource and goes through the CharSequence overload, so the window title
        // and the title bar are updated together.
        setTitle(getString(id));
    }

    /**
     * 设置标题栏的标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Nullable
    public TitleBar getTitleBar() {
        // A bar that is found is cached; when none exists the field stays null and each call
        // searches again.
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(getContentView());
        }
        return mTitleBar;
    }

    /**
     * 递归获取 ViewGroup 中的 TitleBar 对象
     */
    static TitleBar findTitleBar(ViewGroup group) {
        // Depth-first in child order: a TitleBar inside an earlier child's subtree wins over a
        // later sibling, and null is returned when none is found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * {@link OnTitleBarListener}
     */

    /**
     * 标题栏左边的 View 被点击了
     */
    @Override
    public void onLeftClick(View v) {
        // The left view of the title bar acts as the back button.
        onBackPressed();
    }

    /**
     * 标题栏中间的 View 被点击了
     */
    @Override
    public void onTitleClick(View v) {}

    /**
     * 标题栏右边的 View 被点击了
     */
    @Override
    public void onRightClick(View v) {}

    /**
     * 显示加载对话框（可叠加，hideDialog 的次数和 showDialog 相同时才关闭）
     */
    public void showDialog() {
        // A dialog cannot be shown for a finishing or destroyed activity, so the call is dropped
        // and the count stays unchanged.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            // Built once with cancel disabled, so the back key does not close it; only hideDialog
            // or onDestroy does.
            mDialog = new WaitDialogs.WaitDialogBuilder(this)
                    .setCancelable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // Every accepted call adds one, even when the dialog is already showing; for example, two
        // showDialog calls need two hideDialog calls to close it.
        mDialogTotal++;
    }

    /**
     * 显示带提示文字的加载对话框
     */
    public void showDialog(CharSequence message) {
        showDialog();
        // The message replaces the text on each call, even when the dialog was already open.
        if (mDialog != null) {
            ((TextView) mDialog.findViewById(R.id.tv_wait_message)).setText(message);
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        // Dismisses only on the last outstanding show: with a count of 2, the first hide just
        // lowers it to 1, and the second closes the dialog and brings it to 0.
        if (mDialogTotal == 1 && mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
        // Extra hide calls never push the count below zero.
        if (mDialogTotal > 0) {
            mDialogTotal--;
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Repeated showLoading calls add only one count, so a single hideStatusLoading balances
        // them.
        if (!mStatusLoading) {
            mStatusLoading = true;
            showDialog();
        }
    }

    /**
     * 加载完成，显示内容
     */
    public void showComplete() {
        // Each status method first gives back the loading count, if one is held, before switching
        // the view.
        hideStatusLoading();
        mStatusViewHelper.showComplete();
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        hideStatusLoading();
        mStatusViewHelper.showEmpty(getContentView());
    }

    /**
     * 显示空数据和指定的提示
     */
    public void showEmpty(@StringRes int id) {
        hideStatusLoading();
        mStatusViewHelper.showEmptyWithIconRes(getContentView(), id);
    }

    /**
     * 显示错误提示
     */
    public void showError() {
        hideStatusLoading();
        mStatusViewHelper.showError(getContentView());
    }

    /**
     * 显示自定义的图标和提示
     */
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId) {
        hideStatusLoading();
        mStatusViewHelper.showEmptyWithIcon(getContentView(), getDrawable(drawableId), getString(stringId));
    }

    private void hideStatusLoading() {
        // Releases only the count taken by showLoading; counts from direct showDialog calls are
        // left alone.
        if (mStatusLoading) {
            mStatusLoading = false;
            hideDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        // Analytics pauses before super.onPause, the reverse of onResume, where it runs after
        // super.
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and dropped before the window goes away; then the event bus and
        // view bindings are released.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        EventBusHelper.unregister(this);
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }
}
