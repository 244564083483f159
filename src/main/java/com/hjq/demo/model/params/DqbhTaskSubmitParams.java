/*
 * Carries a task submission: the task id and task-order id as longs, a mobile number with its SMS
 * code, and free content text. Each setter stores its argument unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 提交任务
 */
public class DqbhTaskSubmitParams {
    private long taskId;
    private long taskOrderId;
    private String mobile;
    private String smsCode;
    private String content;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskOrderId(long taskOrderId) {
        this.taskOrderId = taskOrderId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
