/*
 * Builds a dialog with a title, a text field and cancel and confirm buttons, and hands the typed
 * text to an OnInputListener. The builder is its own click, show and dismiss listener: showing
 * opens the soft keyboard after a delay, dismissing hides it, and a button press first dismisses
 * when auto-dismiss is on and then notifies the listener. The remaining setters chain and
 * configure the labels, the field's text, hint, filters, input type and width.
 */
package com.hjq.demo.ui.dialog;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements View.OnClickListener,
            BaseDialog.OnDismissListener,
            BaseDialog.OnShowListener {

        private final TextView titleView;
        private final EditText inputView;
        private final TextView cancelView;
        private final View divider;
        private final TextView confirmView;

        /**
         * Optional; with none set, button presses only dismiss.
         */
        private OnInputListener listener;
        private boolean autoDismiss = true;
        /**
         * Stored by applySpaceFilter only; the filtering itself is installed on the field there.
         */
        private boolean allowSpace = true;
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_input2);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            titleView = findViewById(R.id.tv_input_title);
            inputView = findViewById(R.id.tv_input_message);
            cancelView = findViewById(R.id.tv_input_cancel);
            divider = findViewById(R.id.v_input_line);
            confirmView = findViewById(R.id.tv_input_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
            addOnShowListener(this);
            addOnDismissListener(this);
        }

        /**
         * {@link BaseDialog.OnShowListener}
         */
        @Override
        public void onShow(BaseDialog dialog) {
            // The keyboard request runs 500 ms after the show event, so the dialog window is
            // already up when the field asks for input.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) getSystemService(InputMethodManager.class)).showSoftInput(inputView, 0);
                }
            }, 500);
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder applySpaceFilter(boolean allowSpace) {
            this.allowSpace = allowSpace;
            // The filter replaces the field's whole filter array, so filters set earlier through
            // setFilters are dropped; passing true installs nothing and does not remove an earlier
            // space filter.
            if (!this.allowSpace)  { // 禁止输入空格和换行
                InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
                    // Returning "" discards the inserted chunk and null accepts it; the test looks
                    // at the whole chunk, so pasting "a b" keeps its space.
                    if (source.equals(" ") || source.toString().contentEquals("\n"))
                        return "";
                    else
                        return null;
                };
                inputView.setFilters(new InputFilter[]{spaceFilter});
            }

            return this;
        }
        /**
         * {@link BaseDialog.OnDismissListener}
         */
        @Override
        public void onDismiss(BaseDialog dialog) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(InputMethodManager.class));
            // Uses the field's window token so the keyboard opened in onShow is closed with the
            // dialog.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }

        @Override
        public void onClick(View v) {
            // The dismiss runs before the listener check, so with auto-dismiss on, any button
            // closes the dialog even when no listener is set.
            if (autoDismiss) {
                dismiss();
            }

            if (listener == null) {
                return;
            }

            if (v == confirmView) {
                // The text is read as a plain String, without any trimming.
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }

        public Builder setListener(OnInputListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitleRes(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public Builder setHintRes(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        public Builder setInputTextRes(@StringRes int id) {
            return setInputText(getString(id));
        }

        public Builder setInputText(CharSequence text) {
            inputView.setText(text);
            // 将光标移动到文本末尾位置
            int index = inputView.getText().toString().length();
            // For empty text the index is 0, so neither focus nor cursor position is changed.
            if (index > 0) {
                inputView.requestFocus();
                inputView.setSelection(index);
            }

            return this;
        }

        public Builder setCancelTextRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            divider.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setConfirmTextRes(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public Builder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /**
         * Replaces every filter on the field, including one installed by applySpaceFilter.
         */
        public Builder setFilters(InputFilter[] filters) {
            inputView.setFilters(filters);
            return this;
        }

        public Builder setInputType(int type) {
            inputView.setInputType(type);
            return this;
        }

        public Builder setMaxEms(int maxEms){
            inputView.setMaxEms(maxEms);
            return this;
        }
    }

    public interface OnInputListener {
        void onConfirm(BaseDialog dialog, String content);
        void onCancel(BaseDialog dialog);
    }
}
