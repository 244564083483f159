/*
 * Wires the views and the click handler of CustomBgPreviewActivity in the form ButterKnife
 * generates. The two-argument constructor looks up both preview ImageViews and the confirm view in
 * the given root, and fails if any is missing or has the wrong type. It routes confirm taps
 * through a debouncing listener to the activity's OnClick. unbind clears those references and the
 * listener, and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CustomBgPreviewActivity_ViewBinding implements Unbinder {
    private CustomBgPreviewActivity target;

    private View confirmView;

    @UiThread
    public CustomBgPreviewActivity_ViewBinding(CustomBgPreviewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CustomBgPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;

        target.mIvBg = null;
        target.mIvBgCover = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    @UiThread
    public CustomBgPreviewActivity_ViewBinding(final CustomBgPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_custom_bg_preview, "field 'mIvBg'", ImageView.class);
        target.mIvBgCover = Utils.findRequiredViewAsType(source, R.id.iv_custom_bg_preview_cover, "field 'mIvBgCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
