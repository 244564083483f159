/*
 * Mutable bean of five strings and an Integer with plain getters and setters; every field starts
 * as null.
 */
package com.hjq.demo.model.params;

public class BindWxParams {

  private String accessToken;

  private String headerUrl;

  private String nickName;

  private String openId;

  /**
   * Boxed Integer, so sex can be left null, unlike a primitive int that would read as 0.
   */
  private Integer sex;

  private String unionId;

  public String getAccessToken() {
    return accessToken;
  }

  public String getHeaderUrl() {
    return headerUrl;
  }

  public String getNickName() {
    return nickName;
  }

  public String getOpenId() {
    return openId;
  }

  public Integer getSex() {
    return sex;
  }

  public String getUnionId() {
    return unionId;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  /**
   * Stored as given, with no check that it is a well-formed address.
   */
  public void setHeaderUrl(String headerUrl) {
    this.headerUrl = headerUrl;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public void setSex(Integer sex) {
    this.sex = sex;
  }

  public void setUnionId(String unionId) {
    this.unionId = unionId;
  }
}
