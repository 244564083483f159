/*
 * Stores the cash-book app's per-user flags, display settings and cached server objects in one
 * SharedPreferences file, reached through a lazily created singleton. Most methods come in pairs:
 * a setter writes one key with SPUtils and the matching getter reads that key back, often with an
 * explicit default. Objects and lists are stored as JSON strings through a new Gson instance on
 * each call. A setter and its getter are linked only by the same key string, so renaming a key in
 * just one of them makes the getter fall back to its default. clearUserData removes a fixed set of
 * login-related keys, while clear empties the whole file.
 */
package com.hjq.demo.other;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 记账缓存工具类
 */
public class CashbookUserCache {
    /**
     * Every key below lives in this one preference file; renaming it points all reads at a new,
     * empty file, so every getter returns its default until its setter runs again.
     */
    private static final String CACHE_NAME = "cashbook_user_data"; // 缓存文件的名称

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object, not a half-built one.
     */
    private volatile static CashbookUserCache instance = null;
    private volatile SPUtils cache;

    /**
     * The outer null check avoids locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static CashbookUserCache getInstance() {
        if (instance == null) {
            synchronized (CashbookUserCache.class) {
                if (instance == null) {
                    instance = new CashbookUserCache();
                }
            }
        }
        return instance;
    }

    private CashbookUserCache() {
        // Bound once here, so every getter and setter in the class works on the same SPUtils
        // handle for CACHE_NAME.
        this.cache = SPUtils.getInstance(CACHE_NAME);  // 在这里加载缓存
    }

    // 检查用户数据是否初始化过
    public boolean hasDataInit() {
        // No default is passed, so this reads false until setDataInit(true) has stored the flag.
        return cache.getBoolean("isDataInit");
    }

    // 记录用户数据已经初始化
    public void setDataInit(boolean isInit) {
        cache.put("isDataInit", isInit);
    }

    // 检查是否已选择默认账本
    public boolean hasDefaultCashbookSelect() {
        return cache.getBoolean("isDefaultCashbookSelect");
    }

    // 记录默认账本已经选择
    public void setDefaultCashbookSelect(boolean isDefault) {
        cache.put("isDefaultCashbookSelect", isDefault);
    }

    // 保存用户数据引导页显示过
    public void setGuideActivity(boolean isGuide) {
        cache.put("isGuideActivity", isGuide);
    }

    // 判断用户数据引导页是否显示过
    public boolean isGuideActivity() {
        return cache.getBoolean("isGuideActivity");
    }

    // 保存用户数据登录成功
    public void setLogin(boolean isLogin) {
        cache.put("isLogin", isLogin);
    }

    // 判断用户数据是否已经登录
    public boolean hasLogin() {
        // Reads only the stored flag; clearUserData removes "isLogin", so this reads false again
        // after logout.
        return cache.getBoolean("isLogin");
    }

    // 保存用户数据已经同步所有数据
    public void setSyncAllData(boolean isSyncAllData) {
        cache.put("isSyncAllData", isSyncAllData);
    }

    // 判断用户数据是否已经同步所有数据
    public boolean hasSyncAllData() {
        return cache.getBoolean("isSyncAllData");
    }

    // 保存用户数据Token
    public void setToken(String token) {
        // Read back by getToken and removed by clearUserData on logout.
        cache.put("token", token);
    }

    // 保存用户数据设备ID
    public void setDeviceId(String deviceId) {
        // Read back only by getDeviceId, and only on Android 10 and later; on older versions the
        // stored value is ignored.
        cache.put("deviceId", deviceId);
    }

    // 保存用户数据是否是VIP
    public void setVip(boolean isVip) {
        // Read by isVip with default false, and removed by clearUserData, so a logged-out user
        // reads as non-VIP.
        cache.put("isVip", isVip);
    }

    // 保存用户数据数据汇总内容模式
    public void setSummaryContentMode(int mode) {
        // Read back by getSummaryContentMode, which returns 3 until this has been called.
        cache.put("summaryContentMode", mode);
    }

    // 保存用户数据数据汇总模式
    public void setSummaryMode(int mode) {
        cache.put("summaryMode", mode);
    }

    // 保存广告策略时间
    public void setAdStrategyTime(int time) {
        // This key starts with a capital letter, unlike most keys here; getAdStrategyTime reads it
        // with the identical spelling "AdStrategyTime".
        cache.put("AdStrategyTime", time);
    }

    // 保存是否开启记账振动
    public void setRecordVibration(boolean isRecordVibration) {
        cache.put("isRecordVibration", isRecordVibration);
    }

    // 保存用户数据是否记住上次选择的资产账户
    public void setRememberLastAsset(boolean isRememberLastAsset) {
        cache.put("isRememberLastAsset", isRememberLastAsset);
    }

    // 保存用户数据是否推送
    public void setPush(boolean isPush) {
        cache.put("isPush", isPush);
    }

    // 保存用户数据预约任务提醒
    public void setReservationTaskPush(boolean isReservationTaskPush) {
        cache.put("reservationTaskPush", isReservationTaskPush);
    }

    // 获取预约任务提醒 默认为 false
    public boolean isReservationTaskPush() {
        return cache.getBoolean("reservationTaskPush", false);
    }

    // 保存用户数据审核提醒
    public void setTaskAuditPush(boolean isTaskAuditPush) {
        cache.put("taskAuditPush", isTaskAuditPush);
    }

    // 获取审核提醒 默认为 false
    public boolean isTaskAuditPush() {
        return cache.getBoolean("taskAuditPush", false);
    }

    // 保存用户数据提现提醒
    public void setWithdrawPush(boolean isWithdrawPush) {
        cache.put("withdrawPush", isWithdrawPush);
    }

    // 获取提现提醒 默认为 false
    public boolean isWithdrawPush() {
        return cache.getBoolean("withdrawPush", false);
    }

    // 保存用户数据产品提醒
    public void setProductTaskPush(boolean isProductTaskPush) {
        cache.put("productTaskPush", isProductTaskPush);
    }

    // 获取产品提醒 默认为 false
    public boolean isProductTaskPush() {
        return cache.getBoolean("productTaskPush", false);
    }

    // 保存用户数据异常任务提醒
    public void setExceptionTaskPush(boolean isExceptionTaskPush) {
        cache.put("exceptionTaskPush", isExceptionTaskPush);
    }

    // 获取异常任务提醒 默认为 false
    public boolean isExceptionTaskPush() {
        return cache.getBoolean("exceptionTaskPush", false);
    }


    // 保存用户数据用户email
    public void setEmail(String email) {
        cache.put("email", email);
    }

    // 保存用户数据用户注册ID，用于消息推送
    public void setRegistrationId(String registrationId) {
        // Once this holds a non-empty value, getRegistrationId returns it without consulting
        // JPush.
        cache.put("registrationId", registrationId);
    }

    // 保存用户数据用户微信昵称
    public void setWechatNickName(String wechatNickName) {
        cache.put("wechatNickName", wechatNickName);
    }

    // 保存账本类型编码
    public void setCashbookTypeCode(String cashbookTypeCode) {
        cache.put("cashbookTypeCode", cashbookTypeCode);
    }

    // 获取账本类型编码
    public String getCashbookTypeCode() {
        return cache.getString("cashbookTypeCode");
    }

    // 保存用户当前选择的账本
    public void setCurrentCashbook(AccountBookItem accountBookItem) {
        // Serialised with Gson; passing null stores the JSON text "null", which getCurrentCashbook
        // turns back into null.
        cache.put("currentCashbook", new Gson().toJson(accountBookItem));
    }

    // 获取用户当前选择的账本
    public AccountBookItem getCurrentCashbook() {
        // When no JSON is stored under the key, Gson returns null, so callers get null rather than
        // an empty AccountBookItem and must check before use.
        return new Gson().fromJson(cache.getString("currentCashbook"), AccountBookItem.class);
    }

    // 保存用户数据用户最后一次登录类型
    public void setLastLoginType(int lastLoginType) {
        cache.put("lastLoginType", lastLoginType);
    }

    // 获取用户数据用户最后一次登录类型 默认为 -1
    public int getLastLoginType() {
        // Returns -1 until setLastLoginType has stored a value, so -1 marks "no login type saved
        // yet".
        return cache.getInt("lastLoginType", -1);
    }

    // 保存用户数据用户当前选择的资产账户
    public void setCurrentAssetId(int currentAssetId) {
        cache.put("currentAssetId", currentAssetId);
    }

    // 获取用户数据用户当前选择的资产账户
    public int getCurrentAssetId() {
        // Unlike getLastLoginType, this passes no default, so the library's default for a missing
        // int applies until setCurrentAssetId runs.
        return cache.getInt("currentAssetId");
    }

    // 保存用户数据用户登录类型
    public void setLoginType(String loginType) {
        cache.put("loginType", loginType);
    }

    // 获取用户数据用户登录类型
    public String getLoginType() {
        return cache.getString("loginType");
    }

    // 获取用户数据用户token
    public String getToken() {
        return cache.getString("token");
    }

    // 获取用户信息
    public User getUser() {
        // Returns null when no user JSON is stored; setUser writes the value, and clearUserData
        // does not remove this key.
        return new Gson().fromJson(cache.getString("user"), User.class);
    }

    // 保存用户信息
    public void setUser(User user) {
        cache.put("user", new Gson().toJson(user));
    }

    // 获取用户汇总信息
    public UserSummary getUserSummary() {
        // Returns null when no summary JSON is stored, which is also the case after clearUserData
        // removes "userSummary".
        return new Gson().fromJson(cache.getString("userSummary"), UserSummary.class);
    }

    // 保存用户汇总信息
    public void setUserSummary(UserSummary userSummary) {
        cache.put("userSummary", new Gson().toJson(userSummary));
    }

    // 获取数据汇总内容模式 默认为 3
    public int getSummaryContentMode() {
        // Before any save this returns 3; after setSummaryContentMode(2), it returns 2 on every
        // later call.
        return cache.getInt("summaryContentMode", 3);
    }

    // 获取数据汇总模式 默认为 1
    public int getSummaryMode() {
        return cache.getInt("summaryMode", 1);
    }

    // 获取广告策略时间 默认为 600
    public int getAdStrategyTime() {
        // Returns 600 until setAdStrategyTime stores a value; for example, after
        // setAdStrategyTime(300), it returns 300.
        return cache.getInt("AdStrategyTime", 600);
    }

    // 保存任务账户延时
    public void setTaskAccountDelay(int taskAccountDelay) {
        cache.put("taskAccountDelay", taskAccountDelay);
    }

    // 获取任务账户延时 默认为 0
    public int getTaskAccountDelay() {
        // Returns 0 until setTaskAccountDelay stores a value.
        return cache.getInt("taskAccountDelay", 0);
    }

    // 获取用户email
    public String getEmail() {
        return cache.getString("email");
    }

    // 获取注册ID，用于消息推送
    public String getRegistrationId() {
        // The cached ID always wins, even over a newer one from JPush. JPush is asked only when
        // the cache is empty, and DeviceUtils.getUniqueDeviceId() supplies the value only when JPush has none either. Each
        // source is read twice: once to test it and once to return it.
        if (!TextUtils.isEmpty(cache.getString("registrationId"))) {
            return cache.getString("registrationId");
        } else if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(MyApplication.getAppContext()))) {
            return JPushInterface.getRegistrationID(MyApplication.getAppContext());
        } else {
            // Reached only when both the cached value and the JPush ID are empty.
            return DeviceUtils.getUniqueDeviceId();
        }
    }

    // 获取微信昵称
    public String getWechatNickName() {
        return cache.getString("wechatNickName");
    }

    // 获取当前用户设备id，Android 10 及以上取缓存的值
    @SuppressLint("MissingPermission")
    public String getDeviceId() {
        // SDK_INT above 28 means Android 10 and later. There the result is only what setDeviceId
        // stored, so it stays empty until that setter has run. Older versions get PhoneUtils.getDeviceId() on every
        // call and never read the cache.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return cache.getString("deviceId");
        } else {
            return PhoneUtils.getDeviceId();
        }
    }

    // 获取是否开启记账振动 默认为 false
    public boolean isRecordVibration() {
        // Vibration stays off until setRecordVibration(true) is stored.
        return cache.getBoolean("isRecordVibration", false);
    }

    // 获取是否记住上次选择的资产账户 默认为 false
    public boolean isRememberLastAsset() {
        return cache.getBoolean("isRememberLastAsset", false);
    }

    // 获取是否推送 默认为 true
    public boolean isPush() {
        // Unlike the per-category push flags, this one defaults to true, so pushes count as
        // enabled until setPush(false) is stored.
        return cache.getBoolean("isPush", true);
    }

    // 是否是vip
    public boolean isVip() {
        return cache.getBoolean("isVip", false);
    }

    // Wz 开关 默认为 true
    public boolean isWz() {
        // All the Wz display switches below default to true, so each item shows until its setter
        // stores false.
        return cache.getBoolean("isWz", true);
    }

    // Wz 开关
    public void setWz(boolean isWz) {
        cache.put("isWz", isWz);
    }

    // 主页面 Wz 主模式开关
    public boolean isWzMainMode() {
        return cache.getBoolean("isWzMainMode", true);
    }

    // 主页面 Wz 主模式开关
    public void setWzMainMode(boolean isMainMode) {
        cache.put("isWzMainMode", isMainMode);
    }

    // 主页面平台展示
    public boolean isWzPlatformShow() {
        return cache.getBoolean("isWzPlatformShow", true);
    }

    // 主页面平台展示
    public void setWzPlatformShow(boolean isPlatformShow) {
        cache.put("isWzPlatformShow", isPlatformShow);
    }

    // 主页面佣金展示
    public boolean isWzCommissionShow() {
        return cache.getBoolean("isWzCommissionShow", true);
    }

    // 主页面佣金展示
    public void setWzCommissionShow(boolean isCommissionShow) {
        cache.put("isWzCommissionShow", isCommissionShow);
    }

    // 主页面本金展示
    public boolean isWzPrincipalShow() {
        return cache.getBoolean("isWzPrincipalShow", true);
    }

    // 主页面本金展示
    public void setWzPrincipalShow(boolean isPrincipalShow) {
        cache.put("isWzPrincipalShow", isPrincipalShow);
    }

    // 主页面状态展示
    public boolean isWzStatusShow() {
        return cache.getBoolean("isWzStatusShow", true);
    }

    // 主页面状态展示
    public void setWzStatusShow(boolean isStatusShow) {
        cache.put("isWzStatusShow", isStatusShow);
    }

    // 主页面订单展示
    public boolean isWzOrderShow() {
        return cache.getBoolean("isWzOrderShow", true);
    }

    // 主页面订单展示
    public void setWzOrderShow(boolean isOrderShow) {
        cache.put("isWzOrderShow", isOrderShow);
    }

    // 主页面指标展示
    public boolean isWzTargetShow() {
        return cache.getBoolean("isWzTargetShow", true);
    }

    // 主页面指标展示
    public void setWzTargetShow(boolean isTargetShow) {
        cache.put("isWzTargetShow", isTargetShow);
    }

    // 主页面展示模式 默认为 1
    public int getWzShowMode() {
        // Returns 1 until setWzShowMode stores another mode.
        return cache.getInt("wzShowMode", 1);
    }

    // 保存主页面展示模式
    public void setWzShowMode(int showMode) {
        cache.put("wzShowMode", showMode);
    }

    // 服务模块广告开关
    public void setAdServiceModuleOpen(boolean bln) {
        cache.put("isAdServiceModuleOpen", bln);
    }


    // 服务模块广告开关
    public boolean isAdServiceModuleOpen() {
        // The ad flags below all default to false, so each ad position stays off until its setter
        // stores true.
        return cache.getBoolean("isAdServiceModuleOpen", false);
    }

    // VIP 广告开关
    public void setAdVipOpen(boolean bln) {
        cache.put("isAdVipOpen", bln);
    }


    // VIP 广告开关
    public boolean isAdVipOpen() {
        return cache.getBoolean("isAdVipOpen", false);
    }

    // 首页弹窗标志
    public void setAdIndexPopupWindowOpen(boolean bln) {
        cache.put("isAdIndexPopupWindowOpen", bln);
    }

    // 首页弹窗标志
    public boolean isAdIndexPopupWindowOpen() {
        return cache.getBoolean("isAdIndexPopupWindowOpen", false);
    }

    // 平台列表广告标志
    public void setAdPlatformListOpen(boolean bln) {
        cache.put("isAdPlatformListOpen", bln);
    }

    // 平台列表广告标志
    public boolean isAdPlatformListOpen() {
        return cache.getBoolean("isAdPlatformListOpen", false);
    }

    // 红包领取弹窗标志
    public void setAdRedEnvelopeGetDialogOpen(boolean bln) {
        cache.put("isAdRedEnvelopeGetDialogOpen", bln);
    }

    // 红包领取弹窗标志
    public boolean isAdRedEnvelopeGetDialogOpen() {
        return cache.getBoolean("isAdRedEnvelopeGetDialogOpen", false);
    }

    // 红包列表弹窗标志
    public void setAdRedEnvelopeListOpen(boolean bln) {
        cache.put("isAdRedEnvelopeListOpen", bln);
    }

    // 红包列表弹窗标志
    public boolean isAdRedEnvelopeListOpen() {
        return cache.getBoolean("isAdRedEnvelopeListOpen", false);
    }


    // 选择资产账户弹窗标志
    public void setAdSelectAssetsAccountOpen(boolean bln) {
        cache.put("isAdSelectAssetsAccountOpen", bln);
    }

    // 选择资产账户弹窗标志
    public boolean isAdSelectAssetsAccountOpen() {
        return cache.getBoolean("isAdSelectAssetsAccountOpen", false);
    }

    // 选择平台账户弹窗标志
    public void setAdSelectPlatformAccountOpen(boolean bln) {
        cache.put("isAdSelectPlatformAccountOpen", bln);
    }

    // 选择平台账户弹窗标志
    public boolean isAdSelectPlatformAccountOpen() {
        return cache.getBoolean("isAdSelectPlatformAccountOpen", false);
    }

    // 选择任务账户弹窗标志
    public void setAdSelectTaskAccountOpen(boolean bln) {
        cache.put("isAdSelectTaskAccountOpen", bln);
    }

    // 选择任务账户弹窗标志
    public boolean isAdSelectTaskAccountOpen() {
        return cache.getBoolean("isAdSelectTaskAccountOpen", false);
    }

    // 选择任务类型弹窗标志
    public void setAdSelectTaskTypeOpen(boolean bln) {
        cache.put("isAdSelectTaskTypeOpen", bln);
    }

    // 选择任务类型弹窗标志
    public boolean isAdSelectTaskTypeOpen() {
        return cache.getBoolean("isAdSelectTaskTypeOpen", false);
    }

    // Dqbh 广告标志
    public void setAdDqbhOpen(boolean bln) {
        cache.put("isAdDqbhOpen", bln);
    }

    // Dqbh 广告标志
    public boolean isAdDqbhOpen() {
        return cache.getBoolean("isAdDqbhOpen", false);
    }

    // 广告自定义弹窗标志
    public void setAdCustomOpen(boolean bln) {
        cache.put("isAdCustomOpen", bln);
    }

    // 广告自定义弹窗标志
    public boolean isAdCustomOpen() {
        return cache.getBoolean("isAdCustomOpen", false);
    }

    // VIP 开关
    public void setVipOpen(boolean bln) {
        cache.put("isVipOpen", bln);
    }

    // VIP 开关 默认为 true
    public boolean isVipOpen() {
        // Defaults to true, unlike the ad flags, so the VIP entry counts as open until
        // setVipOpen(false) is stored.
        return cache.getBoolean("isVipOpen", true);
    }

    // 保存用户数据用户设置的列表
    public void setSettingList(List<SettingBrushEntity> settingBrushEntities) {
        // Stored as one JSON array; passing null stores "null", which makes getSettingList fall
        // back to the default list.
        cache.put("settingList", new Gson().toJson(settingBrushEntities));
    }

    // 获取用户设置的列表，没有时返回默认列表
    public List<SettingBrushEntity> getSettingList() {
        // Parses the stored JSON twice, once to test for null and once to return. If nothing is
        // stored, BankRepository's default list is returned. A stored empty array "[]" parses to
        // an empty list, not null, so it is returned as is and the defaults are not used.
        if (new Gson().fromJson(cache.getString("settingList"), new TypeToken<List<SettingBrushEntity>>() {
        }.getType()) == null) {
            return BankRepository.getDefaultSettingList();
        }
        return new Gson().fromJson(cache.getString("settingList"), new TypeToken<List<SettingBrushEntity>>() {
        }.getType());
    }

    // 保存广告位列表
    public void setAdCodeList(List<AdStrategy.AdPositionVoListBean> adCodeList) {
        cache.put("adCodeList", new Gson().toJson(adCodeList));
    }

    // 获取广告位列表，没有时返回空列表
    public List<AdStrategy.AdPositionVoListBean> getAdCodeList() {
        // Follows the same double-parse pattern as getSettingList. A missing value yields a new
        // empty ArrayList, so callers can iterate without a null check.
        if (new Gson().fromJson(cache.getString("adCodeList"), new TypeToken<List<AdStrategy.AdPositionVoListBean>>() {
        }.getType()) == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(cache.getString("adCodeList"), new TypeToken<List<AdStrategy.AdPositionVoListBean>>() {
        }.getType());
    }

    // 保存自定义广告位列表
    public void setAdCustomCodeList(List<AdStrategy.CustomAdPositionVo> adCustomCodeList) {
        cache.put("adCustomCodeList", new Gson().toJson(adCustomCodeList));
    }

    // 获取自定义广告位列表，没有时返回空列表
    public List<AdStrategy.CustomAdPositionVo> getAdCustomCodeList() {
        // Works the same way as getAdCodeList, but reads the custom ad position list stored under
        // "adCustomCodeList".
        if (new Gson().fromJson(cache.getString("adCustomCodeList"), new TypeToken<List<AdStrategy.CustomAdPositionVo>>() {
        }.getType()) == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(cache.getString("adCustomCodeList"), new TypeToken<List<AdStrategy.CustomAdPositionVo>>() {
        }.getType());
    }

    // 清空所有缓存
    public void clear() {
        // Removes every key in this file, including ad flags, display toggles and delays, not just
        // the login keys that clearUserData removes.
        cache.clear();
    }

    // 退出登录
    public void clearUserData() {
        // Logout removes only the keys listed here. "user", "currentCashbook", "loginType",
        // "deviceId", "registrationId" and all display and ad flags stay stored.
        cache.remove("token");
        cache.remove("isLogin");
        cache.remove("isSyncAllData");
        cache.remove("userSummary");
        cache.remove("email");
        cache.remove("settingList");
        cache.remove("isVip");
        cache.remove("dialogFindList");
    }

    // 首页是否显示金额
    public boolean isTxAmountShow() {
        // Amounts show by default, until setTxAmountShow(false) is stored.
        return cache.getBoolean("isTxAmountShow", true);
    }

    // 首页是否显示金额
    public void setTxAmountShow(boolean bln) {
        cache.put("isTxAmountShow", bln);
    }


    // 首页记账类型是否显示平台
    public boolean isTxPlatformShow() {
        return cache.getBoolean("isTxPlatformShow", true);
    }

    // 首页是否显示 显示平台开关状态
    public void setTxPlatformShow(boolean bln) {
        cache.put("isTxPlatformShow", bln);
    }

    // 平台延时 默认为 0
    public int getPlatformDelay() {
        // Returns 0 until setPlatformDelay stores a value, so a fresh install has no platform
        // delay.
        return cache.getInt("platformDelay", 0);
    }

    // 平台延时
    public void setPlatformDelay(int platformDelay) {
        cache.put("platformDelay", platformDelay);
    }

    // 平台图标是否显示
    public boolean isPlatformIconShow() {
        // Platform icons are hidden by default, until setPlatformIconShow(true) is stored.
        return cache.getBoolean("isPlatformIconShow", false);
    }

    // 平台图标是否显示
    public void setPlatformIconShow(boolean platformIconShow) {
        cache.put("isPlatformIconShow", platformIconShow);
    }

    // ClockCount 显示开关
    public boolean isClockCountShow() {
        return cache.getBoolean("isClockCountShow", false);
    }

    // ClockCount 显示开关
    public void setClockCountShow(boolean clockCountShow) {
        cache.put("isClockCountShow", clockCountShow);
    }

    // Tx 当前日历模式 默认为 true
    public boolean isTxDayCalendarCheckMode() {
        // Defaults to true, so the day calendar check mode is used until
        // setTxDayCalendarCheckMode(false) is stored.
        return cache.getBoolean("txDayCalendarCheckMode", true);
    }

    // Tx 当前日历模式
    public void setTxDayCalendarCheckMode(boolean isTxDayCalendarCheckMode) {
        cache.put("txDayCalendarCheckMode", isTxDayCalendarCheckMode);
    }

    // 是否显示 Wz 平台汇总 默认为 false
    public boolean isWzPlatformSummary() {
        // Defaults to false, unlike most Wz switches, so the platform summary stays hidden until
        // enabled.
        return cache.getBoolean("isWzPlatformSummary", false);
    }

    // 是否显示 Wz 平台汇总
    public void setWzPlatformSummary(boolean bln) {
        cache.put("isWzPlatformSummary", bln);
    }

    // Wz 当前日历模式 默认为 true
    public boolean isWzDayCalendarCheckMode() {
        return cache.getBoolean("wzDayCalendarCheckMode", true);
    }

    // Wz 当前日历模式
    public void setWzDayCalendarCheckMode(boolean wzDayCalendarCheckMode) {
        cache.put("wzDayCalendarCheckMode", wzDayCalendarCheckMode);
    }

    // 淘宝客 首页数据
    public void setTbkIndexInfo(TaoBaoKeMainIndexInfo entity) {
        cache.put("tbkIndexInfo", new Gson().toJson(entity));
    }

    // 淘宝客 首页数据
    public TaoBaoKeMainIndexInfo getTbkIndexInfo() {
        // This check catches only a null string. When the key holds no JSON, Gson.fromJson also
        // returns null, so either way a caller gets null when nothing has been saved.
        if (cache.getString("tbkIndexInfo") == null) {
            return null;
        }
        return new Gson().fromJson(cache.getString("tbkIndexInfo"), TaoBaoKeMainIndexInfo.class);
    }

}
