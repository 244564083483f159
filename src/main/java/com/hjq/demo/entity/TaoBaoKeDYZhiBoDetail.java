/*
 * Read-only pair of a Douyin live room's password and deeplink, with no setters.
 */
package com.hjq.demo.entity;

/**
 * 抖音直播间的口令和跳转链接
 */
public class TaoBaoKeDYZhiBoDetail {
    private String dyPassword;
    private String dyDeeplink;

    public String getDyPassword() {
        return dyPassword;
    }

    public String getDyDeeplink() {
        return dyDeeplink;
    }
}
