/*
 * Draws a pull-down refresh header for SmartRefreshLayout with the same centered spinner, spacer
 * and gray status line as RecordDetailFooter. Its prompt strings are fixed rather than settable.
 * onStateChanged picks the text and spinner visibility for each refresh state. onStartAnimator and
 * onFinish start and stop the spinner animation.
 */
package com.hjq.demo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class RecordDetailHeader extends LinearLayout implements RefreshHeader {

    private ProgressDrawable spinnerDrawable;
    private ImageView loadingIcon;
    private TextView statusText;


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextColor(context.getResources().getColor(R.color.textColorGrayLittle));
        statusText.setTextSize(12);
        spinnerDrawable = new ProgressDrawable();
        loadingIcon = new ImageView(context);
        loadingIcon.setImageDrawable(spinnerDrawable);
        // The row holds a 15dp spinner, then a 20dp blank View as a gap, then the text. The 60dp
        // minimum height below keeps the header taller than these children.
        addView(loadingIcon, SmartUtil.dp2px(15), SmartUtil.dp2px(15));
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    public RecordDetailHeader(Context context) {
        super(context);
        initView(context);
    }

    public RecordDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.FixedFront;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Drag distance is not shown. Only state changes alter the view.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Stops the spinner started in onStartAnimator. The icon is hidden separately when onStateChanged sees RefreshFinish.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        spinnerDrawable.stop();
        // 0 asks for no extra delay once refreshing finishes.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        spinnerDrawable.start();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States without a case keep the previous text and icon.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉查看下月明细");
                loadingIcon.setVisibility(View.GONE);
                // Hiding the icon here clears a spinner left visible by Refreshing before the next
                // pull.
                break;
            case Refreshing:
                statusText.setText("正在刷新");
                loadingIcon.setVisibility(View.VISIBLE);
                break;
            case RefreshFinish:
                statusText.setText("加载完成");
                loadingIcon.setVisibility(View.GONE);
                break;
            // Icon visibility is left as the previous state set it.
            case ReleaseToRefresh:
                statusText.setText("松开查看下月明细");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
