/*
 * Finds DqbhInviteActivity's five required views and stores them in its fields; unbind clears them
 * once and throws if it is called again. No click listeners are bound here.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DqbhInviteActivity_ViewBinding implements Unbinder {
    private DqbhInviteActivity target;

    @UiThread
    public DqbhInviteActivity_ViewBinding(DqbhInviteActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DqbhInviteActivity_ViewBinding(DqbhInviteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the expected type.
        target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
        target.mTvJoinToday = Utils.findRequiredViewAsType(source, R.id.tv_join_doday, "field 'mTvJoinToday'", TextView.class);
        target.mTvJoinWeek = Utils.findRequiredViewAsType(source, R.id.tv_join_week, "field 'mTvJoinWeek'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dqbh_invite, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dqbh_invite, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DqbhInviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call throws.
        this.target = null;

        target.mTvTeam = null;
        target.mTvJoinToday = null;
        target.mTvJoinWeek = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
