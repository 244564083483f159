/*
 * Finds the record-detail screen's views under a root view and stores them in fields of
 * RecordDetailAllActivity. Clicks on four of those views are sent to the activity's OnClick
 * method. Every lookup is required, so the first missing id or wrong view type stops the
 * constructor with an exception. unbind undoes the work: it nulls the activity's view fields,
 * removes every listener set here, and rejects a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecordDetailAllActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private RecordDetailAllActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the other three View fields exist
     * for the same reason.
     */
    private View viewTvTitle;

    private View viewLlType;

    private View viewLlCashBook;

    private View viewLlFilter;

    /**
     * Uses the window's decor view as the root, so ids anywhere in the activity's content are
     * found; the layout must already be set or the required lookups throw.
     */
    @UiThread
    public RecordDetailAllActivity_ViewBinding(RecordDetailAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailAllActivity_ViewBinding(final RecordDetailAllActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the one instance found both fills the activity field
        // and receives the listener.
        View view;
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
        // The quoted description is used only in the exception message when the id is missing or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle' and method 'OnClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
        viewTvTitle = view;
        // The debouncing listener drops rapid repeated taps; all four listeners call the same
        // OnClick, and the view passed in tells which one was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
        target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
        viewLlType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_cashbook, "field 'mLlCashBook' and method 'OnClick'");
        target.mLlCashBook = Utils.castView(view, R.id.ll_cashbook, "field 'mLlCashBook'", LinearLayout.class);
        viewLlCashBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvCashBook = Utils.findRequiredViewAsType(source, R.id.tv_cashbook, "field 'mTvCashBook'", TextView.class);
        target.mIvCashBook = Utils.findRequiredViewAsType(source, R.id.iv_cashbook, "field 'mIvCashBook'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
        // The activity has no field for ll_filter, so viewLlFilter is the only reference unbind
        // has for removing its listener.
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'OnClick'");
        viewLlFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecordDetailAllActivity target = this.target;
        // Rejects a repeated call before it can reach listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClTitle = null;
        target.mTvTitle = null;
        target.mLlFilterAll = null;
        target.mLlType = null;
        target.mTvType = null;
        target.mIvType = null;
        target.mLlCashBook = null;
        target.mTvCashBook = null;
        target.mIvCashBook = null;
        target.smartRefreshLayout = null;
        target.mRv = null;
        target.mFooter = null;

        // Each anonymous listener holds the activity directly, so removing it drops that view's
        // link to the activity once unbinding is done.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewLlType.setOnClickListener(null);
        viewLlType = null;
        viewLlCashBook.setOnClickListener(null);
        viewLlCashBook = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
    }
}
