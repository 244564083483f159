/*
 * Static wrappers over ApiService's user endpoints: third-party, WeChat and mobile binding,
 * passwords, profile and summary data, invite information and the WeChat push switch. Each method
 * gets the service from ApiManager, forwards its arguments unchanged and composes
 * BodyTransformer.forType to type the result. List endpoints go through a raw Single and a Gson
 * TypeToken so the element type survives erasure. The others use a class literal, often String
 * when no entity comes back. No state is held, so the calls are independent of each other.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.params.WechatPushSwitchParams;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class UserService {

    public static Single<String> bindThirdAccount(HashMap<String, String> params) {

        // The map is sent as it is, and nothing here checks which keys it holds.
        return ApiManager.getService(ApiService.class).bindThirdAccount(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> setPassword(String password) {

        // Calls ApiService.updatePassword with only the new password, unlike updatePassword below,
        // which calls resetPassword with both the new and the old one.
        return ApiManager.getService(ApiService.class).updatePassword(password)
                .compose(BodyTransformer.forType(String.class));
    }

    //微信绑定
    public static Single<User> bindWechat(BindWxParams params) {

        return ApiManager.getService(ApiService.class).bindWechat(params)
                .compose(BodyTransformer.forType(User.class));
    }

    //获取用户绑定手机信息
    public static Single<List<BindMobileInfo>> fetchBindMobileInfos() {

        // Raw Single so the Type-based transformer can yield Single<List<BindMobileInfo>> without
        // a cast.
        Single single = ApiManager.getService(ApiService.class).getThirdAccountList();

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<BindMobileInfo>>() {}.getType()));
    }

    //获取其他绑定的第三方平台列表
    public static Single<List<BindPlatformInfo>> fetchBindPlatforms(String platformPhone, Integer cashbookId) {

        // cashbookId is a boxed Integer, so callers may pass null, and it is forwarded unchanged.
        Single single = ApiManager.getService(ApiService.class).getBindPlatforms(platformPhone,cashbookId);

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<BindPlatformInfo>>() {}.getType()));
    }

    //获取用户信息
    public static Single<User> fetchUser() {
        return ApiManager.getService(ApiService.class).getUserDetail()
                .compose(BodyTransformer.forType(User.class));
    }

    //查询用户邀请信息总计
    public static Single<InviteInfoCount> fetchInviteInfoCount() {

        return ApiManager.getService(ApiService.class).getInviteSummary()
                .compose(BodyTransformer.forType(InviteInfoCount.class));
    }

    //邀请列表海报
    public static Single<List<String>> fetchInviteList(String type) {

        // The poster list is typed as plain strings, and type is forwarded unchanged.
        Single single = ApiManager.getService(ApiService.class).getInvitePoster(type);

        return single
                .compose(BodyTransformer.forType(new TypeToken<List<String>>() {}.getType()));
    }

    //查询用户邀请信息
    public static Single<InviteInfo> fetchInviteInfo(int page, int limit,String mobile,Integer status) {

        // page and limit are primitives and are always sent, while mobile and the boxed status may
        // be null and are forwarded as given.
        return ApiManager.getService(ApiService.class).getInviteFriendList(page,limit,mobile,status)
                .compose(BodyTransformer.forType(InviteInfo.class));
    }

    //查询用户邀请链接
    public static Single<String> getInviteInfo() {

        return ApiManager.getService(ApiService.class).getInviteInfo()
                .compose(BodyTransformer.forType(String.class));
    }

    //获取用户信息(点赞,粉丝,关注等)
    public static Single<UserSummary> fetchUserSummary() {

        return ApiManager.getService(ApiService.class).getUserSummary()
                .compose(BodyTransformer.forType(UserSummary.class));
    }
    //修改个人信息
    public static Single<String> updateUser(UserParams params) {

        return ApiManager.getService(ApiService.class).updateUser(params)
                .compose(BodyTransformer.forType(String.class));
    }
    public static Single<String> updatePassword(String newPwd, String oldPwd) {

        // Argument order matters here: resetPassword receives newPwd first and then oldPwd, so
        // swapping the arguments would send each value in the other's role.
        return ApiManager.getService(ApiService.class).resetPassword(newPwd, oldPwd)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<WechatPushSwitchData> updateWechatPushSwitch(WechatPushSwitchParams params) {

        // Uses the raw-Single form even though the result is a single class, so the returned
        // Single<WechatPushSwitchData> rests on an unchecked conversion like the list methods.
        Single single = ApiManager.getService(ApiService.class).updateWechatPushSwitch(params);

        return single
                .compose(BodyTransformer.forType(WechatPushSwitchData.class));
    }

    //修改密码
    public static Single<String> retrievePassword(HashMap<String, String> params) {

        // Takes a string map, whereas setPassword and updatePassword take plain strings, and the
        // result is typed as a String.
        return ApiManager.getService(ApiService.class).retrievePassword(params)
                .compose(BodyTransformer.forType(String.class));
    }

    //绑定登录帐号
    public static Single<String> updateLoginAccount(String loginAccount) {

        // Sends the chosen login account string as the only argument.
        return ApiManager.getService(ApiService.class).updateLoginAccount(loginAccount)
                .compose(BodyTransformer.forType(String.class));
    }
    //绑定手机号
    public static Single<String> bindMobile(HashMap<String, String> params) {

        // Binding parameters travel as a string map, like bindThirdAccount and rebindThirdAccount.
        return ApiManager.getService(ApiService.class).bindMobile(params)
                .compose(BodyTransformer.forType(String.class));
    }
    public static Single<String> rebindThirdAccount(HashMap<String, String> params) {

        // Same shape as bindThirdAccount but calls the rebind endpoint, and the keys the map needs
        // are not checked here.
        return ApiManager.getService(ApiService.class).rebindThirdAccount(params)
                .compose(BodyTransformer.forType(String.class));
    }
}
