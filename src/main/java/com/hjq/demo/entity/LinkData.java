/*
 * Read-only link entry with type, name, icon URL and target URL. The existing comment gives type 0
 * as a web page.
 */
package com.hjq.demo.entity;

/**
 * 链接入口：type 0 为网页
 */
public class LinkData {
    private int type;
    private String name;
    private String iconUrl;
    private String url;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
