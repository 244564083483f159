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
 * Static wrappers over the Dqbh task, team, income and balance calls. Arguments are forwarded
 * unchanged and each reply body is read as the declared type.
 */
public class DqbhApi {

    public static Single<Integer> receiveTask(DqbhTaskGetParams params) {
        return ApiManager.getService(ApiService.class).getDqbhTask(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<Integer> cancelTask(DqbhTaskCancelParams params) {
        return ApiManager.getService(ApiService.class).cancelDqbhTaskOrder(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    /**
     * submitTask and saveTaskDraft take the same params type, so the compiler cannot tell the two
     * apart at call sites.
     */
    public static Single<String> submitTask(DqbhTaskSubmitParams params) {
        return ApiManager.getService(ApiService.class).recommitDqbhTaskContents(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> saveTaskDraft(DqbhTaskSubmitParams params) {
        return ApiManager.getService(ApiService.class).submitDqbhTaskContents(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<DqbhTaskDetailData> getTaskDetailByCode(String taskCode, String authCode) {
        return ApiManager.getService(ApiService.class).getDqbhTaskOrderDetail(taskCode, authCode)
                .compose(BodyTransformer.forType(DqbhTaskDetailData.class));
    }

    /**
     * auType is boxed and may be null, which passes straight through.
     */
    public static Single<List<DqbhTaskAuditItem>> getPendingAudits(long uid, String cacId, Integer auType) {
        // The first argument is always the fixed string "100"; only uid, cacId and auType vary per
        // call.
        return ApiManager.getService(ApiService.class).getZmtTaskOrders("100",uid,cacId,auType)
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskAuditItem>>() {
                }.getType()));
    }

    public static Single<DqbhTaskListData> getTaskPage(DqbhTaskListParams params) {
        return ApiManager.getService(ApiService.class).getDqbhTaskList(params)
                .compose(BodyTransformer.forType(DqbhTaskListData.class));
    }

    public static Single<DqbhSummaryData> getSummary() {
        return ApiManager.getService(ApiService.class).getDqbhUserSummary()
                .compose(BodyTransformer.forType(DqbhSummaryData.class));
    }

    /**
     * dqbhPage is a long and zmtPage an int, passed in that order.
     */
    public static Single<List<DqbhTaskOngoingData>> getOngoingTasks(long dqbhPage, int zmtPage) {
        // The device id is read from CashbookUserCache when this method runs. A Single kept and
        // subscribed later still carries that earlier id.
        return ApiManager.getService(ApiService.class).getOngoingDqbhTasks(dqbhPage,zmtPage, CashbookUserCache.getInstance().getDeviceId())
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskOngoingData>>() {
                }.getType()));
    }

    /**
     * taskNo and sourceApp are both long, so swapping them would still compile.
     */
    public static Single<DqbhTaskDetailData> getTaskDetail(long taskNo, long sourceApp) {
        return ApiManager.getService(ApiService.class).getDqbhTaskDetail(taskNo,sourceApp)
                .compose(BodyTransformer.forType(DqbhTaskDetailData.class));
    }

    /**
     * Takes the same params as getTaskPage and getTaskList, but the reply is read as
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
     * payStatus is boxed so it may be null; level and page are sent unchanged.
     */
    public static Single<DqbhInviteInfo> getInviteInfo(int level, int page, Integer payStatus) {
        return ApiManager.getService(ApiService.class).getDqbhTeamList(level,page,payStatus)
                .compose(BodyTransformer.forType(DqbhInviteInfo.class));
    }

    public static Single<DqbhIncomeData> getIncomeDetail(DqbhIncomeDetailParams params) {
        return ApiManager.getService(ApiService.class).getDqbhIncomeJournal(params)
                .compose(BodyTransformer.forType(DqbhIncomeData.class));
    }

    public static Single<DqbhTaskListData> getTaskList(DqbhTaskListParams params) {
        return ApiManager.getService(ApiService.class).getDqbhCanceledTasks(params)
                .compose(BodyTransformer.forType(DqbhTaskListData.class));
    }

    public static Single<DqbhBalanceData> getBalance()   {
        return ApiManager.getService(ApiService.class).getDqbhBalance()
                .compose(BodyTransformer.forType(DqbhBalanceData.class));
    }

    /**
     * Same page-argument order as getOngoingTasks: long first, then int.
     */
    public static Single<List<DqbhTaskAuditItem>> getAuditItems(long dqbhPage,int zmtPage)   {
        return ApiManager.getService(ApiService.class).getDqbhAuditingOrders(dqbhPage,zmtPage)
                .compose(BodyTransformer.forType(new TypeToken<List<DqbhTaskAuditItem>>() {
                }.getType()));
    }

}
