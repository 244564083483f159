/*
 * A horizontal row with a name label followed by a round red count badge, built in code. The badge
 * starts hidden, and setNum only changes its text, so callers show it with setNumVisible.
 */
package com.yj.zbsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button with a name and a red badge that counts waiting items.
 */
public class NumButton extends LinearLayout {

    private final TextView name;
    private final TextView num;

    public NumButton(Context context) {
        this(context, null);
    }

    public NumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        name = new TextView(context);
        addView(name);
        num = new TextView(context);
        num.setTextColor(Color.WHITE);
        num.setTextSize(10);
        num.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        // A radius larger than half the badge height rounds the rectangle into a pill or circle.
        badge.setCornerRadius(100);
        num.setBackground(badge);
        num.setVisibility(GONE);
        addView(num);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setNum(int count) {
        num.setText(String.valueOf(count));
    }

    public void setNumVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden badge takes no space beside the name.
        num.setVisibility(visible ? VISIBLE : GONE);
    }
}
