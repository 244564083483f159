/*
 * Shows the first step of account cancellation. The confirm button opens step two and waits for
 * its result code. This screen closes when step two returns RESULT_ACCOUNT_CANCELLED, or when a
 * LogoutEvent arrives on the main thread.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.event.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 注销账号第一步界面
 */
public final class CancellationStep1Activity extends MyActivity {
    // 结果码：收到后结束整个注销流程
    public static final int RESULT_ACCOUNT_CANCELLED = 10000;

    @OnClick(R.id.tv_cancellation_step1_confirm)
    public void OnClick(View view) {
        // Only the confirm button is bound to this method, so any other id is ignored.
        if (view.getId() != R.id.tv_cancellation_step1_confirm) {
            return;
        }
        startActivityForResult(new Intent(this, CancellationStep2Activity.class), new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // Step two returns this code when the user gives up the cancellation, so both
                // screens close together.
                if (resultCode == RESULT_ACCOUNT_CANCELLED) {
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Step two posts LogoutEvent after a successful cancellation and logout, which closes this
        // screen as well.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_step1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
