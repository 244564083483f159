/*
 * Holds an ad configuration: a list of AdPositionVoListBean entries, a list of CustomAdPositionVo
 * entries and seventeen int settings, each with a getter and setter. The two nested static classes
 * are also plain holders, so this type stores values and makes no decisions; the code that reads
 * it decides what each value means. The lists stay null until set, and the int fields read 0 when
 * never assigned.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AdStrategy {

    /**
     * Null until setAdPositionVoList runs, so readers must check for null before iterating.
     */
    private List<AdPositionVoListBean> adPositionVoList;

    /**
     * Primitive int: when never set it reads 0, so a zero cannot be told apart from a value that
     * was never assigned. The same holds for every int field below.
     */
    private int adTimeInterval;

    /**
     * A second list, separate from adPositionVoList; its elements are CustomAdPositionVo rather
     * than AdPositionVoListBean, and nothing links entries of the two lists.
     */
    private List<CustomAdPositionVo> customAdPositionVoList;

    /**
     * The enable fields from here down are plain ints, not booleans; this class puts no range on
     * them, so any int a setter receives is stored.
     */
    private int enableAdRedPacketComplete;

    private int enableAdRedPacketList;

    private int enableAdSelectAssetsAccount;

    private int enableAdSelectCategory;

    private int enableAdSelectPlatformAccount;

    private int enableAdSelectTaskAccount;

    private int enableAdSelectTaskType;

    private int enableAdServiceModule;

    private int enableAdSwitchTask;

    private int enableAdVip;

    private int enableIndexPopupWindow;

    /**
     * indexPopupWindowInterval sits next to enableIndexPopupWindow but is its own field; setting
     * one leaves the other unchanged.
     */
    private int indexPopupWindowInterval;

    /**
     * isEnable and isEnableCustom are separate ints; neither setter touches the other or any of
     * the per-position enable fields.
     */
    private int isEnable;

    private int isEnableCustom;

    /**
     * platformDelay and taskAccountDelay carry no unit in this class; they are stored and returned
     * unchanged.
     */
    private int platformDelay;

    private int taskAccountDelay;


    /**
     * Getters return field references directly, not copies, so a returned list is the same object
     * this instance holds.
     */
    public List<AdPositionVoListBean> getAdPositionVoList() {
        return adPositionVoList;
    }

    public int getAdTimeInterval() {
        return adTimeInterval;
    }

    public List<CustomAdPositionVo> getCustomAdPositionVoList() {
        return customAdPositionVoList;
    }

    public int getEnableAdRedPacketComplete() {
        return enableAdRedPacketComplete;
    }

    public int getEnableAdRedPacketList() {
        return enableAdRedPacketList;
    }

    public int getEnableAdSelectAssetsAccount() {
        return enableAdSelectAssetsAccount;
    }

    public int getEnableAdSelectCategory() {
        return enableAdSelectCategory;
    }

    public int getEnableAdSelectPlatformAccount() {
        return enableAdSelectPlatformAccount;
    }

    public int getEnableAdSelectTaskAccount() {
        return enableAdSelectTaskAccount;
    }

    public int getEnableAdSelectTaskType() {
        return enableAdSelectTaskType;
    }

    public int getEnableAdServiceModule() {
        return enableAdServiceModule;
    }

    public int getEnableAdSwitchTask() {
        return enableAdSwitchTask;
    }

    public int getEnableAdVip() {
        return enableAdVip;
    }

    public int getEnableIndexPopupWindow() {
        return enableIndexPopupWindow;
    }

    public int getIndexPopupWindowInterval() {
        return indexPopupWindowInterval;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsEnableCustom() {
        return isEnableCustom;
    }

    public int getPlatformDelay() {
        return platformDelay;
    }

    public int getTaskAccountDelay() {
        return taskAccountDelay;
    }

    /**
     * Setters store the passed list reference as is: passing null clears the field, and later
     * changes to the caller's list are visible through the getter.
     */
    public void setAdPositionVoList(List<AdPositionVoListBean> adPositionVoList) {
        this.adPositionVoList = adPositionVoList;
    }

    public void setAdTimeInterval(int adTimeInterval) {
        this.adTimeInterval = adTimeInterval;
    }

    public void setCustomAdPositionVoList(List<CustomAdPositionVo> customAdPositionVoList) {
        this.customAdPositionVoList = customAdPositionVoList;
    }

    public void setEnableAdRedPacketComplete(int enableAdRedPacketComplete) {
        this.enableAdRedPacketComplete = enableAdRedPacketComplete;
    }

    public void setEnableAdRedPacketList(int enableAdRedPacketList) {
        this.enableAdRedPacketList = enableAdRedPacketList;
    }

    public void setEnableAdSelectAssetsAccount(int enableAdSelectAssetsAccount) {
        this.enableAdSelectAssetsAccount = enableAdSelectAssetsAccount;
    }

    public void setEnableAdSelectCategory(int enableAdSelectCategory) {
        this.enableAdSelectCategory = enableAdSelectCategory;
    }

    public void setEnableAdSelectPlatformAccount(int enableAdSelectPlatformAccount) {
        this.enableAdSelectPlatformAccount = enableAdSelectPlatformAccount;
    }

    public void setEnableAdSelectTaskAccount(int enableAdSelectTaskAccount) {
        this.enableAdSelectTaskAccount = enableAdSelectTaskAccount;
    }

    public void setEnableAdSelectTaskType(int enableAdSelectTaskType) {
        this.enableAdSelectTaskType = enableAdSelectTaskType;
    }

    public void setEnableAdServiceModule(int enableAdServiceModule) {
        this.enableAdServiceModule = enableAdServiceModule;
    }

    public void setEnableAdSwitchTask(int enableAdSwitchTask) {
        this.enableAdSwitchTask = enableAdSwitchTask;
    }

    public void setEnableAdVip(int enableAdVip) {
        this.enableAdVip = enableAdVip;
    }

    public void setEnableIndexPopupWindow(int enableIndexPopupWindow) {
        this.enableIndexPopupWindow = enableIndexPopupWindow;
    }

    public void setIndexPopupWindowInterval(int indexPopupWindowInterval) {
        this.indexPopupWindowInterval = indexPopupWindowInterval;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsEnableCustom(int isEnableCustom) {
        this.isEnableCustom = isEnableCustom;
    }

    public void setPlatformDelay(int platformDelay) {
        this.platformDelay = platformDelay;
    }

    public void setTaskAccountDelay(int taskAccountDelay) {
        this.taskAccountDelay = taskAccountDelay;
    }

    /**
     * One entry of adPositionVoList. Code, company and type each come as a primary field and a
     * Backup field, and aggAdCode with isAggAd forms a third group; the class only stores them and
     * never chooses between primary, backup and aggregate.
     */
    public static class AdPositionVoListBean {
        /**
         * The String fields start null, while adType, adTypeBackup, isAggAd and isAutoClose are
         * ints and start at 0.
         */
        private String adCode;

        private String adCodeBackup;

        private String adCompany;

        private String adCompanyBackup;

        private String adPosition;

        /**
         * adType and adTypeBackup are independent; setting one never copies or clears the other.
         */
        private int adType;

        private int adTypeBackup;

        private String aggAdCode;

        /**
         * isAggAd is an int next to the String aggAdCode; this class does not require aggAdCode to
         * be set when isAggAd is non-zero.
         */
        private int isAggAd;

        private int isAutoClose;


        public String getAdCode() {
            return adCode;
        }

        public String getAdCodeBackup() {
            return adCodeBackup;
        }

        public String getAdCompany() {
            return adCompany;
        }

        public String getAdCompanyBackup() {
            return adCompanyBackup;
        }

        public String getAdPosition() {
            return adPosition;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdTypeBackup() {
            return adTypeBackup;
        }

        public String getAggAdCode() {
            return aggAdCode;
        }

        public int getIsAggAd() {
            return isAggAd;
        }

        public int getIsAutoClose() {
            return isAutoClose;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setAdCodeBackup(String adCodeBackup) {
            this.adCodeBackup = adCodeBackup;
        }

        public void setAdCompany(String adCompany) {
            this.adCompany = adCompany;
        }

        public void setAdCompanyBackup(String adCompanyBackup) {
            this.adCompanyBackup = adCompanyBackup;
        }

        public void setAdPosition(String adPosition) {
            this.adPosition = adPosition;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdTypeBackup(int adTypeBackup) {
            this.adTypeBackup = adTypeBackup;
        }

        public void setAggAdCode(String aggAdCode) {
            this.aggAdCode = aggAdCode;
        }

        public void setIsAggAd(int isAggAd) {
            this.isAggAd = isAggAd;
        }

        public void setIsAutoClose(int isAutoClose) {
            this.isAutoClose = isAutoClose;
        }
    }

    /**
     * One entry of customAdPositionVoList. All four fields, id included, are Strings, so the id is
     * kept as text and no number parsing happens here.
     */
    public static class CustomAdPositionVo {
        private String adPosition;

        private String id;

        private String imgUrl;

        /**
         * url and imgUrl are stored as given, with no format check.
         */
        private String url;

        public String getAdPosition() {
            return adPosition;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setAdPosition(String adPosition) {
            this.adPosition = adPosition;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
