/*
 * Creates the view for one page from its container, index and an integer type.
 */
package com.wp.picture.banner.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory<T extends View> {
    public T create(Context context, ViewGroup container, int index, int type);
}
