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
import com.scwang.smartrefresh.layout.b.f_2;
import com.scwang.smartrefresh.layout.b.i_2;
import com.scwang.smartrefresh.layout.b.j_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.internal.c_2;

/**
 * Load-more footer with a spinner icon, a fixed gap and a status line, all centred. Its pull and
 * release texts come from setPullStr and setReleaseStr.
 */
public class RecordDetailFooter extends LinearLayout implements f_2 {

    private c_2 spinnerDrawable;
    private ImageView loadingIcon;
    private TextView statusText;
    /**
     * Both are null until their setters run. setText(null) then shows an empty status line.
     */
    private String pullText, releaseText;


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setTextColor(context.getResources().getColor(R.color.textColorGrayLittle));
        statusText.setTextSize(12);
        spinnerDrawable = new c_2();
        loadingIcon = new ImageView(context);
        loadingIcon.setImageDrawable(spinnerDrawable);
        // Children are added in display order: icon, then an empty spacer view, then the text.
        addView(loadingIcon, b_2.d(15), b_2.d(15));
        addView(new View(context), b_2.d(20), b_2.d(20));
        addView(statusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(b_2.d(60));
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
    public com.scwang.smartrefresh.layout.constant.b_2 getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.constant.b_2.d;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void r(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void l(float percent, int offset, int height) {

    }

    @Override
    public boolean n() {
        return false;
    }

    /**
     * Stops the spinner started in o. Icon visibility is handled separately in j.
     */
    @Override
    public int d(@NonNull j_2 layout, boolean success) {
        spinnerDrawable.stop();
        return 0;
    }

    @Override
    public void o(@NonNull j_2 layout, int height, int extendHeight) {
        spinnerDrawable.start();
    }

    /**
     * ReleaseToLoad changes only the text, so the icon keeps the visibility the previous state
     * left, normally gone. States not listed leave both text and icon as they were.
     */
    @Override
    public void j(@NonNull j_2 layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                statusText.setText(pullText);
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
            case ReleaseToLoad:
                statusText.setText(releaseText);
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * Ignores the flag and always returns true.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }

    public void setPullStr(String str) {
        pullText = str;
    }

    public void setReleaseStr(String str) {
        releaseText = str;
    }

    @Override
    public void g(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }
}
