/*
 * Draws a pull-up load footer for SmartRefreshLayout: a spinner icon, a spacer and a gray status
 * line in one centered row. The layout drives it through onStateChanged, which sets the text and
 * icon visibility for each state. onStartAnimator and onFinish start and stop the spinner. Text
 * for the idle, pull and release states comes from setPullStr and setReleaseStr, so those should
 * be called before the user pulls.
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class RecordDetailFooter extends LinearLayout implements RefreshFooter {

    private ProgressDrawable spinnerDrawable;
    private ImageView loadingIcon;
    private TextView statusText;
    /**
     * Both fields stay null until their setters run. TextView shows null text as an empty label.
     */
    private String pullText, releaseText;


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextColor(context.getResources().getColor(R.color.textColorGrayLittle));
        statusText.setTextSize(12);
        spinnerDrawable = new ProgressDrawable();
        loadingIcon = new ImageView(context);
        loadingIcon.setImageDrawable(spinnerDrawable);
        // Sizes are converted from dp: a 15dp spinner, then a 20dp empty View that serves only as
        // a gap, then the text at its natural size.
        addView(loadingIcon, SmartUtil.dp2px(15), SmartUtil.dp2px(15));
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps the footer 60dp tall even though its children are at most 20dp high.
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    public RecordDetailFooter(Context context) {
        super(context);
        initView(context);
    }

    public RecordDetailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordDetailFooter(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Drag distance is ignored here. Only discrete state changes update the view.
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
     * Stops the spinner started in onStartAnimator. Icon visibility is handled separately in onStateChanged.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        spinnerDrawable.stop();
        // Returning 0 asks the refresh layout for no extra delay after loading finishes.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        spinnerDrawable.start();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States without a case leave the text and icon as they were.
        switch (newState) {
            case None:
            case PullUpToLoad:
                statusText.setText(pullText);
                // Hiding the icon here clears a spinner left visible by Loading before the next
                // pull starts.
                loadingIcon.setVisibility(View.GONE);
                break;
            case Loading:
                statusText.setText("正在刷新");
                loadingIcon.setVisibility(View.VISIBLE);
                break;
            case LoadFinish:
                statusText.setText("加载完成");
                loadingIcon.setVisibility(View.GONE);
                break;
            // Icon visibility stays as the previous state set it.
            case ReleaseToLoad:
                statusText.setText(releaseText);
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Always reports true and changes nothing on screen, whatever the flag is.
        return true;
    }

    public void setPullStr(String str) {
        pullText = str;
    }

    public void setReleaseStr(String str) {
        releaseText = str;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
