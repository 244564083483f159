package com.yj.zbsdk.core.constant;

/**
 * Where a task detail screen is opened from: the task hall (ORDER) or the user's own received
 * tasks (MYORDER).
 */
public enum OrderType {
    ORDER(0),
    MYORDER(1);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
