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
     * itemId and itemTitle are strings here, unlike the numeric ids in RecordRequests. bookType is
     * an int code.
     */
    public static Single<List<BudgetEntity>> listBudgets(String itemId, String itemTitle, int bookType) {
        return ApiManager.getService(ApiService.class)
                .getMonthCashbookSummary(itemId, itemTitle, bookType)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<BudgetEntity>>() {}.getType()));
    }

    /**
     * getReport and getReportSummary take the same ReportParams and decode to ReportEntity. They
     * differ only in endpoint: getTaskAggregate and getReportAggregate.
     */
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
     * bookIdList is passed through as one string, so joining several ids is left to the caller.
     */
    public static Single<List<CashbookCategory>> listCategories(int bookType, String bookIdList) {
        return ApiManager.getService(ApiService.class)
                .getBudgetByCashbook(bookType, bookIdList)
                .compose(BodyTransformer.forType(
                        new TypeToken<List<CashbookCategory>>() {}.getType()));
    }

    public static Single<BudgetEntity> getBudget(String itemId, String bookId) {
        return ApiManager.getService(ApiService.class)
                .getBudget(itemId, bookId)
                .compose(BodyTransformer.forType(BudgetEntity.class));
    }

    public static Single<ReportEntity> getReportSummary(ReportParams params) {
        return ApiManager.getService(ApiService.class)
                .getReportAggregate(params)
                .compose(BodyTransformer.forType(ReportEntity.class));
    }

    /**
     * year is a boxed Integer and may be null, like the start and end strings passed with it.
     */
    public static Single<CashbookBalanceByYearData> getCashbookBalanceByYear(
            Integer year, String startTime, String endTime) {
        return ApiManager.getService(ApiService.class)
                .getCashbookBalanceByYear(year, startTime, endTime)
                .compose(BodyTransformer.forType(CashbookBalanceByYearData.class));
    }
}
