/*
 * Mutable bean of three string fields with plain getters and setters; nothing is validated, and
 * any field never set stays null.
 */
package com.hjq.demo.model.params;

/**
 * 广告点击比对
 *
 */
public class AdCustomParams {

  private String adPosition;

  private String customAdId;

  private String type;

  public String getAdPosition() {
    return adPosition;
  }

  public String getCustomAdId() {
    return customAdId;
  }

  public String getType() {
    return type;
  }

  public void setAdPosition(String adPosition) {
    this.adPosition = adPosition;
  }

  public void setCustomAdId(String customAdId) {
    this.customAdId = customAdId;
  }

  public void setType(String type) {
    this.type = type;
  }
}
