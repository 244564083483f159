/*
 * Holds five boxed Integer switches for different kinds of push messages, each read and written
 * through plain getters and setters.
 */
package com.hjq.demo.model.params;

public class WechatPushSwitchParams {
    /**
     * Each switch is a boxed Integer, so it stays null until set, which lets a switch that was
     * left out be told apart from one set to 0.
     */
    private Integer taskAuditPush;
    private Integer reservationTaskPush;
    /**
     * No allowed values are checked; any Integer, null included, is stored as given.
     */
    private Integer productTaskPush;
    private Integer withdrawPush;
    /**
     * Setting one switch leaves the other four unchanged, so several switches can be set on the
     * same instance one at a time.
     */
    private Integer exceptionTaskPush;

    public Integer getExceptionTaskPush() {
        return exceptionTaskPush;
    }

    public Integer getProductTaskPush() {
        return productTaskPush;
    }

    public Integer getReservationTaskPush() {
        return reservationTaskPush;
    }

    public Integer getTaskAuditPush() {
        return taskAuditPush;
    }

    public Integer getWithdrawPush() {
        return withdrawPush;
    }

    public void setExceptionTaskPush(Integer exceptionTaskPush) {
        this.exceptionTaskPush = exceptionTaskPush;
    }

    public void setProductTaskPush(Integer productTaskPush) {
        this.productTaskPush = productTaskPush;
    }

    public void setReservationTaskPush(Integer reservationTaskPush) {
        this.reservationTaskPush = reservationTaskPush;
    }

    public void setTaskAuditPush(Integer taskAuditPush) {
        this.taskAuditPush = taskAuditPush;
    }

    public void setWithdrawPush(Integer withdrawPush) {
        this.withdrawPush = withdrawPush;
    }
}
