/*
 * Same contract as ItemBinder: fills view v with item o at position.
 */
package com.wp.picture.banner.view;

import android.view.View;

public interface ViewBinder<V extends View, T> {
    public void bind(V v, T o, int position);
}
