/*
 * Wraps remote endpoints for configuration values, ads, dialogs, links, game lists and various
 * reports as RxJava Single results. Every method gets the ApiService instance from ApiManager on
 * each call, forwards its arguments to one service method, and composes the result with a
 * transformer built for the expected result type. The class keeps no fields, so calls share no
 * state here and may be made in any order. Methods returning String, Integer or a plain entity
 * pass a Class to the transformer, while list results pass a Gson TypeToken type.
 */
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

public class MiscApi {

    /**
     * The url argument is forwarded as it stands, and the response body is converted to a String
     * by the transformer.
     */
    public static Single<String> fetchStringByKey(String url) {
        return ApiManager.getService(ApiService.class).getUrlContent(url)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The whole key list goes out in one request, and the reply is read as a single
     * SystemKeyValueData rather than one result per key.
     */
    public static Single<SystemKeyValueData> fetchSystemKeyValues(ArrayList<String> keyList) {
        return ApiManager.getService(ApiService.class).getSystemProperties(keyList)
                .compose(BodyTransformer.forType(SystemKeyValueData.class));
    }

    public static Single<QQInfo> fetchQQInfo() {
        return ApiManager.getService(ApiService.class).getContactInfo()
                .compose(BodyTransformer.forType(QQInfo.class));
    }

    /**
     * The argument is fixed to the literal "1" here, so callers cannot choose it.
     */
    public static Single<List<LinkData>> fetchLinkList() {
        // A raw Single is used because forType gets a reflective Type instead of a Class, so no
        // generic result type can be inferred. The raw variable lets the result be returned as the
        // declared List type without a cast.
        Single single = ApiManager.getService(ApiService.class).getH5MenuLinks("1");
        // The anonymous TypeToken subclass carries the generic list type
        return single.compose(BodyTransformer.forType(new TypeToken<List<LinkData>>(){}.getType()));
    }

    public static Single<String> submitAdCustom(AdCustomParams params) {
        return ApiManager.getService(ApiService.class).submitAdCustomTotal(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The int is forwarded unchanged; nothing here limits it to 0 or 1.
     */
    public static Single<String> getAdTimes(int isSuccess) {
        return ApiManager.getService(ApiService.class).getAdTimes(isSuccess)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The four arguments reach getDialogCount in the same order they are declared here.
     */
    public static Single<DialogFindData> fetchDialogFindByParams(int dialogId, int dialogCallbackType, String position, int id) {
        return ApiManager.getService(ApiService.class).getDialogCount(dialogId, dialogCallbackType, position, id)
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

    /**
     * This is the only method that uses ListTransformer instead of BodyTransformer. The url,
     * channel id, sec and sign are forwarded unchanged, and no signing is done in this method.
     */
    public static Single<List<Game2Data.ListBean>> fetchGameList(String url, Integer channelId, long sec, String sign) {
        Single single = ApiManager.getService(ApiService.class).getGame2List(url, channelId, sec, sign);
        // The anonymous TypeToken subclass carries the generic list type
        return single.compose(ListTransformer.forType(new TypeToken<List<Game2Data.ListBean>>(){}.getType()));
    }

    public static Single<DialogFindData> fetchDialogFindData(String position) {
        return ApiManager.getService(ApiService.class).getDialogByPosition(position)
                .compose(BodyTransformer.forType(DialogFindData.class));
    }

    /**
     * The response is converted to an Integer.
     */
    public static Single<Integer> checkOpenTask(String appType) {
        return ApiManager.getService(ApiService.class).checkOpenTask(appType)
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

    public static Single<String> getLastRecordTime() {
        return ApiManager.getService(ApiService.class).getLastRecordTime()
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The boxed Integer parameters let null reach the service call. What the service does with a
     * null value is not set here.
     */
    public static Single<String> reportBuriedPoint(String other, Integer buriedType, Integer errorCode, String info) {
        return ApiManager.getService(ApiService.class).reportBuriedPoint(other, buriedType, errorCode, info)
                .compose(BodyTransformer.forType(String.class));
    }
}
