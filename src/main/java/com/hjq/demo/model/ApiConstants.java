/*
 * Collects endpoint paths and page links as string constants, grouped by feature into nested
 * interfaces whose fields are implicitly public, static and final. Most entries are plain literals
 * or basePath joined to a literal. Java folds those into compile-time constants and copies them
 * into every class that reads them, so an edit here reaches callers only after they are
 * recompiled. Most WebUrls entries instead prefix EnvironmentConfig.getBaseUrl(), which runs once,
 * when WebUrls is first initialized. Entries with {name} segments are templates that callers fill
 * in, and several names, within and across groups, hold identical text.
 */
package com.hjq.demo.model;

/**
 * 接口常量表
 */
public class ApiConstants {
    /**
     * 基础路径
     */
    public static final String basePath = "cb/";
    
    /**
     * 成功状态码
     */
    public static final String successCode = "100";
    
    // ==================== 网页链接 URL 常量 ====================
    
    /**
     * 网页链接相关常量
     */
    public interface WebUrls {
        // 公用常量
        String privacyPolicy = EnvironmentConfig.getBaseUrl() + "cb/privacy";
        /**
         * Like privacyPolicy above, this is not a constant expression. getBaseUrl() is called
         * once, when WebUrls is initialized on first access to one of its fields, and the string
         * is fixed from then on. A later environment switch therefore leaves every derived link in
         * this interface on the earlier base URL. The concatenation inserts no separator, so any
         * slash before cb/ has to come from the end of the base URL text.
         */
        String signProtocol = EnvironmentConfig.getBaseUrl() + "cb/signprotocol";
        /**
         * The cb/ prefix is typed out here rather than taken from basePath. These links therefore
         * do not follow a change to basePath, even though the text matches it.
         */
        String helpCenter = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/center";
        
        // 帮助相关常量
        String helpDetail10 = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/detail/10";
        /**
         * Each detail page number is baked into the path rather than filled from a placeholder.
         * Showing another page means adding a constant like this one or building the string where
         * it is used.
         */
        String helpDetail12 = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/detail/12";
        /**
         * The dqbh, vip and tbk help centers share the cb/api/help/v1/ prefix with helpCenter.
         * They differ only in the segment inserted before center.
         */
        String helpDqbhCenter = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/dqbh/center";
        String helpDetail65 = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/detail/65";
        
        // VIP相关常量
        String vipProtocol = EnvironmentConfig.getBaseUrl() + "cb/vipprotocol";
        String vipHelpCenter = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/vip/center";
        
        // 淘客相关常量
        String tbkHelpCenter = EnvironmentConfig.getBaseUrl() + "cb/api/help/v1/tbk/center";
        
        // 微信公众号文章链接
        String wechatArticleOne = "https://mp.weixin.qq.com/s/mlkocthvnVYttPVzwiW5HA";
        /**
         * The article links are complete https addresses and bypass getBaseUrl(). Unlike the rest
         * of WebUrls, they are identical in every environment.
         */
        String wechatArticleTwo = "https://mp.weixin.qq.com/s/MQQlzBv57e4GPLjvigbbCw";
        String wechatArticleThree = "https://mp.weixin.qq.com/s/rV_u4LPYU9ky8gyipvE5sQ";
    }
    
    /**
     * 淘宝客相关接口
     */
    public interface TaokeApi {
        /**
         * Every TaokeApi path is a bare literal beginning taoke/, and none uses basePath, so a
         * change to basePath leaves this group untouched. Most sit under taoke/v2/, while
         * live-room and per-platform search paths sit under taoke/dy/, taoke/pdd/ and similar.
         */
        String appIndexProperties = "taoke/v2/appIndex/properties";

        /**
         * The public static final written here changes nothing, because all fields of an interface
         * are implicitly public, static and final. This entry behaves exactly like its unmarked
         * neighbours, and the same holds for every other explicitly marked field in this file.
         */
        public static final String relationInfoList = "taoke/v2/auth/getRelationInfoList";

        String removeAuth = "taoke/v2/auth/removeAuth";

        /**
         * The three dy index paths, zbList, zbzl and goodsList, share taoke/dy/index/ and differ
         * only in the last segment.
         */
        String liveRoomList = "taoke/dy/index/zbList";

        String liveRoomCategory = "taoke/dy/index/zbzl";

        String liveGoodsList = "taoke/dy/index/goodsList";

        String formatGoods = "taoke/v2/goodsApi/formatGoods";

        /**
         * This unsuffixed pid generation path sits beside pidGenerateJD and pidGenerateWPH below.
         * In those, the platform is appended to the action name in capitals rather than placed in
         * its own segment.
         */
        String pidGenerate = "taoke/v2/goodsApi/pidGenerate";

        String createPddAuthUrl = "taoke/v2/auth/createPddAuthUrl";

        String pidGenerateJd = "taoke/v2/goodsApi/pidGenerateJD";

        String pidGenerateWph = "taoke/v2/goodsApi/pidGenerateWPH";

        String checkUserGoods = "taoke/v2/memberGoodsApi/checkUserGoods";

        String addUserGoods = "taoke/v2/memberGoodsApi/addUserGoods";

        String delUserGoods = "taoke/v2/memberGoodsApi/delUserGoods";

        /**
         * Share link creation has one path per platform, all under taoke/v2/goodsApi/.
         * tpwdCreateForShare is the unprefixed one, pdd, jd, wph and dy prefix linkCreateForShare,
         * and tpwdCreateForShareWx is a Wx variant of the tpwd form.
         */
        String tpwdCreateForShare = "taoke/v2/goodsApi/tpwdCreateForShare";

        String pddLinkCreateForShare = "taoke/v2/goodsApi/pddLinkCreateForShare";

        String jdLinkCreateForShare = "taoke/v2/goodsApi/jdLinkCreateForShare";

        String wphLinkCreateForShare = "taoke/v2/goodsApi/wphLinkCreateForShare";

        String dyLinkCreateForShare = "taoke/v2/goodsApi/dyLinkCreateForShare";

        String tpwdCreateForShareWx = "taoke/v2/goodsApi/tpwdCreateForShareWx";

        /**
         * The explicit modifiers again have no effect. queryOrder is an ordinary interface
         * constant, like getBackOrder and findBackOrder below, and all three share the
         * taoke/v2/orderApi/ segment.
         */
        public static final String queryOrder = "taoke/v2/orderApi/queryOrder";

        public static final String userGoodsList = "taoke/v2/memberGoodsApi/userGoodsList";

        String getBackOrder = "taoke/v2/orderApi/getBackOrder";

        String findBackOrder = "taoke/v2/orderApi/findBackOrder";

        String redPacketList = "taoke/redPacket/list";

        String memberGoodsCategory = "taoke/v2/memberGoodsApi/gyzl";

        String appIndex = "taoke/v2/appIndex/index";

        /**
         * The settle paths share taoke/v2/settle/. summary, queryUserMoneyInfo,
         * platformMoneyDetail, historySummary and historyDetails are each spelled in full, so
         * renaming that segment means editing each field.
         */
        String settleSummary = "taoke/v2/settle/summary";

        String appIndexBarList = "taoke/v2/appIndex/barList";

        String settleUserMoneyInfo = "taoke/v2/settle/queryUserMoneyInfo";

        String appIndexInnerNotice = "taoke/v2/appIndex/innerNotice";

        String settlePlatformMoneyDetail = "taoke/v2/settle/platformMoneyDetail";

        String appIndexFloorList = "taoke/v2/appIndex/floorList";

        String settleHistorySummary = "taoke/v2/settle/historySummary";

        String appIndexBarGoodsList = "taoke/v2/appIndex/barGoodsList";

        String settleHistoryDetails = "taoke/v2/settle/historyDetails";

        String appIndexIconGoodsList = "taoke/v2/appIndex/iconGoodsList";

        /**
         * {platform} is literal text inside the constant, not a format specifier. A caller has to
         * replace it before requesting the path, for example with pdd to get
         * taoke/pdd/index/config. String.replace returns a new string, so the constant itself is
         * never altered.
         */
        String platformIndexConfig = "taoke/{platform}/index/config";

        String appIndexBannerGoodsList = "taoke/v2/appIndex/bannerGoodsList";

        /**
         * This uses the same template form as platformIndexConfig, so substituting jd gives
         * taoke/jd/index/cidGoodsList. Nothing here checks the substituted value.
         */
        String platformCidGoodsList = "taoke/{platform}/index/cidGoodsList";

        String appIndexSpecialGoodsList = "taoke/v2/appIndex/specialGoodsList";

        String sameTypeList = "taoke/v2/goodsApi/sameTypeList";

        String pcDescContent = "taoke/v2/goodsApi/getPcDescContent";

        /**
         * The base goodsDetail path has no platform suffix. The Pdd, JD, WPH and Dy variants below
         * append one to the action name, mixing capitalised and all-capitals forms, so the exact
         * spelling has to be copied when matching them.
         */
        String goodsDetail = "taoke/v2/goodsApi/goodsDetail";

        String goodsDetailPdd = "taoke/v2/goodsApi/goodsDetailPdd";

        String goodsDetailJd = "taoke/v2/goodsApi/goodsDetailJD";

        String goodsDetailWph = "taoke/v2/goodsApi/goodsDetailWPH";

        String goodsDetailDy = "taoke/v2/goodsApi/goodsDetailDy";

        String sellerLink = "taoke/v2/goodsApi/sellerLink";

        String sellerGoods = "taoke/v2/goodsApi/sellerGoods";

        String formatTpwd = "taoke/v2/goodsApi/formatTpwd";

        String appIndexTklTag = "taoke/v2/appIndex/tklTag";

        String appIndexHotSearchList = "taoke/v2/appIndex/hotSearchList";

        String appIndexSearchGoodsList = "taoke/v2/appIndex/searchGoodsList";

        /**
         * The per-platform search paths fit the taoke/{platform}/index/ pattern of the templates
         * above but are written out in full, so they need no substitution. appIndexSearchGoodsList
         * sits under taoke/v2/appIndex/ instead.
         */
        String pddSearchGoodsList = "taoke/pdd/index/searchGoodsList";

        String jdSearchGoodsList = "taoke/jd/index/searchGoodsList";

        String wphSearchGoodsList = "taoke/wph/index/searchGoodsList";

        String dySearchGoodsList = "taoke/dy/index/searchGoodsList";

        String appIndexSuggest = "taoke/v2/appIndex/suggest";

    }

    /**
     * 任务相关接口
     */
    public interface TaskApi {
        /**
         * 获取任务列表
         */
        String taskList = "jbh/v1/task/list";
        
        /**
         * TaskApi mixes three prefixes: jbh/v1/task/ for task and order calls, cb/api/user/ typed
         * out literally for balance, summary and team data, and zmt/ for the remote order. The
         * {userId}, {taskId} and {taskOrderId} entries need their segment replaced before use.
         * taskOrders, taskOrderContents, balance and cashJournalList hold the same text as the
         * same-named RedPacketApi fields, and balance also matches WithdrawApi.balance. Each is
         * still a separate constant, so editing one leaves the others unchanged.
         */
        String canceledTaskList = "jbh/v1/task/canceled/list";
        
        /**
         * 获取正在处理任务
         */
        String processingTaskOrder = "jbh/v1/task/orders/processing/{userId}";
        
        /**
         * 用户任务概述
         */
        String userSummary = "cb/api/user/v1/user/summary";
        
        /**
         * 创建任务
         */
        String taskOrders = "jbh/v1/task/orders";
        
        /**
         * 放弃任务
         */
        String cancelTaskOrder = "jbh/v1/task/order/cancel";
        
        /**
         * 提交任务
         */
        String taskOrderContents = "jbh/v1/task/orders/contents";
        
        /**
         * 任务重新提审
         */
        String recommitTaskOrderContents = "jbh/v1/task/orders/contents/recommit";
        
        /**
         * 获取任务详情
         */
        String taskDetail = "jbh/v1/task/{taskId}";
        
        /**
         * 获取分享子任务列表
         */
        String subtaskOrders = "jbh/v1/task/orders/subtask";
        
        /**
         * 获取分享子任务列表
         */
        String subtaskOrderByUser = "jbh/v1/task/orders/subtask/{userId}";
        
        /**
         * 获取被驳回的任务列表
         */
        String failedTaskOrders = "jbh/v1/task/orders/fail/{userId}";
        
        /**
         * 获取任务标签列表
         */
        String labeledTaskList = "jbh/v1/task/labledlist";
        
        /**
         * 获取审核中任务列表
         */
        String auditingTaskOrders = "jbh/v1/task/orders/auditing/{userId}";
        
        /**
         * 远程任务单
         */
        String remoteTaskOrder = "zmt/remote/task/order";
        
        /**
         * 获取任务单详情
         */
        String taskOrderDetail = "jbh/v1/task/orders/{taskOrderId}";
        
        
        /**
         * 验证问题文字
         */
        String checkQuestions = "jbh/v1/task/orders/questions/check";
        
        /**
         * 用户余额
         */
        String balance = "cb/api/user/v1/balance";
        
        /**
         * 提现记录
         */
        String cashJournalList = "cb/api/user/v1/cash/journalList";
        
        /**
         * 用户团队总结
         */
        String teamSummary = "cb/api/user/v1/team/summary";
        
        /**
         * 用户团队
         */
        String teamList = "cb/api/user/v1/team/list";

        /**
         * 获取混合任务列表
         */
        String mixedTaskList = "jbh/v1/task/mixed/list";
        
    }
    
    /**
     * 提现相关接口
     */
    public interface WithdrawApi {
        /**
         * 接口名称 [获取提现列表]
         */
        String withdrawList = "cb/api/user/withdraw/list";
        /**
         * 支付宝授权链接
         */
        String alipayAuth = "jbh/v1/alipay/auth";
        /**
         * 获取支付宝信息
         */
        String alipayInfo = "jbh/v1/alipay/info";
        /**
         * 支付宝绑定接口
         */
        String alipayBind = "jbh/v1/alipay/bind";
        /**
         * 接口名称 [添加支付宝账户]
         */
        String addAlipayAccount = "cb/api/user/withdraw/alipayAccount/add";
        /**
         * 接口名称 [查询支付宝账户]
         */
        String findAlipayAccount = "cb/api/user/withdraw/alipayAccount/find";
        /**
         * 接口名称 [获取用户余额]
         */
        String balance = "cb/api/user/v1/balance";
        /**
         * 创建提现
         */
        String addWithdraw = "cb/api/user/withdraw/add";
    }

    /**
     * 统计相关接口
     */
    public interface StatisticsApi {
        /**
         * basePath joined to a literal is a constant expression, so this folds to
         * cb/api/statistics/v1/summaryCash at compile time and that text is inlined into readers.
         * Classes that read it keep the old value after a basePath edit until they are recompiled.
         */
        String summaryCash = ApiConstants.basePath + "api/statistics/v1/summaryCash";
        String detailsCash = ApiConstants.basePath + "api/statistics/v1/detailsCash";
        String summary = ApiConstants.basePath + "api/statistics/v1/summary";

        /**
         * Unlike its neighbours, this path is not built from basePath. It lives under
         * jbh/v1/statistics/, as does balanceDetails, so the two move independently of the cb/
         * statistics entries.
         */
        public static final String balanceSummary = "jbh/v1/statistics/balance/summary";

        public static final String commissionDetails = ApiConstants.basePath + "api/statistics/v1/commission/details";

        public static final String balanceDetails = "jbh/v1/statistics/balance/details";

        public static final String withdrawDetails = ApiConstants.basePath + "api/statistics/v1/withdraw/details";

        /**
         * statisticsPlatform and statisticsPlatformAccount end in camel-case segments, while the
         * commission and withdraw detail paths use slash-separated ones. Each has to be spelled
         * exactly as written.
         */
        public static final String statisticsPlatform = ApiConstants.basePath + "api/statistics/v1/statisticsPlatform";

        public static final String statisticsPlatformAccount = ApiConstants.basePath + "api/statistics/v1/statisticsPlatformAccount";

        /**
         * 获取最后计算日期
         */
        public static final String lastCalculateDate = ApiConstants.basePath + "api/statistics/v1/getLastCalculateDate";

    }
    
    /**
     * 红包相关接口
     */
    public interface RedPacketApi {
        /**
         * 红包任务
         */
        String redPacketTaskList = "jbh/v1/task/list/redPacket";
        
        /**
         * 任务订单列表
         */
        String taskOrders = "jbh/v1/task/orders";
        
        /**
         * 任务单提审日志
         */
        String taskOrderContents = "jbh/v1/task/orders/contents";
        
        /**
         * 读红包任务单提审日志
         */
        String readPacketOrderContents = "jbh/v1/task/orders/readPacket/contents";
        
        /**
         * 用户余额
         */
        String balance = "cb/api/user/v1/balance";
        
        /**
         * 提现记录
         */
        String cashJournalList = "cb/api/user/v1/cash/journalList";
    }
    
    /**
     * VIP相关接口
     */
    public interface VipApi {
        /**
         * 接口名称 [获取VIP状态]
         */
        String status = ApiConstants.basePath + "api/vip/status";
        
        /**
         * Every VIP path except payOrder and payOrderAlt comes from basePath, for example
         * cb/api/vip/vipCardInfo. The two pay order paths sit under jbh/v1/vip/ and do not follow
         * basePath.
         */
        public static final String vipCardInfo = ApiConstants.basePath + "api/vip/vipCardInfo";
        public static final String rules = ApiConstants.basePath + "api/vip/rules";
        public static final String vipPackage = ApiConstants.basePath + "api/vip/package";
        public static final String payOrder = "jbh/v1/vip/pay/order";
        /**
         * payOrderAlt holds the same text as payOrder, so both names lead to jbh/v1/vip/pay/order.
         * They are separate constants, and editing one does not change the other. As equal
         * compile-time constants, both refer to one interned String, so even an == comparison
         * between them is true.
         */
        public static final String payOrderAlt = "jbh/v1/vip/pay/order";
        public static final String history = ApiConstants.basePath + "api/vip/history";
    }

    /**
     * 记账本相关接口
     */
    public interface CashbookApi {
        /**
         * 接口名称 [微信客服]
         */
        String wechatCustom = basePath + "api/user/v1/wechat/custom";

        /**
         * The unqualified basePath here resolves to the enclosing ApiConstants.basePath, the same
         * field the fully qualified entries further down use. Both spellings yield identical text,
         * for example cb/api/v1/debit/assert/query/list.
         */
        String debitAssertQueryList = basePath + "api/v1/debit/assert/query/list";

        String userTerminal = basePath + "api/user/terminal";

        String cashbookList = basePath + "api/v1/cashbooks";

        String taskRecordDetail = basePath + "api/v1/task/record/detail";

        String userRecordItem = basePath + "api/user/v1/user/record/item";

        /**
         * cashbookListAlt repeats cashbookList's cb/api/v1/cashbooks. Like
         * appCustomTheme/appCustomThemeAlt, category/categoryAlt,
         * taskRecordSummary/taskRecordSummaryAlt and the four memberV1 names, this pair is two
         * distinct fields with equal values.
         */
        String cashbookListAlt = basePath + "api/v1/cashbooks";

        String taskRecordDelete = basePath + "api/v1/task/record/del";

        String userCustom = basePath + "api/user/v1/user/custom";

        /**
         * cashbookAppear, cashbookDelete and cashbookModify extend the plural cashbooks path with
         * a final segment. cashbookPages, cashbookPage and cashbookSummary use the singular
         * cashbook, so the two groups are different strings.
         */
        String cashbookAppear = basePath + "api/v1/cashbooks/appear";

        String taskRecordModify = basePath + "api/v1/task/record/mod";

        String adStrategy = basePath + "api/v1/ad/strategy";

        String cashbookDelete = basePath + "api/v1/cashbooks/del";

        String taskRecords = basePath + "api/v1/task/records";

        String adTimes = basePath + "api/v1/ad/times";

        String cashbookModify = basePath + "api/v1/cashbooks/mod";

        String recordDetail = basePath + "api/v1/record/detail";

        /**
         * contactInfo is typed as cb/v1/config/... rather than derived from basePath, and it lacks
         * the api segment. helpConfig, versionConfig and versionUpdated use the same literal form,
         * so a basePath change does not reach them.
         */
        public static final String contactInfo = "cb/v1/config/contact/info";

        public static final String budgetCategory = ApiConstants.basePath + "api/v1/budget/category";

        public static final String cashRecordSummary = ApiConstants.basePath + "api/v1/cash/record/summary";

        public static final String openTaskCheck = ApiConstants.basePath + "api/v1/open/task/check";

        public static final String cashbookPages = ApiConstants.basePath + "api/v1/cashbook/pages";

        public static final String taskSummary = ApiConstants.basePath + "api/v1/task/summary";

        public static final String adCustomTotal = ApiConstants.basePath + "api/v1/ad/custom/total";

        public static final String cashbookPage = ApiConstants.basePath + "api/v1/cashbook/page";

        public static final String taskRecordStatus = ApiConstants.basePath + "api/v1/task/record/status";

        public static final String buried = ApiConstants.basePath + "api/v1/buried";

        public static final String appCustomTheme = ApiConstants.basePath + "api/v1/appCustomTheme";

        public static final String asset = ApiConstants.basePath + "api/v1/asset";

        public static final String h5Menu = ApiConstants.basePath + "api/h5menu/v1/all";

        /**
         * This has the same text as appCustomTheme. Keeping both means a path change has to be
         * made in both places for the two names to agree.
         */
        public static final String appCustomThemeAlt = ApiConstants.basePath + "api/v1/appCustomTheme";

        public static final String assetAccountName = ApiConstants.basePath + "api/v1/asset/account/name";

        public static final String propertiesList = ApiConstants.basePath + "api/properties/v1/list";

        public static final String revenueModify = ApiConstants.basePath + "api/v1/revenue/mod";

        public static final String assetAccounts = ApiConstants.basePath + "api/v1/asset/accounts";

        public static final String lastRecordTime = ApiConstants.basePath + "api/user/v1/lastRecordTime";

        public static final String monthBudgetModify = ApiConstants.basePath + "api/v1/month-budget/mod";

        public static final String monthAccountSummary = ApiConstants.basePath + "api/v1/month/account/summary";

        public static final String dialogFindByPosition = ApiConstants.basePath + "api/dialog/findByPosition";

        public static final String category = ApiConstants.basePath + "api/v1/category";

        public static final String assetAccountAmountModify = ApiConstants.basePath + "api/v1/asset/account/amount/mod";

        public static final String dialogCount = ApiConstants.basePath + "api/dialog/count";

        public static final String commonCategory = ApiConstants.basePath + "api/v1/common/category";

        public static final String assetAccountModify = ApiConstants.basePath + "api/v1/asset/account/mod";

        public static final String messageUser = ApiConstants.basePath + "api/message/v1/user";

        public static final String categoryDelList = ApiConstants.basePath + "api/v1/category/del/list";

        public static final String assetAccountDelete = ApiConstants.basePath + "api/v1/asset/account/del";

        public static final String messageRead = ApiConstants.basePath + "api/message/v1/read";

        public static final String categoryDefault = ApiConstants.basePath + "api/v1/category/default";

        public static final String assetSort = ApiConstants.basePath + "api/v1/asset/sort";

        public static final String messageUnread = ApiConstants.basePath + "api/message/v1/user/unread";

        /**
         * categoryAlt equals category, cb/api/v1/category. categoryModify, categoryDelete,
         * categoryResume, categorySort and the favorite paths extend that text with their own
         * segments but are written out rather than built from it.
         */
        public static final String categoryAlt = ApiConstants.basePath + "api/v1/category";

        public static final String cashRecordAsset = ApiConstants.basePath + "api/v1/cash/record/asset";

        public static final String noticeRecord = ApiConstants.basePath + "api/notice/v1/record/notice";

        public static final String categoryModify = ApiConstants.basePath + "api/v1/category/mod";

        public static final String lastAssetAccount = ApiConstants.basePath + "api/v1/last/asset/account";

        public static final String feedbackAdd = ApiConstants.basePath + "api/feedback/v1/add";

        public static final String categoryDelete = ApiConstants.basePath + "api/v1/category/del";

        String assetTransfer = ApiConstants.basePath + "api/v1/asset/transfer";
        String feedback = ApiConstants.basePath + "api/feedback/v1";

        public static final String categoryResume = ApiConstants.basePath + "api/v1/category/resume";

        public static final String assetAccountChange = ApiConstants.basePath + "api/v1/asset/findAssetAccountChange";

        public static final String helpConfig = "cb/v1/config/help";
        public static final String categorySort = ApiConstants.basePath + "api/v1/category/sort";

        public static final String cashRecordCalendar = ApiConstants.basePath + "api/v1/cash/record/calendar";

        /**
         * The share paths sit under cb/share/v1/ rather than cb/api/, so they differ from the cash
         * record paths by more than the last segment.
         */
        public static final String shareCashRecordSummary = ApiConstants.basePath + "share/v1/cash/record/summary";

        public static final String categoryFavorite = ApiConstants.basePath + "api/v1/category/favorite";

        /**
         * Only this task record path uses api/v2/; the other task record paths stay under api/v1/.
         */
        public static final String taskRecordCalendarV2 = ApiConstants.basePath + "api/v2/task/record/calendar";

        public static final String shareCashRecord = ApiConstants.basePath + "share/v1/cash/record/share";

        public static final String categoryFavoriteCancel = ApiConstants.basePath + "api/v1/category/favorite/cancel";

        public static final String withdrawCalendar = ApiConstants.basePath + "api/withdraw/v1/calendar";

        public static final String shareCashRecordTemplate = ApiConstants.basePath + "share/v1/cash/record/template";

        public static final String usedCategory = ApiConstants.basePath + "api/v1/used/category";

        public static final String syncCashbookOthers = ApiConstants.basePath + "api/sync/cashbook/others";

        public static final String versionConfig = "cb/v1/config/v1/version";

        public static final String cashRecordList = ApiConstants.basePath + "api/v1/cash/record/list";

        public static final String syncOfflineRecord = ApiConstants.basePath + "api/sync/offline/record";

        public static final String versionUpdated = "cb/v1/config/v1/version/updated";

        /**
         * The authentication paths attach directly to basePath without api/. They give
         * cb/authentication/form, cb/authentication/mobile, cb/authentication/weixin and
         * cb/authentication/logout.
         */
        public static final String authenticationForm = ApiConstants.basePath + "authentication/form";

        public static final String taskRecordList = ApiConstants.basePath + "api/v1/task/record/list";

        public static final String syncRecordSummaryAll = ApiConstants.basePath + "api/sync/v1/record/summary/all";

        public static final String withdrawSummary = ApiConstants.basePath + "api/withdraw/v1/summary";

        public static final String authenticationMobile = ApiConstants.basePath + "authentication/mobile";

        public static final String cashDateRecordList = ApiConstants.basePath + "api/v1/cash/date/record/list";

        public static final String syncTaskRecords = ApiConstants.basePath + "api/sync/cashbook/task/records";

        public static final String withdrawRecordList = ApiConstants.basePath + "api/withdraw/v1/list";

        public static final String authenticationWeixin = ApiConstants.basePath + "authentication/weixin";

        public static final String taskRecordSummary = ApiConstants.basePath + "api/v1/task/record/summary";

        public static final String syncCashRecords = ApiConstants.basePath + "api/sync/cashbook/cash/records";

        /**
         * withdrawBase is the bare cb/api/withdraw/v1, with no trailing slash. withdrawSummary,
         * withdrawStatus and others carry the same text plus a segment but are written in full, so
         * they do not pick up edits to this field.
         */
        public static final String withdrawBase = ApiConstants.basePath + "api/withdraw/v1";

        /**
         * {type} stays as literal text, giving cb/code/{type}. The caller has to replace it before
         * sending, and nothing here limits the accepted values.
         */
        public static final String authCode = ApiConstants.basePath + "code/{type}";

        public static final String withdrawRecordSummary = ApiConstants.basePath + "api/withdraw/v1/record/summary";

        public static final String syncWithdrawRecords = ApiConstants.basePath + "api/sync/cashbook/withdraw/records";

        public static final String withdrawStatus = ApiConstants.basePath + "api/withdraw/v1/status";

        public static final String authenticationLogout = ApiConstants.basePath + "authentication/logout";

        /**
         * This has the same text as taskRecordSummary: cb/api/v1/task/record/summary.
         */
        public static final String taskRecordSummaryAlt = ApiConstants.basePath + "api/v1/task/record/summary";

        /**
         * excelCashbook uses api/excel/v2/ with an {id} segment to fill, while excelImport below
         * uses api/excel/v1/. The two version segments are independent.
         */
        public static final String excelCashbook = ApiConstants.basePath + "api/excel/v2/cashbook/{id}";

        public static final String withdrawAssetQuery = ApiConstants.basePath + "api/withdrawAsset/v1/query";

        public static final String userLogOut = ApiConstants.basePath + "api/user/v1/log/out";

        public static final String withdrawCalendarRefresh = ApiConstants.basePath + "api/withdraw/v1/calendar/refresh";

        public static final String excelImport = ApiConstants.basePath + "api/excel/v1/import";

        public static final String withdrawAssetConfig = ApiConstants.basePath + "api/withdrawAsset/v1/config";

        public static final String userMobileCheck = ApiConstants.basePath + "api/user/v1/mobile/check";

        public static final String cashRecordSearch = ApiConstants.basePath + "api/v1/cash/record/search";

        public static final String voiceCategory = ApiConstants.basePath + "api/v1/voice/category";

        public static final String withdrawAssetDeleteByPlatform = ApiConstants.basePath + "api/withdrawAsset/v1/delByPlatformCode";

        /**
         * This wx binding check sits under api/user/v2/. userWxBind and most user endpoints use
         * api/user/v1/, while detail, loginAccount, password and terminal sit under api/user/ with
         * no version.
         */
        public static final String userWxBeenBound = ApiConstants.basePath + "api/user/v2/wx/been/bound";

        public static final String taskRecordSearch = ApiConstants.basePath + "api/v1/task/record/search";

        public static final String withdrawVoiceCategory = ApiConstants.basePath + "api/withdraw/v1/voice/category";

        public static final String withdrawAssetPlatforms = ApiConstants.basePath + "api/withdrawAsset/v1/queryPlatforms";

        public static final String userLoginCheck = ApiConstants.basePath + "api/user/v1/login/check";

        public static final String withdrawSearch = ApiConstants.basePath + "api/withdraw/v1/search";

        public static final String taskAccount = ApiConstants.basePath + "api/task/v1/account";

        public static final String withdrawAssetPlatformConfig = ApiConstants.basePath + "api/withdrawAsset/v1/queryPlatformAssetConfig";

        public static final String userDetail = ApiConstants.basePath + "api/user/detail";

        public static final String cashRecordBatchDelete = ApiConstants.basePath + "api/v1/cash/record/batch/del";

        public static final String taskType = ApiConstants.basePath + "api/v1/task/type";

        public static final String withdrawAssetDefault = ApiConstants.basePath + "api/withdrawAsset/v1/findDefaultAsset";

        public static final String userSummaryInfo = ApiConstants.basePath + "api/v1/userSummary";

        public static final String taskRecordBatchDelete = ApiConstants.basePath + "api/v1/task/record/batch/del";

        /**
         * taskAccountAlt is not a duplicate of taskAccount. One is api/v1/task/account and the
         * other api/task/v1/account, with the version and feature segments swapped.
         */
        public static final String taskAccountAlt = ApiConstants.basePath + "api/v1/task/account";

        public static final String recycle = ApiConstants.basePath + "api/v1/recycle";

        public static final String userLoginAccount = ApiConstants.basePath + "api/user/loginAccount";

        public static final String withdrawBatch = ApiConstants.basePath + "api/withdraw/v1/batch";

        /**
         * taskAccountSort follows the api/task/v1/ order of taskAccount, while the recycle and
         * restore paths below use api/v1/task/. The platform account paths repeat that split
         * between api/platform/v1/ and api/v1/platform/.
         */
        public static final String taskAccountSort = ApiConstants.basePath + "api/task/v1/account/sort";

        public static final String taskAccountRecycle = ApiConstants.basePath + "api/v1/task/account/recycle";

        /**
         * userV1 is the bare cb/api/user/v1. The user endpoints that extend it are written out in
         * full rather than derived from it.
         */
        public static final String userV1 = ApiConstants.basePath + "api/user/v1";

        public static final String taskRecordStatusBatch = ApiConstants.basePath + "api/v1/task/record/status/batch";

        public static final String platformAccount = ApiConstants.basePath + "api/platform/v1/account";

        public static final String taskAccountRestore = ApiConstants.basePath + "api/v1/task/account/restore";

        public static final String userWxBind = ApiConstants.basePath + "api/user/v1/wx/bind";

        public static final String withdrawStatusBatch = ApiConstants.basePath + "api/withdraw/v1/status/batch";

        public static final String platformAccountSort = ApiConstants.basePath + "api/platform/v1/account/sort";

        public static final String platformAccountRecycle = ApiConstants.basePath + "api/v1/platform/account/recycle";

        public static final String userPassword = ApiConstants.basePath + "api/user/password";

        public static final String cashRecordDetail = ApiConstants.basePath + "api/v1/cash/record/detail";

        public static final String aggregate = ApiConstants.basePath + "api/v1/aggregate";

        public static final String platformAccountRestore = ApiConstants.basePath + "api/v1/platform/account/restore";

        public static final String userResetPwd = ApiConstants.basePath + "api/user/v1/reset/pwd";

        public static final String cashRecordDelete = ApiConstants.basePath + "api/v1/cash/record/del";

        public static final String taskAggregate = ApiConstants.basePath + "api/v1/task/aggregate";

        public static final String assetSelectDelAccount = ApiConstants.basePath + "api/v1/asset/selectDelAccount";

        public static final String userBindMobile = ApiConstants.basePath + "api/user/v1/bind/mobile";

        public static final String cashRecordModify = ApiConstants.basePath + "api/v1/cash/record/mod";

        public static final String budget = ApiConstants.basePath + "api/v1/budget";

        public static final String assetRecoverDelAccount = ApiConstants.basePath + "api/v1/asset/recoverDelAccount";

        public static final String userBindThirdAccount = ApiConstants.basePath + "api/user/v1/bind/third/account";

        public static final String cashRecords = ApiConstants.basePath + "api/v1/cash/records";

        public static final String monthCashbookSummary = ApiConstants.basePath + "api/v1/month/cashbook/summary";

        public static final String cashRecordRecycleList = ApiConstants.basePath + "api/v1/cash/record/recycle/list";

        public static final String userBindThirdAccountList = ApiConstants.basePath + "api/user/v1/bind/third/account/list";

        public static final String debitRecords = ApiConstants.basePath + "api/v1/debit/records";

        /**
         * {cashbookId} is a template segment. Replacing it with an id, say 42, yields
         * cb/api/v1/budget/cashbook/42.
         */
        public static final String budgetCashbook = ApiConstants.basePath + "api/v1/budget/cashbook/{cashbookId}";

        public static final String taskRecordRecycleList = ApiConstants.basePath + "api/v1/task/record/recycle/list";

        public static final String userBindThirdAccountPlatform = ApiConstants.basePath + "api/user/v1/bind/third/account/platform";

        public static final String debitModify = ApiConstants.basePath + "api/v1/debit/mod";

        public static final String dayAggregate = ApiConstants.basePath + "api/v1/day/aggregate";

        public static final String withdrawRecordRecycleList = ApiConstants.basePath + "api/v1/withdraw/record/recycle/list";

        public static final String userRebindThirdAccount = ApiConstants.basePath + "api/user/v1/rebind/third/account";

        public static final String debitDelete = ApiConstants.basePath + "api/v1/debit/delete";

        public static final String cashbookSummary = ApiConstants.basePath + "api/v1/cashbook/summary";

        public static final String cashRecordRestore = ApiConstants.basePath + "api/v1/cash/record/restore";

        public static final String userInvite = ApiConstants.basePath + "api/user/v1/invite";

        public static final String debitRefundAndReceiver = ApiConstants.basePath + "api/v1/debit/refundAndReceiver";

        /**
         * memberV1, memberV1Alt, memberV1Alt2 and memberV1Alt3 all hold cb/api/member/v1. They are
         * four independent constants with one value, so a change meant for all of them must be
         * made to each.
         */
        public static final String memberV1 = ApiConstants.basePath + "api/member/v1";

        public static final String taskRecordRestore = ApiConstants.basePath + "api/v1/task/record/restore";

        public static final String userInvitePoster = ApiConstants.basePath + "api/user/v1/invite/poster";

        public static final String debitFinish = ApiConstants.basePath + "api/v1/debit/finish";

        public static final String memberV1Alt = ApiConstants.basePath + "api/member/v1";

        public static final String withdrawRecordRestore = ApiConstants.basePath + "api/v1/withdraw/record/restore";

        public static final String userFriendSummary = ApiConstants.basePath + "api/user/v1/user/friend/summary";

        public static final String debitQueryList = ApiConstants.basePath + "api/v1/debit/query/list";

        public static final String memberV1Alt2 = ApiConstants.basePath + "api/member/v1";

        public static final String userFriendList = ApiConstants.basePath + "api/user/v1/user/friend/list";

        public static final String debitQueryLoad = ApiConstants.basePath + "api/v1/debit/query/load";

        public static final String memberV1Alt3 = ApiConstants.basePath + "api/member/v1";

        public static final String userRetrievePwd = ApiConstants.basePath + "api/user/v1/retrieve/pwd";

        public static final String debitAssertAggregation = ApiConstants.basePath + "api/v1/debit/assert/aggregation";

        /**
         * crashV1 resolves to cb/api/crash/v1 and is built from basePath like most CashbookApi
         * entries. Its callers therefore also need recompiling to pick up a basePath change.
         */
        public static final String crashV1 = ApiConstants.basePath + "api/crash/v1";

    }
    
}
