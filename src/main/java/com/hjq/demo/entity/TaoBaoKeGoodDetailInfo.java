/*
 * Holds the full detail of one product: coupon timing and status, prices, shop and seller data,
 * scores, image and description strings, and two fields typed as Object. Beyond plain accessors,
 * it derives lists from delimiter-joined strings. formatBanner splits smallImages, and
 * getPcDescContentList and getPictUrlList split their strings and filter out GIF URLs. hasCoupon
 * turns the couponStatus text into a boolean. Each derived method recomputes from the current
 * field on every call, so a setter change affects later results at once.
 */
package com.hjq.demo.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID. Adding or retyping fields changes the
 * derived id, and copies serialized before the change then fail to deserialize.
 */
public class TaoBaoKeGoodDetailInfo implements Serializable {

    private String couponEndTime;
    private String couponInfoMoney;
    private String couponStartTime;
    private String couponStatus;
    private String discount;
    private String jianjie;
    private String linkUrl;
    private String materialId;
    private String nick;
    private String pcDescContent;
    private String pictUrl;
    private String platform;
    private String profit;
    private String quanhouJiage;
    private String score1;
    private String score2;
    private String score3;
    private String sellerId;
    private String shopIcon;
    private String shopTitle;
    private String size;
    private String smallImages;
    private String taoId;
    private String title;
    private String tkrate3;
    private String typeOneId;
    private String userType;
    /**
     * Typed as Object, so it holds whatever value was assigned, and callers must check the runtime
     * type before use. Because the class is Serializable, writing an instance fails if the value
     * here does not implement Serializable.
     */
    private Object videoPic;
    private String volume;
    private String whiteImage;
    /**
     * Also typed as Object, so the same runtime-type check and serialization rule as videoPic
     * apply.
     */
    private Object zhiboUrl;

    /**
     * Splits the small images into banner urls; user type "3" separates them with ',', others with '|'.
     */
    public List<String> formatBanner() {
        // TextUtils.isEmpty treats both null and "" as empty. Either case returns a new,
        // modifiable empty list.
        if (TextUtils.isEmpty(smallImages)) {
            return new ArrayList<>();
        }
        // Writing "3".equals(userType) keeps a null userType from throwing and sends it to the '|'
        // branch. split takes a regex, so '|' must be escaped; unescaped, it would split between
        // every character. Arrays.asList gives a fixed-size list, so callers cannot add or remove
        // entries, unlike the empty case. split also drops trailing empty parts: "a.jpg|b.jpg|"
        // yields two entries.
        return Arrays.asList("3".equals(userType) ? smallImages.split(",") : smallImages.split("\\|"));
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getDiscount() {
        return discount;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getNick() {
        return nick;
    }

    public String getPcDescContent() {
        return pcDescContent;
    }

    /**
     * Splits the description content on '|' and drops .gif entries.
     */
    public ArrayList<String> getPcDescContentList() {
        ArrayList<String> dest = new ArrayList<>();
        // Only null is checked. An empty string splits into a single empty entry, so the result
        // then holds one "" element.
        if (pcDescContent == null) {
            return dest;
        }
        // Copying into an ArrayList makes the list resizable, which the removal step needs. The
        // fixed-size Arrays.asList view would throw on remove.
        dest.addAll(Arrays.asList(pcDescContent.split("\\|")));
        // GIF entries are collected first and removed afterwards. Removing inside the index loop
        // would shift later elements down and skip the one after each removal.
        ArrayList<String> gifList = new ArrayList<>();
        for (int i = 0; i < dest.size(); i++) {
            String url = dest.get(i);
            // The match is case-sensitive and checks only the end of the string. "x.GIF" and
            // "x.gif?w=2" therefore stay in the list.
            if (url.endsWith(".gif")) {
                gifList.add(url);
            }
        }
        for (int i = 0; i < gifList.size(); i++) {
            // remove(Object) deletes the first equal element each time. A GIF URL that appears
            // twice is collected twice, so both copies go. For example, "a.jpg|b.gif|c.png" ends
            // as [a.jpg, c.png].
            dest.remove(gifList.get(i));
        }
        return dest;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    /**
     * Splits the picture urls on '|' and drops .gif entries.
     */
    public ArrayList<String> getPictUrlList() {
        ArrayList<String> dest = new ArrayList<>();
        // Same null-only guard as getPcDescContentList. An empty pictUrl yields a list holding one
        // empty string.
        if (pictUrl == null) {
            return dest;
        }

        // Copied into a resizable ArrayList so the GIF entries can be removed below without an
        // exception.
        dest.addAll(Arrays.asList(pictUrl.split("\\|")));
        ArrayList<String> gifList = new ArrayList<>();
        for (int i = 0; i < dest.size(); i++) {
            String url = dest.get(i);
            if (url.endsWith(".gif")) {
                gifList.add(url);
            }
        }
        // Removes by value after the scan finishes, so no index shifts during the loop. Duplicate
        // GIF URLs are all removed.
        for (int i = 0; i < gifList.size(); i++) {
            dest.remove(gifList.get(i));
        }

        return dest;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProfit() {
        return profit;
    }

    public String getQuanhouJiage() {
        return quanhouJiage;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getScore3() {
        return score3;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getSize() {
        return size;
    }

    public String getSmallImages() {
        return smallImages;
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

    public String getTypeOneId() {
        return typeOneId;
    }

    public String getUserType() {
        return userType;
    }

    public Object getVideoPic() {
        return videoPic;
    }

    public String getVolume() {
        return volume;
    }

    public String getWhiteImage() {
        return whiteImage;
    }

    public Object getZhiboUrl() {
        return zhiboUrl;
    }

    /**
     * Returns true only when couponStatus is exactly "F". Null, lowercase "f" or any other value
     * gives false. The constant comes first so a null status cannot throw.
     */
    public boolean hasCoupon() {
        return "F".equals(couponStatus);
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPcDescContent(String pcDescContent) {
        this.pcDescContent = pcDescContent;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setQuanhouJiage(String quanhouJiage) {
        this.quanhouJiage = quanhouJiage;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSmallImages(String smallImages) {
        this.smallImages = smallImages;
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

    public void setTypeOneId(String typeOneId) {
        this.typeOneId = typeOneId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVideoPic(Object videoPic) {
        this.videoPic = videoPic;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWhiteImage(String whiteImage) {
        this.whiteImage = whiteImage;
    }

    public void setZhiboUrl(Object zhiboUrl) {
        this.zhiboUrl = zhiboUrl;
    }
}
