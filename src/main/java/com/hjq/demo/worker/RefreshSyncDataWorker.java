/*
 * Uploads the local records that are not yet synced and writes back a sync flag for each one. The
 * initialized flag in MyApplication acts as a guard shared with SyncDataWorker. If the flag is
 * already set, the run posts SyncFinishEvent and fails. Otherwise it sets the flag, marks the
 * records as in progress (isSync 2) and sends them in a single request grouped by record type.
 * When the reply arrives, each record is set to 1 or 0, the flag is cleared and SyncFinishEvent is
 * posted.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.other.event.SyncFinishEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName RefreshSyncDataWorker
 * @Description 上传未同步的本地记录并更新同步状态
 */
public class RefreshSyncDataWorker extends Worker {

    public RefreshSyncDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The flag is set while another pass is running; the finish event is posted here too, as
        // on every other exit.
        if (MyApplication.isInitialized()) {
            EventBus.getDefault().post(new SyncFinishEvent());
            return Result.failure();
        }
        MyApplication.setInitialized(true);
        List<MainNormalSectionItem> unsyncedRecords = RecordDbHelper.listUnsynced();
        // The list is used without a null check. An empty list clears the flag, posts the event
        // and reports failure rather than success.
        if (unsyncedRecords.size() == 0) {
            EventBus.getDefault().post(new SyncFinishEvent());
            MyApplication.setInitialized(false);
            return Result.failure();
        }
        SyncOfflineParams syncOfflineParams = new SyncOfflineParams();
        List<MainNormalSectionItem> cashRecords = new ArrayList<>();
        List<MainNormalSectionItem> taskRecords = new ArrayList<>();
        List<MainNormalSectionItem> withdrawRecords = new ArrayList<>();
        for (MainNormalSectionItem item : unsyncedRecords) {
            // State 0 is sent for records marked deleted, and 1 for all others.
            if (item.getIsDelete() == 1) {
                item.setState(0);
            } else {
                item.setState(1);
            }
            // Records of types other than 1, 2 and 3 are not sent, but they are still flagged 2
            // and stay in unsyncedRecords.
            if (item.getRecordType() == 1) {
                taskRecords.add(item);
            } else if (item.getRecordType() == 3) {
                withdrawRecords.add(item);
            } else if (item.getRecordType() == 2) {
                cashRecords.add(item);
            }
            // 标记为同步中
            item.setIsSync(2);
        }
        // The in-progress flag is persisted before the request goes out.
        RecordDbHelper.updateRecordFlagsBatch(unsyncedRecords);
        syncOfflineParams.setCashRecordList(cashRecords);
        syncOfflineParams.setTaskRecordList(taskRecords);
        syncOfflineParams.setWithdrawRecordList(withdrawRecords);
        RecordApi.syncOfflineStatus(syncOfflineParams).subscribe(new ApiSingleObserver<List<SyncStatus>>() {
            @Override
            public void onFailure(String message) {
                // On failure, every record is set back to 0 and saved, so the next run picks them
                // up again.
                for (MainNormalSectionItem item : unsyncedRecords) {
                    item.setIsSync(0);
                }
                RecordDbHelper.updateRecordFlagsBatch(unsyncedRecords);
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }

            @Override
            public void onSuccess(List<SyncStatus> result) {
                // Records are matched to statuses by local tableId against offlineId, stopping at
                // the first match. A success stores the server id and sets the flag to 1. A record
                // with no matching status keeps flag 2 when the batch is saved.
                for (MainNormalSectionItem item : unsyncedRecords) {
                    for (SyncStatus syncStatus : result) {
                        if (item.getTableId().longValue() == syncStatus.getOfflineId()) {
                            if (syncStatus.isSuccess()) {
                                item.setId(syncStatus.getId());
                                item.setIsSync(1);
                            } else {
                                item.setIsSync(0);
                            }
                            break;
                        }
                    }
                }
                RecordDbHelper.updateRecordFlagsBatch(unsyncedRecords);
                MyApplication.setInitialized(false);
                EventBus.getDefault().post(new SyncFinishEvent());
            }
        });
        // Returned as soon as the request is subscribed, before any reply.
        return Result.success();
    }
}
