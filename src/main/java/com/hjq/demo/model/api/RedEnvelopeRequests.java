/*
 * Static wrappers for red envelope endpoints: task status, balance, income journal, envelope list,
 * and two submit calls. Each method fetches ApiService from ApiManager, forwards its argument to
 * one endpoint and composes the Single through BodyTransformer.forType into the named result type.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.model.params.RedEnvelopeListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;

import io.reactivex.Single;

import java.util.List;

public class RedEnvelopeRequests {
    public static Single<Integer> getRedEnvelopeTaskStatus(
            RedEnvelopeTaskGetParams params) {
        // The status is parsed into a boxed Integer rather than an entity class.
        return ApiManager.getService(ApiService.class)
                .getRedEnvelopeTask(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<RedEnvelopeBalanceData> getRedEnvelopeBalance() {
        return ApiManager.getService(ApiService.class)
                .getRedEnvelopeBalance()
                .compose(BodyTransformer.forType(RedEnvelopeBalanceData.class));
    }

    public static Single<RedEnvelopeIncomeListData> listRedEnvelopeIncome(
            RedEnvelopeIncomeDetailParams params) {
        return ApiManager.getService(ApiService.class)
                .getRedEnvelopeIncomeJournal(params)
                .compose(BodyTransformer.forType(RedEnvelopeIncomeListData.class));
    }

    public static Single<List<RedEnvelopeData>> listRedEnvelopes() {
        // A new RedEnvelopeListParams is built on every call with no input from the caller, so the
        // request carries only that class's default field values.
        return ApiManager.getService(ApiService.class)
                .getRedEnvelopeList(new RedEnvelopeListParams())
                .compose(BodyTransformer.forType(
                        new TypeToken<List<RedEnvelopeData>>() {}.getType()));
    }

    public static Single<RedEnvelopeSubSubmitData> submitRedEnvelope(RedEnvelopeSubmitParams params) {
        return ApiManager.getService(ApiService.class)
                .submitRedEnvelopeOrder(params)
                .compose(BodyTransformer.forType(RedEnvelopeSubSubmitData.class));
    }

    /**
     * Takes the same RedEnvelopeSubmitParams as submitRedEnvelope, but calls
     * submitReadPacketContents and parses only a String instead of a RedEnvelopeSubSubmitData.
     */
    public static Single<String> submitReadPacketContents(RedEnvelopeSubmitParams params) {
        return ApiManager.getService(ApiService.class)
                .submitReadPacketContents(params)
                .compose(BodyTransformer.forType(String.class));
    }
}
