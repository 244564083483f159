/*
 * Wraps calendar requests for the withdraw and bookkeeping views. Each static method fetches
 * ApiService through ApiManager, calls one endpoint and composes the Single with
 * BodyTransformer.forType. The four day and month methods take CalendarCheckParams, while
 * getCalendarDetail takes CalendarParams. No fields are kept, so the calls are independent.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.CalendarParams;

import io.reactivex.Single;

/**
 *    desc   : 提现日历
 */
public class CalendarModel {

    /**
     * 按天获取提现日历
     */
    public static Single<CalendarDetailData> getCheckTxDay(CalendarCheckParams checkParams) {
        // Shares its result type, CalendarDetailData, with getCalendarDetail, though the two call
        // different endpoints.
        return ApiManager.getService(ApiService.class)
                .getWithdrawCalendarDay(checkParams)
                .compose(BodyTransformer.forType(CalendarDetailData.class));
    }

    /**
     * 按月获取提现日历
     */
    public static Single<CalendarCheckTxMonthData> getCheckTxMonth(CalendarCheckParams checkParams) {
        return ApiManager.getService(ApiService.class)
                .getWithdrawCalendarMonth(checkParams)
                .compose(BodyTransformer.forType(CalendarCheckTxMonthData.class));
    }

    /**
     * 记账日历按天获取数据
     */
    public static Single<CalendarCheckDayData> getCheckDay(CalendarCheckParams checkParams) {
        return ApiManager.getService(ApiService.class)
                .getTaskRecordCalendarDay(checkParams)
                .compose(BodyTransformer.forType(CalendarCheckDayData.class));
    }

    /**
     * 记账日历月获取数据
     */
    public static Single<CalendarCheckMonthData> getCheckMonth(CalendarCheckParams checkParams) {
        // This bookkeeping month variant reads CalendarCheckMonthData, a different type from the
        // withdraw month result CalendarCheckTxMonthData.
        return ApiManager.getService(ApiService.class)
                .getTaskRecordCalendarMonth(checkParams)
                .compose(BodyTransformer.forType(CalendarCheckMonthData.class));
    }

    /**
     * 记账日历获取明细
     */
    public static Single<CalendarDetailData> getCalendarDetail(CalendarParams params) {
        // Takes CalendarParams rather than CalendarCheckParams, so the params built for the other
        // methods cannot be reused here.
        return ApiManager.getService(ApiService.class)
                .getCashRecordCalendar(params)
                .compose(BodyTransformer.forType(CalendarDetailData.class));
    }

}
