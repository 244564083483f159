/*
 * Holds one entry for a list view with many optional fields: ids, cashbook, category, dates, task,
 * withdrawal and debit data. It is moved between Android components by flattening it into a
 * Parcel. The no-argument constructor plus setters, or the full positional constructor, fill the
 * fields, and the getters read them back with no checks or conversions. writeToParcel and the
 * Parcel constructor walk the same fixed field order, writing a 0 or 1 presence byte before each
 * boxed number so that null survives the trip. CREATOR is the entry point used to rebuild
 * instances, and rootRecord links one entry to another that is parcelled recursively with it.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implementing Parcelable requires the public static CREATOR field and the describeContents and
 * writeToParcel overrides near the end. MultiItemEntity is the adapter library interface through
 * which an adapter asks getItemType which kind of row this is.
 */
public class MainNormalSectionItem implements Parcelable, MultiItemEntity {

    /**
     * The three Long ids are boxed, so they may be null. In the parcel each one is preceded by a
     * byte, 0 for null and 1 for present, and the reading constructor must check that byte at the
     * same position.
     */
    private Long tableId;
    private Long id;
    private Long oldId;
    /**
     * Primitive, so it defaults to 0 instead of null and is written to the parcel with no presence
     * byte.
     */
    private long userId;
    /**
     * cashbookId and cashbookTypeId are Integer, so they can be null. When present they are
     * written with writeInt, not writeLong, and the reader must use readInt at those positions.
     */
    private Integer cashbookId;
    private String cashbookName;
    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    /**
     * The date pieces are kept as separate strings alongside the numeric eventDate. Nothing in
     * this class derives one from another, so a caller that changes eventDate must update these
     * strings itself or they will disagree.
     */
    private String year;
    private String month;
    private String day;
    private String date;
    private String dayOfWeek;
    private String time;
    /**
     * Primitive long with no null state. An instance built with the no-argument constructor holds
     * 0 here until setEventDate is called.
     */
    private long eventDate;
    private String categoryType;
    private String categoryTypeName;
    private String categoryCode;
    private String categoryCodeName;
    private Integer assetAccountId;
    private String assetAccountName;
    private String imgUrls;
    private String member;
    /**
     * Money values such as amount, principal, commission, rebate and debitAmount are stored as
     * strings. This class never parses them, so any number format or rounding is left to the code
     * that reads them.
     */
    private String amount;
    /**
     * The int flags default to 0 and can't be null, unlike the Integer fields. That is why the
     * parcel code writes the ints directly and puts the Integers behind a presence byte.
     */
    private int isSelf;
    private String imgCode;
    /**
     * Parcelled with writeTypedList, so the element type must offer a CREATOR. The reading
     * constructor passes it as MemberEntity.CREATOR.
     */
    private List<MemberEntity> memberInfoList;
    private Long originId;
    private int isCycle;
    private String cycleType;
    private int isLimit;
    /**
     * Both are Long and nullable, so each takes a presence byte followed by a long when set.
     */
    private Long cycleEndTime;
    private Long lastUpdateTime;

    /**
     * Fields from here on follow the same split. Long and Integer may be null and get a presence
     * byte in the parcel, while int, long and String are written straight.
     */
    private Long taskRecordId;
    private String principal;
    private String commission;
    private int state;
    private int isClearPrincipal;
    private int isClearCommission;
    private int isDoubt;

    /**
     * taskClass is an Integer while state and the clear flags above are int. Changing a field
     * between boxed and primitive also changes its parcel layout, so writeToParcel and the reading
     * constructor must change together.
     */
    private Integer taskClass;
    private String platformName;
    private String platformCode;
    private String taskType;
    private String taskTypeName;
    private String redPacket;
    private String rebate;
    private String totalCommission;
    private Integer assetIncomeAccountId;
    private String assetIncomeAccountName;
    private String taskShop;
    private String taskName;
    private String taskId;
    private String taskPlatformId;
    private Long taskAccountId;
    private String taskAccountCode;
    private Long platformAccountId;
    private String platformAccountCode;
    private String taskExternalId;
    private String taskExternalMobile;
    private Integer paymentMethod;
    private Integer received;
    private Integer isManualMod;
    private Integer isSyncTask;
    private Long taskSyncTime;
    private String remark;
    private int isSyncApp;

    /**
     * This group is parcelled after remark and isSyncApp, following writeToParcel's order. The
     * position of a declaration has no effect on the parcel layout.
     */
    private Integer withdrawType;
    private Integer status;
    private String statusStr;
    private Long expectedTime;
    private Integer isAssetMod;
    private String assetAccountBalance;

    /**
     * recordType is carried and parcelled, but it does not feed getItemType, which returns 2
     * whatever this field holds.
     */
    private int recordType;

    /**
     * source and isSync are plain ints, written in the parcel just after transferAssetAccountName,
     * with recordType between them.
     */
    private int source;
    private int isSync;

    private int isDelete;
    /**
     * The only boolean field. It is parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isSelect;

    /**
     * The debit fields are written near the end of the parcel, just before isOverdue, debitAmount
     * and rootRecord.
     */
    private String debitName;
    private Long debitPredictTime;
    private Integer debitStatus;
    private Long debitRefId;

    /**
     * Reads action, which is declared further down with the other late fields. Java allows a
     * method to use a field declared after it in the class body.
     */
    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssetAccountBalance() {
        return assetAccountBalance;
    }

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public String getAssetAccountName() {
        return assetAccountName;
    }

    public Integer getAssetIncomeAccountId() {
        return assetIncomeAccountId;
    }

    public String getAssetIncomeAccountName() {
        return assetIncomeAccountName;
    }

    public Integer getCashbookId() {
        return cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public Integer getCashbookTypeId() {
        return cashbookTypeId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryCodeName() {
        return categoryCodeName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public String getCommission() {
        return commission;
    }

    public Long getCycleEndTime() {
        return cycleEndTime;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * debitAmount is a string like amount and is null when never set.
     */
    public String getDebitAmount() {
        return debitAmount;
    }

    public String getDebitName() {
        return debitName;
    }

    public Long getDebitPredictTime() {
        return debitPredictTime;
    }

    public Long getDebitRefId() {
        return debitRefId;
    }

    public Integer getDebitStatus() {
        return debitStatus;
    }

    /**
     * Returns the primitive value, so it is 0 rather than null when never set.
     */
    public long getEventDate() {
        return eventDate;
    }

    public Long getExpectedTime() {
        return expectedTime;
    }

    public Long getId() {
        return id;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public Integer getIsAssetMod() {
        return isAssetMod;
    }

    public int getIsClearCommission() {
        return isClearCommission;
    }

    public int getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public int getIsCycle() {
        return isCycle;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsDoubt() {
        return isDoubt;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public Integer getIsManualMod() {
        return isManualMod;
    }

    /**
     * May return null because isOverdue is an Integer. A caller that unboxes it into an int throws
     * NullPointerException in that case.
     */
    public Integer getIsOverdue() {
        return isOverdue;
    }

    /**
     * Returns false for a fresh instance, since a primitive boolean field defaults to false.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getIsSyncApp() {
        return isSyncApp;
    }

    public Integer getIsSyncTask() {
        return isSyncTask;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMember() {
        return member;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
     * entry and in the next parcel write.
     */
    public List<MemberEntity> getMemberInfoList() {
        return memberInfoList;
    }

    public String getMonth() {
        return month;
    }

    public Long getOldId() {
        return oldId;
    }

    public Long getOriginId() {
        return originId;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public String getPlatformAccountCode() {
        return platformAccountCode;
    }

    public Long getPlatformAccountId() {
        return platformAccountId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getRebate() {
        return rebate;
    }

    public Integer getReceived() {
        return received;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the linked entry, which may be null. The linked entry can itself have a rootRecord,
     * and writeToParcel follows that chain.
     */
    public MainNormalSectionItem getRootRecord() {
        return rootRecord;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getTaskAccountCode() {
        return taskAccountCode;
    }

    public Long getTaskAccountId() {
        return taskAccountId;
    }

    public Integer getTaskClass() {
        return taskClass;
    }

    public String getTaskExternalId() {
        return taskExternalId;
    }

    public String getTaskExternalMobile() {
        return taskExternalMobile;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPlatformId() {
        return taskPlatformId;
    }

    public Long getTaskRecordId() {
        return taskRecordId;
    }

    public String getTaskShop() {
        return taskShop;
    }

    public Long getTaskSyncTime() {
        return taskSyncTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTime() {
        return time;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getTransferAssetAccountName() {
        return transferAssetAccountName;
    }

    public long getUserId() {
        return userId;
    }

    public Integer getWithdrawType() {
        return withdrawType;
    }

    public String getYear() {
        return year;
    }

    /**
     * These five fields sit after the getters but are ordinary instance fields, and all of them go
     * into the parcel. action and transferAssetAccountName come after assetAccountBalance;
     * isOverdue, debitAmount and rootRecord come at the very end.
     */
    private Integer isOverdue;
    private String debitAmount;
    private MainNormalSectionItem rootRecord;
    private String action;
    private String transferAssetAccountName;

    /**
     * Leaves every boxed field and String null, every int and long 0, and isSelect false. Callers
     * then fill the entry through the setters.
     */
    public MainNormalSectionItem() {
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAssetAccountBalance(String assetAccountBalance) {
        this.assetAccountBalance = assetAccountBalance;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public void setAssetIncomeAccountId(Integer assetIncomeAccountId) {
        this.assetIncomeAccountId = assetIncomeAccountId;
    }

    public void setAssetIncomeAccountName(String assetIncomeAccountName) {
        this.assetIncomeAccountName = assetIncomeAccountName;
    }

    public void setCashbookId(Integer cashbookId) {
        this.cashbookId = cashbookId;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCashbookTypeId(Integer cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryCodeName(String categoryCodeName) {
        this.categoryCodeName = categoryCodeName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCategoryTypeName(String categoryTypeName) {
        this.categoryTypeName = categoryTypeName;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCycleEndTime(Long cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDebitName(String debitName) {
        this.debitName = debitName;
    }

    public void setDebitPredictTime(Long debitPredictTime) {
        this.debitPredictTime = debitPredictTime;
    }

    public void setDebitRefId(Long debitRefId) {
        this.debitRefId = debitRefId;
    }

    public void setDebitStatus(Integer debitStatus) {
        this.debitStatus = debitStatus;
    }

    public void setEventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    public void setExpectedTime(Long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsAssetMod(Integer isAssetMod) {
        this.isAssetMod = isAssetMod;
    }

    public void setIsClearCommission(int isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public void setIsClearPrincipal(int isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDoubt(int isDoubt) {
        this.isDoubt = isDoubt;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setIsManualMod(Integer isManualMod) {
        this.isManualMod = isManualMod;
    }

    /**
     * Accepts null, which writeToParcel records as a 0 presence byte with no int after it.
     */
    public void setIsOverdue(Integer isOverdue) {
        this.isOverdue = isOverdue;
    }

    /**
     * Stored as a plain boolean; no other field changes with it.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setIsSyncApp(int isSyncApp) {
        this.isSyncApp = isSyncApp;
    }

    public void setIsSyncTask(Integer isSyncTask) {
        this.isSyncTask = isSyncTask;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMember(String member) {
        this.member = member;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list change this entry too.
     * Null is allowed and round-trips through the parcel as null.
     */
    public void setMemberInfoList(List<MemberEntity> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOldId(Long oldId) {
        this.oldId = oldId;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPlatformAccountCode(String platformAccountCode) {
        this.platformAccountCode = platformAccountCode;
    }

    public void setPlatformAccountId(Long platformAccountId) {
        this.platformAccountId = platformAccountId;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Links this entry to another one that is parcelled inside it. The chain of rootRecord links
     * must end in null, because writeToParcel follows it entry by entry.
     */
    public void setRootRecord(MainNormalSectionItem rootRecord) {
        this.rootRecord = rootRecord;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setTaskAccountCode(String taskAccountCode) {
        this.taskAccountCode = taskAccountCode;
    }

    public void setTaskAccountId(Long taskAccountId) {
        this.taskAccountId = taskAccountId;
    }

    public void setTaskClass(Integer taskClass) {
        this.taskClass = taskClass;
    }

    public void setTaskExternalId(String taskExternalId) {
        this.taskExternalId = taskExternalId;
    }

    public void setTaskExternalMobile(String taskExternalMobile) {
        this.taskExternalMobile = taskExternalMobile;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskPlatformId(String taskPlatformId) {
        this.taskPlatformId = taskPlatformId;
    }

    public void setTaskRecordId(Long taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public void setTaskShop(String taskShop) {
        this.taskShop = taskShop;
    }

    public void setTaskSyncTime(Long taskSyncTime) {
        this.taskSyncTime = taskSyncTime;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setTransferAssetAccountName(String transferAssetAccountName) {
        this.transferAssetAccountName = transferAssetAccountName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWithdrawType(Integer withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Every instance reports type 2 to the multi-item adapter, regardless of recordType or any
     * other field. An adapter that maps type 2 to a layout therefore draws all of these entries
     * with that one layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Returns 0, the Parcelable value for flattened data that holds no file descriptors. The
     * fields written below are only numbers, strings, a typed list and a nested entry.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed order, which the Parcel constructor reads back in exactly
     * the same order. A Parcel carries no field names, so adding, removing or reordering a write
     * without the matching read shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boxed value is written as a marker byte, then the value. If tableId is null, only byte
        // 0 is written; if tableId is 42, byte 1 is written and then the long 42, so the reader
        // knows whether a long follows.
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.oldId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.oldId);
        }
        // Primitive long, written with no marker since it can't be null.
        dest.writeLong(this.userId);
        // An Integer uses the same marker byte but writeInt for the value, so a present cashbookId
        // of 7 is written as byte 1, then int 7.
        if (this.cashbookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cashbookId);
        }
        // writeString accepts null and readString gives null back, so String fields need no marker
        // byte.
        dest.writeString(this.cashbookName);
        dest.writeString(this.cashbookTypeCode);
        if (this.cashbookTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cashbookTypeId);
        }
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeString(this.date);
        dest.writeString(this.dayOfWeek);
        dest.writeString(this.time);
        dest.writeLong(this.eventDate);
        dest.writeString(this.categoryType);
        dest.writeString(this.categoryTypeName);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryCodeName);
        if (this.assetAccountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.assetAccountId);
        }
        dest.writeString(this.assetAccountName);
        dest.writeString(this.imgUrls);
        dest.writeString(this.member);
        dest.writeString(this.amount);
        // isSelf is a primitive int and goes straight in.
        dest.writeInt(this.isSelf);
        dest.writeString(this.imgCode);
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel. A null list is written as a size of -1, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.memberInfoList);
        if (this.originId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.originId);
        }
        dest.writeInt(this.isCycle);
        dest.writeString(this.cycleType);
        dest.writeInt(this.isLimit);
        if (this.cycleEndTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.cycleEndTime);
        }
        if (this.lastUpdateTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.lastUpdateTime);
        }
        if (this.taskRecordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.taskRecordId);
        }
        dest.writeString(this.principal);
        dest.writeString(this.commission);
        dest.writeInt(this.state);
        dest.writeInt(this.isClearPrincipal);
        dest.writeInt(this.isClearCommission);
        dest.writeInt(this.isDoubt);
        if (this.taskClass == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.taskClass);
        }
        dest.writeString(this.platformName);
        dest.writeString(this.platformCode);
        dest.writeString(this.taskType);
        dest.writeString(this.taskTypeName);
        dest.writeString(this.redPacket);
        dest.writeString(this.rebate);
        dest.writeString(this.totalCommission);
        if (this.assetIncomeAccountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.assetIncomeAccountId);
        }
        dest.writeString(this.assetIncomeAccountName);
        dest.writeString(this.taskShop);
        dest.writeString(this.taskName);
        dest.writeString(this.taskId);
        dest.writeString(this.taskPlatformId);
        if (this.taskAccountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.taskAccountId);
        }
        dest.writeString(this.taskAccountCode);
        if (this.platformAccountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.platformAccountId);
        }
        dest.writeString(this.platformAccountCode);
        dest.writeString(this.taskExternalId);
        dest.writeString(this.taskExternalMobile);
        if (this.paymentMethod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.paymentMethod);
        }
        if (this.received == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.received);
        }
        if (this.isManualMod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isManualMod);
        }
        if (this.isSyncTask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isSyncTask);
        }
        if (this.taskSyncTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.taskSyncTime);
        }
        // remark is a nullable string and isSyncApp a plain int, so neither needs a marker.
        dest.writeString(this.remark);
        dest.writeInt(this.isSyncApp);
        if (this.withdrawType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.withdrawType);
        }
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        dest.writeString(this.statusStr);
        if (this.expectedTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.expectedTime);
        }
        if (this.isAssetMod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isAssetMod);
        }
        dest.writeString(this.assetAccountBalance);
        // action and transferAssetAccountName are declared at the bottom of the class but placed
        // here in the stream, right after assetAccountBalance. The reader takes them from the same
        // position.
        dest.writeString(this.action);
        dest.writeString(this.transferAssetAccountName);
        // Four primitive ints in this order: source, recordType, isSync, isDelete.
        dest.writeInt(this.source);
        dest.writeInt(this.recordType);
        dest.writeInt(this.isSync);
        dest.writeInt(this.isDelete);
        // isSelect goes in as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.debitName);
        if (this.debitPredictTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.debitPredictTime);
        }
        if (this.debitStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.debitStatus);
        }
        if (this.debitRefId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.debitRefId);
        }
        // isOverdue and debitAmount come after the debit fields, just before the nested entry.
        if (this.isOverdue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isOverdue);
        }
        dest.writeString(this.debitAmount);
        // writeParcelable writes the class name and then calls the nested entry's own
        // writeToParcel, so a chain A to B to null is written in full. A null rootRecord writes
        // only a null class name.
        dest.writeParcelable(this.rootRecord, flags);
    }

    /**
     * Rebuilds an entry by reading the parcel in the same order writeToParcel wrote it. The parcel
     * must be positioned at the start of such data, which is how CREATOR calls this constructor.
     */
    protected MainNormalSectionItem(Parcel in) {
        // A 0 marker byte means the value was null and no long follows, so nothing more is read
        // for this field. Any other byte means the next value in the stream is the long.
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.oldId = null;
        } else {
            this.oldId = in.readLong();
        }
        // Read with no marker, matching the unconditional writeLong for userId.
        this.userId = in.readLong();
        if (in.readByte() == 0) {
            this.cashbookId = null;
        } else {
            this.cashbookId = in.readInt();
        }
        this.cashbookName = in.readString();
        this.cashbookTypeCode = in.readString();
        if (in.readByte() == 0) {
            this.cashbookTypeId = null;
        } else {
            this.cashbookTypeId = in.readInt();
        }
        this.year = in.readString();
        this.month = in.readString();
        this.day = in.readString();
        this.date = in.readString();
        this.dayOfWeek = in.readString();
        this.time = in.readString();
        this.eventDate = in.readLong();
        this.categoryType = in.readString();
        this.categoryTypeName = in.readString();
        this.categoryCode = in.readString();
        this.categoryCodeName = in.readString();
        if (in.readByte() == 0) {
            this.assetAccountId = null;
        } else {
            // Read with readInt because assetAccountId was written with writeInt. Reading a long
            // here would consume the wrong amount of data and misalign every later field.
            this.assetAccountId = in.readInt();
        }
        this.assetAccountName = in.readString();
        this.imgUrls = in.readString();
        this.member = in.readString();
        this.amount = in.readString();
        this.isSelf = in.readInt();
        this.imgCode = in.readString();
        // MemberEntity.CREATOR builds each list element. The size of -1 written for a null list
        // gives a null list here.
        this.memberInfoList = in.createTypedArrayList(MemberEntity.CREATOR);
        if (in.readByte() == 0) {
            this.originId = null;
        } else {
            this.originId = in.readLong();
        }
        this.isCycle = in.readInt();
        this.cycleType = in.readString();
        this.isLimit = in.readInt();
        if (in.readByte() == 0) {
            this.cycleEndTime = null;
        } else {
            this.cycleEndTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.lastUpdateTime = null;
        } else {
            this.lastUpdateTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.taskRecordId = null;
        } else {
            this.taskRecordId = in.readLong();
        }
        // readString returns null where null was written, so these string fields come back exactly
        // as they were set.
        this.principal = in.readString();
        this.commission = in.readString();
        this.state = in.readInt();
        this.isClearPrincipal = in.readInt();
        this.isClearCommission = in.readInt();
        this.isDoubt = in.readInt();
        if (in.readByte() == 0) {
            this.taskClass = null;
        } else {
            this.taskClass = in.readInt();
        }
        this.platformName = in.readString();
        this.platformCode = in.readString();
        this.taskType = in.readString();
        this.taskTypeName = in.readString();
        this.redPacket = in.readString();
        this.rebate = in.readString();
        this.totalCommission = in.readString();
        if (in.readByte() == 0) {
            this.assetIncomeAccountId = null;
        } else {
            this.assetIncomeAccountId = in.readInt();
        }
        this.assetIncomeAccountName = in.readString();
        this.taskShop = in.readString();
        this.taskName = in.readString();
        this.taskId = in.readString();
        this.taskPlatformId = in.readString();
        if (in.readByte() == 0) {
            this.taskAccountId = null;
        } else {
            this.taskAccountId = in.readLong();
        }
        this.taskAccountCode = in.readString();
        if (in.readByte() == 0) {
            this.platformAccountId = null;
        } else {
            this.platformAccountId = in.readLong();
        }
        this.platformAccountCode = in.readString();
        this.taskExternalId = in.readString();
        this.taskExternalMobile = in.readString();
        if (in.readByte() == 0) {
            this.paymentMethod = null;
        } else {
            this.paymentMethod = in.readInt();
        }
        if (in.readByte() == 0) {
            this.received = null;
        } else {
            this.received = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isManualMod = null;
        } else {
            this.isManualMod = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isSyncTask = null;
        } else {
            this.isSyncTask = in.readInt();
        }
        if (in.readByte() == 0) {
            this.taskSyncTime = null;
        } else {
            this.taskSyncTime = in.readLong();
        }
        this.remark = in.readString();
        this.isSyncApp = in.readInt();
        if (in.readByte() == 0) {
            this.withdrawType = null;
        } else {
            this.withdrawType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        this.statusStr = in.readString();
        // expectedTime follows statusStr, matching the write order, and is null when its marker
        // byte is 0.
        if (in.readByte() == 0) {
            this.expectedTime = null;
        } else {
            this.expectedTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.isAssetMod = null;
        } else {
            this.isAssetMod = in.readInt();
        }
        this.assetAccountBalance = in.readString();
        this.action = in.readString();
        this.transferAssetAccountName = in.readString();
        this.source = in.readInt();
        this.recordType = in.readInt();
        this.isSync = in.readInt();
        this.isDelete = in.readInt();
        // Any nonzero byte counts as true, mirroring the 1 or 0 written for isSelect.
        this.isSelect = in.readByte() != 0;
        this.debitName = in.readString();
        if (in.readByte() == 0) {
            this.debitPredictTime = null;
        } else {
            this.debitPredictTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.debitStatus = null;
        } else {
            this.debitStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            this.debitRefId = null;
        } else {
            this.debitRefId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.isOverdue = null;
        } else {
            this.isOverdue = in.readInt();
        }
        this.debitAmount = in.readString();
        // Read last because it was written last. This class's class loader is passed so that the
        // nested entry's class name can be resolved, and a null written there comes back as null.
        this.rootRecord = in.readParcelable(MainNormalSectionItem.class.getClassLoader());
    }


    /**
     * The Parcelable mechanism looks up this field by name to rebuild entries, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<MainNormalSectionItem> CREATOR = new Creator<MainNormalSectionItem>() {
        @Override
        public MainNormalSectionItem createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads the fields in
            // writeToParcel order.
            return new MainNormalSectionItem(source);
        }

        @Override
        public MainNormalSectionItem[] newArray(int size) {
            // Returns an array of the given size with every slot null, ready to be filled when an
            // array of these entries is read.
            return new MainNormalSectionItem[size];
        }
    };

    /**
     * Takes every field positionally, in the same order writeToParcel uses rather than the
     * declaration order. Many neighbouring parameters share a type (String, Integer, Long, int),
     * so swapped arguments compile without error and land in the wrong fields.
     */
    public MainNormalSectionItem(Long tableId, Long id, Long oldId, long userId, Integer cashbookId, String cashbookName, String cashbookTypeCode, Integer cashbookTypeId, String year, String month, String day, String date, String dayOfWeek, String time, long eventDate, String categoryType, String categoryTypeName, String categoryCode, String categoryCodeName, Integer assetAccountId, String assetAccountName, String imgUrls, String member, String amount, int isSelf, String imgCode, List<MemberEntity> memberInfoList, Long originId, int isCycle, String cycleType, int isLimit, Long cycleEndTime, Long lastUpdateTime, Long taskRecordId, String principal, String commission, int state, int isClearPrincipal, int isClearCommission, int isDoubt, Integer taskClass, String platformName, String platformCode, String taskType, String taskTypeName, String redPacket, String rebate, String totalCommission, Integer assetIncomeAccountId, String assetIncomeAccountName, String taskShop, String taskName, String taskId, String taskPlatformId, Long taskAccountId, String taskAccountCode, Long platformAccountId, String platformAccountCode, String taskExternalId, String taskExternalMobile, Integer paymentMethod, Integer received, Integer isManualMod, Integer isSyncTask, Long taskSyncTime, String remark, int isSyncApp, Integer withdrawType, Integer status, String statusStr, Long expectedTime, Integer isAssetMod, String assetAccountBalance, String action, String transferAssetAccountName, int source, int recordType, int isSync, int isDelete, boolean isSelect, String debitName, Long debitPredictTime, Integer debitStatus, Long debitRefId, Integer isOverdue, String debitAmount, MainNormalSectionItem rootRecord) {
        this.tableId = tableId;
        this.id = id;
        this.oldId = oldId;
        this.userId = userId;
        this.cashbookId = cashbookId;
        this.cashbookName = cashbookName;
        this.cashbookTypeCode = cashbookTypeCode;
        this.cashbookTypeId = cashbookTypeId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.time = time;
        this.eventDate = eventDate;
        this.categoryType = categoryType;
        this.categoryTypeName = categoryTypeName;
        this.categoryCode = categoryCode;
        this.categoryCodeName = categoryCodeName;
        this.assetAccountId = assetAccountId;
        this.assetAccountName = assetAccountName;
        this.imgUrls = imgUrls;
        this.member = member;
        this.amount = amount;
        this.isSelf = isSelf;
        this.imgCode = imgCode;
        // Keeps the caller's list reference rather than a copy, as setMemberInfoList does.
        this.memberInfoList = memberInfoList;
        this.originId = originId;
        this.isCycle = isCycle;
        this.cycleType = cycleType;
        this.isLimit = isLimit;
        this.cycleEndTime = cycleEndTime;
        this.lastUpdateTime = lastUpdateTime;
        this.taskRecordId = taskRecordId;
        this.principal = principal;
        this.commission = commission;
        this.state = state;
        this.isClearPrincipal = isClearPrincipal;
        this.isClearCommission = isClearCommission;
        this.isDoubt = isDoubt;
        this.taskClass = taskClass;
        this.platformName = platformName;
        this.platformCode = platformCode;
        this.taskType = taskType;
        this.taskTypeName = taskTypeName;
        this.redPacket = redPacket;
        this.rebate = rebate;
        this.totalCommission = totalCommission;
        this.assetIncomeAccountId = assetIncomeAccountId;
        this.assetIncomeAccountName = assetIncomeAccountName;
        this.taskShop = taskShop;
        this.taskName = taskName;
        this.taskId = taskId;
        this.taskPlatformId = taskPlatformId;
        this.taskAccountId = taskAccountId;
        this.taskAccountCode = taskAccountCode;
        this.platformAccountId = platformAccountId;
        this.platformAccountCode = platformAccountCode;
        this.taskExternalId = taskExternalId;
        this.taskExternalMobile = taskExternalMobile;
        this.paymentMethod = paymentMethod;
        this.received = received;
        this.isManualMod = isManualMod;
        this.isSyncTask = isSyncTask;
        this.taskSyncTime = taskSyncTime;
        this.remark = remark;
        this.isSyncApp = isSyncApp;
        this.withdrawType = withdrawType;
        this.status = status;
        this.statusStr = statusStr;
        this.expectedTime = expectedTime;
        this.isAssetMod = isAssetMod;
        this.assetAccountBalance = assetAccountBalance;
        this.action = action;
        this.transferAssetAccountName = transferAssetAccountName;
        this.source = source;
        this.recordType = recordType;
        this.isSync = isSync;
        this.isDelete = isDelete;
        this.isSelect = isSelect;
        this.debitName = debitName;
        this.debitPredictTime = debitPredictTime;
        this.debitStatus = debitStatus;
        this.debitRefId = debitRefId;
        this.isOverdue = isOverdue;
        this.debitAmount = debitAmount;
        // The linked entry is stored as given and may be null, which ends the chain that
        // writeToParcel follows.
        this.rootRecord = rootRecord;
    }
}
