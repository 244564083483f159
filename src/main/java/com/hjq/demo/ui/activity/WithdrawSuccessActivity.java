/*
 * Shows the result of a withdrawal, with the account, the amount and an Alipay or WeChat icon
 * taken from intent extras, and closes itself after five seconds unless the user taps the finish
 * label first. The countdown timer is the shared state. OnClick and onDestroy cancel it and set it
 * to null, so no tick updates a finished screen, and its onFinish calls finish on its own.
 */
package com.hjq.demo.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class WithdrawSuccessActivity extends MyActivity {

    @BindView(R.id.tv_withdraw_success_account)
    TextView mTvAccount;
    @BindView(R.id.iv_withdraw_success_account)
    ImageView mIvAccount;
    @BindView(R.id.tv_withdraw_success_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_withdraw_success_finish)
    TextView mTvFinish;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @OnClick(R.id.tv_withdraw_success_finish)
    public void OnClick(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finish();
    }

    @Override
    protected void initView() {


        // A missing isAlipay extra defaults to true, so only an explicit false shows the WeChat
        // icon.
        if (getIntent().getBooleanExtra("isAlipay", true)) {
            mIvAccount.setImageResource(R.drawable.alipay);
        } else {
            mIvAccount.setImageResource(R.drawable.wechat);
        }

        mTvAccount.setText(getIntent().getStringExtra("account"));
        mTvAmount.setText(getIntent().getStringExtra("amount"));


        // 5000 ms in total with a tick every 1000 ms. The label shows millisUntilFinished / 1000
        // in whole seconds, so a tick at 4999 ms shows 4.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvFinish.setText(String.format("返回首页（%d）", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
