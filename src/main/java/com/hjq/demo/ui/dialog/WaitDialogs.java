/*
 * Builds a waiting dialog that cannot be cancelled, has no background dim, uses the system toast
 * animation and shows an optional message.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;

public final class WaitDialogs {

    public static final class WaitDialogBuilder extends AppDialog.Builder<WaitDialogBuilder> {
        private final TextView messageView;

        public WaitDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);

            messageView = findViewById(R.id.tv_wait_message);
        }

        public WaitDialogBuilder setMessage(@StringRes int rId) {
            return setMessage(getText(rId));
        }

        public WaitDialogBuilder setMessage(CharSequence text) {
            messageView.setText(text);
            // A null message hides the text view, while an empty string keeps it visible.
            messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
