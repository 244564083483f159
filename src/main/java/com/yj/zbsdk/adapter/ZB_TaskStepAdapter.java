package com.yj.zbsdk.adapter;

/**
 * The state of the task whose steps are shown: "5" before the user has signed up for it, "1"
 * while the user is doing it. The step pages read it to allow or refuse their actions.
 */
public final class ZB_TaskStepAdapter {

    private static String code = "5";

    private ZB_TaskStepAdapter() {
    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String state) {
        code = state;
    }
}
