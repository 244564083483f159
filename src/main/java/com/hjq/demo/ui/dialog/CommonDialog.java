/*
 * Supplies a reusable builder for centered dialogs with a scale animation, a title, a content area
 * and cancel and confirm buttons. The self-typed parameter B lets subclasses such as
 * MessageNewDialog.Builder chain these setters and get their own type back. The constructor
 * inflates ui_dialog, caches its views and registers the two buttons for clicks with the base
 * builder; subclasses add their content with setContentLayout or setCustomView and can call
 * dismissIfAutoDismiss from their click handling.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog2;
import com.hjq.base.action.AnimAction;
import com.hjq.base.action.ResourcesAction;
import com.hjq.demo.R;

public final class CommonDialog {

    public static class Builder<B extends Builder<?>>
            extends BaseDialog2.Builder<B>
            implements ResourcesAction {

        private final ViewGroup contentContainer;
        private final TextView titleView;
        private final TextView cancelView;
        private final View divider;
        private final TextView confirmView;

        /**
         * True by default, so a button press closes the dialog unless a caller turns this off.
         */
        private boolean autoDismiss = true;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            contentContainer = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            divider = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);

            setOnClickListener(cancelView, confirmView);
        }

        /**
         * Subclass click handlers call this before notifying their listener, so the auto-dismiss
         * setting is honored in one place.
         */
        public void dismissIfAutoDismiss() {
            if (autoDismiss) {
                dismiss();
            }
        }

        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            // Unchecked cast that holds as long as each subclass passes itself as B.
            return (B) this;
        }

        public B setCancelTextRes(@StringRes int resId) {
            return setCancelText(getString(resId));
        }

        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider next to the cancel button is shown only for non-empty text; null or ""
            // hides it, e.g. for a dialog with only a confirm button.
            divider.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        public B setConfirmTextRes(@StringRes int resId) {
            return setConfirmText(getString(resId));
        }

        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        public B setContentLayout(@LayoutRes int id) {
            // Inflated against the container so it gets its layout params, but attached only by
            // setCustomView.
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, contentContainer, false));
        }

        public B setCustomView(View view) {
            // Index 1 puts the view right after the container's first child; the container must
            // already hold at least one child or addView throws.
            contentContainer.addView(view, 1);
            return (B) this;
        }

        public B setTitleRes(@StringRes int resId) {
            return setTitle(getString(resId));
        }

        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

    }
}
