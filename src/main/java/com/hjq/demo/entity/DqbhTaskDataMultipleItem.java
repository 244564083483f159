/*
 * Wraps either a section title or one task record as a row of a multi-type list. It exposes
 * itemType through the adapter library's MultiItemEntity so that the adapter can pick a layout for
 * each row.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DqbhTaskDataMultipleItem implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int TASK = 2;
    public static final int TASK_ONGOING = 3;
    public static final int TASK_PENDING = 4;

    private int itemType;
    private String title;
    private DqbhTaskData taskData;
    private DqbhTaskOngoingData taskOngoingData;

    /**
     * Each constructor fills only its own payload and leaves the others null. Nothing checks that
     * itemType matches the payload. A bare null second argument is ambiguous across these
     * overloads and does not compile without a cast.
     */
    public DqbhTaskDataMultipleItem(int itemType, String title){
        this.itemType = itemType;
        this.title = title;
    }

    public DqbhTaskDataMultipleItem(int itemType, DqbhTaskData data){
        this.itemType = itemType;
        this.taskData = data;
    }

    public DqbhTaskDataMultipleItem(int itemType, DqbhTaskOngoingData data){
        this.itemType = itemType;
        this.taskOngoingData = data;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public DqbhTaskData getTaskData(){ return this.taskData; }

    public DqbhTaskOngoingData getTaskOngoingData(){ return this.taskOngoingData; }

    public String getTitle(){ return this.title; }
}
