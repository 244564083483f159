package com.yj.zbsdk.core.constant;

/**
 * Kinds of task, as the server numbers them (the task_kind and type fields).
 */
public enum TaskType {
    ZB(1),
    ASO(2),
    CPA(3),
    CPL(4);

    private final int value;

    TaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
