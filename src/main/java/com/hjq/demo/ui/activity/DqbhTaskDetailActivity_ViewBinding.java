/*
 * Attaches a DqbhTaskDetailActivity to its views. The two-argument constructor finds each required
 * view by id under the source view, casts it and writes it into the activity's fields. It also
 * hooks three clickable text views (start, upload and submit) to the activity's OnClick through
 * debouncing listeners. Those three views are also kept in this object so that unbind can detach
 * their listeners. unbind clears every field the constructor set and may run only once, since the
 * cleared target marks the binding as spent.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.demo.R;
import com.hjq.demo.widget.RoundCornerImageView;

public final class DqbhTaskDetailActivity_ViewBinding implements Unbinder {

    /**
     * Bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private DqbhTaskDetailActivity target;
    /**
     * Kept only so unbind can remove the click listener set on it; the same holds for uploadView
     * and submitView.
     */
    private View startView;
    private View uploadView;
    private View submitView;

    @UiThread
    public DqbhTaskDetailActivity_ViewBinding(DqbhTaskDetailActivity activity) {
        // Searches the whole window through its decor view, so the activity's layout must already
        // be set, or each required lookup below fails with an exception.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DqbhTaskDetailActivity_ViewBinding(final DqbhTaskDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException whose message includes the given
        // description when the id is absent under source or the view has another type. A layout
        // missing any of these views therefore fails here rather than later with a null field.
        target.mIvIcon = Utils.findRequiredViewAsType(source,
            R.id.iv_dqbh_task_detail_icon, "field 'mIvIcon'", RoundCornerImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_name, "field 'mTvName'", TextView.class);
        target.mCvCountdown = Utils.findRequiredViewAsType(source,
            R.id.cv_dqbh_task_detail_countdown, "field 'mCvCountdown'", CountdownView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_rate, "field 'mTvRate'", TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_amount, "field 'mTvCommission'", TextView.class);
        target.mTvHtml = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_html, "field 'mTvHtml'", TextView.class);
        target.mLlGalleryTitle = Utils.findRequiredViewAsType(source,
            R.id.ll_dqbh_task_detail_gallery, "field 'mLlGalleryTitle'", LinearLayout.class);
        target.mTvGalleryTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_gallery, "field 'mTvGalleryTitle'", TextView.class);
        target.mRvGallery = Utils.findRequiredViewAsType(source,
            R.id.rv_dqbh_task_detail_gallery, "field 'mRvGallery'", RecyclerView.class);

        // Looked up untyped first because the one view serves both as the mBtnStart field and as
        // the OnClick source; the typed cast follows separately.
        View startView = Utils.findRequiredView(source,
            R.id.tv_dqbh_task_detail_start, "field 'mBtnStart' and method 'OnClick'");
        target.mBtnStart = Utils.castView(startView,
            R.id.tv_dqbh_task_detail_start, "field 'mBtnStart'", TextView.class);
        this.startView = startView;
        // The listener passes the clicked view itself, so OnClick must tell start, upload and
        // submit apart by view id. Rapid repeat clicks are filtered by the debouncing base class.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        View uploadView = Utils.findRequiredView(source,
            R.id.tv_dqbh_task_detail_upload, "field 'mBtnUpload' and method 'OnClick'");
        target.mBtnUpload = Utils.castView(uploadView,
            R.id.tv_dqbh_task_detail_upload, "field 'mBtnUpload'", TextView.class);
        this.uploadView = uploadView;
        uploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        View submitView = Utils.findRequiredView(source,
            R.id.tv_dqbh_task_detail_submit, "field 'mBtnSubmit' and method 'OnClick'");
        target.mBtnSubmit = Utils.castView(submitView,
            R.id.tv_dqbh_task_detail_submit, "field 'mBtnSubmit'", TextView.class);
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        target.mTvPassRate = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_pass_rate, "field 'mTvPassRate'", TextView.class);
        target.mTvPassCount = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_pass_count, "field 'mTvPassCount'", TextView.class);
    }

    /**
     * Throws if called twice. Removing the listeners matters because each anonymous listener holds
     * the activity, so a view that outlives the binding would otherwise keep the activity
     * reachable.
     */
    @Override
    public void unbind() {
        DqbhTaskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mCvCountdown = null;
        target.mTvRate = null;
        target.mTvCommission = null;
        target.mTvHtml = null;
        target.mLlGalleryTitle = null;
        target.mTvGalleryTitle = null;
        target.mRvGallery = null;
        target.mBtnStart = null;
        target.mBtnUpload = null;
        target.mBtnSubmit = null;
        target.mTvPassRate = null;
        target.mTvPassCount = null;

        this.startView.setOnClickListener(null);
        this.startView = null;
        this.uploadView.setOnClickListener(null);
        this.uploadView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
