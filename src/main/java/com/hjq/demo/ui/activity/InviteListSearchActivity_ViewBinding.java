/*
 * Assigns InviteListSearchActivity's three @BindView fields and wires its OnClick method to the
 * cancel text view, then undoes both in unbind. The one-argument constructor looks the views up
 * from the window's decor view, so it must run after the layout is set. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class InviteListSearchActivity_ViewBinding implements Unbinder {
  private InviteListSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the cancel view.
   */
  private View clickView;

  @UiThread
  public InviteListSearchActivity_ViewBinding(InviteListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListSearchActivity_ViewBinding(InviteListSearchActivity target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_invite_list_search, "field 'mEtInput'", EditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_invite_list_search, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_invite_list_search, "field 'mRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_invite_list_search_cancel, "method 'OnClick'");
    clickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls OnClick, and
    // therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.OnClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    InviteListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mSmartRefreshLayout = null;
    target.mRv = null;

    // Clearing the listener drops the view's reference to this binding and, through it, to the
    // activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
