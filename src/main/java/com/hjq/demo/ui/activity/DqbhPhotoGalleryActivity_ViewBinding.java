/*
 * Looks up DqbhPhotoGalleryActivity's pager by the id vp_photo_pager, in the decor view by default
 * or in a given root, and nulls the field again on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class DqbhPhotoGalleryActivity_ViewBinding implements Unbinder {
  private DqbhPhotoGalleryActivity target;

  @UiThread
  public DqbhPhotoGalleryActivity_ViewBinding(DqbhPhotoGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DqbhPhotoGalleryActivity_ViewBinding(DqbhPhotoGalleryActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DqbhPhotoGalleryActivity target = this.target;
    // The first call clears target, so calling unbind again throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
