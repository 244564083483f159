/*
 * Fetches help content through ApiService.getHelpInfo and reads the reply as a single HelpInfo
 * object.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.HelpInfo;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

public class HelpApi {

    public static Single<HelpInfo> getHelpInfo() {
        return ApiManager.getService(ApiService.class).getHelpInfo()
                .compose(BodyTransformer.forType(HelpInfo.class));
    }
}
