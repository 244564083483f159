/*
 * Supplies the AdSlot2 data of an ad to whoever holds it.
 */
package com.jd.ad.sdk.ad;

import com.jd.ad.sdk.model.AdSlot2;

public interface SplashAdDataProvider {

    /**
     * 获取广告数据
     */
    AdSlot2 getAdData();

}
