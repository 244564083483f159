/*
 * Gives the host app one shared entry point (get) to the task SDK. apiInit stores the user and
 * device in ConfigManager and, once the server answers, the token and app settings that later
 * requests send as their authorization header. The three list calls go through list(), which posts
 * the page and one filter, unwraps the answer with data() and passes the inner object to a parser
 * for that list, or reports null on any failure. getCplTaskDetails takes the same path with its
 * own request. The start methods open details screens, either through TaskDetailsActivity with a
 * task type or through startDetails with a bundle.
 */
package com.yj.zbsdk;

import android.content.Context;
import android.os.Bundle;

import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.constant.TaskType;
import com.yj.zbsdk.core.manager.ActivityStackManager;
import com.yj.zbsdk.core.manager.ConfigManager;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.core.net.Http;
import com.yj.zbsdk.core.net.ResponseCallback;
import com.yj.zbsdk.core.net.ResponseData;
import com.yj.zbsdk.core.utils.JSONObjectInUtils;
import com.yj.zbsdk.core.utils.NetVerifyUtils;
import com.yj.zbsdk.data.ZbTaskInfo;
import com.yj.zbsdk.data.ZbTaskInfoData;
import com.yj.zbsdk.data.aso_home.AsoTaskInfo;
import com.yj.zbsdk.data.aso_home.AsoTaskInfoData;
import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsData;
import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsInfo;
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData;
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskInfo;
import com.yj.zbsdk.data.zb_vip.Zb_CreateOrderData;
import com.yj.zbsdk.module.TaskDetailsActivity;
import com.yj.zbsdk.module.aso.ASO_TaskDetailsActivity;
import com.yj.zbsdk.module.cpl.CPL_TaskDetailsActivity;
import com.yj.zbsdk.module.zb.ZB_VipAcceptActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task SDK's entry: set it up for the signed-in user (apiInit), read its task lists, and open
 * its screens. List answers come as the server's {"code", "msg", "data": {"currentPage",
 * "totalPage", "data": [...]}}; a listener gets null when the request or the answer fails.
 */
@Keep
public final class SDKManager {

    /**
     * Created when the class loads, so get() needs no locking and every caller shares the listener
     * fields below.
     */
    private static final SDKManager INSTANCE = new SDKManager();

    /** Told when the user wants to share the app for a VIP trial; the host does the sharing. */
    public OnShareTryVipListener onShareTryVipListener;
    /** Told when a VIP order is created; the host takes the payment. */
    public CreateOrderListener onCreatOrderListener;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private SDKManager() {
    }

    @Keep
    public static SDKManager get() {
        return INSTANCE;
    }

    /** Sets the SDK up for a user of the host app and fetches the user's token and settings. */
    @Keep
    public void apiInit(String userId, String deviceId) {
        // The user and device ids are stored at once, before the request, so they are set even if
        // the server never answers.
        ConfigManager config = ConfigManager.getInstance();
        config.setUserId(userId);
        config.setDeviceId(deviceId);
        Http.post(ApiUrls.initUrl())
                .tag(this)
                .param("user_id", userId)
                .param("device_id", deviceId)
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        // data() yields null for a failed or unparsable answer; nothing below is
                        // stored then, and any token held before stays.
                        JSONObject data = data(response);
                        if (data != null) {
                            // A key missing from the answer stores the default of optString or
                            // optBoolean rather than keeping the old value.
                            config.setToken(data.optString("token"));
                            config.setAppId(data.optString("app_id"));
                            config.setAppTitle(data.optString("app_title"));
                            config.setCheckApp(data.optBoolean("check_app"));
                            config.setHasService(data.optBoolean("has_service"));
                        }
                    }
                });
    }

    /**
     * Receivable tasks, filtered by keyword. The handler copies the paging fields of the answer's
     * data object into ZbTaskInfo and parses its inner "data" array as the task rows.
     */
    public void getZbTaskList(int page, String keyword, ZbTaskListListener listener) {
        list(ApiUrls.zbTaskListUrl(), "GET_ZB_TASK_LIST", page, "keyword", keyword, data -> {
            ZbTaskInfo info = JSONObjectInUtils.getPublicFiled(data, ZbTaskInfo.class);
            info.zbTaskInfoData = JSONObjectInUtils.getArrayList(data.optJSONArray("data"), ZbTaskInfoData.class);
            listener.onLoaded(info);
        }, () -> listener.onLoaded(null));
    }

    /**
     * The user's own tasks filtered by status, built the same way as getZbTaskList.
     */
    public void getZbMyTaskList(int page, String status, ZbMyTaskListListener listener) {
        list(ApiUrls.zbMyTaskListUrl(), "GET_ZB_MY_TASK_LIST", page, "status", status, data -> {
            ZbMyTaskInfo info = JSONObjectInUtils.getPublicFiled(data, ZbMyTaskInfo.class);
            info.zbMyTaskData = JSONObjectInUtils.getArrayList(data.optJSONArray("data"), ZbMyTaskData.class);
            listener.onLoaded(info);
        }, () -> listener.onLoaded(null));
    }

    /**
     * ASO tasks; AsoTaskInfo keeps its rows in a field named zbTaskInfoData, filled here with
     * AsoTaskInfoData.
     */
    public void getAsoTaskList(int page, String keyword, AsoTaskListListener listener) {
        list(ApiUrls.asoTaskListUrl(), "GET_ASO_TASK_LIST", page, "keyword", keyword, data -> {
            AsoTaskInfo info = JSONObjectInUtils.getPublicFiled(data, AsoTaskInfo.class);
            info.zbTaskInfoData = JSONObjectInUtils.getArrayList(data.optJSONArray("data"), AsoTaskInfoData.class);
            listener.onLoaded(info);
        }, () -> listener.onLoaded(null));
    }

    /** Details of a game (CPL) task, orderType as in OrderType. */
    public void getCplTaskDetails(String taskId, int orderType, CplTaskDetailsListener listener) {
        // Unlike the lists, the answer's data object is itself the details and is wrapped in
        // CplTaskDetailsInfo. The listener gets null on a failed request, a failed answer or a
        // missing data object.
        Http.post(ApiUrls.cplTaskDetailsUrl())
                .tag(this)
                .param("id", taskId)
                .param("order_type", orderType)
                .header("authorization", ConfigManager.getInstance().getToken())
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        JSONObject data = data(response);
                        if (data == null) {
                            listener.onLoaded(null);
                            return;
                        }
                        CplTaskDetailsInfo info = new CplTaskDetailsInfo();
                        info.cplTaskDetailsData = JSONObjectInUtils.getPublicFiled(data, CplTaskDetailsData.class);
                        listener.onLoaded(info);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        listener.onLoaded(null);
                    }
                });
    }

    @Keep
    public void startZBaonTaskDetailsWithUI(String taskId, int orderType) {
        // ZB tasks open the shared details screen, marked with the ZB task type.
        TaskDetailsActivity.start(TaskType.ZB.getValue(), taskId, orderType);
    }

    @Keep
    public void startAsoTaskDetailsWithUI(String taskId, int orderType) {
        // ASO and CPL tasks have screens of their own, opened with a bundle by startDetails.
        startDetails(ASO_TaskDetailsActivity.class, taskId, orderType);
    }

    @Keep
    public void startCpaTaskDetailsWithUI(String taskId, int orderType) {
        // CPA shares TaskDetailsActivity with ZB; the two are told apart only by the task type.
        TaskDetailsActivity.start(TaskType.CPA.getValue(), taskId, orderType);
    }

    @Keep
    public void startCplTaskDetailsWithUI(String taskId, int orderType) {
        startDetails(CPL_TaskDetailsActivity.class, taskId, orderType);
    }

    @Keep
    public void openVipAcceptActivity(Context context) {
        ZB_VipAcceptActivity.to(context);
    }

    /**
     * Packs the task id and order type under "id" and "order_type", the same names
     * getCplTaskDetails sends to the server, and opens the screen through ActivityStackManager, so
     * no Context is needed here.
     */
    private static void startDetails(Class<? extends android.app.Activity> screen, String taskId, int orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", taskId);
        bundle.putInt("order_type", orderType);
        ActivityStackManager.startActivity(screen, bundle);
    }

    /**
     * Each outcome runs exactly one of handler and failed: handler with the answer's data object,
     * failed on a transport failure or when data() returns null. A null filter value is sent as an
     * empty string, so the key is always present. The request carries two tags, this instance and
     * the per-list name, so it can be picked out by either.
     */
    private void list(String url, String tag, int page, String key, String value, DataHandler handler, Runnable failed) {
        // The token is read while the request is built, so a list asked for before apiInit's
        // answer arrives does not carry the token that answer brings.
        Http.post(url)
                .tag(this)
                .tag(tag)
                .param("page", page)
                .param(key, value == null ? "" : value)
                .header("authorization", ConfigManager.getInstance().getToken())
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        JSONObject data = data(response);
                        if (data == null) {
                            failed.run();
                        } else {
                            handler.handle(data);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        failed.run();
                    }
                });
    }

    /** The data object of a successful answer, or null. */
    static JSONObject data(ResponseData<String, String> response) {
        // NetVerifyUtils decides success first; the body is parsed only after it passes.
        if (!NetVerifyUtils.isSuccess(response)) {
            return null;
        }
        try {
            // optJSONObject yields null when "data" is missing or is not an object, so callers
            // treat that like a failure. A body that is not JSON also gives null rather than
            // throwing.
            return new JSONObject(response.body()).optJSONObject("data");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Parses the data object of a successful list answer and reports the result to the caller's
     * listener.
     */
    private interface DataHandler {
        void handle(JSONObject data);
    }

    public interface ZbTaskListListener {
        void onLoaded(ZbTaskInfo info);
    }

    public interface ZbMyTaskListListener {
        void onLoaded(ZbMyTaskInfo info);
    }

    public interface AsoTaskListListener {
        void onLoaded(AsoTaskInfo info);
    }

    public interface CplTaskDetailsListener {
        void onLoaded(CplTaskDetailsInfo info);
    }

    public interface OnShareTryVipListener {
        void onShareTryVip();
    }

    public interface CreateOrderListener {
        void onCreateOrder(Zb_CreateOrderData data);
    }
}
