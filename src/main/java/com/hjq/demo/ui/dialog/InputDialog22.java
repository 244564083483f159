/*
 * Builds a text-input dialog on BaseDialog2 with a title, an input field, and cancel and confirm
 * buttons, and passes the BaseDialog2 instance to OnInputDialog2Listener. Each setter configures a
 * cached view, and each resource-id overload resolves its string before delegating. onShow
 * schedules a keyboard request for the input field 500 ms later, and onDismiss hides the keyboard
 * again. The constructor wires the two button clicks into onClick, which first dismisses the
 * dialog when autoDismiss is set and then notifies the listener.
 */
package com.hjq.demo.ui.dialog;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.base.action.ResourcesAction;
import com.hjq.demo.R;
import com.hjq.demo.widget.ContainsEmojiEditText;

/**
 * desc   : 输入对话框
 */
public final class InputDialog22 {

    public static final class Builder
            extends BaseDialog2.Builder<Builder>
            implements View.OnClickListener,
            BaseDialog.OnShowListener,
            BaseDialog.OnDismissListener,
            ResourcesAction {

        private OnInputDialog2Listener listener;

        /**
         * Defaults to true: every click on cancel or confirm then dismisses the dialog, even
         * without a listener. When false, the caller decides when to dismiss.
         */
        private boolean autoDismiss = true;

        /**
         * 是否是多行文本
         */
        private boolean multiLine = true;

        private final TextView titleView;

        private final ContainsEmojiEditText inputView;

        private final TextView cancelView;

        private final View lineView;

        private final TextView confirmView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            titleView = (TextView) findViewById(R.id.tv_input_title);
            inputView = (ContainsEmojiEditText) findViewById(R.id.tv_input_message);
            cancelView = (TextView) findViewById(R.id.tv_input_cancel);
            lineView = findViewById(R.id.v_input_line);
            confirmView = (TextView) findViewById(R.id.tv_input_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public Builder setText(@StringRes int id) {
            return setText(getString(id));
        }

        public Builder setText(CharSequence text) {
            inputView.setText(text);
            // The length is taken from the view after setting, so a null argument counts as empty
            // and leaves focus alone. For "hello" the selection goes to 5, placing the cursor
            // after the last character.
            int length = inputView.getText().toString().length();
            if (length > 0) {
                // 将光标移到最后
                inputView.requestFocus();
                inputView.setSelection(length);
            }
            return this;
        }

        public Builder setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            // The divider is visible only for non-empty cancel text, so an empty string or null
            // hides the divider but not the cancel view.
            lineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnInputDialog2Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * {@link BaseDialog.OnShowListener}
         */
        @Override
        public void onShow(BaseDialog dialog) {
            // 获取输入法的管理对象并且显示输入法
            postDelayed(new Runnable() {

                // Executes 500 ms after onShow and asks for the soft keyboard on the input field
                // with flags 0.
                @Override
                public void run() {
                    getSystemService(
                            InputMethodManager.class).showSoftInput(inputView, 0);
                }
            }, 500);
        }

        /**
         * {@link BaseDialog.OnDismissListener}
         */
        @Override
        public void onDismiss(BaseDialog dialog) {
            // 隐藏输入法
            getSystemService(InputMethodManager.class)
                    .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            // With autoDismiss on, dismissal happens first and the listener then receives the
            // already dismissed dialog.
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                if (v == confirmView) {
                    // The text is passed as typed, without trimming, so it can be an empty string.
                    listener.onConfirm(getDialog(), inputView.getText().toString());
                } else if (v == cancelView) {
                    listener.onCancel(getDialog());
                }
            }
        }

        public Builder setFilters(InputFilter[] filters) {
            inputView.setFilters(filters);
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            multiLine = !singleLine;
            // Only a single-line request installs the filter below. Passing false just flips
            // multiLine and keeps whatever filters are already set.
            if (!multiLine) {
                InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                    // Drops an edit whose source equals a lone space or whose text is exactly a
                    // newline. Returning null accepts the input unchanged, so multi-character
                    // input such as "x y" is kept whole.
                    if (source.equals(" ") || source.toString().contentEquals("\n")) {
                        return "";
                    }
                    return null;
                };
                // The filter array is replaced rather than extended, so earlier setFilters calls
                // are lost, and a later setFilters call removes this filter.
                inputView.setFilters(new InputFilter[]{filter});
            }
            return this;
        }

        public Builder setInputType(int type) {
            inputView.setInputType(type);
            return this;
        }

        public Builder setMaxEms(int maxEms) {
            inputView.setMaxEms(maxEms);
            return this;
        }
    }

    public interface OnInputDialog2Listener {

        void onConfirm(BaseDialog2 dialog, String content);

        void onCancel(BaseDialog2 dialog);
    }
}
