/*
 * Holds the counts shown for three account groups as ints, plus a list of per-cashbook entries.
 * Each entry carries an int id, a name, a type code and an int type id. It is a plain mutable
 * holder: no total is computed from the counts, and the list is not tied to them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RecycleBinInfo {

    /**
     * The three counts are primitive ints that read 0 when unset, with no check against negative
     * values.
     */
    private int assetAccountNum;
    private int platformAccountNum;
    private int taskAccountNum;
    /**
     * Null until set, and the setter keeps the caller's list rather than a copy.
     */
    private List<CashbookRecordNumsBean> cashbookRecordNums;

    public int getAssetAccountNum() {
        return assetAccountNum;
    }

    public void setAssetAccountNum(int assetAccountNum) {
        this.assetAccountNum = assetAccountNum;
    }

    public int getPlatformAccountNum() {
        return platformAccountNum;
    }

    public void setPlatformAccountNum(int platformAccountNum) {
        this.platformAccountNum = platformAccountNum;
    }

    public int getTaskAccountNum() {
        return taskAccountNum;
    }

    public void setTaskAccountNum(int taskAccountNum) {
        this.taskAccountNum = taskAccountNum;
    }

    public List<CashbookRecordNumsBean> getCashbookRecordNums() {
        return cashbookRecordNums;
    }

    public void setCashbookRecordNums(List<CashbookRecordNumsBean> cashbookRecordNums) {
        this.cashbookRecordNums = cashbookRecordNums;
    }

    /**
     * typeCode (String) and typeId (int) are stored separately, and nothing keeps them matching;
     * an id that is never set reads 0.
     */
    public static class CashbookRecordNumsBean {

        private int id;
        private String name;
        private String typeCode;
        private int typeId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
