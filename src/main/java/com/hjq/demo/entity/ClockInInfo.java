/*
 * Read-only check-in info for a date: name, record count, commission as a String, share count, and
 * a list of custom items. Only the custom items can be edited, through CustomsBean.setValue.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 打卡信息
 */
public class ClockInInfo {
    private String date;
    private String name;
    private int recordNum;
    private String commission;
    private int shareTimes;
    private List<CustomsBean> customs;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public String getCommission() {
        return commission;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public List<CustomsBean> getCustoms() {
        return customs;
    }

    /**
     * 自定义关卡
     */
    public static class CustomsBean {
        /**
         * A custom item: code and name are fixed once received, and value is the one editable
         * field.
         */
        private String code;
        private String name;
        private String value;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter in this file, so a custom item's value can be changed while its code and
         * name stay as received.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
