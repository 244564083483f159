/*
 * Binds views from the activity's layout to fields of KeepAccountBrushActivity and sends clicks on
 * eight of those views to its single OnClick method. The constructor looks up each id under a root
 * view, casts the result to the field's type and assigns it. For clickable views it also keeps the
 * view in a private field and attaches a debouncing listener. unbind reverses this by nulling
 * every bound field on the activity, then detaching each listener and dropping the kept reference.
 * Construct this once, after the layout is in place; unbind can succeed only once, because a
 * second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountBrushActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private KeepAccountBrushActivity target;

  /**
   * This and the following View fields exist only so that unbind can remove the click listeners
   * set in the constructor.
   */
  private View platformView;

  private View platformEmptyView;

  private View photosView;

  private View bottomLeftView;

  private View bottomRightView;

  private View collapseView;

  private View dateView;

  private View hintCloseView;

  @UiThread
  public KeepAccountBrushActivity_ViewBinding(KeepAccountBrushActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBrushActivity_ViewBinding(final KeepAccountBrushActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step; the quoted text is used only
    // in the error message when the id is absent or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_keep_account_brush_platform_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_icon, "field 'mTvIcon'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_name, "field 'mTvName'", TextView.class);
    // Reused as scratch for every view that needs both a field assignment and a listener.
    View view;
    // The raw view is looked up first and then cast, so the same instance gets both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_brush_platform, "field 'mLlPlatform' and method 'OnClick'");
    target.mLlPlatform = Utils.castView(view, R.id.ll_brush_platform, "field 'mLlPlatform'", LinearLayout.class);
    platformView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
    // rapid double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method and passes itself, so the activity can
        // tell which view was clicked.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_platform_empty, "field 'mLlPlatformEmpty' and method 'OnClick'");
    target.mLlPlatformEmpty = Utils.castView(view, R.id.ll_brush_platform_empty, "field 'mLlPlatformEmpty'", LinearLayout.class);
    platformEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_brush_custom, "field 'mLlCustom'", LinearLayout.class);
    target.mLlPs = Utils.findRequiredViewAsType(source, R.id.ll_brush_ps, "field 'mLlPs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_brush_photos, "field 'mClPhoto' and method 'OnClick'");
    target.mClPhoto = Utils.castView(view, R.id.cl_brush_photos, "field 'mClPhoto'", ConstraintLayout.class);
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_brush_date, "field 'mTvDate'", TextView.class);
    target.mTvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_brush_photos_count, "field 'mTvPhotosCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft' and method 'OnClick'");
    target.mTvBottomLeft = Utils.castView(view, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "field 'mTvBottomRight' and method 'OnClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_brush_bottom_right, "field 'mTvBottomRight'", TextView.class);
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_brush_ps, "field 'mEtPs'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_platform_collapse, "field 'mLlCollapse' and method 'OnClick'");
    target.mLlCollapse = Utils.castView(view, R.id.ll_platform_collapse, "field 'mLlCollapse'", LinearLayout.class);
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mIvCollapseArrow = Utils.findRequiredViewAsType(source, R.id.iv_platform_collapse, "field 'mIvCollapseArrow'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    // The date row and the hint close icon have no field on the activity; they are wired only for
    // clicks, so this class holds the only references to them.
    view = Utils.findRequiredView(source, R.id.ll_brush_date, "method 'OnClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
    hintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work, so a second call
    // fails at the check below instead of touching views that are already released.
    KeepAccountBrushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views; after this, any code in the activity that
    // uses these fields sees null.
    target.mTitleBar = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvName = null;
    target.mLlPlatform = null;
    target.mLlPlatformEmpty = null;
    target.mLlCustom = null;
    target.mLlPs = null;
    target.mClPhoto = null;
    target.mTvDate = null;
    target.mTvPhotosCount = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;
    target.mEtPs = null;
    target.mRv = null;
    target.mLlCollapse = null;
    target.mIvCollapseArrow = null;
    target.mLlBottom = null;
    target.mLlHint = null;

    // Each listener captures target, so removing it from the view breaks the path from the view
    // back to the activity before the reference here is dropped.
    platformView.setOnClickListener(null);
    platformView = null;
    platformEmptyView.setOnClickListener(null);
    platformEmptyView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    collapseView.setOnClickListener(null);
    collapseView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    hintCloseView.setOnClickListener(null);
    hintCloseView = null;
  }
}
