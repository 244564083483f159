/*
 * Main-page settings screen. initView reads each preference from the CashbookUserCache singleton
 * and checks the matching radio button. It then attaches a change listener that writes the user's
 * new choice back into the cache and, for most groups, posts an EventBus event so other screens
 * can refresh. The platform-icon and show-mode groups also upload the full set of preferences at
 * once through saveUserHabitAndNotify, which posts MainWzListEvent when the upload succeeds.
 * Pressing back uploads them again through saveUserHabit, which notifies no one. Both uploads
 * return early when no user is logged in.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.MainIsWzEvent;
import com.hjq.demo.other.event.MainSummaryContentEvent;
import com.hjq.demo.other.event.MainVpCurrentItemEvent;
import com.hjq.demo.other.event.MainWzBottomEvent;
import com.hjq.demo.other.event.MainWzListEvent;
import com.hjq.demo.other.event.MainWzStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 首页设置界面
 */
public final class MainSettingActivity extends MyActivity {

    /**
     * Record-mode group; its checked button mirrors the cache's isWzMainMode flag, with the wz
     * button meaning true and the tx button meaning false.
     */
    @BindView(R.id.rg_main_setting_record_mode)
    RadioGroup mRgMode;
    @BindView(R.id.rb_main_setting_record_mode_tx)
    RadioButton mRbModeTx;
    @BindView(R.id.rb_main_setting_record_mode_wz)
    RadioButton mRbModeWz;

    /**
     * Platform-icon group; unlike most groups, a change here triggers an immediate upload instead
     * of posting an event directly.
     */
    @BindView(R.id.rg_main_setting_platform_icon_show)
    RadioGroup mRgPlatformIconShow;
    @BindView(R.id.rb_main_setting_platform_icon_show_yes)
    RadioButton mRbPlatformIconShowYes;
    @BindView(R.id.rb_main_setting_platform_icon_show_no)
    RadioButton mRbPlatformIconShowNo;

    /**
     * Default-summary group; its five buttons map to the cached summary codes 0 to 4 that initView
     * restores and saveUserHabit turns into strings.
     */
    @BindView(R.id.rg_main_setting_default_summary)
    RadioGroup mRgSummary;
    @BindView(R.id.rb_main_setting_default_summary_today)
    RadioButton mRbSummaryToday;
    @BindView(R.id.rb_main_setting_default_summary_yesterday)
    RadioButton mRbSummaryYesterday;
    @BindView(R.id.rb_main_setting_default_summary_week)
    RadioButton mRbSummaryWeek;
    @BindView(R.id.rb_main_setting_default_summary_month)
    RadioButton mRbSummaryMonth;
    @BindView(R.id.rb_main_setting_default_summary_last_month)
    RadioButton mRbSummaryLastMonth;

    /**
     * Summary-content group; its three buttons map to cached content codes 1, 2 and 3, which are
     * uploaded unchanged as sumItem.
     */
    @BindView(R.id.rg_main_setting_summary_content)
    RadioGroup mRgSummaryContent;
    @BindView(R.id.rb_main_setting_summary_content_all)
    RadioButton mRbSummaryContentAll;
    @BindView(R.id.rb_main_setting_summary_content_principal)
    RadioButton mRbSummaryContentPrincipal;
    @BindView(R.id.rb_main_setting_summary_content_commission)
    RadioButton mRbSummaryContentCommission;

    /**
     * Order, target and status groups are all plain yes/no toggles over cached booleans; order and
     * target share one refresh event.
     */
    @BindView(R.id.rg_main_setting_wz_order_show)
    RadioGroup mRgWzOrder;
    @BindView(R.id.rb_main_setting_wz_order_show_yes)
    RadioButton mRbWzOrderYes;
    @BindView(R.id.rb_main_setting_wz_order_show_no)
    RadioButton mRbWzOrderNo;
    @BindView(R.id.rg_main_setting_wz_target_show)
    RadioGroup mRgWzTarget;
    @BindView(R.id.rb_main_setting_wz_target_show_yes)
    RadioButton mRbWzTargetYes;
    @BindView(R.id.rb_main_setting_wz_target_show_no)
    RadioButton mRbWzTargetNo;
    @BindView(R.id.rg_main_setting_wz_status_show)
    RadioGroup mRgWzStatus;
    @BindView(R.id.rb_main_setting_wz_status_show_yes)
    RadioButton mRbWzStatusYes;
    @BindView(R.id.rb_main_setting_wz_status_show_no)
    RadioButton mRbWzStatusNo;

    /**
     * Show-mode group storing codes 1 (platform), 2 (date), 4 (account) and 3 (both); the code is
     * uploaded unchanged as sortType.
     */
    @BindView(R.id.rg_main_setting_wz_is_summary)
    RadioGroup mRgWzShowMode;
    @BindView(R.id.rb_main_setting_wz_is_summary_date)
    RadioButton mRbWzIsSummaryDate;
    @BindView(R.id.rb_main_setting_wz_is_summary_platform)
    RadioButton mRbWzIsSummaryPlatform;
    @BindView(R.id.rb_main_setting_wz_is_summary_account)
    RadioButton mRbWzIsSummaryAccount;
    @BindView(R.id.rb_main_setting_wz_is_summary_both)
    RadioButton mRbWzIsSummaryBoth;

    /**
     * Container for the platform-summary toggle; it is shown for show mode 1, hidden for mode 2,
     * and modes 3 and 4 leave its visibility unchanged.
     */
    @BindView(R.id.ll_platform_summary)
    LinearLayout mLlPlatformSummary;
    /**
     * Platform-summary group over the cached isWzPlatformSummary flag; it posts MainWzListEvent
     * directly and does not upload.
     */
    @BindView(R.id.rg_platform_summary)
    RadioGroup mRgWzPlatformSummary;
    @BindView(R.id.rb_platform_summary_yes)
    RadioButton mRbWzPlatformSummaryYes;
    @BindView(R.id.rb_platform_summary_no)
    RadioButton mRbWzPlatformSummaryNo;

    /**
     * Supplies the layout resource that holds every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_setting;
    }

    /**
     * Left empty because every value this screen needs is read from the cache in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each group is restored before its listener is attached, so these startup setChecked
        // calls do not write to the cache, post events or upload.
        if (CashbookUserCache.getInstance().isWzMainMode()) {
            mRbModeWz.setChecked(true);
        } else {
            mRbModeTx.setChecked(true);
        }
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids change state; any other id, such as the -1
                // RadioGroup reports when the check is cleared, falls to default and does nothing.
                switch (checkedId) {
                    case R.id.rb_main_setting_record_mode_wz:
                        CashbookUserCache.getInstance().setWzMainMode(true);
                        EventBus.getDefault().post(new MainIsWzEvent(true));
                        break;
                    case R.id.rb_main_setting_record_mode_tx:
                        CashbookUserCache.getInstance().setWzMainMode(false);
                        EventBus.getDefault().post(new MainIsWzEvent(false));
                        break;
                    default:
                        break;
                }
            }
        });

        // Restores the platform-icon toggle from the cache; for example, a cached false checks the
        // "no" button.
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
            mRbPlatformIconShowYes.setChecked(true);
        } else {
            mRbPlatformIconShowNo.setChecked(true);
        }
        mRgPlatformIconShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_platform_icon_show_yes:
                        CashbookUserCache.getInstance().setPlatformIconShow(true);
                        break;
                    case R.id.rb_main_setting_platform_icon_show_no:
                        CashbookUserCache.getInstance().setPlatformIconShow(false);
                        break;
                    default:
                        break;
                }
                // Runs after the switch regardless of which case matched, so even an unrecognised
                // id still triggers an upload of the current cache values.
                saveUserHabitAndNotify();
            }
        });

        // Codes outside 0 to 4 match no case, so no summary button is checked on entry.
        switch (CashbookUserCache.getInstance().getSummaryMode()) {
            case 0: // 昨日
                mRbSummaryYesterday.setChecked(true);
                break;
            case 1: // 今日
                mRbSummaryToday.setChecked(true);
                break;
            case 2: // 本周
                mRbSummaryWeek.setChecked(true);
                break;
            case 3: // 本月
                mRbSummaryMonth.setChecked(true);
                break;
            case 4: // 上月
                mRbSummaryLastMonth.setChecked(true);
                break;
            default:
                break;
        }
        // Each choice stores its code and posts the matching key. For example, tapping the week
        // button stores 2 and posts "week", which is the same string saveUserHabit later sends as
        // sumDate for code 2.
        mRgSummary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_default_summary_yesterday:
                        CashbookUserCache.getInstance().setSummaryMode(0);
                        EventBus.getDefault().post(new MainVpCurrentItemEvent("yesterday"));
                        break;
                    case R.id.rb_main_setting_default_summary_today:
                        CashbookUserCache.getInstance().setSummaryMode(1);
                        EventBus.getDefault().post(new MainVpCurrentItemEvent("today"));
                        break;
                    case R.id.rb_main_setting_default_summary_week:
                        CashbookUserCache.getInstance().setSummaryMode(2);
                        EventBus.getDefault().post(new MainVpCurrentItemEvent("week"));
                        break;
                    case R.id.rb_main_setting_default_summary_month:
                        CashbookUserCache.getInstance().setSummaryMode(3);
                        EventBus.getDefault().post(new MainVpCurrentItemEvent("month"));
                        break;
                    case R.id.rb_main_setting_default_summary_last_month:
                        CashbookUserCache.getInstance().setSummaryMode(4);
                        EventBus.getDefault().post(new MainVpCurrentItemEvent("lastMonth"));
                        break;
                    default:
                        break;
                }
            }
        });

        // A cached content code of 0 or any value above 3 leaves none of the three buttons
        // checked.
        switch (CashbookUserCache.getInstance().getSummaryContentMode()) {
            case 1: // 本金
                mRbSummaryContentPrincipal.setChecked(true);
                break;
            case 2: // 佣金
                mRbSummaryContentCommission.setChecked(true);
                break;
            case 3: // 全部
                mRbSummaryContentAll.setChecked(true);
                break;
            default:
                break;
        }
        // All three choices post the same MainSummaryContentEvent, which carries no payload, so
        // receivers have to read the new mode back from the cache.
        mRgSummaryContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_summary_content_principal:
                        CashbookUserCache.getInstance().setSummaryContentMode(1);
                        EventBus.getDefault().post(new MainSummaryContentEvent());
                        break;
                    case R.id.rb_main_setting_summary_content_commission:
                        CashbookUserCache.getInstance().setSummaryContentMode(2);
                        EventBus.getDefault().post(new MainSummaryContentEvent());
                        break;
                    case R.id.rb_main_setting_summary_content_all:
                        CashbookUserCache.getInstance().setSummaryContentMode(3);
                        EventBus.getDefault().post(new MainSummaryContentEvent());
                        break;
                    default:
                        break;
                }
            }
        });

        // Restores whether the order toggle starts on yes or no.
        if (CashbookUserCache.getInstance().isWzOrderShow()) {
            mRbWzOrderYes.setChecked(true);
        } else {
            mRbWzOrderNo.setChecked(true);
        }
        // Order and target changes both post MainWzBottomEvent with no payload; a receiver cannot
        // tell which of the two flags changed without reading the cache.
        mRgWzOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_order_show_yes:
                        CashbookUserCache.getInstance().setWzOrderShow(true);
                        EventBus.getDefault().post(new MainWzBottomEvent());
                        break;
                    case R.id.rb_main_setting_wz_order_show_no:
                        CashbookUserCache.getInstance().setWzOrderShow(false);
                        EventBus.getDefault().post(new MainWzBottomEvent());
                        break;
                    default:
                        break;
                }
            }
        });
        // Restores the target toggle from the cached isWzTargetShow flag.
        if (CashbookUserCache.getInstance().isWzTargetShow()) {
            mRbWzTargetYes.setChecked(true);
        } else {
            mRbWzTargetNo.setChecked(true);
        }
        mRgWzTarget.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_target_show_yes:
                        CashbookUserCache.getInstance().setWzTargetShow(true);
                        EventBus.getDefault().post(new MainWzBottomEvent());
                        break;
                    case R.id.rb_main_setting_wz_target_show_no:
                        CashbookUserCache.getInstance().setWzTargetShow(false);
                        EventBus.getDefault().post(new MainWzBottomEvent());
                        break;
                    default:
                        break;
                }
            }
        });
        // Restores the status toggle from the cached isWzStatusShow flag.
        if (CashbookUserCache.getInstance().isWzStatusShow()) {
            mRbWzStatusYes.setChecked(true);
        } else {
            mRbWzStatusNo.setChecked(true);
        }
        // Unlike the order and target toggles, the status event carries the new boolean, so
        // receivers need not read the cache.
        mRgWzStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_status_show_yes:
                        CashbookUserCache.getInstance().setWzStatusShow(true);
                        EventBus.getDefault().post(new MainWzStatusEvent(true));
                        break;
                    case R.id.rb_main_setting_wz_status_show_no:
                        CashbookUserCache.getInstance().setWzStatusShow(false);
                        EventBus.getDefault().post(new MainWzStatusEvent(false));
                        break;
                    default:
                        break;
                }
            }
        });

        // Restoring mode 3 or 4 does not touch mLlPlatformSummary, so the panel keeps the
        // visibility given by the layout. The case order (4 before 3) has no effect on the result.
        switch (CashbookUserCache.getInstance().getWzShowMode()) {
            case 1:
                mRbWzIsSummaryPlatform.setChecked(true);
                mLlPlatformSummary.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRbWzIsSummaryDate.setChecked(true);
                mLlPlatformSummary.setVisibility(View.GONE);
                break;
            case 4:
                mRbWzIsSummaryAccount.setChecked(true);
                break;
            case 3:
                mRbWzIsSummaryBoth.setChecked(true);
                break;
            default:
                break;
        }
        // Picking mode 1 shows the platform-summary panel and picking 2 hides it. Modes 4 and 3
        // keep whatever visibility was last set, so choosing 1 and then 3 leaves the panel
        // visible.
        mRgWzShowMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_setting_wz_is_summary_platform:
                        CashbookUserCache.getInstance().setWzShowMode(1);
                        mLlPlatformSummary.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_main_setting_wz_is_summary_date:
                        CashbookUserCache.getInstance().setWzShowMode(2);
                        mLlPlatformSummary.setVisibility(View.GONE);
                        break;
                    case R.id.rb_main_setting_wz_is_summary_account:
                        CashbookUserCache.getInstance().setWzShowMode(4);
                        break;
                    case R.id.rb_main_setting_wz_is_summary_both:
                        CashbookUserCache.getInstance().setWzShowMode(3);
                        break;
                    default:
                        break;
                }
                // Uploads after every show-mode change; screens that listen for MainWzListEvent
                // refresh only once the server accepts it.
                saveUserHabitAndNotify();
            }
        });

        // Restores the platform-summary toggle, which sits inside the container whose visibility
        // depends on the show mode.
        if (CashbookUserCache.getInstance().isWzPlatformSummary()) {
            mRbWzPlatformSummaryYes.setChecked(true);
        } else {
            mRbWzPlatformSummaryNo.setChecked(true);
        }
        // This toggle refreshes the list right away through the event and does not upload; its
        // value reaches the server on the next upload.
        mRgWzPlatformSummary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_platform_summary_yes:
                        CashbookUserCache.getInstance().setWzPlatformSummary(true);
                        EventBus.getDefault().post(new MainWzListEvent());
                        break;
                    case R.id.rb_platform_summary_no:
                        CashbookUserCache.getInstance().setWzPlatformSummary(false);
                        EventBus.getDefault().post(new MainWzListEvent());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the final preferences to the server, then closes with finish() in place of the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        // Must run before finish(), because it reads every preference from the cache at this
        // moment and ties the request to this activity's lifecycle.
        saveUserHabit();
        finish();
    }

    /**
     * Builds one UserHabitParams from the whole cache rather than from the changed field alone, so
     * each upload carries every preference. It does nothing when hasLogin() is false.
     */
    private void saveUserHabit() {
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        UserHabitParams params = new UserHabitParams();
        // Mode is sent as 1 for the wz main mode and 2 otherwise.
        params.setMode(CashbookUserCache.getInstance().isWzMainMode() ? 1 : 2);
        String sumDate = null;
        // Turns the summary code into the same key strings the summary listener posts; for
        // example, code 4 becomes "lastMonth".
        switch (CashbookUserCache.getInstance().getSummaryMode()) {
            case 0: // 昨日
                sumDate = "yesterday";
                break;
            case 1: // 今日
                sumDate = "today";
                break;
            case 2: // 本周
                sumDate = "week";
                break;
            case 3: // 本月
                sumDate = "month";
                break;
            case 4: // 上月
                sumDate = "lastMonth";
                break;
        }
        // With no default case, a summary code outside 0 to 4 leaves sumDate null, and null is
        // what gets sent.
        params.setSumDate(sumDate);
        // Boolean display flags are sent as 1 for true and 0 for false.
        params.setIsShowStatus(CashbookUserCache.getInstance().isWzStatusShow() ? 1 : 0);
        // 1按平台，2按日期
        params.setSortType(CashbookUserCache.getInstance().getWzShowMode());
        // isSum uses 1 for yes and 2 for no, unlike the 1/0 flags around it; an enabled platform
        // summary sends 1 and a disabled one sends 2.
        params.setIsSum(CashbookUserCache.getInstance().isWzPlatformSummary() ? 1 : 2);
        // The content code (1, 2 or 3) is sent as stored, with no translation.
        params.setSumItem(CashbookUserCache.getInstance().getSummaryContentMode());
        params.setIsShowNum(CashbookUserCache.getInstance().isWzOrderShow() ? 1 : 0);
        params.setIsShowTarget(CashbookUserCache.getInstance().isWzTargetShow() ? 1 : 0);
        params.setIsShowPlatformImg(CashbookUserCache.getInstance().isPlatformIconShow() ? 1: 0);
        // The request is bound to this activity through bindUntilDestroy, and both callbacks are
        // empty, so the outcome is neither reported nor retried.
        MiscApi.uploadUserHabit(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Builds exactly the same payload as saveUserHabit. The only difference is that a successful
     * response posts MainWzListEvent, so listeners refresh only after the server has accepted the
     * new values.
     */
    private void saveUserHabitAndNotify() {
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        UserHabitParams params = new UserHabitParams();
        // Encodes the record mode as in saveUserHabit: 1 when the wz main mode is on, 2 otherwise.
        params.setMode(CashbookUserCache.getInstance().isWzMainMode() ? 1 : 2);
        String sumDate = null;
        // Maps summary codes 0 to 4 to the same strings as saveUserHabit and leaves sumDate null
        // for any other code.
        switch (CashbookUserCache.getInstance().getSummaryMode()) {
            case 0: // 昨日
                sumDate = "yesterday";
                break;
            case 1: // 今日
                sumDate = "today";
                break;
            case 2: // 本周
                sumDate = "week";
                break;
            case 3: // 本月
                sumDate = "month";
                break;
            case 4: // 上月
                sumDate = "lastMonth";
                break;
        }
        params.setSumDate(sumDate);
        params.setIsShowStatus(CashbookUserCache.getInstance().isWzStatusShow() ? 1 : 0);
        // 1按平台，2按日期
        params.setSortType(CashbookUserCache.getInstance().getWzShowMode());
        // Same 1/2 encoding for the platform-summary flag as in saveUserHabit, not 1/0.
        params.setIsSum(CashbookUserCache.getInstance().isWzPlatformSummary() ? 1 : 2);
        params.setSumItem(CashbookUserCache.getInstance().getSummaryContentMode());
        params.setIsShowNum(CashbookUserCache.getInstance().isWzOrderShow() ? 1 : 0);
        params.setIsShowTarget(CashbookUserCache.getInstance().isWzTargetShow() ? 1 : 0);
        params.setIsShowPlatformImg(CashbookUserCache.getInstance().isPlatformIconShow() ? 1: 0);
        // A failed upload only falls into the empty onFailure, so no refresh event is posted.
        MiscApi.uploadUserHabit(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Posts the list-refresh event only on success; the response body itself
                        // is ignored.
                        EventBus.getDefault().post(new MainWzListEvent());
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
