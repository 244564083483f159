/*
 * On each shake it stops the detector first; only while shakeEnabled is true and the activity is
 * alive does it flip shakeEnabled to false and fire onAdClickApi, so later shakes find the flag
 * false and report nothing.
 */
package com.bravonor.adsdk.splash;

import com.bravonor.adsdk.Utils.ShakeDetector;

class ShakeListener implements ShakeDetector.OnShakeListener {
    final BitmapTarget target;

    ShakeListener(BitmapTarget target) {
        super();
        this.target = target;
    }

    @Override
    public void onShake() {
        this.target.listener.owner.stopShake();
        if (this.target.listener.owner.shakeEnabled) {
            if (this.target.listener.owner.isActivityGone()) {
                return;
            }
            this.target.listener.owner.shakeEnabled = !this.target.listener.owner.shakeEnabled;
            this.target.listener.owner.apiListener.onAdClickApi(null);
        }
    }
}
