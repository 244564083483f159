/*
 * Connects KeepAccountTxActivity to its layout. It assigns 24 view fields by id and routes taps on
 * nine views to that activity's single OnClick, which receives the tapped view. Four views, the
 * photo area, amount, and both bottom buttons, are both fields and click targets. They are found
 * once, cast with castView, and given a listener. unbind nulls all 24 fields and removes the nine
 * listeners; it may run once, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountTxActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private KeepAccountTxActivity target;

    /**
     * These nine views hold the click listeners, and are kept so unbind can remove them even
     * though some are not fields of the activity.
     */
    private View photosView;
    private View amountView;
    private View bottomLeftView;
    private View bottomRightView;
    private View platformView;
    private View dateView;
    private View dateExpectView;
    private View assetView;
    private View platformAccountView;

    @UiThread
    public KeepAccountTxActivity_ViewBinding(KeepAccountTxActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeepAccountTxActivity_ViewBinding(final KeepAccountTxActivity target, View source) {
        // Fields are assigned in layout-lookup order. Each required lookup fails with the quoted
        // field name when its id is missing.
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_keep_account_brush_platform_icon, "field 'mIvIcon'", CircleImageView.class);
        target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_icon, "field 'mTvIcon'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_name, "field 'mTvName'", TextView.class);
        target.mLlPs = Utils.findRequiredViewAsType(source, R.id.ll_brush_ps, "field 'mLlPs'", LinearLayout.class);

        View view;
        // One lookup serves both the mClPhoto field and the click handler, as the combined
        // description string shows.
        view = Utils.findRequiredView(source, R.id.cl_brush_photos, "field 'mClPhoto' and method 'OnClick'");
        // castView checks the view's type against ConstraintLayout and reports the field name when
        // it does not match.
        target.mClPhoto = Utils.castView(view, R.id.cl_brush_photos, "field 'mClPhoto'", ConstraintLayout.class);
        photosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The amount text is both a displayed field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_tx_amount, "field 'mTvAmount' and method 'OnClick'");
        target.mTvAmount = Utils.castView(view, R.id.tv_tx_amount, "field 'mTvAmount'", TextView.class);
        amountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These five text views are display-only, so they get no listener.
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset_name, "field 'mTvAsset'", TextView.class);
        target.mTvPlatformAccount = Utils.findRequiredViewAsType(source, R.id.tv_tx_platform_account, "field 'mTvPlatformAccount'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_brush_date, "field 'mTvDate'", TextView.class);
        target.mTvDateExpect = Utils.findRequiredViewAsType(source, R.id.tv_brush_date_expect, "field 'mTvDateExpect'", TextView.class);
        target.mTvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_brush_photos_count, "field 'mTvPhotosCount'", TextView.class);

        // Like the other click targets, both bottom buttons are also stored as fields.
        view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft' and method 'OnClick'");
        target.mTvBottomLeft = Utils.castView(view, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft'", TextView.class);
        bottomLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "field 'mTvBottomRight' and method 'OnClick'");
        target.mTvBottomRight = Utils.castView(view, R.id.tv_brush_bottom_right, "field 'mTvBottomRight'", TextView.class);
        bottomRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The remaining fields need no listener: the note input, both radio groups with their five
        // buttons, the platform list and the bottom bar.
        target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_brush_ps, "field 'mEtPs'", EditText.class);
        target.mRgTxType = Utils.findRequiredViewAsType(source, R.id.rg_tx_type, "field 'mRgTxType'", RadioGroup.class);
        target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
        target.mRbTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_all, "field 'mRbTypeAll'", RadioButton.class);
        target.mRbTypePrincipal = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_principal, "field 'mRbTypePrincipal'", RadioButton.class);
        target.mRbTypeCommission = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_commission, "field 'mRbTypeCommission'", RadioButton.class);
        target.mRbStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_yes, "field 'mRbStatusYes'", RadioButton.class);
        target.mRbStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_no, "field 'mRbStatusNo'", RadioButton.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);

        // From here on, the five views are click targets only and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_brush_platform, "method 'OnClick'");
        platformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The date row and the expected-date row below have separate listeners, but both call the
        // same OnClick.
        view = Utils.findRequiredView(source, R.id.ll_brush_date, "method 'OnClick'");
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brush_date_expect, "method 'OnClick'");
        dateExpectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The asset row also forwards to OnClick.
        view = Utils.findRequiredView(source, R.id.ll_tx_asset, "method 'OnClick'");
        assetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The platform-account row is the last of the nine click targets.
        view = Utils.findRequiredView(source, R.id.ll_tx_platform_account, "method 'OnClick'");
        platformAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores rapid repeat taps on this row, as on every other
            // click target here.
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        KeepAccountTxActivity target = this.target;
        // Throws on a second call, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 24 fields are nulled so the views are not kept through the activity.
        target.mTitleBar = null;
        target.mIvIcon = null;
        target.mTvIcon = null;
        target.mTvName = null;
        target.mLlPs = null;
        target.mClPhoto = null;
        target.mTvAmount = null;
        target.mTvAsset = null;
        target.mTvPlatformAccount = null;
        target.mTvDate = null;
        target.mTvDateExpect = null;
        target.mTvPhotosCount = null;
        target.mTvBottomLeft = null;
        target.mTvBottomRight = null;
        target.mEtPs = null;
        target.mRgTxType = null;
        target.mRgTxStatus = null;
        target.mRbTypeAll = null;
        target.mRbTypePrincipal = null;
        target.mRbTypeCommission = null;
        target.mRbStatusYes = null;
        target.mRbStatusNo = null;
        target.mRv = null;
        target.mLlBottom = null;

        // The nine listeners are removed because each one holds a reference to the activity.
        photosView.setOnClickListener(null);
        photosView = null;
        amountView.setOnClickListener(null);
        amountView = null;
        bottomLeftView.setOnClickListener(null);
        bottomLeftView = null;
        bottomRightView.setOnClickListener(null);
        bottomRightView = null;
        platformView.setOnClickListener(null);
        platformView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        dateExpectView.setOnClickListener(null);
        dateExpectView = null;
        assetView.setOnClickListener(null);
        assetView = null;
        // The last listener view is cleared, matching the order in which the listeners were
        // attached.
        platformAccountView.setOnClickListener(null);
        platformAccountView = null;
    }
}
