/*
 * Mutable bean of an int id, a list of platform codes, a phone string and a code string, with
 * plain getters and setters.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

/**
 * 绑定手机号下的账簿以及平台参数
 *
 */
public class BindMobilePlatformAddParams {

  private int cashbookId;

  private ArrayList<String> platformCodes;

  private String platformPhone;

  private String smsCode;

  public int getCashbookId() {
    return cashbookId;
  }

  public ArrayList<String> getPlatformCodes() {
    return platformCodes;
  }

  public String getPlatformPhone() {
    return platformPhone;
  }

  public String getSmsCode() {
    return smsCode;
  }

  public void setCashbookId(int cashbookId) {
    this.cashbookId = cashbookId;
  }

  /**
   * Keeps the caller's list itself, so later edits to that list show through getPlatformCodes.
   */
  public void setPlatformCodes(ArrayList<String> platformCodes) {
    this.platformCodes = platformCodes;
  }

  public void setPlatformPhone(String platformPhone) {
    this.platformPhone = platformPhone;
  }

  public void setSmsCode(String smsCode) {
    this.smsCode = smsCode;
  }
}
