/*
 * Binds the three tappable views of CashbookDefaultSelectActivity into its fields and routes each
 * view's clicks to the activity's single OnClick method. Each view is also held here so that
 * unbind can detach its listener after the activity fields are nulled. unbind may be called only
 * once.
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

public final class CashbookDefaultSelectActivity_ViewBinding implements Unbinder {
  private CashbookDefaultSelectActivity target;

  /**
   * One reference per bound clickable view, used only by unbind to clear listeners.
   */
  private View normalView;

  private View brushView;

  private View startView;

  @UiThread
  public CashbookDefaultSelectActivity_ViewBinding(CashbookDefaultSelectActivity target) {
    // Looks views up from the window's decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashbookDefaultSelectActivity_ViewBinding(CashbookDefaultSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, and castView throws if the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'OnClick'");
    target.mLlNormal = Utils.castView(view, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    normalView = view;
    // All three listeners forward to the same OnClick, which tells them apart by id. The
    // debouncing base drops a click that arrives before the previous one has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush, "field 'mLlBrush' and method 'OnClick'");
    target.mLlBrush = Utils.castView(view, R.id.ll_brush, "field 'mLlBrush'", LinearLayout.class);
    brushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'OnClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    CashbookDefaultSelectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNormal = null;
    target.mLlBrush = null;
    target.mTvStart = null;

    // Clears each listener so the anonymous classes no longer reference the activity after unbind.
    normalView.setOnClickListener(null);
    normalView = null;
    brushView.setOnClickListener(null);
    brushView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
