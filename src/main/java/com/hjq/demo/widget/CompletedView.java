/*
 * Draws a circular progress gauge: a filled centre circle inside a track ring, a progress arc
 * swept clockwise from the top, and centred text showing what is left, with a hint label below it.
 * The constructor reads the size and colour attributes first and then builds the paints from them,
 * so that order must hold. setProgress stores a value out of max and requests a redraw, and onDraw
 * repaints everything from the fields.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;
import com.hjq.demo.helper.BigDecimalUtils;

/**
 * 自定义进度条
 */
public class CompletedView extends View {

    // 画文本的画笔
    private Paint textPaint;
    // 文本高度
    private float textHeight;
    // 文本内容的宽度
    private float textWidth;
    // 圆的半径
    private float radius;
    // 圆环的半径
    private float arcRadius;
    // 画圆环背景的画笔
    private Paint trackPaint;
    // 画圆环的画笔
    private Paint progressPaint;
    // 画实心圆的画笔
    private Paint fillPaint;
    // 实心圆的颜色
    private int circleColor;
    // 圆环的背景颜色
    private int trackColor;
    // 进度圆环颜色
    private int progressColor;
    // 圆环的宽度
    private float strokeWidth;
    private int centerX;
    private int centerY;
    // 已花费的进度
    private float progress;

    /**
     * max scales progress into a sweep angle; with 100, progress is read as a percentage.
     */
    private int max = 100;

    /**
     * Hint text height and width, mirroring textHeight and textWidth for the second label.
     */
    private float hintHeight;
    private float hintWidth;
    private Paint hintPaint;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);

        // initPaints must follow readAttributes, because the paints take the colours and stroke
        // width read there.
        initPaints();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        //获取自定义的属性
        final TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // When the attributes are absent, the defaults of 140 and 25 are taken as raw pixels.
        radius = ta.getDimension(R.styleable.TasksCompletedView_tcv_radius, 140);
        strokeWidth = ta.getDimension(R.styleable.TasksCompletedView_tcv_strokeWidth, 25);
        //实心圆的颜色
        circleColor = ta.getColor(R.styleable.TasksCompletedView_tcv_circleColor, 0xffffffff);
        //进度圆环的颜色
        progressColor = ta.getColor(R.styleable.TasksCompletedView_tcv_ringColor, 0xffff6632);
        //圆环的颜色
        trackColor = ta.getColor(R.styleable.TasksCompletedView_tcv_ringBgColor, 0xfff1f3f7);
        // The stroke is centred on the arc path, so moving the path out by half the stroke puts
        // the ring's inner edge exactly on the filled circle. Example: radius 140 and stroke 25
        // give a path at 152.5 and a ring from 140 to 165.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(circleColor);
        fillPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.textColorBlack));
        textPaint.setTextSize(ConvertUtils.dp2px(13f));

        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setColor(getResources().getColor(R.color.textColorGrayLittle));
        hintPaint.setTextSize(ConvertUtils.dp2px(12f));

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is the font's ascent-to-descent span rounded up; onDraw uses it to offset the
        // label vertically from the centre.
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent));

        Paint.FontMetrics fontHint = hintPaint.getFontMetrics();
        hintHeight = (int) (Math.ceil(fontHint.descent - fontHint.ascent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //一个圆心在位于中心的实心圆
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        //一个空心圆弧，即圆环
        RectF oval = new RectF();
        // The oval is the square bounding the ring's path, reaching arcRadius from the centre on
        // every side; sweeping it from 0 to 360 draws the full background track.
        oval.left = (centerX - arcRadius);
        oval.top = (centerY - arcRadius);
        oval.right = arcRadius * 2 + (centerX - arcRadius);
        oval.bottom = arcRadius * 2 + (centerY - arcRadius);

        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc is drawn only for positive progress. The sweep is progress / max * 360 in float,
        // so progress 25 gives 90 degrees, starting at -90, which is the top.
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = (centerX - arcRadius);
            oval2.top = (centerY - arcRadius);
            oval2.right = arcRadius * 2 + (centerX - arcRadius);
            oval2.bottom = arcRadius * 2 + (centerY - arcRadius);
            canvas.drawArc(oval2, -90, progress / max * 360, false, progressPaint);  //-90是因为是从竖直方向开始
        }

        // The main label is built from 100 and progress through BigDecimalUtils, with 2 passed to
        // the rounding call, and then a percent sign is added, so it shows the remaining amount
        // rather than the amount done.
        String proText1 = BigDecimalUtils.roundString(BigDecimalUtils.subtractFloat(100f, progress), 2) + "%";
        textWidth = textPaint.measureText(proText1, 0, proText1.length());
        // Subtracting half the measured width centres the label horizontally, and placing its
        // baseline a third of the text height above centre keeps it in the upper half.
        canvas.drawText(proText1, centerX - textWidth / 2, centerY - textHeight / 3, textPaint);

        String hintText = "剩余";

        hintWidth = hintPaint.measureText(hintText, 0, hintText.length());
        // The hint's baseline sits one hint height below centre, which places it under the main
        // label.
        canvas.drawText(hintText, centerX - hintWidth / 2, centerY + hintHeight, hintPaint);
    }

    /**
     * 设置进度，刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

}
