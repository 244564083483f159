package com.bravonor.adsdk.Interface;

import android.view.ViewGroup;

import com.bravonor.adsdk.bean.ModelAdResponse;

import java.util.List;

/**
 * Template (model) ad callbacks for the host app; the view is the ad's view.
 */
public interface NativeModelListener {
    void reqSuccess(List<ModelAdResponse> list);

    void reqError(String msg);

    void onAdShow(ViewGroup view);

    void onAdClick(ViewGroup view);

    void onAdClose(ViewGroup view);
}
