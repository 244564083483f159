// Stand-in for TitleBar (com.hjq.bar, getActivity/TitleBar; not served by any registry):
// the click callbacks of the bar's left view, title and right view.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    default void onLeftClick(View v) {}

    default void onTitleClick(View v) {}

    default void onRightClick(View v) {}
}
