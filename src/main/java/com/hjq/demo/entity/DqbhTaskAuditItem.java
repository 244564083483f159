/*
 * Holds one audit record of a task as plain fields, each read and written through a matching
 * getter and setter pair with no logic, validation or conversion between them. Times, commission
 * and identifiers are kept as unparsed strings, while counts, flags and codes are primitives.
 * Because every field is a String or a primitive, implementing Serializable lets a whole record be
 * written out and read back by Java serialization.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskAuditItem implements Serializable {

/**
 * The time-like fields here (audit, charge, commit, create, order and task date) are stored as raw
 * strings; no code in the class parses or compares them, so their format is whatever the setter
 * was given.
 */
private String auditTime;
private int channelId;
private String channelName;
private String chargeTime;
/**
 * Kept as a String rather than a number, so any arithmetic on it needs parsing by the caller.
 */
private String commission;
private String commitTime;
private String createTime;
/**
 * Primitive int fields such as this one read as 0 until set, so an unset value cannot be told
 * apart from a real zero.
 */
private int duration;
private String explain;
private String exportVersion;
/**
 * The record id is a String while userId below is a long, so the two are not interchangeable.
 */
private String id;
/**
 * isCharge and isResubmit are int codes rather than booleans, and the class puts no range on them.
 */
private int isCharge;
private int isResubmit;
private String orderTime;
private String passRange;
private String phone;
private String remark;
/**
 * status and statusName are set independently, and nothing here keeps the name in step with the
 * code. A caller changing one has to set the other itself to keep them matching.
 */
private int status;
private String statusName;
private String taskDate;
private String taskIcon;
private String taskId;
private String taskImgUrl;
private String taskInfo;
private String taskName;
/**
 * Same pairing as status: type is the code and typeName its text, each set separately.
 */
private int type;
private String typeName;
/**
 * Held as a long, so ids beyond the int range fit without overflow.
 */
private long userId;
private String userName;

/**
 * Getters return the stored value as is, and String fields return null if never set.
 */
public String getAuditTime() {
        return auditTime;
        }

public int getChannelId() {
        return channelId;
        }

public String getChannelName() {
        return channelName;
        }

public String getChargeTime() {
        return chargeTime;
        }

public String getCommission() {
        return commission;
        }

public String getCommitTime() {
        return commitTime;
        }

public String getCreateTime() {
        return createTime;
        }

public int getDuration() {
        return duration;
        }

public String getExplain() {
        return explain;
        }

public String getExportVersion() {
        return exportVersion;
        }

public String getId() {
        return id;
        }

public int getIsCharge() {
        return isCharge;
        }

public int getIsResubmit() {
        return isResubmit;
        }

public String getOrderTime() {
        return orderTime;
        }

public String getPassRange() {
        return passRange;
        }

public String getPhone() {
        return phone;
        }

public String getRemark() {
        return remark;
        }

public int getStatus() {
        return status;
        }

public String getStatusName() {
        return statusName;
        }

public String getTaskDate() {
        return taskDate;
        }

public String getTaskIcon() {
        return taskIcon;
        }

public String getTaskId() {
        return taskId;
        }

public String getTaskImgUrl() {
        return taskImgUrl;
        }

public String getTaskInfo() {
        return taskInfo;
        }

public String getTaskName() {
        return taskName;
        }

public int getType() {
        return type;
        }

public String getTypeName() {
        return typeName;
        }

public long getUserId() {
        return userId;
        }

public String getUserName() {
        return userName;
        }

/**
 * Setters store the argument unchanged, accepting null for String fields and any int or long
 * value.
 */
public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
        }

public void setChannelId(int channelId) {
        this.channelId = channelId;
        }

public void setChannelName(String channelName) {
        this.channelName = channelName;
        }

public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
        }

public void setCommission(String commission) {
        this.commission = commission;
        }

public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
        }

public void setCreateTime(String createTime) {
        this.createTime = createTime;
        }

public void setDuration(int duration) {
        this.duration = duration;
        }

public void setExplain(String explain) {
        this.explain = explain;
        }

public void setExportVersion(String exportVersion) {
        this.exportVersion = exportVersion;
        }

public void setId(String id) {
        this.id = id;
        }

public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
        }

public void setIsResubmit(int isResubmit) {
        this.isResubmit = isResubmit;
        }

public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        }

public void setPassRange(String passRange) {
        this.passRange = passRange;
        }

public void setPhone(String phone) {
        this.phone = phone;
        }

public void setRemark(String remark) {
        this.remark = remark;
        }

public void setStatus(int status) {
        this.status = status;
        }

public void setStatusName(String statusName) {
        this.statusName = statusName;
        }

public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
        }

public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
        }

public void setTaskId(String taskId) {
        this.taskId = taskId;
        }

public void setTaskImgUrl(String taskImgUrl) {
        this.taskImgUrl = taskImgUrl;
        }

public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
        }

public void setTaskName(String taskName) {
        this.taskName = taskName;
        }

public void setType(int type) {
        this.type = type;
        }

public void setTypeName(String typeName) {
        this.typeName = typeName;
        }

public void setUserId(long userId) {
        this.userId = userId;
        }

public void setUserName(String userName) {
        this.userName = userName;
        }
}
