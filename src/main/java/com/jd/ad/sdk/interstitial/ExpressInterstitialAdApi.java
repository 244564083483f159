/*
 * Adds ad-type lookup and ad-event binding to the event listener API.
 */
package com.jd.ad.sdk.interstitial;

import com.jd.ad.sdk.base.AdEvent;
import com.jd.ad.sdk.base.AdEventListenerApi;

public interface ExpressInterstitialAdApi extends AdEventListenerApi {

    /**
     * 获取广告类型
     */
    int getAdType();

    //绑定广告对象
    void bindAdEvent(AdEvent adEvent);

}
