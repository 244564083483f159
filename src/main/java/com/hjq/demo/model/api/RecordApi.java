/*
 * Wraps the remote record-sync endpoints as RxJava Single results. Each method gets the ApiService
 * from ApiManager on each call, forwards its arguments unchanged, and composes the result with
 * BodyTransformer for the expected type. The class holds no state, so calls may come in any order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

import java.util.List;

public class RecordApi {

    public static Single<AllHasRecordDateItem> fetchAllHasRecordDate() {
        return ApiManager.getService(ApiService.class).getAllHasRecordDateSummary()
                .compose(BodyTransformer.forType(AllHasRecordDateItem.class));
    }

    /**
     * The three methods taking three Longs share one result type but hit different endpoints. This
     * one syncs cash records, syncWithdrawRecords syncs withdraw records and syncTaskRecords
     * syncs task records.
     */
    public static Single<AllRecordBean> syncCashRecords(Long begin, Long end, Long maxId) {
        // begin, end and maxId are boxed Longs and are passed as they are, so null values are not
        // stopped here.
        return ApiManager.getService(ApiService.class).syncCashRecords(begin, end, maxId)
                .compose(BodyTransformer.forType(AllRecordBean.class));
    }

    /**
     * The reply is read as one AllDataItem.
     */
    public static Single<AllDataItem> fetchAllData() {
        return ApiManager.getService(ApiService.class).getOtherSyncData()
                .compose(BodyTransformer.forType(AllDataItem.class));
    }

    public static Single<AllRecordBean> syncWithdrawRecords(Long begin, Long end, Long maxId) {
        return ApiManager.getService(ApiService.class).syncWithdrawRecords(begin, end, maxId)
                .compose(BodyTransformer.forType(AllRecordBean.class));
    }

    public static Single<AllRecordBean> syncTaskRecords(Long begin, Long end, Long maxId) {
        return ApiManager.getService(ApiService.class).syncTaskRecords(begin, end, maxId)
                .compose(BodyTransformer.forType(AllRecordBean.class));
    }

    public static Single<List<SyncStatus>> syncOfflineStatus(SyncOfflineParams params) {
        // A raw Single is used so that the Type-based transformer can return the declared
        // List<SyncStatus> without generic inference.
        Single single = ApiManager.getService(ApiService.class).syncOfflineRecords(params);
        // The anonymous TypeToken subclass carries the generic list type
        return single.compose(BodyTransformer.forType(new TypeToken<List<SyncStatus>>(){}.getType()));
    }
}
