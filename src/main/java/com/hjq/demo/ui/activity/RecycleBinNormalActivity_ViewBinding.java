/*
 * Wires RecycleBinNormalActivity to its layout. It looks up each bound view by id, assigns it to
 * the matching field, and sends clicks on the type, category and date bars and on the restore
 * button to the activity's OnClick. It keeps the four clickable views so that unbind can detach
 * their listeners and null every field. unbind works only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecycleBinNormalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value signals that bindings were already cleared.
     */
    private RecycleBinNormalActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View llCategoryView;

    private View restoreView;

    private View llDateView;

    private View llTypeView;

    @UiThread
    public RecycleBinNormalActivity_ViewBinding(RecycleBinNormalActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecycleBinNormalActivity_ViewBinding(final RecycleBinNormalActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // findRequiredView throws if the id is absent, using this text to name the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
        target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
        llTypeView = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before its reset
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'OnClick'");
        target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
        llCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
        target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
        target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        llDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_normal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_normal, "field 'mRv'", RecyclerView.class);
        target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_normal_check_all, "field 'mCbAll'", CheckBox.class);
        // The restore button has no field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.tv_recycle_bin_normal_restore, "method 'OnClick'");
        this.restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        RecycleBinNormalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLlType = null;
        target.mTvType = null;
        target.mIvType = null;
        target.mLlCategory = null;
        target.mTvCategory = null;
        target.mIvCategory = null;
        target.mLlDate = null;
        target.mTvDate = null;
        target.mIvDate = null;
        target.smartRefreshLayout = null;
        target.mRv = null;
        target.mCbAll = null;

        // Listeners are removed so that the views no longer hold a reference back to the activity
        // through the click callbacks.
        this.llTypeView.setOnClickListener(null);
        this.llTypeView = null;
        this.llCategoryView.setOnClickListener(null);
        this.llCategoryView = null;
        this.llDateView.setOnClickListener(null);
        this.llDateView = null;
        this.restoreView.setOnClickListener(null);
        this.restoreView = null;
    }
}
