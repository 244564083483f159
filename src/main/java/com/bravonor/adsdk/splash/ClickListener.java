/*
 * Stops the owner's shake detector, then forwards the tap to owner.apiListener.onAdClickApi; when
 * apiListener is null the tap only stops shaking.
 */
package com.bravonor.adsdk.splash;

import android.view.View;

import com.bravonor.adsdk.Interface.KjApiListener;

class ClickListener implements View.OnClickListener {
    final ApiListener listener;

    ClickListener(ApiListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.owner.stopShake();
        KjApiListener apiListener = this.listener.owner.apiListener;
        if (apiListener != null) {
            apiListener.onAdClickApi(null);
        }
    }
}
