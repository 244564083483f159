// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// the default bodies of ClickAction, callable from classes that override them.
package com.hjq.base.action;

import android.view.View;

public final class ClickActionDefaults {

    private ClickActionDefaults() {}

    public static void setOnClickListener(ClickAction action, int... ids) {
        setOnClickListener(action, action, ids);
    }

    public static void setOnClickListener(ClickAction action, View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            action.findViewById(id).setOnClickListener(listener);
        }
    }

    public static void setOnClickListener(ClickAction action, View... views) {
        setOnClickListener(action, action, views);
    }

    public static void setOnClickListener(ClickAction action, View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void onClick(ClickAction action, View view) {
        // 默认不处理
    }
}
