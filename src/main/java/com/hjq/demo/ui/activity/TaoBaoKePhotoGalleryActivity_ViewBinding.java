/*
 * Finds the pager view by id in the activity's view tree and stores it in the activity's
 * mViewPager field. unbind clears that field again, and a second unbind throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TaoBaoKePhotoGalleryActivity_ViewBinding implements Unbinder {
  private TaoBaoKePhotoGalleryActivity target;

  @UiThread
  public TaoBaoKePhotoGalleryActivity_ViewBinding(TaoBaoKePhotoGalleryActivity target) {
    // With no view given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoKePhotoGalleryActivity_ViewBinding(TaoBaoKePhotoGalleryActivity target, View source) {
    this.target = target;

    // Throws an exception that names the field if the id is missing or the view is not a
    // ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaoBaoKePhotoGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mViewPager = null;
  }
}
