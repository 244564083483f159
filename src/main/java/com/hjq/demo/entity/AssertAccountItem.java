/*
 * Describes one asset account as a set of mostly nullable fields that an Android Parcel can carry
 * between components. writeToParcel and the Parcel constructor are mirror images: each writes or
 * reads the same fields in the same order, and CREATOR links the two for the framework. Nullable
 * boxed numbers travel behind a one-byte presence marker. Strings and primitives are written
 * directly. The isSelect flag travels in the parcel, but the long constructor does not set it.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AssertAccountItem implements Parcelable {

    /**
     * tableId is a boxed Long and may be null, so both parcel methods guard it with a marker byte.
     * id and userId are primitives and default to 0.
     */
    private Long tableId;
    private int id;
    private long userId;
    private Integer assetId;
    private String balance;
    private String name;
    private String code;
    private String typeCode;
    private String typeName;

    private String categoryType;
    private String remark;
    private String parentTypeCode;
    private String parentTypeName;
    /**
     * state, isHide, isSum and sort are boxed and can be null. Each one gets a presence byte in
     * the parcel.
     */
    private Integer state;
    private Integer isHide;
    private Integer isSum;
    /**
     * Money and day values are kept as Strings. No arithmetic or parsing happens in this class.
     */
    private String income;
    private String payment;
    private String creditAmount;
    private String billDay;
    private String repaymentDay;
    private Integer sort;
    private Long actionTime;

    /**
     * isSelect is excluded from the long constructor, so it stays false unless setSelect is called
     * or it is read from a parcel.
     */
    private boolean isSelect;

    /**
     * The no-argument constructor leaves every object field null and every primitive at 0 or
     * false.
     */
    public AssertAccountItem() {
    }

    public Long getActionTime() {
        return actionTime;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public String getBalance() {
        return balance;
    }

    public String getBillDay() {
        return billDay;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCode() {
        return code;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public Integer getIsSum() {
        return isSum;
    }

    public String getName() {
        return name;
    }

    public String getParentTypeCode() {
        return parentTypeCode;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getPayment() {
        return payment;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getState() {
        return state;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillDay(String billDay) {
        this.billDay = billDay;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public void setIsSum(Integer isSum) {
        this.isSum = isSum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentTypeCode(String parentTypeCode) {
        this.parentTypeCode = parentTypeCode;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null marker scheme: a null tableId writes a single byte 0 and nothing else, while
        // tableId 5 writes byte 1 and then the long 5. The reader checks the byte before deciding
        // whether to read a long.
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        // id and userId are primitives that cannot be null, so they are written with no marker.
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        if (this.assetId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.assetId);
        }
        // Parcel.writeString accepts null and readString gives it back as null, so the String
        // fields need no marker of their own.
        dest.writeString(this.balance);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.categoryType);
        dest.writeString(this.remark);
        dest.writeString(this.parentTypeCode);
        dest.writeString(this.parentTypeName);
        if (this.state == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.state);
        }
        if (this.isHide == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isHide);
        }
        if (this.isSum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isSum);
        }
        dest.writeString(this.income);
        dest.writeString(this.payment);
        dest.writeString(this.creditAmount);
        dest.writeString(this.billDay);
        dest.writeString(this.repaymentDay);
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort);
        }
        // actionTime is a Long, so after its marker it is written with writeLong, not writeInt.
        // The reader must use readLong to match.
        if (this.actionTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.actionTime);
        }
        // The boolean has no direct write call here, so it is stored as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each marker byte of 0 means
     * the field was null and no value follows it.
     */
    protected AssertAccountItem(Parcel in) {
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        this.id = in.readInt();
        this.userId = in.readLong();
        if (in.readByte() == 0) {
            this.assetId = null;
        } else {
            this.assetId = in.readInt();
        }
        this.balance = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.categoryType = in.readString();
        this.remark = in.readString();
        this.parentTypeCode = in.readString();
        this.parentTypeName = in.readString();
        if (in.readByte() == 0) {
            this.state = null;
        } else {
            this.state = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isHide = null;
        } else {
            this.isHide = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isSum = null;
        } else {
            this.isSum = in.readInt();
        }
        this.income = in.readString();
        this.payment = in.readString();
        this.creditAmount = in.readString();
        this.billDay = in.readString();
        this.repaymentDay = in.readString();
        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }
        if (in.readByte() == 0) {
            this.actionTime = null;
        } else {
            this.actionTime = in.readLong();
        }
        // Any nonzero byte counts as true, which matches the 1 that writeToParcel writes.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * The all-fields constructor assigns every field except isSelect, which keeps its default of
     * false.
     */
    public AssertAccountItem(Long tableId, int id, long userId, Integer assetId, String balance, String name, String code, String typeCode, String typeName, String categoryType, String remark, String parentTypeCode, String parentTypeName, Integer state, Integer isHide, Integer isSum, String income, String payment, String creditAmount, String billDay, String repaymentDay, Integer sort, Long actionTime) {
        this.tableId = tableId;
        this.id = id;
        this.userId = userId;
        this.assetId = assetId;
        this.balance = balance;
        this.name = name;
        this.code = code;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.categoryType = categoryType;
        this.remark = remark;
        this.parentTypeCode = parentTypeCode;
        this.parentTypeName = parentTypeName;
        this.state = state;
        this.isHide = isHide;
        this.isSum = isSum;
        this.income = income;
        this.payment = payment;
        this.creditAmount = creditAmount;
        this.billDay = billDay;
        this.repaymentDay = repaymentDay;
        this.sort = sort;
        this.actionTime = actionTime;
    }

    /**
     * Android finds this creator by reflection, so it must stay public, static, final and named
     * CREATOR. It delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AssertAccountItem> CREATOR = new Parcelable.Creator<AssertAccountItem>() {
        @Override
        public AssertAccountItem createFromParcel(Parcel source) {
            return new AssertAccountItem(source);
        }

        @Override
        public AssertAccountItem[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AssertAccountItem[size];
        }
    };
}
