package com.yj.zbsdk.core.manager;

/**
 * What the SDK was set up with: the user and device from the host app, and what the SDK server
 * answered to the init call (token, app id, title and switches).
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private String userId = "";
    private String deviceId = "";
    private String token = "";
    private String appId = "";
    private String appTitle = "";
    private boolean checkApp;
    private boolean hasService;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /** Whether the ASO entry needs the server's app check first. */
    public boolean getCheckApp() {
        return checkApp;
    }

    public void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    /** Whether a customer service entry is offered. */
    public boolean getHasService() {
        return hasService;
    }

    public void setHasService(boolean hasService) {
        this.hasService = hasService;
    }
}
