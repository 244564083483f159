/*
 * Builds the view bindings for CommonFunctionActivity. The two-argument constructor looks up two
 * SwitchButton fields and twelve clickable rows inside a root view. It wires every row to the
 * activity's single OnClick method through a debouncing listener and keeps each row in a field.
 * unbind reverses all of this: it clears the activity's switch fields, detaches every listener and
 * drops the row references. The one-argument constructor uses the window's decor view as the root,
 * so the content view must already be set or the required lookups fail.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class CommonFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind sets this to null, and a second unbind call
     * detects that null and refuses to run.
     */
    private CommonFunctionActivity target;

    /**
     * Each row view is kept only so unbind can remove its click listener. All twelve rows call the
     * same OnClick, which has to tell them apart by view id.
     */
    private View categoryNormalView;

    private View categoryBrushView;

    private View assetView;

    private View remindView;

    private View taskAccountView;

    private View platformAccountView;

    private View brushBindView;

    private View defaultAssetAccountView;

    private View billImportView;

    private View billExportView;

    private View batchView;

    private View recycleBinView;

    /**
     * Convenience constructor for activities; it searches the whole window for the bound ids.
     */
    @UiThread
    public CommonFunctionActivity_ViewBinding(CommonFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Reading target and nulling it first makes a repeated call fail with
        // IllegalStateException before it touches any already-cleared field.
        CommonFunctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the switches so the views are no longer reachable
        // from it after unbinding.
        target.mSwRememberAsset = null;
        target.mSwOpenVibration = null;

        // The listeners are removed before the references are dropped. Each anonymous listener
        // captures the activity, so a view that outlives the activity would otherwise still point
        // at it.
        categoryNormalView.setOnClickListener(null);
        categoryNormalView = null;
        categoryBrushView.setOnClickListener(null);
        categoryBrushView = null;
        assetView.setOnClickListener(null);
        assetView = null;
        remindView.setOnClickListener(null);
        remindView = null;
        taskAccountView.setOnClickListener(null);
        taskAccountView = null;
        platformAccountView.setOnClickListener(null);
        platformAccountView = null;
        brushBindView.setOnClickListener(null);
        brushBindView = null;
        defaultAssetAccountView.setOnClickListener(null);
        defaultAssetAccountView = null;
        billImportView.setOnClickListener(null);
        billImportView = null;
        billExportView.setOnClickListener(null);
        billExportView = null;
        batchView.setOnClickListener(null);
        batchView = null;
        recycleBinView.setOnClickListener(null);
        recycleBinView = null;
    }

    /**
     * target is stored before any lookup. Each findRequiredView throws if its id is absent from
     * source, and the message text names the field or method that needed it.
     */
    @UiThread
    public CommonFunctionActivity_ViewBinding(final CommonFunctionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks that the found view is a SwitchButton before
        // assigning it.
        target.mSwRememberAsset = Utils.findRequiredViewAsType(source, R.id.sw_common_function_remember_asset, "field 'mSwRememberAsset'", SwitchButton.class);
        target.mSwOpenVibration = Utils.findRequiredViewAsType(source, R.id.sw_common_function_vibration, "field 'mSwOpenVibration'", SwitchButton.class);
        // The local view is reused for every row. Each listener receives the clicked view as its
        // argument, so it never depends on the local's later value.
        view = Utils.findRequiredView(source, R.id.sb_setting_category_normal, "method 'OnClick'");
        categoryNormalView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before it forwards to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_category_brush, "method 'OnClick'");
        categoryBrushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_asset, "method 'OnClick'");
        assetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_remind, "method 'OnClick'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_task_account, "method 'OnClick'");
        taskAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_platform_account, "method 'OnClick'");
        platformAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_brush_bind, "method 'OnClick'");
        brushBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_tx_default_asset_account, "method 'OnClick'");
        defaultAssetAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_bill_import, "method 'OnClick'");
        billImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_bill_export, "method 'OnClick'");
        billExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_common_batch, "method 'OnClick'");
        batchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // Last row. Adding another row needs a field, a lookup with its listener here, and a
        // matching cleanup in unbind.
        view = Utils.findRequiredView(source, R.id.sb_common_recycle_bin, "method 'OnClick'");
        recycleBinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }
}
