/*
 * Binds the views of VipJoinActivity's layout into the activity's fields and routes clicks on five
 * views to its OnClick method, then undoes both in unbind. The constructor looks each view up by
 * id under the given root, and ButterKnife's Utils raises an error naming the field if a required
 * view is missing or has the wrong type. Views that get a click listener are also kept in fields
 * here, so unbind can detach those listeners later. unbind may run only once; after it, every
 * bound field of the activity is null and the five listeners are gone.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Vip加入Activity_ViewBinding
 */
public final class VipJoinActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, and that null is how a second unbind call
     * is detected.
     */
    private VipJoinActivity target;

    /**
     * Views that carry click listeners are kept so unbind can remove the listeners; the protocol
     * and qa views have no activity field, so these are the only references to them.
     */
    private View confirmView;
    private View alipayView;
    private View wechatView;
    private View protocolView;
    private View qaView;

    @UiThread
    public VipJoinActivity_ViewBinding(final VipJoinActivity activity) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // content are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VipJoinActivity_ViewBinding(final VipJoinActivity target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_desc, "field 'mTvDesc'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_vip_join, "field 'mRv'", RecyclerView.class);

        // findRequiredView followed by castView is used here, not findRequiredViewAsType, because
        // this one view both fills a field and receives a listener; the description string names
        // both in any error message.
        View confirmView = Utils.findRequiredView(source, R.id.tv_vip_join_confirm, "field 'mTvConfirm' and method 'OnClick'");
        target.mTvConfirm = Utils.castView(confirmView, R.id.tv_vip_join_confirm, "field 'mTvConfirm'", TextView.class);
        this.confirmView = confirmView;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // pending, so a double tap calls OnClick once; every listener passes the clicked view on
        // so OnClick can switch on its id.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        View alipayView = Utils.findRequiredView(source, R.id.ll_vip_join_alipay, "field 'mLlAliPay' and method 'OnClick'");
        target.mLlAliPay = Utils.castView(alipayView, R.id.ll_vip_join_alipay, "field 'mLlAliPay'", LinearLayout.class);
        this.alipayView = alipayView;
        alipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_alipay, "field 'mIvAlipay'", ImageView.class);

        View wechatView = Utils.findRequiredView(source, R.id.ll_vip_join_wechat, "field 'mLlWechatPay' and method 'OnClick'");
        target.mLlWechatPay = Utils.castView(wechatView, R.id.ll_vip_join_wechat, "field 'mLlWechatPay'", LinearLayout.class);
        this.wechatView = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_wechat, "field 'mIvWechat'", ImageView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);

        // Only a click target: no field of the activity receives this view.
        View protocolView = Utils.findRequiredView(source, R.id.sb_vip_join_protocol, "method 'OnClick'");
        this.protocolView = protocolView;
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        View qaView = Utils.findRequiredView(source, R.id.sb_vip_join_qa, "method 'OnClick'");
        this.qaView = qaView;
        qaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipJoinActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mRv = null;
        target.mTvConfirm = null;
        target.mLlAliPay = null;
        target.mIvAlipay = null;
        target.mLlWechatPay = null;
        target.mIvWechat = null;
        target.mLlBottom = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        qaView.setOnClickListener(null);
        qaView = null;
    }
}
