/*
 * Wraps VIP requests. Every static method fetches ApiService through ApiManager, calls one
 * endpoint and composes the Single with BodyTransformer.forType, using Gson TypeToken types for
 * the package and record lists. Only getVipOrder and createVipOrder take input: an order number or
 * a params object. No state is kept between calls.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.VipOrderParams;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.List;

/**
 *    desc   : vip
 */
public class VipModel {

    public static Single<VipOrderData> getVipOrder(String orderNo) {
        return ApiManager.getService(ApiService.class)
                .getVipOrderByNo(orderNo)
                .compose(BodyTransformer.forType(VipOrderData.class));
    }

    public static Single<VipOrderData> createVipOrder(VipOrderParams params) {
        return ApiManager.getService(ApiService.class)
                .createVipOrder(params)
                .compose(BodyTransformer.forType(VipOrderData.class));
    }

    /**
     * Calls getVipStatus and reads the reply as an Integer.
     */
    public static Single<Integer> getVipOrderCount() {
        return ApiManager.getService(ApiService.class)
                .getVipStatus()
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<VipBecomeData> getVipBecomeInfo() {
        return ApiManager.getService(ApiService.class)
                .getVipRules()
                .compose(BodyTransformer.forType(VipBecomeData.class));
    }

    public static Single<VipCardInfoData> getVipCardInfo() {
        return ApiManager.getService(ApiService.class)
                .getVipCardInfo()
                .compose(BodyTransformer.forType(VipCardInfoData.class));
    }

    /**
     * The anonymous TypeToken subclass keeps VipPackageInfo as the List element type, which a
     * plain List.class would lose to erasure.
     */
    public static Single<List<VipPackageInfo>> getVipPackages() {
        return ApiManager.getService(ApiService.class)
                .getVipPackages()
                .compose(BodyTransformer.forType(new TypeToken<List<VipPackageInfo>>() {}.getType()));
    }

    /**
     * Reads the getVipHistory reply as a List of VipRecordData, using the same TypeToken approach.
     */
    public static Single<List<VipRecordData>> getVipRecords() {
        return ApiManager.getService(ApiService.class)
                .getVipHistory()
                .compose(BodyTransformer.forType(new TypeToken<List<VipRecordData>>() {}.getType()));
    }

}
