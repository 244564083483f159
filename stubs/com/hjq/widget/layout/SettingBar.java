// Stand-in for the AndroidProject template's widget module (com.hjq.widget, as customised by this app; not published):
// a settings row: left text, right text (or hint) and an optional right icon.
// Layout attributes read by name: bar_leftText, bar_rightText, bar_rightHint, bar_rightIcon.
package com.hjq.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        mLeftView = new TextView(context);
        mRightView = new TextView(context);
        mLeftView.setPadding(padding, padding, padding, padding);
        mRightView.setPadding(padding, padding, padding, padding);
        mRightView.setCompoundDrawablePadding(padding / 3);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (!name.startsWith("bar_")) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            CharSequence text = res != 0 && !"bar_rightIcon".equals(name) ? context.getText(res) : attrs.getAttributeValue(i);
            if ("bar_leftText".equals(name)) {
                setLeftText(text);
            } else if ("bar_rightText".equals(name)) {
                setRightText(text);
            } else if ("bar_rightHint".equals(name)) {
                setRightHint(text);
            } else if ("bar_rightIcon".equals(name) && res != 0) {
                setRightIcon(res);
            }
        }
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    public SettingBar setRightHint(CharSequence hint) {
        mRightView.setHint(hint);
        return this;
    }

    public SettingBar setRightIcon(int id) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public SettingBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }
}
