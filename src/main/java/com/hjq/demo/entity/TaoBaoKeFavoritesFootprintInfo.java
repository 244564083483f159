/*
 * Holds one product record as strings: title, shop, picture and item links, coupon amount,
 * discount, profit, volume, creation time and user fields. It also holds a boolean flag kept on
 * the same object. The flag is separate from the product data and is read and written through
 * isSelect and setSelect. Every string field is a plain pass-through with no parsing. Callers that
 * do arithmetic on the amounts or count must convert them first.
 */
package com.hjq.demo.entity;

public class TaoBaoKeFavoritesFootprintInfo {

    /**
     * Defaults to false on construction. Unlike the other fields it has no get method. It is read
     * through isSelect and written through setSelect, so code or tools that look for getIsSelect
     * will not find it.
     */
    private boolean isSelect;

    private String couponInfoMoney;
    private String createTime;
    private String discount;
    private String itemUrl;
    private String memberType;
    private String nick;
    private String pictUrl;
    /**
     * Stored as text like the other amounts. A value such as "3.50" must be parsed before any sum
     * or comparison.
     */
    private String profit;
    private String quanhoujiage;
    private String shopTitle;
    private String size;
    private String taoId;
    private String title;
    private String userId;
    private String userType;
    /**
     * Also a String. Comparing two volumes as text would order "9" after "100", so parse before
     * sorting.
     */
    private String volume;

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiscount() {
        return discount;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getMemberType() {
        return memberType;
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

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Returns the flag only. No other field or method reads it, so toggling it never changes any
     * product value.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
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

    /**
     * Assigns the field without "this.". This works because the parameter is named select and does
     * not shadow the field isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
