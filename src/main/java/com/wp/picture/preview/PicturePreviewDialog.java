package com.wp.picture.preview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The preview of the current PreviewParams request as a full-screen dialog; a tap on a picture
 * dismisses it.
 */
public class PicturePreviewDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PreviewParams params = PreviewParams.getCurrent();
        if (params == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(PicturePreview.createView(requireContext(), params, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }));
        return dialog;
    }
}
