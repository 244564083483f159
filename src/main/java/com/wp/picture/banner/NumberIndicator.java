/*
 * A page counter view: a translucent horizontal layout holding one white label that reads
 * "current/total", clipped to a rounded rectangle, oval or circle with an optional outline. Each
 * draw pass first clips the canvas to the shape built from the visible bounds and keeps that path
 * in clipPath. It then lets the children draw and strokes an inset copy of the same path over
 * them. The label changes through onPageChanged, called directly as a PageChangeListener or driven
 * by a ViewPager passed to setViewPager.
 */
package com.wp.picture.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.wp.picture.banner.core.PageChangeListener;

public class NumberIndicator
extends LinearLayout
implements PageChangeListener {

    private TextView label;

    private Context context;

    public enum Type {
        Rect(0), Circle(1), Oval(2);
        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Maps a stored int back to a shape; any value other than 0, 1 or 2 falls back to Rect.
         */
        public static Type from(int type) {
            switch (type) {
                case 0:
                    return Rect;
                case 1:
                    return Circle;
                case 2:
                    return Oval;
            }
            return Rect;
        }
    }

    /**
     * Corner radius in pixels, used only by the rounded rectangle shape.
     */
    private float radius = 6f;

    /**
     * Outline width in pixels; 0 or less skips the inset and strokes the clip path unchanged, and
     * a width of 0 is a one-pixel hairline for Android's Paint.
     */
    private float strokeWidth = 0f;
    private int strokeColor = Color.TRANSPARENT;
    /**
     * 存储裁剪后的区域
     */
    private Path clipPath = null;

    private Type shape = Type.Rect;

    public NumberIndicator(Context context) {
        super(context);
        initView(context);
    }

    public NumberIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the outline lands on top of the label.
        super.dispatchDraw(canvas);
        drawStroke(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw confines the background and children to the shape. It also
        // sets the clipPath that dispatchDraw's stroke relies on, so this order must hold.
        clipToShape(canvas);
        super.draw(canvas);
    }

    private void drawStroke(Canvas canvas) {
        Rect rect = new Rect();
        // Visible bounds in the view's own coordinates, the same rect the clip was built from.
        this.getLocalVisibleRect(rect);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        Path rectPath = createStrokePath(rect, clipPath);
        // A null path means the visible rect has a zero-width or zero-height side, so nothing is
        // stroked.
        if (rectPath == null) {
            return;
        }
        canvas.drawPath(rectPath, paint);
    }

    /**
     * 裁剪成类型形状
     */
    private void clipToShape(Canvas canvas) {
        Rect rect = new Rect();
        this.getLocalVisibleRect(rect);
        // The path is kept in the field as well as applied, so drawStroke can inset it later.
        canvas.clipPath(clipPath = createClipPath(rect));
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 创建裁剪图形的Path
     *
     * @param rect 其实就是裁剪区域
     */
    protected Path createClipPath(Rect rect) {
        // Oval stretches to fill the rect; Circle uses only its shorter side.
        switch (shape) {
            case Rect:
                return createRoundRectPath(rect);
            case Oval:
                return createOvalPath(rect);
            case Circle:
                return createCirclePath(rect);
        }
        return createRoundRectPath(rect);
    }

    /**
     * 创建矩形圆角的Path
     */
    private Path createRoundRectPath(Rect rect) {
        Path rPath = new Path();
        float radius = getRadius();
        rPath.addRoundRect(new RectF(
                        rect.left + 0f,
                        rect.top + 0f,
                        rect.right - 0f,
                        rect.bottom - 0f)
                , radius, radius, Path.Direction.CW);
        return rPath;
    }

    /**
     * 创建椭圆的Path
     */
    private Path createOvalPath(Rect rect) {
        Path rPath = new Path();
        rPath.addOval(new RectF(rect), Path.Direction.CW);
        return rPath;
    }

    /**
     * 创建圆形的Path
     */
    private Path createCirclePath(Rect rect) {
        Path rPath = new Path();
        // Integer division; e.g. a 100x40 rect gives radius 20 centered at (left+20, top+20), so
        // the circle sits at the left end rather than in the middle.
        int radius = Math.min(rect.width(), rect.height()) / 2;
        rPath.addCircle(rect.left + radius, rect.top + radius, radius, Path.Direction.CW);
        return rPath;
    }


    /**
     * 创建描边的Path
     *
     * @param clipPath 裁剪path 默认为裁剪区域的形状
     */
    protected Path createStrokePath(Rect rect, Path clipPath) {
        // Circle scales evenly from the shorter side; Rect and Oval scale each axis by its own
        // length.
        switch (shape) {
            case Circle:
                return insetCirclePath(rect, clipPath);
            case Rect:  // fall through
            case Oval:
            default:
                return insetRectPath(rect, clipPath);
        }
    }


    private Path insetCirclePath(Rect rect, Path strokePath) {
        if(strokeWidth<=0){
            return strokePath;
        }
        int min = rect.width() > rect.height() ? rect.height() : rect.width();
        if(min<=0){
            return null;
        }
        // 如果画笔宽度大于最小边/2则 重新计算描边画笔宽度
        if(strokeWidth>=min/2){
            strokeWidth = min / 2.5f;
        }
        Path dstPath = new Path();
        Matrix matrix = new Matrix();
        // Shrinks the path about the rect's center so the stroke stays inside the clip; with min
        // 10 and width 4 the factor is (10 - 2) / 10 = 0.8 on both axes.
        matrix.setScale((min - strokeWidth / 2) / min, (min - strokeWidth / 2) / min, rect.centerX(), rect.centerY());
        strokePath.transform(matrix, dstPath);
        return dstPath;
    }

    private Path insetRectPath(Rect rect, Path strokePath) {
        if(strokeWidth<=0){
            return strokePath;
        }

        int min = rect.width() > rect.height() ? rect.height() : rect.width();
        if(min<=0){
            return null;
        }
        // 如果画笔宽度大于最小边/2则 重新计算描边画笔宽度
        if(strokeWidth>=min/2){
            strokeWidth = min / 2.5f;
        }

        Path dstPath = new Path();
        Matrix matrix = new Matrix();
        // 缩放比例按距离边框缩进描边宽度的一半计算
        float sx = (rect.width() - strokeWidth / 2) / rect.width();
        float sy = (rect.height() - strokeWidth / 2) / rect.height();
        matrix.setScale(sx, sy, rect.centerX(), rect.centerY());
        strokePath.transform(matrix, dstPath);
        return dstPath;
    }

    public void setRadius(float radius) {
        // Skips the redraw when the radius is unchanged.
        if (this.radius == radius) {
            return;
        }
        this.radius = radius;
        // postInvalidate allows calls off the UI thread; the new radius takes effect at the next
        // clip.
        postInvalidate();
    }

    public void setStrokeColor(int strokeColor) {
        // Only stores the color; it shows on the next draw pass.
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }


    private void initView(Context context) {
        this.context = context;
        // The 88 alpha gives a half-transparent black backdrop; the padding is in raw pixels, not
        // dp.
        this.setBackgroundColor(Color.parseColor("#88000000"));
        this.setPadding(10, 5, 10, 5);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(label);
    }


    @Override
    public void onPageChanged(int current, int total, Object object) {
        // current is zero-based, so page 0 of 5 shows "1/5"; the data argument is not used.
        label.setText((current + 1) + "/" + total);
    }

    /**
     * Shows "current/total" for the pager's pages and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // total is read once here and reused for every later selection; with no adapter it is 0.
        final int total = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Shows the current page right away, before any selection event arrives.
        onPageChanged(viewPager.getCurrentItem(), total, null);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position, total, null);
            }
        });
    }

    /**
     * Left empty; only onPageChanged updates the label.
     */
    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
