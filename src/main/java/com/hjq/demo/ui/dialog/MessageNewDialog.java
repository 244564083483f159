/*
 * Builds a CommonDialog with a message text and optional countdowns that keep a button disabled
 * for a given number of seconds. create refuses to build while the message is empty. Clicks on the
 * buttons CommonDialog set up are matched by view id here, dismissed when auto-dismiss is on, and
 * passed on to the MessageButtonListener. The countdown setters take the button's current label,
 * so button text has to be set before them.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;

/**
 *    desc   : 消息对话框
 */
public final class MessageNewDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final TextView messageView;
        private final TextView confirmView2;
        private final TextView cancelView2;

        private MessageButtonListener listener;

        public Builder(Context context) {
            super(context);

            // Inserts message_dialog into CommonDialog's content container right after its first
            // child.
            setContentLayout(R.layout.message_dialog);

            messageView = findViewById(R.id.tv_message_message);
            // The same button views CommonDialog holds in private fields, looked up again so the
            // countdown code can change them.
            confirmView2 = findViewById(R.id.tv_ui_confirm);
            cancelView2 = findViewById(R.id.tv_ui_cancel);
        }
        @Override
        public BaseDialog2 create() {
            // Checks the current message text, so setMessage must be called before create; an
            // empty message throws instead of producing a blank dialog.
            if("".equals(messageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Buttons are matched by id against CommonDialog's layout, so other clicked views do
            // nothing.
            final int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {

                dismissIfAutoDismiss();
                // The listener is optional; without it the press only dismisses when auto-dismiss
                // is on.
                if(null != listener) listener.onConfirm(getDialog());

            } else if (viewId == R.id.tv_ui_cancel) {

                dismissIfAutoDismiss();
                if(null != listener) listener.onCancel(getDialog());

            }
        }
        public Builder setListener(MessageButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMessageRes(@StringRes int resId) {
            return setMessage(getString(resId));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        /**
         * With label "OK" and 5, the button reads "OK(5s)" and is disabled at once; a second later
         * a 5000 ms timer ticks each second and finally restores "OK" and enables it. Zero leaves
         * the button untouched.
         */
        public Builder setConfirmCountdown(int countdown) {
            if (countdown != 0) {
                String buttonText = confirmView2.getText().toString();
                confirmView2.setText(String.format("%s(%ds)", buttonText, countdown));
                confirmView2.setEnabled(false);
                // The timer starts one second after the call, so the button stays disabled for
                // about the countdown plus that delay.
                confirmView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 开启倒计时
                        new CustomCountDownTimer(countdown * 1000, 1000) {
                            @Override
                            public void onFinish() {
                                confirmView2.setText(buttonText);
                                confirmView2.setEnabled(true);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Remaining milliseconds are rounded to whole seconds, e.g. 2499
                                // ms shows as 2 and 2500 ms as 3.
                                confirmView2.setText(String.format("%s(%ds)", buttonText, Math.round(millisUntilFinished / 1000.0)));
                            }
                        }.start();
                    }
                }, 1000);
            }
            return this;
        }

        /**
         * Works like setConfirmCountdown on the cancel button, with the timer created in
         * startCancelCountdown; set the cancel text first, since its current label is what gets
         * restored.
         */
        public Builder setCancelCountdown(int countdown) {
            if (countdown != 0) {
                String buttonText = cancelView2.getText().toString();
                cancelView2.setText(String.format("%s(%ds)", buttonText, countdown));
                cancelView2.setEnabled(false);
                cancelView2.postDelayed(() -> {
                    startCancelCountdown(countdown, buttonText);
                }, 1000);
            }
            return this;
        }

        private void startCancelCountdown(int countdown, String buttonText) {
            // The countdown is turned into milliseconds with int arithmetic and ticks once per
            // second.
            new CustomCountDownTimer(countdown * 1000, 1000) {
                @Override
                public void onFinish() {
                    cancelView2.setText(buttonText);
                    cancelView2.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    cancelView2.setText(String.format("%s(%ds)", buttonText, Math.round(millisUntilFinished / 1000.0)));
                }
            }.start();
        }
    }

    public interface MessageButtonListener {
        void onConfirm(BaseDialog2 dialog);
        /**
         * Defaults to doing nothing, so callers only need to implement onConfirm.
         */
        default void onCancel(BaseDialog2 dialog) {}
    }
}
