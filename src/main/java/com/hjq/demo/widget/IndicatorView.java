/*
 * Draws a row of equal round dots as a page indicator, with one dot highlighted. Each dot is
 * indicatorSize wide with a gap of the same size, and alignment places the row at the left, centre
 * or right. setIndicatorCount and setCurrentIndicator update the fields and trigger a redraw; the
 * latter does so through a handler message.
 */
package com.hjq.demo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;

/****
 * 指示器控件
 */
public class IndicatorView extends View {

    private Paint paint;

    private int count = 0; // 指示器的数量

    private int currentIndex = 0;// 当前的指示器index

    private int selectedColor;//选择的颜色

    private int indicatorSize = 0;// 每个指示器的大小

    /**
     * The switch in onDraw reads 1 as left and 2 as right; 0 or any other value centres the row.
     */
    private int alignment = 0; // 居左居中还是居右，默认居中

    private int normalColor;//未选择的颜色

    public IndicatorView(Context context) {
        this(context, null, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPaint sets black defaults first, so a view built without attributes still has both
        // colours.
        initPaint();
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            normalColor = ta.getColor(R.styleable.IndicatorView_iv_normalColor, Color.rgb(0, 0, 0));
            selectedColor = ta.getColor(R.styleable.IndicatorView_iv_selectedColor, Color.rgb(0, 0, 0));
            // The size attribute is read as a plain integer of dp and then converted to pixels.
            indicatorSize = ConvertUtils.dp2px(ta.getInt(R.styleable.IndicatorView_iv_size, 0));
            alignment = ta.getInt(R.styleable.IndicatorView_iv_alignment, 0);
            ta.recycle();
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        normalColor = Color.rgb(0, 0, 0);
        selectedColor = Color.rgb(0, 0, 0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 18) {
                invalidate();
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int drawableSize;
        // The row width is count dots plus count-1 gaps, each indicatorSize wide, so size 10 and 3
        // dots give 50.
        drawableSize = indicatorSize * (count * 2 - 1);
        // left is the free space in the row. Example with width 100 and a row of 50: centred dots
        // start at 25, 45 and 65, left-aligned dots at 0, 20 and 40, and right-aligned dots at 50,
        // 70 and 90.
        int left = w - drawableSize;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (i == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }

                int l = left / 2 + 2 * i * indicatorSize;
                switch (alignment) {
                    case 0:
                    default:
                        l = left / 2 + 2 * i * indicatorSize;
                        break;
                    case 1:
                        l = 2 * i * indicatorSize;
                        break;
                    case 2:
                        l = left + 2 * i * indicatorSize;
                        break;
                }
                // Each dot is centred vertically in the view.
                int t = (h - indicatorSize) / 2;
                int r = l + indicatorSize;
                int b = t + indicatorSize;
                canvas.drawOval(new RectF(l, t, r, b), paint);
            }
        }
    }

    public void setCurrentIndicator(int index) {
        this.currentIndex = index;
        // The handler reacts only to what 18; the index is not checked against count, so a value
        // outside 0 to count-1 highlights no dot.
        handler.sendEmptyMessage(18);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        postInvalidate();
    }
}
