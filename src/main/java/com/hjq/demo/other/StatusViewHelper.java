/*
 * Holds one wait dialog and one hint TextView per instance and switches between them. Every hint
 * path ends in showHint, which first calls showComplete to dismiss the dialog and hide the old
 * hint, then reuses or creates the hint view in the given root. The dialog is rebuilt on each
 * showLoading call rather than reused.
 */
package com.hjq.demo.other;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.WaitDialogs;

/**
 * Status display of a screen: showLoading puts up the wait dialog (with a message, or none when it is
 * null), showComplete takes the dialog and any hint down again so the content shows, and the
 * showEmpty / showError family lays a hint (icon over text) on top of the given root view.
 */
public final class StatusViewHelper {

    /**
     * The last dialog built by showLoading; the reference is kept after dismissal until the next
     * showLoading replaces it.
     */
    private BaseDialog waitDialog;
    /**
     * Lives in one root at a time. If a hint targets a different root, a new view is made, and the
     * old one stays in its former parent, hidden by showComplete.
     */
    private TextView hintView;

    public void showLoading(FragmentActivity activity, CharSequence text) {
        // No dialog is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses a dialog still on screen before replacing the reference, so it cannot be left
        // showing with no reference left to dismiss it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new WaitDialogs.WaitDialogBuilder(activity).setMessage(text).create();
        waitDialog.show();
    }

    public void showComplete() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    public void showEmpty(View root) {
        if (root != null) {
            showEmptyWithIconRes(root, R.string.hint_layout_no_data_by_list);
        }
    }

    public void showEmptyWithIconRes(View root, int textId) {
        if (root != null) {
            showEmptyWithIcon(root, ContextCompat.getDrawable(root.getContext(), R.drawable.icon_hint_empty), root.getContext().getString(textId));
        }
    }

    public void showEmptyWithIcon(View root, Drawable icon, CharSequence text) {
        showHint(root, icon, text);
    }

    public void showError(View root) {
        if (root != null) {
            // Uses the empty icon together with the network-unavailable text.
            showErrorWithIcon(root, R.drawable.icon_hint_empty, R.string.network_unavailable);
        }
    }

    public void showErrorWithIcon(View root, int drawableId, int hintId) {
        if (root != null) {
            showHint(root, ContextCompat.getDrawable(root.getContext(), drawableId), root.getContext().getString(hintId));
        }
    }

    private void showHint(View root, Drawable icon, CharSequence text) {
        showComplete();
        // A root that is not a ViewGroup gets no hint, although showComplete has already run.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        // Example: showEmpty(list) followed by showError(list) reuses one view, while showError on
        // another root makes a second view.
        if (hintView == null || hintView.getParent() != root) {
            hintView = new TextView(root.getContext());
            hintView.setGravity(Gravity.CENTER);
            // Clickable, so touches on the hint are consumed and do not reach the views beneath
            // it.
            hintView.setClickable(true);
            ((ViewGroup) root).addView(hintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Places the icon above the text at its intrinsic size; a null icon leaves text only.
        hintView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }
}
