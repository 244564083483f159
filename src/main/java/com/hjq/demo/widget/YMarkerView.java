package com.hjq.demo.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hjq.demo.R;

import java.util.Locale;

/**
 * The bubble over a touched point of a line chart: the kind of amount the chart shows ("monthPay"
 * is spending, "monthBalance" the balance, every income chart income) and the point's value.
 */
public class YMarkerView extends MarkerView {

    private final TextView contentView;
    private final String label;

    public YMarkerView(Context context, String type) {
        super(context, R.layout.layout_y_marker_view);
        contentView = findViewById(R.id.tv_content);
        if ("monthPay".equals(type)) {
            label = "支出";
        } else if ("monthBalance".equals(type)) {
            label = "结余";
        } else {
            label = "收入";
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        contentView.setText(String.format(Locale.CHINA, "%s：%.2f", label, e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
