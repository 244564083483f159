/*
 * Carries a task-list query by type and a showCancel flag; both are ints that default to 0.
 */
package com.hjq.demo.model.params;

/**
 * 任务列表
 */
public class DqbhTaskListParams {
    private int type;
    private int showCancel;

    public void setType(int type) {
        this.type = type;
    }

    public void setShowCancel(int showCancel) {
        this.showCancel = showCancel;
    }
}
