/*
 * Carries a platform-account edit: a boxed id that stays null until set, the platform, and the
 * account text.
 */
package com.hjq.demo.model.params;

/**
 * 修改平台账号
 */
public class PlatformAccountModParams {
    private Long id;
    private String platform;
    private String account;

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
