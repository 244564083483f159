/*
 * Holds three int switches, vipEnable, alipayEnable and weChatPayEnable, each 0 until its setter
 * runs. They are stored as ints rather than booleans, so callers decide which values count as
 * enabled.
 */
package com.hjq.demo.entity;

public class SystemKeyValueData {


    public int getVipEnable() {
        return vipEnable;
    }

    public void setVipEnable(int vipEnable) {
        this.vipEnable = vipEnable;
    }

    public int getAlipayEnable() {
        return alipayEnable;
    }

    public void setAlipayEnable(int alipayEnable) {
        this.alipayEnable = alipayEnable;
    }

    public int getWeChatPayEnable() {
        return weChatPayEnable;
    }

    public void setWeChatPayEnable(int weChatPayEnable) {
        this.weChatPayEnable = weChatPayEnable;
    }

    private int vipEnable;
    private int alipayEnable;
    private int weChatPayEnable;
}
