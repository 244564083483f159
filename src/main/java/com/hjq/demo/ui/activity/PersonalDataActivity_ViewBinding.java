/*
 * Connects PersonalDataActivity to its layout. It finds each required view by id and assigns it to
 * the activity's fields. Clicks on eight views go to the activity's single onClick through
 * debouncing listeners. Construction has to happen once the layout is set, because each required
 * lookup throws when its id is missing. unbind undoes this once, nulling the activity's view
 * fields and detaching every listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

/**
 * Keeps the target and each clickable view so unbind can null the fields and remove the listeners
 * it set.
 */
public final class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View usernameClickView;

  private View wechatClickView;

  private View accountClickView;

  private View mobileClickView;

  private View passwordClickView;

  private View avatarClickView;

  private View logoutClickView;

  private View cancellationClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_personal_avatar, "field 'mAvatarView'", ImageView.class);
    // One lookup serves both the field assignment and the click listener; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.sb_person_username, "field 'mUserNameView' and method 'onClick'");
    target.mUserNameView = Utils.castView(view, R.id.sb_person_username, "field 'mUserNameView'", SettingBar.class);
    usernameClickView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so double taps do not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_wechat, "field 'mWechatView' and method 'onClick'");
    target.mWechatView = Utils.castView(view, R.id.sb_person_wechat, "field 'mWechatView'", SettingBar.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_account, "field 'mAccountView' and method 'onClick'");
    target.mAccountView = Utils.castView(view, R.id.sb_person_account, "field 'mAccountView'", SettingBar.class);
    accountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_mobile, "field 'mMobileView' and method 'onClick'");
    target.mMobileView = Utils.castView(view, R.id.sb_person_mobile, "field 'mMobileView'", SettingBar.class);
    mobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_password, "field 'mPasswordView' and method 'onClick'");
    target.mPasswordView = Utils.castView(view, R.id.sb_person_password, "field 'mPasswordView'", SettingBar.class);
    passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The inviter and last-record rows are looked up as fields only and get no click listener.
    target.mMyInviterView = Utils.findRequiredViewAsType(source, R.id.sb_person_my_inviter, "field 'mMyInviterView'", SettingBar.class);
    target.mMyLastRecordView = Utils.findRequiredViewAsType(source, R.id.sb_person_last_record_time, "field 'mMyLastRecordView'", SettingBar.class);
    // Avatar, logout and cancellation views have no field in the activity; they are kept here only
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.sb_person_avatar, "method 'onClick'");
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onClick'");
    cancellationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets late callbacks in the activity, such as the last-record-time
    // response, detect that the views are gone.
    target.mAvatarView = null;
    target.mUserNameView = null;
    target.mWechatView = null;
    target.mAccountView = null;
    target.mMobileView = null;
    target.mPasswordView = null;
    target.mMyInviterView = null;
    target.mMyLastRecordView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    usernameClickView.setOnClickListener(null);
    usernameClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    accountClickView.setOnClickListener(null);
    accountClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    passwordClickView.setOnClickListener(null);
    passwordClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    cancellationClickView.setOnClickListener(null);
    cancellationClickView = null;
  }
}
