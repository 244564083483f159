/*
 * Binds AssetNetworkListActivity's mRv to the rv_network_list view and clears it again on unbind.
 * The one-argument constructor searches the window's decor view. unbind nulls both the target
 * reference and mRv, so a second unbind finds target null and throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetNetworkListActivity_ViewBinding implements Unbinder {
    private AssetNetworkListActivity target;

    @UiThread
    public AssetNetworkListActivity_ViewBinding(AssetNetworkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AssetNetworkListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }

    @UiThread
    public AssetNetworkListActivity_ViewBinding(AssetNetworkListActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_network_list, "field 'mRv'", RecyclerView.class);
    }
}
