package com.wp.picture.preview;

import android.app.Activity;
import android.os.Bundle;

/**
 * Full-screen preview of the current PreviewParams request; a tap on a picture closes it.
 */
public class PicturePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreviewParams params = PreviewParams.getCurrent();
        if (params == null) {
            finish();
            return;
        }
        setContentView(PicturePreview.createView(this, params, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }));
    }
}
