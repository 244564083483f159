/*
 * Carries device details for a report: brand, model, system version, network type, app version, a
 * uuid and a phone number. Every field is a string, and each setter stores its argument unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 设备信息
 */
public class DeviceInfoParams {
    private String brand;
    private String model;
    /**
     * The system version is held twice, as a name and as number text, and the two are set by
     * separate calls.
     */
    private String sysVersion;
    private String sysVersionNum;
    private String netType;
    private String version;
    private String uuid;
    private String phone;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setSysVersionNum(String sysVersionNum) {
        this.sysVersionNum = sysVersionNum;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
