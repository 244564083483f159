/*
 * Holds one income detail line: several boxed Long ids, business, channel and withdraw account
 * groups of id, type and name, create and update times as text, an income amount and income type
 * as strings, an image URL and free-text fields. It is a plain mutable holder. Each accessor
 * touches only its own field, so nothing checks that the ids, types and names in a group agree.
 */
package com.hjq.demo.entity;

public class RedEnvelopeIncomeDetailData {

    /**
     * The ids are boxed Longs and read null unless set. Unboxing a null into a primitive long
     * throws NullPointerException.
     */
    private Long associatedUserId;
    private Long businessId;
    private String businessName;
    /**
     * Unlike the int type codes in the other entity classes, businessType is a String, so
     * comparisons have to use equals rather than ==.
     */
    private String businessType;
    private Long channelId;
    private String channelName;
    /**
     * Both times are strings, and nothing parses them or checks that updateTime comes after
     * createTime.
     */
    private String createTime;
    private String description;
    /**
     * hierarchyType is free text, and no fixed set of values is enforced here.
     */
    private String hierarchyType;
    private Long id;
    /**
     * The URL is kept as given, with no format check or loading done here.
     */
    private String imgUrl;
    /**
     * The amount is text, so arithmetic on it needs parsing first, and incomeType is not checked
     * against it.
     */
    private String income;
    private String incomeType;
    private String remark;
    private String updateTime;
    private Long userId;
    /**
     * The withdraw account id, type and typeName are set separately, so a type name need not match
     * the type code.
     */
    private Long withdrawAccountId;
    private String withdrawAccountType;
    private String withdrawAccountTypeName;

    public Long getAssociatedUserId() {
        return associatedUserId;
    }

    public void setAssociatedUserId(Long associatedUserId) {
        this.associatedUserId = associatedUserId;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHierarchyType() {
        return hierarchyType;
    }

    public void setHierarchyType(String hierarchyType) {
        this.hierarchyType = hierarchyType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getWithdrawAccountId() {
        return withdrawAccountId;
    }

    public void setWithdrawAccountId(Long withdrawAccountId) {
        this.withdrawAccountId = withdrawAccountId;
    }

    public String getWithdrawAccountType() {
        return withdrawAccountType;
    }

    public void setWithdrawAccountType(String withdrawAccountType) {
        this.withdrawAccountType = withdrawAccountType;
    }

    public String getWithdrawAccountTypeName() {
        return withdrawAccountTypeName;
    }

    public void setWithdrawAccountTypeName(String withdrawAccountTypeName) {
        this.withdrawAccountTypeName = withdrawAccountTypeName;
    }
}
