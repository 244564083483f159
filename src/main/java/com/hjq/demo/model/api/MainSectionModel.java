/*
 * Fetches the main page category as a MainNormalSectionItem, choosing the endpoint by the user's
 * login state.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

public class MainSectionModel {

    /**
     * 获取主页分类信息
     */
    public static Single<MainNormalSectionItem> getMainSection(String remark, int cashbookTypeId, String cashbookTypeCode, String categoryTypeCode) {
        // isLogin is read when this method is called, not when the Single is subscribed, so a
        // login change in between keeps the earlier choice. Both branches send the same four
        // arguments and read the same type.
        if (MyApplication.isLogin()) {
            return ApiManager.getService(ApiService.class)
                    .getVoiceCategory(remark, cashbookTypeId, cashbookTypeCode, categoryTypeCode)
                    .compose(BodyTransformer.forType(MainNormalSectionItem.class));
        } else {
            return ApiManager.getService(ApiService.class)
                    .getWithdrawVoiceCategory(remark, cashbookTypeId, cashbookTypeCode, categoryTypeCode)
                    .compose(BodyTransformer.forType(MainNormalSectionItem.class));
        }
    }

}
