/*
 * Connects a MineFragment to the views of its inflated layout and undoes that link later. The
 * constructor finds each view by resource id inside the given root and stores it in a field of the
 * fragment. It also gives nineteen clickable views a listener that forwards every click to the
 * fragment's single onClick method. Each clickable view is kept in a private field here so that
 * unbind can remove its listener. The constructor must run on the UI thread after inflation, and
 * unbind works only once; a second call throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.ObservableScrollView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butterknife's Unbinder, so callers keep the instance returned at bind time and call
 * unbind on it once, when the fragment's view is being torn down.
 */
public final class MineFragment_ViewBinding implements Unbinder {
  /**
   * Points at the bound fragment until unbind clears it, so a null value here also marks the
   * bindings as already released.
   */
  private MineFragment fragment;
  /**
   * Each of these nineteen fields holds a view that received a click listener. Six of them are
   * also assigned to fragment fields; the other thirteen are referenced only here and exist so
   * unbind can detach their listeners.
   */
  private View messageView ;
  private View iconView ;
  private View totalAssetView ;
  private View mineVipView ;
  private View settingInviteView ;
  private View settingCommonView ;
  private View netAssetPsView ;
  private View taobaokeSettingView ;
  private View batchSettingView ;
  private View feedbackSettingView ;
  private View walletSettingView ;
  private View remindControlSettingView ;
  private View platformControlSettingView ;
  private View serviceSettingView ;
  private View recycleSettingView ;
  private View settingView ;
  private View cashbookView ;
  private View budgetView ;
  private View assetView ;

  /**
   * The view argument must be the root of a hierarchy that contains every id used below. A missing
   * id makes the Butterknife lookup throw, and the quoted description names the field or method
   * involved, so the error says which binding failed.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View view) {
    fragment = target;
    // findRequiredViewAsType combines the lookup with a cast, so a layout element of the wrong
    // class also fails here, before the fragment ever sees it.
    target.mSv = Utils.findRequiredViewAsType(view, R.id.sv_mine, "field 'mSv'", ObservableScrollView.class);
    target.mTvVipTitle = Utils.findRequiredViewAsType(view, R.id.tv_mine_vip_title, "field 'mTvVipTitle'", TextView.class);
    target.mTvVipContent = Utils.findRequiredViewAsType(view, R.id.tv_mine_vip_content, "field 'mTvVipContent'", TextView.class);
    // The lookup and the cast are separate steps here, unlike the plain fields above, because the
    // untyped View is kept in messageView for the listener while the typed reference goes to the
    // fragment.
    messageView = Utils.findRequiredView(view, R.id.iv_mine_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(messageView, R.id.iv_mine_message, "field 'mIvMessage'", ImageView.class);
    // DebouncingOnClickListener drops any click that arrives before its re-enable runs on the main
    // thread. Its enabled flag is shared by all instances, so two quick taps on different views
    // here deliver only the first one.
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same onClick and passes the clicked view,
        // so the fragment must work out which control fired from that argument.
        target.onClick(clickedView);
      }
    });
    target.mTvMessageUnread = Utils.findRequiredViewAsType(view, R.id.tv_mine_message_unread, "field 'mTvMessageUnread'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner_mine, "field 'mBanner'", Banner.class);
    // Same lookup, cast and listener pattern as the message view; the fragment field is typed as
    // CircleImageView, so the layout element with this id must be that class.
    iconView = Utils.findRequiredView(view, R.id.iv_mine_icon, "field 'mIvIcon' and method 'onClick'");
    target.mIvIcon = Utils.castView(iconView, R.id.iv_mine_icon, "field 'mIvIcon'", CircleImageView.class);
    iconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvVipStatus = Utils.findRequiredViewAsType(view, R.id.iv_mine_vip_status, "field 'mIvVipStatus'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvLoginType = Utils.findRequiredViewAsType(view, R.id.tv_mine_login_type, "field 'mTvLoginType'", TextView.class);
    target.mTvKeepDay = Utils.findRequiredViewAsType(view, R.id.tv_mine_keep_day, "field 'mTvKeepDay'", TextView.class);
    target.mTvKeepCount = Utils.findRequiredViewAsType(view, R.id.tv_mine_keep_count, "field 'mTvKeepCount'", TextView.class);
    // The field name differs from the id, but the layout element with this id is still bound and
    // cast to LinearLayout.
    totalAssetView = Utils.findRequiredView(view, R.id.ll_mine_net_asset, "field 'mLlTotalAsset' and method 'onClick'");
    target.mLlTotalAsset = Utils.castView(totalAssetView, R.id.ll_mine_net_asset, "field 'mLlTotalAsset'", LinearLayout.class);
    totalAssetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvNetAsset = Utils.findRequiredViewAsType(view, R.id.tv_mine_net_asset, "field 'mTvNetAsset'", TextView.class);
    mineVipView = Utils.findRequiredView(view, R.id.ll_mine_vip, "field 'mLlMineVip' and method 'onClick'");
    target.mLlMineVip = Utils.castView(mineVipView, R.id.ll_mine_vip, "field 'mLlMineVip'", LinearLayout.class);
    mineVipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views get no listener, so they are only looked up, cast and stored in fragment fields.
    target.mLlSettingFirstLine = Utils.findRequiredViewAsType(view, R.id.ll_mine_first_line, "field 'mLlSettingFirstLine'", LinearLayout.class);
    target.mIvTaoBaoKe = Utils.findRequiredViewAsType(view, R.id.iv_mine_setting_taobaoke, "field 'mIvTaoBaoKe'", ImageView.class);
    target.mIvNovel = Utils.findRequiredViewAsType(view, R.id.iv_mine_setting_novel, "field 'mIvNovel'", ImageView.class);
    settingInviteView = Utils.findRequiredView(view, R.id.ll_mine_setting_invite, "field 'mLlSettingInvite' and method 'onClick'");
    target.mLlSettingInvite = Utils.castView(settingInviteView, R.id.ll_mine_setting_invite, "field 'mLlSettingInvite'", LinearLayout.class);
    settingInviteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    settingCommonView = Utils.findRequiredView(view, R.id.ll_mine_setting_common, "field 'mLlSettingCommon' and method 'onClick'");
    target.mLlSettingCommon = Utils.castView(settingCommonView, R.id.ll_mine_setting_common, "field 'mLlSettingCommon'", LinearLayout.class);
    settingCommonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvMonth = Utils.findRequiredViewAsType(view, R.id.tv_mine_balance_month, "field 'mTvMonth'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(view, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(view, R.id.tv_mine_pay, "field 'mTvPay'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(view, R.id.tv_mine_income, "field 'mTvIncome'", TextView.class);
    // The cast to the app's CompletedView widget means the layout must use that class for this id,
    // or binding fails here.
    target.mCv = Utils.findRequiredViewAsType(view, R.id.cv_mine, "field 'mCv'", CompletedView.class);
    target.mTvBudgetBalance = Utils.findRequiredViewAsType(view, R.id.tv_mine_budget_balance, "field 'mTvBudgetBalance'", TextView.class);
    target.mTvBudgetUse = Utils.findRequiredViewAsType(view, R.id.tv_mine_budget_use, "field 'mTvBudgetUse'", TextView.class);
    target.mTvBudgetTotal = Utils.findRequiredViewAsType(view, R.id.tv_mine_budget_total, "field 'mTvBudgetTotal'", TextView.class);
    target.mTvAssetBalance = Utils.findRequiredViewAsType(view, R.id.tv_mine_asset_balance, "field 'mTvAssetBalance'", TextView.class);
    target.mTvAssetTotal = Utils.findRequiredViewAsType(view, R.id.tv_mine_asset_total, "field 'mTvAssetTotal'", TextView.class);
    target.mTvAssetDebt = Utils.findRequiredViewAsType(view, R.id.tv_mine_asset_debt, "field 'mTvAssetDebt'", TextView.class);
    // From here on, each view is bound only for clicks ("method 'onClick'" with no field). The
    // fragment gets no reference to it, and the only handle is the private field used later in
    // unbind.
    netAssetPsView = Utils.findRequiredView(view, R.id.iv_mine_net_asset_ps, "method 'onClick'");
    netAssetPsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    taobaokeSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_taobaoke, "method 'onClick'");
    taobaokeSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    batchSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_batch, "method 'onClick'");
    batchSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    feedbackSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_feedback, "method 'onClick'");
    feedbackSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    walletSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_wallet, "method 'onClick'");
    walletSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    remindControlSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_remind_control, "method 'onClick'");
    remindControlSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    platformControlSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_platform_control, "method 'onClick'");
    platformControlSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    serviceSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_service, "method 'onClick'");
    serviceSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    recycleSettingView = Utils.findRequiredView(view, R.id.ll_mine_setting_recycle, "method 'onClick'");
    recycleSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Kept as a plain View even though its id suggests an image; only setOnClickListener is
    // needed, so no cast is done.
    settingView = Utils.findRequiredView(view, R.id.iv_mine_setting, "method 'onClick'");
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    cashbookView = Utils.findRequiredView(view, R.id.ll_mine_cashbook, "method 'onClick'");
    cashbookView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    budgetView = Utils.findRequiredView(view, R.id.ll_mine_budget, "method 'onClick'");
    budgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last binding. After the constructor returns, all nineteen listeners are attached and every
    // required view was found, or an exception has already stopped construction partway.
    assetView = Utils.findRequiredView(view, R.id.ll_mine_asset, "method 'onClick'");
    assetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = fragment;
    // A repeated call would otherwise reach the fragment fields again; the guard turns that into
    // an explicit IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the guard above trips even if a later step throws
    // partway through.
    fragment = null;

    // Nulling these fields drops the fragment's references to the old view hierarchy. After this,
    // fragment code that reads any of them without a null check gets a NullPointerException until
    // a new binding is made.
    target.mSv = null;
    target.mTvVipTitle = null;
    target.mTvVipContent = null;
    target.mIvMessage = null;
    target.mTvMessageUnread = null;
    target.mBanner = null;
    target.mIvIcon = null;
    target.mIvVipStatus = null;
    target.mTvName = null;
    target.mTvLoginType = null;
    target.mTvKeepDay = null;
    target.mTvKeepCount = null;
    target.mLlTotalAsset = null;
    target.mTvNetAsset = null;
    target.mLlMineVip = null;
    target.mLlSettingFirstLine = null;
    target.mIvTaoBaoKe = null;
    target.mIvNovel = null;
    target.mLlSettingInvite = null;
    target.mLlSettingCommon = null;
    target.mTvMonth = null;
    target.mTvBalance = null;
    target.mTvPay = null;
    target.mTvIncome = null;
    target.mCv = null;
    target.mTvBudgetBalance = null;
    target.mTvBudgetUse = null;
    target.mTvBudgetTotal = null;
    target.mTvAssetBalance = null;
    target.mTvAssetTotal = null;
    target.mTvAssetDebt = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable. The private reference is nulled only after its listener is removed,
    // since the view is needed for that call.
    messageView.setOnClickListener(null);
    messageView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    totalAssetView.setOnClickListener(null);
    totalAssetView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    settingInviteView.setOnClickListener(null);
    settingInviteView = null;
    settingCommonView.setOnClickListener(null);
    settingCommonView = null;
    // The thirteen views with no fragment field are released the same way; skipping any of them
    // would leave one listener still pointing at the fragment.
    netAssetPsView.setOnClickListener(null);
    netAssetPsView = null;
    taobaokeSettingView.setOnClickListener(null);
    taobaokeSettingView = null;
    batchSettingView.setOnClickListener(null);
    batchSettingView = null;
    feedbackSettingView.setOnClickListener(null);
    feedbackSettingView = null;
    walletSettingView.setOnClickListener(null);
    walletSettingView = null;
    remindControlSettingView.setOnClickListener(null);
    remindControlSettingView = null;
    platformControlSettingView.setOnClickListener(null);
    platformControlSettingView = null;
    serviceSettingView.setOnClickListener(null);
    serviceSettingView = null;
    recycleSettingView.setOnClickListener(null);
    recycleSettingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    cashbookView.setOnClickListener(null);
    cashbookView = null;
    budgetView.setOnClickListener(null);
    budgetView = null;
    // Once this last pair runs, the binding holds no views and no fragment. A fresh binding is
    // needed before the fragment's fields or clicks work again.
    assetView.setOnClickListener(null);
    assetView = null;
  }
}
