/*
 * Binds InviteActivity's banner, the all-invites row and three count texts onto the activity's
 * fields, and sends taps on five views to its OnClick handler through debounced listeners. The
 * five clickable views are kept in private fields so unbind can remove their listeners. unbind
 * nulls the activity's fields and is called only once, after construction. The ids with listeners
 * here match those in the activity's @OnClick annotation.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.youth.banner.Banner;

public final class InviteActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a second unbind throws.
   */
  private InviteActivity target;

  private View viewAll;

  private View viewShareLink;

  private View viewSharePic;

  private View viewActive;

  private View viewInactive;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Using the decor view as the root requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // mLlAll is both a field and a click source, so its view is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_invite_all, "field 'mLlAll' and method 'OnClick'");
    target.mLlAll = Utils.castView(view, R.id.ll_invite_all, "field 'mLlAll'", LinearLayout.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvActiveCount = Utils.findRequiredViewAsType(source, R.id.tv_active_count, "field 'mTvActiveCount'", TextView.class);
    target.mTvInactiveCount = Utils.findRequiredViewAsType(source, R.id.tv_inactive_count, "field 'mTvInactiveCount'", TextView.class);
    // The share buttons and the active and inactive rows need only listeners; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'OnClick'");
    viewShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pic, "method 'OnClick'");
    viewSharePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_active, "method 'OnClick'");
    viewActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_inactive, "method 'OnClick'");
    viewInactive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mLlAll = null;
    target.mTvTotalCount = null;
    target.mTvActiveCount = null;
    target.mTvInactiveCount = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
    viewSharePic.setOnClickListener(null);
    viewSharePic = null;
    viewActive.setOnClickListener(null);
    viewActive = null;
    viewInactive.setOnClickListener(null);
    viewInactive = null;
  }
}
