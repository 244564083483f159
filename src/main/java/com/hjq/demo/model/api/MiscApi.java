package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.callback.ListTransformer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points, one per remote call. Each method looks up the service from ApiManager again
 * and composes a transformer that converts the response to the declared result type. The class
 * passed to create must match the Single's type parameter.
 */
public class MiscApi {

    /**
     * Method names here do not always match the endpoint they call. This one reads getUrlContent,
     * so check the ApiService method before reusing it.
     */
    public static Single<String> fetchStringByKey(String params) {
        return ApiManager.getService(ApiService.class).getUrlContent(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<SystemKeyValueData> fetchSystemKeyValues(ArrayList<String> keyList) {
        return ApiManager.getService(ApiService.class).getSystemProperties(keyList)
                .compose(BodyTransformer.forType(SystemKeyValueData.class));
    }

    public static Single<QQInfo> fetchQQInfo() {
        return ApiManager.getService(ApiService.class).getContactInfo()
                .compose(BodyTransformer.forType(QQInfo.class));
    }

    public static Single<List<LinkData>> fetchLinkList() {
        // Held as a raw Single so the list-typed return compiles, which means the compiler does
        // not check the element type here. The fixed argument "1" is always sent.
        Single single = ApiManager.getService(ApiService.class).getH5MenuLinks("1");
        // The anonymous TypeToken subclass carries the generic list type
        return single.compose(BodyTransformer.forType(new TypeToken<List<LinkData>>(){}.getType()));
    }

    public static Single<String> submitAdCustom(AdCustomParams params) {
        return ApiManager.getService(ApiService.class).submitAdCustomTotal(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> loadStringById(int params) {
        return ApiManager.getService(ApiService.class).getAdTimes(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<DialogFindData> fetchDialogFindByParams(int params1, int params2, String params3, int params4) {
        return ApiManager.getService(ApiService.class).getDialogCount(params1, params2, params3, params4)
                .compose(BodyTransformer.forType(DialogFindData.class));
    }

    public static Single<String> uploadCrashLog(CrashLogParams params) {
        return ApiManager.getService(ApiService.class).uploadCrashLog(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<AdStrategy> fetchAdStrategy() {
        return ApiManager.getService(ApiService.class).getAdStrategy()
                .compose(BodyTransformer.forType(AdStrategy.class));
    }

    public static Single<List<Game2Data.ListBean>> fetchGameList(String params1, Integer params2, long params3, String params4) {
        // Uses the same raw-type arrangement as fetchLinkList, but this call goes through
        // ListTransformer instead of BodyTransformer. Keep that pairing when changing the
        // endpoint.
        Single single = ApiManager.getService(ApiService.class).getGame2List(params1, params2, params3, params4);
        // The anonymous TypeToken subclass carries the generic list type
        return single.compose(ListTransformer.forType(new TypeToken<List<Game2Data.ListBean>>(){}.getType()));
    }

    public static Single<DialogFindData> fetchDialogFindData(String params) {
        return ApiManager.getService(ApiService.class).getDialogByPosition(params)
                .compose(BodyTransformer.forType(DialogFindData.class));
    }

    public static Single<Integer> fetchIntegerValue(String params) {
        return ApiManager.getService(ApiService.class).checkOpenTask(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<String> uploadUserHabit(UserHabitParams params) {
        return ApiManager.getService(ApiService.class).saveUserHabit(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> uploadDeviceInfo(DeviceInfoParams params) {
        return ApiManager.getService(ApiService.class).reportDeviceInfo(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> uploadUserKeepAccountInfo(UserKeepAccountInfoParams params) {
        return ApiManager.getService(ApiService.class).submitUserRecordItem(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * This reads getLastRecordTime and hands back its body as a String.
     */
    public static Single<String> fetchSettingText() {
        return ApiManager.getService(ApiService.class).getLastRecordTime()
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> fetchStringByParams(String params1, Integer params2, Integer params3, String params4) {
        return ApiManager.getService(ApiService.class).reportBuriedPoint(params1, params2, params3, params4)
                .compose(BodyTransformer.forType(String.class));
    }
}
