/*
 * Draws a filled round bullet of fixed size in the leading margin of the first line of a span,
 * optionally in its own color, and widens the margin to fit it. getLeadingMargin returns indent +
 * 15 - 5. That gives 25 px for the no-argument constructor and 20 px for a gap width of 10.
 */
package com.hjq.demo.widget.richtext.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * BulletSpan variant with a fixed dot size and an optional custom bullet color.
 * @see android.text.style.BulletSpan
 */
public class ZBulletSpan extends BulletSpan {

    private static final int DOT_RADIUS = 5;

    public static final int LEADING_MARGIN = 15;
    private final int bulletColor;
    private final int indent;
    private final boolean useCustomColor;

    /**
     * Shared by all instances and built once, on the first hardware-accelerated draw.
     */
    private static Path circlePath;

    public ZBulletSpan(){
        super();

        indent = LEADING_MARGIN;
        useCustomColor = false;
        bulletColor = 0;
    }

    public ZBulletSpan(final int gapWidth){
        super(gapWidth);

        indent = gapWidth;
        useCustomColor = false;
        bulletColor = 0;
    }

    public ZBulletSpan(final int gapWidth, final int color){
        super(gapWidth, color);

        indent = gapWidth;
        useCustomColor = true;
        bulletColor = color;
    }

    @Override
    public int getLeadingMargin(final boolean first){
        return indent + LEADING_MARGIN - 5;
    }

    @Override
    public void drawLeadingMargin(final Canvas c, final Paint p, final int x, final int dir, final int top,
        final int baseline, final int bottom, final CharSequence text, final int start,
        final int end, final boolean first, final Layout layout){
        // Only the line where this span begins gets a bullet, so later wrapped lines of the same
        // span are skipped. text must be a Spanned for this cast.
        if(((Spanned) text).getSpanStart(this) != start){
            return;
        }

        // The paint is also used for drawing text, so its style is saved here, and its color too
        // when it is changed. Both are restored at the end.
        final Paint.Style style = p.getStyle();
        int oldcolor = 0;

        // Without a custom color, the bullet takes the paint's current color.
        if(useCustomColor){
            oldcolor = p.getColor();
            p.setColor(bulletColor);
        }

        p.setStyle(Paint.Style.FILL);

        if(c.isHardwareAccelerated()){
            if(circlePath == null){
                // The hardware-accelerated path uses a slightly larger radius than the software circle.
                circlePath = new Path();
                circlePath.addCircle(0.0f, 0.0f, 1.2f * DOT_RADIUS, Path.Direction.CW);
            }

            c.save();
            // The center sits one radius from x in the direction dir, so it moves left for
            // right-to-left text. Vertically it sits halfway between top and bottom.
            c.translate(x + dir * DOT_RADIUS, (top + bottom) / 2.0f);
            c.drawPath(circlePath, p);
            c.restore();
        }else{
            c.drawCircle(x + dir * DOT_RADIUS, (top + bottom) / 2.0f, DOT_RADIUS, p);
        }

        if(useCustomColor){
            p.setColor(oldcolor);
        }

        p.setStyle(style);
    }
}
