/*
 * Draws a vertical wheel picker that lays a window of strings from a list on a half cylinder,
 * highlights the item between two divider lines and reports that item's index. setData sets up the
 * paints and derives text height, radius, content height and a default start position; onMeasure
 * turns these into item spacing, centring and divider positions. Drags change scrollOffset
 * directly, flings run FlingTask on a single worker thread and then hand over to SmoothScrollTask
 * to align on an item, and onDraw maps scrollOffset to the visible items. setTextSize, setCanLoop
 * and setLineSpacingMultiplier take full effect only when called before setData.
 */
package com.hjq.demo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.demo.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮控件
 */
public final class LoopView extends View {

    private static final String logTag = LoopView.class.getSimpleName();

    // 数据
    private List<String> data;
    /* 文本颜色 */
    private int normalTextColor;
    private int selectedTextColor;
    private int dividerColor;
    /* item 高度 */
    private float itemSpacing;
    /*滚动时回调接口*/
    private OnItemSelectedListener listener;
    // 行间距倍数
    private float lineSpacingMultiplier;
    // 设置是否可以循环，默认为true，循环
    private boolean canLoop;
    /*初始化时显示的坐标*/
    private int initPosition;
    /**
     * Written by onDraw when an item lies wholly between the divider lines; getSelectedItem and
     * the listener read it, so it follows the last drawn frame.
     */
    private int selectedItem;//被选中的item index
    /**
     * 可见item数目
     */
    private int visibleItemCount;
    /**
     * 中间的item下标
     */
    private int currentIndex;
    /**
     * Pixels scrolled away from initPosition, where a positive value moves toward later items;
     * onScroll writes it on the UI thread, the scroll tasks write it on the worker thread, and
     * onDraw reads it.
     */
    private int scrollOffset;//偏移值
    /**
     * 第一条线Y坐标值
     */
    private float topLineY;
    private float bottomLineY;
    /**
     * 文字绘制起点X坐标
     */
    private float textX;
    /**
     * Set in setData so that half the cylinder's circumference equals the span of visibleItemCount
     * - 1 items.
     */
    private float radius;
    // 条目高度
    private int textHeight;
    // 条目最大宽度
    private int maxTextWidth;
    // 绘制文字的画笔
    private final Paint normalPaint;// 未选中画笔
    private final Paint selectedPaint;// 选中画笔
    private final Paint dividerPaint;// 分割线画笔
    // 字体大小
    private int textSize;
    // 可见条目的文字
    private String[] visibleItems;
    //绘制起始偏移量
    private float offsetY;
    /**
     * Handle of the fling or snap task in progress; both starters call cancelTask before
     * scheduling a new one.
     */
    private ScheduledFuture scrollFuture;
    /**
     * 手势识别
     */
    private final GestureDetector gestureDetector;

    /**
     * Single worker thread for the scroll tasks; replaced on detach.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    // 内容的高度
    private float contentHeight;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes give colours, looping, the start position (-1 means let setData choose), text
     * size (18 dp by default) and visible slot count (7 by default).
     */
    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置默认数据
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        if (typedArray != null) {
            normalTextColor = typedArray.getColor(R.styleable.LoopView_lv_topBottomTextColor, 0xFFAFAFAF);
            selectedTextColor = typedArray.getColor(R.styleable.LoopView_lv_centerTextColor, 0xFF313131);
            dividerColor = typedArray.getColor(R.styleable.LoopView_lv_lineColor, 0xFFC5C5C5);
            canLoop = typedArray.getBoolean(R.styleable.LoopView_lv_canLoop, true);
            initPosition = typedArray.getInt(R.styleable.LoopView_lv_initPosition, -1);
            textSize = typedArray.getDimensionPixelSize(R.styleable.LoopView_lv_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getContext().getResources().getDisplayMetrics()));
            visibleItemCount = typedArray.getInt(R.styleable.LoopView_lv_drawItemCount, 7);

            // Sized only here, so the slot count is fixed once the view is built.
            visibleItems = new String[visibleItemCount];
            
            typedArray.recycle();
        }

        // Items are three text heights apart unless setLineSpacingMultiplier runs before setData.
        lineSpacingMultiplier = 3.0f;

        // 初始化画笔
        normalPaint = new Paint();
        selectedPaint = new Paint();
        dividerPaint = new Paint();

        // 使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 使用手势识别器，从onTouch中拖拽出来
        gestureDetector = new GestureDetector(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 执行平滑滚动的线程
     */
    private class SmoothScrollTask implements Runnable {
        final int startOffset;
        /**
         * Integer.MAX_VALUE marks that the snap distance is not yet computed; the first run
         * replaces it.
         */
        int remainingDistance = Integer.MAX_VALUE;//剩余滚动距离
        int stepSize = 0;

        SmoothScrollTask(int startOffset) {
            this.startOffset = startOffset;//起始滚动值
        }

        @Override
        public void run() {
            if (remainingDistance == Integer.MAX_VALUE) {
                // Snap to the nearer boundary. With itemSpacing 60, a startOffset of 40 scrolls
                // +20 to the next item, and 20 scrolls -20 back; -40 scrolls -20 to the item before.
                if (startOffset > itemSpacing / 2) {//滑过自身一半的距离，往下回滚动
                    remainingDistance = (int) (itemSpacing - startOffset);
                } else if (startOffset < -itemSpacing / 2) {
                    remainingDistance = (int) (-itemSpacing - startOffset);
                } else {
                    remainingDistance = -startOffset;
                }
            }
            // Each tick moves a tenth of what is left, so the motion eases out; 20 left moves 2,
            // then 18 left moves 1.
            stepSize = (int) (remainingDistance * 0.1f);
            // Truncation gives 0 once fewer than 10 pixels remain, so a one pixel step in the
            // right direction lets the task reach zero.
            if (stepSize == 0) {
                if (remainingDistance < 0) {
                    stepSize = -1;
                } else {
                    stepSize = 1;
                }
            }
            // Aligned: this task stops, and the listener is told 200 ms later on the UI thread the
            // index onDraw has stored by then.
            if (Math.abs(remainingDistance) <= 0) {
                cancelTask();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            postDelayed(new ItemSelectedNotifier(), 200L);
                        }
                    }
                });
            } else {
                scrollOffset += stepSize;
                postInvalidate();
                remainingDistance -= stepSize;
            }
        }

    }

    /**
     * Runs on the UI thread and reports the index last stored by onDraw.
     */
    class ItemSelectedNotifier implements Runnable {

        @Override
        public final void run() {
            if (listener != null) {
                listener.onItemSelected(LoopView.this, getSelectedItem());
            }
        }
    }

    /**
     * 手势检测监听
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true claims the gesture so the detector keeps delivering it; a fling or snap
         * under the finger is stopped.
         */
        @Override
        public final boolean onDown(MotionEvent e) {
            cancelTask();
            Log.i(logTag, "LoopViewGestureListener->onDown");
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startFlingScroll(velocityY);
            Log.i(logTag, "LoopViewGestureListener->onFling");
            return true;
        }

        /**
         * distanceY is the previous Y minus the current Y, so dragging up grows scrollOffset and
         * shows later items.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(logTag, "LoopViewGestureListener->onScroll");
            scrollOffset += distanceY;

            if (!canLoop) {
                // Without looping the scroll stops at the first and last items: with initPosition
                // 2, spacing 60 and 5 items, scrollOffset stays within -120 to 120.
                int limititation = (int) ((initPosition) * itemSpacing) * (-1);
                if (scrollOffset < limititation) {
                    scrollOffset = limititation;
                }
                //最大滚动距离
                int maxOffset = (int) ((getSize() - 1 - initPosition) * itemSpacing);
                if (scrollOffset >= maxOffset) {
                    scrollOffset = maxOffset;
                }
            }
            invalidate();

            return true;
        }

    }

    /**
     * Runs FlingTask every 20 ms on the worker thread once any earlier task is stopped.
     */
    private void startFlingScroll(float velocityY) {//开启滚动任务
        cancelTask();
        //每20ms执行一次
        scrollFuture = executor.scheduleWithFixedDelay(new FlingTask(velocityY), 0, 20, TimeUnit.MILLISECONDS);
    }
    private void startSnapScroll() {//开启回滚任务
        // Leftover past the last whole item, signed like scrollOffset; scrollOffset -130 with
        // spacing 60 gives -10.
        int offset = (int) (scrollOffset % itemSpacing);
        cancelTask();
        //每10ms执行一次
        scrollFuture = executor.scheduleWithFixedDelay(new SmoothScrollTask(offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * 惯性滚动的实现
     */
    private class FlingTask implements Runnable {
        final float initialVelocity;
        float velocity;

        FlingTask(float velocityY) {
            initialVelocity = velocityY;
            // Integer.MAX_VALUE marks the first run, when the starting velocity is capped.
            velocity = Integer.MAX_VALUE;
        }

        @Override
        public void run() {
            if (velocity == Integer.MAX_VALUE) {
                // Speed is capped at 2000 px/s in either direction.
                if (Math.abs(initialVelocity) > 2000F) {//最大移动速度
                    if (initialVelocity > 0.0F) {
                        velocity = 2000F;
                    } else {
                        velocity = -2000F;
                    }
                } else {
                    velocity = initialVelocity;
                }
            }
            Log.i(logTag, "velocity->" + velocity);

            // 回滚检测关键代码
            if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
                cancelTask();
                post(new Runnable() {
                    @Override
                    public void run() {
                        startSnapScroll();
                    }
                });
                return;
            }
            // Each tick moves velocity / 100 pixels, so 2000 px/s moves 20; a positive velocity
            // (finger moving down) lowers scrollOffset and shows earlier items.
            int curSecondOffsetY = (int) (velocity * 10 / 1000);//距离=速度*时间
            scrollOffset -= curSecondOffsetY;

            if (!canLoop) {
                // Computed from the current multiplier and text height instead of read from the
                // itemSpacing field.
                float itemSpacing = lineSpacingMultiplier * textHeight;

                // At either end the offset is pinned and velocity set to ±40, which the slowdown
                // below turns into ±20, so the next tick ends the fling and snaps.
                if (scrollOffset <= (int) ((-initPosition) * itemSpacing)) {
                    velocity = 40F;
                    scrollOffset = (int) ((-initPosition) * itemSpacing);
                } else if (scrollOffset >= (int) ((getSize() - 1 - initPosition) * itemSpacing)) {
                    scrollOffset = (int) ((getSize() - 1 - initPosition) * itemSpacing);
                    velocity = -40F;
                }
            }

            // Slows by 20 px/s per tick toward zero; from 2000 it takes 99 ticks of 20 ms to reach
            // the stop threshold.
            if (velocity < 0.0F) {
                velocity += 20F;
            } else {
                velocity -= 20F;
            }

            postInvalidate();
        }

    }

    /**
     * Interrupts the task if it is running and clears the handle; a null or already cancelled
     * future is left as it is.
     */
    private void cancelTask() {
        if (scrollFuture != null && !scrollFuture.isCancelled()) {
            scrollFuture.cancel(true);
            scrollFuture = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the scroll thread; the fresh executor starts one only at the next fling or snap.
        executor.shutdownNow();
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData supplies a non-empty list.
        if (data == null || data.isEmpty())
            return;

        // 改变scrollOffset来改变绘制坐标
        int i = (int) (scrollOffset / itemSpacing);
        // Only i is reduced modulo the size; with initPosition 3, 5 items, scrollOffset -250 and
        // spacing 60, i is -4 and currentIndex -1, which the looping branch turns into 4 and the
        // other branch clamps to 0.
        currentIndex = initPosition + i % data.size();//当前显示数据

        // 解决无限滚动时索引值变化问题
        if (!canLoop) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (currentIndex > data.size() - 1) {
                currentIndex = data.size() - 1;
            }
        } else {
            if (currentIndex < 0) {
                currentIndex = data.size() + currentIndex;
            }
            if (currentIndex > data.size() - 1) {
                currentIndex = currentIndex - data.size();
            }
        }

        //跟据当前的index，重新创建最后绘制的数据源变量，以用来最后绘制
        for (int z = 0; z < visibleItemCount; z++) {
            // Slot z shows the item offset places from the centre; with 7 slots, slot 3 is
            // currentIndex and slot 0 is three items before it.
            int offset = (visibleItemCount / 2 - z);
            int itemIndex = currentIndex - offset;
            if (canLoop) {
                // Wraps by one data.size() in each direction.
                if (itemIndex < 0) {
                    itemIndex += data.size();
                }
                if (itemIndex > data.size() - 1) {
                    itemIndex -= data.size();
                }
                visibleItems[z] = data.get(itemIndex);
            } else {            // 在不循环的情况下
                if (itemIndex < 0) {    // 超出范围的位置用空白填充
                    visibleItems[z] = "";
                } else if (itemIndex > data.size() - 1) {
                    visibleItems[z] = "";
                } else {
                    visibleItems[z] = data.get(itemIndex);
                }
            }
        }
        // 绘制上下两条分隔线
        canvas.drawLine(0.0F, topLineY, getMeasuredWidth(), topLineY, dividerPaint);
        canvas.drawLine(0.0F, bottomLineY, getMeasuredWidth(), bottomLineY, dividerPaint);
        // 绘制数据
        int changingY = (int) (scrollOffset % itemSpacing);
        double rad;
        float offset;
        float y;
        for (int j = 0; j < visibleItemCount; j++) {
            canvas.save();
            float mItemSpacing = textHeight * lineSpacingMultiplier;
            // Slots are placed on the half cylinder by arc length, angle = distance along the arc
            // / radius; with textHeight 20, multiplier 3 and 7 slots the radius is 114 and slot 3
            // at changingY 0 lands near 90 degrees, the middle.
            rad = (mItemSpacing * j - changingY) / this.radius;
            offset = (float) (180.0 * rad / Math.PI);
            // 根据偏差的角度以及起始绘制坐标算出绘制坐标,并设置在控件中
            if (offset >= 180.0F || offset <= 0.0F) {//不在控件范围上，跳过
                canvas.restore();
                continue;
            } else {
                // y is the slot's height on the cylinder plus offsetY, and the vertical scale by
                // sin(rad) flattens items toward the top and bottom.
                y = (float) (this.radius - (Math.cos(rad) * this.radius) - (Math.sin(rad) * textHeight / 2)) + this.offsetY;
                canvas.translate(0.0F, y);
                canvas.scale(1.0F, (float) Math.sin(rad));
            }

            // 跨越上分隔线
            if (y <= this.topLineY) {
                //正常文字
                canvas.save();
                //调用clipRect()方法之后，只会显示被“裁剪”之后的区域
                canvas.clipRect(0.0F, 0.0F, getMeasuredWidth(), topLineY - y);
                //canvas.drawText(绘制文字，坐标x,y，绘制画笔)。drawText（）从字符串的左下角开始，同设定baseline高度
                canvas.drawText(visibleItems[j], textX, textHeight, normalPaint);
                canvas.restore();

                //高亮文字
                canvas.save();
                // Clip values are in the translated and scaled frame; the part above topLineY - y
                // uses the normal paint and the part below it the selected paint.
                canvas.clipRect(0.0F, topLineY - y, getMeasuredWidth(), (int) mItemSpacing);
                canvas.drawText(visibleItems[j], textX, textHeight, selectedPaint);
                canvas.restore();
            }
            // 跨越下分隔线
            else if (textHeight + y >= this.bottomLineY) {
                //高亮文字
                canvas.save();
                // Mirror of the top case: selected paint above bottomLineY - y, normal paint below
                // it.
                canvas.clipRect(0.0F, 0.0F, getMeasuredWidth(), bottomLineY - y);
                canvas.drawText(visibleItems[j], textX, textHeight, selectedPaint);
                canvas.restore();

                //正常文字
                canvas.save();
                canvas.clipRect(0.0F, bottomLineY - y, getMeasuredWidth(), (int) (mItemSpacing));
                canvas.drawText(visibleItems[j], textX, textHeight, normalPaint);
                canvas.restore();
            }
            // 在高亮区域
            else if (y >= this.topLineY && textHeight + y <= this.bottomLineY) {
                // 设置数据内容（自绘为高亮）
                canvas.clipRect(0, 0, getMeasuredWidth(), (int) (mItemSpacing));
                canvas.drawText(visibleItems[j], textX, textHeight, selectedPaint);
                // indexOf finds the first match, so with duplicate strings the stored index is
                // that of the first copy.
                selectedItem = data.indexOf(visibleItems[j]);
            }
            canvas.restore();
        }
    }

    /**
     * Wrap-content or unspecified sizes become exactly the widest text and the content height from
     * setData; both are zero before setData.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 给定一个默认的宽高
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ||
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxTextWidth, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ||
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) contentHeight, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Distance between adjacent items and between the two divider lines.
        itemSpacing =  lineSpacingMultiplier * textHeight;

        // 文字绘制起点X坐标
        textX = ((float) width - maxTextWidth) / 2;

        // 初始化数据的绘制起点(垂直居中)
        offsetY = (height - contentHeight) / 2;
        //上下两条分隔线的Y坐标
        topLineY = ((contentHeight) - itemSpacing) / 2 + offsetY;
        // The lines sit half an item above and below the content centre; with contentHeight 229
        // and spacing 60 they are at 84.5 and 144.5 plus offsetY.
        bottomLineY = ((contentHeight) + itemSpacing) / 2 + offsetY;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 让手势识别器接收触摸事件,如果手势识别器没有处理该手势，则执行以下操作
        if (!gestureDetector.onTouchEvent(event)) {
            // The detector returns false for events it does not consume, such as lifting the
            // finger after a drag or tap, and the wheel then aligns on the nearest item; a fling
            // returns true and snaps by itself once it slows.
            startSnapScroll();//执行滚动对齐
        }
        return true;
    }

    /**
     * 设置是否可以循环，默认为true，循环
     *
     * @param canLoop true = 循环，false = 非循环
     */
    public final void setCanLoop(boolean canLoop) {
        // Affects the default start position only if called before setData; clamping and wrapping
        // read it on every scroll and draw.
        this.canLoop = canLoop;
        invalidate();
    }

    /**
     * 设置数据集合
     *
     */
    public final void setData(List<String> items) {
        // data is assigned before the null check, so a null list replaces the old one and then the
        // exception is thrown.
        data = items;

        if (items == null) {
            throw new IllegalArgumentException("data list must not be null!");
        }

        // Colours and the text size from attributes or setTextSize reach the paints only here, so
        // setTextSize has to come before setData.
        normalPaint.setColor(normalTextColor);
        normalPaint.setAntiAlias(true);      //抗锯齿画笔
        normalPaint.setTypeface(Typeface.MONOSPACE);//字体样式
        normalPaint.setTextSize(textSize);

        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setAntiAlias(true);      //抗锯齿画笔
        selectedPaint.setTextScaleX(1.05F);//字水平方向放大
        selectedPaint.setTypeface(Typeface.MONOSPACE);//字体样式
        selectedPaint.setTextSize(textSize);    //字体大小

        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);      //抗锯齿画笔
        dividerPaint.setTypeface(Typeface.MONOSPACE);//字体样式
        dividerPaint.setTextSize(textSize);    //字体大小

        Rect rectText = new Rect();
        // 初始化原始高度和宽度
        for (int i = 0; i < data.size(); i++) {
            String dataString = data.get(i);
            // 得到绘制所需矩形，以获得高度和宽度
            selectedPaint.getTextBounds(dataString, 0, dataString.length(), rectText);
            int bxmWidth = rectText.width();
            //赋值其中最宽的文字宽度
            if (bxmWidth > maxTextWidth) {
                maxTextWidth = bxmWidth;
            }
            Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
            //设置为文字高度的三分之二
            textHeight = (int) (metrics.bottom - metrics.top) * 2 / 3;
        }

        // Arc span of visibleItemCount - 1 spacings, 20 * 3 * 6 = 360 in the running example.
        int distanceBetweenAdjacentDivider = (int) (textHeight * lineSpacingMultiplier * (visibleItemCount - 1));
        // Half the circumference equals that span, so the diameter 2 * 360 / PI = 229 is the
        // natural height and the radius is 114.
        contentHeight = (int) ((distanceBetweenAdjacentDivider * 2) / Math.PI);
        // 根据内容的高度，圆心在内容的高度的中心
        radius = (int) (distanceBetweenAdjacentDivider / Math.PI);

        // -1 means no position was given: looping starts near the middle (5 items give 3, 4 items
        // give 2), otherwise at the first item.
        if (initPosition == -1) {
            if (canLoop) {
                // 可循环时初始化为数据的中间位置
                initPosition = (data.size() + 1) / 2;
            } else {
                initPosition = 0;
            }
        }
        currentIndex = initPosition;
        // 初始化显示
        requestLayout();
        invalidate();
    }

    /**
     * 设置初始位置
     *
     * @param position 初始位置
     */
    public void setInitPosition(int position) {
        // Ignored until data is set.
        if (data == null) {
            return;
        }

        // Only positions above the size are moved to the last item, so 9 with 5 items becomes 4;
        // scrollOffset is kept, so the shown item is the new position shifted by the current
        // scroll.
        if (position > data.size()) {
            position = data.size() - 1;
        }
        initPosition = position;
        invalidate();
        // The listener receives the requested position right away, not the index onDraw later
        // stores.
        if (listener != null) {
            listener.onItemSelected(this, position);
        }
    }

    /**
     * 设置条目间距倍数
     *
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Read by setData and onMeasure, so spacing, radius and content height match only if this
        // is set before setData.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    /**
     * 设置数据滚动监听器
     */
    public void setLoopListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文字大小
     *
     * @param size 文字大小值
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            // The size is in dp and converted to pixels; zero or negative values are ignored.
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * 获取数据列表
     */
    public List<String> getData() {
        return data;
    }

    /**
     * 获取被选中项的索引
     */
    public int getSelectedItem() {
        // Index stored by the last onDraw that found an item between the dividers.
        return selectedItem;
    }

    /**
     * 获取条目数量
     *
     */
    public int getSize() {
        return data != null ? data.size() : 0;
    }

    /**
     * Called after a snap settles, 200 ms later on the UI thread, and straight from
     * setInitPosition.
     */
    public interface OnItemSelectedListener {

        /**
         * 选择回调
         */
        void onItemSelected(LoopView loopView, int index);
    }

}
