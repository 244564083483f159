/*
 * Static wrappers for sign-in, sign-out, verification codes and account checks. Each one gets
 * ApiService from ApiManager, calls one endpoint and composes BodyTransformer.forType with the
 * result type. login is the only method that branches: it routes to one of three authenticate
 * endpoints by loginType, and otherwise returns null.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.CheckLastLoginParams;

import io.reactivex.Single;

import java.util.Map;

public class LoginApi {

    /**
     * These three values are the only ones login maps to an endpoint. Any other int makes login
     * return null rather than a Single.
     */
    public static final int LOGIN_TYPE_ONE = 1;
    public static final int LOGIN_TYPE_TWO = 2;
    public static final int LOGIN_TYPE_THREE = 3;


    public static Single<String> logout() {
        return ApiManager.getService(ApiService.class).logout()
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Picks the endpoint by loginType: 1 is mobile, 2 is form and 3 is Weixin. cashbookTypeCode,
     * actionTime and params go to each endpoint unchanged, and actionTime may be null.
     */
    public static Single<LoginDataItem> login(int loginType, String cashbookTypeCode, Long actionTime, Map<String, Object> params) {
        // This starts as null and stays null when loginType matches none of the three constants.
        // For a type such as 0, the method therefore returns null.
        Single<LoginDataItem> observable = null;
        // The constants are distinct, so the order of the checks does not change which branch
        // runs. Each branch reads the reply as LoginDataItem.
        if (loginType == LOGIN_TYPE_TWO) {
            observable = ApiManager.getService(ApiService.class).authenticateForm(cashbookTypeCode,actionTime,params)
                    .compose(BodyTransformer.forType(LoginDataItem.class));
        } else if (loginType == LOGIN_TYPE_ONE) {
            observable = ApiManager.getService(ApiService.class).authenticateMobile(cashbookTypeCode, actionTime,params)
                    .compose(BodyTransformer.forType(LoginDataItem.class));
        } else if (loginType == LOGIN_TYPE_THREE) {
            observable = ApiManager.getService(ApiService.class).authenticateWeixin(cashbookTypeCode, actionTime,params)
                    .compose(BodyTransformer.forType(LoginDataItem.class));
        }
        return observable;
    }

    public static Single<Boolean> checkWxBound(String openId, String unionId)  {
        return ApiManager.getService(ApiService.class).checkWxBound(openId,unionId)
                .compose(BodyTransformer.forType(Boolean.class));
    }

    public static Single<String> getVerificationCode(String type, String mobile)   {
        return ApiManager.getService(ApiService.class).getVerificationCode(type,mobile)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * This calls checkMobileRegistered and reads the reply as an Integer, not as a Boolean the way
     * checkWxBound does.
     */
    public static Single<Integer> checkAccountExists(String mobile) {
        return ApiManager.getService(ApiService.class).checkMobileRegistered(mobile)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<LoginDataItem.DataBean.LastLoginInfo> getLastLoginInfo(CheckLastLoginParams checkLastLoginParams) {
        return ApiManager.getService(ApiService.class).checkLastLogin(checkLastLoginParams).
                compose(BodyTransformer.forType(LoginDataItem.DataBean.LastLoginInfo.class));
    }

    public static Single<String> logOutAccount() {
        return ApiManager.getService(ApiService.class).logOutAccount().compose(BodyTransformer.forType(String.class));
    }
}
