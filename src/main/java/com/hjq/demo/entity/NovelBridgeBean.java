/*
 * Two public String fields that callers read and assign directly, with no accessors.
 */
package com.hjq.demo.entity;

public class NovelBridgeBean {

    public String adFrom;
    public String posId;
}
