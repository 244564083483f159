/*
 * Wraps wallet and Alipay account requests. Each static method fetches ApiService through
 * ApiManager, calls one endpoint and composes the Single with BodyTransformer.forType for the
 * reply type. The bind and info lookups pass a caller-built HashMap straight through, and the
 * other methods take a single value or nothing. No fields are kept, so the calls do not depend on
 * each other.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;

import io.reactivex.Single;

import java.util.HashMap;

/**
 *    desc   : 钱包
 */
public class WalletModel {

    /**
     * The map goes to addAlipayAccount as given. This method adds no keys, so the caller must
     * supply every field the endpoint expects.
     */
    public static Single<WithdrawAlipayBindUserInfoData> bindAlipayUser(HashMap<String, String> params) {
        return ApiManager.getService(ApiService.class)
                .addAlipayAccount(params)
                .compose(BodyTransformer.forType(WithdrawAlipayBindUserInfoData.class));
    }

    public static Single<DqbhBalanceData> getDqbhBalance() {
        return ApiManager.getService(ApiService.class)
                .getDqbhBalance()
                .compose(BodyTransformer.forType(DqbhBalanceData.class));
    }

    public static Single<WalletDetailData> getWalletDetail() {
        return ApiManager.getService(ApiService.class)
                .getWalletDetail()
                .compose(BodyTransformer.forType(WalletDetailData.class));
    }

    /**
     * Returns the getAlipayAuthUrl reply as a String, and nothing in this class parses or checks
     * it.
     */
    public static Single<String> getAlipayAuthUrl() {
        return ApiManager.getService(ApiService.class)
                .getAlipayAuthUrl()
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Reads the same WithdrawAlipayBindUserInfoData type as bindAlipayUser, but through
     * getAlipayAccount and with no input.
     */
    public static Single<WithdrawAlipayBindUserInfoData> getBoundAlipayUser() {
        return ApiManager.getService(ApiService.class)
                .getAlipayAccount()
                .compose(BodyTransformer.forType(WithdrawAlipayBindUserInfoData.class));
    }

    public static Single<WithdrawAlipayUserInfoData> getAlipayUserInfo(HashMap<String, String> params) {
        return ApiManager.getService(ApiService.class)
                .getAlipayInfo(params)
                .compose(BodyTransformer.forType(WithdrawAlipayUserInfoData.class));
    }

    /**
     * month is passed unchanged. Its format is up to the caller.
     */
    public static Single<WalletWithdrawData> getWalletWithdraw(String month) {
        return ApiManager.getService(ApiService.class)
                .getWalletWithdrawList(month)
                .compose(BodyTransformer.forType(WalletWithdrawData.class));
    }

    /**
     * Sends addWithdraw with amount and accountType and returns the reply text. accountType is
     * boxed and may be null.
     */
    public static Single<String> addWithdraw(String amount, Integer accountType) {
        return ApiManager.getService(ApiService.class)
                .addWithdraw(amount, accountType)
                .compose(BodyTransformer.forType(String.class));
    }

}
