/*
 * Static wrappers for adding, reading, searching, updating and deleting cash, task and withdraw
 * records, and for tab and calendar summaries. Each method gets ApiService from ApiManager and
 * calls one endpoint. It composes the Single through BodyTransformer.forType into an entity, a
 * TypeToken list, a String or a Long. listRecordsForCurrentBook and searchRecords read the current
 * cashbook from the CashbookUserCache singleton at call time to choose between cash and task
 * endpoints. That cache must already hold a current cashbook before either is called. Boolean
 * arguments are sent as 1 or 0.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.CashbookUserCache;

import io.reactivex.Single;

import java.util.List;

public class RecordRequests {
    /**
     * This posts the item to addTaskRecords, while addCashRecords below posts the same
     * MainNormalSectionItem type to the cash endpoint. Both return the item parsed from the
     * response.
     */
    public static Single<MainNormalSectionItem> addSectionItem(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .addTaskRecords(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    public static Single<MainNormalSectionItem> addCashRecords(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .addCashRecords(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * includeArchived becomes 1 or 0; for example, true sends 1. batchDeleteWithdrawRecords and
     * batchRemoveRecords follow the same pattern against the withdraw and task endpoints.
     */
    public static Single<String> batchDeleteRecords(BatchDeleteParams params, boolean includeArchived) {
        return ApiManager.getService(ApiService.class)
                .batchDeleteCashRecords(params, includeArchived ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> batchDeleteWithdrawRecords(BatchDeleteParams params, boolean includeDeleted) {
        return ApiManager.getService(ApiService.class)
                .batchDeleteWithdrawRecords(params, includeDeleted ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> batchRemoveRecords(BatchDeleteParams params, boolean includeDeleted) {
        return ApiManager.getService(ApiService.class)
                .batchDeleteTaskRecords(params, includeDeleted ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Deletes a task record by its id alone and parses a String. deleteCashRecord, by contrast,
     * also needs the cashbook type code.
     */
    public static Single<String> deleteRecord(long itemId) {
        return ApiManager.getService(ApiService.class)
                .deleteTaskRecord(itemId)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * cashbookTypeCode is forwarded as given, and the response is parsed into a Long rather than a
     * String.
     */
    public static Single<Long> deleteCashRecord(long cashRecordId, String cashbookTypeCode) {
        return ApiManager.getService(ApiService.class)
                .deleteCashRecord(cashRecordId, cashbookTypeCode)
                .compose(BodyTransformer.forType(Long.class));
    }

    /**
     * This returns a bare list rather than the RecordListData wrapper used by the other list
     * calls, so it needs a TypeToken for the element type.
     */
    public static Single<List<MainNormalSectionItem>> listSectionItems(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getCashRecordAssets(params)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<MainNormalSectionItem>>() {}.getType()));
    }

    /**
     * listRecords uses the task list endpoint and listRecordsByAccount uses the cash list
     * endpoint. listRecordsForCurrentBook chooses between these same two.
     */
    public static Single<RecordListData> listRecords(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getTaskRecordList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    public static Single<RecordListData> listRecordsByAccount(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .getCashRecordList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    /**
     * dateType is passed through as one string, unchanged. getWzTabSummary takes the same pair of
     * arguments.
     */
    public static Single<NormalTabSummary> getNormalTabSummary(int cashbookId, String dateType) {
        return ApiManager.getService(ApiService.class)
                .getCashRecordSummary(cashbookId, dateType)
                .compose(BodyTransformer.forType(NormalTabSummary.class));
    }

    public static Single<RecordListData> listRecordsForCurrentBook(RecordParams params) {
        // The current cashbook's typeId is compared with the normal account book id, and
        // intValue() makes the comparison numeric rather than by reference. A match routes to the
        // cash list endpoint. The check runs on each call, so changing the current cashbook
        // changes the endpoint used by later calls.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()
                == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue()) {
            return ApiManager.getService(ApiService.class)
                    .getCashRecordList(params)
                    .compose(BodyTransformer.forType(RecordListData.class));
        }
        // Reached for every cashbook type other than the normal account book.
        return ApiManager.getService(ApiService.class)
                .getTaskRecordList(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    /**
     * detailId is a boxed Long, so it can be passed as null at the Java level. itemId is a
     * primitive and always carries a value.
     */
    public static Single<MainNormalSectionItem> getRecordItem(long itemId, Long detailId) {
        return ApiManager.getService(ApiService.class)
                .getRecordDetail(itemId, detailId)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    public static Single<RecordListData> searchRecords(RecordParams params) {
        // This repeats the cashbook check in listRecordsForCurrentBook, but routes to the cash or
        // task search endpoint instead of the list endpoint.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()
                == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue()) {
            return ApiManager.getService(ApiService.class)
                    .searchCashRecords(params)
                    .compose(BodyTransformer.forType(RecordListData.class));
        }
        return ApiManager.getService(ApiService.class)
                .searchTaskRecords(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    public static Single<WzTabSummary> getWzTabSummary(int cashbookId, String dateType) {
        return ApiManager.getService(ApiService.class)
                .getTaskSummary(cashbookId, dateType)
                .compose(BodyTransformer.forType(WzTabSummary.class));
    }

    /**
     * Sends the params to the searchWithdrawRecords endpoint and parses a RecordListData.
     */
    public static Single<RecordListData> listRecordsByDate(RecordParams params) {
        return ApiManager.getService(ApiService.class)
                .searchWithdrawRecords(params)
                .compose(BodyTransformer.forType(RecordListData.class));
    }

    public static Single<CalendarCheckMonthData.TaskRecordPlatformSummaryBean> getCalendarPlatformSummary(
            CalendarCheckParams params) {
        // The target type is the nested TaskRecordPlatformSummaryBean, not the enclosing
        // CalendarCheckMonthData, so the body is parsed straight into the inner bean.
        return ApiManager.getService(ApiService.class)
                .getTaskRecordSummary(params)
                .compose(BodyTransformer.forType(
                        CalendarCheckMonthData.TaskRecordPlatformSummaryBean.class));
    }

    public static Single<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean> getCalendarWithdrawSummary(
            CalendarCheckParams params) {
        // Like getCalendarPlatformSummary, this parses into a nested bean, here from
        // CalendarCheckTxMonthData, using the refreshWithdrawCalendar endpoint.
        return ApiManager.getService(ApiService.class)
                .refreshWithdrawCalendar(params)
                .compose(BodyTransformer.forType(
                        CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.class));
    }

    /**
     * recordType selects the endpoint. 1 maps to getTaskRecordSummaryList, 2 to
     * getCashDateRecordList and 3 to getWithdrawRecordSummaryList. The checks are independent, so
     * their order does not matter.
     */
    public static Single<RecordListData> listRecordsByType(int recordType,
                                                           RecordParams params) {
        // Example: recordType 2 fails the checks for 1 and 3 and then calls getCashDateRecordList.
        if (recordType == 1) {
            return ApiManager.getService(ApiService.class)
                    .getTaskRecordSummaryList(params)
                    .compose(BodyTransformer.forType(RecordListData.class));
        }
        if (recordType == 3) {
            return ApiManager.getService(ApiService.class)
                    .getWithdrawRecordSummaryList(params)
                    .compose(BodyTransformer.forType(RecordListData.class));
        }
        if (recordType == 2) {
            return ApiManager.getService(ApiService.class)
                    .getCashDateRecordList(params)
                    .compose(BodyTransformer.forType(RecordListData.class));
        }
        // Any recordType other than 1, 2 or 3, for example 0 or a negative value, returns null
        // instead of a Single. Callers must therefore check the result before composing or
        // subscribing.
        return null;
    }

    public static Single<MainNormalSectionItem> updateTaskRecord(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateTaskRecord(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * Posts the same item type as updateTaskRecord, but to a status endpoint, and only gets a
     * String back instead of the updated item.
     */
    public static Single<String> updateTaskRecordStatus(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateTaskRecordStatus(item)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<MainNormalSectionItem> updateCashRecord(MainNormalSectionItem item) {
        return ApiManager.getService(ApiService.class)
                .updateCashRecord(item)
                .compose(BodyTransformer.forType(MainNormalSectionItem.class));
    }

    /**
     * archive travels as 1 or 0 to the withdraw status endpoint. batchUpdateRecords below does the
     * same for task record status.
     */
    public static Single<String> batchModifyRecords(BatchModifyParams params, boolean archive) {
        return ApiManager.getService(ApiService.class)
                .batchModifyWithdrawStatus(params, archive ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> batchUpdateRecords(BatchModifyParams params, boolean archive) {
        return ApiManager.getService(ApiService.class)
                .batchModifyTaskRecordStatus(params, archive ? 1 : 0)
                .compose(BodyTransformer.forType(String.class));
    }

}
