/*
 * A circular TextView used as a countdown skip button: it paints its own oval background and
 * centers white text.
 */
package com.bravonor.adsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The round skip button of a splash; it shows the seconds left.
 */
public class roundView extends TextView {
    public roundView(Context context) {
        this(context, null);
    }

    public roundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval drawable filled with ARGB 0x66000000, a translucent black, makes the view
        // round; bounds that are not square draw it as an ellipse.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x66000000);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the whole text with the skip label and the count, so it must be called again each
     * time the count changes.
     */
    public void setSeconds(int seconds) {
        setText("跳过 " + seconds);
    }
}
