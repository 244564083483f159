/*
 * Connects the activity's clickable views to its OnClick method. The constructor finds eight views
 * by id and gives each one a debouncing click listener that forwards the tapped view. unbind later
 * detaches those listeners and drops every reference. The views are kept in fields only so unbind
 * can reach them; the activity's own view fields are not set here.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class LoginChangeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    private LoginChangeActivity target;
    /**
     * One field for each bound view, in the same order as the bindings in the constructor.
     */
    private View protocolView;
    private View privacyView;
    private View countdownView;
    private View forgetPasswordView;
    private View commitView;
    private View switchView;
    private View wechatView;
    private View checkView;

    /**
     * Binds against the window's decor view, so all eight ids must exist somewhere in the
     * activity's content.
     */
    @UiThread
    public LoginChangeActivity_ViewBinding(LoginChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Can run only once: a second call finds target null and throws IllegalStateException. Each
     * listener is removed before its field is nulled, so the views no longer call back into the
     * activity.
     */
    @Override
    public void unbind() {
        LoginChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.protocolView.setOnClickListener(null);
        this.protocolView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
        this.countdownView.setOnClickListener(null);
        this.countdownView = null;
        this.forgetPasswordView.setOnClickListener(null);
        this.forgetPasswordView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.switchView.setOnClickListener(null);
        this.switchView = null;
        this.wechatView.setOnClickListener(null);
        this.wechatView = null;
        this.checkView.setOnClickListener(null);
        this.checkView = null;
    }

    /**
     * findRequiredView fails when an id is absent and names OnClick in its message; every listener
     * calls the same target.OnClick, which tells the views apart by id.
     */
    @UiThread
    public LoginChangeActivity_ViewBinding(final LoginChangeActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_login_change_protocol, "method 'OnClick'");
        protocolView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click's handling
        // has not yet finished on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_change_privacy, "method 'OnClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.cv_login_change_countdown, "method 'OnClick'");
        countdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_change_forget_password, "method 'OnClick'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_change_commit, "method 'OnClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_change_switch, "method 'OnClick'");
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_change_wechat, "method 'OnClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_change_check, "method 'OnClick'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    }
}
