/*
 * Gives the app one static entry point to the rebate-commerce backend. Each method fetches the
 * ApiService through ApiManager, calls one endpoint, and composes the reply through
 * BodyTransformer so the caller gets a typed Single. Single-object replies are typed with a Class;
 * list replies are typed with a Gson TypeToken so the element type survives erasure.
 * queryOtherGoodList and searchGoods turn a numeric sort code into a sort string and pick an
 * endpoint from a kind or flag string. getGoodDetail and getShareInfo pick a per-platform endpoint
 * through ThirdAppHelper predicates. The class holds no state, so calls may come in any order, and
 * its only writes are to the params objects callers pass in.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CommonItemBean;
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
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.entity.TaoBaoKeRelationInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields. Every method calls
 * ApiManager.getService(ApiService.class) itself instead of keeping the service in a field.
 */
public class TaoBaoKeRepository {

    /**
     * Reads getTaoBaoKeProperties. The explicit type witness on forType fixes the Single's element
     * type to TaoBaoKeAuthUrlInfo.
     */
    public static Single<TaoBaoKeAuthUrlInfo> getAuthUrl() {
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeProperties()
                .compose(BodyTransformer.<TaoBaoKeAuthUrlInfo>forType(TaoBaoKeAuthUrlInfo.class));
    }

    /**
     * relationType is passed straight to removeTaoBaoKeAuth. The result is read as a plain String.
     */
    public static Single<String> removeAuth(final String relationType) {
        return ApiManager.getService(ApiService.class)
                .removeTaoBaoKeAuth(relationType)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    /**
     * Takes no input and parses the getTaoBaoKeSettleSummary reply as one TaoBaoKeBalanceInfo
     * object.
     */
    public static Single<TaoBaoKeBalanceInfo> getBalance() {
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeSettleSummary()
                .compose(BodyTransformer.<TaoBaoKeBalanceInfo>forType(TaoBaoKeBalanceInfo.class));
    }

    /**
     * dateType is forwarded as a plain int with no range check here, so any value, zero or
     * negative included, reaches getTaoBaoKeMoneyInfo.
     */
    public static Single<TaoBaoKeBalanceByDateTypeInfo> getBalanceByDateType(int dateType) {
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeMoneyInfo(dateType)
                .compose(BodyTransformer.<TaoBaoKeBalanceByDateTypeInfo>forType(TaoBaoKeBalanceByDateTypeInfo.class));
    }

    /**
     * List<TaoBaoKeMineRedEnvelopeInfo>.class cannot be written, so an anonymous TypeToken
     * subclass captures the parameterized type. getType() then hands BodyTransformer the full list
     * type, so each element is parsed as that class.
     */
    public static Single<List<TaoBaoKeMineRedEnvelopeInfo>> getRedEnvelopes() {
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeRedEnvelopes()
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeMineRedEnvelopeInfo>>() {
                }.getType()));
    }

    /**
     * platform is forwarded unchanged to getPlatformMoneyDetails, and the reply is read as a list
     * through a TypeToken, the same way as the red-envelope call above.
     */
    public static Single<List<TaoBaoKeBalanceByPlatformInfo>> getBalanceByPlatform(final String platform) {
        return ApiManager.getService(ApiService.class)
                .getPlatformMoneyDetails(platform)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeBalanceByPlatformInfo>>() {
                }.getType()));
    }

    /**
     * dateType and time are forwarded in this order. getBalanceHistoryDetail below takes the same
     * pair for the detail endpoint.
     */
    public static Single<List<TaoBaoKeBalanceHistoryInfo>> getBalanceHistory(int dateType, String time) {
        // The reply is parsed as a list, so one call can yield several history entries, while the
        // detail variant below yields one object.
        return ApiManager.getService(ApiService.class)
                .getBalanceHistorySummary(dateType, time)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeBalanceHistoryInfo>>() {
                }.getType()));
    }

    /**
     * The reply is a single object, so forType gets a plain Class here rather than a TypeToken.
     */
    public static Single<TaoBaoKeBalanceHistoryDetailInfo> getBalanceHistoryDetail(int dateType, String time) {
        return ApiManager.getService(ApiService.class)
                .getBalanceHistoryDetails(dateType, time)
                .compose(BodyTransformer.forType(TaoBaoKeBalanceHistoryDetailInfo.class));
    }


    /**
     * platform travels next to params in the getPlatformConfig call rather than inside params.
     */
    public static Single<TaoBaoKeMainIndexInfo> queryMainIndex(final TaoBaoKeMainIndexParams params,
            final String platform) {
        // The reply is parsed as TaoBaoKeMainIndexInfo. queryMainIndexDetail below yields the same
        // type from getTaoBaoKeMainIndex and takes no platform argument.
        return ApiManager.getService(ApiService.class)
                .getPlatformConfig(params, platform)
                .compose(BodyTransformer.forType(TaoBaoKeMainIndexInfo.class));
    }

    public static Single<TaoBaoKeGoodTotalInfo> queryMainListGoods(
            final TaoBaoKeMainListIndexParams params) {
        // params go untouched to getTaoBaoKeFloorGoods. The reply has the same
        // TaoBaoKeGoodTotalInfo type as the other goods queries in this class.
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeFloorGoods(params)
                .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
    }

    /**
     * Fills in the caller's params object before dispatch, changing it in place: tabType becomes
     * the id, sort becomes a sort string, and flag and parameter go into the field pair chosen by
     * kind. Example: kind "banner", flag "a", parameter "b" and sort 1 set bannerType "a",
     * bannerTypeValue "b" and sortType "price_desc", then call getTaoBaoKeBannerGoods.
     */
    public static Single<TaoBaoKeGoodTotalInfo> queryOtherGoodList(
            final TaoBaoKeMainListOtherParams params, final String tabType, final String flag,
            final String parameter, final String kind, final int sort) {
        // Set before any branch, so every kind sends tabType as the id.
        params.setId(tabType);
        // Codes 0 to 6 map to sort strings. Any other value, negative included, sets nothing, so a
        // reused params object keeps whatever sortType it already held.
        if (0 == sort) {
            params.setSortType("new");
        } else if (1 == sort) {
            params.setSortType("price_desc");
        } else if (2 == sort) {
            params.setSortType("price_asc");
        } else if (3 == sort) {
            params.setSortType("sale_num_desc");
        } else if (4 == sort) {
            params.setSortType("sale_num_asc");
        } else if (5 == sort) {
            // Codes 5 and 6 sort by commission rate, descending then ascending. searchGoods
            // repeats the same seven-entry table.
            params.setSortType("commission_rate_desc");
        } else if (6 == sort) {
            params.setSortType("commission_rate_asc");
        }

        // Putting the constant first makes a null kind fall through to the category branch instead
        // of throwing.
        if ("icon".equals(kind)) {
            // For icons, flag becomes the icon type and parameter its value. The banner and
            // special branches fill their own pairs the same way.
            params.setIconType(flag);
            params.setIconTypeValue(parameter);
            return ApiManager.getService(ApiService.class)
                    .getIconGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else if ("banner".equals(kind)) {
            params.setBannerType(flag);
            params.setBannerTypeValue(parameter);
            return ApiManager.getService(ApiService.class)
                    .getTaoBaoKeBannerGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else if ("special".equals(kind)) {
            params.setSpecialType(flag);
            params.setSpecialTypeValue(parameter);
            return ApiManager.getService(ApiService.class)
                    .getSpecialGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else {
            // Reached for any kind not matched above, null included. flag becomes the category
            // type and parameter the category id, and the request goes to getTaoBaoKeBarGoods.
            params.setCidType(flag);
            params.setCid(parameter);
            return ApiManager.getService(ApiService.class)
                    .getTaoBaoKeBarGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        }
    }

    /**
     * platform is passed as its own argument next to params, not set on them.
     */
    public static Single<TaoBaoKeGoodTotalInfo> queryOtherSecondGoods(
            final TaoBaoKeMainListOtherSecondParams params, final String platform) {
        // The reply is parsed as TaoBaoKeGoodTotalInfo, like the other goods-list queries.
        return ApiManager.getService(ApiService.class)
                .getCidGoods(params, platform)
                .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
    }

    /**
     * Sets the sort on the caller's params, then routes by flag. "2", "3", "6" and "7" pick the
     * Jd, Pdd, Wph and Dy search endpoints, and any other flag, null included, goes to
     * searchAppIndexGoods. Example: flag "3" with sort 2 sets sort "price_asc" and calls
     * searchPddGoods.
     */
    public static Single<TaoBaoKeGoodTotalInfo> searchGoods(final TaoBaoKeSearchParams params,
            final String flag, final int sort) {
        // Uses the same 0-to-6 table as queryOtherGoodList but writes through setSort. An
        // out-of-range code leaves the previous sort in place.
        if (0 == sort) {
            params.setSort("new");
        } else if (1 == sort) {
            params.setSort("price_desc");
        } else if (2 == sort) {
            params.setSort("price_asc");
        } else if (3 == sort) {
            params.setSort("sale_num_desc");
        } else if (4 == sort) {
            params.setSort("sale_num_asc");
        } else if (5 == sort) {
            params.setSort("commission_rate_desc");
        } else if (6 == sort) {
            params.setSort("commission_rate_asc");
        }

        // Comparing constant-first means a null flag matches no branch here and ends at the
        // default search.
        if ("2".equals(flag)) {
            return ApiManager.getService(ApiService.class)
                    .searchJdGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else if ("3".equals(flag)) {
            return ApiManager.getService(ApiService.class)
                    .searchPddGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else if ("6".equals(flag)) {
            return ApiManager.getService(ApiService.class)
                    .searchWphGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } if ("7".equals(flag)) {
            // Every earlier branch returns, so this test is reached only when flag is none of "2",
            // "3" or "6". It therefore acts as the next step of the same chain.
            return ApiManager.getService(ApiService.class)
                    .searchDyGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        } else {
            // Fallback for an unmatched or null flag.
            return ApiManager.getService(ApiService.class)
                    .searchAppIndexGoods(params)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
        }
    }

    /**
     * goodsId and platformType are forwarded in that order to getPcDescContent, and the reply is
     * parsed as TaoBaoKePictureInfo.
     */
    public static Single<TaoBaoKePictureInfo> getPicture(String goodsId, String platformType) {
        return ApiManager.getService(ApiService.class)
                .getPcDescContent(goodsId, platformType)
                .compose(BodyTransformer.forType(TaoBaoKePictureInfo.class));
    }

    public static Single<TaoBaoKeMineOrderInfo> queryMineOrder(final TaoBaoKeMineOrderParams params) {
        // params go unchanged to queryTaoBaoKeOrder, and the reply is read as one
        // TaoBaoKeMineOrderInfo object.
        return ApiManager.getService(ApiService.class)
                .queryTaoBaoKeOrder(params)
                .compose(BodyTransformer.forType(TaoBaoKeMineOrderInfo.class));
    }

    public static Single<CommonItemBean> queryCommonItem(final TaoBaoKeMainIndexParams params) {
        // Sends the same params type that queryMainIndex uses to getInnerNotice, with
        // TaoBaoKeMainIndexInfo as the type given to BodyTransformer.
        return ApiManager.getService(ApiService.class)
                .getInnerNotice(params)
                .compose(BodyTransformer.forType(TaoBaoKeMainIndexInfo.class));
    }

    /**
     * findBackOrder and getOrderBackList take the same params type. This one reads a String reply,
     * and the one below reads a list of TaoBaoKeMineOrderBackInfo.
     */
    public static Single<String> findBackOrder(final TaoBaoKeMineOrderBackParams params) {
        return ApiManager.getService(ApiService.class)
                .findBackOrder(params)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    public static Single<List<TaoBaoKeMineOrderBackInfo>> getOrderBackList(
            final TaoBaoKeMineOrderBackParams params) {
        return ApiManager.getService(ApiService.class)
                .getBackOrders(params)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeMineOrderBackInfo>>() {
                }.getType()));
    }

    /**
     * The three click-URL builders share a params type and a result type and differ only in
     * endpoint: generateJdPidClickUrl here, generatePidClickUrl and generateWphPidClickUrl below.
     */
    public static Single<TaoBaoKeGoodOtherClickUrlInfo> getGoodOtherClickUrl(
            final TaoBaoKeGoodClickUrlParams params) {
        return ApiManager.getService(ApiService.class)
                .generateJdPidClickUrl(params)
                .compose(BodyTransformer.forType(TaoBaoKeGoodOtherClickUrlInfo.class));
    }

    public static Single<TaoBaoKeGoodOtherClickUrlInfo> getGoodOtherClickUrlByIcon(
            final TaoBaoKeGoodClickUrlParams params) {
        return ApiManager.getService(ApiService.class)
                .generatePidClickUrl(params)
                .compose(BodyTransformer.forType(TaoBaoKeGoodOtherClickUrlInfo.class));
    }

    public static Single<TaoBaoKeGoodOtherClickUrlInfo> getGoodSpecialClickUrl(
            final TaoBaoKeGoodClickUrlParams params) {
        return ApiManager.getService(ApiService.class)
                .generateWphPidClickUrl(params)
                .compose(BodyTransformer.forType(TaoBaoKeGoodOtherClickUrlInfo.class));
    }

    /**
     * Takes no input. The reply is parsed as a list of TaoBaoKeHotSearchKeywordInfo through a
     * TypeToken.
     */
    public static Single<List<TaoBaoKeHotSearchKeywordInfo>> getHotSearchKeywords() {
        return ApiManager.getService(ApiService.class)
                .getHotSearchKeywords()
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeHotSearchKeywordInfo>>() {
                }.getType()));
    }

    /**
     * The TypeToken names ArrayList rather than List, which matches the declared return type of
     * Single<ArrayList<String>>.
     */
    public static Single<ArrayList<String>> getSuggestKeywords(TaoBaoKeSuggestKeywordParams params) {
        return ApiManager.getService(ApiService.class)
                .getSuggestKeywords(params)
                .compose(BodyTransformer.forType(new TypeToken<ArrayList<String>>() {
                }.getType()));
    }

    /**
     * Checks run in the order PinDuoDuo, JingDong, WeiPinHui, DouYin, and the first true predicate
     * wins. A from value that none of them accepts reaches getTaoBaoKeGoodDetail. The params
     * object goes unchanged to whichever endpoint is chosen.
     */
    public static Single<TaoBaoKeGoodDetailInfo> getGoodDetail(TaoBaoKeGoodDetailParams goodDetailParams, String from) {
        if (ThirdAppHelper.isPinDuoDuo(from)) {
            return ApiManager.getService(ApiService.class)
                    .getPddGoodsDetail(goodDetailParams)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodDetailInfo.class));
        } else if (ThirdAppHelper.isJingDong(from)) {
            return ApiManager.getService(ApiService.class)
                    .getJdGoodsDetail(goodDetailParams)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodDetailInfo.class));
        } else if (ThirdAppHelper.isWeiPinHui(from)) {
            return ApiManager.getService(ApiService.class)
                    .getWphGoodsDetail(goodDetailParams)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodDetailInfo.class));
        } else if (ThirdAppHelper.isDouYin(from)) {
            return ApiManager.getService(ApiService.class)
                    .getDyGoodsDetail(goodDetailParams)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodDetailInfo.class));
        } else {
            // Default branch for any from value that matched no platform predicate above.
            return ApiManager.getService(ApiService.class)
                    .getTaoBaoKeGoodDetail(goodDetailParams)
                    .compose(BodyTransformer.forType(TaoBaoKeGoodDetailInfo.class));
        }
    }

    public static Single<List<TaoBaoKeGoodInfo>> getGoodInfoList(TaoBaoKeGoodDetailParams goodInfoParams) {
        // Reuses the detail params type to ask getSameTypeGoods for a list of goods, parsed
        // through a TypeToken.
        return ApiManager.getService(ApiService.class)
                .getSameTypeGoods(goodInfoParams)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeGoodInfo>>() {
                }.getType()));
    }

    /**
     * Uses the same platform routing as getGoodDetail, but tests JingDong before PinDuoDuo. The
     * order only matters if one from value satisfies more than one predicate. Unmatched values
     * fall back to createTpwdShare.
     */
    public static Single<TaoBaoKeShareInfo> getShareInfo(TaoBaoKeShareParams shareParams, String from) {
        if (ThirdAppHelper.isJingDong(from)) {
            return ApiManager.getService(ApiService.class)
                    .createJdShareLink(shareParams)
                    .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
        } else if (ThirdAppHelper.isPinDuoDuo(from)) {
            return ApiManager.getService(ApiService.class)
                    .createPddShareLink(shareParams)
                    .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
        } else if (ThirdAppHelper.isWeiPinHui(from)) {
            return ApiManager.getService(ApiService.class)
                    .createWphShareLink(shareParams)
                    .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
        } else if (ThirdAppHelper.isDouYin(from)) {
            return ApiManager.getService(ApiService.class)
                    .createDyShareLink(shareParams)
                    .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
        } else {
            return ApiManager.getService(ApiService.class)
                    .createTpwdShare(shareParams)
                    .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
        }
    }

    /**
     * The map goes unchanged to createTpwdShareWx. Unlike getShareInfo, nothing here branches on
     * the platform.
     */
    public static Single<TaoBaoKeShareInfo> getShareInfoByMap(final Map<String, String> params) {
        // The reply is parsed as the same TaoBaoKeShareInfo type that getShareInfo returns.
        return ApiManager.getService(ApiService.class)
                .createTpwdShareWx(params)
                .compose(BodyTransformer.forType(TaoBaoKeShareInfo.class));
    }

    public static Single<String> createPddAuthUrl() {
        // Takes no input and reads the createPddAuthUrl reply as a plain String.
        return ApiManager.getService(ApiService.class)
                .createPddAuthUrl()
                .compose(BodyTransformer.<String>forType(String.class));
    }

    /**
     * sellerId is forwarded to getSellerLink and the reply is read as a String.
     */
    public static Single<String> fetchStringByKey(final String sellerId) {
        return ApiManager.getService(ApiService.class)
                .getSellerLink(sellerId)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    public static Single<List<String>> getSearchHistory() {
        // Reads getTklTags as a list of strings through a TypeToken.
        return ApiManager.getService(ApiService.class)
                .getTklTags()
                .compose(BodyTransformer.forType(new TypeToken<List<String>>() {
                }.getType()));
    }

    public static Single<TaoBaoKeTklInfo> getTkl(TaoBaoKeGoodDetailParams tklParams) {
        // Reuses the detail params type as input to formatTpwd. The reply is parsed as
        // TaoBaoKeTklInfo.
        return ApiManager.getService(ApiService.class)
                .formatTpwd(tklParams)
                .compose(BodyTransformer.forType(TaoBaoKeTklInfo.class));
    }

    public static Single<TaoBaoKeGoodClickUrlInfo> getGoodClickUrl(TaoBaoKeGoodClickUrlParams urlParams) {
        // Unlike the three click-URL builders above, formatGoodsClickUrl yields
        // TaoBaoKeGoodClickUrlInfo rather than TaoBaoKeGoodOtherClickUrlInfo.
        return ApiManager.getService(ApiService.class)
                .formatGoodsClickUrl(urlParams)
                .compose(BodyTransformer.forType(TaoBaoKeGoodClickUrlInfo.class));
    }

    public static Single<ArrayList<TaoBaoKeRelationInfo>> getRelations() {
        // Takes no input. The TypeToken names ArrayList to match the declared return type.
        return ApiManager.getService(ApiService.class)
                .getRelationInfoList()
                .compose(BodyTransformer.forType(new TypeToken<ArrayList<TaoBaoKeRelationInfo>>() {
                }.getType()));
    }

    public static Single<TaoBaoKeGoodTotalInfo> getShopGoods(TaoBaoKeGoodShopParams goodShopParams) {
        // Shop params go to getTaoBaoKeSellerGoods, and the reply has the same
        // TaoBaoKeGoodTotalInfo type as the other goods lists.
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeSellerGoods(goodShopParams)
                .compose(BodyTransformer.forType(TaoBaoKeGoodTotalInfo.class));
    }

    public static Single<TaoBaoKeMainIndexInfo> queryMainIndexDetail(final TaoBaoKeMainIndexParams params) {
        return ApiManager.getService(ApiService.class)
                .getTaoBaoKeMainIndex(params)
                .compose(BodyTransformer.forType(TaoBaoKeMainIndexInfo.class));
    }

    public static Single<List<TaoBaoKeFavoritesFootprintInfo>> getFavoritesFootprint(TaoBaoKeMineFavoritesFootprintParams goodFavoritesParam) {
        // The favorites params go to getUserFavoritesGoods, and the reply is read as a list
        // through a TypeToken.
        return ApiManager.getService(ApiService.class)
                .getUserFavoritesGoods(goodFavoritesParam)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeFavoritesFootprintInfo>>() {
                }.getType()));
    }

    public static Single<String> submitGoodCollection(TaoBaoKeGoodCollectionParams goodCollectionParams) {
        // Submit, delete and check below all take the same collection params type and read String
        // replies. They differ only in the endpoint called.
        return ApiManager.getService(ApiService.class)
                .addUserGoods(goodCollectionParams)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    public static Single<String> deleteUserGoods(TaoBaoKeGoodCollectionParams goodCollectionParams) {
        // Forwards the same collection params to deleteUserGoods.
        return ApiManager.getService(ApiService.class)
                .deleteUserGoods(goodCollectionParams)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    public static Single<String> checkUserGoods(TaoBaoKeGoodCollectionParams goodCollectionParams) {
        // Forwards the same collection params to checkUserGoods. The answer comes back as a String
        // rather than a boolean.
        return ApiManager.getService(ApiService.class)
                .checkUserGoods(goodCollectionParams)
                .compose(BodyTransformer.<String>forType(String.class));
    }

    /**
     * tkl and platform are sent in this order to getGyzlBatchChain.
     */
    public static Single<TaoBaoKeMineBatchChainInfo> queryBatchChain(final String tkl, final String platform) {
        // The reply is parsed as one TaoBaoKeMineBatchChainInfo object.
        return ApiManager.getService(ApiService.class)
                .getGyzlBatchChain(tkl, platform)
                .compose(BodyTransformer.forType(TaoBaoKeMineBatchChainInfo.class));
    }


    // 获取抖音直播推广商品
    public static Single<List<TaoBaoKeDYZhiBoGood>> getDouyinZhiBoGoods(String buyinId) {
        // buyinId goes straight to getDyLiveGoods, and the reply is read as a list of
        // TaoBaoKeDYZhiBoGood through a TypeToken.
        return ApiManager.getService(ApiService.class)
                .getDyLiveGoods(buyinId)
                .compose(BodyTransformer.forType(new TypeToken<List<TaoBaoKeDYZhiBoGood>>() {
                }.getType()));
    }

    // 获取抖音直播在播数据
    public static Single<TaoBaoKeDYZhiBoDetail> getDouyinZhiBoDetail(String buyinId, String productId) {
        // buyinId and productId are passed on as strings without any parsing.
        return ApiManager.getService(ApiService.class)
                .getDyLiveDetail(buyinId, productId)
                .compose(BodyTransformer.forType(TaoBaoKeDYZhiBoDetail.class));
    }

    // 获取抖音直播列表
    public static Single<TaoBaoKeDYZhiBoData> getDouyinZhiBoData(int page, int pageSize) {
        // page and pageSize are forwarded as given with no bounds check, so zero or negative
        // values reach getDyLiveList unchanged.
        return ApiManager.getService(ApiService.class)
                .getDyLiveList(page, pageSize)
                .compose(BodyTransformer.forType(TaoBaoKeDYZhiBoData.class));
    }

    // 查询抖音直播在播数据详情
    public static Single<TaoBaoKeDYZhiBoDetail> getDouyinZhiBoDetailById(String buyinId) {
        // Has the same result type as getDouyinZhiBoDetail, but is looked up by buyinId alone
        // through getDyLiveDetailByBuyin.
        return ApiManager.getService(ApiService.class)
                .getDyLiveDetailByBuyin(buyinId)
                .compose(BodyTransformer.forType(TaoBaoKeDYZhiBoDetail.class));
    }
}
