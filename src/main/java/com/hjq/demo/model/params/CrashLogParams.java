/*
 * Carries a crash-log report: recorder id, type, app version, network type, device model, the time
 * of the error and the exception text. There are only setters, and each stores its argument
 * unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 崩溃日志
 */
public class CrashLogParams {
    private long recorderId;
    private String type;
    private String version;
    private String netType;
    private String model;
    /**
     * A long with no unit fixed here; it is 0 if never set.
     */
    private long errorTime;
    private String exception;

    public void setRecorderId(long recorderId) {
        this.recorderId = recorderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
