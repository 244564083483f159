/*
 * Carries a task-cancel request: a primitive long id, plus a boxed task id and task type that stay
 * null if never set.
 */
package com.hjq.demo.model.params;

/**
 * 取消任务
 */
public class DqbhTaskCancelParams {
    private long id;
    private Integer taskId;
    private Integer taskType;

    public void setId(long id) {
        this.id = id;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
