/*
 * Two static wrappers over the feedback endpoints. getFeedbackList reads the reply as a
 * List<FeedbackEntity> through a Gson TypeToken. submitFeedback sends FeedbackParams to
 * addFeedback and keeps the reply as a String.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.FeedbackParams;

import io.reactivex.Single;

import java.util.List;

public class FeedbackApi {

    public static Single<List<FeedbackEntity>> getFeedbackList() {
        return ApiManager.getService(ApiService.class).getFeedbackList()
                .compose(BodyTransformer.forType(new TypeToken<List<FeedbackEntity>>() {
                }.getType()));
    }

    public static Single<String>   submitFeedback(FeedbackParams params)  {
        return ApiManager.getService(ApiService.class).addFeedback(params)
                        .compose(BodyTransformer.forType(String.class));
    }


}
