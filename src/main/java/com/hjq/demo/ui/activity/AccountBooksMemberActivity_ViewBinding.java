/*
 * Binds AccountBooksMemberActivity's title bar, list and confirm button, and sends clicks on the
 * two bottom buttons to its OnClick, where the view id picks between adding a member and
 * confirming. When only the activity is given, its decor view is the lookup source. unbind clears
 * the three fields and both listeners, and throws if it is called again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AccountBooksMemberActivity_ViewBinding implements Unbinder {
    private AccountBooksMemberActivity target;

    private View rightClickView;

    private View leftClickView;

    @UiThread
    public AccountBooksMemberActivity_ViewBinding(AccountBooksMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AccountBooksMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRv = null;
        target.mTvRight = null;

        this.rightClickView.setOnClickListener(null);
        this.rightClickView = null;
        this.leftClickView.setOnClickListener(null);
        this.leftClickView = null;
    }

    @UiThread
    public AccountBooksMemberActivity_ViewBinding(final AccountBooksMemberActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvRight' and method 'OnClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvRight'", TextView.class);
        this.rightClickView = view;
        // The debouncing listener makes a quick double tap on confirm call OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The left button is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
        this.leftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
