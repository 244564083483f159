package com.bravonor.adsdk.Interface;

import android.view.ViewGroup;

import com.bravonor.adsdk.bean.AdKjApiData;

/**
 * Steps of an ad served by the bravonor API.
 */
public interface KjApiListener {
    void onAdLoadSucessApi(AdKjApiData data);

    void onAdShowApi(ViewGroup view, Object object);

    void onAdClickApi(Object object);

    void onAdErrorApi(String code, String msg);

    void onAdTimeoutApi(String msg);
}
