/*
 * Connects SettingCategoryBrushActivity to its layout. The constructor looks up the views, stores
 * them in the activity's fields and gives three of them debounced click listeners that all call
 * the activity's OnClick(View). unbind undoes this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.SideBar;

public final class SettingCategoryBrushActivity_ViewBinding implements Unbinder {
  private SettingCategoryBrushActivity target;

  private View viewAssetSetting;

  private View viewSearchTitle;

  private View viewCategoryAdd;

  @UiThread
  public SettingCategoryBrushActivity_ViewBinding(SettingCategoryBrushActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryBrushActivity_ViewBinding(final SettingCategoryBrushActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent from the layout or the view has the wrong
    // type, naming the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_brush, "field 'mRv'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_asset_setting, "field 'mTvGoAssetSetting' and method 'OnClick'");
    target.mTvGoAssetSetting = Utils.castView(view, R.id.tv_setting_asset_setting, "field 'mTvGoAssetSetting'", TextView.class);
    // Views with click listeners are kept in fields so unbind can remove their listeners. The
    // asset-setting view is both a bound field and a click source.
    viewAssetSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_category_brush_search_title, "method 'OnClick'");
    viewSearchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_category_add, "method 'OnClick'");
    viewCategoryAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCategoryBrushActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSideBar = null;
    target.mTvGoAssetSetting = null;

    viewAssetSetting.setOnClickListener(null);
    viewAssetSetting = null;
    viewSearchTitle.setOnClickListener(null);
    viewSearchTitle = null;
    viewCategoryAdd.setOnClickListener(null);
    viewCategoryAdd = null;
  }
}
