/*
 * Carries a clock-in query: a date type, begin and end times as long values, and the platform
 * codes to include.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡信息查询
 */
public class ClockParams {
    private String dateType;
    /**
     * Primitive longs, so unset bounds read as 0; no unit is fixed here, and the value is whatever
     * the caller passes.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    private ArrayList<String> platformCodes;

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setPlatformCodes(ArrayList<String> platformCodes) {
        this.platformCodes = platformCodes;
    }
}
