/*
 * Connects RedEnvelopeActivity to its layout: it looks up a FrameLayout, the amount text and a
 * RecyclerView into the activity's fields and sends clicks on the amount row to the activity's
 * OnClick. unbind clears those fields and that listener, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;
  private View llAmountView;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    target.mExpressContainerFirst = Utils.findRequiredViewAsType(source, R.id.fl_red_envelope, "field 'mExpressContainerFirst'", FrameLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_amount, "field 'mTvAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_red_envelope, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_amount, "method 'OnClick'");
    llAmountView = view;
    // Only the amount row gets a click listener here, so OnClick is reached from that single view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainerFirst = null;
    target.mTvAmount = null;
    target.mRv = null;

    // The listener is removed and the reference dropped so the row no longer holds the activity.
    llAmountView.setOnClickListener(null);
    llAmountView = null;
  }
}
