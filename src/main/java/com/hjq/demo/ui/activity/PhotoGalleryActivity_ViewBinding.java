/*
 * Binds the gallery screen's four views: the constructors look up each id under the given root,
 * which defaults to the activity's decor view, and store the typed view in the matching field,
 * throwing if a view is missing or of the wrong type. unbind clears those fields and the stored
 * target.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.PhotoViewPager;

public final class PhotoGalleryActivity_ViewBinding implements Unbinder {

    private PhotoGalleryActivity target;

    @UiThread
    public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_gallery, "field 'mViewPager'", PhotoViewPager.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_photo_gallery, "field 'mRv'", RecyclerView.class);
        target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tv_photo_gallery, "field 'mTvCover'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoGalleryActivity target = this.target;
        // A cleared target marks bindings already released, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mViewPager = null;
        target.mRv = null;
        target.mTvCover = null;
    }
}
