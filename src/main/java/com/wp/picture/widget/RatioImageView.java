/*
 * An ImageView that can force its measured size to a fixed width-to-height or height-to-width
 * ratio and clip its image to a shape with four separately sized rounded corners. The ratio comes
 * from XML attributes, from the setters, or from the current drawable's intrinsic aspect when a
 * fix flag is on. onMeasure turns whichever ratio is positive into exact measure specs. onLayout
 * caches the laid-out size, and onDraw uses that size to build the clip path before the image is
 * drawn. Setting a new image recomputes the drawable aspect and requests a layout only when a fix
 * flag is set.
 */
package com.wp.picture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.wp.picture.R;

/**
 * @function 指定宽或高的长宽比例的imageview，default按照比例显示的宽或高，但可以selfRuler改变的自定义imageview
 */

public class RatioImageView extends AppCompatImageView {

    /**
     * Intrinsic width divided by intrinsic height of the current drawable, or -1 until a drawable
     * has been seen; onMeasure uses it only when positive.
     */
    private float drawableRatio = -1;

    /**
     * When both flags are true, fixWidthByRatio wins because onMeasure checks it first.
     */
    private boolean fixWidthByRatio;
    private boolean fixHeightByRatio;

    /**
     * Width is derived from height with this factor; zero or a negative value turns it off.
     */
    private float widthToHeightRatio = -1;// width

    private float heightToWidthRatio = -1;// height

    Paint paint;

    /**
     * 默认的裁剪半径大小
     */
    private int defaultRadius = 0;

    private int mode = 2;


    /**
     * 圆角半径
     */
    private int roundRadius;

    /**
     * 顶部边角的半径
     */
    private int leftTopRadius, rightTopRadius;
    /**
     * 底部边角半径
     */
    private int rightBottomRadius, leftBottomRadius;

    /**
     * view的输出大小
     */
    private float viewWidth, viewHeight;
    RectF bounds = new RectF();

    public RatioImageView(Context context) {
        this( context, null );
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes( attrs, R.styleable.RatioImageView );
        fixWidthByRatio = typedArray.getBoolean( R.styleable.RatioImageView_is_width_fix_drawable_size_ratio, fixWidthByRatio );
        fixHeightByRatio = typedArray.getBoolean( R.styleable.RatioImageView_is_height_fix_drawable_size_ratio, fixHeightByRatio );
        heightToWidthRatio = typedArray.getFloat( R.styleable.RatioImageView_height_to_width_ratio, heightToWidthRatio );
        widthToHeightRatio = typedArray.getFloat( R.styleable.RatioImageView_width_to_height_ratio, widthToHeightRatio );
        roundRadius = typedArray.getDimensionPixelOffset( R.styleable.RatioImageView_round_radius, defaultRadius );
        leftTopRadius = typedArray.getDimensionPixelOffset( R.styleable.RatioImageView_left_top_radius, defaultRadius );
        rightTopRadius = typedArray.getDimensionPixelOffset( R.styleable.RatioImageView_right_top_radius, defaultRadius );
        rightBottomRadius = typedArray.getDimensionPixelOffset( R.styleable.RatioImageView_right_bottom_radius, defaultRadius );
        leftBottomRadius = typedArray.getDimensionPixelOffset( R.styleable.RatioImageView_left_bottom_radius, defaultRadius );
        // Each corner falls back to round_radius when its own value equals defaultRadius (0), so a
        // corner set to an explicit 0 cannot be told apart from an unset one. Example:
        // round_radius 8 with left_top_radius left out or 0 gives a top-left radius of 8 pixels.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = roundRadius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = roundRadius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = roundRadius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = roundRadius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 在裁剪的时候，需要考虑对应位置的圆角半径（其他位置）
         */
        int maxLeftWidth = Math.max( leftTopRadius, leftBottomRadius ) + Math.max( rightTopRadius, rightBottomRadius );
        // The first sum is the total horizontal space the corners need and this one is the total
        // vertical space. Example: left-top 10, left-bottom 20, right-top 5, right-bottom 15 gives
        // 20+15=35 across and 10+20=30 down. Clipping then happens only when the view is at least
        // 35 wide and more than 30 tall; otherwise the image is drawn unclipped.
        int maxRightWidth = Math.max( leftTopRadius, rightTopRadius ) + Math.max( leftBottomRadius, rightBottomRadius );
        /**
         * 达到最大圆角半径时view则合法，可以进行绘制（不重叠）
         */
        if (viewWidth >= maxLeftWidth && viewHeight > maxRightWidth) {
            // The path runs clockwise from the top edge, and each corner is a quadratic curve with
            // the true corner as its control point rather than a circular arc. It is rebuilt on
            // every draw from the size cached in onLayout.
            Path path = new Path();
            path.moveTo( leftTopRadius, 0 );
            path.lineTo( viewWidth - rightTopRadius, 0 );
            path.quadTo( viewWidth, 0, viewWidth, rightTopRadius );
            path.lineTo( viewWidth, viewHeight - rightBottomRadius );
            path.quadTo( viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight );
            path.lineTo( leftBottomRadius, viewHeight );
            path.quadTo( 0, viewHeight, 0, viewHeight - leftBottomRadius );
            path.lineTo( 0, leftTopRadius );
            path.quadTo( 0, 0, leftTopRadius, 0 );
            canvas.clipPath( path );
        }

        // The image is drawn after clipPath so it takes the rounded shape.
        super.onDraw( canvas );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout( changed, left, top, right, bottom );
        // These fields stay 0 before the first layout, and the strict height test in onDraw then
        // fails, so no clip is applied until layout has run.
        viewWidth = getWidth();
        viewHeight = getHeight();
        bounds.set( 0, 0, viewWidth, viewHeight );

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive drawable aspect replaces any ratio set earlier, and the new value stays in
        // the ratio field. With fixHeightByRatio the inverse is stored: a 400x200 drawable gives
        // aspect 2 and a height-to-width ratio of 0.5.
        if (drawableRatio > 0) {
            if (fixWidthByRatio) {
                widthToHeightRatio = drawableRatio;
            } else if (fixHeightByRatio) {
                heightToWidthRatio = 1 / drawableRatio;
            }
        }
        // Only one ratio may be positive when measuring. For example, a height_to_width_ratio
        // attribute combined with fixWidthByRatio and a drawable makes this throw.
        if (heightToWidthRatio > 0 && widthToHeightRatio > 0) {
            throw new RuntimeException( "高度和宽度不能同时设置百分比！！" );
        }

        if (widthToHeightRatio > 0) {
            // The height size is used whatever its mode, and both dimensions are then forced
            // EXACTLY. Example: height 300 with ratio 1.5 gives width 450, and the cast drops any
            // fraction.
            int height = View.MeasureSpec.getSize( heightMeasureSpec );
            int realWidth = (int) (height * widthToHeightRatio);
            super.onMeasure( View.MeasureSpec.makeMeasureSpec( realWidth, View.MeasureSpec.EXACTLY ), View.MeasureSpec.makeMeasureSpec( height, View.MeasureSpec.EXACTLY ) );
        } else if (heightToWidthRatio > 0) {
            int width = View.MeasureSpec.getSize( widthMeasureSpec );
            // Example: width 400 with ratio 0.75 gives height 300.
            int realHeight = (int) (width * heightToWidthRatio);
            super.onMeasure( View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.EXACTLY ), View.MeasureSpec.makeMeasureSpec( realHeight, View.MeasureSpec.EXACTLY ) );
        } else {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }

    }

    /**
     * 按照比例设置图片的高度
     *
     * @param ratio
     */
    public void setHeightRatio(float ratio) {
        // No layout is requested here. The value applies at the next measure pass, which throws if
        // a width ratio is also positive.
        heightToWidthRatio = ratio;
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable( drawable );

        if (getDrawable() != null) {
            // The intrinsic size is read after the superclass has stored the drawable. A relayout
            // is needed only when a fix flag lets this aspect change the measured size.
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (drawableRatio > 0) {
                if (fixWidthByRatio || fixHeightByRatio) {
                    requestLayout();
                }
            }
        }
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource( resId );

        if (getDrawable() != null) {
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
            if (drawableRatio > 0) {
                if (fixWidthByRatio || fixHeightByRatio) {
                    requestLayout();
                }
            }
        }
    }

    /**
     * 按照比例设置图片的宽度
     *
     * @param ratio
     */
    public void setWidthRatio(float ratio) {
        // Like setHeightRatio, this waits for the next measure pass and conflicts with a positive
        // height ratio.
        widthToHeightRatio = ratio;
    }


    public RatioImageView(Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        loadAttributes( attrs );
        // Java runs field initializers after the superclass constructor, so any aspect stored
        // while the superclass set an initial drawable is reset to -1. It is recomputed here, once
        // the fix flags have been loaded.
        if (getDrawable() != null) {
            drawableRatio = getDrawable().getIntrinsicWidth() * 1.0f / getDrawable().getIntrinsicHeight();
        }
    }
}
