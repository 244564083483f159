package com.yj.zbsdk.core.net;

/**
 * Addresses of the SDK server. Its base URL is the system property zbsdk.api.url (read on each
 * call); unset, there is no server and requests fail.
 */
public final class ApiUrls {

    public static final String BASE_URL_SETTING = "zbsdk.api.url";

    private ApiUrls() {
    }

    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_SETTING, "");
        return base.isEmpty() || base.endsWith("/") ? base : base + "/";
    }

    private static String url(String path) {
        return getBaseUrl() + path;
    }

    // ---- SDK set-up and task lists ----

    public static String initUrl() {
        return url("api/sdk/init");
    }

    public static String zbTaskListUrl() {
        return url("api/zb/task/list");
    }

    public static String zbMyTaskListUrl() {
        return url("api/zb/task/mine");
    }

    public static String asoTaskListUrl() {
        return url("api/aso/task/list");
    }

    public static String homeTabsUrl() {
        return url("api/home/tabs");
    }

    public static String homeTaskListUrl() {
        return url("api/home/task/list");
    }

    public static String checkAppUrl() {
        return url("api/aso/check");
    }

    public static String redDotUrl() {
        return url("api/zb/task/red_dot");
    }

    public static String newTaskUrl() {
        return url("api/zb/task/new");
    }

    // ---- task details and actions ----

    public static String zbTaskDetailsUrl() {
        return url("api/zb/task/details");
    }

    public static String asoTaskDetailsUrl() {
        return url("api/aso/task/details");
    }

    public static String cpaTaskDetailsUrl() {
        return url("api/cpa/task/details");
    }

    public static String cplTaskDetailsUrl() {
        return url("api/cpl/task/details");
    }

    /** Signing up for a task: POST id and kind (the TaskType value). */
    public static String applyTaskUrl() {
        return url("api/task/apply");
    }

    /** Handing in a task: POST user_task_id and content (JSON). */
    public static String submitTaskUrl() {
        return url("api/task/submit");
    }

    public static String evaluateUrl() {
        return url("api/zb/task/evaluate");
    }

    public static String rejectDetailsUrl() {
        return url("api/zb/task/reject/");
    }

    // ---- appeals ----

    /** Giving up a received task: GET with the user task id appended. */
    public static String cancelUrl() {
        return url("api/zb/task/cancel/");
    }

    public static String revokeUrl() {
        return url("api/zb/appeal/revoke/");
    }

    public static String applyUrl() {
        return url("api/zb/appeal/apply/");
    }

    public static String submitUrl() {
        return url("api/zb/appeal/submit");
    }

    public static String reviewUrl() {
        return url("api/zb/appeal/review");
    }

    public static String appealListUrl() {
        return url("api/zb/appeal/list");
    }

    public static String appealHistoryUrl() {
        return url("api/zb/appeal/history/");
    }

    // ---- VIP ----

    public static String vipInfoUrl() {
        return url("api/vip/info");
    }

    public static String sendVipInfoUrl() {
        return url("api/vip/send");
    }

    public static String claimVipUrl() {
        return url("api/vip/claim");
    }

    public static String createOrderUrl() {
        return url("api/vip/order");
    }

    // ---- users and messages ----

    public static String getMyAttentionUrl() {
        return url("api/user/attention");
    }

    public static String getMyFansUrl() {
        return url("api/user/fans");
    }

    /** A user's home page (web), with the user id appended. */
    public static String getUserHomeUrl() {
        return url("h5/user/");
    }

    public static String systemNoticeUrl() {
        return url("api/message/notice");
    }

    public static String systemMessageUrl() {
        return url("api/message/system");
    }

    public static String uploadFileUrl() {
        return url("api/upload");
    }

    public static String historyMessagesUrl() {
        return url("api/message/history");
    }

    public static String newMessagesUrl() {
        return url("api/message/new");
    }

    public static String sendMessageUrl() {
        return url("api/message/send");
    }

    // ---- web pages ----

    public static String rankUrl() {
        return url("h5/rank");
    }

    public static String contactUsUrl() {
        return url("h5/contact");
    }

    public static String faceUrl() {
        return url("h5/face");
    }

    public static String customerServiceUrl() {
        return url("h5/service");
    }
}
