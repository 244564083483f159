/*
 * Wraps an int total and a list of DataBean author records. Each record describes an author by
 * name, level, picture and location, along with fan count, commission and GMV figures, live status
 * and a list of product categories. Both the wrapper and DataBean implement Serializable, so the
 * whole structure can be serialized together. This works because every DataBean field is either a
 * String or an ArrayList of String. Flags such as isLive and isEcom are strings, not booleans, so
 * callers compare text rather than test truth.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaoBaoKeDYZhiBoData implements Serializable {

    /**
     * Primitive int, 0 when never set. It is stored separately from data, and nothing here makes
     * it equal to the list's size.
     */
    private int total;
    /**
     * Declared as List, which does not itself extend Serializable. Serializing succeeds only when
     * the actual list object assigned here is serializable, as an ArrayList is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance. A
     * non-static inner class would hold a hidden reference to the outer object and pull it into
     * serialization too.
     */
    public static class DataBean implements Serializable {

        private String authorLevel;
        private String authorName;
        private String authorOpenid;
        private String authorPic;
        private String averageCommissionRate;
        private String averageGmv;
        private String buyinId;
        private String city;
        /**
         * A String, not a number. Sorting or comparing fan counts as text orders "9" after "10",
         * so parse first.
         */
        private String fansNum;
        private String gender;
        private String isEcom;
        /**
         * Held as text. A caller must compare it against the exact string it expects rather than
         * treat it as a boolean.
         */
        private String isLive;
        private String livePreviewAuth;
        private String province;
        private String roomId;
        /**
         * Typed as ArrayList rather than List, so setProductCategory accepts only an ArrayList.
         * Changing it to List would change both accessor signatures for every caller.
         */
        private ArrayList<String> productCategory;

        public String getAuthorLevel() {
            return authorLevel;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorOpenid() {
            return authorOpenid;
        }

        public String getAuthorPic() {
            return authorPic;
        }

        public String getAverageCommissionRate() {
            return averageCommissionRate;
        }

        public String getAverageGmv() {
            return averageGmv;
        }

        public String getBuyinId() {
            return buyinId;
        }

        public String getCity() {
            return city;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getGender() {
            return gender;
        }

        public String getIsEcom() {
            return isEcom;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLivePreviewAuth() {
            return livePreviewAuth;
        }

        public ArrayList<String> getProductCategory() {
            return productCategory;
        }

        public String getProvince() {
            return province;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setAuthorLevel(String authorLevel) {
            this.authorLevel = authorLevel;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorOpenid(String authorOpenid) {
            this.authorOpenid = authorOpenid;
        }

        public void setAuthorPic(String authorPic) {
            this.authorPic = authorPic;
        }

        public void setAverageCommissionRate(String averageCommissionRate) {
            this.averageCommissionRate = averageCommissionRate;
        }

        public void setAverageGmv(String averageGmv) {
            this.averageGmv = averageGmv;
        }

        public void setBuyinId(String buyinId) {
            this.buyinId = buyinId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsEcom(String isEcom) {
            this.isEcom = isEcom;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLivePreviewAuth(String livePreviewAuth) {
            this.livePreviewAuth = livePreviewAuth;
        }

        public void setProductCategory(ArrayList<String> productCategory) {
            this.productCategory = productCategory;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
