/*
 * Carries six link strings for one goods click result, each with a bare getter and setter and no
 * logic tying them together.
 */
package com.hjq.demo.entity;

public class TaoBaoKeGoodOtherClickUrlInfo {
    private String deeplinkUrl;
    private String mobile_short_url;
    /**
     * shortURL and short_url are two distinct fields whose names differ only in case and
     * underscore. A mapper that matches names exactly fills each from a different key, so reading
     * one never sees a value stored in the other.
     */
    private String shortURL;
    private String short_url;
    private String url;
    private String we_app_web_view_url;

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getMobile_short_url() {
        return mobile_short_url;
    }

    public String getShortURL() {
        return shortURL;
    }

    public String getShort_url() {
        return short_url;
    }

    public String getUrl() {
        return url;
    }

    public String getWe_app_web_view_url() {
        return we_app_web_view_url;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setMobile_short_url(String mobile_short_url) {
        this.mobile_short_url = mobile_short_url;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWe_app_web_view_url(String we_app_web_view_url) {
        this.we_app_web_view_url = we_app_web_view_url;
    }
}
