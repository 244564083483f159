/*
 * Static wrappers for the clock-in endpoints. Each one gets ApiService from ApiManager, makes one
 * call, and composes BodyTransformer.forType with the element type of its Single.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;

import io.reactivex.Single;

import java.util.List;

public class ClockApi {

    /**
     * The TypeToken subclass keeps the nested List<ClockInInfo.CustomsBean> type intact, which a
     * Class literal could not do.
     */
    public static Single<List<ClockInInfo.CustomsBean>> getClockInCustoms()  {
        return ApiManager.getService(ApiService.class).getClockInTemplates()
                .compose(BodyTransformer.forType(new TypeToken<List<ClockInInfo.CustomsBean>>() {
                }.getType()));
    }

    /**
     * This calls getShareSummary, so the endpoint name differs from this method's. The whole reply
     * is read as ClockInInfo.
     */
    public static Single<ClockInInfo> getClockInInfo(ClockParams params)  {
        return ApiManager.getService(ApiService.class).getShareSummary(params)
                .compose(BodyTransformer.forType(ClockInInfo.class));
    }

    public static Single<String> shareCashRecord(ClockUpdateParams params)  {
        return ApiManager.getService(ApiService.class).shareCashRecord(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * code is sent as is; null or empty values are not checked here.
     */
    public static Single<String> deleteClockInTemplate( String code)    {
        return ApiManager.getService(ApiService.class).deleteClockInTemplate(code)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * name is forwarded unchanged, and the reply is kept as a String.
     */
    public static Single<String> saveClockInTemplate( String name)   {
        return ApiManager.getService(ApiService.class).saveClockInTemplate(name)
                .compose(BodyTransformer.forType(String.class));
    }
}
