/*
 * Runs a full sync for the logged-in user on the IntentService worker thread: records from
 * listUnsynced are uploaded first, then the user's local data is wiped and rebuilt from the
 * server. Control passes from onHandleIntent through the upload to syncBaseData, which saves
 * accounts, books, categories, members, third-party accounts and task types, and then to
 * syncEventDates. syncEventDates starts three download chains one after another without waiting:
 * cash records paged by id, and task and withdraw records paged by id within each listed date
 * range. The chains share completedCounter and totalCount, and whichever one finishes the last
 * unit marks the sync complete. MyApplication's initialized flag blocks overlapping runs; it is
 * cleared, and a SyncFinishEvent is posted, on completion or on any failure.
 */
package com.hjq.demo.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.hjq.demo.R;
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
import com.hjq.demo.other.event.SyncFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncDataService extends IntentService {


    /**
     * Position in taskRecordDates and withdrawRecordDates of the date range being downloaded. It
     * advances only when the server reports that range finished.
     */
    private int taskIndex, withdrawIndex;
    /**
     * totalCount is the number of completion units expected. The DateCount fields hold the sizes
     * of the two date lists, and the finished counts say how many ranges of each kind are done, so
     * each ranged chain knows when to stop recursing.
     */
    private int totalCount, taskDateCount,
            finishedTaskCount, withdrawDateCount,
            finishedWithdrawCount;

    /**
     * Date ranges from fetchAllHasRecordDate, consumed in order by the task and withdraw chains.
     */
    private ArrayList<HasRecordDataItem> taskRecordDates = new ArrayList<>();
    private ArrayList<HasRecordDataItem> withdrawRecordDates = new ArrayList<>();

    /**
     * Counts finished units across all three chains. It is atomic so that increments from the
     * independent chains are not lost.
     */
    private AtomicInteger completedCounter = new AtomicInteger(0);

    /**
     * Paging cursors sent as the last request argument. Each response returns the next maximum id,
     * which feeds the following request. The task and withdraw cursors go back to 0 when a date
     * range ends, so the next range starts from its beginning.
     */
    private Long maxCashRecordId = 0L, maxTaskRecordId = 0L, maxWithdrawRecordId = 0L;


    public SyncDataService() {
        // Names the worker thread used for onHandleIntent.
        super("SyncDataService");
    }

    /**
     * Downloads cash records with no date bounds. Each one is tagged with userId, sync flag 1 and
     * record type 2 before saving, and the method recurses with the updated cursor until the end
     * flag arrives. The whole cash stream counts as a single completion unit.
     */
    private void syncCashRecords(long userId) {
        RecordApi.syncCashRecords(null, null, maxCashRecordId).subscribe(new ApiSingleObserver<AllRecordBean>() {
            @Override
            public void onSuccess(AllRecordBean allRecordBean) {
                if (allRecordBean.getCashRecordList() != null) {
                    for (MainNormalSectionItem cashRecord : allRecordBean.getCashRecordList()) {
                        cashRecord.setUserId(userId);
                        cashRecord.setIsSync(1);
                        cashRecord.setRecordType(2);
                    }
                    RecordDbHelper.saveRecordsAsync(allRecordBean.getCashRecordList());
                }
                //判断是否拉取全部数据
                maxCashRecordId = allRecordBean.getMaxCashRecordId();
                // End flag 1 means cash is done, so the unit is counted. If that was the last unit
                // overall, the run is recorded as fully synced, the initialized guard is released
                // and listeners are notified.
                if (allRecordBean.getIsCashRecordEnd() == 1) {
                    completedCounter.getAndIncrement();
                    if (totalCount == completedCounter.get()) {
                        CashbookUserCache.getInstance().setSyncAllData(true);
                        MyApplication.setInitialized(false);
                        EventBus.getDefault().post(new SyncFinishEvent());
                    }
                } else {
                    //请求普通数据
                    syncCashRecords(userId);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // Any failure ends the run: the guard is released and SyncFinishEvent is posted,
                // but setSyncAllData is not called.
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
    }


    /**
     * Downloads withdraw records, tagged as type 3, for the date range at withdrawIndex, paging
     * with maxWithdrawRecordId. It returns at once when the index is past the end of the list.
     */
    private void syncWithdrawRecords(long userId) {
        if (withdrawIndex >= withdrawRecordDates.size()) return;
        HasRecordDataItem dateItem = withdrawRecordDates.get(withdrawIndex);
        RecordApi.syncWithdrawRecords(dateItem.getBeginEventDate(), dateItem.getEndEventDate(), maxWithdrawRecordId).subscribe(new ApiSingleObserver<AllRecordBean>() {
            @Override
            public void onSuccess(AllRecordBean allRecordBean) {
                if (allRecordBean.getWithdrawRecordList() != null) {
                    for (MainNormalSectionItem withdrawRecord : allRecordBean.getWithdrawRecordList()) {
                        withdrawRecord.setUserId(userId);
                        withdrawRecord.setIsSync(1);
                        withdrawRecord.setRecordType(3);
                    }
                    RecordDbHelper.saveRecordsAsync(allRecordBean.getWithdrawRecordList());
                }

                //判断是否拉取全部数据
                maxWithdrawRecordId = allRecordBean.getMaxWithdrawRecordId();
                // When the current range ends, it is counted, the index moves on and the cursor
                // resets. After the last range the chain only checks for overall completion;
                // otherwise it recurses for the next range. An unfinished range is requested again
                // with the new cursor.
                if (allRecordBean.getIsWithdrawEnd() == 1) {
                    completedCounter.getAndIncrement();
                    withdrawIndex++;
                    finishedWithdrawCount++;
                    maxWithdrawRecordId = 0L;
                    if (finishedWithdrawCount == withdrawDateCount) {
                        if (totalCount == completedCounter.get()) {
                            CashbookUserCache.getInstance().setSyncAllData(true);
                            MyApplication.setInitialized(false);
                            EventBus.getDefault().post(new SyncFinishEvent());
                        }
                    } else {
                        syncWithdrawRecords(userId);
                    }
                } else {
                    syncWithdrawRecords(userId);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
    }


    /**
     * Mirrors syncWithdrawRecords for task records, which are tagged as type 1 and paged per date
     * range with maxTaskRecordId.
     */
    private void syncTaskRecords(long userId) {
        if (taskIndex >= taskRecordDates.size()) return;
        HasRecordDataItem dateItem = taskRecordDates.get(taskIndex);
        RecordApi.syncTaskRecords(dateItem.getBeginEventDate(), dateItem.getEndEventDate(), maxTaskRecordId).subscribe(new ApiSingleObserver<AllRecordBean>() {
            @Override
            public void onSuccess(AllRecordBean allRecordBean) {
                if (allRecordBean.getTaskRecordList() != null) {
                    for (MainNormalSectionItem taskRecord : allRecordBean.getTaskRecordList()) {
                        taskRecord.setUserId(userId);
                        taskRecord.setIsSync(1);
                        taskRecord.setRecordType(1);
                    }
                    RecordDbHelper.saveRecordsAsync(allRecordBean.getTaskRecordList());
                }
                //判断是否拉取全部数据
                maxTaskRecordId = allRecordBean.getMaxTaskRecordId();
                if (allRecordBean.getIsTaskRecordEnd() == 1) {
                    completedCounter.getAndIncrement();
                    taskIndex++;
                    finishedTaskCount++;
                    maxTaskRecordId = 0L;
                    // Only the call that finishes the final task range can complete the run from
                    // this chain.
                    if (finishedTaskCount == taskDateCount) {
                        if (totalCount == completedCounter.get()) {
                            CashbookUserCache.getInstance().setSyncAllData(true);
                            MyApplication.setInitialized(false);
                            EventBus.getDefault().post(new SyncFinishEvent());
                        }
                    } else {
                        syncTaskRecords(userId);
                    }
                } else {
                    syncTaskRecords(userId);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
    }

    /**
     * Fetches all base data in one call and stores each group, stamping every entity with userId.
     * Record downloads start only after this succeeds, so a failure here skips them entirely.
     */
    private void syncBaseData(long userId) {
        RecordApi.fetchAllData().subscribe(new ApiSingleObserver<AllDataItem>() {
            @Override
            public void onSuccess(AllDataItem allDataBean) {
                //保存资产账户
                CashbookUserCache.getInstance().setCurrentAssetId(allDataBean.getAsset().getId());
                // Accounts arrive grouped by account type. Each account takes its group's code and
                // name, and groups without an account list are skipped.
                for (AssertListItem.AccountsBean assertAccountTypeBean : allDataBean.getAsset().getAccounts()) {
                    if (assertAccountTypeBean.getAccountList() == null) continue;
                    for (AssertAccountItem assertAccountBean : assertAccountTypeBean.getAccountList()) {
                        assertAccountBean.setUserId(userId);
                        assertAccountBean.setParentTypeCode(assertAccountTypeBean.getCode());
                        assertAccountBean.setParentTypeName(assertAccountTypeBean.getName());
                    }
                    if (assertAccountTypeBean.getAccountList() != null) {
                        RecordDbHelper.saveAssetAccounts(assertAccountTypeBean.getAccountList());
                    }
                }

                //保存账本
                if (allDataBean.getCashbook().getAppersList() != null) {
                    // Account books are marked with sync flag 1, since they come from the server.
                    for (AccountBookItem accountBookBean : allDataBean.getCashbook().getAppersList()) {
                        accountBookBean.setUserId(userId);
                        accountBookBean.setIsSync(1);
                    }
                    RecordDbHelper.saveAccountBooks(allDataBean.getCashbook().getAppersList());
                }

                //保存类别
                if (allDataBean.getCategories() != null && allDataBean.getCategories().size() != 0) {
                    for (CategoryItem categoryBean : allDataBean.getCategories()) {
                        categoryBean.setUserId(userId);
                    }
                    RecordDbHelper.saveCategoriesAsync(allDataBean.getCategories());
                }

                //保存成员
                if (allDataBean.getMembers() != null) {
                    for (MemberEntity memberBean : allDataBean.getMembers()) {
                        memberBean.setUserId(userId);
                        memberBean.setIsSync(1);
                    }
                    RecordDbHelper.saveMembers(allDataBean.getMembers());
                }

                //保存第三方账户
                if (allDataBean.getThirdAccounts() != null) {
                    for (TaskAccountEntity taskAccountBean : allDataBean.getThirdAccounts()) {
                        taskAccountBean.setUserId(userId);
                    }
                    RecordDbHelper.saveTaskAccounts(allDataBean.getThirdAccounts());
                }

                //保存任务类型
                if (allDataBean.getTaskTypes() != null) {
                    for (TaskTypeEntity taskTypeBean : allDataBean.getTaskTypes()) {
                        taskTypeBean.setUserId(userId);
                    }
                    RecordDbHelper.saveTaskTypes(allDataBean.getTaskTypes());
                }

                // The record downloads begin only after base data has been handled.
                syncEventDates(userId);
            }

            @Override
            public void onFailure(String errorInfo) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
    }

    private void syncEventDates(long userId) {
        RecordApi.fetchAllHasRecordDate().subscribe(new ApiSingleObserver<AllHasRecordDateItem>() {
            @Override
            public void onSuccess(AllHasRecordDateItem hasRecordDates) {
                // Set before any chain starts so that every completion check sees the final value:
                // one unit per task range, one per withdraw range, plus one for cash. For example,
                // 2 task ranges and 3 withdraw ranges give 6.
                totalCount = hasRecordDates.getTaskRecordEventDateVos().size() + hasRecordDates.getWithdrawEventDateVos().size() + 1;
                //流水记录
                syncCashRecords(userId);
                //任务记录
                taskDateCount = hasRecordDates.getTaskRecordEventDateVos().size();
                taskRecordDates.addAll(hasRecordDates.getTaskRecordEventDateVos());
                // A ranged chain starts only when it has ranges. With none, it contributes no
                // units; if both lists are empty, totalCount is 1 and the cash chain alone
                // completes the run.
                if (!taskRecordDates.isEmpty()) {
                    syncTaskRecords(userId);
                }

                //提现记录
                withdrawDateCount = hasRecordDates.getWithdrawEventDateVos().size();
                withdrawRecordDates.addAll(hasRecordDates.getWithdrawEventDateVos());
                if (!withdrawRecordDates.isEmpty()) {
                    syncWithdrawRecords(userId);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
    }


    /**
     * On API 26 and above, this creates a low-importance channel named after the app and puts the
     * service in the foreground with notification id 1. Below that level it does nothing.
     */
    private void startForegroundNotice() {
        // 创建通知渠道
        NotificationManager notificationManager = (NotificationManager) MyApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        //android8.0以后需要添加
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            Notification notification = builder.build();
            startForeground(1, notification);
        }
    }

    /**
     * Serves as the notification channel id.
     */
    public static final String CHANNEL_ID = "SyncDataService";

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice();
    }

    @Override
    public void onDestroy() {
        // Removes the foreground notification as the service goes away.
        stopForeground(true);
        super.onDestroy();

    }

    /**
     * Runs on the worker thread for each start request.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // If a run is already flagged, this only posts SyncFinishEvent and returns without
        // syncing.
        if (MyApplication.isInitialized()) {
            EventBus.getDefault().post(new SyncFinishEvent());
            return;
        }

        // The flag is set before any network call, so a second intent arriving meanwhile takes the
        // early return above.
        MyApplication.setInitialized(true);
        long userId = CashbookUserCache.getInstance().getUser().getId();

        // Pending records are grouped by type code (1 task, 3 withdraw, 2 cash) into a single
        // upload request. Records with any other type are flagged but not sent.
        List<MainNormalSectionItem> records = RecordDbHelper.listUnsynced();
        if (!records.isEmpty()) {
            SyncOfflineParams params = new SyncOfflineParams();
            List<MainNormalSectionItem> cashLists = new ArrayList<>();
            List<MainNormalSectionItem> taskLists = new ArrayList<>();
            List<MainNormalSectionItem> withdrawLists = new ArrayList<>();
            for (MainNormalSectionItem record : records) {

                if (record.getRecordType() == 1) {
                    taskLists.add(record);
                } else if (record.getRecordType() == 3) {
                    withdrawLists.add(record);
                } else if (record.getRecordType() == 2) {
                    cashLists.add(record);
                }
                // Flag 2 marks a record as being uploaded. It is written to the database before
                // the request goes out.
                record.setIsSync(2);
            }
            RecordDbHelper.updateRecordFlagsBatch(records);
            params.setCashRecordList(cashLists);
            params.setTaskRecordList(taskLists);
            params.setWithdrawRecordList(withdrawLists);
            RecordApi.syncOfflineStatus(params).subscribe(new ApiSingleObserver<List<SyncStatus>>() {

                @Override
                public void onSuccess(List<SyncStatus> syncStatus) {
                    List<MainNormalSectionItem> errorLists = new ArrayList<>();
                    List<MainNormalSectionItem> uploaded = new ArrayList<>();
                    for (MainNormalSectionItem entity : records) {
                        for (SyncStatus item : syncStatus) {
                            // Statuses are matched to records by local table id against offlineId.
                            // A record with no matching status is neither deleted nor reset.
                            if (entity.getTableId().longValue() == item.getOfflineId()) {//判断本地ID是否存在
                                if (item.isSuccess()) {
                                    RecordDbHelper.deleteRecordEntity(entity);
                                    uploaded.add(entity);
                                } else {
                                    entity.setIsSync(0);
                                    errorLists.add(entity);
                                }
                            }
                        }
                    }
                    // Failed records are written back with flag 0.
                    RecordDbHelper.updateRecordFlagsBatch(errorLists);
                    // Local data for this user is removed before the full download. Records not
                    // uploaded are written back.
                    List<MainNormalSectionItem> remaining = new ArrayList<>(records);
                    // Records not confirmed as uploaded survive the wipe below: failed ones keep
                    // flag 0 and unmatched ones keep flag 2.
                    remaining.removeAll(uploaded);
                    // This delete blocks, so it completes before the surviving records are saved
                    // again and before base data is fetched.
                    RecordDbHelper.deleteUserDataBlocking(userId);
                    RecordDbHelper.saveRecordsAsync(remaining);
                    syncBaseData(userId);
                }

                @Override
                public void onFailure(String errorInfo) {
                    // If the upload fails, every record goes back to flag 0, local data is left in
                    // place, and the run ends without downloading anything.
                    for (MainNormalSectionItem entity : records) {
                        entity.setIsSync(0);
                    }
                    RecordDbHelper.updateRecordFlagsBatch(records);
                    MyApplication.setInitialized(false);
                    EventBus.getDefault().post(new SyncFinishEvent());
                }
            });
        } else {
            //清除用户历史数据
            RecordDbHelper.deleteUserDataBlocking(userId);
            // With nothing to upload, the local data is wiped and rebuilt straight away.
            syncBaseData(userId);
        }
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        // The foreground promotion is repeated on every start request, not only when the service
        // is created.
        startForegroundNotice();
    }
}
