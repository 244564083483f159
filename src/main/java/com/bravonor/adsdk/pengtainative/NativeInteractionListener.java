/*
 * Callbacks that a native ad element fires when it is clicked and when it is exposed.
 */
package com.bravonor.adsdk.pengtainative;

public interface NativeInteractionListener {
    //点击
    void onClicked();

    //曝光
    void onExposed();
}
