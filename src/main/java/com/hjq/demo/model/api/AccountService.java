/*
 * Static wrappers that turn each account endpoint of ApiService into a typed Single. Every method
 * gets the service from ApiManager, forwards its arguments unchanged, and composes
 * BodyTransformer.forType with the expected result type. Single results use a class literal. List
 * results pass a Gson TypeToken type, because a class literal cannot carry the element type. No
 * state is kept, so the calls may come in any order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.params.TaskAccountParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class AccountService {

    /**
     * Sends the new platform account's parameters and types the result as one PlatformAccountItem.
     */
    public static Single<PlatformAccountItem> addPlatformAccount(PlatformAccountParams params) {

        return ApiManager.getService(ApiService.class)
                .addPlatformAccount(params)
                .compose(BodyTransformer.forType(PlatformAccountItem.class));
    }

    public static Single<TaskAccountEntity> addTaskAccount(TaskAccountParams params) {

        return ApiManager.getService(ApiService.class)
                .addTaskAccount(params)
                .compose(BodyTransformer.forType(TaskAccountEntity.class));
    }

    //删除平台账户
    public static Single<String> deletePlatformAccount(long id) {

        // Only the numeric id is sent, and the result is typed as a plain String rather than an
        // entity.
        return ApiManager.getService(ApiService.class).deletePlatformAccount(id)
                .compose(BodyTransformer.forType(String.class));
    }

    //删除任务账户
    public static Single<String> deleteTaskAccount(long id) {

        return ApiManager.getService(ApiService.class).deleteTaskAccount(id)
                .compose(BodyTransformer.forType(String.class));
    }
    /**
     * The task type string is forwarded as given, and the result is typed as one
     * TaskAccountEntity.
     */
    public static Single<TaskAccountEntity> createTaskAccountByType(String taskType) {

        return ApiManager.getService(ApiService.class).createTaskAccountByType(taskType)
                .compose(BodyTransformer.forType(TaskAccountEntity.class));
    }

    //平台账户列表

    public static Single<List<PlatformAccountItem>> fetchPlatformAccounts( String platformCode) {

        // The raw Single lets the Type-based transformer's output be returned as
        // Single<List<PlatformAccountItem>> without a cast, so the element type is enforced only
        // when Gson parses.
        Single single = ApiManager.getService(ApiService.class).getPlatformAccounts(platformCode);

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<PlatformAccountItem>>() {}.getType()));
    }

    //任务账号列表
    public static Single<List<TaskAccountEntity>> fetchTaskAccounts() {

        // Same raw-Single pattern as the platform list, but this endpoint takes no filter
        // argument.
        Single single = ApiManager.getService(ApiService.class).getTaskAccounts();

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<TaskAccountEntity>>() {}.getType()));
    }

    //任务类型列表
    public static Single<List<TaskTypeEntity>> fetchTaskTypes() {

        Single single = ApiManager.getService(ApiService.class).getTaskType();

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<TaskTypeEntity>>() {}.getType()));
    }

    public static Single<PlatformAccountItem> modifyPlatformAccount(PlatformAccountModParams params) {

        // Unlike modifyTaskAccount, the platform update is typed as a PlatformAccountItem rather
        // than a String.
        return ApiManager.getService(ApiService.class).updatePlatformAccount(params)
                .compose(BodyTransformer.forType(PlatformAccountItem.class));
    }

    //修改任务帐号
    public static Single<String> modifyTaskAccount(TaskAccountModParams params) {

        return ApiManager.getService(ApiService.class).updateTaskAccount(params)
                .compose(BodyTransformer.forType(String.class));
    }

    //平台排序
    public static Single<String> savePlatformAccounts(ArrayList<PlatformAccountItem> accounts){

        // The list is sent as a single argument in its current order.
        return ApiManager.getService(ApiService.class).sortPlatformAccounts(accounts)
                .compose(BodyTransformer.forType(String.class));
    }

    //任务账号排序
    public static Single<String> saveTaskAccounts(ArrayList<TaskAccountEntity> accounts) {

        return ApiManager.getService(ApiService.class).sortTaskAccounts(accounts)
                .compose(BodyTransformer.forType(String.class));
    }
}
