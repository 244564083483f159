// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): base of
// an app's own dislike dialog: it shows the app's layout (getLayoutId()).
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract int[] getTTDislikeListViewIds();

    /** The SDK's personalisation page does not exist in the stand-in, so nothing opens. */
    public void startPersonalizePromptActivity() {
    }
}
