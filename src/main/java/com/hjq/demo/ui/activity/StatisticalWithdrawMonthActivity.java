/*
 * Shows withdrawal statistics for one cashbook and one month, passed in as the "year" and "month"
 * intent extras, and lets the user switch the breakdown between platforms and asset accounts.
 * initView reads the extras, titles the screen and attaches detailsList to the list; initData
 * builds a yyyyMM request and refills that list from the response. The two toggle tabs flip
 * showPlatform, restyle themselves, retitle the list column and call initData again, so each
 * switch sends a fresh request. The right title action shares a screenshot with a header and
 * footer added by ScreenshotHelper.
 */
package com.hjq.demo.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现统计-月份明细
 */
public final class StatisticalWithdrawMonthActivity extends MyActivity {

	@BindView(R.id.title_bar)
	TitleBar mTitleBar;

	@BindView(R.id.tv_statistical_withdraw_month_platform)
	TextView mTvPlatform;

	@BindView(R.id.tv_statistical_withdraw_month_asset)
	TextView mTvAsset;

	@BindView(R.id.tv_statistical_withdraw_month_list_title)
	TextView mTvListTitle;

	@BindView(R.id.tv_statistical_withdraw_month_amount)
	TextView mTvAmount;

	@BindView(R.id.tv_statistical_withdraw_month_unreceived_count)
	TextView mTvUnreceivedCount;

	@BindView(R.id.tv_statistical_withdraw_month_unreceived_amount)
	TextView mTvUnreceivedAmount;

	@BindView(R.id.rv_statistical_withdraw_month)
	RecyclerView mRv;

	/**
	 * Both come from the intent extras; month must parse as an integer because initData passes it
	 * to Integer.parseInt.
	 */
	private String year;
	private String month;
	private MonthAdapter adapter;
	/**
	 * Starts in platform mode; it picks the list column heading and is sent to the server as
	 * isPlatform 1 or 0.
	 */
	private boolean showPlatform = true;
	/**
	 * The one list instance handed to the adapter; the success callback clears and refills it in
	 * place, then notifies the adapter.
	 */
	private ArrayList<StatisticalWithdrawListData.DetailsVoListBean> detailsList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_statistical_withdraw_month;
	}

	@Override
	protected void initView() {
		// Read here because initData builds its request from both values.
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");
		mTitleBar.setTitle(year + "年" + month + "月");

		mRv.setLayoutManager(new LinearLayoutManager(this));
		mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
		adapter = new MonthAdapter(detailsList);
		mRv.setAdapter(adapter);
	}

	/**
	 * Only the column heading changes here; the rows change when initData reloads.
	 */
	private void refreshListTitle() {
		if (showPlatform) {
			mTvListTitle.setText("平台名称");
		} else {
			mTvListTitle.setText("资产账户");
		}
	}

	@Override
	protected void initData() {
		// Example: year "2024" and month "3" give 3 and sumDate "202403"; month "11" gives
		// "202411"; month "03" also parses to 3 and yields "202403".
		int iMonth = Integer.parseInt(month);
		// 月份补零，拼成 yyyyMM
		String sumDate;
		if (iMonth < 10) {
			sumDate = year + "0" + iMonth;
		} else {
			sumDate = year + iMonth;
		}
		StatisticalParams params = new StatisticalParams();
		ArrayList<Integer> cashbookIdList = new ArrayList<>();
		// The request covers only the currently selected cashbook.
		cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
		params.setCashbookIdList(cashbookIdList);
		params.setDateType("month");
		params.setSumDate(sumDate);
		params.setIsPlatform(showPlatform ? 1 : 0);
		StatisticalRequests.getWithdrawList(params)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new ApiSingleObserver<StatisticalWithdrawListData>() {
					@Override
					public void onFailure(String message) {
						showComplete();
					}

					@Override
					public void onSuccess(StatisticalWithdrawListData statisticalListData) {
						// Clearing first means a null response or an empty detail list leaves no
						// rows from the previous mode.
						detailsList.clear();
						// The three summary texts are rewritten only when the response is
						// non-null.
						if (statisticalListData != null) {
							mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getTotalWithdraw()));
							mTvUnreceivedAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getWaitSuccessIncome()));
							mTvUnreceivedCount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getWaitSuccessOrderCount()));
							if (statisticalListData.getDetailsVoList() != null && !statisticalListData.getDetailsVoList().isEmpty()) {
								detailsList.addAll(statisticalListData.getDetailsVoList());
							}
						}
						adapter.notifyDataSetChanged();
						// No rows switches the screen to its empty state; otherwise the content
						// state is shown.
						if (detailsList.isEmpty()) {
							showEmpty();
						} else {
							showComplete();
						}
					}
				});
	}

	@Override
	public void onRightClick(View view) {
		showShareDialog();
	}

	@OnClick({R.id.tv_statistical_withdraw_month_asset, R.id.tv_statistical_withdraw_month_platform})
	public void OnClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_statistical_withdraw_month_asset) {
			// Returns early when asset mode is already active, so tapping the selected tab sends
			// no request.
			if (!showPlatform) {
				return;
			}
			mTvPlatform.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
			mTvPlatform.setTextColor(getResources().getColor(R.color.colorPrimary));

			mTvAsset.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
			mTvAsset.setTextColor(getResources().getColor(R.color.white));

			// Set before initData, which reads showPlatform to choose the isPlatform value.
			showPlatform = false;
			refreshListTitle();
			initData();

		} else if (id == R.id.tv_statistical_withdraw_month_platform) {
			// Same guard for platform mode.
			if (showPlatform) {
				return;
			}
			mTvPlatform.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
			mTvPlatform.setTextColor(getResources().getColor(R.color.white));

			mTvAsset.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
			mTvAsset.setTextColor(getResources().getColor(R.color.colorPrimary));

			showPlatform = true;
			refreshListTitle();
			initData();
		}
	}

	/**
	 * 分享弹窗
	 */
	private void showShareDialog() {
		// Captures the activity window as a bitmap; ScreenshotHelper then adds its header and
		// footer before the bitmap goes to the share dialog.
		Bitmap bitmap = ScreenUtils.screenShot(this, true);
		Bitmap newBitmap = ScreenshotHelper.addHeaderFooter(this, bitmap);
		new ShareCopyDialogs.ShareCopyDialogBuilder(this)
				.setBitmap(newBitmap)
				.setShareListener(new UmengShare.ShareListener() {
					@Override
					public void onSucceed(Platform platform) {
						toast("分享成功");
					}

					@Override
					public void onError(Platform platform, Throwable t) {
						toast("分享失败");
					}

					@Override
					public void onCancel(Platform platform) {
						toast("分享取消");
					}
				})
				.show();
	}

	/**
	 * Binds each detail row's name and its received and unreceived withdrawal values as given,
	 * without passing them through NumberFormatUtil.
	 */
	static class MonthAdapter extends BaseQuickAdapter<StatisticalWithdrawListData.DetailsVoListBean, BaseViewHolder> {

		MonthAdapter(@Nullable List<StatisticalWithdrawListData.DetailsVoListBean> data) {
			super(R.layout.item_statistical_withdraw_month, data);
		}

		@Override
		protected void convert(@NonNull BaseViewHolder helper, StatisticalWithdrawListData.DetailsVoListBean data) {
			helper.setText(R.id.tv_item_statistical_withdraw_month_name, data.getName());
			helper.setText(R.id.tv_item_statistical_withdraw_month_received, data.getAlreadySuccessWithdraw());
			helper.setText(R.id.tv_item_statistical_withdraw_month_unreceived, data.getWaitSuccessWithdraw());
		}
	}
}
