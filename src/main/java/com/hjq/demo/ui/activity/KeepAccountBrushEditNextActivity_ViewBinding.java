/*
 * Binds the views of KeepAccountBrushEditNextActivity's layout to the activity's fields and wires
 * their taps to the activity's handlers, using ButterKnife's helper utilities. The constructor
 * looks up each view by resource id under a root view, casts it, and stores it in a matching
 * activity field. For views that need events, it also keeps the view in a field here and attaches
 * a listener. Short taps are forwarded to activity.OnClick and long presses to
 * activity.OnLongClick. unbind later reverses this: it nulls the activity fields and detaches
 * every listener, and it may run only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity being bound plus the subset of views that carry listeners, because unbind
 * must reach those views again to remove them.
 */
public final class KeepAccountBrushEditNextActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private KeepAccountBrushEditNextActivity target;


    /**
     * Kept as a plain View, separate from the activity's TextView field, so unbind can clear its
     * listener even after the activity field is nulled.
     */
    private View principalStatusToggleView;

    private View commissionStatusToggleView;

    /**
     * This view and the next seven (platform account, shop, goods, task order, electronic order,
     * pay asset, remark) carry long-click listeners rather than click listeners.
     */
    private View taskAccountView;

    private View platformAccountView;

    private View shopView;

    private View goodsView;

    private View taskOrderView;

    private View elecOrderView;

    private View payAssetView;

    private View remarkView;

    /**
     * The preview and next buttons are click targets that also have activity fields.
     */
    private View previewView;
    private View nextView;

    /**
     * Unlike most views here, this one and the two bottom views below have no activity field; they
     * exist only to receive a click listener.
     */
    private View exceptionToggleView;

    private View bottomLeftView;
    private View bottomRightView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the required lookups in the main constructor fail.
     */
    @UiThread
    public KeepAccountBrushEditNextActivity_ViewBinding(KeepAccountBrushEditNextActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Nulls the target first, then the activity's view fields, then removes each listener and
     * drops the stored views; a second call throws instead of repeating the work.
     */
    @Override
    public void unbind() {
        KeepAccountBrushEditNextActivity activity = this.target;
        if (activity == null)
          throw new IllegalStateException("Bindings already cleared.");


        // Cleared before the other steps, so any later call hits the check above even if a step
        // below throws.
        this.target = null;



        // After this block, activity code that reads these fields gets null rather than a stale
        // view.
        activity.mTitleBar = null;
        activity.mLlPlatform = null;
        activity.mTvPlatform = null;
        activity.mIvPlatform = null;
        activity.mTvPlatformIcon = null;
        activity.mLlDate = null;
        activity.mTvDate = null;
        activity.mLlTaskType = null;
        activity.mTvTaskType = null;
        activity.mLlPrincipal = null;
        activity.mTvPrincipalAmount = null;
        activity.mIvPrincipalStatus = null;
        activity.mTvPrincipalStatusToggle = null;
        activity.mLlCommission = null;
        activity.mTvCommissionAmount = null;
        activity.mIvCommissionStatus = null;
        activity.mTvCommissionStatusToggle = null;
        activity.mLlCommissionRebate = null;
        activity.mTvCommissionRebateAmount = null;
        activity.mLlCommissionRedPacket = null;
        activity.mTvCommissionRedPacketAmount = null;
        activity.mLlPayMethod = null;
        activity.mTvPayMethod = null;
        activity.mLlReceived = null;
        activity.mTvReceived = null;
        activity.mLlException = null;
        activity.mTvException = null;
        activity.mTvGoodReturn = null;
        activity.mLlTaskAccount = null;
        activity.mTvTaskAccount = null;
        activity.mLlPlatformAccount = null;
        activity.mTvPlatformAccount = null;
        activity.mLlShop = null;
        activity.mTvShop = null;
        activity.mLlGoods = null;
        activity.mTvGoods = null;
        activity.mLlTaskOrder = null;
        activity.mTvTaskOrder = null;
        activity.mLlElecOrder = null;
        activity.mTvElecOrder = null;
        activity.mLlPayAsset = null;
        activity.mTvPayAsset = null;
        activity.mLlIncomeAsset = null;
        activity.mTvIncomeAsset = null;
        activity.mLlRemark = null;
        activity.mTvRemark = null;
        activity.mLlPhoto = null;
        activity.mFlPhoto = null;
        activity.mTvPreview = null;
        activity.mTvNext = null;


        // Each listener is an anonymous class that captures the activity, so detaching it stops
        // the view from keeping the activity reachable.
        this.principalStatusToggleView.setOnClickListener(null);
        this.principalStatusToggleView = null;

        this.commissionStatusToggleView.setOnClickListener(null);
        this.commissionStatusToggleView = null;

        // Long-click views get setOnLongClickListener(null), matching how they were wired in the
        // constructor; clearing the click listener instead would leave the long-click listener
        // attached.
        this.taskAccountView.setOnLongClickListener(null);
        this.taskAccountView = null;

        this.platformAccountView.setOnLongClickListener(null);
        this.platformAccountView = null;

        this.shopView.setOnLongClickListener(null);
        this.shopView = null;

        this.goodsView.setOnLongClickListener(null);
        this.goodsView = null;

        this.taskOrderView.setOnLongClickListener(null);
        this.taskOrderView = null;

        this.elecOrderView.setOnLongClickListener(null);
        this.elecOrderView = null;

        this.payAssetView.setOnLongClickListener(null);
        this.payAssetView = null;

        this.remarkView.setOnLongClickListener(null);
        this.remarkView = null;

        this.previewView.setOnClickListener(null);
        this.previewView = null;

        this.nextView.setOnClickListener(null);
        this.nextView = null;
        
        // These three views had no activity field to null, so detaching the listener and dropping
        // the reference is all unbind does for them.
        this.exceptionToggleView.setOnClickListener(null);
        this.exceptionToggleView = null;

        this.bottomLeftView.setOnClickListener(null);
        this.bottomLeftView = null;
        this.bottomRightView.setOnClickListener(null);
        this.bottomRightView = null;
    }

    /**
     * Main binding path: every lookup is a required one, so a missing id or a view of the wrong
     * class throws an exception. The quoted description names the field or method that needed the
     * view.
     */
    @UiThread
    public KeepAccountBrushEditNextActivity_ViewBinding(final KeepAccountBrushEditNextActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType does the lookup and the cast in one call; the description string
        // appears only in the error message.
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        activity.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
        activity.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
        // The layout must declare this id as a CircleImageView, not a plain ImageView, or the cast
        // check fails.
        activity.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
        activity.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
        activity.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        activity.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        activity.mLlTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'mLlTaskType'", LinearLayout.class);
        activity.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
        activity.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
        activity.mTvPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'mTvPrincipalAmount'", TextView.class);
        activity.mIvPrincipalStatus = Utils.findRequiredViewAsType(source, R.id.iv_principal_status, "field 'mIvPrincipalStatus'", ImageView.class);

        // The nested assignment stores the raw view in the binding's field, then castView checks
        // it is a TextView for the activity field; both fields point to the same view object.
        activity.mTvPrincipalStatusToggle = Utils.castView(this.principalStatusToggleView = Utils.findRequiredView(source, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle' and method 'OnClick'"), R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle'", TextView.class);
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap reaches OnClick once.
        this.principalStatusToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Seven views share this one OnClick handler, so the activity must tell them apart
                // from the view passed in, for example by its id.
                activity.OnClick(clickedView);
            }
        });

        activity.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        activity.mTvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'mTvCommissionAmount'", TextView.class);
        activity.mIvCommissionStatus = Utils.findRequiredViewAsType(source, R.id.iv_commission_status, "field 'mIvCommissionStatus'", ImageView.class);

        activity.mTvCommissionStatusToggle = Utils.castView(this.commissionStatusToggleView = Utils.findRequiredView(source, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle' and method 'OnClick'"), R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle'", TextView.class);
        this.commissionStatusToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.OnClick(clickedView);
            }
        });

        activity.mLlCommissionRebate = Utils.findRequiredViewAsType(source, R.id.ll_commission_rebate, "field 'mLlCommissionRebate'", LinearLayout.class);
        activity.mTvCommissionRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_rebate_amount, "field 'mTvCommissionRebateAmount'", TextView.class);
        activity.mLlCommissionRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_commission_redpacket, "field 'mLlCommissionRedPacket'", LinearLayout.class);
        activity.mTvCommissionRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_redpacket_amount, "field 'mTvCommissionRedPacketAmount'", TextView.class);
        activity.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
        activity.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        activity.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
        activity.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
        activity.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
        activity.mTvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'mTvException'", TextView.class);
        activity.mTvGoodReturn = Utils.findRequiredViewAsType(source, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
        activity.mLlTaskAccount = Utils.findRequiredViewAsType(source, R.id.ll_task_account, "field 'mLlTaskAccount'", LinearLayout.class);


        // Same two-step pattern as the toggles above, but the stored view receives a long-click
        // listener.
        activity.mTvTaskAccount = Utils.castView(
                this.taskAccountView = Utils.findRequiredView(source, R.id.tv_task_account, "field 'mTvTaskAccount' and method 'OnLongClick'"),
                R.id.tv_task_account, "field 'mTvTaskAccount'", TextView.class);

        this.taskAccountView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // castParam converts the View argument to the TextView that OnLongClick takes; the
                // method names and indices only label the error if that cast fails.
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                // Returning true marks the long press as consumed, so Android does not also treat
                // the release as a normal click.
                return true;
            }
        });

        // The remaining account, shop, goods and order rows repeat the same shape: the row
        // container is bound plainly, and its text view is bound with a long-click listener.
        activity.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);

        activity.mTvPlatformAccount = Utils.castView(
                this.platformAccountView = Utils.findRequiredView(source, R.id.tv_platform_account, "field 'mTvPlatformAccount' and method 'OnLongClick'"),
                R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);

        this.platformAccountView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        activity.mLlShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);

        activity.mTvShop = Utils.castView(
                this.shopView = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'OnLongClick'"),
                R.id.tv_shop, "field 'mTvShop'", TextView.class);

        this.shopView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        activity.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);

        activity.mTvGoods = Utils.castView(
                this.goodsView = Utils.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods' and method 'OnLongClick'"),
                R.id.tv_goods, "field 'mTvGoods'", TextView.class);

        this.goodsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        activity.mLlTaskOrder = Utils.findRequiredViewAsType(source, R.id.ll_task_order, "field 'mLlTaskOrder'", LinearLayout.class);

        activity.mTvTaskOrder = Utils.castView(
                this.taskOrderView = Utils.findRequiredView(source, R.id.tv_task_order, "field 'mTvTaskOrder' and method 'OnLongClick'"),
                R.id.tv_task_order, "field 'mTvTaskOrder'", TextView.class);

        this.taskOrderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        activity.mLlElecOrder = Utils.findRequiredViewAsType(source, R.id.ll_elec_order, "field 'mLlElecOrder'", LinearLayout.class);

        activity.mTvElecOrder = Utils.castView(
                this.elecOrderView = Utils.findRequiredView(source, R.id.tv_elec_order, "field 'mTvElecOrder' and method 'OnLongClick'"),
                R.id.tv_elec_order, "field 'mTvElecOrder'", TextView.class);

        this.elecOrderView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        // Pay asset text forwards long presses, whereas the income asset text bound just after it
        // gets no listener, so long-pressing it does nothing.
        activity.mLlPayAsset = Utils.findRequiredViewAsType(source, R.id.ll_pay_asset, "field 'mLlPayAsset'", LinearLayout.class);

        activity.mTvPayAsset = Utils.castView(
                this.payAssetView = Utils.findRequiredView(source, R.id.tv_pay_asset, "field 'mTvPayAsset' and method 'OnLongClick'"),
                R.id.tv_pay_asset, "field 'mTvPayAsset'", TextView.class);

        this.payAssetView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        // Bound as plain fields only; unbind nulls them but has no listener to remove.
        activity.mLlIncomeAsset = Utils.findRequiredViewAsType(source, R.id.ll_income_asset, "field 'mLlIncomeAsset'", LinearLayout.class);
        activity.mTvIncomeAsset = Utils.findRequiredViewAsType(source, R.id.tv_income_asset, "field 'mTvIncomeAsset'", TextView.class);
        activity.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);

        activity.mTvRemark = Utils.castView(
                this.remarkView = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'OnLongClick'"),
                R.id.tv_remark, "field 'mTvRemark'", TextView.class);

        this.remarkView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                activity.OnLongClick(Utils.castParam(clickedView, "onLongClick", 0,"OnLongClick", 0, TextView.class));
                return true;
            }
        });

        activity.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        // The photo area is bound as a FlexboxLayout; a layout declaring another class under this
        // id fails the type check.
        activity.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);

        // The preview and next buttons come from ids prefixed tv_brush_bottom, and both route to
        // the same OnClick as the status toggles.
        activity.mTvPreview = Utils.castView(
                this.previewView = Utils.findRequiredView(source, R.id.tv_brush_bottom_preview, "field 'mTvPreview' and method 'OnClick'"),
                R.id.tv_brush_bottom_preview, "field 'mTvPreview'", TextView.class);

        this.previewView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        activity.OnClick(clickedView);
                    }
                });

        activity.mTvNext = Utils.castView(
                this.nextView = Utils.findRequiredView(source, R.id.tv_brush_bottom_next, "field 'mTvNext' and method 'OnClick'"),
                R.id.tv_brush_bottom_next, "field 'mTvNext'", TextView.class);

        this.nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.OnClick(clickedView);
            }
        });
        // Looked up with findRequiredView and never cast, because no activity field receives it;
        // the description therefore mentions only the method.
        this.exceptionToggleView= Utils.findRequiredView(source, R.id.tv_exception_toggle, "method 'OnClick'");
        this.exceptionToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.OnClick(clickedView);
            }
        });
        // The two bottom views follow the same listener-only pattern; if either id is absent from
        // the layout, binding throws here after the earlier fields were already assigned.
        this.bottomLeftView= Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
        this.bottomLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.OnClick(clickedView);
            }
        });
        this.bottomRightView= Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
        this.bottomRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.OnClick(clickedView);
            }
        });

    }
}
