/*
 * Binds the views of WalletActivity's layout into the activity's fields and routes clicks on five
 * views to its OnClick method. Each view is looked up by id under the given root, and
 * ButterKnife's Utils raises an error naming the field or method if a required view is missing or
 * has the wrong type. Views that get a click listener are kept in fields here so unbind can detach
 * them. unbind may run only once; it nulls every bound field of the activity and removes all five
 * listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * 我的钱包Activity_ViewBinding
 */
public final class WalletActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, and a later unbind throws on that null.
     */
    private WalletActivity target;

    /**
     * Click targets kept so unbind can remove their listeners; only showView is also an activity
     * field, the other four are reachable only from here.
     */
    private View showView;
    private View withdrawView;
    private View dqbhView;
    private View redEnvelopeView;
    private View taoBaoKeView;


    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity activity) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // content are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {

        this.target = target;

        // The eye icon both fills mIvShow and takes a listener, so it is found once and then cast,
        // and the error text names both uses.
        View showView = Utils.findRequiredView(source, R.id.iv_wallet_show, "field 'mIvShow' and method 'OnClick'");
        target.mIvShow = Utils.castView(showView, R.id.iv_wallet_show, "field 'mIvShow'", ImageView.class);
        this.showView = showView;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // pending, so a double tap calls OnClick once; every listener passes the view on so
        // OnClick can switch on its id.
        showView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });

        // These nine text views only display amounts and get no listeners.
        target.mTvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'mTvWalletAmount'", TextView.class);
        target.mTvWalletIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_income_today, "field 'mTvWalletIncomeToday'", TextView.class);
        target.mTvWalletWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdraw_all, "field 'mTvWalletWithdrawAll'", TextView.class);
        target.mTvWalletDqbhIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_dqbh_income_today, "field 'mTvWalletDqbhIncomeToday'", TextView.class);
        target.mTvWalletDqbhIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_dqbh_income_total, "field 'mTvWalletDqbhIncomeAll'", TextView.class);
        target.mTvWalletRedEnvelopeIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_envelope_income_today, "field 'mTvWalletRedEnvelopeIncomeToday'", TextView.class);
        target.mTvWalletRedEnvelopeIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_envelope_income_total, "field 'mTvWalletRedEnvelopeIncomeAll'", TextView.class);
        target.mTvWalletTaoBaoKeTotal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_taobaoke_total, "field 'mTvWalletTaoBaoKeTotal'", TextView.class);
        target.mTvWalletTaoBaoKeMonth = Utils.findRequiredViewAsType(source, R.id.tv_wallet_taobaoke_month, "field 'mTvWalletTaoBaoKeMonth'", TextView.class);

        // Listener only: no activity field receives the withdraw button or the three row layouts
        // below.
        View withdrawView = Utils.findRequiredView(source, R.id.tv_wallet_withdraw, "method 'OnClick'");
        this.withdrawView = withdrawView;
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });

        View dqbhView = Utils.findRequiredView(source, R.id.ll_wallet_dqbh, "method 'OnClick'");
        this.dqbhView = dqbhView;
        dqbhView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });

        View redEnvelopeView = Utils.findRequiredView(source, R.id.ll_wallet_red_envelope, "method 'OnClick'");
        this.redEnvelopeView = redEnvelopeView;
        redEnvelopeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        View taoBaoKeView = Utils.findRequiredView(source, R.id.ll_wallet_taobaoke, "method 'OnClick'");
        this.taoBaoKeView = taoBaoKeView;
        taoBaoKeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind throws rather than clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShow = null;
        target.mTvWalletAmount = null;
        target.mTvWalletIncomeToday = null;
        target.mTvWalletWithdrawAll = null;
        target.mTvWalletDqbhIncomeToday = null;
        target.mTvWalletDqbhIncomeAll = null;
        target.mTvWalletRedEnvelopeIncomeToday = null;
        target.mTvWalletRedEnvelopeIncomeAll = null;
        target.mTvWalletTaoBaoKeTotal = null;
        target.mTvWalletTaoBaoKeMonth = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        showView.setOnClickListener(null);
        showView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        dqbhView.setOnClickListener(null);
        dqbhView = null;
        redEnvelopeView.setOnClickListener(null);
        redEnvelopeView = null;
        taoBaoKeView.setOnClickListener(null);
        taoBaoKeView = null;
    }
}
