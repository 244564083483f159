/*
 * Attaches a DqbhTaskDetailFailActivity to its views. The two-argument constructor finds each
 * required view by id, casts it into the matching activity field, and forwards clicks on the
 * commit view to the activity's OnClick through a debouncing listener. The commit view gets no
 * field in the activity; only this object keeps it, so that unbind can detach its listener. unbind
 * nulls every field the constructor filled and throws if called a second time.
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

import com.hjq.demo.R;
import com.hjq.demo.widget.RoundCornerImageView;

public final class DqbhTaskDetailFailActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run; a second unbind call sees that and throws.
     */
    private DqbhTaskDetailFailActivity target;

    private View commitView;

    @UiThread
    public DqbhTaskDetailFailActivity_ViewBinding(DqbhTaskDetailFailActivity activity) {
        // Binds against the decor view, so the layout must be in place before this runs. Any
        // required id missing below raises an IllegalStateException naming the field.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DqbhTaskDetailFailActivity_ViewBinding(final DqbhTaskDetailFailActivity target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source,
            R.id.iv_dqbh_task_detail_fail_icon, "field 'mIvIcon'", RoundCornerImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_name, "field 'mTvName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_date, "field 'mTvDate'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_rate, "field 'mTvRate'", TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_amount, "field 'mTvCommission'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_reason, "field 'mTvReason'", TextView.class);
        target.mTvHtml = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_html, "field 'mTvHtml'", TextView.class);
        target.mLlGalleryTitle = Utils.findRequiredViewAsType(source,
            R.id.ll_dqbh_task_detail_fail_gallery, "field 'mLlGalleryTitle'", LinearLayout.class);
        target.mTvGalleryTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_gallery, "field 'mTvGalleryTitle'", TextView.class);
        target.mRvGallery = Utils.findRequiredViewAsType(source,
            R.id.rv_dqbh_task_detail_fail_gallery, "field 'mRvGallery'", RecyclerView.class);
        target.mRvEdit = Utils.findRequiredViewAsType(source,
            R.id.rv_dqbh_task_detail_fail_edit, "field 'mRvEdit'", RecyclerView.class);
        target.mTvUploadTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_dqbh_task_detail_fail_upload_title, "field 'mTvUploadTitle'", TextView.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source,
            R.id.rv_dqbh_task_detail_fail_upload, "field 'mRvUpload'", RecyclerView.class);

        // Only the click handler is bound here, so the description names just the method and no
        // typed cast is made.
        View commitView = Utils.findRequiredView(source,
            R.id.tv_dqbh_task_detail_fail_commit, "method 'OnClick'");
        this.commitView = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                // OnClick receives the commit view itself; quick repeated taps are filtered by the
                // debouncing base class.
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DqbhTaskDetailFailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDate = null;
        target.mTvRate = null;
        target.mTvCommission = null;
        target.mTvReason = null;
        target.mTvHtml = null;
        target.mLlGalleryTitle = null;
        target.mTvGalleryTitle = null;
        target.mRvGallery = null;
        target.mRvEdit = null;
        target.mTvUploadTitle = null;
        target.mRvUpload = null;

        // Detaching the listener drops the reference from the view to the activity that the
        // anonymous listener captured.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
