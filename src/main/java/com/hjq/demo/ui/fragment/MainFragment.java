/*
 * Drives the home screen of a normal cash book: a header with balance, pay, income and budget
 * progress, above a list of records grouped by day. initData chooses a data source. When connected
 * and logged in, it sends two server requests, a month summary and a record list. Otherwise it
 * reads the current month from the local database, and setNormalItems derives the totals through
 * updateSummary and buildSectionList. Both paths refill the shared mListItems, which the
 * ListAdapter created in initView reads, and then call notifyDataSetChanged. EventBus events for
 * sync completion, record, budget and background changes rerun initData or reload the header,
 * while pull-to-refresh and reconnection enqueue WorkManager sync jobs.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CashbookBudgetChangeEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.NetworkConnectEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.CalendarActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MonthBudgetActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.activity.Service2Activity;
import com.hjq.demo.ui.adapter.FragmentListPagerAdapter;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.ObservableScrollView;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.CalendarGuideItem;
import com.hjq.demo.widget.guideview.component.CbGuideItem;
import com.hjq.demo.worker.RefreshSyncDataWorker;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab fragment attached to HomeActivity; ButterKnife injects the fields below from the layout
 * that getLayoutId returns, and each handler that runs after a network reply checks views for null
 * before using them.
 */
public final class MainFragment
        extends TitleBarFragment<HomeActivity>
        implements FragmentListPagerAdapter.DetachableFragment {
    @BindView(R.id.sv_main_normal)
    ObservableScrollView mSv;

    @BindView(R.id.tv_fragment_main_title_cashbook)
    TextView mTvCBChange;

    @BindView(R.id.iv_fragment_main_calendar)
    ImageView mIvCalendar;

    @BindView(R.id.srl_main)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.ll_fragment_main_more_detail)
    LinearLayout mLlMoreDetail;

    @BindView(R.id.cl_main_title)
    ConstraintLayout mClTitle;

    @BindView(R.id.cl_main_top_part)
    ConstraintLayout mClTopPart;

    @BindView(R.id.rv_fragment_main_list_normal)
    RecyclerView mRvList;

    @BindView(R.id.tv_fragment_main_part_one_amount)
    TextView mTvOneAmount;

    @BindView(R.id.tv_fragment_main_part_one_title)
    TextView mTvOneTitle;

    @BindView(R.id.tv_fragment_main_part_one_second_amount)
    TextView mTvOneSecondAmount;

    @BindView(R.id.tv_fragment_main_part_one_second_title)
    TextView mTvOneSecondTitle;

    @BindView(R.id.tv_fragment_main_part_two_second_amount)
    TextView mTvTwoSecondAmount;

    @BindView(R.id.tv_fragment_main_part_two_second_title)
    TextView mTvTwoSecondTitle;

    @BindView(R.id.ll_top_bg)
    ImageView mLlTopBg;

    @BindView(R.id.ll_top_bg_cover)
    ImageView mLlTopBgCover;

    @BindView(R.id.ll_fragment_main_part_budget)
    LinearLayout mLlNormalBudget;

    @BindView(R.id.tv_fragment_main_part_budget_percent)
    TextView mTvBudgetPercent;

    @BindView(R.id.tv_fragment_main_part_budget_amount)
    TextView mTvBudgetAmount;

    @BindView(R.id.pb_budget)
    ProgressBar mPbBudget;

    @BindView(R.id.tv_fragment_main_part_budget_amount_title)
    TextView mTvBudgetAmountTitle;

    @BindView(R.id.tv_fragment_main_part_budget_percent_title)
    TextView mTvBudgetPercentTitle;

    @BindView(R.id.cl_float)
    ConstraintLayout mClFloat;

    @BindView(R.id.iv_close)
    ImageView mIvFloatClose;

    @BindView(R.id.iv_bg)
    ImageView mIvFloatBg;

    @BindView(R.id.iv_title)
    TextView mIvTitle;

    @BindView(R.id.tv_main_login_ps)
    TextView mTvLoginPs;

    @BindView(R.id.iv_sanjiao)
    ImageView mIvSanjiao;

    /**
     * Raw records for the local path only; setNormalItems fills it and updateSummary and
     * buildSectionList read it, while the server path never touches it.
     */
    private ArrayList<MainNormalSectionItem> mNormalItems = new ArrayList<>();
    /**
     * Flattened list of day headers and record rows, handed to mAdapter by reference in initView.
     * Every refresh clears and refills this same instance and then notifies the adapter, so
     * replacing the field with a new list would leave the adapter showing stale data.
     */
    private ArrayList<MultiItemEntity> mListItems = new ArrayList<>();
    private ListAdapter mAdapter;
    /**
     * Pixel height of the top part, read after layout in onResume and used by updateTitleStyle as
     * the scroll distance for the title transition; it stays 0 until the first posted read runs.
     */
    private float mTopPartHeight;
    /**
     * Set when the floating banner request is sent, so the repeated initData calls made by events
     * and refresh fetch the banner at most once per fragment instance; nothing in this class
     * resets it.
     */
    private boolean mDialogRequested;


    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Fetches the floating banner for logged-in users only. The flag is set before the reply
     * arrives, so a failed request is not retried, and a reply without show == 1 leaves the
     * overlay hidden.
     */
    private void showFloatDialog() {
        if (!CashbookUserCache.getInstance().hasLogin() || mDialogRequested) {
            return;
        }
        mDialogRequested = true;
        MiscApi.fetchDialogFindData("home_rd")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DialogFindData>() {
                    @Override
                    public void onSuccess(DialogFindData dialogFindData) {
                        if (dialogFindData != null && dialogFindData.getShow() == 1){
                            mClFloat.setVisibility(View.VISIBLE);
                            ImageLoader.with(getAttachActivity())
                                    .load(dialogFindData.getImgUrl())
                                    .into(mIvFloatBg);
                            // With enforce == 1 the close button is removed, so the overlay can
                            // only be left through the image tap action; any other value shows the
                            // close button.
                            if (dialogFindData.getEnforce() == 1){
                                mIvFloatClose.setVisibility(View.GONE);
                            } else {
                                mIvFloatClose.setVisibility(View.VISIBLE);
                            }
                            // An image tap reports type 2 and passes the banner url for
                            // navigation, with the banner id used as both the id and the final
                            // argument.
                            mIvFloatBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialogFindData != null && dialogFindData.getId() != null){
                                        handleClickAction(dialogFindData.getId(),2, dialogFindData.getUrl(),dialogFindData.getPosition(),dialogFindData.getId());
                                    }
                                }
                            });
                            // Closing reports type 1 with a null url, so handleClickAction skips
                            // navigation and only reports, passing closeButtonId. The overlay
                            // hides even when the ids are null and no report is sent.
                            mIvFloatClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialogFindData != null && dialogFindData.getId() != null && dialogFindData.getCloseButtonId() != null){
                                        handleClickAction(dialogFindData.getId(),1, null,dialogFindData.getPosition(),dialogFindData.getCloseButtonId());
                                    }
                                    mClFloat.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


    /**
     * Opens the target a banner url names and then reports the action. The literal url "none"
     * returns before the report. A null or empty url skips navigation but is still reported.
     * Otherwise the prefix picks the branch, tested in this order: http, text, req, service, and
     * any other scheme.
     */
    private void handleClickAction(int id,int type, String url, String postion, int closeId) {
        if ("none".equals(url)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // Because startsWith is used and http is tested first, an https url also opens in
            // H5Activity.
            if (url.startsWith("http")) {
                H5Activity.start(getActivity(), url);
            } else if (url.startsWith("text")) {
                new MessageDialogs.MessageDialog(getActivity())
                        .setConfirmText("\u6211\u77e5\u9053\u4e86")
                        .setCancelText(null)
                        .setTitle("\u63d0\u793a")
                        .setMessage(url.substring("text://".length()))
                        .show();
            }else if (url.startsWith("req")){
                sendRequestUrl(url.substring("req://".length()));
            } else if (url.startsWith("service")){
                // The tab code after the first colon picks the Service2Activity page: "service:yx"
                // splits into ["service", "yx"] and gives position 2, and a plain "service" gives
                // an empty tab and position 0.
                Intent intent = new Intent(getActivity(), Service2Activity.class);
                int mPosition = 0;
                // Only the second colon-separated part is read; a url such as "service:sp:x" still
                // maps to position 1.
                String[] parts = url.split(":");
                String tab = parts.length > 1 ? parts[1] : "";
                if ("sp".equals(tab)){
                    mPosition = 1;
                } else if("yx".equals(tab)){
                    mPosition = 2;
                } else if("dk".equals(tab)){
                    mPosition = 3;
                }
                intent.putExtra("position",mPosition);
                getActivity().startActivity(intent);
            } else {
                // Any other non-empty scheme goes to the system viewer. With no activity to handle
                // the uri, the link is ignored.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(intent2);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
        //上报
        reportDialogAction(id,type,postion,closeId);
    }

    /**
     * Sends a banner action report with no follow-up: success and failure are both ignored. The
     * subscription is tied to the activity's destruction, not the fragment's.
     */
    private void reportDialogAction(int id,int type,String postion, int closeId) {
        MiscApi.fetchDialogFindByParams(id,type,postion,closeId)
                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new ApiSingleObserver<DialogFindData>() {
                    @Override
                    public void onSuccess(DialogFindData dialogFindData) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void sendRequestUrl(String url) {
        MiscApi.fetchStringByKey(url)
                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Local-path update: copies the records, computes the header totals, rebuilds the grouped
     * list, notifies the adapter and ends any pull-to-refresh. A null or empty input clears the
     * list, so the totals fall to zero and the adapter has nothing to show but its empty view.
     */
    private void setNormalItems(List<MainNormalSectionItem> items) {
        mNormalItems.clear();
        if (items != null && items.size() != 0) {
            mNormalItems.addAll(items);
        }
        updateSummary();
        buildSectionList();
        mAdapter.notifyDataSetChanged();
        afterListUpdate();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 按日期分组，生成列表的头部和条目
     */
    private void buildSectionList() {
        // A LinkedHashMap keeps day groups in the order their first record appears, so sections
        // follow the order the database returned; the key is the date, a space and the day-of-week
        // text, so records differing in either land in separate groups.
        HashMap<String, List<MainNormalSectionItem>> groups = new LinkedHashMap<>();
        for (MainNormalSectionItem item : mNormalItems) {
            String key = item.getDate() + " " + item.getDayOfWeek();
            if (groups.containsKey(key)) {
                groups.get(key).add(item);
                continue;
            }
            List<MainNormalSectionItem> dayItems = new ArrayList<>();
            dayItems.add(item);
            groups.put(key, dayItems);
        }
        mListItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groups.entrySet()) {
            // Day totals start at "0" and are summed as decimal strings; for example pay records
            // of "12.5" and "7.5" give a dayPay of 20.
            String dayIncome = "0";
            String dayPay = "0";
            for (MainNormalSectionItem item : entry.getValue()) {
                // Only "income" and "pay" add to the day header, and any other or missing type
                // still gets a row but no total.
                if ("income".equals(item.getCategoryType())) {
                    dayIncome = BigDecimalUtils.addStrings(dayIncome, item.getAmount());
                }
                if ("pay".equals(item.getCategoryType())) {
                    dayPay = BigDecimalUtils.addStrings(dayPay, item.getAmount());
                }
            }
            ListHeader header = new ListHeader();
            header.setDate(entry.getKey());
            // The first header value is the day's pay and the second its income, as the adapter labels them.
            header.setFirstValue(dayPay);
            header.setSecondValue(dayIncome);
            mListItems.add(header);
            // Rows on this path are always TYPE_SECTION; only the server path separates the borrow
            // and lend categories.
            for (MainNormalSectionItem item : entry.getValue()) {
                mListItems.add(new ListContent(ListAdapter.TYPE_SECTION, item));
            }
        }
    }

    /**
     * Handles taps on the header: book switching, calendar, full detail list and budget setup,
     * each opening its own activity.
     */
    @OnClick({R.id.tv_fragment_main_title_cashbook, R.id.ll_fragment_main_more_detail, R.id.iv_fragment_main_calendar, R.id.ll_fragment_main_part_budget_click})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_main_title_cashbook:
                // 账本切换
                startActivity(AccountBooksActivity.class);
                break;
            case R.id.iv_fragment_main_calendar:
                UmengAnalytics.onEvent(getAttachActivity(), "10006");
                startActivity(CalendarActivity.class);
                break;
            case R.id.ll_fragment_main_more_detail:
                UmengAnalytics.onEvent(getAttachActivity(), "10004");
                startActivity(RecordDetailActivity.class);
                break;
            // Budget setup needs a login: logged-in users get MonthBudgetActivity with the current
            // cash book as the "item" extra, and guests are sent to login first.
            case R.id.ll_fragment_main_part_budget_click:
                //普通账本设置预算
                if (CashbookUserCache.getInstance().hasLogin()) {
                    Intent intent = new Intent(getAttachActivity(), MonthBudgetActivity.class);
                    intent.putExtra("item", CashbookUserCache.getInstance().getCurrentCashbook());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reverses the parent's immersion bar setting; initView adjusts the status bar itself through
     * StatusBarUtil.
     */
    @Override
    public boolean isImmersionBarEnabled() {
        return !super.isImmersionBarEnabled();
    }

    /**
     * Reloads the screen for the current cash book. Only normal books are handled, so any other
     * book type leaves every view as it was. The request params ask for one book id, limit 200,
     * size 50, with summary enabled and no begin date.
     */
    @Override
    protected void initData() {
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()){
            mTvCBChange.setText(CashbookUserCache.getInstance().getCurrentCashbook().getName());
            RecordParams params = new RecordParams();
            // 账本Id
            ArrayList<Integer> cashbookIds = new ArrayList<>();
            cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            params.setCashbookIds(cashbookIds);
            params.setLimit(200);
            params.setSize(50);
            // 是否统计
            params.setIsSummary(1);
            //设置beginDate
            params.setBeginDate(null);
            // Server path: the summary and the record list are requested together and may finish
            // in either order, since each reply writes only its own views.
            if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
                RecordRequests.getNormalTabSummary(CashbookUserCache.getInstance().getCurrentCashbook().getId(),"month")
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<NormalTabSummary>() {
                            @Override
                            public void onSuccess(NormalTabSummary normalTabSummary) {
                                // Views are checked for null because the reply can arrive after
                                // ButterKnife has unbound them.
                                if (mTvOneAmount != null) {
                                    mTvOneAmount.setText(NumberFormatUtil.formatCountWithUnit(normalTabSummary.getBalance()));
                                }
                                if (mTvOneSecondAmount != null) {
                                    mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(normalTabSummary.getPay()));
                                }
                                if (mTvTwoSecondAmount != null) {
                                    mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(normalTabSummary.getIncome()));
                                }
                                // The budget block appears only when a budget object exists and
                                // its budget is not zero; a missing or zero budget shows the
                                // prompt in the else branch instead.
                                if (normalTabSummary.getBudgetVo() != null && BigDecimalUtils.compareStrings(normalTabSummary.getBudgetVo().getBudget(), "0") != 0) {
                                    if (mTvBudgetAmountTitle != null){
                                        mTvBudgetAmountTitle.setText("\u9884\u7b97\u5269\u4f59\uff1a");
                                    }
                                    if (mTvBudgetPercentTitle != null){
                                        mTvBudgetPercentTitle.setVisibility(View.VISIBLE);
                                    }
                                    if (mTvBudgetPercent != null){
                                        mTvBudgetPercent.setVisibility(View.VISIBLE);
                                    }
                                    if (mTvBudgetAmount != null) {
                                        // Remaining budget is budget minus pay; for example budget
                                        // "1000" and pay "250" show 750 after unit formatting, and
                                        // overspending gives a negative remainder.
                                        mTvBudgetAmount.setText(NumberFormatUtil.formatCountWithUnit(BigDecimalUtils.subtractStrings(normalTabSummary.getBudgetVo().getBudget(), normalTabSummary.getBudgetVo().getPay())));
                                    }
                                    if (mTvBudgetPercent != null && mPbBudget != null) {
                                        // Pay strictly above budget caps the label at 100%;
                                        // otherwise the server's usedRate text is shown as given.
                                        if (BigDecimalUtils.compareStrings(normalTabSummary.getBudgetVo().getPay(), normalTabSummary.getBudgetVo().getBudget()) > 0) {
                                            mTvBudgetPercent.setText("100%");
                                        } else {
                                            mTvBudgetPercent.setText(normalTabSummary.getBudgetVo().getUsedRate());
                                        }
                                        // ProgressBar takes ints, so both values are truncated: a
                                        // budget of "99.9" gives a max of 99, and when pay exceeds
                                        // budget the ProgressBar clamps the progress to that max.
                                        mPbBudget.setMax(Double.valueOf(normalTabSummary.getBudgetVo().getBudget()).intValue());
                                        mPbBudget.setProgress(Double.valueOf(normalTabSummary.getBudgetVo().getPay()).intValue());
                                    }
                                } else {
                                    // The reset runs only when all four views are still bound; it
                                    // returns the bar to 0 of 100.
                                    if (mTvBudgetAmountTitle != null && mTvBudgetPercentTitle != null && mTvBudgetPercent != null && mPbBudget != null) {
                                        mTvBudgetAmountTitle.setText("\u60a8\u5f53\u524d\u6ca1\u6709\u8bbe\u7f6e\u9884\u7b97\uff0c\u5feb\u53bb\u8bbe\u7f6e\u5427\uff01");
                                        mTvBudgetPercentTitle.setVisibility(View.GONE);
                                        mTvBudgetPercent.setVisibility(View.GONE);
                                        mPbBudget.setProgress(0);
                                        mPbBudget.setMax(100);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
                // The list request is tied to the activity's destruction, unlike the summary
                // request, which is tied to the fragment's.
                RecordRequests.listRecordsForCurrentBook(params)
                        .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                        .subscribe(new ApiSingleObserver<RecordListData>() {
                            @Override
                            public void onSuccess(RecordListData data) {
                                // The list is rebuilt from the server's day groups, and each
                                // header takes the server's day pay and income directly instead of
                                // summing rows.
                                mListItems.clear();
                                if (data != null && data.getDayVos() != null) {
                                    for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                                        ListHeader header = new ListHeader();
                                        header.setDate(dayVo.getDate());
                                        header.setFirstValue(dayVo.getPay());
                                        header.setSecondValue(dayVo.getIncome());
                                        mListItems.add(header);
                                        if (dayVo.getCashRecordListVos() != null) {
                                            for (MainNormalSectionItem record : dayVo.getCashRecordListVos()) {
                                                // These four category codes get TYPE_BORROW, and
                                                // every other record gets TYPE_SECTION.
                                                if ("DEBITIN_INCOME".equals(record.getCategoryCode())
                                                        || "DEBITOUT_PAY".equals(record.getCategoryCode())
                                                        || "DEBITOUT_REFUND".equals(record.getCategoryCode())
                                                        || "DEBITIN_RECEIVER".equals(record.getCategoryCode())) {
                                                    mListItems.add(new ListContent(ListAdapter.TYPE_BORROW, record));
                                                } else {
                                                    mListItems.add(new ListContent(ListAdapter.TYPE_SECTION, record));
                                                }
                                            }
                                        }
                                    }
                                }
                                // The refresh indicator is stopped before the adapter is notified;
                                // both happen on every successful reply, including one with no day
                                // groups.
                                if (mSmartRefreshLayout != null) {
                                    // 结束刷新
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                mAdapter.notifyDataSetChanged();
                                afterListUpdate();
                            }

                            // On failure only the indicator stops; the previous list and header
                            // stay on screen.
                            @Override
                            public void onFailure(String msg) {
                                if (mSmartRefreshLayout != null) {
                                    // 结束刷新
                                    mSmartRefreshLayout.finishRefresh();
                                }
                            }
                        });
            } else {
                //本地模式
                params.setDateType("custom");
                // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12: in March MONTH is 2 and
                // month 3 is passed, bounding the query to the current month.
                params.setEventDateBegin(DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                params.setEventDateEnd(DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
                params.setRecordType(2);
                List<MainNormalSectionItem> tempNormalItems;
                // Logged-in users offline use searchRecords, while guests use listRecordsByParams.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    tempNormalItems = RecordDbHelper.searchRecords(params);
                } else {
                    tempNormalItems = RecordDbHelper.listRecordsByParams(params);
                }
                // setNormalItems handles a null or empty result, so the header and list are reset
                // whenever the database returns nothing.
                setNormalItems(tempNormalItems);
            }
            // Runs after either path; its own flag keeps the banner request to one per fragment.
            showFloatDialog();
        }
    }

    /**
     * Sets up the status bar padding, the header background, the list adapter over the shared
     * mListItems, and the scroll and refresh listeners.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setDefaultStatusBarAlpha(getAttachActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getAttachActivity(), mClTitle);
        StatusBarUtil.addStatusBarMargin(getAttachActivity(), findViewById(R.id.header));
        // 加载头部背景
        loadTopBackground();
        mRvList.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mAdapter = new ListAdapter(getAttachActivity(), mListItems, false,2);
        View emptyView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
        //监听NestedScrollView是否滑到底部
        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; the check is an exact equality, so the toast fires on each scroll event
                // that lands exactly at the end.
                if (scrollY == (mSv.getChildAt(0).getMeasuredHeight() - mSv.getMeasuredHeight())) {
                    showToast("\u66f4\u591a\u6570\u636e\uff0c\u8bf7\u70b9\u51fb\u4e0b\u65b9\u67e5\u770b\u66f4\u591a\u660e\u7ec6");
                }
            }
        });
        //"禁用没满屏幕时候的上拉加载更多功能"
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        // 添加下拉刷新监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh outcomes: logged in and offline, the spinner stops and an error dialog
                // appears; logged in with MyApplication initialized, the spinner stops and nothing
                // reloads; logged in otherwise, sync work is enqueued and the spinner stays until
                // a later initData ends it, such as the one onSyncFinishEvent runs; guests reload
                // local data at once.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    if (!NetworkUtils.isConnected()) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        new MessageDialogs.MessageDialog(getAttachActivity())
                                .setTitle("\u9519\u8bef\u63d0\u793a")
                                .setMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5")
                                .setConfirmText("\u786e\u5b9a")
                                .setCancelText("")
                                .show();
                        return;
                    }
                    if(MyApplication.isInitialized()){
                        if (mSmartRefreshLayout != null){
                            mSmartRefreshLayout.finishRefresh();
                        }
                    } else {
                        startSyncWork();
                    }
                } else {
                    initData();
                }
            }
        });
        // Waits 300 ms before checking the guide, and showGuideIfNeeded waits another 300 ms, so
        // the first guide shows about 600 ms after initView.
        getAttachActivity().postDelayed(() -> {
            showGuideIfNeeded();
        }, 300);
        // Each scroll of the outer view updates the title bar colours and alpha.
        mSv.setScrollViewListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleStyle(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Computes the local header totals from mNormalItems. Records with empty amounts are skipped;
     * "pay" adds to pay and every other type, null included, adds to income, unlike
     * buildSectionList, which counts only "income". For example pay 30 and income 100 show a
     * balance of 70. The budget here comes from the cached cash book, not from the server.
     */
    private void updateSummary() {
        // 总收入
        String totalIncome = "0";
        // 总支出
        String totalPay = "0";
        for (MainNormalSectionItem record : mNormalItems) {
            if (TextUtils.isEmpty(record.getAmount())) {
                continue;
            }
            if ("pay".equals(record.getCategoryType())) {
                totalPay = BigDecimalUtils.addStrings(totalPay,record.getAmount());
            } else {
                totalIncome = BigDecimalUtils.addStrings(totalIncome,record.getAmount());
            }
        }
        String balanceTotal = BigDecimalUtils.subtractStrings(totalIncome,totalPay);
        mTvOneAmount.setText(NumberFormatUtil.formatCountWithUnit(balanceTotal));
        mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(totalPay));
        mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(totalIncome));
        // 设置月度预算额度
        String monthBudgetAmount;
        // An empty budget string counts as "0", which selects the no-budget branch below.
        if (TextUtils.isEmpty(CashbookUserCache.getInstance().getCurrentCashbook().getBudget())){
            monthBudgetAmount = "0";
        } else {
            monthBudgetAmount = CashbookUserCache.getInstance().getCurrentCashbook().getBudget();
        }
        // 预算剩余
        if (BigDecimalUtils.compareStrings(monthBudgetAmount,"0") != 0) {
            mTvBudgetAmountTitle.setText("\u9884\u7b97\u5269\u4f59\uff1a");
            mTvBudgetPercentTitle.setVisibility(View.VISIBLE);
            mTvBudgetPercent.setVisibility(View.VISIBLE);
            // 普通账本设置了预算的
            mTvBudgetAmount.setText(NumberFormatUtil.formatCountWithUnit(BigDecimalUtils.subtractStrings(monthBudgetAmount, totalPay)));
            //计算百分比(超出预算100%)
            if (BigDecimalUtils.compareStrings(totalPay, monthBudgetAmount) >= 0) {
                mTvBudgetPercent.setText("100%");
            } else {
                mTvBudgetPercent.setText(String.format("%s%%", BigDecimalUtils.divideStrings(BigDecimalUtils.multiplyStrings(totalPay, "100"), monthBudgetAmount)));
            }
            // As on the server path, both values are truncated to int for the ProgressBar.
            mPbBudget.setMax(Double.valueOf(monthBudgetAmount).intValue());
            mPbBudget.setProgress(Double.valueOf(totalPay).intValue());
        } else {
            // 普通账本没有设置预算的
            mTvBudgetAmountTitle.setText("\u60a8\u5f53\u524d\u6ca1\u6709\u8bbe\u7f6e\u9884\u7b97\uff0c\u5feb\u53bb\u8bbe\u7f6e\u5427\uff01");
            mTvBudgetPercentTitle.setVisibility(View.GONE);
            mTvBudgetPercent.setVisibility(View.GONE);
            mPbBudget.setMax(100);
            mPbBudget.setProgress(0);
        }
    }

    /**
     * Below two thirds of the top part's height, the title is transparent with white text and
     * icons. Past that point it turns white with dark icons, and its alpha is scrollY divided by
     * the height: with a height of 600 the switch happens at 400, and scrollY 450 gives alpha
     * 0.75.
     */
    private void updateTitleStyle(ObservableScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < (2 * mTopPartHeight / 3)) {
            mClTitle.setAlpha(1);
            mClTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTvCBChange.setTextColor(getResources().getColor(R.color.white));
            mIvSanjiao.setImageResource(R.drawable.sanjiao_bai1);
            mIvCalendar.setImageResource(R.drawable.icon_rilibai);
        } else {
            mClTitle.setAlpha((float)scrollY/(float)mTopPartHeight);
            mClTitle.setBackgroundColor(getResources().getColor(R.color.white));
            mTvCBChange.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvSanjiao.setImageResource(R.drawable.sanjiao_hei);
            mIvCalendar.setImageResource(R.drawable.rili_hei);
        }
    }

    /**
     * Reads the top part's laid-out height; it is called from a post in onResume so the view has
     * been measured by then.
     */
    private void cacheTopPartHeight() {
        if (mClTopPart != null) {
            mTopPartHeight = mClTopPart.getHeight();
        }
    }

    /**
     * 加载头部背景
     */
    private void loadTopBackground() {
        // The cached cash book supplies the header's page code and image url; onCustomBgEvent
        // updates both before calling this again.
        String mDashBlockCode = CashbookUserCache.getInstance().getCurrentCashbook().getPageCode();
        String mDashBlockPath = CashbookUserCache.getInstance().getCurrentCashbook().getPageUrl();
        // An empty or "default" page code uses the primary colour and hides the cover. Any other
        // code loads the url into a custom target that sets the drawable on success, and the cover
        // is shown at once, whether or not the load succeeds.
        if (TextUtils.isEmpty(mDashBlockCode) || "default".equals(mDashBlockCode)) {
            mLlTopBg.setImageResource(R.color.colorPrimary);
            mLlTopBgCover.setVisibility(View.GONE);
        } else {
            ImageLoader.with(this)
                    .asDrawable()
                    .load(mDashBlockPath)
                    .placeholder(R.drawable.bg_zbfm_default)
                    .error(R.drawable.bg_zbfm_default)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mLlTopBg.setImageDrawable(resource);
                        }
                    });
            mLlTopBgCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 每次更新列表后执行
     */
    private void afterListUpdate() {
    }

    /**
     * Heights and the login tip are refreshed on every resume; the post defers the height read
     * until after the next layout pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 下个刷新周期获取顶部高度
        mClTopPart.post(() -> {
            cacheTopPartHeight();
        });
        updateLoginTip();
    }

    /**
     * Resets the bar and drops the field before the parent's destroy; later reply callbacks then
     * see null and skip every budget update that needs the bar.
     */
    @Override
    public void onDestroy() {
        if (mPbBudget != null ){
            mPbBudget.setProgress(0);
            mPbBudget = null;
        }
        super.onDestroy();
    }

    /**
     * 显示一次性交互引导
     */
    private void showGuideIfNeeded() {
        // The guides show only while the "isShowGuideNormal" preference reads false and the
        // current book's type code is the normal book's; this check compares codes, while initData
        // compares type ids.
        boolean isNormalShow = SPUtils.getInstance().getBoolean("isShowGuideNormal", false);
        if (!isNormalShow && CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
            getAttachActivity().postDelayed(this::showSummaryGuide, 300);
        }
    }

    /**
     * First of two chained guides: it highlights the book title with 20 px padding over a dimmed
     * overlay, and dismissing it opens the calendar guide.
     */
    private void showSummaryGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvCBChange).setOverlayTarget(true).setAlpha(150).setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showCalendarGuide();
            }
        });
        builder.addComponent(new CbGuideItem());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * Second guide, on the calendar icon; dismissing it posts ShowGuideEvent with the normal book
     * code so other subscribers can continue the sequence.
     */
    private void showCalendarGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvCalendar).setOverlayTarget(true).setAlpha(150).setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowGuideEvent(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()));
            }
        });
        builder.addComponent(new CalendarGuideItem());
        builder.createGuide().show(getAttachActivity());
    }

    /**
     * When the network returns, the tip is updated and a sync is started; startSyncWork itself
     * checks connectivity and login again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        updateLoginTip();
        startSyncWork();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        // 同步后数据更新
        initData();
    }

    /**
     * Any record change reloads the whole screen through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        initData();
    }

    /**
     * 收到预算进度调整事件
     *
     * @param event 调整事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookBudgetChangeEvent(CashbookBudgetChangeEvent event) {
        // Only a change to the current book applies. The cached book is replaced before initData
        // runs, because the offline path's updateSummary reads the budget from that cached book.
        if (event.accountBookItem.getId().equals(CashbookUserCache.getInstance().getCurrentCashbook().getId())) {
            CashbookUserCache.getInstance().setCurrentCashbook(event.accountBookItem);
            initData();
        }
    }

    /**
     * 背景图发生改变，刷新背景图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        // The cached book is changed in place, stored again, and then the header background is
        // reloaded from its new page code and url.
        if (event.cashbookId == CashbookUserCache.getInstance().getCurrentCashbook().getId()) {
            AccountBookItem accountBookItem = CashbookUserCache.getInstance().getCurrentCashbook();
            accountBookItem.setPageUrl(event.pageUrl);
            accountBookItem.setPageCode(event.pageCode);
            CashbookUserCache.getInstance().setCurrentCashbook(accountBookItem);
            loadTopBackground();
        }
    }

    /**
     * Runs only when connected and logged in. Before the first full sync, the full sync runs as
     * unique work "syncAll" with KEEP, so a request made while one is pending or running is
     * dropped. After that, each call enqueues a new incremental job without uniqueness, so
     * repeated calls can queue several.
     */
    private void startSyncWork() {
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (!CashbookUserCache.getInstance().hasSyncAllData()) {
                WorkManager.getInstance(getAttachActivity())
                        .beginUniqueWork("syncAll", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(SyncDataWorker.class).build())
                        .enqueue();
            } else {
                // 已经进行过完成同步，执行增量同步
                WorkManager.getInstance(getAttachActivity())
                        .enqueue(new OneTimeWorkRequest.Builder(RefreshSyncDataWorker.class).build());
            }
        }
    }

    /**
     * Three states: logged in and online hides the tip; logged in and offline shows one tip text
     * with no click action; a guest sees another tip text that opens the login screen when tapped.
     */
    private void updateLoginTip() {
        if (CashbookUserCache.getInstance().hasLogin()) {
            if (!NetworkUtils.isConnected()) {
                mTvLoginPs.setVisibility(View.VISIBLE);
                mTvLoginPs.setText("\u8054\u7f51\u540e\u6570\u636e\u5b9e\u65f6\u5907\u4efd\uff0c\u66f4\u5b89\u5168\u54e6~~");
                // The listener is cleared so a tip shown earlier to a guest no longer opens login
                // once the user is logged in.
                mTvLoginPs.setOnClickListener(null);
            } else {
                mTvLoginPs.setVisibility(View.GONE);
            }
        } else {
            mTvLoginPs.setVisibility(View.VISIBLE);
            mTvLoginPs.setText("\u767b\u5f55\u540e\u6570\u636e\u5b9e\u65f6\u5907\u4efd\uff0c\u66f4\u5b89\u5168\u54e6~~");
            mTvLoginPs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(LoginActivity.class);
                }
            });
        }
    }
}
