/*
 * Binds VipActivity's view fields and click handlers to views found in a layout, and later clears
 * them. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and assigns it onto the target. Five clickable views also get a
 * DebouncingOnClickListener that forwards to target.OnClick, and they are kept here so unbind can
 * detach those listeners. unbind may run only once after construction: a second call finds target
 * null and throws IllegalStateException.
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

import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means the bindings are already
     * cleared.
     */
    private VipActivity target;

    /**
     * Views that carry the click listeners set below. cardButton and joinGo are also bound to
     * activity fields; the other three only carry listeners.
     */
    private View cardButton;
    private View joinGo;
    private View titleRight;
    private View taskGo;
    private View inviteGo;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Searches from the window's decor view, so every id must already be in the activity's
        // content hierarchy when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws here, naming the field from the description string, if the id is
        // missing or the view has another type. A layout change therefore fails at bind time
        // rather than as a later null dereference.
        target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_vip_title_right_point, "field 'mIvPoint'", ImageView.class);
        target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mcv_vip_count, "field 'mMemberCountView'", MemberCountView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'mTvCount'", TextView.class);
        target.mTvCorner = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_corner, "field 'mTvCorner'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_card_icon, "field 'mIvIcon'", CircleImageView.class);
        target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_title, "field 'mTvCardTitle'", TextView.class);
        target.mTvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_content, "field 'mTvCardContent'", TextView.class);
        // The view is found once and then cast because it serves both a field and a click handler;
        // the description names both uses.
        view = Utils.findRequiredView(source, R.id.tv_vip_card_button, "field 'mTvCardButton' and method 'OnClick'");
        target.mTvCardButton = Utils.castView(view, R.id.tv_vip_card_button, "field 'mTvCardButton'", TextView.class);
        cardButton = view;
        // ButterKnife's debouncing ignores a further click that arrives before the previous one
        // has finished dispatching, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so OnClick tells the sources apart by view
                // id.
                target.OnClick(v);
            }
        });
        target.mLlVipTask = Utils.findRequiredViewAsType(source, R.id.ll_vip_task, "field 'mLlVipTask'", LinearLayout.class);
        target.mTvVipTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_title, "field 'mTvVipTaskTitle'", TextView.class);
        target.mTvVipTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_date, "field 'mTvVipTaskDate'", TextView.class);
        target.mTvVipTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_desc, "field 'mTvVipTaskDesc'", TextView.class);
        target.mLlVipInvite = Utils.findRequiredViewAsType(source, R.id.ll_vip_invite, "field 'mLlVipInvite'", LinearLayout.class);
        target.mTvVipInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_title, "field 'mTvVipInviteTitle'", TextView.class);
        target.mTvVipInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_date, "field 'mTvVipInviteDate'", TextView.class);
        target.mTvVipInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_desc, "field 'mTvVipInviteDesc'", TextView.class);
        target.mLlVipJoin = Utils.findRequiredViewAsType(source, R.id.ll_vip_join, "field 'mLlVipJoin'", LinearLayout.class);
        target.mTvVipJoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_title, "field 'mTvVipJoinTitle'", TextView.class);
        target.mTvVipJoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_status, "field 'mTvVipJoinStatus'", TextView.class);
        target.mTvVipJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_date, "field 'mTvVipJoinDate'", TextView.class);
        target.mTvVipJoinDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_desc, "field 'mTvVipJoinDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_vip_join_go, "field 'mTvVipJoinGo' and method 'OnClick'");
        target.mTvVipJoinGo = Utils.castView(view, R.id.tv_vip_join_go, "field 'mTvVipJoinGo'", TextView.class);
        joinGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // This view and the task and invite buttons below are click targets only, with no matching
        // field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_vip_title_right, "method 'OnClick'");
        titleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_task_go, "method 'OnClick'");
        taskGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_invite_go, "method 'OnClick'");
        inviteGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.mIvPoint = null;
        target.mMemberCountView = null;
        target.mTvCount = null;
        target.mTvCorner = null;
        target.mIvIcon = null;
        target.mTvCardTitle = null;
        target.mTvCardContent = null;
        target.mTvCardButton = null;
        target.mLlVipTask = null;
        target.mTvVipTaskTitle = null;
        target.mTvVipTaskDate = null;
        target.mTvVipTaskDesc = null;
        target.mLlVipInvite = null;
        target.mTvVipInviteTitle = null;
        target.mTvVipInviteDate = null;
        target.mTvVipInviteDesc = null;
        target.mLlVipJoin = null;
        target.mTvVipJoinTitle = null;
        target.mTvVipJoinStatus = null;
        target.mTvVipJoinDate = null;
        target.mTvVipJoinDesc = null;
        target.mTvVipJoinGo = null;

        // Removing the listeners stops clicks on views that are still alive from reaching the
        // activity.
        cardButton.setOnClickListener(null);
        cardButton = null;
        joinGo.setOnClickListener(null);
        joinGo = null;
        titleRight.setOnClickListener(null);
        titleRight = null;
        taskGo.setOnClickListener(null);
        taskGo = null;
        inviteGo.setOnClickListener(null);
        inviteGo = null;
    }
}
