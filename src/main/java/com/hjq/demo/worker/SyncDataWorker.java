/*
 * Runs a full sync for the current user. It uploads unsynced records, clears the user's local
 * data, then downloads base data and every record from the server. It uses the same initialized
 * guard as RefreshSyncDataWorker. The chain goes doWork, then the optional upload, then
 * syncBaseData, then syncEventDates, which starts three download chains: cash, task and withdraw.
 * Each chain calls itself for the next page until the server reports the end. finishedCount counts
 * finished groups, one for cash plus one per task or withdraw date range. The callback that brings
 * it to totalRequests marks all data as synced and clears the flag; any failure clears the flag
 * without that mark.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.HasRecordDataItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.other.CashbookUserCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncDataWorker extends Worker {

    public static final String TAG = "SyncDataService";

    public SyncDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Paging cursors sent with each download request and replaced by the max id in each reply. The
     * task and withdraw cursors go back to 0 when their date range finishes.
     */
    private Long cashRecordMaxId = 0L;
    private Long taskRecordMaxId = 0L;
    private Long withdrawRecordMaxId = 0L;
    /**
     * Number of task date ranges returned by syncEventDates.
     */
    private int taskDateCount;
    //任务记录已同步完成的事件日期数量
    private int taskDoneCount;
    /**
     * Number of withdraw date ranges, and how many of them have finished.
     */
    private int withdrawDateCount;
    private int withdrawDoneCount;
    /**
     * One group per task range, one per withdraw range, and one for cash.
     */
    private int totalRequests;
    /**
     * Date ranges are fetched one at a time in list order; the index points at the range in
     * progress.
     */
    private ArrayList<HasRecordDataItem> taskDates = new ArrayList<>();
    private int taskDateIndex;
    private ArrayList<HasRecordDataItem> withdrawDates = new ArrayList<>();
    private int withdrawDateIndex;
    /**
     * The only counter incremented by all three download chains.
     */
    private AtomicInteger finishedCount = new AtomicInteger(0);

    @NonNull
    @Override
    public Result doWork() {
        // Unlike RefreshSyncDataWorker, a blocked run posts no event.
        if (MyApplication.isInitialized()) {
            return Result.failure();
        }
        MyApplication.setInitialized(true);
        // Read once here; every saved entity is stamped with this id.
        long userId = CashbookUserCache.getInstance().getUser().getId();

        List<MainNormalSectionItem> unsyncedRecords = RecordDbHelper.listUnsynced();
        if (!unsyncedRecords.isEmpty()) {
            SyncOfflineParams syncOfflineParams = new SyncOfflineParams();
            List<MainNormalSectionItem> cashRecords = new ArrayList<>();
            List<MainNormalSectionItem> taskRecords = new ArrayList<>();
            List<MainNormalSectionItem> withdrawRecords = new ArrayList<>();
            for (MainNormalSectionItem item : unsyncedRecords) {
                if (item.getRecordType() == 1) {
                    taskRecords.add(item);
                } else if (item.getRecordType() == 3) {
                    withdrawRecords.add(item);
                } else if (item.getRecordType() == 2) {
                    cashRecords.add(item);
                }
                // Only the in-progress flag is set here; no state field is written, unlike the
                // refresh worker.
                item.setIsSync(2);
            }
            RecordDbHelper.updateRecordFlagsBatch(unsyncedRecords);
            syncOfflineParams.setCashRecordList(cashRecords);
            syncOfflineParams.setTaskRecordList(taskRecords);
            syncOfflineParams.setWithdrawRecordList(withdrawRecords);
            RecordApi.syncOfflineStatus(syncOfflineParams).subscribe(new ApiSingleObserver<List<SyncStatus>>() {
                @Override
                public void onFailure(String message) {
                    for (MainNormalSectionItem item : unsyncedRecords) {
                        item.setIsSync(0);
                    }
                    RecordDbHelper.updateRecordFlagsBatch(unsyncedRecords);
                    // A failed upload stops the whole chain; local data is not cleared and no
                    // download happens.
                    MyApplication.setInitialized(false);
                }

                @Override
                public void onSuccess(List<SyncStatus> result) {
                    List<MainNormalSectionItem> syncFailed = new ArrayList<>();
                    List<MainNormalSectionItem> uploaded = new ArrayList<>();
                    for (MainNormalSectionItem item : unsyncedRecords) {
                        for (SyncStatus syncStatus : result) {
                            // Uploaded records are deleted locally, because the download brings
                            // them back. Records the server rejected return to 0. There is no
                            // break, so every status with a matching offlineId is applied.
                            if (item.getTableId().longValue() == syncStatus.getOfflineId()) {
                                if (syncStatus.isSuccess()) {
                                    RecordDbHelper.deleteRecordEntity(item);
                                    uploaded.add(item);
                                } else {
                                    item.setIsSync(0);
                                    syncFailed.add(item);
                                }
                            }
                        }
                    }
                    // Only the rejected records have their flags persisted here.
                    RecordDbHelper.updateRecordFlagsBatch(syncFailed);
                    // Local data for this user is removed before the full download. Records not
                    // uploaded are written back.
                    List<MainNormalSectionItem> remaining = new ArrayList<>(unsyncedRecords);
                    // removeAll compares with equals. Records that had no matching status stay in
                    // remaining with flag 2.
                    remaining.removeAll(uploaded);
                    // The blocking delete finishes before the asynchronous save is queued, so the
                    // records written back are not wiped by the delete.
                    RecordDbHelper.deleteUserDataBlocking(userId);
                    RecordDbHelper.saveRecordsAsync(remaining);
                    syncBaseData(userId);
                }
            });
        } else {
            // Local data for this user is removed before the full download.
            RecordDbHelper.deleteUserDataBlocking(userId);
            // With nothing to upload, the download starts straight after the delete.
            syncBaseData(userId);
        }
        // Returned before any reply arrives; the flag stays set until a chain ends or fails.
        return Result.success();
    }

    /**
     * Fetches every kind of base data in one request, stamps each entity with userId, and saves
     * each kind. syncEventDates is chained only on success; failure clears the flag and stops the
     * chain.
     */
    private void syncBaseData(long userId) {
        RecordApi.fetchAllData()
                .subscribe(new ApiSingleObserver<AllDataItem>() {
                    @Override
                    public void onFailure(String message) {
                        MyApplication.setInitialized(false);
                    }

                    @Override
                    public void onSuccess(AllDataItem result) {
                        // Uses the asset without a null check, unlike the lists below.
                        CashbookUserCache.getInstance().setCurrentAssetId(result.getAsset().getId());
                        for (AssertListItem.AccountsBean bean : result.getAsset().getAccounts()) {
                            if (null != bean.getAccountList()) {
                                for (AssertAccountItem item : bean.getAccountList()) {
                                    item.setUserId(userId);
                                    // Each account copies the code and name of the group it was
                                    // listed under.
                                    item.setParentTypeCode(bean.getCode());
                                    item.setParentTypeName(bean.getName());
                                }
                                RecordDbHelper.saveAssetAccounts(bean.getAccountList());
                            }
                        }
                        if (result.getCashbook().getAppersList() != null) {
                            for (AccountBookItem item : result.getCashbook().getAppersList()) {
                                item.setUserId(userId);
                                item.setIsSync(1);
                            }
                            RecordDbHelper.saveAccountBooks(result.getCashbook().getAppersList());
                        }
                        // Categories are saved only when the list is non-empty; the other lists
                        // only need to be non-null.
                        if (result.getCategories() != null && result.getCategories().size() != 0) {
                            for (CategoryItem item : result.getCategories()) {
                                item.setUserId(userId);
                            }
                            RecordDbHelper.saveCategoriesAsync(result.getCategories());
                        }
                        if (result.getMembers() != null) {
                            for (MemberEntity item : result.getMembers()) {
                                item.setUserId(userId);
                                item.setIsSync(1);
                            }
                            RecordDbHelper.saveMembers(result.getMembers());
                        }
                        if (result.getThirdAccounts() != null) {
                            for (TaskAccountEntity item : result.getThirdAccounts()) {
                                item.setUserId(userId);
                            }
                            RecordDbHelper.saveTaskAccounts(result.getThirdAccounts());
                        }
                        if (result.getTaskTypes() != null) {
                            for (TaskTypeEntity item : result.getTaskTypes()) {
                                item.setUserId(userId);
                            }
                            RecordDbHelper.saveTaskTypes(result.getTaskTypes());
                        }
                        syncEventDates(userId);
                    }
                });
    }

    private void syncEventDates(long userId) {
        RecordApi.fetchAllHasRecordDate()
                .subscribe(new ApiSingleObserver<AllHasRecordDateItem>() {
                    @Override
                    public void onFailure(String message) {
                        MyApplication.setInitialized(false);
                    }

                    @Override
                    public void onSuccess(AllHasRecordDateItem result) {
                        // 每个任务日期、每个提现日期各一组请求，再加上现金记录一组
                        totalRequests = result.getTaskRecordEventDateVos().size() + result.getWithdrawEventDateVos().size() + 1;
                        // Cash paging starts first; the task and withdraw chains are started only
                        // if they have ranges.
                        syncCashRecords(userId);
                        taskDateCount = result.getTaskRecordEventDateVos().size();
                        taskDates.addAll(result.getTaskRecordEventDateVos());
                        if (!taskDates.isEmpty()) {
                            syncTaskRecords(userId);
                        }
                        withdrawDateCount = result.getWithdrawEventDateVos().size();
                        withdrawDates.addAll(result.getWithdrawEventDateVos());
                        if (!withdrawDates.isEmpty()) {
                            syncWithdrawRecords(userId);
                        }
                    }
                });
    }

    /**
     * Cash records are paged by id alone, with no date bounds.
     */
    private void syncCashRecords(long userId) {
        RecordApi.syncCashRecords(null, null, cashRecordMaxId)
                .subscribe(new ApiSingleObserver<AllRecordBean>() {
                    @Override
                    public void onFailure(String message) {
                        MyApplication.setInitialized(false);
                    }

                    @Override
                    public void onSuccess(AllRecordBean result) {
                        if (result.getCashRecordList() != null) {
                            for (MainNormalSectionItem item : result.getCashRecordList()) {
                                // Records with these four debit category codes skip the user id,
                                // sync flag and record type stamping, but they are still in the
                                // list passed to saveRecordsAsync.
                                if ("DEBITIN_INCOME".equals(item.getCategoryCode()) ||
                                        "DEBITOUT_PAY".equals(item.getCategoryCode()) ||
                                        "DEBITOUT_REFUND".equals(item.getCategoryCode()) ||
                                        "DEBITIN_RECEIVER".equals(item.getCategoryCode())
                                ) {
                                    continue;
                                }
                                item.setUserId(userId);
                                item.setIsSync(1);
                                item.setRecordType(2);
                            }
                            RecordDbHelper.saveRecordsAsync(result.getCashRecordList());
                        }
                        // The next page continues from the max id in this reply.
                        cashRecordMaxId = result.getMaxCashRecordId();
                        if (result.getIsCashRecordEnd() == 1) {
                            finishedCount.getAndIncrement();
                            // Each chain runs this check after its own increment, so whichever
                            // chain finishes last marks all data as synced and clears the flag.
                            if (totalRequests == finishedCount.get()) {
                                CashbookUserCache.getInstance().setSyncAllData(true);
                                MyApplication.setInitialized(false);
                            }
                        } else {
                            syncCashRecords(userId);
                        }
                    }
                });
    }

    private void syncTaskRecords(long userId) {
        // Guards against an index past the end; the ranges are only reached through
        // syncEventDates.
        if (taskDateIndex < taskDates.size()) {
            HasRecordDataItem item = taskDates.get(taskDateIndex);
            RecordApi.syncTaskRecords(item.getBeginEventDate(), item.getEndEventDate(), taskRecordMaxId)
                    .subscribe(new ApiSingleObserver<AllRecordBean>() {
                        @Override
                        public void onFailure(String message) {
                            MyApplication.setInitialized(false);
                        }

                        @Override
                        public void onSuccess(AllRecordBean result) {
                            if (result.getTaskRecordList() != null) {
                                for (MainNormalSectionItem item : result.getTaskRecordList()) {
                                    item.setUserId(userId);
                                    item.setIsSync(1);
                                    item.setRecordType(1);
                                }
                                RecordDbHelper.saveRecordsAsync(result.getTaskRecordList());
                            }
                            taskRecordMaxId = result.getMaxTaskRecordId();
                            // Once a range reports its end, it counts as one finished group, the
                            // index moves on and the cursor resets. For example, with ranges A and
                            // B: A page 1, then A page 2 (end), then B page 1 (end). taskDoneCount
                            // then reaches 2, and the total is checked.
                            if (result.getIsTaskRecordEnd() == 1) {
                                finishedCount.getAndIncrement();
                                taskDateIndex++;
                                taskDoneCount++;
                                taskRecordMaxId = 0L;
                                // The overall total is checked only after the last task range;
                                // until then, the next range is requested.
                                if (taskDoneCount == taskDateCount) {
                                    if (totalRequests == finishedCount.get()) {
                                        CashbookUserCache.getInstance().setSyncAllData(true);
                                        MyApplication.setInitialized(false);
                                    }
                                } else {
                                    syncTaskRecords(userId);
                                }
                            } else {
                                // This range still has pages left, so the next request keeps the
                                // same range and passes the updated cursor.
                                syncTaskRecords(userId);
                            }
                        }
                    });
        }
    }

    private void syncWithdrawRecords(long userId) {
        // Works like syncTaskRecords, but over the withdraw ranges with their own index and
        // cursor.
        if (withdrawDateIndex < withdrawDates.size()) {
            HasRecordDataItem item = withdrawDates.get(withdrawDateIndex);
            RecordApi.syncWithdrawRecords(item.getBeginEventDate(), item.getEndEventDate(), withdrawRecordMaxId)
                    .subscribe(new ApiSingleObserver<AllRecordBean>() {
                        @Override
                        public void onFailure(String message) {
                            MyApplication.setInitialized(false);
                        }

                        @Override
                        public void onSuccess(AllRecordBean result) {
                            if (result.getWithdrawRecordList() != null) {
                                for (MainNormalSectionItem item : result.getWithdrawRecordList()) {
                                    item.setUserId(userId);
                                    item.setIsSync(1);
                                    item.setRecordType(3);
                                }
                                RecordDbHelper.saveRecordsAsync(result.getWithdrawRecordList());
                            }
                            withdrawRecordMaxId = result.getMaxWithdrawRecordId();
                            // The end of a withdraw range counts one group, moves to the next
                            // range and resets the cursor to 0.
                            if (result.getIsWithdrawEnd() == 1) {
                                finishedCount.getAndIncrement();
                                withdrawDateIndex++;
                                withdrawDoneCount++;
                                withdrawRecordMaxId = 0L;
                                // The total is checked only once every withdraw range has
                                // finished.
                                if (withdrawDoneCount == withdrawDateCount) {
                                    if (totalRequests == finishedCount.get()) {
                                        CashbookUserCache.getInstance().setSyncAllData(true);
                                        MyApplication.setInitialized(false);
                                    }
                                } else {
                                    syncWithdrawRecords(userId);
                                }
                            } else {
                                syncWithdrawRecords(userId);
                            }
                        }
                    });
        }
    }
}
