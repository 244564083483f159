/*
 * Holds five per-category push switches as ints, with getters and setters and no range checks.
 * Because they are ints rather than booleans, callers decide which values count as on, and a
 * switch that was never set reads as 0.
 */
package com.hjq.demo.entity;

public class WechatPushSwitchData {

    /**
     * Each switch is stored on its own, so a bulk toggle has to call all five setters.
     */
    private int exceptionTaskPush;
    private int productTaskPush;
    private int reservationTaskPush;
    private int taskAuditPush;
    private int withdrawPush;

    public int getExceptionTaskPush() {
        return exceptionTaskPush;
    }

    public int getProductTaskPush() {
        return productTaskPush;
    }

    public int getReservationTaskPush() {
        return reservationTaskPush;
    }

    public int getTaskAuditPush() {
        return taskAuditPush;
    }

    public int getWithdrawPush() {
        return withdrawPush;
    }

    public void setExceptionTaskPush(int exceptionTaskPush) {
        this.exceptionTaskPush = exceptionTaskPush;
    }

    public void setProductTaskPush(int productTaskPush) {
        this.productTaskPush = productTaskPush;
    }

    public void setReservationTaskPush(int reservationTaskPush) {
        this.reservationTaskPush = reservationTaskPush;
    }

    public void setTaskAuditPush(int taskAuditPush) {
        this.taskAuditPush = taskAuditPush;
    }

    public void setWithdrawPush(int withdrawPush) {
        this.withdrawPush = withdrawPush;
    }
}
