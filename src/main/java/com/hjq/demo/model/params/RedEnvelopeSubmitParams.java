/*
 * Holds six values with plain getters and setters and no checks between them.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeSubmitParams {

    /**
     * click is an Integer and stays null until set, while taskId and taskOrderId are primitive
     * longs that read 0 when never set.
     */
    private Integer click;
    private String content;
    private String mobile;
    /**
     * Stored exactly as given; no format or length check is applied to mobile or smsCode here.
     */
    private String smsCode;
    private long taskId;
    private long taskOrderId;

    public Integer getClick() {
        return click;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getTaskOrderId() {
        return taskOrderId;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskOrderId(long taskOrderId) {
        this.taskOrderId = taskOrderId;
    }
}
