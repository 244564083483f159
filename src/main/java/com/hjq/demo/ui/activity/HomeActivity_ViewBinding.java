/*
 * Binds HomeActivity's pager and bottom navigation views from a layout root onto the activity's
 * fields, and sends their taps to the activity's handlers. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the five clickable views in
 * private fields and gives each a debounced click listener that calls target.onClick; the centre
 * tab also gets a long-click listener. unbind runs once, after construction: it nulls the
 * activity's fields and removes every listener it set, using those stored views.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity has no
   * fields for viewMain or viewStatistical.
   */
  private View viewMain;

  private View viewCenter;

  private View viewStatistical;

  private View viewMine;

  private View viewTaoBaoKe;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // methods for that error message.
    view = Utils.findRequiredView(source, R.id.rl_main_bottom_center, "field 'mRlCenter', method 'onClick', and method 'onLongClick'");
    target.mRlCenter = Utils.castView(view, R.id.rl_main_bottom_center, "field 'mRlCenter'", RelativeLayout.class);
    viewCenter = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
    // onClick runs once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returning true marks the long press as handled, so lifting the finger does not also fire a
    // click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        return true;
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_main, "field 'mIvMain'", ImageView.class);
    target.mIvStatistical = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_statistical, "field 'mIvStatistical'", ImageView.class);
    target.mIvStatisticalText = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_statistical_text, "field 'mIvStatisticalText'", TextView.class);
    target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_taobaoke, "field 'mIvService'", ImageView.class);
    target.mIvServiceText = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_taobaoke_text, "field 'mIvServiceText'", TextView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_mine, "field 'mIvMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_bottom_taobaoke, "field 'mRlTaoBaoKe' and method 'onClick'");
    target.mRlTaoBaoKe = Utils.castView(view, R.id.rl_main_bottom_taobaoke, "field 'mRlTaoBaoKe'", RelativeLayout.class);
    viewTaoBaoKe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_bottom_mine, "field 'mRlMine' and method 'onClick'");
    target.mRlMine = Utils.castView(view, R.id.rl_main_bottom_mine, "field 'mRlMine'", RelativeLayout.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The main and statistical tabs are bound for clicks only; the activity holds no field for
    // their containers.
    view = Utils.findRequiredView(source, R.id.rl_main_bottom_main, "method 'onClick'");
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_bottom_statistical, "method 'onClick'");
    viewStatistical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlCenter = null;
    target.mViewPager = null;
    target.mLlBottom = null;
    target.mIvMain = null;
    target.mIvStatistical = null;
    target.mIvStatisticalText = null;
    target.mIvService = null;
    target.mIvServiceText = null;
    target.mIvMine = null;
    target.mRlTaoBaoKe = null;
    target.mRlMine = null;

    // The stored views outlive the activity's fields; removing the listeners drops the anonymous
    // classes' references to the activity.
    viewCenter.setOnClickListener(null);
    viewCenter.setOnLongClickListener(null);
    viewCenter = null;
    viewTaoBaoKe.setOnClickListener(null);
    viewTaoBaoKe = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewMain.setOnClickListener(null);
    viewMain = null;
    viewStatistical.setOnClickListener(null);
    viewStatistical = null;
  }
}
