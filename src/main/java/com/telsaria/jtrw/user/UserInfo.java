package com.telsaria.jtrw.user;

import android.content.Context;

/**
 * Addresses of the task pages for the app's user. Their server is the system property
 * jtrw.task.url (read on each call); unset, there is none.
 */
public final class UserInfo {

    public static final String TASK_URL_SETTING = "jtrw.task.url";

    private static final UserInfo INSTANCE = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    private static String page(Context context, String path) {
        String base = System.getProperty(TASK_URL_SETTING, "");
        if (!base.isEmpty() && !base.endsWith("/")) {
            base += "/";
        }
        return base + path + "?app=" + context.getPackageName();
    }

    /** Tasks to do. */
    public String getDoTaskUrl(Context context) {
        return page(context, "task/do");
    }

    /** Tasks the user is doing. */
    public String getMyMissionUrl(Context context) {
        return page(context, "task/mine");
    }

    /** Tasks the user has published. */
    public String getMyOrderUrl(Context context) {
        return page(context, "order/mine");
    }

    /** Publishing a task. */
    public String getPublicTaskUrl(Context context) {
        return page(context, "task/public");
    }
}
