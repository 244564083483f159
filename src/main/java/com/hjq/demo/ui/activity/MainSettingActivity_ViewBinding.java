/*
 * Connects the settings screen's radio groups, their radio buttons and one linear layout to fields
 * of MainSettingActivity by looking up each view id under a source view, and clears those fields
 * again in unbind. The one-argument constructor only picks the activity window's decor view as
 * that source and passes it to the two-argument constructor, which does every lookup. Each lookup
 * is required, so the layout must contain every id bound here, with a view of the stated class, or
 * binding fails with an exception naming the field. unbind can succeed once; a second call throws
 * because target is already null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * ButterKnife binding of MainSettingActivity (what the annotation processor makes): its @BindView fields.
 */
public final class MainSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind reads it to clear them, and its being null marks the
   * binding as already cleared.
   */
  private MainSettingActivity target;

  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found; the content layout has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target, View source) {
    // Kept before the lookups so that unbind can later clear the same activity's fields.
    this.target = target;

    // The quoted "field '...'" text is only used in the error message when the id is absent or the
    // view has another class; the field gets the view cast to the given class.
    target.mRgMode = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_record_mode, "field 'mRgMode'", RadioGroup.class);
    target.mRbModeTx = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_record_mode_tx, "field 'mRbModeTx'", RadioButton.class);
    target.mRbModeWz = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_record_mode_wz, "field 'mRbModeWz'", RadioButton.class);
    // Each setting is bound as a RadioGroup followed by its buttons; this group has a yes and a no
    // button.
    target.mRgPlatformIconShow = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_platform_icon_show, "field 'mRgPlatformIconShow'", RadioGroup.class);
    target.mRbPlatformIconShowYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_platform_icon_show_yes, "field 'mRbPlatformIconShowYes'", RadioButton.class);
    target.mRbPlatformIconShowNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_platform_icon_show_no, "field 'mRbPlatformIconShowNo'", RadioButton.class);
    // This group has five buttons: today, yesterday, week, month and last month, as the ids name
    // them.
    target.mRgSummary = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_default_summary, "field 'mRgSummary'", RadioGroup.class);
    target.mRbSummaryToday = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_today, "field 'mRbSummaryToday'", RadioButton.class);
    target.mRbSummaryYesterday = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_yesterday, "field 'mRbSummaryYesterday'", RadioButton.class);
    target.mRbSummaryWeek = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_week, "field 'mRbSummaryWeek'", RadioButton.class);
    target.mRbSummaryMonth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_month, "field 'mRbSummaryMonth'", RadioButton.class);
    target.mRbSummaryLastMonth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_last_month, "field 'mRbSummaryLastMonth'", RadioButton.class);
    // Three buttons: all, principal and commission, named as in the ids.
    target.mRgSummaryContent = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_summary_content, "field 'mRgSummaryContent'", RadioGroup.class);
    target.mRbSummaryContentAll = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_all, "field 'mRbSummaryContentAll'", RadioButton.class);
    target.mRbSummaryContentPrincipal = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_principal, "field 'mRbSummaryContentPrincipal'", RadioButton.class);
    target.mRbSummaryContentCommission = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_commission, "field 'mRbSummaryContentCommission'", RadioButton.class);
    // The next three groups each pair a yes and a no button.
    target.mRgWzOrder = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_order_show, "field 'mRgWzOrder'", RadioGroup.class);
    target.mRbWzOrderYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_order_show_yes, "field 'mRbWzOrderYes'", RadioButton.class);
    target.mRbWzOrderNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_order_show_no, "field 'mRbWzOrderNo'", RadioButton.class);
    target.mRgWzTarget = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_target_show, "field 'mRgWzTarget'", RadioGroup.class);
    target.mRbWzTargetYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_target_show_yes, "field 'mRbWzTargetYes'", RadioButton.class);
    target.mRbWzTargetNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_target_show_no, "field 'mRbWzTargetNo'", RadioButton.class);
    target.mRgWzStatus = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_status_show, "field 'mRgWzStatus'", RadioGroup.class);
    target.mRbWzStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_status_show_yes, "field 'mRbWzStatusYes'", RadioButton.class);
    target.mRbWzStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_status_show_no, "field 'mRbWzStatusNo'", RadioButton.class);
    // The field name mRgWzShowMode differs from its id rg_main_setting_wz_is_summary; only the id
    // decides which view is found. Its four buttons are date, platform, account and both.
    target.mRgWzShowMode = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_is_summary, "field 'mRgWzShowMode'", RadioGroup.class);
    target.mRbWzIsSummaryDate = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_date, "field 'mRbWzIsSummaryDate'", RadioButton.class);
    target.mRbWzIsSummaryPlatform = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_platform, "field 'mRbWzIsSummaryPlatform'", RadioButton.class);
    target.mRbWzIsSummaryAccount = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_account, "field 'mRbWzIsSummaryAccount'", RadioButton.class);
    target.mRbWzIsSummaryBoth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_both, "field 'mRbWzIsSummaryBoth'", RadioButton.class);
    // mLlPlatformSummary is the only view bound as a LinearLayout rather than a radio view.
    target.mLlPlatformSummary = Utils.findRequiredViewAsType(source, R.id.ll_platform_summary, "field 'mLlPlatformSummary'", LinearLayout.class);
    target.mRgWzPlatformSummary = Utils.findRequiredViewAsType(source, R.id.rg_platform_summary, "field 'mRgWzPlatformSummary'", RadioGroup.class);
    target.mRbWzPlatformSummaryYes = Utils.findRequiredViewAsType(source, R.id.rb_platform_summary_yes, "field 'mRbWzPlatformSummaryYes'", RadioButton.class);
    target.mRbWzPlatformSummaryNo = Utils.findRequiredViewAsType(source, R.id.rb_platform_summary_no, "field 'mRbWzPlatformSummaryNo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken and the field nulled before the activity's fields are cleared, so any
    // later call sees null and throws.
    MainSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any code in the activity that reads these fields gets null, so it
    // must not touch them once unbind has run.
    target.mRgMode = null;
    target.mRbModeTx = null;
    target.mRbModeWz = null;
    target.mRgPlatformIconShow = null;
    target.mRbPlatformIconShowYes = null;
    target.mRbPlatformIconShowNo = null;
    target.mRgSummary = null;
    target.mRbSummaryToday = null;
    target.mRbSummaryYesterday = null;
    target.mRbSummaryWeek = null;
    target.mRbSummaryMonth = null;
    target.mRbSummaryLastMonth = null;
    target.mRgSummaryContent = null;
    target.mRbSummaryContentAll = null;
    target.mRbSummaryContentPrincipal = null;
    target.mRbSummaryContentCommission = null;
    target.mRgWzOrder = null;
    target.mRbWzOrderYes = null;
    target.mRbWzOrderNo = null;
    target.mRgWzTarget = null;
    target.mRbWzTargetYes = null;
    target.mRbWzTargetNo = null;
    target.mRgWzStatus = null;
    target.mRbWzStatusYes = null;
    target.mRbWzStatusNo = null;
    target.mRgWzShowMode = null;
    target.mRbWzIsSummaryDate = null;
    target.mRbWzIsSummaryPlatform = null;
    target.mRbWzIsSummaryAccount = null;
    target.mRbWzIsSummaryBoth = null;
    target.mLlPlatformSummary = null;
    target.mRgWzPlatformSummary = null;
    target.mRbWzPlatformSummaryYes = null;
    target.mRbWzPlatformSummaryNo = null;
  }
}
