/*
 * Wraps asset setting and withdraw record requests. Each static method fetches ApiService through
 * ApiManager, invokes one endpoint and composes the Single with BodyTransformer.forType for the
 * expected result. The create, update and status methods send a MainNormalSectionItem and get the
 * same type back. List lookups use Gson TypeToken types so the element class survives erasure.
 * There are no fields, so no state is shared and this class needs no call order.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.entity.AssetSettingPlatformInfo;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.params.RecordParams;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.List;

/**
 *    desc   : 记录提现
 */
public class AssetSettingModel {

    /**
     * 记录提交
     */
    public static Single<MainNormalSectionItem> createWithdraw(MainNormalSectionItem item) {
        // The reply is read as a separate MainNormalSectionItem and this method does not change
        // the item passed in. Callers that want the server's values must use the emitted one.
        return ApiManager.getService(ApiService.class)
                .createWithdraw(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Sends deleteAssetSettingByPlatform for the given platform code and returns the reply as a
     * String.
     */
    public static Single<String> deleteAssetSettingByPlatform(String platform) {
        return ApiManager.getService(ApiService.class)
                .deleteAssetSettingByPlatform(platform)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The id is a primitive long here, unlike the boxed Long ids in DebitModel, so null cannot be
     * passed.
     */
    public static Single<String> deleteWithdraw(long id) {
        return ApiManager.getService(ApiService.class)
                .deleteWithdraw(id)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Queries with a full params object, while getAssetSettingsByKey queries by platform code
     * alone through getPlatformAssetConfig. Both read a List of AssetSettingInfo.
     */
    public static Single<List<AssetSettingInfo>> getAssetSettings(AssetSettingParams assetSettingParams) {
        return ApiManager.getService(ApiService.class)
                .queryAssetSettings(assetSettingParams)
                .compose(BodyTransformer.forType(new TypeToken<List<AssetSettingInfo>>() {}.getType()));
    }

    public static Single<List<AssetSettingInfo>> getAssetSettingsByKey(String platform) {
        return ApiManager.getService(ApiService.class)
                .getPlatformAssetConfig(platform)
                .compose(BodyTransformer.forType(new TypeToken<List<AssetSettingInfo>>() {}.getType()));
    }

    /**
     * Sends the same params type as getAssetSettings, but to findDefaultAssetSetting, and reads a
     * single AssetSettingInfo instead of a list.
     */
    public static Single<AssetSettingInfo> getAssetSettingInfo(AssetSettingParams assetSettingParams) {
        return ApiManager.getService(ApiService.class)
                .findDefaultAssetSetting(assetSettingParams)
                .compose(BodyTransformer.forType(AssetSettingInfo.class));
    }

    public static Single<List<AssetSettingPlatformInfo>> getAssetSettingPlatforms() {
        return ApiManager.getService(ApiService.class)
                .getAssetSettingPlatforms()
                .compose(BodyTransformer.forType(new TypeToken<List<AssetSettingPlatformInfo>>() {}.getType()));
    }

    /**
     * The RecordParams object is passed whole to getWithdrawRecordList and the reply is read as
     * one RecordListData.
     */
    public static Single<RecordListData> getRecordList(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getWithdrawRecordList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    /**
     * cashbookId is a primitive, so a value is always sent. dateType is forwarded as given and may
     * be null.
     */
    public static Single<WithdrawSummaryData> getWithdrawSummary(int cashbookId, String dateType) {
        return ApiManager.getService(ApiService.class)
                .getWithdrawSummary(cashbookId, dateType)
                .compose(BodyTransformer.forType(WithdrawSummaryData.class));
    }

    public static Single<MainNormalSectionItem> updateWithdraw(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateWithdraw(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Differs from updateWithdraw only in its endpoint, updateWithdrawStatus. Both send and return
     * a MainNormalSectionItem.
     */
    public static Single<MainNormalSectionItem> updateWithdrawStatus(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateWithdrawStatus(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Returns the reply of saveAssetSetting as text.
     */
    public static Single<String> saveAssetSetting(AssetSettingParams assetSetting) {
        return ApiManager.getService(ApiService.class)
                .saveAssetSetting(assetSetting)
                .compose(BodyTransformer.forType(String.class));
    }

}
