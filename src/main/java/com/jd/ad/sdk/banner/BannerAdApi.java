package com.jd.ad.sdk.banner;

import com.jd.ad.sdk.render.AdEventListenerApi;

/**
 * 横幅广告接口
 */
public interface BannerAdApi extends AdEventListenerApi {

}
