/*
 * Builds a non-cancelable payment password dialog with title, subtitle, amount, a close view, a
 * PasswordView showing how many digits are typed, and a 3-column RecyclerView keypad built from
 * KEYS. Keypad clicks go through onItemClick, which branches on the adapter's view type to ignore
 * the blank key, pop the last digit, or append a digit to a buffer of at most six. After the sixth
 * digit the password is joined and, 300 ms later, onDismiss() runs when autoDismiss is on and the
 * PayPasswordListener receives it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyRecyclerViewAdapter;
import com.hjq.demo.widget.PasswordView;

import java.util.Arrays;
import java.util.LinkedList;

public final class PayPasswordDialogs {
	/**
	 * 支付密码弹窗
	 */
	public static final class PayPasswordDialog extends AppDialog.Builder<PayPasswordDialog>
			implements BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

		private final TextView titleView;
		private final ImageView closeView;

		private final TextView subTitleView;
		private final TextView moneyView;
		private final PasswordView passwordView;
		private final RecyclerView keyboardView;

		private PayPasswordListener listener;

		private boolean autoDismiss = true;

		private final PayPasswordAdapter adapter;

		/**
		 * Twelve labels fill a 3x4 grid row by row, so index 9 is bottom-left, 10 is the 0 key and
		 * 11 is bottom-right; indexes 9 and 11 are drawn by the empty and delete layouts and are
		 * never appended to the password.
		 */
		private static final String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6",
				"7", "8", "9", "", "0", ""};

		public PayPasswordDialog(FragmentActivity activity) {
			super(activity);
			setContentView(R.layout.dialog_pay_password);
			setCancelable(false);

			titleView = (TextView) findViewById(R.id.tv_pay_title);
			closeView = (ImageView) findViewById(R.id.iv_pay_close);

			subTitleView = (TextView) findViewById(R.id.tv_pay_sub_title);
			moneyView = (TextView) findViewById(R.id.tv_pay_money);
			passwordView = (PasswordView) findViewById(R.id.pw_pay_view);
			keyboardView = (RecyclerView) findViewById(R.id.rv_pay_list);

			closeView.setOnClickListener(this);

			keyboardView.setLayoutManager(new GridLayoutManager(getContext(), 3));
			adapter = new PayPasswordAdapter(getContext());
			adapter.setData(Arrays.asList(KEYS));
			adapter.setOnItemClickListener(this);
			keyboardView.setAdapter(adapter);
		}

		public PayPasswordDialog setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public PayPasswordDialog setListener(PayPasswordListener listener) {
			this.listener = listener;
			return this;
		}

		public PayPasswordDialog setSubTitleRes(@StringRes int id) {
			return setSubTitle(getString(id));
		}

		public PayPasswordDialog setMoney(CharSequence money) {
			moneyView.setText(money);
			return this;
		}

		public PayPasswordDialog setSubTitleResId(@StringRes int id) {
			return setSubTitle(getString(id));
		}

		public PayPasswordDialog setSubTitle(CharSequence text) {
			subTitleView.setText(text);
			return this;
		}

		public PayPasswordDialog setTitleRes(@StringRes int id) {
			return setTitle(getString(id));
		}

		public PayPasswordDialog setTitle(CharSequence text) {
			titleView.setText(text);
			return this;
		}

		/**
		 * Digits typed so far, oldest first; its size, 0 to 6, drives the PasswordView after every
		 * keypad click.
		 */
		private final LinkedList<String> inputBuffer = new LinkedList<>();

		@Override
		public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
			// Branching on view type ties this method to PayPasswordAdapter.getItemViewType, so
			// moving the delete or blank key means changing both it and KEYS.
			switch (adapter.getItemViewType(position)) {
				case PayPasswordAdapter.TYPE_EMPTY:
					break;
				case PayPasswordAdapter.TYPE_DELETE:
					if (inputBuffer.size() != 0) {
						inputBuffer.removeLast();
					}
					break;
				default:
					// A seventh digit is ignored, so once six are typed only delete changes the
					// buffer; with no listener set at that point, nothing is reported.
					if (inputBuffer.size() >= 6) {
						break;
					}
					inputBuffer.add(KEYS[position]);

					// Six digits entered: report the password after a short delay
					if (inputBuffer.size() == 6 && listener != null) {
						// The password is taken from the buffer now, so a delete in the 300 ms
						// window does not change it. The buffer is not cleared afterwards.
						StringBuilder builder = new StringBuilder();
						for (String item : inputBuffer) {
							builder.append(item);
						}
						final String password = builder.toString();
						postDelayed(new Runnable() {
							@Override
							public void run() {
								// autoDismiss is read when the delayed task runs, not when the
								// sixth digit was typed.
								if (autoDismiss) {
									onDismiss();
								}

								listener.onPasswordComplete(getDialog(), password);
							}
						}, 300);
					}
					break;
			}

			// Runs after every branch, including ignored keys, so the dots always equal the buffer
			// size; e.g. after 1, 2 and delete it shows one dot.
			passwordView.setPassWordLength(inputBuffer.size());
		}

		@Override
		public void onClick(View v) {

			// Only the close view is registered for clicks; keypad presses arrive through
			// onItemClick instead.
			if (v == closeView) {
				if (autoDismiss) {
					onDismiss();
				}

				if (listener != null) {
					listener.onCancel(getDialog());
				}
			}
		}
	}

	private static final class PayPasswordAdapter extends MyRecyclerViewAdapter<String> {

		private static final int TYPE_NORMAL = 0;
		private static final int TYPE_DELETE = 1;
		private static final int TYPE_EMPTY = 2;

		@NonNull
		@Override
		public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			switch (viewType) {
				case TYPE_EMPTY:
					return new SimpleViewHolder(R.layout.item_pay_password_empty);
				case TYPE_DELETE:
					return new SimpleViewHolder(R.layout.item_pay_password_delete);
				default:
					return new NormalKeyHolder();
			}
		}

		private PayPasswordAdapter(Context context) {
			super(context);
		}

		@Override
		public int getItemViewType(int position) {
			// Positions are fixed to the KEYS layout: 9 is blank, 11 is delete, every other
			// position a digit key.
			switch (position) {
				case 9:
					return TYPE_EMPTY;
				case 11:
					return TYPE_DELETE;
				default:
					return TYPE_NORMAL;
			}
		}

		final class NormalKeyHolder extends ItemViewHolder {

			private final TextView keyView;

			NormalKeyHolder() {
				super(R.layout.item_pay_password_normal);
				// The item layout's root view is cast straight to TextView, so that layout must
				// keep a TextView as its root.
				keyView = (TextView) getItemView();
			}

			@Override
			public void onBindView(int position) {
				keyView.setText(getItem(position));
			}
		}
	}

	public interface PayPasswordListener {
		/**
		 * 密码输入完整
		 */
		void onPasswordComplete(BaseDialog dialog, String password);

		/**
		 * 取消
		 */
		void onCancel(BaseDialog dialog);
	}
}
