/*
 * Connects the two fields of PhotoAdapter.ViewHolder to their views. The constructor looks up the
 * image and the check box by id in source and requires each one to exist with the given type.
 * unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo_image, "field 'mImageView'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_photo_check, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCheckBox = null;
  }
}
