/*
 * Static wrappers for budget and report endpoints. Each method fetches ApiService from ApiManager,
 * forwards its arguments unchanged to one endpoint and composes through BodyTransformer.forType.
 * The results are a ReportEntity, a BudgetEntity, a list or a yearly balance. getReport,
 * getReportDetail and getReportSummary share ReportParams and ReportEntity and differ only in
 * endpoint: task, day and report aggregates.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.ReportParams;

import io.reactivex.Single;

import java.util.List;

public class ReportRequests {
    /**
     * cashbookIds and month are strings here, unlike the numeric ids in RecordRequests. isBudget is
     * an int code.
     */
    public static Single<List<BudgetEntity>> listBudgets(String cashbookIds, String month, int isBudget) {
        // Calls getMonthCashbookSummary and parses a list of BudgetEntity. getBudget below takes
        // the same two strings without the int and parses a single BudgetEntity.
        return ApiManager.getService(ApiService.class)
                .getMonthCashbookSummary(cashbookIds, month, isBudget)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<BudgetEntity>>() {}.getType()));
    }

    public static Single<ReportEntity> getReport(ReportParams params) {
        return ApiManager.getService(ApiService.class)
                .getTaskAggregate(params)
                .compose(BodyTransformer.forType(ReportEntity.class));
    }

    public static Single<ReportEntity> getReportDetail(ReportParams params) {
        return ApiManager.getService(ApiService.class)
                .getDayAggregate(params)
                .compose(BodyTransformer.forType(ReportEntity.class));
    }

    /**
     * month is passed through as one string, unchanged.
     */
    public static Single<List<CashbookCategory>> listCategories(int cashbookId, String month) {
        // Sends the request to getBudgetByCashbook and parses a list of CashbookCategory, so a
        // TypeToken is needed for the element type.
        return ApiManager.getService(ApiService.class)
                .getBudgetByCashbook(cashbookId, month)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<CashbookCategory>>() {}.getType()));
    }

    public static Single<BudgetEntity> getBudget(String cashbookIds, String month) {
        return ApiManager.getService(ApiService.class)
                .getBudget(cashbookIds, month)
                .compose(BodyTransformer.forType(BudgetEntity.class));
    }

    public static Single<ReportEntity> getReportSummary(ReportParams params) {
        return ApiManager.getService(ApiService.class)
                .getReportAggregate(params)
                .compose(BodyTransformer.forType(ReportEntity.class));
    }

    /**
     * cashbookId is a boxed Integer and may be null, like the cashbookType and year strings passed
     * with it.
     */
    public static Single<CashbookBalanceByYearData> getCashbookBalanceByYear(
            Integer cashbookId, String cashbookType, String year) {
        // All three arguments are forwarded as given, nulls included, and the body is parsed into
        // a single CashbookBalanceByYearData.
        return ApiManager.getService(ApiService.class)
                .getCashbookBalanceByYear(cashbookId, cashbookType, year)
                .compose(BodyTransformer.forType(CashbookBalanceByYearData.class));
    }
}
