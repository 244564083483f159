/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit builds the implementation
 * at runtime and each method turns its arguments into a single request. Paths are relative to one
 * shared base URL and sit under cb/, jbh/, taoke/ or zmt/; the two @Url methods instead target a
 * URL the caller supplies. Every method returns an RxJava Single of ApiResponse, so nothing is
 * sent until the Single is subscribed, and each new subscription sends the request again. Several
 * paths are declared more than once with different body or result types, and the same reply is
 * parsed into whichever type the chosen method declares.
 */
package com.hjq.demo.model;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.AssetFilterItem;
import com.hjq.demo.entity.AssetModifyHistoryInfo;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.entity.AssetSettingPlatformInfo;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.DebitAssetListInfo;
import com.hjq.demo.entity.DebitAssetSummary;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.DqbhIncomeData;
import com.hjq.demo.entity.DqbhInviteInfo;
import com.hjq.demo.entity.DqbhInviteSummaryData;
import com.hjq.demo.entity.DqbhSummaryData;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskListData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.HelpInfo;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.RecycleBinInfo;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalCommissionListData;
import com.hjq.demo.entity.StatisticalNormalListData;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.entity.StatisticalPlatformAccountListData;
import com.hjq.demo.entity.StatisticalPlatformListData;
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByDateTypeInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByPlatformInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryDetailInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoData;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoDetail;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoGood;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeHotSearchKeywordInfo;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.entity.TaoBaoKeRelationInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.model.callback.ApiResponse;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.model.params.AssetParams;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.CalendarParams;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.model.params.CheckLastLoginParams;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.model.params.DebitListParams;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.model.params.MessageReadParams;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.model.params.RedEnvelopeListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.model.params.RemindParams;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.model.params.TaoBaoKeGoodShopParams;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.params.TaoBaoKeMineFavoritesFootprintParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderBackParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderParams;
import com.hjq.demo.model.params.TaoBaoKeSearchParams;
import com.hjq.demo.model.params.TaoBaoKeShareParams;
import com.hjq.demo.model.params.TaoBaoKeSuggestKeywordParams;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.params.TaskAccountParams;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.params.VipOrderParams;
import com.hjq.demo.model.params.WechatPushSwitchParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * This is a form-encoded POST in which each map entry becomes one name=value field, taken from
     * the value's toString. A null key or value in the map makes Retrofit throw before anything is
     * sent. cashbookTypeCode and actionTime travel as request headers, not form fields, so a null
     * actionTime removes that header, while 42L is sent as the text "42". The static compress:1
     * header is added to every request made through this method.
     */
    @FormUrlEncoded
    @Headers("compress:1")
    @POST("cb/authentication/mobile")
    Single<ApiResponse<LoginDataItem>> authenticateMobile(@Header("cashbookTypeCode") String cashbookTypeCode, @Header("actionTime") Long actionTime, @FieldMap Map<String, Object> params);

    /**
     * Has the same shape as authenticateMobile, with the same two dynamic headers, compress:1 and
     * a form-field map. Only the path differs, and the reply is parsed into the same LoginDataItem
     * type.
     */
    @FormUrlEncoded
    @Headers("compress:1")
    @POST("cb/authentication/weixin")
    Single<ApiResponse<LoginDataItem>> authenticateWeixin(@Header("cashbookTypeCode") String cashbookTypeCode, @Header("actionTime") Long actionTime, @FieldMap Map<String, Object> params);

    /**
     * Is the third login variant and has exactly the shape of the two above. Callers pick the path
     * that matches the kind of credentials placed in the map.
     */
    @FormUrlEncoded
    @Headers("compress:1")
    @POST("cb/authentication/form")
    Single<ApiResponse<LoginDataItem>> authenticateForm(@Header("cashbookTypeCode") String cashbookTypeCode, @Header("actionTime") Long actionTime, @FieldMap Map<String, Object> params);

    /**
     * Sends mobile URL-encoded in the query string; a null mobile drops the parameter entirely
     * instead of sending an empty value.
     */
    @GET("cb/api/user/v1/mobile/check")
    Single<ApiResponse<Integer>> checkMobileRegistered(@Query("mobile") String mobile);

    /**
     * The type argument is URL-encoded and substituted into the path segment, so type "x" with
     * mobile "1" requests cb/code/x?mobile=1. A null type makes Retrofit throw, because a path
     * value cannot be omitted.
     */
    @GET("cb/code/{type}")
    Single<ApiResponse<String>> getVerificationCode(@Path("type") String type, @Query("mobile") String mobile);

    /**
     * The form fields come only from the map. Because every value is a String, any number must be
     * formatted by the caller before it is put into the map.
     */
    @FormUrlEncoded
    @POST("cb/api/user/v1/bind/mobile")
    Single<ApiResponse<String>> bindMobile(@FieldMap Map<String, String> params);

    @GET("cb/api/vip/status")
    Single<ApiResponse<Integer>> getVipStatus();

    @POST("cb/api/v1/buried")
    Single<ApiResponse<String>> reportBuriedPoint(@Query("other") String other, @Query("buriedType") Integer buriedType, @Query("errorCode") Integer errorCode, @Query("info") String info);

    @GET("cb/api/vip/package")
    Single<ApiResponse<List<VipPackageInfo>>> getVipPackages();

    @GET("cb/api/vip/rules")
    Single<ApiResponse<VipBecomeData>> getVipRules();

    /**
     * Shares its path with getVipOrderByNo: this POST creates an order from the JSON body, while
     * the GET reads one back by orderNo. Both parse the reply as VipOrderData.
     */
    @POST("jbh/v1/vip/pay/order")
    Single<ApiResponse<VipOrderData>> createVipOrder(@Body VipOrderParams params);

    @GET("jbh/v1/vip/pay/order")
    Single<ApiResponse<VipOrderData>> getVipOrderByNo(@Query("orderNo") String orderNo);

    @GET("cb/api/vip/history")
    Single<ApiResponse<List<VipRecordData>>> getVipHistory();

    @GET("cb/api/vip/vipCardInfo")
    Single<ApiResponse<VipCardInfoData>> getVipCardInfo();

    /**
     * Combines PUT with form encoding, so the map goes as an application/x-www-form-urlencoded
     * body on a PUT. The order of the two annotations has no effect.
     */
    @PUT("cb/api/user/v1/rebind/third/account")
    @FormUrlEncoded
    Single<ApiResponse<String>> rebindThirdAccount(@FieldMap Map<String, String> params);

    /**
     * Search, list and summary-list below all post the same RecordParams type and parse the reply
     * as RecordListData; only the path and, for the list call, the compress:1 header differ.
     */
    @POST("cb/api/withdraw/v1/search")
    Single<ApiResponse<RecordListData>> searchWithdrawRecords(@Body RecordParams params);

    @Headers("compress:1")
    @POST("cb/api/withdraw/v1/list")
    Single<ApiResponse<RecordListData>> getWithdrawRecordList(@Body RecordParams params);

    @POST("cb/api/withdraw/v1/record/summary")
    Single<ApiResponse<RecordListData>> getWithdrawRecordSummaryList(@Body RecordParams params);

    /**
     * Both parameters are always sent, so cashbookId 0 is transmitted as cashbookId=0 rather than
     * being omitted.
     */
    @GET("cb/api/withdraw/v1/summary")
    Single<ApiResponse<WithdrawSummaryData>> getWithdrawSummary(@Query("cashbookId") int cashbookId, @Query("dateType") String dateType);

    /**
     * Create, update and status update post or put a whole MainNormalSectionItem and get the
     * server's copy back in the same type. Deletion at the same path takes only the numeric id.
     */
    @POST("cb/api/withdraw/v1")
    Single<ApiResponse<MainNormalSectionItem>> createWithdraw(@Body MainNormalSectionItem params);

    /**
     * Takes the same four query parameters as getVoiceCategory but under the withdraw path. The
     * int cashbookTypeId is always sent, while null strings are dropped.
     */
    @GET("cb/api/withdraw/v1/voice/category")
    Single<ApiResponse<MainNormalSectionItem>> getWithdrawVoiceCategory(@Query("remark") String remark, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("categoryTypeCode") String categoryTypeCode);

    @PUT("cb/api/withdraw/v1")
    Single<ApiResponse<MainNormalSectionItem>> updateWithdraw(@Body MainNormalSectionItem params);

    @DELETE("cb/api/withdraw/v1")
    Single<ApiResponse<String>> deleteWithdraw(@Query("id") long id);

    @PUT("cb/api/withdraw/v1/status")
    Single<ApiResponse<MainNormalSectionItem>> updateWithdrawStatus(@Body MainNormalSectionItem params);

    /**
     * The temporaryEnable header is an int, so it is always present; 1 goes as "1". The same
     * header name is bound to parameters named isShowToast in other methods.
     */
    @PUT("cb/api/withdraw/v1/status/batch")
    Single<ApiResponse<String>> batchModifyWithdrawStatus(@Body BatchModifyParams params, @Header("temporaryEnable") int temporaryEnable);

    @HTTP(method = "DELETE", path = "cb/api/withdraw/v1/batch", hasBody = true)
    Single<ApiResponse<String>> batchDeleteWithdrawRecords(@Body BatchDeleteParams params, @Header("temporaryEnable") int temporaryEnable);

    @POST("cb/api/v1/withdraw/record/recycle/list")
    Single<ApiResponse<RecordListData>> getWithdrawRecycleList(@Body RecordParams params);

    /**
     * Restoring from the recycle list returns the restored items as a list of
     * MainNormalSectionItem, not just a status string.
     */
    @PUT("cb/api/v1/withdraw/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> restoreWithdrawRecords(@Body RecycleBinRestoreParams params, @Header("temporaryEnable") int isShowToast);

    /**
     * Saving, querying and finding the default all post the same AssetSettingParams type. query
     * returns a list, while findDefaultAssetSetting returns at most one AssetSettingInfo.
     */
    @POST("cb/api/withdrawAsset/v1/config")
    Single<ApiResponse<String>> saveAssetSetting(@Body AssetSettingParams params);

    @POST("cb/api/withdrawAsset/v1/query")
    Single<ApiResponse<List<AssetSettingInfo>>> queryAssetSettings(@Body AssetSettingParams params);

    @POST("cb/api/withdrawAsset/v1/findDefaultAsset")
    Single<ApiResponse<AssetSettingInfo>> findDefaultAssetSetting(@Body AssetSettingParams params);

    /**
     * A POST with no parameters at all, so Retrofit sends an empty request body.
     */
    @POST("cb/api/withdrawAsset/v1/queryPlatforms")
    Single<ApiResponse<List<AssetSettingPlatformInfo>>> getAssetSettingPlatforms();

    /**
     * A POST that carries only a query parameter and an empty body. A null platformCode drops the
     * parameter.
     */
    @POST("cb/api/withdrawAsset/v1/queryPlatformAssetConfig")
    Single<ApiResponse<List<AssetSettingInfo>>> getPlatformAssetConfig(@Query("platformCode") String platformCode);

    @DELETE("cb/api/withdrawAsset/v1/delByPlatformCode")
    Single<ApiResponse<String>> deleteAssetSettingByPlatform(@Query("platformCode") String platformCode);

    /**
     * amount is a String, so its text reaches the server exactly as given, for example "10.50"
     * stays "10.50"; the long accountType is always sent.
     */
    @POST("cb/api/user/withdraw/add")
    Single<ApiResponse<String>> addWithdraw(@Query("amount") String amount, @Query("accountType") long accountType);

    @GET("cb/api/user/withdraw/alipayAccount/find")
    Single<ApiResponse<WithdrawAlipayBindUserInfoData>> getAlipayAccount();

    /**
     * The month filter goes in the query of a POST without a body; its format is whatever the
     * caller passes.
     */
    @POST("cb/api/user/withdraw/list")
    Single<ApiResponse<WalletWithdrawData>> getWalletWithdrawList(@Query("month") String month);

    @FormUrlEncoded
    @POST("cb/api/user/withdraw/alipayAccount/add")
    Single<ApiResponse<WithdrawAlipayBindUserInfoData>> addAlipayAccount(@FieldMap Map<String, String> params);

    @GET("cb/api/statistics/v1/getLastCalculateDate")
    Single<ApiResponse<CommonItemBean>> getLastCalculateDate();

    /**
     * Every statistics call under cb/api/statistics/v1 posts the same StatisticalParams type; the
     * path alone selects which aggregate the server returns and which result type is parsed.
     */
    @POST("cb/api/statistics/v1/statisticsPlatform")
    Single<ApiResponse<StatisticalPlatformListData>> getStatisticsPlatform(@Body StatisticalParams params);

    @POST("cb/api/statistics/v1/statisticsPlatformAccount")
    Single<ApiResponse<List<StatisticalPlatformAccountListData>>> getStatisticsPlatformAccounts(@Body StatisticalParams params);

    @POST("cb/api/statistics/v1/commission/details")
    Single<ApiResponse<StatisticalCommissionListData>> getCommissionDetails(@Body StatisticalParams params);

    @POST("cb/api/statistics/v1/detailsCash")
    Single<ApiResponse<StatisticalNormalListData>> getCashStatisticsDetails(@Body StatisticalParams params);

    @POST("cb/api/statistics/v1/withdraw/details")
    Single<ApiResponse<StatisticalWithdrawListData>> getWithdrawDetails(@Body StatisticalParams params);

    @POST("cb/api/user/v1/wechat/custom")
    Single<ApiResponse<WechatPushSwitchData>> updateWechatPushSwitch(@Body WechatPushSwitchParams params);

    @GET("cb/api/dialog/findByPosition")
    Single<ApiResponse<DialogFindData>> getDialogByPosition(@Query("position") String position);

    /**
     * The three int arguments are always sent even when 0, while a null position is dropped from
     * the query.
     */
    @GET("cb/api/dialog/count")
    Single<ApiResponse<DialogFindData>> getDialogCount(@Query("dialogId") int dialogId, @Query("dialogCallbackType") int dialogCallbackType, @Query("position") String position, @Query("id") int id);

    @GET("cb/api/message/v1/user/unread")
    Single<ApiResponse<MessageUnreadData>> getUnreadMessageCount();

    /**
     * Paging is carried in the query string: pageIndex and pageSize are always sent, and a null
     * type is omitted.
     */
    @GET("cb/api/message/v1/user")
    Single<ApiResponse<MessageCenterInfo>> getUserMessages(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") String type);

    @PUT("cb/api/message/v1/read")
    Single<ApiResponse<String>> markMessageRead(@Body MessageReadParams params);

    @GET("cb/api/v1/ad/strategy")
    Single<ApiResponse<AdStrategy>> getAdStrategy();

    /**
     * isSuccess is an int flag sent on every call. The reply is parsed as a plain string inside
     * ApiResponse.
     */
    @GET("cb/api/v1/ad/times")
    Single<ApiResponse<String>> getAdTimes(@Query("isSuccess") int isSuccess);

    @POST("cb/api/v1/ad/custom/total")
    Single<ApiResponse<String>> submitAdCustomTotal(@Body AdCustomParams params);

    @GET("cb/api/user/v1/lastRecordTime")
    Single<ApiResponse<String>> getLastRecordTime();

    @FormUrlEncoded
    @POST("cb/api/user/v1/bind/third/account")
    Single<ApiResponse<String>> bindThirdAccount(@FieldMap Map<String, String> params);

    @GET("cb/api/user/v1/bind/third/account/list")
    Single<ApiResponse<List<BindMobileInfo>>> getThirdAccountList();

    /**
     * Both parameters are optional at the HTTP level: a null platformPhone or cashbookId leaves
     * that filter out of the query.
     */
    @GET("cb/api/user/v1/bind/third/account/platform")
    Single<ApiResponse<List<BindPlatformInfo>>> getBindPlatforms(@Query("platformPhone") String platformPhone, @Query("cashbookId") Integer cashbookId);

    @GET("cb/api/notice/v1/record/notice")
    Single<ApiResponse<List<String>>> getNoticeRecords();

    /**
     * Reads and submits at the same path: the GET returns a list of strings, and this POST sends a
     * RemindParams body.
     */
    @POST("cb/api/notice/v1/record/notice")
    Single<ApiResponse<String>> submitRecordNotice(@Body RemindParams params);

    @GET
    Single<ApiResponse<String>> getUrlContent(@Url String url);

    /**
     * Shares its four query parameters with reportVersionUpdated, one a GET that reads version
     * info and the other a PUT that reports it. A null versionNum is omitted from both.
     */
    @GET("cb/v1/config/v1/version")
    Single<ApiResponse<CheckVersionInfo>> getVersionInfo(@Query("appClass") String appClass, @Query("brand") String brand, @Query("deviceId") String deviceId, @Query("versionNum") Integer versionNum);

    @FormUrlEncoded
    @POST("jbh/v1/alipay/info")
    Single<ApiResponse<WithdrawAlipayUserInfoData>> getAlipayInfo(@FieldMap Map<String, String> params);

    @GET("jbh/v1/alipay/auth")
    Single<ApiResponse<String>> getAlipayAuthUrl();

    /**
     * The caller supplies the full URL, and Retrofit appends channelId, sec and sign to it as
     * query parameters. A null channelId or sign is dropped, but sec is a long and is always sent.
     */
    @GET
    Single<ApiResponse<List<Game2Data.ListBean>>> getGame2List(@Url String url, @Query("channelId") Integer channelId, @Query("sec") long sec, @Query("sign") String sign);

    /**
     * Shares its path and CalendarCheckParams body with getTaskRecordCalendarDay. The reply is
     * read as whichever type the chosen method declares, so the caller must pick the method that
     * matches the reply it expects.
     */
    @Headers("compress:1")
    @POST("cb/api/v2/task/record/calendar")
    Single<ApiResponse<CalendarCheckMonthData>> getTaskRecordCalendarMonth(@Body CalendarCheckParams params);

    @Headers("compress:1")
    @POST("cb/api/v2/task/record/calendar")
    Single<ApiResponse<CalendarCheckDayData>> getTaskRecordCalendarDay(@Body CalendarCheckParams params);

    /**
     * The same pairing as the task calendar: day and month withdraw calendars post one body type
     * to one path and differ only in how the reply is parsed.
     */
    @Headers("compress:1")
    @POST("cb/api/withdraw/v1/calendar")
    Single<ApiResponse<CalendarDetailData>> getWithdrawCalendarDay(@Body CalendarCheckParams params);

    @Headers("compress:1")
    @POST("cb/api/withdraw/v1/calendar")
    Single<ApiResponse<CalendarCheckTxMonthData>> getWithdrawCalendarMonth(@Body CalendarCheckParams params);

    /**
     * Parses the reply into the summary bean nested in CalendarCheckTxMonthData, so the caller
     * gets only that part rather than a whole month object.
     */
    @POST("cb/api/withdraw/v1/calendar/refresh")
    Single<ApiResponse<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean>> refreshWithdrawCalendar(@Body CalendarCheckParams params);

    @POST("cb/api/statistics/v1/summary")
    Single<ApiResponse<StatisticalBrushSummaryData>> getStatisticsBrushSummary(@Body StatisticalParams params);

    @POST("cb/api/statistics/v1/summaryCash")
    Single<ApiResponse<StatisticalNormalSummaryData>> getStatisticsCashSummary(@Body StatisticalParams params);

    /**
     * Posts to cb/api/v1/task/record/summary, the same path as getTaskRecordSummaryList further
     * down. That method sends RecordParams and parses RecordListData instead, and the two should
     * not be swapped.
     */
    @POST("cb/api/v1/task/record/summary")
    Single<ApiResponse<CalendarCheckMonthData.TaskRecordPlatformSummaryBean>> getTaskRecordSummary(@Body CalendarCheckParams params);

    @GET("cb/api/user/v1/invite")
    Single<ApiResponse<String>> getInviteInfo();

    /**
     * pageNum and pageSize are always sent; a null phone or status drops that filter, so passing
     * null lists friends without narrowing them.
     */
    @GET("cb/api/user/v1/user/friend/list")
    Single<ApiResponse<InviteInfo>> getInviteFriendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("phone") String phone, @Query("status") Integer status);

    @GET("cb/api/user/v1/user/friend/summary")
    Single<ApiResponse<InviteInfoCount>> getInviteSummary();

    /**
     * The type selector goes in the query of a POST with an empty body, and the reply is a list of
     * strings.
     */
    @POST("cb/api/user/v1/invite/poster")
    Single<ApiResponse<List<String>>> getInvitePoster(@Query("type") String type);

    @POST("cb/api/crash/v1")
    Single<ApiResponse<String>> uploadCrashLog(@Body CrashLogParams params);

    /**
     * The same GET to cb/api/user/v1/balance is declared three times, here, in getDqbhBalance and
     * in getRedEnvelopeBalance. Each parses the one reply into a different type, so they differ
     * only in which fields the caller can read.
     */
    @GET("cb/api/user/v1/balance")
    Single<ApiResponse<WalletDetailData>> getWalletDetail();

    @GET("cb/api/user/v1/balance")
    Single<ApiResponse<DqbhBalanceData>> getDqbhBalance();

    @GET("cb/api/user/v1/user/summary")
    Single<ApiResponse<DqbhSummaryData>> getDqbhUserSummary();

    /**
     * pageNum and pageSize are always sent, while a null type is omitted from the query.
     */
    @GET("cb/api/user/v1/team/list")
    Single<ApiResponse<DqbhInviteInfo>> getDqbhTeamList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") Integer type);

    @GET("cb/api/user/v1/team/summary")
    Single<ApiResponse<DqbhInviteSummaryData>> getDqbhTeamSummary();

    @GET("cb/api/user/v1/balance")
    Single<ApiResponse<RedEnvelopeBalanceData>> getRedEnvelopeBalance();

    @POST("cb/api/user/v1/wx/bind")
    Single<ApiResponse<User>> bindWechat(@Body BindWxParams params);

    @GET("cb/api/feedback/v1")
    Single<ApiResponse<List<FeedbackEntity>>> getFeedbackList();

    @POST("cb/api/feedback/v1/add")
    Single<ApiResponse<String>> addFeedback(@Body FeedbackParams params);

    @GET("cb/api/member/v1")
    Single<ApiResponse<List<MemberEntity>>> getMemberList();

    /**
     * Member creation passes name in the query of a POST, whereas activateMember is a PUT with no
     * arguments and no body, and deleteMember sends only code.
     */
    @POST("cb/api/member/v1")
    Single<ApiResponse<MemberEntity>> addMember(@Query("name") String name);

    @PUT("cb/api/member/v1")
    Single<ApiResponse<String>> activateMember();

    @DELETE("cb/api/member/v1")
    Single<ApiResponse<String>> deleteMember(@Query("code") String code);

    @GET("cb/v1/config/contact/info")
    Single<ApiResponse<QQInfo>> getContactInfo();

    @GET("cb/v1/config/help")
    Single<ApiResponse<HelpInfo>> getHelpInfo();

    /**
     * A PUT with a form-encoded body built from the map. A null key or value in the map makes
     * Retrofit throw before sending.
     */
    @FormUrlEncoded
    @PUT("cb/api/user/v1/retrieve/pwd")
    Single<ApiResponse<String>> retrievePassword(@FieldMap Map<String, String> params);

    /**
     * logOutAccount posts to the user API path, while logout issues a GET to the authentication
     * path; the two calls reach different endpoints.
     */
    @POST("cb/api/user/v1/log/out")
    Single<ApiResponse<String>> logOutAccount();

    @GET("cb/authentication/logout")
    Single<ApiResponse<String>> logout();

    @GET("cb/api/user/detail")
    Single<ApiResponse<User>> getUserDetail();

    @GET("cb/api/v1/userSummary")
    Single<ApiResponse<UserSummary>> getUserSummary();

    /**
     * encoded = true means Retrofit does not URL-encode these values again, so callers must pass
     * them already encoded. A raw "+" would reach the server as a literal plus, not as %2B.
     */
    @GET("cb/api/user/v2/wx/been/bound")
    Single<ApiResponse<Boolean>> checkWxBound(@Query(value = "openId", encoded = true) String openId, @Query(value = "unionId", encoded = true) String unionId);

    @PUT("cb/api/user/loginAccount")
    Single<ApiResponse<String>> updateLoginAccount(@Query("account") String loginAccount);

    @PUT("cb/api/user/password")
    Single<ApiResponse<String>> updatePassword(@Query("password") String password);

    /**
     * Both the new and the old value travel as URL-encoded query parameters of the PUT, and no
     * body is sent.
     */
    @PUT("cb/api/user/v1/reset/pwd")
    Single<ApiResponse<String>> resetPassword(@Query("newPwd") String newPwd, @Query("oldPwd") String oldPwd);

    @PUT("cb/v1/config/v1/version/updated")
    Single<ApiResponse<String>> reportVersionUpdated(@Query("appClass") String appClass, @Query("brand") String brand, @Query("deviceId") String deviceId, @Query("versionNum") Integer versionNum);

    /**
     * Sends the DeviceInfoParams object as the JSON body of a POST.
     */
    @POST("cb/api/user/terminal")
    Single<ApiResponse<String>> reportDeviceInfo(@Body DeviceInfoParams params);

    /**
     * Takes the same four query parameters as getWithdrawVoiceCategory but under the general v1
     * path. The int cashbookTypeId is always sent.
     */
    @GET("cb/api/v1/voice/category")
    Single<ApiResponse<MainNormalSectionItem>> getVoiceCategory(@Query("remark") String remark, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * The share summary posts ClockParams, while the template calls below all use the same
     * template path. GET lists templates, POST saves one by name and DELETE removes one by code.
     */
    @POST("cb/share/v1/cash/record/summary")
    Single<ApiResponse<ClockInInfo>> getShareSummary(@Body ClockParams params);

    @GET("cb/share/v1/cash/record/template")
    Single<ApiResponse<List<ClockInInfo.CustomsBean>>> getClockInTemplates();

    @POST("cb/share/v1/cash/record/template")
    Single<ApiResponse<String>> saveClockInTemplate(@Query("name") String name);

    @DELETE("cb/share/v1/cash/record/template")
    Single<ApiResponse<String>> deleteClockInTemplate(@Query("code") String code);

    @POST("cb/share/v1/cash/record/share")
    Single<ApiResponse<String>> shareCashRecord(@Body ClockUpdateParams params);

    @GET("cb/api/v1/asset")
    Single<ApiResponse<AssertListItem>> getAssets();

    @GET("cb/api/v1/asset/account/name")
    Single<ApiResponse<List<AssetFilterItem>>> getAssetAccountNames();

    /**
     * A form-encoded POST whose map values are Objects and are sent through toString. A null key
     * or value in the map makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("cb/api/v1/asset/findAssetAccountChange")
    Single<ApiResponse<List<AssetModifyHistoryInfo>>> getAssetModifyHistory(@FieldMap Map<String, Object> params);

    @GET("cb/api/v1/month/account/summary")
    @Headers("compress:1")
    Single<ApiResponse<AssetMonthEntity>> getAssetMonthSummary(@Query("assetAccountId") int assetAccountId);

    @GET("cb/api/v1/category/default")
    Single<ApiResponse<List<CategoryItem>>> getDefaultCategories();

    /**
     * The category list is read with the same three query filters that getCommonCategory uses.
     * Both add the compress:1 header, but this call returns a list while getCommonCategory returns
     * a single CategoryItem.
     */
    @GET("cb/api/v1/category")
    @Headers("compress:1")
    Single<ApiResponse<List<CategoryItem>>> getCategories(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * startTime and endTime are longs and are always sent, so a caller wanting no range still
     * sends 0. A null isAll or categoryTypeCode is omitted.
     */
    @GET("cb/api/v1/used/category")
    @Headers("compress:1")
    Single<ApiResponse<CategoryUsedItem>> getUsedCategories(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("isAll") Integer isAll, @Query("categoryTypeCode") String categoryTypeCode, @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET("cb/api/v1/common/category")
    @Headers("compress:1")
    Single<ApiResponse<CategoryItem>> getCommonCategory(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String categoryTypeCode);

    @POST("cb/api/v1/category")
    Single<ApiResponse<CategoryItem>> addCategory(@Body CategoryAddParams params);

    @PUT("cb/api/v1/category/mod")
    Single<ApiResponse<CategoryItem>> updateCategory(@Body CategoryModParams params);

    /**
     * Lists deleted categories filtered by the same three values plus parentCode; a null
     * parentCode drops that filter from the query.
     */
    @GET("cb/api/v1/category/del/list")
    Single<ApiResponse<List<CategoryItem>>> getDeletedCategories(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String categoryTypeCode, @Query("parentCode") String parentCode);

    @POST("cb/api/v1/category/resume")
    Single<ApiResponse<String>> resumeCategory(@Body CategoryResumeParams params);

    /**
     * Deletion returns an Integer, unlike resume and sort, which return strings.
     */
    @POST("cb/api/v1/category/del")
    Single<ApiResponse<Integer>> deleteCategory(@Body CategoryDeleteParams params);

    @POST("cb/api/v1/category/sort")
    Single<ApiResponse<String>> sortCategories(@Body CategorySortParams params);

    @POST("cb/api/v1/category/favorite/cancel")
    Single<ApiResponse<String>> cancelCategoryFavorite(@Body CategoryFavoriteParams params);

    @POST("cb/api/v1/category/favorite")
    Single<ApiResponse<String>> addCategoryFavorite(@Body CategoryFavoriteParams params);

    /**
     * Add, modify and delete of asset accounts each return an Integer. Delete sends only the id in
     * the query of a POST with an empty body.
     */
    @POST("cb/api/v1/asset/accounts")
    Single<ApiResponse<Integer>> addAssetAccount(@Body AssertAccountItem params);

    @POST("cb/api/v1/asset/account/mod")
    Single<ApiResponse<Integer>> modifyAssetAccount(@Body AssetParams modifyParams);

    @POST("cb/api/v1/asset/account/del")
    Single<ApiResponse<Integer>> deleteAssetAccount(@Query("assetAccountId") int assetAccountId);

    /**
     * Unlike the login calls, actionTime here is a query parameter, not a header. A null
     * actionTime removes it, while the int id is always sent.
     */
    @POST("cb/api/v1/asset/account/amount/mod")
    Single<ApiResponse<String>> modifyAssetAccountAmount(@Query("assetAccountId") int id, @Query("amount") String amount, @Query("actionTime") Long actionTime);

    /**
     * All three filters are boxed or String, so any of them may be null and is then left out of
     * the query.
     */
    @POST("cb/api/v1/last/asset/account")
    Single<ApiResponse<AssetAccountLastItem>> getLastAssetAccount(@Query("cashbookId") Integer cashbookId, @Query("platformCode") String platformCode, @Query("recordType") String recordType);

    @POST("cb/api/v1/asset/transfer")
    Single<ApiResponse<String>> transferAsset(@Body AssetTransferParams params);

    /**
     * Platform accounts use one path for the whole cycle: PUT updates, POST adds, GET lists by
     * platformCode and DELETE removes by id.
     */
    @PUT("cb/api/platform/v1/account")
    Single<ApiResponse<PlatformAccountItem>> updatePlatformAccount(@Body PlatformAccountModParams params);

    @POST("cb/api/platform/v1/account")
    Single<ApiResponse<PlatformAccountItem>> addPlatformAccount(@Body PlatformAccountParams params);

    @GET("cb/api/platform/v1/account")
    Single<ApiResponse<List<PlatformAccountItem>>> getPlatformAccounts(@Query("platformCode") String platformCode);

    @DELETE("cb/api/platform/v1/account")
    Single<ApiResponse<String>> deletePlatformAccount(@Query("id") long id);

    /**
     * The whole list is the body, serialized in the order given, so callers reorder the list
     * before sending it.
     */
    @PUT("cb/api/platform/v1/account/sort")
    Single<ApiResponse<String>> sortPlatformAccounts(@Body ArrayList<PlatformAccountItem> params);

    @GET("cb/api/v1/platform/account/recycle")
    Single<ApiResponse<List<PlatformAccountItem>>> getRecycledPlatformAccounts();

    /**
     * The body is a bare list of ids; here they are Long, whereas recoverDeletedAssetAccounts
     * takes Integer ids, so callers must box to the matching type.
     */
    @POST("cb/api/v1/platform/account/restore")
    Single<ApiResponse<String>> restorePlatformAccounts(@Body ArrayList<Long> ids, @Header("temporaryEnable") int isShowToast);

    @POST("cb/api/v1/asset/selectDelAccount")
    Single<ApiResponse<List<AssertAccountItem>>> getDeletedAssetAccounts();

    /**
     * Returns the recovered accounts as full AssertAccountItem objects, so callers receive them
     * back rather than just a status.
     */
    @POST("cb/api/v1/asset/recoverDelAccount")
    Single<ApiResponse<List<AssertAccountItem>>> recoverDeletedAssetAccounts(@Body ArrayList<Integer> ids, @Header("temporaryEnable") int isShowToast);

    @PUT("cb/api/v1/asset/sort")
    Single<ApiResponse<String>> sortAssetAccounts(@Body ArrayList<AssertAccountItem> params);

    /**
     * Any of the three filters may be null and is then omitted from the query.
     */
    @GET("cb/api/v1/cashbook/pages")
    Single<ApiResponse<List<CashbookCoverEntity>>> getCashbookCoverPages(@Query("appClass") String appClass, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("themePage") String themePage);

    /**
     * Adding a cover returns CashbookCoverAddData, while deleting one at the same path needs only
     * the int id.
     */
    @POST("cb/api/v1/appCustomTheme")
    Single<ApiResponse<CashbookCoverAddData>> addCashbookCover(@Body CashbookCoverAddParams params);

    @DELETE("cb/api/v1/appCustomTheme")
    Single<ApiResponse<String>> deleteCashbookCover(@Query("id") int id);

    /**
     * CashbookUpdateParams is also the body for updateRevenue and updateCashbook, and the path
     * alone decides which change the server applies.
     */
    @POST("cb/api/v1/cashbook/page")
    Single<ApiResponse<String>> updateCashbookPage(@Body CashbookUpdateParams params);

    /**
     * year is sent as text, so "2024" and "24" are passed through unchanged and are not checked
     * here.
     */
    @GET("cb/api/v1/cashbook/summary")
    Single<ApiResponse<CashbookBalanceByYearData>> getCashbookBalanceByYear(@Query("cashbookId") Integer cashbookId, @Query("cashbookType") String cashbookType, @Query("year") String year);

    @POST("cb/api/v1/cash/records")
    Single<ApiResponse<MainNormalSectionItem>> addCashRecords(@Body MainNormalSectionItem params);

    @POST("cb/api/v1/cash/date/record/list")
    Single<ApiResponse<RecordListData>> getCashDateRecordList(@Body RecordParams params);

    /**
     * The plain record list adds the compress:1 header, while the date-record list above posts the
     * same RecordParams without it.
     */
    @POST("cb/api/v1/cash/record/list")
    @Headers("compress:1")
    Single<ApiResponse<RecordListData>> getCashRecordList(@Body RecordParams params);

    /**
     * Calendar detail for cash records posts CalendarParams, not the CalendarCheckParams used by
     * the task and withdraw calendars.
     */
    @Headers("compress:1")
    @POST("cb/api/v1/cash/record/calendar")
    Single<ApiResponse<CalendarDetailData>> getCashRecordCalendar(@Body CalendarParams params);

    @GET("cb/api/v1/cash/record/summary")
    Single<ApiResponse<NormalTabSummary>> getCashRecordSummary(@Query("cashbookId") int cashbookId, @Query("dateType") String dateType);

    @POST("cb/api/v1/cash/record/search")
    Single<ApiResponse<RecordListData>> searchCashRecords(@Body RecordParams params);

    @POST("cb/api/v1/cash/record/asset")
    @Headers("compress:1")
    Single<ApiResponse<List<MainNormalSectionItem>>> getCashRecordAssets(@Body RecordParams params);

    @POST("cb/api/v1/cash/record/mod")
    Single<ApiResponse<MainNormalSectionItem>> updateCashRecord(@Body MainNormalSectionItem params);

    /**
     * Deletes through a POST that carries only query parameters. The Long result is the only
     * delete here besides deleteDebit that returns a number.
     */
    @POST("cb/api/v1/cash/record/del")
    Single<ApiResponse<Long>> deleteCashRecord(@Query("cashRecordId") long id, @Query("cashbookTypeCode") String cashbookTypeCode);

    @POST("cb/api/v1/cash/record/recycle/list")
    Single<ApiResponse<RecordListData>> getCashRecycleList(@Body RecordParams params);

    @PUT("cb/api/v1/cash/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> restoreCashRecords(@Body RecycleBinRestoreParams params, @Header("temporaryEnable") int isShowToast);

    @HTTP(method = "DELETE", path = "cb/api/v1/cash/record/batch/del", hasBody = true)
    Single<ApiResponse<String>> batchDeleteCashRecords(@Body BatchDeleteParams params, @Header("temporaryEnable") int isShowToast);

    @Multipart
    @POST("cb/api/excel/v1/import")
    Single<ApiResponse<String>> importExcel(@Header("temporaryEnable") int isShowToast, @Query("cashbookId") int cashbookId, @Query("type") String type, @Part MultipartBody.Part file);

    /**
     * The long id fills {id}, so 42 yields cb/api/excel/v2/cashbook/42. startTime and endTime are
     * always sent, while a null email or recordType drops that parameter.
     */
    @GET("cb/api/excel/v2/cashbook/{id}")
    Single<ApiResponse<String>> exportExcel(@Header("temporaryEnable") int isShowToast, @Path("id") long id, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("email") String email, @Query("recordType") Integer recordType);

    @GET("cb/api/h5menu/v1/all")
    Single<ApiResponse<List<LinkData>>> getH5MenuLinks(@Query("appClass") String appClass);

    @GET("cb/api/sync/v1/record/summary/all")
    Single<ApiResponse<AllHasRecordDateItem>> getAllHasRecordDateSummary();

    /**
     * Task accounts under cb/api/task/v1/account support add, update, delete, list and sort.
     * createTaskAccountByType instead posts to cb/api/v1/task/account, a different path in which
     * the version segment comes first.
     */
    @POST("cb/api/task/v1/account")
    Single<ApiResponse<TaskAccountEntity>> addTaskAccount(@Body TaskAccountParams params);

    @PUT("cb/api/task/v1/account")
    Single<ApiResponse<String>> updateTaskAccount(@Body TaskAccountModParams params);

    @DELETE("cb/api/task/v1/account")
    Single<ApiResponse<String>> deleteTaskAccount(@Query("id") long id);

    @PUT("cb/api/task/v1/account/sort")
    Single<ApiResponse<String>> sortTaskAccounts(@Body ArrayList<TaskAccountEntity> params);

    @POST("cb/api/v1/task/account")
    Single<ApiResponse<TaskAccountEntity>> createTaskAccountByType(@Query("taskType") String taskType);

    @GET("cb/api/task/v1/account")
    Single<ApiResponse<List<TaskAccountEntity>>> getTaskAccounts();

    @GET("cb/api/v1/task/type")
    Single<ApiResponse<List<TaskTypeEntity>>> getTaskType();

    /**
     * appType is sent as a query parameter, and the reply is a bare Integer.
     */
    @GET("cb/api/v1/open/task/check")
    Single<ApiResponse<Integer>> checkOpenTask(@Query("appType") String appType);

    @GET("cb/api/v1/task/account/recycle")
    Single<ApiResponse<List<TaskAccountEntity>>> getRecycledTaskAccounts();

    /**
     * The body is the bare list of Long ids to restore, and the int header is always present.
     */
    @POST("cb/api/v1/task/account/restore")
    Single<ApiResponse<String>> restoreTaskAccounts(@Body ArrayList<Long> params, @Header("temporaryEnable") int isShowToast);

    @POST("cb/api/v1/task/records")
    Single<ApiResponse<MainNormalSectionItem>> addTaskRecords(@Body MainNormalSectionItem params);

    /**
     * The task record list and the three aggregate calls below all add compress:1. The aggregates
     * share the ReportParams body and the ReportEntity result and differ only in path.
     */
    @Headers("compress:1")
    @POST("cb/api/v1/task/record/list")
    Single<ApiResponse<RecordListData>> getTaskRecordList(@Body RecordParams params);

    @Headers("compress:1")
    @POST("cb/api/v1/task/aggregate")
    Single<ApiResponse<ReportEntity>> getTaskAggregate(@Body ReportParams params);

    @Headers("compress:1")
    @POST("cb/api/v1/aggregate")
    Single<ApiResponse<ReportEntity>> getReportAggregate(@Body ReportParams params);

    @Headers("compress:1")
    @POST("cb/api/v1/day/aggregate")
    Single<ApiResponse<ReportEntity>> getDayAggregate(@Body ReportParams params);

    /**
     * cashbookId is always sent; a null dateType leaves the range out of the query.
     */
    @GET("cb/api/v1/task/summary")
    Single<ApiResponse<WzTabSummary>> getTaskSummary(@Query("cashbookId") int cashbookId, @Query("dateType") String dateType);

    @POST("cb/api/v1/task/record/recycle/list")
    Single<ApiResponse<RecordListData>> getTaskRecycleList(@Body RecordParams params);

    @PUT("cb/api/v1/task/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> restoreTaskRecords(@Body RecycleBinRestoreParams params, @Header("temporaryEnable") int isShowToast);

    @HTTP(method = "DELETE", path = "cb/api/v1/task/record/batch/del", hasBody = true)
    Single<ApiResponse<String>> batchDeleteTaskRecords(@Body BatchDeleteParams params, @Header("temporaryEnable") int isShowToast);

    /**
     * The single status update returns only a string, unlike the withdraw version, which returns
     * the updated item.
     */
    @PUT("cb/api/v1/task/record/status")
    Single<ApiResponse<String>> updateTaskRecordStatus(@Body MainNormalSectionItem params);

    @PUT("cb/api/v1/task/record/status/batch")
    Single<ApiResponse<String>> batchModifyTaskRecordStatus(@Body BatchModifyParams params, @Header("temporaryEnable") int isShowToast);

    @POST("cb/api/v1/task/record/mod")
    Single<ApiResponse<MainNormalSectionItem>> updateTaskRecord(@Body MainNormalSectionItem params);

    @POST("cb/api/v1/task/record/search")
    Single<ApiResponse<RecordListData>> searchTaskRecords(@Body RecordParams params);

    @POST("cb/api/v1/task/record/summary")
    Single<ApiResponse<RecordListData>> getTaskRecordSummaryList(@Body RecordParams params);

    /**
     * Deletes through a POST that carries taskRecordId in the query and an empty body.
     */
    @POST("cb/api/v1/task/record/del")
    Single<ApiResponse<String>> deleteTaskRecord(@Query("taskRecordId") long id);

    @POST("cb/api/v1/debit/records")
    Single<ApiResponse<MainNormalSectionItem>> addDebitRecords(@Body MainNormalSectionItem params);

    /**
     * Listing posts a DebitListParams body, while the aggregation call below posts with no body at
     * all.
     */
    @POST("cb/api/v1/debit/assert/query/list")
    Single<ApiResponse<DebitAssetListInfo>> getDebitAssetList(@Body DebitListParams params);

    @POST("cb/api/v1/debit/assert/aggregation")
    Single<ApiResponse<DebitAssetSummary>> getDebitAssetSummary();

    @POST("cb/api/v1/debit/mod")
    Single<ApiResponse<MainNormalSectionItem>> updateDebit(@Body MainNormalSectionItem params);

    /**
     * The finish, delete, list and load calls for debit records all take the cash record id as the
     * cashRecordId query parameter. They differ in HTTP method, in path and in what they return.
     */
    @POST("cb/api/v1/debit/finish")
    Single<ApiResponse<String>> finishDebit(@Query("cashRecordId") long id);

    /**
     * Posts the whole MainNormalSectionItem and returns the server's resulting item.
     */
    @POST("cb/api/v1/debit/refundAndReceiver")
    Single<ApiResponse<MainNormalSectionItem>> refundAndReceiveDebit(@Body MainNormalSectionItem params);

    @DELETE("cb/api/v1/debit/delete")
    Single<ApiResponse<Long>> deleteDebit(@Query("cashRecordId") long id);

    @POST("cb/api/v1/debit/query/list")
    Single<ApiResponse<RecordBorrowInfo>> getDebitRecordList(@Query("cashRecordId") long id);

    @POST("cb/api/v1/debit/query/load")
    Single<ApiResponse<MainNormalSectionItem>> loadDebitRecord(@Query("cashRecordId") long id);

    /**
     * A POST without any body or parameters; the reply is parsed into TaoBaoKeAuthUrlInfo.
     */
    @POST("taoke/v2/appIndex/properties")
    Single<ApiResponse<TaoBaoKeAuthUrlInfo>> getTaoBaoKeProperties();

    //首页banner
    @POST("taoke/v2/appIndex/bannerGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getTaoBaoKeBannerGoods(@Body TaoBaoKeMainListOtherParams params);

    //分类列表
    @GET("taoke/v2/appIndex/barList")
    Single<ApiResponse<List<TaoBaoKeMainBar>>> getTaoBaoKeBarList();

    //分类商品列表
    @POST("taoke/v2/appIndex/barGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getTaoBaoKeBarGoods(@Body TaoBaoKeMainListOtherParams params);

    //专题
    @POST("taoke/v2/appIndex/specialGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getSpecialGoods(@Body TaoBaoKeMainListOtherParams params);

    //楼层
    @POST("taoke/v2/appIndex/floorList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getTaoBaoKeFloorGoods(@Body TaoBaoKeMainListIndexParams params);

    //icon
    @POST("taoke/v2/appIndex/iconGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getIconGoods(@Body TaoBaoKeMainListOtherParams params);

    /**
     * The platform argument fills {platform}, so "jd" requests taoke/jd/index/cidGoodsList,
     * matching the layout of the fixed per-platform search paths below.
     */
    @POST("taoke/{platform}/index/cidGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getCidGoods(@Body TaoBaoKeMainListOtherSecondParams params, @Path("platform") String platform);

    @POST("taoke/v2/appIndex/index")
    Single<ApiResponse<TaoBaoKeMainIndexInfo>> getTaoBaoKeMainIndex(@Body TaoBaoKeMainIndexParams params);

    /**
     * Uses the same {platform} substitution as getCidGoods and the same body type as
     * getTaoBaoKeMainIndex, but the path is chosen per platform.
     */
    @POST("taoke/{platform}/index/config")
    Single<ApiResponse<TaoBaoKeMainIndexInfo>> getPlatformConfig(@Body TaoBaoKeMainIndexParams params, @Path("platform") String platform);

    /**
     * The five search methods post one TaoBaoKeSearchParams type to fixed paths and share a result
     * type, so the platform is picked by which method is called rather than by an argument.
     */
    @POST("taoke/v2/appIndex/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> searchAppIndexGoods(@Body TaoBaoKeSearchParams params);

    @POST("taoke/wph/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> searchWphGoods(@Body TaoBaoKeSearchParams params);

    @POST("taoke/jd/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> searchJdGoods(@Body TaoBaoKeSearchParams params);

    @POST("taoke/pdd/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> searchPddGoods(@Body TaoBaoKeSearchParams params);

    @POST("taoke/dy/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> searchDyGoods(@Body TaoBaoKeSearchParams params);

    /**
     * The reply list is declared as ArrayList, not List, so the converter must build that concrete
     * type.
     */
    @POST("taoke/v2/appIndex/suggest")
    Single<ApiResponse<ArrayList<String>>> getSuggestKeywords(@Body TaoBaoKeSuggestKeywordParams params);

    @POST("taoke/v2/appIndex/hotSearchList")
    Single<ApiResponse<List<TaoBaoKeHotSearchKeywordInfo>>> getHotSearchKeywords();

    @POST("taoke/v2/appIndex/tklTag")
    Single<ApiResponse<List<String>>> getTklTags();

    /**
     * The plain share call sends TaoBaoKeShareParams as a JSON body, while the Wx variant below
     * sends a form-encoded string map.
     */
    @POST("taoke/v2/goodsApi/tpwdCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> createTpwdShare(@Body TaoBaoKeShareParams params);

    /**
     * A form-encoded POST, so every value must already be a String, and a null key or value in the
     * map makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("taoke/v2/goodsApi/tpwdCreateForShareWx")
    Single<ApiResponse<TaoBaoKeShareInfo>> createTpwdShareWx(@FieldMap Map<String, String> params);

    @POST("taoke/v2/goodsApi/wphLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> createWphShareLink(@Body TaoBaoKeShareParams params);

    @POST("taoke/v2/goodsApi/jdLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> createJdShareLink(@Body TaoBaoKeShareParams params);

    @POST("taoke/v2/goodsApi/pddLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> createPddShareLink(@Body TaoBaoKeShareParams params);

    @POST("taoke/v2/goodsApi/dyLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> createDyShareLink(@Body TaoBaoKeShareParams params);

    /**
     * The goods-detail family posts one TaoBaoKeGoodDetailParams type to a path per platform, and
     * every variant parses into TaoBaoKeGoodDetailInfo.
     */
    @POST("taoke/v2/goodsApi/goodsDetail")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> getTaoBaoKeGoodDetail(@Body TaoBaoKeGoodDetailParams params);

    @POST("taoke/v2/goodsApi/goodsDetailWPH")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> getWphGoodsDetail(@Body TaoBaoKeGoodDetailParams params);

    @POST("taoke/v2/goodsApi/goodsDetailJD")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> getJdGoodsDetail(@Body TaoBaoKeGoodDetailParams params);

    @POST("taoke/v2/goodsApi/goodsDetailPdd")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> getPddGoodsDetail(@Body TaoBaoKeGoodDetailParams params);

    //获取抖音商品
    @POST("taoke/v2/goodsApi/goodsDetailDy")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> getDyGoodsDetail(@Body TaoBaoKeGoodDetailParams params);

    //生成pid淘宝
    @POST("taoke/v2/goodsApi/pidGenerate")
    Single<ApiResponse<TaoBaoKeGoodOtherClickUrlInfo>> generatePidClickUrl(@Body TaoBaoKeGoodClickUrlParams params);

    /**
     * Uses the same params and result as the pid generation call above it, but under the
     * JD-suffixed path; the WPH variant below follows the same pattern.
     */
    @POST("taoke/v2/goodsApi/pidGenerateJD")
    Single<ApiResponse<TaoBaoKeGoodOtherClickUrlInfo>> generateJdPidClickUrl(@Body TaoBaoKeGoodClickUrlParams params);

    @POST("taoke/v2/goodsApi/pidGenerateWPH")
    Single<ApiResponse<TaoBaoKeGoodOtherClickUrlInfo>> generateWphPidClickUrl(@Body TaoBaoKeGoodClickUrlParams params);

    //抖音直播
    @POST("taoke/dy/index/zbList")
    Single<ApiResponse<TaoBaoKeDYZhiBoData>> getDyLiveList(@Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /**
     * A single buyinId in the query selects whose goods are listed.
     */
    @GET("taoke/dy/index/goodsList")
    Single<ApiResponse<List<TaoBaoKeDYZhiBoGood>>> getDyLiveGoods(@Query("buyinId") String buyinId);

    /**
     * Shares the zbzl path with getDyLiveDetailByBuyin. Passing a null productId here produces the
     * same request as that method.
     */
    @GET("taoke/dy/index/zbzl")
    Single<ApiResponse<TaoBaoKeDYZhiBoDetail>> getDyLiveDetail(@Query("buyinId") String buyinId,
                                                               @Query("productId") String productId);

    @GET("taoke/dy/index/zbzl")
    Single<ApiResponse<TaoBaoKeDYZhiBoDetail>> getDyLiveDetailByBuyin(@Query("buyinId") String buyinId);

    /**
     * Reuses the detail params type, but the reply is a plain list of goods.
     */
    @POST("taoke/v2/goodsApi/sameTypeList")
    Single<ApiResponse<List<TaoBaoKeGoodInfo>>> getSameTypeGoods(@Body TaoBaoKeGoodDetailParams params);

    /**
     * Both id and platformType ride in the query; a null platformType is omitted.
     */
    @GET("taoke/v2/goodsApi/getPcDescContent")
    Single<ApiResponse<TaoBaoKePictureInfo>> getPcDescContent(@Query("id") String id, @Query("platformType") String platformType);

    @POST("taoke/v2/goodsApi/formatTpwd")
    Single<ApiResponse<TaoBaoKeTklInfo>> formatTpwd(@Body TaoBaoKeGoodDetailParams params);

    @POST("taoke/v2/goodsApi/formatGoods")
    Single<ApiResponse<TaoBaoKeGoodClickUrlInfo>> formatGoodsClickUrl(@Body TaoBaoKeGoodClickUrlParams params);

    @POST("taoke/v2/goodsApi/sellerGoods")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> getTaoBaoKeSellerGoods(@Body TaoBaoKeGoodShopParams params);

    @GET("taoke/v2/goodsApi/sellerLink")
    Single<ApiResponse<String>> getSellerLink(@Query("sellerId") String sellerId);

    /**
     * findBackOrder and getBackOrders post the same params type to different paths. The first
     * returns a string, while the second returns the matched orders.
     */
    @POST("taoke/v2/orderApi/findBackOrder")
    Single<ApiResponse<String>> findBackOrder(@Body TaoBaoKeMineOrderBackParams params);

    @POST("taoke/v2/orderApi/getBackOrder")
    Single<ApiResponse<List<TaoBaoKeMineOrderBackInfo>>> getBackOrders(@Body TaoBaoKeMineOrderBackParams params);

    @POST("taoke/v2/orderApi/queryOrder")
    Single<ApiResponse<TaoBaoKeMineOrderInfo>> queryTaoBaoKeOrder(@Body TaoBaoKeMineOrderParams params);

    @GET("taoke/v2/settle/summary")
    Single<ApiResponse<TaoBaoKeBalanceInfo>> getTaoBaoKeSettleSummary();

    /**
     * queryType is an int and is always sent.
     */
    @GET("taoke/v2/settle/queryUserMoneyInfo")
    Single<ApiResponse<TaoBaoKeBalanceByDateTypeInfo>> getTaoBaoKeMoneyInfo(@Query("queryType") int queryType);

    @GET("taoke/v2/settle/platformMoneyDetail")
    Single<ApiResponse<List<TaoBaoKeBalanceByPlatformInfo>>> getPlatformMoneyDetails(@Query("platform") String platform);

    /**
     * The history summary and the history details take the same type and time pair but parse
     * different result types.
     */
    @GET("taoke/v2/settle/historySummary")
    Single<ApiResponse<List<TaoBaoKeBalanceHistoryInfo>>> getBalanceHistorySummary(@Query("type") int type, @Query("time") String time);

    @GET("taoke/v2/settle/historyDetails")
    Single<ApiResponse<TaoBaoKeBalanceHistoryDetailInfo>> getBalanceHistoryDetails(@Query("type") int type, @Query("time") String time);

    @POST("taoke/v2/memberGoodsApi/userGoodsList")
    Single<ApiResponse<List<TaoBaoKeFavoritesFootprintInfo>>> getUserFavoritesGoods(@Body TaoBaoKeMineFavoritesFootprintParams params);

    /**
     * Add, delete and check of user goods all post the same TaoBaoKeGoodCollectionParams and
     * return a string.
     */
    @POST("taoke/v2/memberGoodsApi/addUserGoods")
    Single<ApiResponse<String>> addUserGoods(@Body TaoBaoKeGoodCollectionParams params);

    @POST("taoke/v2/memberGoodsApi/delUserGoods")
    Single<ApiResponse<String>> deleteUserGoods(@Body TaoBaoKeGoodCollectionParams params);

    @POST("taoke/v2/memberGoodsApi/checkUserGoods")
    Single<ApiResponse<String>> checkUserGoods(@Body TaoBaoKeGoodCollectionParams params);

    /**
     * The reply list is declared as ArrayList, so the converter must produce that concrete type.
     */
    @GET("taoke/v2/auth/getRelationInfoList")
    Single<ApiResponse<ArrayList<TaoBaoKeRelationInfo>>> getRelationInfoList();

    /**
     * relationType rides in the query of a POST with an empty body.
     */
    @POST("taoke/v2/auth/removeAuth")
    Single<ApiResponse<String>> removeTaoBaoKeAuth(@Query("relationType") String relationType);

    @GET("taoke/v2/auth/createPddAuthUrl")
    Single<ApiResponse<String>> createPddAuthUrl();

    /**
     * Both tkl and platform are sent as URL-encoded query parameters of a POST with no body.
     */
    @POST("taoke/v2/memberGoodsApi/gyzl")
    Single<ApiResponse<TaoBaoKeMineBatchChainInfo>> getGyzlBatchChain(@Query("tkl") String tkl, @Query("platform") String platform);

    @POST("taoke/redPacket/list")
    Single<ApiResponse<List<TaoBaoKeMineRedEnvelopeInfo>>> getTaoBaoKeRedEnvelopes();

    /**
     * Posts the same TaoBaoKeMainIndexParams body as getTaoBaoKeMainIndex, but reads a
     * CommonItemBean.
     */
    @POST("taoke/v2/appIndex/innerNotice")
    Single<ApiResponse<CommonItemBean>> getInnerNotice(@Body TaoBaoKeMainIndexParams params);

    /**
     * The long taskId fills the path, so 5 becomes jbh/v1/task/5, and taskOrderId is always sent
     * as a query parameter.
     */
    @GET("jbh/v1/task/{taskId}")
    Single<ApiResponse<DqbhTaskDetailData>> getDqbhTaskDetail(@Path("taskId") long taskId, @Query("taskOrderId") long taskOrderId);

    /**
     * Unlike getDqbhTaskDetail, both ids are Strings here: taskOrderId fills the path, and a null
     * taskId is omitted from the query.
     */
    @GET("jbh/v1/task/orders/{taskOrderId}")
    Single<ApiResponse<DqbhTaskDetailData>> getDqbhTaskOrderDetail(@Path("taskOrderId") String taskOrderId, @Query("taskId") String taskId);

    /**
     * POSTs to jbh/v1/task/orders, the same path as getRedEnvelopeTask, but with DqbhTaskGetParams
     * instead of RedEnvelopeTaskGetParams. Both calls return an Integer.
     */
    @POST("jbh/v1/task/orders")
    Single<ApiResponse<Integer>> getDqbhTask(@Body DqbhTaskGetParams params);

    /**
     * The canceled, plain and mixed task lists all post DqbhTaskListParams, but the mixed list
     * parses into DqbhTaskListData2.
     */
    @POST("jbh/v1/task/canceled/list")
    Single<ApiResponse<DqbhTaskListData>> getDqbhCanceledTasks(@Body DqbhTaskListParams params);

    @POST("jbh/v1/task/list")
    Single<ApiResponse<DqbhTaskListData>> getDqbhTaskList(@Body DqbhTaskListParams params);

    @POST("jbh/v1/task/mixed/list")
    Single<ApiResponse<DqbhTaskListData2>> getDqbhMixedTaskList(@Body DqbhTaskListParams params);

    @POST("jbh/v1/task/list/redPacket")
    Single<ApiResponse<List<RedEnvelopeData>>> getRedEnvelopeList(@Body RedEnvelopeListParams params);

    /**
     * The long userId fills the path, and type is an int that is always sent.
     */
    @GET("jbh/v1/task/orders/auditing/{userId}")
    Single<ApiResponse<List<DqbhTaskAuditItem>>> getDqbhAuditingOrders(@Path("userId") long userId, @Query("type") int type);

    /**
     * userId fills the path, type is always sent, and a null deviceId is omitted from the query.
     */
    @GET("jbh/v1/task/orders/processing/{userId}")
    Single<ApiResponse<List<DqbhTaskOngoingData>>> getOngoingDqbhTasks(@Path("userId") long userId, @Query("type") int type, @Query("deviceId") String deviceId);

    /**
     * Shares jbh/v1/task/orders/contents with submitDqbhTaskContents. This variant sends
     * RedEnvelopeSubmitParams and parses RedEnvelopeSubSubmitData, while the other returns only a
     * string.
     */
    @POST("jbh/v1/task/orders/contents")
    Single<ApiResponse<RedEnvelopeSubSubmitData>> submitRedEnvelopeOrder(@Body RedEnvelopeSubmitParams params);

    /**
     * Posts the same body type as submitRedEnvelopeOrder, but to the readPacket path, and returns
     * only a string.
     */
    @POST("jbh/v1/task/orders/readPacket/contents")
    Single<ApiResponse<String>> submitReadPacketContents(@Body RedEnvelopeSubmitParams params);

    @POST("jbh/v1/task/order/cancel")
    Single<ApiResponse<Integer>> cancelDqbhTaskOrder(@Body DqbhTaskCancelParams params);

    @POST("jbh/v1/task/orders/contents")
    Single<ApiResponse<String>> submitDqbhTaskContents(@Body DqbhTaskSubmitParams params);

    /**
     * Resubmits with the same params type as submitDqbhTaskContents, under the recommit path.
     */
    @POST("jbh/v1/task/orders/contents/recommit")
    Single<ApiResponse<String>> recommitDqbhTaskContents(@Body DqbhTaskSubmitParams params);

    /**
     * The jbh statistics calls post the same StatisticalParams type as the cb statistics calls,
     * but to a different path root.
     */
    @POST("jbh/v1/statistics/balance/summary")
    Single<ApiResponse<StatisticalTaskSummaryData>> getTaskStatisticsSummary(@Body StatisticalParams params);

    @POST("jbh/v1/statistics/balance/details")
    Single<ApiResponse<StatisticalTaskListData>> getBalanceDetails(@Body StatisticalParams params);

    /**
     * The only endpoint under zmt/. userId is always sent, while a null appKey, month or status is
     * omitted.
     */
    @GET("zmt/remote/task/order")
    Single<ApiResponse<List<DqbhTaskAuditItem>>> getZmtTaskOrders(@Query("appKey") String appKey, @Query("userId") long userId, @Query("month") String month, @Query("status") Integer status);

    /**
     * The same journalList path is declared twice with different params and result types, and the
     * caller's choice of method decides how the reply is read.
     */
    @POST("cb/api/user/v1/cash/journalList")
    Single<ApiResponse<DqbhIncomeData>> getDqbhIncomeJournal(@Body DqbhIncomeDetailParams params);

    @POST("cb/api/user/v1/cash/journalList")
    Single<ApiResponse<RedEnvelopeIncomeListData>> getRedEnvelopeIncomeJournal(@Body RedEnvelopeIncomeDetailParams params);

    @GET("cb/api/sync/cashbook/others")
    @Headers("compress:1")
    Single<ApiResponse<AllDataItem>> getOtherSyncData();

    /**
     * The three record-sync calls share one shape and differ in path and in the name of the max-id
     * parameter. Any null bound is dropped from the query, and all replies parse into
     * AllRecordBean.
     */
    @GET("cb/api/sync/cashbook/cash/records")
    @Headers("compress:1")
    Single<ApiResponse<AllRecordBean>> syncCashRecords(@Query("eventDateBegin") Long begin, @Query("eventDateEnd") Long end, @Query("maxCashRecordId") Long maxId);

    @GET("cb/api/sync/cashbook/task/records")
    @Headers("compress:1")
    Single<ApiResponse<AllRecordBean>> syncTaskRecords(@Query("eventDateBegin") Long begin, @Query("eventDateEnd") Long end, @Query("maxTaskRecordId") Long maxId);

    @GET("cb/api/sync/cashbook/withdraw/records")
    @Headers("compress:1")
    Single<ApiResponse<AllRecordBean>> syncWithdrawRecords(@Query("eventDateBegin") Long begin, @Query("eventDateEnd") Long end, @Query("maxWithdrawRecordId") Long maxId);

    /**
     * The reply is a list of SyncStatus values for the offline records sent in the body.
     */
    @POST("cb/api/sync/offline/record")
    Single<ApiResponse<List<SyncStatus>>> syncOfflineRecords(@Body SyncOfflineParams params);

    @POST("jbh/v1/task/orders")
    Single<ApiResponse<Integer>> getRedEnvelopeTask(@Body RedEnvelopeTaskGetParams params);

    /**
     * cashbookIds is a single String query value, so several ids must be combined into that one
     * string by the caller.
     */
    @GET("cb/api/v1/budget")
    Single<ApiResponse<BudgetEntity>> getBudget(@Query("cashbookIds") String cashbookIds, @Query("month") String month);

    /**
     * cashbookId is a long in the query here, whereas getBudgetByCashbook takes an int and places
     * it in the path, for example cb/api/v1/budget/cashbook/3.
     */
    @GET("cb/api/v1/budget/category")
    Single<ApiResponse<List<CashbookCategory>>> getBudgetCategories(@Query("cashbookId") long cashbookId, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode);

    @GET("cb/api/v1/budget/cashbook/{cashbookId}")
    Single<ApiResponse<List<CashbookCategory>>> getBudgetByCashbook(@Path("cashbookId") int cashbookId, @Query("month") String month);

    /**
     * isBudget is an int and is always sent, while null strings are omitted.
     */
    @GET("cb/api/v1/month/cashbook/summary")
    Single<ApiResponse<List<BudgetEntity>>> getMonthCashbookSummary(@Query("cashbookIds") String cashbookIds, @Query("month") String month, @Query("isBudget") int isBudget);

    @POST("cb/api/v1/revenue/mod")
    Single<ApiResponse<String>> updateRevenue(@Body CashbookUpdateParams params);

    /**
     * The long cId is always sent, while a null tId is dropped from the query.
     */
    @GET("cb/api/v1/record/detail")
    Single<ApiResponse<MainNormalSectionItem>> getRecordDetail(@Query("cId") long cid, @Query("tId") Long tid);

    @POST("cb/api/user/v1/user/custom")
    Single<ApiResponse<String>> saveUserHabit(@Body UserHabitParams params);

    @POST("cb/api/user/v1/user/record/item")
    Single<ApiResponse<String>> submitUserRecordItem(@Body UserKeepAccountInfoParams params);

    @PUT("cb/api/user/v1")
    Single<ApiResponse<String>> updateUser(@Body UserParams params);

    @GET("cb/api/v1/cashbooks")
    Single<ApiResponse<AccountBookList>> getCashbooks();

    /**
     * The int cashbookTypeId rides in the query of a POST with an empty body, and the reply is the
     * new AccountBookItem.
     */
    @POST("cb/api/v1/cashbooks")
    Single<ApiResponse<AccountBookItem>> addCashbook(@Query("cashbookTypeId") int cashbookTypeId);

    @POST("cb/api/v1/cashbooks/del")
    Single<ApiResponse<String>> deleteCashbook(@Query("cashbookId") long id);

    @POST("cb/api/v1/cashbooks/mod")
    Single<ApiResponse<String>> updateCashbook(@Body CashbookUpdateParams params);

    /**
     * The body is a bare list of strings serialized in the given order, and the reply is
     * SystemKeyValueData.
     */
    @POST("cb/api/properties/v1/list")
    Single<ApiResponse<SystemKeyValueData>> getSystemProperties(@Body ArrayList<String> params);

    /**
     * The reply is parsed into the LastLoginInfo type nested inside LoginDataItem.DataBean, not
     * into a full LoginDataItem.
     */
    @POST("cb/api/user/v1/login/check")
    Single<ApiResponse<LoginDataItem.DataBean.LastLoginInfo>> checkLastLogin(@Body CheckLastLoginParams info);

    @GET("cb/api/v1/recycle")
    Single<ApiResponse<RecycleBinInfo>> getRecycleBin();
}
