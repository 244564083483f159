/*
 * Wraps cashbook and cover requests. Every static method fetches ApiService through ApiManager,
 * invokes one endpoint and composes the Single with BodyTransformer.forType, using Gson TypeToken
 * types for list replies. Writes return the reply as a String, except addCashbook and
 * addCashbookCover, which read entities. The class has no fields and needs no call order.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.model.params.CashbookUpdateParams;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.List;

/**
 *    desc   : 记账本
 */
public class CashbookModel {

    /**
     * Sends addCashbook with cashbookTypeId and converts the reply to AccountBookItem.
     */
    public static Single<AccountBookItem> addCashbook(int cashbookTypeId) {
        return ApiManager.getService(ApiService.class)
                .addCashbook(cashbookTypeId)
                .compose(BodyTransformer.forType(AccountBookItem.class));
    }

    /**
     * The reply is read as CashbookCoverAddData, not as the CashbookCoverEntity type that
     * getCashbookCovers returns.
     */
    public static Single<CashbookCoverAddData> addCashbookCover(CashbookCoverAddParams params) {
        return ApiManager.getService(ApiService.class)
                .addCashbookCover(params)
                .compose(BodyTransformer.forType(CashbookCoverAddData.class));
    }

    public static Single<String> deleteCashbook(long bookId) {
        return ApiManager.getService(ApiService.class)
                .deleteCashbook(bookId)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> deleteCashbookCover(int coverId) {
        return ApiManager.getService(ApiService.class)
                .deleteCashbookCover(coverId)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Forwards all three identifiers to getBudgetCategories unchanged and reads a List of
     * CashbookCategory through a TypeToken.
     */
    public static Single<List<CashbookCategory>> getCashbookCategories(long cashbookId, int cashbookTypeId, String cashbookTypeCode) {
        return ApiManager.getService(ApiService.class)
                .getBudgetCategories(cashbookId, cashbookTypeId, cashbookTypeCode)
                .compose(BodyTransformer.forType(new TypeToken<List<CashbookCategory>>() {}.getType()));
    }

    /**
     * Takes no input. The three arguments to getCashbookCoverPages are fixed string literals, so
     * every call sends the same request.
     */
    public static Single<List<CashbookCoverEntity>> getCashbookCovers() {
        return ApiManager.getService(ApiService.class)
                .getCashbookCoverPages("1", "WZZB", "page")
                .compose(BodyTransformer.forType(new TypeToken<List<CashbookCoverEntity>>() {}.getType()));
    }

    public static Single<AccountBookList> getAccountBookList() {
        return ApiManager.getService(ApiService.class)
                .getCashbooks()
                .compose(BodyTransformer.forType(AccountBookList.class));
    }

    /**
     * updateCashbook, saveCashbook and updateRevenue all take CashbookUpdateParams and return a
     * String. Each goes to its own endpoint: updateCashbook, updateCashbookPage and updateRevenue
     * in turn.
     */
    public static Single<String> updateCashbook(CashbookUpdateParams params) {
        return ApiManager.getService(ApiService.class)
                .updateCashbook(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Sends the params to updateCashbookPage, not to updateCashbook, so this method and
     * updateCashbook are not interchangeable.
     */
    public static Single<String> saveCashbook(CashbookUpdateParams params) {
        return ApiManager.getService(ApiService.class)
                .updateCashbookPage(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> updateRevenue(CashbookUpdateParams params) {
        return ApiManager.getService(ApiService.class)
                .updateRevenue(params)
                .compose(BodyTransformer.forType(String.class));
    }


}
