/*
 * Binds the single RecyclerView of VipRecordActivity's layout into mRv, looked up under the decor
 * view unless another root is given. unbind clears that field and throws if called again, because
 * the first call already set target to null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Vip购买记录Activity_ViewBinding
 */
public final class VipRecordActivity_ViewBinding implements Unbinder {
    private VipRecordActivity target;

    @UiThread
    public VipRecordActivity_ViewBinding(final VipRecordActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_vip_record, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VipRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
