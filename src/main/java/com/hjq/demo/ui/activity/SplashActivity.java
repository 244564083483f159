package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.SplashEvent;
import com.hjq.demo.ui.dialog.ProtocolDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Launcher. The first start asks for consent to the user agreement and privacy policy (declining
 * closes the app). Then the splash picture shows for three seconds, or until skipped: the first
 * run goes on to the guide, a run without a chosen cash book to the book choice, every other run to
 * the home screen, which is then told (SplashEvent) to load its ad strategy. The VIP button also
 * opens the VIP centre over the home screen.
 */
public final class SplashActivity extends MyActivity {

    private static final String KEY_PROTOCOL = "isAgreeProtocol";

    @BindView(R.id.iv_splash_bg)
    ImageView mIvImage;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    private CountDownTimer countDownTimer;
    private boolean toHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mTvVip.setVisibility(CashbookUserCache.getInstance().isVip() ? View.GONE : View.VISIBLE);
        mTvSkip.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        if (!CashbookUserCache.getInstance().hasDataInit()) {
            RecordDbHelper.saveSystemCategories(this);
            CashbookUserCache.getInstance().setDataInit(true);
        }
        if (SPUtils.getInstance().getBoolean(KEY_PROTOCOL)) {
            startCountDown();
            return;
        }
        new ProtocolDialog.Builder(this)
                .setListener(new ProtocolDialog.ProtocolListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        SPUtils.getInstance().put(KEY_PROTOCOL, true);
                        startCountDown();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void startCountDown() {
        mTvSkip.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSkip.setText(String.format("跳过  %d", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                next();
            }
        }.start();
    }

    @OnClick({R.id.tv_skip, R.id.tv_vip})
    public void OnClick(View view) {
        next();
        if (view.getId() == R.id.tv_vip && toHome) {
            startActivity(CashbookUserCache.getInstance().hasLogin() ? VipActivity.class : LoginActivity.class);
        }
    }

    private void next() {
        if (isFinishing()) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!CashbookUserCache.getInstance().isGuideActivity()) {
            startActivity(GuideActivity.class);
        } else if (!CashbookUserCache.getInstance().hasDefaultCashbookSelect()) {
            startActivity(CashbookDefaultSelectActivity.class);
        } else {
            startActivity(new Intent(this, HomeActivity.class).putExtras(getIntent()).setData(getIntent().getData()));
            toHome = true;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Posted only now: the home screen has been created and registered by the time the
        // splash screen it replaced is destroyed.
        if (toHome) {
            EventBus.getDefault().post(new SplashEvent());
        }
    }
}
