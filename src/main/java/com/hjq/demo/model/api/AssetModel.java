/*
 * Wraps asset account requests. Each static method gets the ApiService from ApiManager, calls one
 * of its methods and composes the returned Single with BodyTransformer.forType for the result
 * type. That type is either a class or, for lists, a Gson TypeToken type. The class holds no
 * fields, so calls share no state here and can be made in any order. Only addAssetAccount and
 * saveAsset change their argument before sending, by stamping it with the current time.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.AssetFilterItem;
import com.hjq.demo.entity.AssetModifyHistoryInfo;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.AssetParams;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 资金
 */
public class AssetModel {

    /**
     * Overwrites any action time the caller set on item with the device clock in epoch
     * milliseconds. The caller's object is changed even if the request never completes.
     */
    public static Single<Integer> addAssetAccount(AssertAccountItem item) {
        item.setActionTime(System.currentTimeMillis());
        return ApiManager.getService(ApiService.class)
                .addAssetAccount(item)
                .compose(BodyTransformer.forType(Integer.class));
    }

    /**
     * The id is a primitive int, so a value is always sent, and the reply is read as an Integer.
     */
    public static Single<Integer> deleteAsset(int id) {
        return ApiManager.getService(ApiService.class)
                .deleteAssetAccount(id)
                .compose(BodyTransformer.forType(Integer.class));
    }

    /**
     * 获取资金账户汇总
     */
    public static Single<AssertListItem> getAssetAccountInfo() {
        return ApiManager.getService(ApiService.class)
                .getAssets()
                .compose(BodyTransformer.forType(AssertListItem.class));
    }

    /**
     * The params map goes to getAssetModifyHistory as given. The TypeToken keeps the List element
     * type for Gson.
     */
    public static Single<List<AssetModifyHistoryInfo>> getAssetModifyHistory(Map<String, Object> params) {
        return ApiManager.getService(ApiService.class)
                .getAssetModifyHistory(params)
                .compose(BodyTransformer.forType(new TypeToken<List<AssetModifyHistoryInfo>>(){}.getType()));
    }

    /**
     * A TypeToken is needed rather than a class literal because a List's element type is erased at
     * runtime. The anonymous subclass keeps AssetFilterItem for Gson.
     */
    public static Single<List<AssetFilterItem>> getAssetFilters() {
        return ApiManager.getService(ApiService.class)
                .getAssetAccountNames()
                .compose(BodyTransformer.forType(new TypeToken<List<AssetFilterItem>>() {}.getType()));
    }

    /**
     * cashbookId is a boxed Integer, so callers may pass null. platformCode and recordType are
     * forwarded unchanged.
     */
    public static Single<AssetAccountLastItem> getAssetAccountLast(Integer cashbookId, String platformCode, String recordType) {
        return ApiManager.getService(ApiService.class)
                .getLastAssetAccount(cashbookId, platformCode, recordType)
                .compose(BodyTransformer.forType(AssetAccountLastItem.class));
    }

    public static Single<AssetMonthEntity> getAssetMonth(int assetAccountId) {
        return ApiManager.getService(ApiService.class)
                .getAssetMonthSummary(assetAccountId)
                .compose(BodyTransformer.forType(AssetMonthEntity.class));
    }

    /**
     * Sends the amount as a String, unparsed, together with the action time, through
     * modifyAssetAccountAmount.
     */
    public static Single<String> modifyAssetAccountAmount(int id, String amount, Long actionTime) {
        return ApiManager.getService(ApiService.class)
                .modifyAssetAccountAmount(id, amount, actionTime)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The whole list is passed to sortAssetAccounts as one argument, and the reply is read as a
     * String rather than a count.
     */
    public static Single<String> submitAssetAccounts(ArrayList<AssertAccountItem> assetAccounts) {
        return ApiManager.getService(ApiService.class)
                .sortAssetAccounts(assetAccounts)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> transferAsset(AssetTransferParams params) {
        return ApiManager.getService(ApiService.class)
                .transferAsset(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Like addAssetAccount, stamps the params with the current epoch milliseconds before calling
     * modifyAssetAccount, replacing any time the caller set earlier.
     */
    public static Single<Integer> saveAsset(AssetParams assetParams) {
        assetParams.setActionTime(System.currentTimeMillis());
        return ApiManager.getService(ApiService.class)
                .modifyAssetAccount(assetParams)
                .compose(BodyTransformer.forType(Integer.class));
    }

}
