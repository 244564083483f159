// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// click wiring by view id or view; the bodies live in ClickActionDefaults.
package com.hjq.base.action;

import android.view.View;

public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    default void setOnClickListener(int... ids) {
        ClickActionDefaults.setOnClickListener(this, ids);
    }

    default void setOnClickListener(View.OnClickListener listener, int... ids) {
        ClickActionDefaults.setOnClickListener(this, listener, ids);
    }

    default void setOnClickListener(View... views) {
        ClickActionDefaults.setOnClickListener(this, views);
    }

    default void setOnClickListener(View.OnClickListener listener, View... views) {
        ClickActionDefaults.setOnClickListener(this, listener, views);
    }

    @Override
    default void onClick(View view) {
        ClickActionDefaults.onClick(this, view);
    }
}
