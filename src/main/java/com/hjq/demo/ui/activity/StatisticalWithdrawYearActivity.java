/*
 * Shows one year's withdrawal statistics for the current cashbook, starting from the "year" intent
 * extra. initView sets the title and list, and a row click opens StatisticalWithdrawMonthActivity
 * with the year and a month number cut from the row name. initData requests the year's totals and
 * refills detailsList in place. The year picker replaces year, retitles the screen, shows loading
 * and calls initData again. The right title action shares a screenshot with a header and footer
 * added.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提现统计-年度明细
 */
public final class StatisticalWithdrawYearActivity extends MyActivity {

	@BindView(R.id.tv_statistical_withdraw_year_title_year)
	TextView mTvTitleRight;

	@BindView(R.id.tv_statistical_withdraw_year_amount)
	TextView mTvAmount;

	@BindView(R.id.tv_statistical_withdraw_year_unreceived_count)
	TextView mTvUnreceivedCount;

	@BindView(R.id.tv_statistical_withdraw_year_unreceived_amount)
	TextView mTvUnreceivedAmount;

	@BindView(R.id.rv_statistical_withdraw_year)
	RecyclerView mRv;

	/**
	 * Kept as a string; the picker parses it as an integer to preselect it, and initData sends it
	 * unchanged as sumDate.
	 */
	private String year;
	private YearAdapter adapter;
	/**
	 * Same list object given to the adapter, so the positions reported by item clicks index it
	 * directly.
	 */
	private ArrayList<StatisticalWithdrawListData.DetailsVoListBean> detailsList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_statistical_withdraw_year;
	}

	@Override
	protected void initView() {
		year = getIntent().getStringExtra("year");
		mTvTitleRight.setText(String.format("%s年", year));

		mRv.setLayoutManager(new LinearLayoutManager(this));
		mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
		adapter = new YearAdapter(detailsList);
		mRv.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position comes from the adapter built over detailsList, so both refer to the
				// same row.
				StatisticalWithdrawListData.DetailsVoListBean detailsVoBean = detailsList.get(position);
				String monthText = detailsVoBean.getName();
				Intent intent = new Intent(StatisticalWithdrawYearActivity.this, StatisticalWithdrawMonthActivity.class);
				intent.putExtra("year", year);
				// 去掉名称末尾的单位字符，只保留月份数字
				intent.putExtra("month", monthText.substring(0, monthText.length() - 1));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		StatisticalParams params = new StatisticalParams();
		ArrayList<Integer> cashbookIdList = new ArrayList<>();
		cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
		params.setCashbookIdList(cashbookIdList);
		// Unlike the month screen, no isPlatform is set; sumDate is the four-digit year.
		params.setDateType("year");
		params.setSumDate(year);
		StatisticalRequests.getWithdrawList(params)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new ApiSingleObserver<StatisticalWithdrawListData>() {
					@Override
					public void onFailure(String message) {
						showComplete();
					}

					@Override
					public void onSuccess(StatisticalWithdrawListData statisticalListData) {
						// Cleared first so a null or empty response leaves no stale rows.
						detailsList.clear();
						if (statisticalListData != null) {
							mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getTotalWithdraw()));
							mTvUnreceivedAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getWaitSuccessIncome()));
							mTvUnreceivedCount.setText(NumberFormatUtil.formatCountWithUnit(statisticalListData.getWaitSuccessOrderCount()));
							if (statisticalListData.getDetailsVoList() != null && !statisticalListData.getDetailsVoList().isEmpty()) {
								detailsList.addAll(statisticalListData.getDetailsVoList());
							}
						}
						adapter.notifyDataSetChanged();
						// Unlike the month screen, the content state is shown whether or not rows
						// arrived.
						showComplete();
					}
				});
	}

	@Override
	public void onRightClick(View view) {
		showShareDialog();
	}

	@OnClick({R.id.ll_statistical_withdraw_year_title_year})
	public void OnClick(View view) {
		showYearPicker();
	}

	/**
	 * 年份选择器
	 */
	private void showYearPicker() {
		Calendar selectedDate = Calendar.getInstance();
		// Calendar months are zero-based, so 0 is January; only the year matters here, the month
		// and day just complete the date.
		selectedDate.set(Integer.parseInt(year), 0, 1);

		Calendar startDate = Calendar.getInstance();
		// The picker range runs from January 1, 2000 to January 1, 2050.
		startDate.set(2000, 0, 1);

		Calendar endDate = Calendar.getInstance();
		endDate.set(2050, 0, 1);

		// Builds a picker with only the year wheel enabled (the flag array covers year, month,
		// day, hour, minute and second) and preselects the current year; choosing a year reloads
		// the screen.
		new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Formatting with "yyyy" keeps year a four-digit string such as "2025", the form
				// initData sends.
				year = TimeUtils.date2String(date, "yyyy");
				mTvTitleRight.setText(String.format("%s年", year));
				// showLoading covers the reload; both initData callbacks end it with showComplete.
				showLoading();
				initData();
			}
		}).setType(new boolean[]{true, false, false, false, false, false})
				.setDate(selectedDate)
				.setLineSpacingMultiplier(2.0F)
				.setContentTextSize(18)
				.setItemVisibleCount(5)
				.setRangDate(startDate, endDate)
				.build()
				.show(false);
	}

	/**
	 * 分享弹窗
	 */
	private void showShareDialog() {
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
	 * Each row shows the entry name, its total and pending amounts formatted by NumberFormatUtil,
	 * and its pending order count as given.
	 */
	static class YearAdapter extends BaseQuickAdapter<StatisticalWithdrawListData.DetailsVoListBean, BaseViewHolder> {

		YearAdapter(@Nullable List<StatisticalWithdrawListData.DetailsVoListBean> data) {
			super(R.layout.item_statistical_withdraw_year, data);
		}

		@Override
		protected void convert(@NonNull BaseViewHolder helper, StatisticalWithdrawListData.DetailsVoListBean data) {
			helper.setText(R.id.tv_item_statistical_withdraw_year_month, data.getName());
			helper.setText(R.id.tv_item_statistical_withdraw_year_amount, NumberFormatUtil.formatCountWithUnit(data.getTotalWithdraw()));
			helper.setText(R.id.tv_item_statistical_withdraw_year_amount_unreceived, NumberFormatUtil.formatCountWithUnit(data.getWaitSuccessIncome()));
			helper.setText(R.id.tv_item_statistical_withdraw_year_count_unreceived, data.getWaitSuccessOrderCount());
		}
	}
}
