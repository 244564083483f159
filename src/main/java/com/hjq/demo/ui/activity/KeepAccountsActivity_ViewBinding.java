/*
 * Binds a KeepAccountsActivity's layout to its view fields and click handler, and later releases
 * them. The constructor looks up each required view under a root view and assigns typed views
 * straight onto the activity's fields. For nine clickable views it installs a debouncing listener
 * that forwards the clicked view to the activity's single OnClick method. Those nine views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind may run
 * once after construction: it clears the activity's fields, removes each listener and drops every
 * reference, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private KeepAccountsActivity target;

  /**
   * Holds the amount view only so unbind can remove the listener installed on it; the eight view
   * fields below follow the same pattern.
   */
  private View amountView;

  private View memberView;

  private View accountView;

  private View inputView;

  private View saveContinueView;

  private View saveView;

  private View typeView;

  private View photoView;

  private View dateView;

  @UiThread
  public KeepAccountsActivity_ViewBinding(KeepAccountsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountsActivity_ViewBinding(final KeepAccountsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description string when the id is absent, and the typed
    // variant also checks the view's class, so a layout change surfaces here rather than as a
    // later null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_keep_accounts_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_icon, "field 'mTvIcon'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_name, "field 'mTvName'", TextView.class);
    // Views that are both a field and a click source are fetched once as a plain View. It is then
    // cast for the field, while the untyped reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_amount, "field 'mTvAmount' and method 'OnClick'");
    target.mTvAmount = Utils.castView(view, R.id.tv_fragment_keep_accounts_amount, "field 'mTvAmount'", TextView.class);
    amountView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // fast double tap gives one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mcv_fragment_keep_accounts, "field 'mMemberCountView'", MemberCountView.class);
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember' and method 'OnClick'");
    target.mLlMember = Utils.castView(view, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember'", LinearLayout.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount' and method 'OnClick'");
    target.mLlAccount = Utils.castView(view, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount'", LinearLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_account_type, "field 'mTvAccountType'", TextView.class);
    // The input EditText gets a click listener too, so tapping the text field also reaches
    // OnClick.
    view = Utils.findRequiredView(source, R.id.et_fragment_keep_accounts_input, "field 'mEtInput' and method 'OnClick'");
    target.mEtInput = Utils.castView(view, R.id.et_fragment_keep_accounts_input, "field 'mEtInput'", EditText.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_photo_count, "field 'mTvPhotoCount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_date, "field 'mTvDate'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keep_accounts_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue' and method 'OnClick'");
    target.mTvSaveContinue = Utils.castView(view, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue'", TextView.class);
    saveContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave' and method 'OnClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The type, photo and date containers have no field on the activity; they are looked up only
    // to attach the click handler, so their descriptions name just the method.
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_type, "method 'OnClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_keep_accounts_photo, "method 'OnClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_date, "method 'OnClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before nulling the field, so the lines below can still clear
    // the activity's fields after this object is marked unbound.
    KeepAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned so the activity drops its view references; a
    // field added to the constructor needs a matching line here.
    target.mTitleBar = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvName = null;
    target.mTvAmount = null;
    target.mMemberCountView = null;
    target.mLlMember = null;
    target.mLlAccount = null;
    target.mTvAccountType = null;
    target.mEtInput = null;
    target.mTvPhotoCount = null;
    target.mTvDate = null;
    target.mLlBottom = null;
    target.mTvSaveContinue = null;
    target.mTvSave = null;

    // Removes each listener before dropping the stored view, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable from the view.
    amountView.setOnClickListener(null);
    amountView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    saveContinueView.setOnClickListener(null);
    saveContinueView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
