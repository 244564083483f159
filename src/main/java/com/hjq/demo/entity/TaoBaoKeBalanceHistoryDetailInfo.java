/*
 * Describes one history entry (order count, shared fee and a time string) together with a list of
 * PlatformListBean rows. The rows split the same kind of figures by platform name and type. Every
 * figure is kept as a String, and the entry and its rows are linked only through the list. Nothing
 * checks that row values add up to the entry's own totals.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeBalanceHistoryDetailInfo {

    private String orderNum;
    private String pubShareFee;
    private String time;
    /**
     * Null until set. The getter hands back the same list reference rather than a copy, so edits
     * made through it change this object.
     */
    private List<PlatformListBean> platformList;

    public String getOrderNum() {
        return orderNum;
    }

    public List<PlatformListBean> getPlatformList() {
        return platformList;
    }

    public String getPubShareFee() {
        return pubShareFee;
    }

    public String getTime() {
        return time;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlatformList(List<PlatformListBean> platformList) {
        this.platformList = platformList;
    }

    public void setPubShareFee(String pubShareFee) {
        this.pubShareFee = pubShareFee;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static nested row type, so it can be built without an outer instance. Its orderNum and
     * pubShareFee hold one platform's share, not the entry total.
     */
    public static class PlatformListBean {

        private String orderNum;
        private String platformName;
        private String platformType;
        private String pubShareFee;

        public String getOrderNum() {
            return orderNum;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getPubShareFee() {
            return pubShareFee;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setPubShareFee(String pubShareFee) {
            this.pubShareFee = pubShareFee;
        }
    }
}
