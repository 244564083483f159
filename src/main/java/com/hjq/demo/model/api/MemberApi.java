/*
 * Static wrappers for adding, deleting and listing members. Each one gets ApiService from
 * ApiManager, calls one endpoint and composes BodyTransformer.forType with the result type.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

import java.util.List;

public class MemberApi {

    /**
     * name is not checked here; the reply is read as a single MemberEntity.
     */
    public static Single<MemberEntity> addMember(String name) {
        return ApiManager.getService(ApiService.class).addMember(name)
                .compose(BodyTransformer.forType(MemberEntity.class));
    }

    /**
     * code is forwarded unchanged, and the reply is kept as a String.
     */
    public static Single<String> deleteMember(String code) {
        return ApiManager.getService(ApiService.class).deleteMember(code)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The anonymous TypeToken keeps the List<MemberEntity> element type, which a Class literal
     * would lose to erasure.
     */
    public static Single<List<MemberEntity>> getMemberList() {
        return ApiManager.getService(ApiService.class).getMemberList()
                .compose(BodyTransformer.forType(new TypeToken<List<MemberEntity>>() {}.getType()));
    }
}
