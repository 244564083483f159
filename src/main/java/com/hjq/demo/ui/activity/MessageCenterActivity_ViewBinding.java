/*
 * Binds MessageCenterActivity's views and click handlers to its view tree, and undoes those
 * bindings on unbind. The constructor looks up five views by id and stores them in the activity's
 * fields. It then wires both clickable containers to the activity's OnClick through debounced
 * listeners. The two container views are kept in fields so that unbind can detach their listeners.
 * Unbind clears every binding once and throws if it is called again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View privateView;

  private View systemView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the search root, so each lookup covers the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tv_message_center_system, "field 'mTvSystem'", TextView.class);
    target.mTvSystemPoint = Utils.findRequiredViewAsType(source, R.id.tv_message_center_system_point, "field 'mTvSystemPoint'", TextView.class);
    target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_message_center_private, "field 'mTvPrivate'", TextView.class);
    target.mTvPrivatePoint = Utils.findRequiredViewAsType(source, R.id.tv_message_center_private_point, "field 'mTvPrivatePoint'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_center, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_message_center_private, "method 'OnClick'");
    privateView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted click, so rapid
    // taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center_system, "method 'OnClick'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Target is cleared before anything else, so a second unbind fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSystem = null;
    target.mTvSystemPoint = null;
    target.mTvPrivate = null;
    target.mTvPrivatePoint = null;
    target.mViewPager = null;

    privateView.setOnClickListener(null);
    privateView = null;
    systemView.setOnClickListener(null);
    systemView = null;
  }
}
