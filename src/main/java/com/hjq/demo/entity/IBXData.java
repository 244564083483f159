/*
 * Models a response with a code, message, counts and a list of DataBean entries carrying app,
 * keyword, price and task fields as flat strings and boxed numbers. Every field in both classes is
 * a reference type that stays null until its setter runs. Unboxing an absent Integer or Long
 * therefore throws NullPointerException, and an absent data list must be checked before iterating.
 * The classes share no state; the outer one only holds the list reference it is given.
 */
package com.hjq.demo.entity;

import java.util.List;

public class IBXData {


    private Integer code;
    /**
     * Stored as passed by setData, not copied.
     */
    private List<DataBean> data;
    private Integer info;
    /**
     * Typed as Object, so it holds whatever value was assigned; check its runtime type before
     * casting.
     */
    private Object isShow;
    private String msg;
    /**
     * Nothing here keeps resultCount or totalCount in step with the size of data; each holds only
     * what was set.
     */
    private Integer resultCount;
    private Integer totalCount;

    public Integer getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Integer getInfo() {
        return info;
    }

    public Object getIsShow() {
        return isShow;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInfo(Integer info) {
        this.info = info;
    }

    public void setIsShow(Object isShow) {
        this.isShow = isShow;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so entries can be built without an outer IBXData instance.
     */
    public static class DataBean {

        private String appIcon;
        /**
         * The market, market download address and market package name are three separate strings;
         * nothing here checks that they match appName or appPackageName.
         */
        private String appMarket;
        private String appMarketDownloadUrl;
        private String appMarketPackageName;
        private String appName;
        private String appPackageName;
        /**
         * Boxed Long; an unset value is null rather than 0.
         */
        private Long currentTime;
        private Integer isDeepTask;
        /**
         * isRunning and running are independent fields with their own accessors; setting one does
         * not change the other.
         */
        private Integer isRunning;
        private String keywords;
        /**
         * keywordsRank and showRank are separate values; nothing here relates them.
         */
        private Integer keywordsRank;
        private String orderId;
        /**
         * Price is stored as text, so no numeric parsing or rounding happens in this class; any
         * arithmetic must parse it first and handle malformed text.
         */
        private String price;
        private Integer remainNum;
        private Integer running;
        private Integer showRank;
        private String tag;
        /**
         * Boxed Integer, like taskWay. Compare with equals or unbox after a null check, because ==
         * on Integer compares references outside the cached range of -128 to 127.
         */
        private Integer taskType;
        private Integer taskWay;
        private String unit;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppMarket() {
            return appMarket;
        }

        public String getAppMarketDownloadUrl() {
            return appMarketDownloadUrl;
        }

        public String getAppMarketPackageName() {
            return appMarketPackageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public Long getCurrentTime() {
            return currentTime;
        }

        public Integer getIsDeepTask() {
            return isDeepTask;
        }

        public Integer getIsRunning() {
            return isRunning;
        }

        public String getKeywords() {
            return keywords;
        }

        public Integer getKeywordsRank() {
            return keywordsRank;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public Integer getRemainNum() {
            return remainNum;
        }

        public Integer getRunning() {
            return running;
        }

        public Integer getShowRank() {
            return showRank;
        }

        public String getTag() {
            return tag;
        }

        public Integer getTaskType() {
            return taskType;
        }

        public Integer getTaskWay() {
            return taskWay;
        }

        public String getUnit() {
            return unit;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setAppMarket(String appMarket) {
            this.appMarket = appMarket;
        }

        public void setAppMarketDownloadUrl(String appMarketDownloadUrl) {
            this.appMarketDownloadUrl = appMarketDownloadUrl;
        }

        public void setAppMarketPackageName(String appMarketPackageName) {
            this.appMarketPackageName = appMarketPackageName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setCurrentTime(Long currentTime) {
            this.currentTime = currentTime;
        }

        public void setIsDeepTask(Integer isDeepTask) {
            this.isDeepTask = isDeepTask;
        }

        public void setIsRunning(Integer isRunning) {
            this.isRunning = isRunning;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setKeywordsRank(Integer keywordsRank) {
            this.keywordsRank = keywordsRank;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemainNum(Integer remainNum) {
            this.remainNum = remainNum;
        }

        public void setRunning(Integer running) {
            this.running = running;
        }

        public void setShowRank(Integer showRank) {
            this.showRank = showRank;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTaskType(Integer taskType) {
            this.taskType = taskType;
        }

        public void setTaskWay(Integer taskWay) {
            this.taskWay = taskWay;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
