/*
 * Connects KeepAccountEditActivity to its layout. It assigns eleven view fields by id and routes
 * taps on the two bottom buttons to the activity's OnClick; unbind later reverses both steps. Each
 * lookup fails with an error naming the field when the id is absent or the view has the wrong
 * type. The two button views are kept in fields so unbind can remove their listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private KeepAccountEditActivity target;

    private View bottomLeftView;
    private View bottomRightView;

    @UiThread
    public KeepAccountEditActivity_ViewBinding(KeepAccountEditActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeepAccountEditActivity_ViewBinding(final KeepAccountEditActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", CircleImageView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mv_member, "field 'mMemberCountView'", MemberCountView.class);
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
        target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);

        View view;
        // The description string is used only in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
        bottomLeftView = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not open
        // two dialogs or two edit screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'OnClick'");
        bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }


    /**
     * Must be called at most once.
     */
    @Override
    public void unbind() {
        KeepAccountEditActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the activity's layout.
        target.mTitleBar = null;
        target.mIvCategory = null;
        target.mTvCategory = null;
        target.mTvAmount = null;
        target.mTvDate = null;
        target.mMemberCountView = null;
        target.mTvAsset = null;
        target.mLlRemark = null;
        target.mTvRemark = null;
        target.mLlPhoto = null;
        target.mFlPhoto = null;

        // The listeners are removed because each one holds a reference to the activity.
        bottomLeftView.setOnClickListener(null);
        bottomLeftView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
    }
}
