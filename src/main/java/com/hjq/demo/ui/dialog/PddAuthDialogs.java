/*
 * Builds a centered, non-cancelable authorization notice dialog whose two text views carry colored
 * spans, the second of which opens an H5Activity page when tapped. Both buttons call dismiss();
 * the auth button also asks TaoBaoKeRepository for an authorization URL and, on success, opens it
 * through ThirdAppHelper. With finishOnClick set, either button also finishes the hosting activity
 * right after.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.util.ColorUtils;
import com.hjq.base.BaseDialog2;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.ui.activity.H5Activity;

public final class PddAuthDialogs {
	/**
	 * 拼多多授权弹窗
	 */
	public static final class PddAuthDialog extends BaseDialog2.Builder<PddAuthDialog>
			implements View.OnClickListener {

		private boolean finishOnClick;
		/**
		 * Kept from the constructor so clicks and the async callback can finish the host or open
		 * pages from it.
		 */
		private Activity activity;
		private String account;
		private TextView authView;
		private TextView dismissView;

		public PddAuthDialog(FragmentActivity activity) {
			super(activity);
			this.activity = activity;

			setContentView(R.layout.dialog_pdd_auth);
			setAnimStyle(AnimAction.ANIM_DEFAULT);
			setGravity(Gravity.CENTER);

			setCancelable(false);
			setCanceledOnTouchOutside(false);

			TextView content1 = (TextView) findViewById(R.id.tv_content1);
			TextView content2 = (TextView) findViewById(R.id.tv_content2);

			SpannableString spannableString = new SpannableString(
					"拼多多官方上线比价政策，被判定为比价单，自购仅返0.01元。"
			);

			// The red span runs from index 20 up to, but not including, the last character, so the
			// closing punctuation keeps the default color.
			spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("ff0000")),
					20, spannableString.length() - 1, 0);

			content1.setText(spannableString);

			spannableString = new SpannableString(
					"详见  拼多多返利规则调整公告。"
			);

			spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("2994fd")),
					4, spannableString.length() - 1, 0);

			// The click span covers the same range as the blue color, index 4 to the character
			// before the last, so only the colored words react to taps.
			spannableString.setSpan(new ProtocolDialog.ListenerSpan(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									H5Activity.start(activity, "https://mp.weixin.qq.com/s/mlkocthvnVYttPVzwiW5HA");
								}
							}),
					4, spannableString.length() - 1,
					0);

			content2.setText(spannableString);
			// LinkMovementMethod routes touches on the text to its click spans, so the listener
			// span can receive taps.
			content2.setMovementMethod(LinkMovementMethod.getInstance());

			dismissView = (TextView) findViewById(R.id.tv_dismiss);
			authView = (TextView) findViewById(R.id.tv_auth);
			dismissView.setOnClickListener(this);
			authView.setOnClickListener(this);
		}

		public PddAuthDialog setFinishOnClick(boolean finishOnClick) {
			this.finishOnClick = finishOnClick;
			return this;
		}

		public PddAuthDialog setAccount(String account) {
			this.account = account;
			return this;
		}

		@Override
		public void onClick(View v) {
			// Dismissal happens first for every click, before the auth request starts or the
			// activity is finished.
			dismiss();
			if (v == authView) {
				requestAuth();
			}
			if (finishOnClick) {
				activity.finish();
			}
		}

		private void requestAuth() {
			TaoBaoKeRepository.createPddAuthUrl()
					.subscribe(new ApiSingleObserver<String>() {
						@Override
						public void onSuccess(String data) {
							ThirdAppHelper.openUrl(activity, data);
						}

						@Override
						public void onFailure(String msg) {

						}
					});
		}
	}
}
