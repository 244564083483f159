/*
 * Binds a MessagePrivateFragment to its layout: the constructor finds the refresh layout and list
 * inside the given root view and stores them in the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MessagePrivateFragment_ViewBinding implements Unbinder {
    private MessagePrivateFragment target;

    @UiThread
    public MessagePrivateFragment_ViewBinding(MessagePrivateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_message,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_message,
                "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessagePrivateFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of silently
        // succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRv = null;
    }
}
