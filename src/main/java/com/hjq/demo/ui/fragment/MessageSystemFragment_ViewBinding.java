/*
 * Binds a MessageSystemFragment to its layout: the constructor looks up the refresh layout and the
 * RecyclerView by id in the root view and assigns them to the fragment, and unbind releases both
 * references.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MessageSystemFragment_ViewBinding implements Unbinder {
    private MessageSystemFragment target;

    @UiThread
    public MessageSystemFragment_ViewBinding(MessageSystemFragment target, View source) {
        this.target = target;

        // The call throws if the id is missing from source or the found view is not of the
        // requested class.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_message,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_message,
                "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageSystemFragment target = this.target;
        // A repeated unbind finds target already null and throws here, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRv = null;
    }
}
