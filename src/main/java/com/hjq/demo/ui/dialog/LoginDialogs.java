/*
 * Builds a bottom-animated, centered login confirmation dialog that shows the last and the current
 * login text and is set non-cancelable, including on outside touch. A four-second CountDownTimer
 * started in the constructor relabels the confirm view each second and, when it ends, enables and
 * recolors it. Cancel and confirm clicks go to a LoginConfirmListener with the built dialog, then
 * onDismiss() runs, which also stops the timer.
 */
package com.hjq.demo.ui.dialog;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.ui.activity.LoginActivity;

public final class LoginDialogs {
	/**
	 * 登录确认弹窗
	 */
	public static final class LoginConfirmDialog extends AppDialog.Builder<LoginConfirmDialog>
			implements View.OnClickListener {

		private final TextView lastLoginView;
		private final TextView thisLoginView;
		private final TextView cancelView;
		private final TextView confirmView;

		private LoginConfirmListener listener;

		private CountDownTimer countDownTimer;

		public LoginConfirmDialog(LoginActivity activity) {
			super(activity);
			setContentView(R.layout.dialog_login_confirm);
			setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
			setGravity(Gravity.CENTER);

			lastLoginView = (TextView) findViewById(R.id.tv_login_confirm_last);
			thisLoginView = (TextView) findViewById(R.id.tv_login_confirm_this);
			cancelView = (TextView) findViewById(R.id.tv_cancel);
			confirmView = (TextView) findViewById(R.id.tv_confirm);

			cancelView.setOnClickListener(this);
			confirmView.setOnClickListener(this);

			setCancelable(false);
			setCanceledOnTouchOutside(false);

			// Counts 4000 ms in 1000 ms steps; onTick adds one to the whole seconds left, so 2500
			// ms remaining shows as 3s.
			countDownTimer = new CountDownTimer(1000L * 4, 1000L) {
				@Override
				public void onTick(long millisUntilFinished) {
					confirmView.setText(String.format("登录（%ds）", millisUntilFinished / 1000 + 1));
				}

				@Override
				public void onFinish() {
					confirmView.setText("登录");
					confirmView.setEnabled(true);
					confirmView.setTextColor(getResources().getColor(R.color.colorPrimary));
				}
			};
			countDownTimer.start();
		}

		/**
		 * Each setter returns this so calls can be chained before the dialog is shown.
		 */
		public LoginConfirmDialog setLastLoginText(String text) {
			lastLoginView.setText(text);
			return this;
		}

		public LoginConfirmDialog setListener(LoginConfirmListener listener) {
			this.listener = listener;
			return this;
		}

		public LoginConfirmDialog setThisLoginText(String text) {
			thisLoginView.setText(text);
			return this;
		}

		@Override
		protected void onDismiss() {
			super.onDismiss();
			// Clearing the field after cancel makes any later onDismiss() call skip the cancel.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
		}

		@Override
		public void onClick(View v) {
			// With no listener set, both buttons do nothing, not even onDismiss().
			if (listener == null) {
				return;
			}

			if (v == cancelView) {
				listener.onCancel(getDialog());
				onDismiss();
			} else if (v == confirmView) {
				listener.onConfirm(getDialog());
				onDismiss();
			}
		}
	}

	public interface LoginConfirmListener {

		void onCancel(BaseDialog dialog);

		void onConfirm(BaseDialog dialog);
	}
}
