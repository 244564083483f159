/*
 * Mutable bean of a platform list, three int ids and two strings, with plain getters and setters
 * and no checks.
 */
package com.hjq.demo.model.params;

import java.util.List;

/**
 * 修改绑定手机号下的账簿以及平台参数
 *
 */
public class BindMobilePlatformUpdateParams {

  /**
   * 选中平台列表
   */
  private List<String> bindPlatforms;

  /**
   * 手机号id
   */
  private int cashbookId;

  /**
   * 新账簿手机号id
   */
  private int newCashbookId;

  /**
   * 旧账簿手机号id
   */
  private int oldCashbookId;

  /**
   * desensitization:脱敏 mobile_num:原始手机号
   */
  private String platformPhone;

  /**
   * 短信验证码
   */
  private String smsCode;

  public List<String> getBindPlatforms() {
    return bindPlatforms;
  }

  /**
   * The three int ids are primitives, so any one never set reads as 0 rather than null.
   */
  public int getCashbookId() {
    return cashbookId;
  }

  public int getNewCashbookId() {
    return newCashbookId;
  }

  public int getOldCashbookId() {
    return oldCashbookId;
  }

  /**
   * Holds whichever phone form the caller passes; the class does not mask or convert it.
   */
  public String getPlatformPhone() {
    return platformPhone;
  }

  public String getSmsCode() {
    return smsCode;
  }

  /**
   * Stores the caller's list by reference; edits made to it afterwards show through
   * getBindPlatforms.
   */
  public void setBindPlatforms(List<String> bindPlatforms) {
    this.bindPlatforms = bindPlatforms;
  }

  public void setCashbookId(int cashbookId) {
    this.cashbookId = cashbookId;
  }

  public void setNewCashbookId(int newCashbookId) {
    this.newCashbookId = newCashbookId;
  }

  public void setOldCashbookId(int oldCashbookId) {
    this.oldCashbookId = oldCashbookId;
  }

  public void setPlatformPhone(String platformPhone) {
    this.platformPhone = platformPhone;
  }

  public void setSmsCode(String smsCode) {
    this.smsCode = smsCode;
  }
}
