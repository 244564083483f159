/*
 * Holds one goods record as fifteen String fields, each reached through a plain getter and setter
 * pair with no checks, conversion or defaults. Nothing is computed: a getter returns exactly what
 * its setter last stored, or null if it was never set. The class declares no constructor, so the
 * implicit no-argument one plus the setters is the only way to fill it. It does not implement
 * Serializable.
 */
package com.hjq.demo.entity;

public class TaoBaoKeGoodInfo {
    /**
     * Every field is text, including ones that read like amounts or counts, so a caller doing
     * arithmetic must parse the value and handle null or non-numeric text itself.
     */
    private String couponInfoMoney;
    private String couponRemainCount;
    private String discount;
    private String itemUrl;
    private String nick;
    private String pictUrl;
    private String profit;
    private String quanhoujiage;
    private String shopTitle;
    private String size;
    private String taoId;
    private String title;
    private String tkrate3;
    private String userType;
    private String volume;

    /**
     * Getters and setters are paired one per field and keep no invariant between fields, so
     * setting one never changes another.
     */
    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getCouponRemainCount() {
        return couponRemainCount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getNick() {
        return nick;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getProfit() {
        return profit;
    }

    public String getQuanhoujiage() {
        return quanhoujiage;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getSize() {
        return size;
    }

    public String getTaoId() {
        return taoId;
    }

    public String getTitle() {
        return title;
    }

    public String getTkrate3() {
        return tkrate3;
    }

    public String getUserType() {
        return userType;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Setters store null and empty strings as given; there is no trimming or validation.
     */
    public void setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
    }

    public void setCouponRemainCount(String couponRemainCount) {
        this.couponRemainCount = couponRemainCount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setQuanhoujiage(String quanhoujiage) {
        this.quanhoujiage = quanhoujiage;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTkrate3(String tkrate3) {
        this.tkrate3 = tkrate3;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
