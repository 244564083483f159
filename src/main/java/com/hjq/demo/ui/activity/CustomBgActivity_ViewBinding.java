/*
 * Binds CustomBgActivity's grid to mRv and sends clicks on the title photo icon to OnClick through
 * a debouncing listener. unbind may run only once: it clears mRv and removes that listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CustomBgActivity_ViewBinding implements Unbinder {
    private CustomBgActivity target;

    private View titlePhotoView;

    @UiThread
    public CustomBgActivity_ViewBinding(CustomBgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CustomBgActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        titlePhotoView.setOnClickListener(null);
        titlePhotoView = null;
    }

    @UiThread
    public CustomBgActivity_ViewBinding(final CustomBgActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_custom_bg, "field 'mRv'", RecyclerView.class);
        // findRequiredView throws if the icon id is missing from source. The view is kept only so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_custom_bg_title_photo, "method 'OnClick'");
        titlePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }
}
