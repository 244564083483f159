/*
 * A horizontal row of star ImageViews that shows a score with full, half and empty drawables, and
 * can optionally be set by touch. The constructor reads the drawables, star count, initial score
 * and touch mode from XML, then builds the row with initStars and paints it with setStarScore.
 * onLayout copies each star's bounds so that onTouchEvent can map a touch point to a star. When
 * touch mode is on, onInterceptTouchEvent keeps all events at this layout instead of passing them
 * to the stars.
 */
package com.wp.picture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.wp.picture.R;

/**
 * @description: 评分星星
 */

public class StarView extends LinearLayout {

    private ImageView[] starViews;
    private Drawable fullDrawable;
    private Drawable halfDrawable;
    private Drawable emptyDrawable;

    /**
     * Set together with starViews and starBounds in initStars, so the three always agree after
     * that call.
     */
    private int starCount;
    private Rect[] starBounds;
    /**
     * 为true时拦截触摸事件，点击即可修改分数
     */
    private boolean touchable;

    private Context context;
    private double starScore;

    public StarView(Context context) {
        this( context, null );
    }

    public StarView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        setOrientation( HORIZONTAL );
        setGravity( Gravity.CENTER_VERTICAL);

        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.StarView );
        fullDrawable = ta.getDrawable( R.styleable.StarView_star_full );
        halfDrawable = ta.getDrawable( R.styleable.StarView_star_half );
        emptyDrawable = ta.getDrawable( R.styleable.StarView_star_empty );
        starCount = ta.getInt( R.styleable.StarView_stat_num, 5 );
        // The initial score is read as a whole number, so XML cannot start with a half star. This
        // local shadows the field and reaches it through setStarScore.
        int starScore = ta.getInteger( R.styleable.StarView_star_init_score, 0 );
        touchable = ta.getBoolean( R.styleable.StarView_star_indicator, false );
        ta.recycle();

        // The bundled mipmaps are used only when none of the three drawables is given; supplying
        // just one leaves the other two null.
        if (fullDrawable == null && halfDrawable == null && emptyDrawable == null) {
            fullDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_star_full );
            halfDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_star_half );
            emptyDrawable = ContextCompat.getDrawable(context,R.mipmap.ic_star_empty );
        }

        initStars( starCount );
        setStarScore( starScore );
    }

    /**
     * 使用自定义的空星星
     *
     * @param emptyDrawable
     * @return
     */
    public StarView setEmptyDrawable(int emptyDrawable) {
        // These setters affect only stars painted later; call setStarScore or initStars to repaint
        // the existing row.
        this.emptyDrawable = ContextCompat.getDrawable(context, emptyDrawable);
        return this;
    }

    /**
     * 使用自定义的实星星
     *
     * @param fullDrawable
     * @return
     */
    public StarView setFullDrawable(int fullDrawable) {
        this.fullDrawable = ContextCompat.getDrawable(context, fullDrawable);
        return this;
    }

    /**
     * 使用自定义的半星星
     *
     * @param halfDrawable
     * @return
     */
    public StarView setHalfDrawable(int halfDrawable) {
        this.halfDrawable = ContextCompat.getDrawable(context,halfDrawable);
        return this;
    }

    /**
     * 初始化星星显示
     *
     * @param num
     * @return
     */
    public StarView initStars(int num) {
        // Rebuilds the row from scratch with every star empty. starScore is left unchanged, so
        // call setStarScore to show the score again.
        starCount = num;
        starViews = new ImageView[num];
        starBounds = new Rect[num];
        removeAllViews();
        for (int i = 0; i < starViews.length; i++) {

            starViews[i] = new ImageView( context );
            starViews[i].setImageDrawable( emptyDrawable );
            starViews[i].setPadding( 1, 0, 1, 0 );
            addView( starViews[i], new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );

            starBounds[i] = new Rect();
        }
        return this;
    }

    /**
     * 获取点亮的星星分数
     *
     * @return
     */
    public double getStarScore() {
        return starScore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends every touch to this layout's onTouchEvent rather than to the child
        // stars.
        if (touchable) {
            return true;
        } else {
            return super.onInterceptTouchEvent( ev );
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout( changed, l, t, r, b );
        for (int i = 0; i < starCount; i++) {
            // Child positions are relative to this layout, which is the same space as event.getX()
            // and getY() in onTouchEvent.
            starBounds[i].left = starViews[i].getLeft();
            starBounds[i].top = starViews[i].getTop();
            starBounds[i].right = starViews[i].getRight();
            starBounds[i].bottom = starViews[i].getBottom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            for (int i = 0; i < starCount; i++) {
                // Every action, moves included, is handled the same way, so dragging across the
                // row updates the score. Points between or outside the stars leave the score
                // unchanged. Touch gives only whole scores: hitting the third star sets 3.
                if (starBounds[i].contains( (int) event.getX(), (int) event.getY() )) {

                    for (int j = 0; j < starCount; j++) {
                        if (j <= i) {
                            starViews[j].setImageDrawable( fullDrawable );
                        } else {
                            starViews[j].setImageDrawable( emptyDrawable );
                        }
                    }
                    starScore = i + 1;
                    break;
                }
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        } else {
            return super.onTouchEvent( event );
        }
    }

    /**
     * 设置点亮的星星数
     *
     * @param score
     */
    public void setStarScore(double score) {
        this.starScore = score;
        for (int i = 0; i < starViews.length; i++) {
            // A star is half when the score falls strictly inside its interval, full once the
            // score reaches the interval's end, and empty otherwise. Example with 5 stars: 2.5
            // gives stars 0 and 1 full, star 2 half, and 3 and 4 empty; 3.0 gives three full
            // stars.
            if (i < score && i + 1 > score) {
                starViews[i].setImageDrawable( halfDrawable );
            } else if (i < score) {
                starViews[i].setImageDrawable( fullDrawable );
            } else {
                starViews[i].setImageDrawable( emptyDrawable );
            }
        }
    }
}
