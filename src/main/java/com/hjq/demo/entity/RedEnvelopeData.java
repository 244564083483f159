/*
 * Describes one listed task entry: int id and subId, int type and appClass codes each paired with
 * a display name, two ad company and ad space code pairs, status and count ints, and descriptive
 * text. It is a plain mutable holder, with no logic linking a code to its name or a count to its
 * limit.
 */
package com.hjq.demo.entity;

public class RedEnvelopeData {

    /**
     * The first ad company and space code; the second pair further down is stored independently
     * and is not a fallback applied here.
     */
    private String adCompany;
    private String adSpaceCode;
    /**
     * appClass and appClassName are set separately, and nothing maps one to the other.
     */
    private int appClass;
    private String appClassName;
    /**
     * The commission is text and is not parsed here.
     */
    private String commission;
    /**
     * completeStatus and receiveStatus are ints with no fixed set of allowed values checked, and
     * they read 0 when unset.
     */
    private int completeStatus;
    /**
     * completedTimes is not compared with cycle, so it can be stored larger than cycle.
     */
    private int completedTimes;
    private int cycle;
    private String description;
    /**
     * id and subId are both primitive ints that default to 0, which cannot be told apart from a
     * real 0.
     */
    private int id;
    /**
     * A String rather than a number, so it may hold any text and must be parsed before any numeric
     * comparison.
     */
    private String joinedNum;
    private String name;
    private int receiveStatus;
    private String secondAdCompany;
    private String secondAdSpaceCode;
    private int subId;
    private String taskNote;
    /**
     * type (int) and typeName (String) are stored independently, like appClass and appClassName.
     */
    private int type;
    private String typeName;

    public String getAdCompany() {
        return adCompany;
    }

    public void setAdCompany(String adCompany) {
        this.adCompany = adCompany;
    }

    public String getAdSpaceCode() {
        return adSpaceCode;
    }

    public void setAdSpaceCode(String adSpaceCode) {
        this.adSpaceCode = adSpaceCode;
    }

    public int getAppClass() {
        return appClass;
    }

    public void setAppClass(int appClass) {
        this.appClass = appClass;
    }

    public String getAppClassName() {
        return appClassName;
    }

    public void setAppClassName(String appClassName) {
        this.appClassName = appClassName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getCompletedTimes() {
        return completedTimes;
    }

    public void setCompletedTimes(int completedTimes) {
        this.completedTimes = completedTimes;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJoinedNum() {
        return joinedNum;
    }

    public void setJoinedNum(String joinedNum) {
        this.joinedNum = joinedNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getSecondAdCompany() {
        return secondAdCompany;
    }

    public void setSecondAdCompany(String secondAdCompany) {
        this.secondAdCompany = secondAdCompany;
    }

    public String getSecondAdSpaceCode() {
        return secondAdSpaceCode;
    }

    public void setSecondAdSpaceCode(String secondAdSpaceCode) {
        this.secondAdSpaceCode = secondAdSpaceCode;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
