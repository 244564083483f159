/*
 * Builds a centred, scale-animated dialog that collects a phone number and a verification code,
 * and reports user actions through OnBindPhoneListener. The constructor inflates the layout,
 * caches the views and sends clicks on the countdown, skip and bind views to onClick, which passes
 * the current text to the listener. Touching outside and pressing back do not close the dialog, so
 * skip and bind are the only ways out, and each dismisses after its callback.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.AppDialog;
import com.hjq.widget.view.ClearEditText2;
import com.hjq.widget.view.CountdownView;

/**
 *    desc   : 绑定手机号码
 */
public final class BindPhoneDialog {

    public static final class Builder 
            extends AppDialog.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Set through setListener. While it is null, onClick returns at once, so none of the three
         * views reacts, not even skip or bind.
         */
        private OnBindPhoneListener listener;

        private final ClearEditText2 phoneEdit;
        private final EditText verifyCodeEdit;
        private final CountdownView countdownView;
        private final TextView skipView;
        private final TextView bindView;

        public Builder(MyActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_wechat_confirm);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            phoneEdit = (ClearEditText2) findViewById(R.id.et_phone);
            verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);

            countdownView = (CountdownView) findViewById(R.id.cv_countdown);

            skipView = (TextView) findViewById(R.id.tv_skip);
            bindView = (TextView) findViewById(R.id.tv_bind);
            
            // All three views share this builder as their click handler, and onClick tells them
            // apart by reference.
            countdownView.setOnClickListener(this);
            skipView.setOnClickListener(this);
            bindView.setOnClickListener(this);

            // 不允许点击外部取消
            setCanceledOnTouchOutside(false);
            // 不允许按物理返回键取消
            setCancelable(false);
        }

        public Builder setListener(OnBindPhoneListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            // The callback runs before dismiss, so the listener receives the dialog while it is
            // still showing.
            if (view == skipView) {
                listener.onSkip(getDialog());
                dismiss();
            } else if (view == bindView) {
                listener.onBind(getDialog(), phoneEdit.getText().toString(), verifyCodeEdit.getText().toString());
                dismiss();
            } else if (view == countdownView) {
                // Sending a code leaves the dialog open. The phone text is passed as typed and may
                // be empty.
                listener.onSendCode(getDialog(), phoneEdit.getText().toString());
            }
        }
    }

    public interface OnBindPhoneListener {

        /**
         * 发送验证码
         */
        void onSendCode(BaseDialog dialog, String phone);

        /**
         * 绑定手机
         */
        void onBind(BaseDialog dialog, String phone, String code);

        /**
         * 跳过绑定
         */
        void onSkip(BaseDialog dialog);
    }
}
