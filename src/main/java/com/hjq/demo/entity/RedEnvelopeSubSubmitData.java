/*
 * Holds one record as plain fields (a commission string, counters, status codes and a date
 * string), each with a getter and setter; no logic, validation or derived value, so whatever is
 * set is returned unchanged.
 */
package com.hjq.demo.entity;

/**
 * Mutable bean with only the implicit no-argument constructor; an unset int reads as 0 and an
 * unset String as null, so a missing value looks the same as a real zero.
 */
public class RedEnvelopeSubSubmitData {
    /**
     * commission and taskDate are text, so callers parse them before any arithmetic, comparison or
     * date formatting.
     */
    private String commission;
    private int completedTimes;
    private int cycle;
    private int id;
    private int receiveStatus;
    private int shouldClickNext;
    /**
     * receiveStatus, shouldClickNext and status are raw int codes; no constants or range checks
     * for them exist here.
     */
    private int status;
    private String statusName;
    private String taskDate;

    public String getCommission() {
        return commission;
    }

    public int getCompletedTimes() {
        return completedTimes;
    }

    public int getCycle() {
        return cycle;
    }

    public int getId() {
        return id;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public int getShouldClickNext() {
        return shouldClickNext;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompletedTimes(int completedTimes) {
        this.completedTimes = completedTimes;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setShouldClickNext(int shouldClickNext) {
        this.shouldClickNext = shouldClickNext;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }
}
