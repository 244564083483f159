/*
 * Generates the missing copies of recurring records, up to the moment this worker object was
 * created. doWork takes the due recurring records from RecordDbHelper. For day and week cycles it
 * walks forward from each record's last update time; for month cycles it walks forward from the
 * record's event date. It calls createCycleRecord for each step that falls before createTime and,
 * for limited records, before the cycle end time. createCycleRecord stores a Gson-made copy as a
 * new unsynced record and moves the source's last update time forward, so the next run starts
 * after the newest copy.
 */
package com.hjq.demo.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.other.event.RecordUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName CycTaskWorker
 * @Description 查询是否有周期性记录需要新增
 */
public class CycTaskWorker extends Worker {

    public static final String TAG = "CycTaskService";

    /**
     * Taken once, when the worker instance is built. Every loop stops strictly before it, so an
     * occurrence at exactly this millisecond is left for a later run.
     */
    private long createTime = System.currentTimeMillis();

    public CycTaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        List<MainNormalSectionItem> recordList = RecordDbHelper.listCyclicRecordsDue();
        // With nothing due, the worker returns success without posting RecordUpdateEvent.
        if (recordList == null || recordList.size() == 0) {
            return Result.success();
        }
        MainNormalSectionItem item = null;
        for (MainNormalSectionItem tmp : recordList) {
            item = tmp;
            long eventDate = item.getEventDate();
            Long time = item.getLastUpdateTime();
            if ("day".equals(item.getCycleType())) {
                // The first candidate is one day after the last update. For example, a last update
                // on Monday 09:00 and a createTime on Wednesday 10:00 produce copies for Tuesday
                // 09:00 and Wednesday 09:00; Thursday 09:00 ends the loop. An isLimit of 0 means
                // there is no end bound; any other value also stops before getCycleEndTime.
                long dayTime = DateHelper2.addDays(TimeUtils.millis2Date(time), 1);
                if (item.getIsLimit() == 0) {
                    while (dayTime < createTime) {
                        createCycleRecord(item, dayTime);
                        dayTime = DateHelper2.addDays(TimeUtils.millis2Date(dayTime), 1);
                    }
                } else {
                    while (dayTime < createTime && dayTime < item.getCycleEndTime()) {
                        createCycleRecord(item, dayTime);
                        dayTime = DateHelper2.addDays(TimeUtils.millis2Date(dayTime), 1);
                    }
                }

            } else if ("week".equals(item.getCycleType())) {
                // Same as the day cycle, but with seven-day steps starting seven days after the
                // last update.
                long weekTime = DateHelper2.addDays(TimeUtils.millis2Date(time), 7);
                if (item.getIsLimit() == 0) {
                    while (weekTime < createTime) {
                        createCycleRecord(item, weekTime);
                        weekTime = DateHelper2.addDays(TimeUtils.millis2Date(weekTime), 7);
                    }
                } else {
                    while (weekTime < createTime && weekTime < item.getCycleEndTime()) {
                        createCycleRecord(item, weekTime);
                        weekTime = DateHelper2.addDays(TimeUtils.millis2Date(weekTime), 7);
                    }
                }


            } else if ("month".equals(item.getCycleType())) {
                // Each month candidate is computed as eventDate plus limit months, not by stepping
                // from the previous candidate. Candidates not later than the last update time are
                // skipped. For example, with an event on Jan 15, a last update on Mar 15 and a
                // createTime on May 20, Feb 15 and Mar 15 are skipped and copies are made for Apr
                // 15 and May 15.
                long monthTime = DateHelper2.addMonths(TimeUtils.millis2Date(eventDate), 1);
                if (item.getIsLimit() == 0) {
                    int limit = 1;
                    while (monthTime < createTime) {
                        if (monthTime > time) {
                            createCycleRecord(item, monthTime);
                        }
                        limit++;
                        monthTime = DateHelper2.addMonths(TimeUtils.millis2Date(eventDate), limit);
                    }
                } else {
                    int limit = 1;
                    while (monthTime < createTime && monthTime < item.getCycleEndTime()) {
                        if (monthTime > time) {
                            createCycleRecord(item, monthTime);
                        }
                        limit++;
                        monthTime = DateHelper2.addMonths(TimeUtils.millis2Date(eventDate), limit);
                    }
                }
            }

        }
        // Posted once per run after the loop, even when no copy was created.
        EventBus.getDefault().post(new RecordUpdateEvent());
        return Result.success();
    }

    /**
     * The copy loses both ids and points back to the source through originId. isCycle 0 keeps the
     * copy itself from recurring, and its date, time and weekday fields are all derived from time.
     * The source is updated after every single copy, so if a run stops partway, the last update
     * time still matches the newest saved copy.
     */
    private void createCycleRecord(MainNormalSectionItem item, long time) {
        MainNormalSectionItem cycRecord = convertTo(item, MainNormalSectionItem.class);
        cycRecord.setTableId(null);
        cycRecord.setId(null);
        cycRecord.setOriginId(item.getId());
        cycRecord.setIsCycle(0);
        cycRecord.setEventDate(time);
        cycRecord.setDayOfWeek(DateHelper2.getWeekdayName(time));
        cycRecord.setDate(TimeUtils.millis2String(time, "yyyy-MM-dd"));
        cycRecord.setTime(TimeUtils.millis2String(time, "HH:mm"));
        cycRecord.setSource(2);
        // The loops read this in-memory item again, so the new last update time is also what
        // updateRecord persists.
        item.setLastUpdateTime(time);
        cycRecord.setIsSync(0);
        RecordDbHelper.saveRecord(cycRecord);
        item.setIsSync(0);
        RecordDbHelper.updateRecord(item);
    }

    /**
     * Copies the object by serialising it to JSON and parsing it back as bClass. Any exception
     * gives null.
     */
    public static <A, B> B convertTo(A obj, Class<B> bClass) {
        try {
            Gson gson = new Gson();
            String gs = gson.toJson(obj);
            B b = gson.fromJson(gs, bClass);
            return b;
        } catch (Exception e) {
            return null;
        }
    }
}
