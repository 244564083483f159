/*
 * Holds a flat set of mutable values. Each field has a getter that returns it as stored and a
 * setter that overwrites it, with no checks, defaults or links between fields. Most fields are
 * wrapper or reference types that stay null until set, so a caller can leave any of them out. The
 * two primitive fields, enablePage and size, always hold a value: false or 0 by default. Lists are
 * kept by reference, so a caller that edits a list after setting it changes what this object
 * holds.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class RecordParams {

    private List<Integer> assetAccountIds;
    private List<Integer> assetIncomeAccountIds;
    /**
     * beginDate is a String while eventDateBegin and eventDateEnd are Long, so the two kinds of
     * date bound don't share a type and nothing here converts between them.
     */
    private String beginDate;
    private List<Integer> cashbookIds;
    private List<String> categoryCodes;
    private List<String> categoryTypes;
    private String createTime;
    private Integer creatorId;
    private String dateType;
    /**
     * A primitive boolean, so it can't be left unset; a new instance reads false until
     * setEnablePage is called.
     */
    private boolean enablePage;
    private String mixedField;
    /**
     * These flag-like values are Integer rather than boolean, so null, 0 and any other number stay
     * distinct states for whoever reads them.
     */
    private Integer redPacket;
    private Integer received;
    private Integer recordType;
    /**
     * Both bounds stay null until set, and nothing checks that the begin value is not after the
     * end value.
     */
    private Long eventDateBegin;
    private Long eventDateEnd;
    private List<String> eventDates;
    /**
     * The is-prefixed flags are Integer, so null is kept apart from 0 for a reader that tests for
     * null.
     */
    private Integer isAll;
    private Integer isClearCommission;
    private Integer isClearPrincipal;
    private Integer isDoubt;
    private Integer isSummary;
    private String keyword;
    private String lastBalance;
    /**
     * limit, pageNum, pageSize and size are separate fields and none is derived from another; for
     * example, setPageSize(20) leaves limit and size untouched.
     */
    private Integer limit;
    /**
     * Elements are ListBean, which declares no fields, so each element carries nothing beyond its
     * own identity.
     */
    private List<ListBean> list;
    /**
     * Amount, commission and principal bounds are Strings, so a value like "12.50" is kept as
     * text; no parsing, rounding or min-not-above-max check happens here.
     */
    private String maxAmount;
    private String maxCommission;
    private String maxPrincipal;
    private List<String> members;
    private String minAmount;
    private String minCommission;
    private String minPrincipal;
    private Integer modifierId;
    private String order;
    private Integer pageNum;
    private Integer pageSize;
    private Integer paymentMethod;
    /**
     * These ids are Long while the other id lists hold Integer, so the two kinds can't share one
     * list.
     */
    private List<Long> platformAccountIdList;
    private List<String> platformCodes;
    private Integer rebate;
    /**
     * A primitive int that defaults to 0, unlike the Integer paging fields, which default to null.
     */
    private int size;
    private List<Integer> sources;
    private Integer status;
    private List<Integer> taskAccountIdList;
    private Integer taskClass;
    private List<String> taskTypes;
    private String updateTime;
    private Integer withdrawType;

    public List<Integer> getAssetAccountIds() {
        return assetAccountIds;
    }

    public void setAssetAccountIds(List<Integer> assetAccountIds) {
        this.assetAccountIds = assetAccountIds;
    }

    public List<Integer> getAssetIncomeAccountIds() {
        return assetIncomeAccountIds;
    }

    public void setAssetIncomeAccountIds(List<Integer> assetIncomeAccountIds) {
        this.assetIncomeAccountIds = assetIncomeAccountIds;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public List<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public void setCashbookIds(List<Integer> cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public List<String> getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(List<String> categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public List<String> getCategoryTypes() {
        return categoryTypes;
    }

    public void setCategoryTypes(List<String> categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Named isEnablePage rather than getEnablePage, the JavaBeans accessor form for a primitive
     * boolean.
     */
    public boolean isEnablePage() {
        return enablePage;
    }

    public void setEnablePage(boolean enablePage) {
        this.enablePage = enablePage;
    }

    public String getMixedField() {
        return mixedField;
    }

    public void setMixedField(String mixedField) {
        this.mixedField = mixedField;
    }

    public Integer getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(Integer redPacket) {
        this.redPacket = redPacket;
    }

    public Integer getReceived() {
        return received;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Long getEventDateBegin() {
        return eventDateBegin;
    }

    public void setEventDateBegin(Long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public Long getEventDateEnd() {
        return eventDateEnd;
    }

    public void setEventDateEnd(Long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public List<String> getEventDates() {
        return eventDates;
    }

    public void setEventDates(List<String> eventDates) {
        this.eventDates = eventDates;
    }

    public Integer getIsAll() {
        return isAll;
    }

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public Integer getIsClearCommission() {
        return isClearCommission;
    }

    public void setIsClearCommission(Integer isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public Integer getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public void setIsClearPrincipal(Integer isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public Integer getIsDoubt() {
        return isDoubt;
    }

    public void setIsDoubt(Integer isDoubt) {
        this.isDoubt = isDoubt;
    }

    public Integer getIsSummary() {
        return isSummary;
    }

    public void setIsSummary(Integer isSummary) {
        this.isSummary = isSummary;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(String lastBalance) {
        this.lastBalance = lastBalance;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference as is; passing null clears the field.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public void setMaxCommission(String maxCommission) {
        this.maxCommission = maxCommission;
    }

    public String getMaxPrincipal() {
        return maxPrincipal;
    }

    public void setMaxPrincipal(String maxPrincipal) {
        this.maxPrincipal = maxPrincipal;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMinCommission() {
        return minCommission;
    }

    public void setMinCommission(String minCommission) {
        this.minCommission = minCommission;
    }

    public String getMinPrincipal() {
        return minPrincipal;
    }

    public void setMinPrincipal(String minPrincipal) {
        this.minPrincipal = minPrincipal;
    }

    public Integer getModifierId() {
        return modifierId;
    }

    public void setModifierId(Integer modifierId) {
        this.modifierId = modifierId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<Long> getPlatformAccountIdList() {
        return platformAccountIdList;
    }

    public void setPlatformAccountIdList(List<Long> platformAccountIdList) {
        this.platformAccountIdList = platformAccountIdList;
    }

    public List<String> getPlatformCodes() {
        return platformCodes;
    }

    public void setPlatformCodes(List<String> platformCodes) {
        this.platformCodes = platformCodes;
    }

    public Integer getRebate() {
        return rebate;
    }

    public void setRebate(Integer rebate) {
        this.rebate = rebate;
    }

    /**
     * Returns 0 when setSize was never called, because the field is a primitive int.
     */
    public int getSize() {
        return size;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public List<Integer> getSources() {
        return sources;
    }

    public void setSources(List<Integer> sources) {
        this.sources = sources;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Integer> getTaskAccountIdList() {
        return taskAccountIdList;
    }

    public void setTaskAccountIdList(List<Integer> taskAccountIdList) {
        this.taskAccountIdList = taskAccountIdList;
    }

    public Integer getTaskClass() {
        return taskClass;
    }

    public void setTaskClass(Integer taskClass) {
        this.taskClass = taskClass;
    }

    public List<String> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<String> taskTypes) {
        this.taskTypes = taskTypes;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }

    /**
     * A nested static type with no members, used here only as the element type of list.
     */
    public static class ListBean {
    }
}
