package com.bravonor.adsdk.api.Interface;

/**
 * Answer of one request to the ad server; requestId tells which request it was.
 */
public interface ReqCallBack<T> {
    void onReqSuccess(int requestId, T response);

    void onReqFailed(int requestId, String errorMsg);
}
