/*
 * Binds the monthly balance screen. It assigns the title, total and list views into the activity's
 * fields, and routes clicks on the title container through a debouncing listener to OnClick.
 * unbind nulls those fields and the listener, so the activity's views must not be used afterwards.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * desc  : 账本结余界面
 */
public final class CashbookBalanceActivity_ViewBinding implements Unbinder {

    private CashbookBalanceActivity target;

    private View llTitleView;

    @UiThread
    public CashbookBalanceActivity_ViewBinding(CashbookBalanceActivity target) {
        // The activity window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CashbookBalanceActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The activity's view fields are nulled here, so later callbacks touching them would fail.
        target.mTvTitle = null;
        target.mTvBalance = null;
        target.mRv = null;
        this.llTitleView.setOnClickListener(null);
        this.llTitleView = null;
    }

    @UiThread
    public CashbookBalanceActivity_ViewBinding(CashbookBalanceActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance, "field 'mTvBalance'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_cashbook_balance, "field 'mRv'", RecyclerView.class);
        // The click is bound to the ll_title container, not to the tv_title text inside it.
        View view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
        this.llTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
