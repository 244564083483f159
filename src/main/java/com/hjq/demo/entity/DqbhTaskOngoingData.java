/*
 * Holds one record of a task assignment together with its nested task details, user, channel,
 * commission and status fields, as plain mutable state set and read through paired accessors. It
 * implements Serializable, so the whole object graph, including the nested taskInfo, can be
 * written with Java serialization. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing fields makes earlier serialized copies unreadable.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskOngoingData implements Serializable {

    private long id;  //任务分配id

    private long taskId;  //任务id

    private long userId;

    /**
     * Typed as Object, like commitTime, chargeTime and channelName, so it holds whatever value was
     * assigned; callers must check the runtime type before casting.
     */
    private Object userName; //接单用户

    private String phone; //接单手机号

    private String auditTime;  //审核时间

    private Object commitTime;

    private Object chargeTime;

    private String statusName; //状态名称

    /**
     * Nested task record; when non-null it is serialized with this object, so DqbhTaskData must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    private DqbhTaskData taskInfo;

    private int channelId; //渠道id

    private Object channelName;

    /**
     * Primitive int, as are type, isOrder and duration, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int isCharge;

    private int type;

    private String typeName;

    private int isOrder;

    private int duration;

    /**
     * Stored as a binary float, so decimal amounts are approximate (0.1, for example, is not
     * exact); round before displaying or summing.
     */
    private float commission; //佣金

    private String orderTime; //订单时间

    private String remark;

    /**
     * Nothing ties this value to statusName; setting one leaves the other unchanged, so both must
     * be updated together.
     */
    private int status; //状态值

    private String taskName;

    private String taskDate;

    /**
     * The accessors for this flag and isToday are named isStart/setStart and isToday/setToday, so
     * bean tools see the properties "start" and "today" while field-based mappers see "isStart"
     * and "isToday".
     */
    private boolean isStart;

    private boolean isToday; //是否今日

    public String getAuditTime() {
        return auditTime;
    }

    public int getChannelId() {
        return channelId;
    }

    public Object getChannelName() {
        return channelName;
    }

    public Object getChargeTime() {
        return chargeTime;
    }

    public float getCommission() {
        return commission;
    }

    public Object getCommitTime() {
        return commitTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public String getOrderTime() {
        return orderTime;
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

    public long getTaskId() {
        return taskId;
    }

    public DqbhTaskData getTaskInfo() {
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

    public Object getUserName() {
        return userName;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(Object channelName) {
        this.channelName = channelName;
    }

    public void setChargeTime(Object chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public void setCommitTime(Object commitTime) {
        this.commitTime = commitTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStart(boolean start) {
        isStart = start;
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

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskInfo(DqbhTaskData taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setToday(boolean today) {
        isToday = today;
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

    public void setUserName(Object userName) {
        this.userName = userName;
    }
}
