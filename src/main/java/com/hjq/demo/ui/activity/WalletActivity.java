/*
 * Shows the wallet summary. initData fetches WalletDetailData through WalletModel and keeps it in
 * detail, then refreshViews writes the amounts into the text views. The eye icon flips
 * amountVisible and redraws from the cached detail, either formatting the figures or masking every
 * amount with ****. The other click targets open related screens, and the withdraw entry first
 * needs a bound mobile number. A WithdrawUpdateEvent repeats the fetch so the figures reflect a
 * withdrawal.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.WalletModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.WithdrawUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class WalletActivity extends MyActivity {

    @BindView(R.id.iv_wallet_show)
    ImageView mIvShow;
    @BindView(R.id.tv_wallet_amount)
    TextView mTvWalletAmount;    //账户余额
    @BindView(R.id.tv_wallet_income_today)
    TextView mTvWalletIncomeToday;    //今日收入
    @BindView(R.id.tv_wallet_withdraw_all)
    TextView mTvWalletWithdrawAll;    //累计提现

    @BindView(R.id.tv_wallet_dqbh_income_today)
    TextView mTvWalletDqbhIncomeToday;    //今日收入
    @BindView(R.id.tv_wallet_dqbh_income_total)
    TextView mTvWalletDqbhIncomeAll;  //累计收入

    @BindView(R.id.tv_wallet_red_envelope_income_today)
    TextView mTvWalletRedEnvelopeIncomeToday;    //今日收入
    @BindView(R.id.tv_wallet_red_envelope_income_total)
    TextView mTvWalletRedEnvelopeIncomeAll; //累计收入

    @BindView(R.id.tv_wallet_taobaoke_total)
    TextView mTvWalletTaoBaoKeTotal;    //累计收入
    @BindView(R.id.tv_wallet_taobaoke_month)
    TextView mTvWalletTaoBaoKeMonth;    //本月预估收入

    /**
     * Starts true, so amounts show once data arrives; only the eye icon toggles it.
     */
    private boolean amountVisible = true;
    /**
     * Last non-null response; stays null until one arrives, and a failed or null reply keeps the
     * previous values.
     */
    private WalletDetailData detail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        WalletModel.getWalletDetail()
                .as(RxLifecycleUtils.bindUntilDestroy(WalletActivity.this))
                .subscribe(new ApiSingleObserver<WalletDetailData>() {
                    @Override
                    public void onSuccess(WalletDetailData walletDetailData) {
                        // A null body is ignored, leaving the screen as it last was.
                        if (walletDetailData != null) {
                            detail = walletDetailData;
                            refreshViews();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right action opens the withdrawal history.
        startActivity(WithdrawListActivity.class);
    }

    @OnClick({R.id.iv_wallet_show, R.id.tv_wallet_withdraw
            , R.id.ll_wallet_dqbh, R.id.ll_wallet_red_envelope, R.id.ll_wallet_taobaoke})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wallet_show:
                // Toggling redraws at once from the cached detail, with no new request.
                amountVisible = !amountVisible;
                refreshViews();
                break;
            case R.id.tv_wallet_withdraw:
                // TextUtils.isEmpty is true for null as well as "", so a user with no stored
                // number is sent to bind one before reaching the withdraw screen.
                if (TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getMobile())) {
                    startActivity(SettingMobileBindActivity.class);
                } else {
                    startActivity(WithdrawActivity.class);
                }
                break;
            case R.id.ll_wallet_dqbh:
                startActivity(DqbhMainActivity.class);
                break;
            case R.id.ll_wallet_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;
            case R.id.ll_wallet_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;
            default:
                break;
        }
    }

    private void refreshViews() {
        // The icon is set before the null check, so the toggle state shows even before any data
        // has loaded.
        if (amountVisible) {
            mIvShow.setImageResource(R.drawable.xians_bai);
            // 数据尚未加载成功时不显示金额
            if (detail == null) {
                return;
            }
            // Each figure goes through NumberFormatUtil.formatCountWithUnit; the first three are
            // account-wide and the rest come in pairs per income source.
            mTvWalletAmount.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getBalance()));
            mTvWalletIncomeToday.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getIncome()));
            mTvWalletWithdrawAll.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getTotalWithdraw()));
            mTvWalletDqbhIncomeToday.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getTaskIncome()));
            mTvWalletDqbhIncomeAll.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getTotalTask()));
            mTvWalletRedEnvelopeIncomeToday.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getRedPacketIncome()));
            mTvWalletRedEnvelopeIncomeAll.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getTotalRedPacket()));
            mTvWalletTaoBaoKeTotal.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getTotalShoppingRebate()));
            mTvWalletTaoBaoKeMonth.setText(NumberFormatUtil
                    .formatCountWithUnit(detail.getEstimatedShoppingRebateIncome()));
        } else {
            // Masking needs no data, so this branch works even while detail is still null.
            mIvShow.setImageResource(R.drawable.xiansb_bai);
            mTvWalletAmount.setText("****");
            mTvWalletIncomeToday.setText("****");
            mTvWalletWithdrawAll.setText("****");
            mTvWalletDqbhIncomeToday.setText("****");
            mTvWalletDqbhIncomeAll.setText("****");
            mTvWalletRedEnvelopeIncomeToday.setText("****");
            mTvWalletRedEnvelopeIncomeAll.setText("****");
            mTvWalletTaoBaoKeTotal.setText("****");
            mTvWalletTaoBaoKeMonth.setText("****");
        }
    }

    /**
     * Delivered on the main thread, so initData may update views; it repeats the whole request
     * rather than patching detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        initData();
    }
}
