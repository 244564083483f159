/*
 * Connects ServiceActivity's annotated fields to views in its layout: a title bar, two frame
 * containers, three recycler views and a banner. Two linear layouts are bound both as fields and
 * as click sources. Each forwards clicks to the activity's OnClick through a debouncing listener
 * and is kept in a field so unbind can detach it. unbind nulls all nine view fields and may run
 * only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.youth.banner.Banner;

public final class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View redEnvelopeView;

  private View taskView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window's decor view as the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both finds and casts the view, throwing with the field name in
    // its message if the id is missing or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mExpressContainerFirst = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'mExpressContainerFirst'", FrameLayout.class);
    target.mExpressContainerSecond = Utils.findRequiredViewAsType(source, R.id.fl_service2, "field 'mExpressContainerSecond'", FrameLayout.class);
    target.mRvLink = Utils.findRequiredViewAsType(source, R.id.rv_service_link, "field 'mRvLink'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_service, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope' and method 'OnClick'");
    target.mLlRedEnvelope = Utils.castView(view, R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope'", LinearLayout.class);
    redEnvelopeView = view;
    // Both click sources call the same OnClick with the clicked view, so that one method receives
    // clicks from either layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewFinder) {
        target.OnClick(viewFinder);
      }
    });
    target.mRvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rv_service_red_envelope, "field 'mRvRedEnvelope'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_dqbh_rv, "field 'mLlTask' and method 'OnClick'");
    target.mLlTask = Utils.castView(view, R.id.ll_service_dqbh_rv, "field 'mLlTask'", LinearLayout.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewFinder) {
        target.OnClick(viewFinder);
      }
    });
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_service_task, "field 'mRvTask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mExpressContainerFirst = null;
    target.mExpressContainerSecond = null;
    target.mRvLink = null;
    target.mBanner = null;
    target.mLlRedEnvelope = null;
    target.mRvRedEnvelope = null;
    target.mLlTask = null;
    target.mRvTask = null;

    // Detaching the listeners drops the reference to the activity that they held through this
    // binding.
    redEnvelopeView.setOnClickListener(null);
    redEnvelopeView = null;
    taskView.setOnClickListener(null);
    taskView = null;
  }
}
