/*
 * Holds a set of string fields plus an ArrayList of ids, each with a getter and setter and no
 * logic between them. Number-like values such as discount, profit, volume and size are kept as
 * Strings, so any text is accepted and no parsing or rounding happens here. Every field is null
 * until set.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class TaoBaoKeGoodCollectionParams {

    private String couponInfoMoney;
    private String discount;
    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class. The field
     * keeps the caller's instance rather than a copy.
     */
    private ArrayList<String> ids;
    private String itemUrl;
    private String memberType;
    private String nick;
    private String pictUrl;
    private String profit;
    /**
     * Stored as a String like the other fields, so a value such as "9.90" stays text and is never
     * compared or computed here.
     */
    private String quanhoujiage;
    private String shopTitle;
    /**
     * size is a String here, unlike the int size in RecordParams, so the two can't be assigned to
     * each other without conversion.
     */
    private String size;
    private String taoId;
    private String title;
    private String userId;
    private String userType;
    private String volume;

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this object's ids.
     */
    public ArrayList<String> getIds() {
        return ids;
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

    public void setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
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
