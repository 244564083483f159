/*
 * Groups the task, income, invite and balance endpoints behind static methods that each return an
 * RxJava Single. Each method gets ApiService from ApiManager, calls one endpoint and composes
 * BodyTransformer.forType with the type its Single emits. When that type is a List, it uses a Gson
 * TypeToken. Only getOngoingTasks reads shared state: it pulls the device id from the
 * CashbookUserCache singleton at call time. Nothing else is cached, and the methods can be called
 * in any order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.DqbhIncomeData;
import com.hjq.demo.entity.DqbhInviteInfo;
import com.hjq.demo.entity.DqbhInviteSummaryData;
import com.hjq.demo.entity.DqbhSummaryData;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskListData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.other.CashbookUserCache;

import io.reactivex.Single;

import java.util.List;

/**
 * Holds no fields, and every member is static, so nothing needs constructing or initialising
 * before a call.
 */
public class DqbhApi {

    /**
     * This calls getDqbhTask and reads the reply as an Integer. cancelTask below has the same
     * shape but calls cancelDqbhTaskOrder.
     */
    public static Single<Integer> receiveTask(DqbhTaskGetParams params) {
        return ApiManager.getService(ApiService.class).getDqbhTask(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<Integer> cancelTask(DqbhTaskCancelParams params) {
        return ApiManager.getService(ApiService.class).cancelDqbhTaskOrder(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    /**
     * recommitTaskContents and submitTaskContents take the same params type, so the compiler cannot tell the two
     * apart at call sites.
     */
    public static Single<String> recommitTaskContents(DqbhTaskSubmitParams params) {
        return ApiManager.getService(ApiService.class).recommitDqbhTaskContents(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * This calls submitDqbhTaskContents, while recommitTaskContents calls
     * recommitDqbhTaskContents. Both read the reply as a String.
     */
    public static Single<String> submitTaskContents(DqbhTaskSubmitParams params) {
        return ApiManager.getService(ApiService.class).submitDqbhTaskContents(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Both ids are Strings here. getTaskDetail takes them as longs and in the opposite order,
     * taskId first. Both read the reply as DqbhTaskDetailData.
     */
    public static Single<DqbhTaskDetailData> getTaskDetailByCode(String taskOrderId, String taskId) {
        return ApiManager.getService(ApiService.class).getDqbhTaskOrderDetail(taskOrderId, taskId)
                .compose(BodyTransformer.forType(DqbhTaskDetailData.class));
    }

    /**
     * status is boxed and may be null, which passes straight through.
     */
    public static Single<List<DqbhTaskAuditItem>> getPendingAudits(long userId, String month, Integer status) {
        // The first argument is always the fixed string "100"; only userId, month and status
        // vary per call.
        return ApiManager.getService(ApiService.class).getZmtTaskOrders("100",userId,month,status)
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskAuditItem>>() {
                }.getType()));
    }

    /**
     * This calls getDqbhTaskList. getCanceledTasks sends the same params type to
     * getDqbhCanceledTasks and reads the same DqbhTaskListData.
     */
    public static Single<DqbhTaskListData> getTaskPage(DqbhTaskListParams params) {
        return ApiManager.getService(ApiService.class).getDqbhTaskList(params)
                .compose(BodyTransformer.forType(DqbhTaskListData.class));
    }

    /**
     * Takes no arguments and reads the reply as DqbhSummaryData. getInviteSummary is built the
     * same way.
     */
    public static Single<DqbhSummaryData> getSummary() {
        return ApiManager.getService(ApiService.class).getDqbhUserSummary()
                .compose(BodyTransformer.forType(DqbhSummaryData.class));
    }

    /**
     * userId is a long and type an int, passed in that order.
     */
    public static Single<List<DqbhTaskOngoingData>> getOngoingTasks(long userId, int type) {
        // The device id is read from the CashbookUserCache singleton on every call and sent as the
        // third argument, so callers never pass it. Whatever value that cache returns at call time
        // goes out unchanged.
        return ApiManager.getService(ApiService.class).getOngoingDqbhTasks(userId,type, CashbookUserCache.getInstance().getDeviceId())
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskOngoingData>>() {
                }.getType()));
    }

    /**
     * taskId and taskOrderId are both long, so swapping them would still compile.
     */
    public static Single<DqbhTaskDetailData> getTaskDetail(long taskId, long taskOrderId) {
        return ApiManager.getService(ApiService.class).getDqbhTaskDetail(taskId,taskOrderId)
                .compose(BodyTransformer.forType(DqbhTaskDetailData.class));
    }

    /**
     * Takes the same params as getTaskPage and getCanceledTasks, but the reply is read as
     * DqbhTaskListData2.
     */
    public static Single<DqbhTaskListData2> getTaskListV2(DqbhTaskListParams params) {
        return ApiManager.getService(ApiService.class).getDqbhMixedTaskList(params)
                .compose(BodyTransformer.forType(DqbhTaskListData2.class));
    }

    public static Single<DqbhInviteSummaryData> getInviteSummary()  {
        return ApiManager.getService(ApiService.class).getDqbhTeamSummary()
                .compose(BodyTransformer.forType(DqbhInviteSummaryData.class));
    }

    /**
     * type is boxed so it may be null; pageNum and pageSize are sent unchanged.
     */
    public static Single<DqbhInviteInfo> getInviteInfo(int pageNum, int pageSize, Integer type) {
        return ApiManager.getService(ApiService.class).getDqbhTeamList(pageNum,pageSize,type)
                .compose(BodyTransformer.forType(DqbhInviteInfo.class));
    }

    /**
     * The params object goes to getDqbhIncomeJournal unchanged, and the reply is read as
     * DqbhIncomeData.
     */
    public static Single<DqbhIncomeData> getIncomeDetail(DqbhIncomeDetailParams params) {
        return ApiManager.getService(ApiService.class).getDqbhIncomeJournal(params)
                .compose(BodyTransformer.forType(DqbhIncomeData.class));
    }

    public static Single<DqbhTaskListData> getCanceledTasks(DqbhTaskListParams params) {
        return ApiManager.getService(ApiService.class).getDqbhCanceledTasks(params)
                .compose(BodyTransformer.forType(DqbhTaskListData.class));
    }

    /**
     * Takes no arguments and reads the reply as DqbhBalanceData.
     */
    public static Single<DqbhBalanceData> getBalance()   {
        return ApiManager.getService(ApiService.class).getDqbhBalance()
                .compose(BodyTransformer.forType(DqbhBalanceData.class));
    }

    /**
     * Same argument order as getOngoingTasks: long first, then int.
     */
    public static Single<List<DqbhTaskAuditItem>> getAuditItems(long userId,int type)   {
        // Like getPendingAudits, this emits List<DqbhTaskAuditItem>. It calls
        // getDqbhAuditingOrders with only userId and type, with no fixed leading string.
        return ApiManager.getService(ApiService.class).getDqbhAuditingOrders(userId,type)
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskAuditItem>>() {
                }.getType()));
    }

}
