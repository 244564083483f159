/*
 * Assigns InviteListActivity's three @BindView fields by looking up their ids under a root view,
 * and sets them back to null in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the layout is set. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mTvCount'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_invite, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
