/*
 * Connects a RecordDetailActivity to the views of its layout, and later takes those links apart
 * again. Construction searches the view tree under a root and assigns each view it finds to a
 * field of the activity. For the clickable views it also installs a debouncing listener that
 * forwards every click to the activity's single OnClick method. The View references kept in this
 * object exist so that unbind can later detach those listeners. Construction is marked for the UI
 * thread and needs the layout already in place, and unbind works once; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target and the clickable views between binding and unbinding. Implementing Unbinder
 * lets the activity keep this one object and release every binding through a single unbind call,
 * without knowing the individual views.
 */
public final class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses null as its "already cleared" marker, so
   * this field also records whether the binding is still live.
   */
  private RecordDetailActivity target;

  /**
   * Each View field from here down holds a view that was given a click listener. It is kept so
   * that unbind can set that listener back to null. Views bound without a listener have no field
   * in this class.
   */
  private View tvTitleView;

  private View ivBatchView;

  private View ivSearchView;

  private View ivShareView;

  private View llTypeView;

  private View llCategoryView;

  private View llMemberView;

  private View llTxTypeView;

  private View llTxAssetView;

  private View llTxStatusView;

  private View tvFilterPlatformView;

  private View tvFilterPlatformResetView;

  private View llPrincipalView;

  private View llCommissionView;

  private View tvGoodReturnView;

  private View tvExceptionView;

  private View tvBenView;

  private View tvBenAmountView;

  private View ivBenArrowView;

  private View llNormalFilterView;

  /**
   * This field and the two below point at views that the activity does not keep in a field of its
   * own. Apart from the view tree, these are the only references to them.
   */
  private View llWzFilterView;

  private View rlRecordDetailBottomCenterView;

  private View rlRecordDetailBottomChartView;

  /**
   * Entry point for an activity: it binds against the whole window, so every id must be findable
   * somewhere under the decor view.
   */
  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // getDecorView is the root of the window, so lookups see the content view as well as the
    // window decoration. If the activity's content view has not been set yet, the required lookups
    // in the main constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Tears down in a fixed order: first mark the binding dead, then drop every view from the
   * activity, then remove the listeners from the kept clickable views. After it returns, every
   * bound field on the activity is null, so activity code that touches them afterwards gets a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // Guards against a double unbind. Because target is cleared just below, a second call reaches
    // this line and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, the object already counts as
    // unbound and cannot be unbound again.
    this.target = null;

    // Every field that the constructor assigned on the activity is reset here, including those
    // bound by lookup alone without a listener. After this the activity no longer reaches the view
    // hierarchy through them.
    target.mClTitle = null;
    target.mTvTitle = null;
    target.mIvBatch = null;
    target.mIvBatchJiaobiao = null;
    target.mIvSearch = null;
    target.mIvShare = null;
    target.mLlFilterAll = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mIvType = null;
    target.mLlCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mLlMember = null;
    target.mTvMember = null;
    target.mIvMember = null;
    target.mLlTemp1 = null;
    target.mLlTxType = null;
    target.mTvTxType = null;
    target.mIvTxType = null;
    target.mLlTxAsset = null;
    target.mTvTxAsset = null;
    target.mIvTxAsset = null;
    target.mLlTxStatus = null;
    target.mTvTxStatus = null;
    target.mIvTxStatus = null;
    target.mLlFilterPlatform = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mLlPrincipal = null;
    target.mTvPrincipal = null;
    target.mIvPrincipal = null;
    target.mLlCommission = null;
    target.mTvCommission = null;
    target.mIvCommission = null;
    target.mTvGoodReturn = null;
    target.mTvException = null;
    target.mLlWzHeader = null;
    target.mTvBen = null;
    target.mTvBenAmount = null;
    target.mTvBenYhkAmount = null;
    target.mIvBenYhk = null;
    target.mTvBenWhkAmount = null;
    target.mIvBenWhk = null;
    target.mTvYong = null;
    target.mTvYongAmount = null;
    target.mTvYongYhkAmount = null;
    target.mIvYongYhk = null;
    target.mTvYongWhkAmount = null;
    target.mIvYongWhk = null;
    target.mIvBenArrow = null;
    target.mViewHeader = null;
    target.mLlBenDetail = null;
    target.mTvBenActual = null;
    target.mTvBenRedPacket = null;
    target.mClTxHeader = null;
    target.mTvTxAmount = null;
    target.mTvTxYhkAmount = null;
    target.mTvTxWhkAmount = null;
    target.mClNormalHeader = null;
    target.mTvNormalBalance = null;
    target.mTvNormalPayAmount = null;
    target.mTvNormalIncomeAmount = null;
    target.mTvWzFilter = null;
    target.mIvWzFilter = null;
    target.mTvNormalFilter = null;
    target.mLlNormalFilter = null;
    target.mIvNormalFilter = null;
    target.mLlBottom = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mHeader = null;
    target.mFooter = null;

    // Listeners are removed through the private references, not through the activity fields, which
    // were nulled just above. In each pair the reference is used before it is nulled, so
    // setOnClickListener must come first. Removing the listener cuts the path from the view back
    // to the activity through the target captured by the anonymous listener.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBatchView.setOnClickListener(null);
    ivBatchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    llTxTypeView.setOnClickListener(null);
    llTxTypeView = null;
    llTxAssetView.setOnClickListener(null);
    llTxAssetView = null;
    llTxStatusView.setOnClickListener(null);
    llTxStatusView = null;
    tvFilterPlatformView.setOnClickListener(null);
    tvFilterPlatformView = null;
    tvFilterPlatformResetView.setOnClickListener(null);
    tvFilterPlatformResetView = null;
    llPrincipalView.setOnClickListener(null);
    llPrincipalView = null;
    llCommissionView.setOnClickListener(null);
    llCommissionView = null;
    tvGoodReturnView.setOnClickListener(null);
    tvGoodReturnView = null;
    tvExceptionView.setOnClickListener(null);
    tvExceptionView = null;
    tvBenView.setOnClickListener(null);
    tvBenView = null;
    tvBenAmountView.setOnClickListener(null);
    tvBenAmountView = null;
    ivBenArrowView.setOnClickListener(null);
    ivBenArrowView = null;
    llNormalFilterView.setOnClickListener(null);
    llNormalFilterView = null;
    llWzFilterView.setOnClickListener(null);
    llWzFilterView = null;
    rlRecordDetailBottomCenterView.setOnClickListener(null);
    rlRecordDetailBottomCenterView = null;
    rlRecordDetailBottomChartView.setOnClickListener(null);
    rlRecordDetailBottomChartView = null;
  }

  /**
   * Main binding routine; source is the root searched for every id. Utils.findRequiredView throws
   * an IllegalStateException naming the quoted field or method when the id is absent under source,
   * and the cast helpers throw when the view has a different class. A layout missing any of these
   * ids therefore fails here rather than later. The assignments happen in sequence, so a failure
   * partway leaves the fields set before it in place on the activity.
   */
  @UiThread
  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    // The listeners below reach the activity through the final parameter, not through this field.
    // That is why unbind has to detach them explicitly rather than rely on clearing this field.
    this.target = target;

    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // class check in one call. The quoted string serves only to describe the field in an error
    // message.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_fragment_record_detail_title_bar, "field 'mClTitle'", ConstraintLayout.class);
    // Scratch variable reused for every clickable view. It carries the found view from the lookup
    // to the typed field, to the private reference and to setOnClickListener, and the next lookup
    // then overwrites it.
    View view;
    // Clickable views take two steps, a plain lookup and then a cast, because the same untyped
    // View is also needed for the private reference and the listener. The description names both
    // the field and the method, so an error lists everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_fragment_record_detail_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_fragment_record_detail_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled, until a reset posted to the main thread runs. Its
    // flag is shared by all such listeners, so two quick taps on different controls here produce
    // one OnClick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener in this class calls the same method with the clicked view, so the
        // activity's OnClick has to tell the controls apart itself, for example by view id.
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_batch, "field 'mIvBatch' and method 'OnClick'");
    target.mIvBatch = Utils.castView(view, R.id.iv_fragment_record_detail_title_batch, "field 'mIvBatch'", ImageView.class);
    ivBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Bound as a field only, so it gets neither a listener nor an entry in unbind's listener list.
    target.mIvBatchJiaobiao = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_detail_title_batch_jiaobiao, "field 'mIvBatchJiaobiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_search, "field 'mIvSearch' and method 'OnClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_fragment_record_detail_title_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_record_detail_title_share, "field 'mIvShare' and method 'OnClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_fragment_record_detail_title_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Containers like this one are handed to the activity for direct use. Unlike the filter rows
    // inside them, they get no click handler here.
    target.mLlFilterAll = Utils.findRequiredViewAsType(source, R.id.ll_filter_all, "field 'mLlFilterAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The label and icon of a filter row are bound for display only. This class gives them no
    // listener of their own; only the enclosing row is wired to OnClick.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'OnClick'");
    target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'mLlMember' and method 'OnClick'");
    target.mLlMember = Utils.castView(view, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'mIvMember'", ImageView.class);
    // Another container bound without a listener. It sits between the first filter rows and the tx
    // rows in lookup order, and that order decides which fields stay set if a later lookup fails.
    target.mLlTemp1 = Utils.findRequiredViewAsType(source, R.id.ll_temp1, "field 'mLlTemp1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_type, "field 'mLlTxType' and method 'OnClick'");
    target.mLlTxType = Utils.castView(view, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
    llTxTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
    target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_asset, "field 'mLlTxAsset' and method 'OnClick'");
    target.mLlTxAsset = Utils.castView(view, R.id.ll_tx_asset, "field 'mLlTxAsset'", LinearLayout.class);
    llTxAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvTxAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset, "field 'mTvTxAsset'", TextView.class);
    target.mIvTxAsset = Utils.findRequiredViewAsType(source, R.id.iv_tx_asset, "field 'mIvTxAsset'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_status, "field 'mLlTxStatus' and method 'OnClick'");
    target.mLlTxStatus = Utils.castView(view, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    llTxStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_tx_status, "field 'mTvTxStatus'", TextView.class);
    target.mIvTxStatus = Utils.findRequiredViewAsType(source, R.id.iv_tx_status, "field 'mIvTxStatus'", ImageView.class);
    target.mLlFilterPlatform = Utils.findRequiredViewAsType(source, R.id.ll_filter_platform, "field 'mLlFilterPlatform'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    tvFilterPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The class passed to castView decides the check, so this field accepts an ImageView. If the
    // layout element for this id is another class, binding throws here.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset' and method 'OnClick'");
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    tvFilterPlatformResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
    target.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    llPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
    target.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    llCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_good_return, "field 'mTvGoodReturn' and method 'OnClick'");
    target.mTvGoodReturn = Utils.castView(view, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
    tvGoodReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exception, "field 'mTvException' and method 'OnClick'");
    target.mTvException = Utils.castView(view, R.id.tv_exception, "field 'mTvException'", TextView.class);
    tvExceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Bound as a container for the activity's use. The clickable items around it, mTvBen,
    // mTvBenAmount and mIvBenArrow, each get their own listener, and all of those lead to the same
    // OnClick.
    target.mLlWzHeader = Utils.findRequiredViewAsType(source, R.id.ll_wz_header, "field 'mLlWzHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ben, "field 'mTvBen' and method 'OnClick'");
    target.mTvBen = Utils.castView(view, R.id.tv_ben, "field 'mTvBen'", TextView.class);
    tvBenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ben_amount, "field 'mTvBenAmount' and method 'OnClick'");
    target.mTvBenAmount = Utils.castView(view, R.id.tv_ben_amount, "field 'mTvBenAmount'", TextView.class);
    tvBenAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Display-only fields for the detail lines of this header. Each id is used as written, and
    // each view is checked against the class given in its call.
    target.mTvBenYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_ben_yhk_amount, "field 'mTvBenYhkAmount'", TextView.class);
    target.mIvBenYhk = Utils.findRequiredViewAsType(source, R.id.tv_ben_yhk, "field 'mIvBenYhk'", ImageView.class);
    target.mTvBenWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_ben_whk_amount, "field 'mTvBenWhkAmount'", TextView.class);
    target.mIvBenWhk = Utils.findRequiredViewAsType(source, R.id.tv_ben_whk, "field 'mIvBenWhk'", ImageView.class);
    target.mTvYong = Utils.findRequiredViewAsType(source, R.id.tv_yong, "field 'mTvYong'", TextView.class);
    target.mTvYongAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_amount, "field 'mTvYongAmount'", TextView.class);
    target.mTvYongYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_yhk_amount, "field 'mTvYongYhkAmount'", TextView.class);
    target.mIvYongYhk = Utils.findRequiredViewAsType(source, R.id.tv_yong_yhk, "field 'mIvYongYhk'", ImageView.class);
    target.mTvYongWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_yong_whk_amount, "field 'mTvYongWhkAmount'", TextView.class);
    target.mIvYongWhk = Utils.findRequiredViewAsType(source, R.id.tv_yong_whk, "field 'mIvYongWhk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ben_arrow, "field 'mIvBenArrow' and method 'OnClick'");
    target.mIvBenArrow = Utils.castView(view, R.id.iv_ben_arrow, "field 'mIvBenArrow'", ImageView.class);
    ivBenArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // findRequiredView without a cast: the field is typed as plain View, so a view of any class
    // with this id is accepted.
    target.mViewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'mViewHeader'");
    target.mLlBenDetail = Utils.findRequiredViewAsType(source, R.id.ll_ben_detail, "field 'mLlBenDetail'", LinearLayout.class);
    target.mTvBenActual = Utils.findRequiredViewAsType(source, R.id.tv_ben_actual, "field 'mTvBenActual'", TextView.class);
    target.mTvBenRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_ben_red_packet, "field 'mTvBenRedPacket'", TextView.class);
    target.mClTxHeader = Utils.findRequiredViewAsType(source, R.id.cl_tx_header, "field 'mClTxHeader'", ConstraintLayout.class);
    target.mTvTxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_amount, "field 'mTvTxAmount'", TextView.class);
    target.mTvTxYhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_yhk_amount, "field 'mTvTxYhkAmount'", TextView.class);
    target.mTvTxWhkAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_whk_amount, "field 'mTvTxWhkAmount'", TextView.class);
    // Both header blocks, mClTxHeader above and mClNormalHeader here, are bound as
    // ConstraintLayout containers together with the text views inside them. None of these views
    // gets a listener.
    target.mClNormalHeader = Utils.findRequiredViewAsType(source, R.id.cl_normal_header, "field 'mClNormalHeader'", ConstraintLayout.class);
    target.mTvNormalBalance = Utils.findRequiredViewAsType(source, R.id.tv_normal_balance, "field 'mTvNormalBalance'", TextView.class);
    target.mTvNormalPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_pay_amount, "field 'mTvNormalPayAmount'", TextView.class);
    target.mTvNormalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_income_amount, "field 'mTvNormalIncomeAmount'", TextView.class);
    target.mTvWzFilter = Utils.findRequiredViewAsType(source, R.id.tv_wz_filter, "field 'mTvWzFilter'", TextView.class);
    target.mIvWzFilter = Utils.findRequiredViewAsType(source, R.id.iv_wz_filter, "field 'mIvWzFilter'", ImageView.class);
    target.mTvNormalFilter = Utils.findRequiredViewAsType(source, R.id.tv_normal_filter, "field 'mTvNormalFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_normal_filter, "field 'mLlNormalFilter' and method 'OnClick'");
    target.mLlNormalFilter = Utils.castView(view, R.id.ll_normal_filter, "field 'mLlNormalFilter'", LinearLayout.class);
    llNormalFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mIvNormalFilter = Utils.findRequiredViewAsType(source, R.id.iv_normal_filter, "field 'mIvNormalFilter'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_record_detail_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The refresh container, the list and its header and footer are looked up like any other view
    // and get no listener. This class configures none of them beyond assigning the fields.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_record_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The header and footer are checked against RecordDetailHeader and RecordDetailFooter, so the
    // layout must use those classes for these ids.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'mHeader'", RecordDetailHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mFooter'", RecordDetailFooter.class);
    // The last clickable views have no activity field: only the listener and the private reference
    // are wired. The description names just the method, so an error for a missing id mentions only
    // OnClick.
    view = Utils.findRequiredView(source, R.id.ll_wz_filter, "method 'OnClick'");
    llWzFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The two bottom-bar entries are wired the same way as ll_wz_filter. No cast is made, so a
    // view of any class with these ids is accepted.
    view = Utils.findRequiredView(source, R.id.rl_record_detail_bottom_center, "method 'OnClick'");
    rlRecordDetailBottomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Last binding step. If this lookup throws, every earlier field and listener has already been
    // set on the activity.
    view = Utils.findRequiredView(source, R.id.rl_record_detail_bottom_chart, "method 'OnClick'");
    rlRecordDetailBottomChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }
}
