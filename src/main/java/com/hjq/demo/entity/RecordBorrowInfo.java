/*
 * Holds one borrow record as a flat bean: a name, a predicted time, a root item with a separate
 * root id, a status, matching in and out category codes, names and amounts, and a list of detail
 * items. Each getter returns its own field and each setter overwrites it, and nothing else runs.
 * Nothing keeps the fields consistent with each other, so debitRecordRootId is not taken from
 * debitRecordRoot, and the amounts are not checked against the detail list.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RecordBorrowInfo {

    private String debitName;
    /**
     * A boxed Long, so it reads null until set, unlike the primitive status field, which starts at
     * 0.
     */
    private Long debitPredictTime;
    /**
     * Stored by reference and separate from debitRecordRootId below, so setting one leaves the
     * other unchanged.
     */
    private MainNormalSectionItem debitRecordRoot;
    private Long debitRecordRootId;
    /**
     * Primitive int with no range check: a status never set reads as 0, the same as an explicit 0.
     */
    private int debitStatus;
    private String inCategoryCode;
    private String inCategoryCodeName;
    /**
     * Amounts are kept as text; nothing here parses them, so null, empty or non-numeric values
     * pass through and arithmetic has to parse them first.
     */
    private String inDebitAmount;
    private String outCategoryCode;
    private String outCategoryCodeName;
    private String outDebitAmount;
    /**
     * The setter stores the caller's list itself, so later changes to that list, or to the one the
     * getter returns, show up here. It is null until set.
     */
    private List<MainNormalSectionItem> listDetail;

    public String getDebitName() {
        return debitName;
    }

    public void setDebitName(String debitName) {
        this.debitName = debitName;
    }

    public Long getDebitPredictTime() {
        return debitPredictTime;
    }

    public void setDebitPredictTime(Long debitPredictTime) {
        this.debitPredictTime = debitPredictTime;
    }

    public MainNormalSectionItem getDebitRecordRoot() {
        return debitRecordRoot;
    }

    public void setDebitRecordRoot(MainNormalSectionItem debitRecordRoot) {
        this.debitRecordRoot = debitRecordRoot;
    }

    public Long getDebitRecordRootId() {
        return debitRecordRootId;
    }

    public void setDebitRecordRootId(Long debitRecordRootId) {
        this.debitRecordRootId = debitRecordRootId;
    }

    public int getDebitStatus() {
        return debitStatus;
    }

    public void setDebitStatus(int debitStatus) {
        this.debitStatus = debitStatus;
    }

    public String getInCategoryCode() {
        return inCategoryCode;
    }

    public void setInCategoryCode(String inCategoryCode) {
        this.inCategoryCode = inCategoryCode;
    }

    public String getInCategoryCodeName() {
        return inCategoryCodeName;
    }

    public void setInCategoryCodeName(String inCategoryCodeName) {
        this.inCategoryCodeName = inCategoryCodeName;
    }

    public String getInDebitAmount() {
        return inDebitAmount;
    }

    public void setInDebitAmount(String inDebitAmount) {
        this.inDebitAmount = inDebitAmount;
    }

    public String getOutCategoryCode() {
        return outCategoryCode;
    }

    public void setOutCategoryCode(String outCategoryCode) {
        this.outCategoryCode = outCategoryCode;
    }

    public String getOutCategoryCodeName() {
        return outCategoryCodeName;
    }

    public void setOutCategoryCodeName(String outCategoryCodeName) {
        this.outCategoryCodeName = outCategoryCodeName;
    }

    public String getOutDebitAmount() {
        return outDebitAmount;
    }

    public void setOutDebitAmount(String outDebitAmount) {
        this.outDebitAmount = outDebitAmount;
    }

    public List<MainNormalSectionItem> getListDetail() {
        return listDetail;
    }

    public void setListDetail(List<MainNormalSectionItem> listDetail) {
        this.listDetail = listDetail;
    }
}
