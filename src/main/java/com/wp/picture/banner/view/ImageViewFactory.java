/*
 * Builds page views for a banner, each a full-size FrameLayout. When create gets objectType 0, the
 * frame holds an ImageView that fills it using the scale type given at construction. Any other
 * type gets a frame that wraps one empty inner FrameLayout. The static helpers return a view's
 * first child, or null when the view is not a ViewGroup or has no children.
 */
package com.wp.picture.banner.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewFactory
        implements ViewFactory<FrameLayout> {
    /**
     * Set once by the constructor and applied to every ImageView this factory creates.
     */
    private ImageView.ScaleType scaleType;

    public ImageViewFactory(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public static ImageViewFactory ofFitXY() {
        return new ImageViewFactory(ImageView.ScaleType.FIT_XY);
    }

    public static ImageViewFactory of(ImageView.ScaleType scaleType) {
        return new ImageViewFactory(scaleType);
    }

    /**
     * The instanceof test holds for any non-null child, so the loop returns the child at index 0.
     */
    public static View findFirstChild(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View vChild = ((ViewGroup) view).getChildAt(i);
                if (vChild instanceof View) {
                    return vChild;
                }
            }
        }
        return null;
    }


    /**
     * Same logic and result as findFirstChild.
     */
    public static View findFirstChildView(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View vChild = ((ViewGroup) view).getChildAt(i);
                if (vChild instanceof View) {
                    return vChild;
                }
            }
        }
        return null;
    }

    private FrameLayout createImageLayout(Context context) {
        // One MATCH_PARENT params object sizes both the frame and its image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(layoutParams);

        ImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(this.scaleType);
        frameLayout.addView(imageView, layoutParams);
        return frameLayout;
    }

    private FrameLayout createNestedLayout(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(layoutParams);
        FrameLayout innerLayout = new FrameLayout(context);
        innerLayout.setLayoutParams(layoutParams);
        frameLayout.addView(innerLayout, layoutParams);
        return frameLayout;
    }

    @Override
    public FrameLayout create(Context context, ViewGroup container, int index, int objectType) {
        // E.g. types 1 and -1 both get the nested empty layout; index and container are not used.
        if (objectType == 0) {
            return createImageLayout(context);
        }
        return createNestedLayout(context);
    }
}
