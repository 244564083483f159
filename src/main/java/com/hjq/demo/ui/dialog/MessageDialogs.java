/*
 * Builds a scale-animated message dialog with title, message, cancel and confirm views, each
 * settable from text or a string resource. Button clicks call onDismiss() when autoDismiss is on
 * and then report to a MessageDialogListener. create() refuses to build the dialog while the
 * message text is empty, so setMessage or setMessageRes must come first.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

public final class MessageDialogs {
	/**
	 * 消息弹窗
	 */
	public static final class MessageDialog extends AppDialog.Builder<MessageDialog>
			implements View.OnClickListener {

		private final TextView titleView;
		private final TextView messageView;
		private final TextView cancelView;
		private final View lineView;
		private final TextView confirmView;

		/**
		 * Defaults to true; set false to keep onDismiss() from running on button clicks.
		 */
		private boolean autoDismiss = true;
		private MessageDialogListener listener;

		public MessageDialog(FragmentActivity activity) {
			super(activity);
			setContentView(R.layout.dialog_message);
			setAnimStyle(BaseDialog.AnimStyle.SCALE);

			titleView = (TextView) findViewById(R.id.tv_message_title);
			messageView = (TextView) findViewById(R.id.tv_message_message);
			cancelView = (TextView) findViewById(R.id.tv_message_cancel);
			lineView = findViewById(R.id.v_message_line);
			confirmView = (TextView) findViewById(R.id.tv_message_confirm);

			cancelView.setOnClickListener(this);
			confirmView.setOnClickListener(this);
		}

		public MessageDialog setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public MessageDialog setCancelTextRes(@StringRes int id) {
			return setCancelText(getString(id));
		}

		public MessageDialog setCancelText(CharSequence text) {
			cancelView.setText(text);
			// The divider view tracks the cancel text: setCancelText(null) or empty text hides it,
			// any non-empty text shows it.
			lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
			return this;
		}

		public MessageDialog setConfirmTextRes(@StringRes int id) {
			return setConfirmText(getString(id));
		}

		@Override
		public BaseDialog create() {
			// A dialog with no message text throws IllegalArgumentException here instead of being
			// created; title and button texts are not checked.
			if ("".equals(messageView.getText().toString())) {
				throw new IllegalArgumentException("Dialog message not null");
			}
			return super.create();
		}

		public MessageDialog setConfirmText(CharSequence text) {
			confirmView.setText(text);
			return this;
		}

		public MessageDialog setListener(MessageDialogListener listener) {
			this.listener = listener;
			return this;
		}

		public MessageDialog setMessageRes(@StringRes int id) {
			return setMessage(getString(id));
		}

		public MessageDialog setMessage(CharSequence message) {
			messageView.setText(message);
			return this;
		}

		public MessageDialog setTitleRes(@StringRes int id) {
			return setTitle(getString(id));
		}

		public MessageDialog setTitle(CharSequence title) {
			titleView.setText(title);
			return this;
		}

		@Override
		public void onClick(View v) {

			// Dismissal runs before the listener check, so with autoDismiss on either button still
			// calls onDismiss() when no listener is set.
			if (autoDismiss) {
				onDismiss();
			}

			if (listener == null) {
				return;
			}

			if (v == confirmView) {
				listener.onConfirm(getDialog());
			} else if (v == cancelView) {
				listener.onCancel(getDialog());
			}
		}
	}

	public interface MessageDialogListener {

		void onCancel(BaseDialog dialog);

		void onConfirm(BaseDialog dialog);
	}
}
