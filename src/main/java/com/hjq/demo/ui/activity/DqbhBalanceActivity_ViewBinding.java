/*
 * Connects DqbhBalanceActivity to its layout. The constructor finds each required view in the
 * source tree, stores it in the activity's fields, and sends clicks on the three clickable views
 * to the activity's OnClick. unbind undoes all of this and can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhBalanceActivity_ViewBinding implements Unbinder {
    private DqbhBalanceActivity target;

    /**
     * Kept so unbind can detach the listeners; the wallet view has no field on the activity, so
     * this is its only reference.
     */
    private View viewBalanceShow;
    private View viewDate;
    private View viewWallet;

    @UiThread
    public DqbhBalanceActivity_ViewBinding(DqbhBalanceActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DqbhBalanceActivity_ViewBinding(final DqbhBalanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.iv_dqbh_balance_show, "field 'mIvBalanceShow' and method 'OnClick'");
        target.mIvBalanceShow = Utils.castView(view, R.id.iv_dqbh_balance_show, "field 'mIvBalanceShow'", ImageView.class);
        viewBalanceShow = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap opens the picker or the wallet only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_amount, "field 'mTvBalance'", TextView.class);
        target.mTvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_income_today, "field 'mTvIncomeToday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dqbh_balance_date, "field 'mTvDate' and method 'OnClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_dqbh_balance_date, "field 'mTvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_balance_date_title, "field 'mTvDateTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'mRv'", RecyclerView.class);
        // Only the click is bound here; the activity keeps no field for the wallet view.
        view = Utils.findRequiredView(source, R.id.tv_dqbh_balance_wallet, "method 'OnClick'");
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second call finds it null and throws.
        DqbhBalanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBalanceShow = null;
        target.mTvBalance = null;
        target.mTvIncomeToday = null;
        target.mTvDate = null;
        target.mTvDateTitle = null;
        target.smartRefreshLayout = null;
        target.mRv = null;

        // Detaching the listeners stops the views from holding a reference to the activity.
        viewBalanceShow.setOnClickListener(null);
        viewBalanceShow = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
    }
}
