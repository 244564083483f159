/*
 * Binds the brush-record detail screen: it looks up views under a root view, writes them into
 * RecordDetailAllBrushActivity's fields, and sends clicks on five of them to the activity's single
 * OnClick method. The lookups run in a fixed order and each one is required, so a layout missing
 * any id stops construction with an exception that names the field or method. unbind clears the
 * activity's fields, then removes the five listeners through the View fields kept here, and it
 * works only once per binding.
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

public final class RecordDetailAllBrushActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null on unbind so a later call can tell that the bindings are
     * already gone.
     */
    private RecordDetailAllBrushActivity target;

    /**
     * These five View fields exist so unbind can remove the listeners; the activity's own fields
     * are already null by the time the listeners are removed.
     */
    private View viewTvTitle;

    private View viewLlCashBook;

    private View viewLlPrincipal;

    private View viewLlCommission;

    private View viewLlFilter;

    /**
     * Searches the decor view, so this must run after the activity has set its content view.
     */
    @UiThread
    public RecordDetailAllBrushActivity_ViewBinding(RecordDetailAllBrushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailAllBrushActivity_ViewBinding(final RecordDetailAllBrushActivity target, View source) {
        this.target = target;

        // Holds each clickable view between the lookup, the typed cast into the activity field,
        // and setting the listener.
        View view;
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
        // The title is both stored as a TextView and made clickable; if the id resolves to another
        // view type, castView throws instead of storing it.
        view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle' and method 'OnClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
        viewTvTitle = view;
        // The listener captures the final target parameter, not this.target, so it keeps working
        // as long as it stays attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
        // The cashbook, principal and commission rows follow the same pattern: the clickable row
        // goes through castView, then its text and icon children are looked up as plain fields.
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
        view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
        target.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
        viewLlPrincipal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
        target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
        target.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        viewLlCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
        target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
        // The refresh layout, list and footer are only stored; nothing here wires them to one
        // another.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
        // ll_filter is bound for its click only, so its single reference lives in viewLlFilter.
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
        RecordDetailAllBrushActivity target = this.target;
        // Stops a second unbind before it reaches the listener fields, which the first call set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field this constructor filled, so the activity no longer references
        // views from this root.
        target.mClTitle = null;
        target.mTvTitle = null;
        target.mLlFilterAll = null;
        target.mLlCashBook = null;
        target.mTvCashBook = null;
        target.mIvCashBook = null;
        target.mLlPrincipal = null;
        target.mTvPrincipal = null;
        target.mIvPrincipal = null;
        target.mLlCommission = null;
        target.mTvCommission = null;
        target.mIvCommission = null;
        target.smartRefreshLayout = null;
        target.mRv = null;
        target.mFooter = null;

        // Removing the listeners is needed because each one still references the activity even
        // after this.target is null.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewLlCashBook.setOnClickListener(null);
        viewLlCashBook = null;
        viewLlPrincipal.setOnClickListener(null);
        viewLlPrincipal = null;
        viewLlCommission.setOnClickListener(null);
        viewLlCommission = null;
        viewLlFilter.setOnClickListener(null);
        viewLlFilter = null;
    }
}
