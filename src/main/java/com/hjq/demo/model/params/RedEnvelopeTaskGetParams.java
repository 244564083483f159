/*
 * Holds a long taskId and an int type; both are primitives that read 0 until their setters are
 * called.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeTaskGetParams {

    private long taskId;
    private int type;

    public long getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
