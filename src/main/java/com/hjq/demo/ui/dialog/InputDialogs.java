/*
 * Builds an input dialog with a title, a hint, an emoji-aware edit box and cancel and confirm
 * buttons, configured through chained setters. Each string-resource setter resolves its id and
 * then delegates to the CharSequence version. A click can dismiss first, depending on autoDismiss,
 * and then hands the typed text or the cancel to the InputListener. As show and dismiss listener,
 * the builder opens the soft keyboard shortly after showing and hides it on dismiss.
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

public final class InputDialogs {

    public interface InputListener {
        void onConfirm(BaseDialog2 dialog, String content);
        void onCancel(BaseDialog2 dialog);
    }

    public static final class InputDialogBuilder extends BaseDialog2.Builder<InputDialogBuilder>
            implements View.OnClickListener, BaseDialog.OnShowListener, BaseDialog.OnDismissListener, ResourcesAction {

        private final TextView titleView;
        private final TextView hintView;
        private final ContainsEmojiEditText inputView;
        private final View lineView;
        private final TextView cancelView;
        private final TextView confirmView;
        private InputListener listener;
        /**
         * When true, any button click dismisses before the listener is called.
         */
        private boolean autoDismiss = true;
        /**
         * Stored here and read only inside setAllowEmoji, which installs its filter when it is
         * false.
         */
        private boolean allowEmoji = true;

        public InputDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input_contain_message);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            titleView = findViewById(R.id.tv_input_title);
            hintView = findViewById(R.id.tv_input_hint);
            inputView = findViewById(R.id.tv_input_message);
            cancelView = findViewById(R.id.tv_input_cancel);
            lineView = findViewById(R.id.v_input_line);
            confirmView = findViewById(R.id.tv_input_confirm);


            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public InputDialogBuilder setTitleText(@StringRes int stringId) {
            return setTitleText(getString(stringId));
        }

        public InputDialogBuilder setTitleText(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public InputDialogBuilder setHintText(@StringRes int stringId) {
            return setHintText(getString(stringId));
        }

        public InputDialogBuilder setHintText(CharSequence text) {
            hintView.setText(text);
            return this;
        }

        public InputDialogBuilder setCancelText(@StringRes int stringId) {
            return setCancelText(getString(stringId));
        }

        public InputDialogBuilder setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider is shown only for non-empty cancel text, so null or "" hides it while
            // the cancel view itself stays.
            lineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public InputDialogBuilder setConfirmText(@StringRes int stringId) {
            return setConfirmText(getString(stringId));
        }

        public InputDialogBuilder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public InputDialogBuilder setInputText(@StringRes int stringId) {
            return setInputText(getString(stringId));
        }

        public InputDialogBuilder setInputText(CharSequence text) {
            inputView.setText(text);
            // The length is read back from the view, because installed filters may change what
            // setText stores. Focus and the caret move to the end only when some text remains.
            int length = inputView.getText().toString().length();
            if (length > 0) {
                inputView.requestFocus();
                inputView.setSelection(length);
            }
            return this;
        }

        public InputDialogBuilder setInputFilters(InputFilter[] filters) {
            // Replaces every filter, including one set by setAllowEmoji, so whichever call comes
            // later wins.
            inputView.setFilters(filters);
            return this;
        }

        public InputDialogBuilder setInputHint(@StringRes int stringId) {
            return setInputHint(getString(stringId));
        }

        public InputDialogBuilder setInputHint(CharSequence hint) {
            inputView.setHint(hint);
            return this;
        }

        public InputDialogBuilder setInputType(int type) {
            inputView.setInputType(type);
            return this;
        }

        public InputDialogBuilder setOnConfirmListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        public InputDialogBuilder setMaxEms(int maxEms) {
            inputView.setMaxEms(maxEms);
            return this;
        }

        public InputDialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public InputDialogBuilder setAllowEmoji(boolean allowEmoji) {
            // The argument is stored, and the filter is installed only when it is false. The new
            // filter replaces any set earlier.
            this.allowEmoji = allowEmoji;
            if (!this.allowEmoji) {
                // 过滤空格和换行
                InputFilter emoji = (source, start, end, dest, dstart, dend) -> {
                    // Returning an empty string drops the inserted characters, and returning null
                    // accepts them unchanged.
                    if (source.equals(" ") || source.toString().contentEquals("\n")) {
                        return "";
                    }
                    return null;
                };
                inputView.setFilters(new InputFilter[]{emoji});
            }
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // Asks the input method to show the keyboard for the edit box, posted 500 ms after the
            // show callback.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = getSystemService(InputMethodManager.class);
                    imm.showSoftInput(inputView, 0);
                }
            }, 500);
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // Hides the keyboard through the edit box's window token when the dialog goes away.
            InputMethodManager imm = getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }

        @Override
        public void onClick(View v) {
            // Dismissal comes first. With autoDismiss false the caller has to dismiss, which keeps
            // the dialog open, for example after invalid input. Without a listener, a click at
            // most dismisses.
            if (autoDismiss) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (v == confirmView) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }
}
