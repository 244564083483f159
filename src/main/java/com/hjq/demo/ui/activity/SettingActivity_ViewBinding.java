/*
 * Wires SettingActivity to its layout. The constructor looks up the push switch and nine clickable
 * rows in source, stores the two annotated fields on the activity, and gives each row a
 * DebouncingOnClickListener that forwards to target.onClick. The row views are kept in fields only
 * so that unbind can detach their listeners. unbind must run once, and afterwards target and every
 * held view are null. The one-argument constructor uses the window's decor view as the lookup
 * root, so it must be called after the content view is set.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SettingActivity target;

  private View aboutView;

  private View personalDataView;

  private View cashbookView;

  private View privacyView;

  private View memberView;

  private View customServiceView;

  private View mainSettingView;

  private View wzKeepSettingView;

  private View recycleBinView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view contains the content layout, so these lookups only succeed after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a SwitchButton, and
    // the quoted text names the field in that error.
    target.mSwPush = Utils.findRequiredViewAsType(source, R.id.sw_setting_push, "field 'mSwPush'", SwitchButton.class);
    // The about row is both the mSbAbout field and a click source, so it is looked up once and
    // then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "field 'mSbAbout' and method 'onClick'");
    target.mSbAbout = Utils.castView(view, R.id.sb_setting_about, "field 'mSbAbout'", SettingBar.class);
    aboutView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main looper, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_personal_data, "method 'onClick'");
    personalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_cashbook, "method 'onClick'");
    cashbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_member, "method 'onClick'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_custom_service, "method 'onClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_main_setting, "method 'onClick'");
    mainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_wz_keep_setting, "method 'onClick'");
    wzKeepSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_recycle_bin, "method 'onClick'");
    recycleBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of running again, because the view fields would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwPush = null;
    target.mSbAbout = null;

    // Removing each listener drops the anonymous listener that holds the final target reference,
    // so the views no longer reach the activity through it.
    aboutView.setOnClickListener(null);
    aboutView = null;
    personalDataView.setOnClickListener(null);
    personalDataView = null;
    cashbookView.setOnClickListener(null);
    cashbookView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    mainSettingView.setOnClickListener(null);
    mainSettingView = null;
    wzKeepSettingView.setOnClickListener(null);
    wzKeepSettingView = null;
    recycleBinView.setOnClickListener(null);
    recycleBinView = null;
  }
}
