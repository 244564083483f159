/*
 * Static wrappers for statistics endpoints covering brush, cash, task, platform, platform account,
 * commission, withdraw and balance data. Each method obtains ApiService from ApiManager and
 * forwards its argument unchanged to one endpoint. It composes the Single through
 * BodyTransformer.forType into the named data class. No state is held between calls, so summary
 * and list requests can be issued in any order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalCommissionListData;
import com.hjq.demo.entity.StatisticalNormalListData;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.entity.StatisticalPlatformAccountListData;
import com.hjq.demo.entity.StatisticalPlatformListData;
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.StatisticalParams;

import io.reactivex.Single;

import java.util.List;

/**
 * Static wrappers for statistics endpoints. Every method except getLastCalculateDate takes a
 * StatisticalParams, so one params object can drive both the summary and the list calls. Endpoint
 * names differ from method names in several places, for example getCommissionList uses
 * getCommissionDetails, so trace a request by the ApiService call.
 */
public class StatisticalRequests {
    public static Single<StatisticalBrushSummaryData> getBrushSummary(StatisticalParams params) {
        // Calls getStatisticsBrushSummary and parses a StatisticalBrushSummaryData.
        return ApiManager.getService(ApiService.class)
                .getStatisticsBrushSummary(params)
                .compose(BodyTransformer.forType(StatisticalBrushSummaryData.class));
    }

    public static Single<StatisticalCommissionListData> getCommissionList(StatisticalParams params) {
        return ApiManager.getService(ApiService.class)
                .getCommissionDetails(params)
                .compose(BodyTransformer.forType(StatisticalCommissionListData.class));
    }

    /**
     * Takes no arguments, and the date comes back wrapped in a CommonItemBean rather than as a
     * bare String.
     */
    public static Single<CommonItemBean> getLastCalculateDate() {
        return ApiManager.getService(ApiService.class)
                .getLastCalculateDate()
                .compose(BodyTransformer.forType(CommonItemBean.class));
    }

    public static Single<StatisticalNormalListData> getNormalList(StatisticalParams params) {
        // Calls getCashStatisticsDetails. getNormalSummary below reaches the cash summary through
        // getStatisticsCashSummary.
        return ApiManager.getService(ApiService.class)
                .getCashStatisticsDetails(params)
                .compose(BodyTransformer.forType(StatisticalNormalListData.class));
    }

    public static Single<StatisticalNormalSummaryData> getNormalSummary(StatisticalParams params) {
        return ApiManager.getService(ApiService.class)
                .getStatisticsCashSummary(params)
                .compose(BodyTransformer.forType(StatisticalNormalSummaryData.class));
    }

    public static Single<List<StatisticalPlatformAccountListData>> listPlatformAccountStats(
            StatisticalParams params) {
        // This is the only method here that yields a bare list, so it needs a TypeToken for the
        // element type. getPlatformList below returns a single wrapper object instead.
        return ApiManager.getService(ApiService.class)
                .getStatisticsPlatformAccounts(params)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<StatisticalPlatformAccountListData>>() {}.getType()));
    }

    public static Single<StatisticalPlatformListData> getPlatformList(StatisticalParams params) {
        return ApiManager.getService(ApiService.class)
                .getStatisticsPlatform(params)
                .compose(BodyTransformer.forType(StatisticalPlatformListData.class));
    }

    public static Single<StatisticalTaskListData> getBalanceDetails(StatisticalParams params) {
        // Calls getBalanceDetails but parses into StatisticalTaskListData, so the response must
        // match that task list class.
        return ApiManager.getService(ApiService.class)
                .getBalanceDetails(params)
                .compose(BodyTransformer.forType(StatisticalTaskListData.class));
    }

    public static Single<StatisticalTaskSummaryData> getTaskSummary(StatisticalParams params) {
        // Calls getTaskStatisticsSummary and parses a StatisticalTaskSummaryData.
        return ApiManager.getService(ApiService.class)
                .getTaskStatisticsSummary(params)
                .compose(BodyTransformer.forType(StatisticalTaskSummaryData.class));
    }

    public static Single<StatisticalWithdrawListData> getWithdrawList(StatisticalParams params) {
        // Calls getWithdrawDetails and parses a StatisticalWithdrawListData.
        return ApiManager.getService(ApiService.class)
                .getWithdrawDetails(params)
                .compose(BodyTransformer.forType(StatisticalWithdrawListData.class));
    }
}
