/*
 * Carries a request to take a task: the user id and phone, and the task's id, name and type. The
 * user id is a primitive long, so it is 0 when unset; the other fields stay null.
 */
package com.hjq.demo.model.params;

/**
 * 领取任务
 */
public class DqbhTaskGetParams {
    private long userId;
    private String phone;
    private Integer taskId;
    private String taskName;
    private Integer type;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
