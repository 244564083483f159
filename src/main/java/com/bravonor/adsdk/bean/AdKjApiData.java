/*
 * Plain holder of the parsed API ad response. The outer class carries the status, ids and list of
 * ads, and the nested class carries one ad's creative, click target, notice urls and app details.
 * Fields are read only through getters and nothing here sets them, so whatever parses the response
 * must fill them; any field the response lacks stays null.
 */
package com.bravonor.adsdk.bean;

import java.util.List;

/**
 * The decrypted response of the bravonor API ad request. code "200" means success; adms holds the
 * ads, the first of which is shown.
 */
public class AdKjApiData {
    /**
     * Kept as text, so a success check must compare strings rather than numbers.
     */
    private String code;
    private String msg;
    private String id;
    private String seat;
    /**
     * Null when the response has no adms entry, and possibly empty; a caller that takes the first
     * ad must check both.
     */
    private List<AdKjApiItemData> adms;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getSeat() {
        return seat;
    }

    public List<AdKjApiItemData> getAdms() {
        return adms;
    }

    /**
     * One ad. isDownApp "1" means the click downloads targetPack; isClickDefine "1" means the
     * click notice urls carry macros to fill in. method is the HTTP method of the notices.
     */
    public static class AdKjApiItemData {
        private String adId;
        private String adName;
        private String picUrl;
        private String alliedLogo;
        private String clickUrl;
        /**
         * Both notice url arrays stay null when the response omits them, so a caller that loops
         * over them must check first.
         */
        private String[] clickNoticeUrls;
        private String[] callbackNoticeUrls;
        /**
         * The flag fields are strings, so the "1" checks must be text comparisons.
         */
        private String isClickDefine;
        private String isDownApp;
        private String method;
        /**
         * Package and app details of the downloadable app. They form the same set FileInfo takes
         * for a download: package, name, version, brand, icon, permissions and privacy.
         */
        private String targetPack;
        private String appName;
        private String appVersionName;
        private String brandName;
        private String iconUrl;
        private String permissions;
        private String privacy;

        public String getAdId() {
            return adId;
        }

        public String getAdName() {
            return adName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAlliedLogo() {
            return alliedLogo;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String[] getClickNoticeUrls() {
            return clickNoticeUrls;
        }

        public String[] getCallbackNoticeUrls() {
            return callbackNoticeUrls;
        }

        public String getIsClickDefine() {
            return isClickDefine;
        }

        public String getIsDownApp() {
            return isDownApp;
        }

        public String getMethod() {
            return method;
        }

        public String getTargetPack() {
            return targetPack;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPermissions() {
            return permissions;
        }

        public String getPrivacy() {
            return privacy;
        }
    }
}
