/*
 * Shows a full-width popup at the bottom of the screen offering save and cancel, and dims the
 * activity while it is open. showAt sets the activity window alpha to 0.5 before showing, and
 * onDismiss, registered on itself in init, sets it back to 1.0, so every way of closing restores
 * it. Button clicks reach onSavePhotoClick and onCancelClick through ButterKnife, each forwarding
 * to the SavePhotoListener and then dismissing.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.demo.R;

public class DqbhSavePhotoDialog extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity activity;
    private SavePhotoListener listener;

    public DqbhSavePhotoDialog(Activity activity) {
        this(activity, null);
    }

    public DqbhSavePhotoDialog(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_dqbh_save_photo, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable together with outside touch lets a tap outside or the back key dismiss the
        // popup, which still runs onDismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        // ButterKnife.bind finds DqbhSavePhotoDialog_ViewBinding by class name and wires tv_save
        // and tv_cancel to the annotated methods below.
        ButterKnife.bind(this, view);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // The dim flag is added on every call, including the restore to full alpha, and is not
        // cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setListener(SavePhotoListener listener) {
        this.listener = listener;
    }

    public void showAt(View parent) {
        setWindowAlpha(0.5f);
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // A listener must be set before the popup is shown; with none, this call throws and the
        // popup stays open.
        listener.onCancel();
        dismiss();
    }

    @OnClick(R.id.tv_save)
    public void onSavePhotoClick() {
        // The listener runs before dismiss, so work it starts, such as a permission request,
        // begins while the popup is still up.
        listener.onSave();
        dismiss();
    }

    public interface SavePhotoListener {
        void onSave();

        void onCancel();
    }
}
