/*
 * Builds two version requests, one checking for an update and one reporting that an update was
 * applied. Both send the same fixed "1", the device brand, the cached registration id and the app
 * channel.
 */
package com.hjq.demo.model.api;

import android.os.Build;

import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;

import io.reactivex.Single;

public class VersionService {

    /*检查版本更新*/

    public static Single<CheckVersionInfo> fetchCheckVersion() {

        // The four arguments are read when this method is called, so a registration id cached
        // after that is not seen by the Single already built.
        return ApiManager.getService(ApiService.class)
                .getVersionInfo("1", Build.BRAND,
                        CashbookUserCache.getInstance().getRegistrationId(), AppConfig.getChannel())
                .compose(BodyTransformer.forType(CheckVersionInfo.class));
    }

    public static Single<String> reportVersionUpdated() {

        return ApiManager.getService(ApiService.class)
                .reportVersionUpdated("1", Build.BRAND,
                        CashbookUserCache.getInstance().getRegistrationId(), AppConfig.getChannel())
                .compose(BodyTransformer.forType(String.class));
    }
}
