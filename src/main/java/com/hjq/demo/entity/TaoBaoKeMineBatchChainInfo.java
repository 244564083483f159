/*
 * Holds the outcome of a batch request: success and failure counts, a tkl string, and the list of
 * goods entries returned. Each GoodsBean is a flat record of twelve text fields with plain
 * accessors. Neither class implements Serializable, and no field is derived from another, so
 * successCount and failCount are not checked against the size of goods.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeMineBatchChainInfo {
    /**
     * The counts are Strings, so totals such as successCount plus failCount need parsing first;
     * for example, "3" and "1" added as text concatenate to "31".
     */
    private String failCount;
    /**
     * goods is null until set, and getGoods returns the stored list itself, so edits through it
     * change this object.
     */
    private List<GoodsBean> goods;
    private String successCount;
    private String tkl;

    public String getFailCount() {
        return failCount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getSuccessCount() {
        return successCount;
    }

    public String getTkl() {
        return tkl;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    /**
     * The setter stores the reference it is given; passing null clears the list.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    /**
     * Prices and counts in GoodsBean are text too, so computing a difference such as beforePrice
     * minus afterCoupon requires parsing both and handling null or malformed values.
     */
    public static class GoodsBean {
        private String afterCoupon;
        private String beforePrice;
        private String coupon;
        private String discount;
        private String estimate;
        private String id;
        private String itemUrl;
        private String pic;
        /**
         * platformType is free text; no fixed set of values is enforced here.
         */
        private String platformType;
        private String sales;
        private String shopTitle;
        private String title;

        public String getAfterCoupon() {
            return afterCoupon;
        }

        public String getBeforePrice() {
            return beforePrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getDiscount() {
            return discount;
        }

        public String getEstimate() {
            return estimate;
        }

        public String getId() {
            return id;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getPic() {
            return pic;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getSales() {
            return sales;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setAfterCoupon(String afterCoupon) {
            this.afterCoupon = afterCoupon;
        }

        public void setBeforePrice(String beforePrice) {
            this.beforePrice = beforePrice;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setEstimate(String estimate) {
            this.estimate = estimate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public void setShopTitle(String shopTitle) {
            this.shopTitle = shopTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
