/*
 * Static wrappers for recycle-bin endpoints. They list removed asset, platform and task accounts
 * and removed cash, withdraw and task records, and they restore chosen ones. Each method fetches
 * ApiService from ApiManager and calls exactly one endpoint. It then composes the returned Single
 * through BodyTransformer.forType with the target type, so callers receive a Single of the parsed
 * value. No state is held between calls, so the methods can be called in any order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.RecycleBinInfo;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AccountRequests {
    public static Single<List<AssertAccountItem>> listAssetAccounts() {
        // The anonymous TypeToken subclass keeps the List element type available at runtime, which
        // a plain class literal would lose to erasure. Every list-returning method in this class
        // uses the same pattern.
        return ApiManager.getService(ApiService.class)
                .getDeletedAssetAccounts()
                .compose(BodyTransformer.forType(
                        new TypeToken<List<AssertAccountItem>>() {}.getType()));
    }

    public static Single<RecycleBinInfo> getRecycleBinInfo() {
        // The result is a single object rather than a list, so RecycleBinInfo.class is enough as
        // the target type.
        return ApiManager.getService(ApiService.class)
                .getRecycleBin()
                .compose(BodyTransformer.forType(RecycleBinInfo.class));
    }

    public static Single<List<PlatformAccountItem>> listPlatformAccounts() {
        return ApiManager.getService(ApiService.class)
                .getRecycledPlatformAccounts()
                .compose(BodyTransformer.forType(
                        new TypeToken<List<PlatformAccountItem>>() {}.getType()));
    }

    public static Single<List<TaskAccountEntity>> listTaskAccounts() {
        return ApiManager.getService(ApiService.class)
                .getRecycledTaskAccounts()
                .compose(BodyTransformer.forType(
                        new TypeToken<List<TaskAccountEntity>>() {}.getType()));
    }

    /**
     * listAccountRecords, listAccountDetails and listAccountSummaries take the same RecordParams
     * and parse the same RecordListData. They differ only in endpoint: the cash, withdraw and task
     * recycle lists.
     */
    public static Single<RecordListData> listAccountRecords(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getCashRecycleList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    public static Single<RecordListData> listAccountDetails(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getWithdrawRecycleList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    public static Single<RecordListData> listAccountSummaries(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getTaskRecycleList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    /**
     * The ids here are Integer values, while restorePlatformAccounts and restoreTaskAccounts take
     * Long ids. Keep each list type matched to its endpoint.
     */
    public static Single<List<AssertAccountItem>> recoverDeletedAssetAccounts(ArrayList<Integer> ids, boolean deleted) {
        // deleted travels as an int flag. For example, true sends 1 and false sends 0.
        return ApiManager.getService(ApiService.class)
                .recoverDeletedAssetAccounts(ids, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<AssertAccountItem>>() {}.getType()));
    }

    /**
     * The affected items come back as a list of MainNormalSectionItem. restoreWithdrawRecords
     * and restoreTaskRecords share this shape and differ only in endpoint.
     */
    public static Single<List<MainNormalSectionItem>> restoreCashRecords(RecycleBinRestoreParams params, boolean deleted) {
        return ApiManager.getService(ApiService.class)
                .restoreCashRecords(params, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<MainNormalSectionItem>>() {}.getType()));
    }

    /**
     * The body is parsed as a plain String, unlike the record restores, which return item lists.
     * deleted is mapped to 1 or 0 as in the other restore methods.
     */
    public static Single<String> restorePlatformAccounts(ArrayList<Long> ids, boolean deleted) {
        return ApiManager.getService(ApiService.class)
                .restorePlatformAccounts(ids, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Same shape as restorePlatformAccounts, sent to the task account restore endpoint.
     */
    public static Single<String> restoreTaskAccounts(ArrayList<Long> ids, boolean deleted) {
        return ApiManager.getService(ApiService.class)
                .restoreTaskAccounts(ids, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<List<MainNormalSectionItem>> restoreWithdrawRecords(RecycleBinRestoreParams params, boolean deleted) {
        return ApiManager.getService(ApiService.class)
                .restoreWithdrawRecords(params, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<MainNormalSectionItem>>() {}.getType()));
    }

    public static Single<List<MainNormalSectionItem>> restoreTaskRecords(RecycleBinRestoreParams params, boolean deleted) {
        return ApiManager.getService(ApiService.class)
                .restoreTaskRecords(params, deleted ? 1 : 0)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<MainNormalSectionItem>>() {}.getType()));
    }
}
