/*
 * Contract for a per-page loading overlay, where every call names the page index its view belongs
 * to.
 */
package com.wp.picture.preview.overlay;

import android.widget.FrameLayout;

public interface LoadingView {
    void attach(int index, FrameLayout mContainerLayout);

    void reset(int index);

    void hide(int index);

    void setProgress(int index, int progress);

    void onFinish(int index);
}
