/*
 * Static wrappers for notices. The first fetches the notice records as a list of strings, using a
 * TypeToken so the element type survives erasure. The second submits a RemindParams and returns
 * the body as a String.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.RemindParams;

import io.reactivex.Single;

import java.util.List;

public class RemindRequests {
    public static Single<List<String>> listRemindMessages() {
        return ApiManager.getService(ApiService.class)
                .getNoticeRecords()
                .compose(BodyTransformer.forType(
                        new TypeToken<List<String>>() {}.getType()));
    }

    public static Single<String> submitRecordNotice(RemindParams params) {
        return ApiManager.getService(ApiService.class)
                .submitRecordNotice(params)
                .compose(BodyTransformer.forType(String.class));
    }
}
