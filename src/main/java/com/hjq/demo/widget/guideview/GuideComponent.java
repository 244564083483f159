package com.hjq.demo.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of a guide overlay (usually a hint picture) placed next to the highlighted target.
 */
public interface GuideComponent {

    /** Values of {@link #getPosition()}: the side of the target the view is put on. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** Values of {@link #getRadius()}: how the view lines up along that side. */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View createView(LayoutInflater inflater);

    /** One of the ANCHOR_ values. */
    int getPosition();

    /** One of the FIT_ values. */
    int getRadius();

    /** Extra shift to the right, in dp. */
    int getOffsetX();

    /** Extra shift downwards, in dp. */
    int getOffsetY();
}
