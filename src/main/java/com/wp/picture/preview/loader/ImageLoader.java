/*
 * Contract for drawing the image found at a given path into an ImageView.
 */
package com.wp.picture.preview.loader;

import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView imageView, String path);
}
