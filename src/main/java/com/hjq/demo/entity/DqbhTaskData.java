/*
 * Holds the summary of one task as returned in task lists, with a getter and setter per field and
 * no logic between them. Numeric fields are boxed Integer, so each can be null when absent. Code
 * that assigns a getter result to an int unboxes it and throws NullPointerException on null.
 * Instances are gathered into the lists of DqbhTaskListData and DqbhTaskListData2 and wrapped by
 * DqbhTaskDataMultipleItem as rows of a mixed list. Serializable lets one task be passed whole by
 * Java serialization, as long as the value held in the Object-typed field is itself serializable.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskData implements Serializable {

/**
 * appClass is a numeric code and appClassName its text; they are set separately and nothing ties
 * one to the other.
 */
private Integer appClass;
private String appClassName;
private String appName;
/**
 * Boxed like the other numeric fields, so null means not set, which differs from 0.
 */
private Integer appSize;
private Integer cancelDuration;
private Integer channelId;
private String channelName;
/**
 * commision, subTaskCommision and taskCommision are three separate strings; no code here derives
 * one from another or adds them up.
 */
private String commision;
private String difficultyLevel;
private Integer duration;
/**
 * startTime and endTime are strings while expectedEndTime is an Integer, so the two end values are
 * in different forms and nothing here compares them.
 */
private String endTime;
private Integer expectedEndTime;
private String externalCommitUrl;
private String externalLinkUrl;
private String headImgUrl;
private Integer id;
/**
 * incomeTime is an Integer and incomeTimeStr a string set separately, so updating one leaves the
 * other unchanged.
 */
private Integer incomeTime;
private String incomeTimeStr;
private String iosBundleId;
/**
 * isAudit, isCheckProcessing and isContainSubtask are Integer codes, not booleans, and may be
 * null; the class restricts neither their value nor their range.
 */
private Integer isAudit;
private Integer isCheckProcessing;
private Integer isContainSubtask;
private String name;
private Integer num;
private Integer passRate;
private String pkgUrl;
private String remark;
private Integer sort;
private String startTime;
/**
 * status and statusName, like type and typeName below, are independent code and text pairs.
 */
private Integer status;
private String statusName;
private String subTaskCommision;
/**
 * Typed as Object, so it holds whatever structure the setter is given, and a reader must check and
 * cast it. Serializing the task throws NotSerializableException if the held value is not
 * serializable.
 */
private Object subTaskInfoAppVoList;
private String taskCommision;
private String taskNote;
private Integer type;
private String typeName;

/**
 * Getters hand back the stored reference as is, including null.
 */
public Integer getAppClass() {
        return this.appClass;
        }

public String getAppClassName() {
        return this.appClassName;
        }

public String getAppName() {
        return this.appName;
        }

public Integer getAppSize() {
        return this.appSize;
        }

public Integer getCancelDuration() {
        return this.cancelDuration;
        }

public Integer getChannelId() {
        return this.channelId;
        }

public String getChannelName() {
        return this.channelName;
        }

public String getCommision() {
        return this.commision;
        }

public String getDifficultyLevel() {
        return this.difficultyLevel;
        }

public Integer getDuration() {
        return this.duration;
        }

public String getEndTime() {
        return this.endTime;
        }

public Integer getExpectedEndTime() {
        return this.expectedEndTime;
        }

public String getExternalCommitUrl() {
        return this.externalCommitUrl;
        }

public String getExternalLinkUrl() {
        return this.externalLinkUrl;
        }

public String getHeadImgUrl() {
        return this.headImgUrl;
        }

public Integer getId() {
        return this.id;
        }

public Integer getIncomeTime() {
        return this.incomeTime;
        }

public String getIncomeTimeStr() {
        return this.incomeTimeStr;
        }

public String getIosBundleId() {
        return this.iosBundleId;
        }

public Integer getIsAudit() {
        return this.isAudit;
        }

public Integer getIsCheckProcessing() {
        return this.isCheckProcessing;
        }

public Integer getIsContainSubtask() {
        return this.isContainSubtask;
        }

public String getName() {
        return this.name;
        }

public Integer getNum() {
        return this.num;
        }

public Integer getPassRate() {
        return this.passRate;
        }

public String getPkgUrl() {
        return this.pkgUrl;
        }

public String getRemark() {
        return this.remark;
        }

public Integer getSort() {
        return this.sort;
        }

public String getStartTime() {
        return this.startTime;
        }

public Integer getStatus() {
        return this.status;
        }

public String getStatusName() {
        return this.statusName;
        }

public String getSubTaskCommision() {
        return this.subTaskCommision;
        }

public Object getSubTaskInfoAppVoList() {
        return this.subTaskInfoAppVoList;
        }

public String getTaskCommision() {
        return this.taskCommision;
        }

public String getTaskNote() {
        return this.taskNote;
        }

public Integer getType() {
        return this.type;
        }

public String getTypeName() {
        return this.typeName;
        }

/**
 * Setters store the argument unchanged with no check, so passing null clears a field.
 */
public void setAppClass(Integer appClass) {
        this.appClass = appClass;
        }

public void setAppClassName(String appClassName) {
        this.appClassName = appClassName;
        }

public void setAppName(String appName) {
        this.appName = appName;
        }

public void setAppSize(Integer appSize) {
        this.appSize = appSize;
        }

public void setCancelDuration(Integer cancelDuration) {
        this.cancelDuration = cancelDuration;
        }

public void setChannelId(Integer channelId) {
        this.channelId = channelId;
        }

public void setChannelName(String channelName) {
        this.channelName = channelName;
        }

public void setCommision(String commision) {
        this.commision = commision;
        }

public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
        }

public void setDuration(Integer duration) {
        this.duration = duration;
        }

public void setEndTime(String endTime) {
        this.endTime = endTime;
        }

public void setExpectedEndTime(Integer expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
        }

public void setExternalCommitUrl(String externalCommitUrl) {
        this.externalCommitUrl = externalCommitUrl;
        }

public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
        }

public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        }

public void setId(Integer id) {
        this.id = id;
        }

public void setIncomeTime(Integer incomeTime) {
        this.incomeTime = incomeTime;
        }

public void setIncomeTimeStr(String incomeTimeStr) {
        this.incomeTimeStr = incomeTimeStr;
        }

public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
        }

public void setIsAudit(Integer isAudit) {
        this.isAudit = isAudit;
        }

public void setIsCheckProcessing(Integer isCheckProcessing) {
        this.isCheckProcessing = isCheckProcessing;
        }

public void setIsContainSubtask(Integer isContainSubtask) {
        this.isContainSubtask = isContainSubtask;
        }

public void setName(String name) {
        this.name = name;
        }

public void setNum(Integer num) {
        this.num = num;
        }

public void setPassRate(Integer passRate) {
        this.passRate = passRate;
        }

public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
        }

public void setRemark(String remark) {
        this.remark = remark;
        }

public void setSort(Integer sort) {
        this.sort = sort;
        }

public void setStartTime(String startTime) {
        this.startTime = startTime;
        }

public void setStatus(Integer status) {
        this.status = status;
        }

public void setStatusName(String statusName) {
        this.statusName = statusName;
        }

public void setSubTaskCommision(String subTaskCommision) {
        this.subTaskCommision = subTaskCommision;
        }

public void setSubTaskInfoAppVoList(Object subTaskInfoAppVoList) {
        this.subTaskInfoAppVoList = subTaskInfoAppVoList;
        }

public void setTaskCommision(String taskCommision) {
        this.taskCommision = taskCommision;
        }

public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
        }

public void setType(Integer type) {
        this.type = type;
        }

public void setTypeName(String typeName) {
        this.typeName = typeName;
        }
}
