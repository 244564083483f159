/*
 * Fills a view with the data item shown at a given position.
 */
package com.wp.picture.banner.view;

import android.view.View;

public interface ItemBinder<V extends View, T> {
    public void bind(V view, T item, int position);
}
