/*
 * Wraps debt record requests. Each static method fetches ApiService through ApiManager, calls one
 * endpoint and composes the Single with BodyTransformer.forType. Adding, settling, saving and
 * loading a record all use MainNormalSectionItem, while lists and summaries have their own entity
 * types. Ids are boxed Long values passed through unchanged, and no state is kept between calls.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.DebitAssetListInfo;
import com.hjq.demo.entity.DebitAssetSummary;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.DebitListParams;

import io.reactivex.Single;

/**
 *    desc   : 欠账
 */
public class DebitModel {

    /**
     * 挂账相关
     */
    public static Single<MainNormalSectionItem> addDebitItem(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .addDebitRecords(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Sends the item to refundAndReceiveDebit and reads the reply back as a MainNormalSectionItem,
     * the same shape used by addDebitItem and saveDebitItem.
     */
    public static Single<MainNormalSectionItem> refundAndReceiveDebit(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .refundAndReceiveDebit(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Reads the reply as a Long, unlike finishDebit, which reads a String for the same kind of id.
     */
    public static Single<Long> deleteDebit(Long debitId) {
        return ApiManager.getService(ApiService.class)
                .deleteDebit(debitId)
                .compose(BodyTransformer.forType(Long.class));
    }

    public static Single<String> finishDebit(Long debitId) {
        return ApiManager.getService(ApiService.class)
                .finishDebit(debitId)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<DebitAssetListInfo> getDebitList(DebitListParams debitListParams) {
        return ApiManager.getService(ApiService.class)
                .getDebitAssetList(debitListParams)
                .compose(BodyTransformer.forType(DebitAssetListInfo.class));
    }

    public static Single<DebitAssetSummary> getDebitSummary() {
        return ApiManager.getService(ApiService.class)
                .getDebitAssetSummary()
                .compose(BodyTransformer.forType(DebitAssetSummary.class));
    }

    public static Single<MainNormalSectionItem> getDebitDetail(Long id) {
        return ApiManager.getService(ApiService.class)
                .loadDebitRecord(id)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Takes a record id and reads RecordBorrowInfo from getDebitRecordList. getDebitDetail instead
     * uses loadDebitRecord to get the MainNormalSectionItem for the same id.
     */
    public static Single<RecordBorrowInfo> getBorrowRecord(Long id) {
        return ApiManager.getService(ApiService.class)
                .getDebitRecordList(id)
                .compose(BodyTransformer.forType(RecordBorrowInfo.class));
    }

    /**
     * Saving goes through updateDebit, while a new record goes through addDebitItem.
     */
    public static Single<MainNormalSectionItem> saveDebitItem(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateDebit(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

}
