/*
 * Holds one account book's fields and moves them between Android components through Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Nullable wrapper fields are preceded by a presence
 * byte. Changing, adding or reordering a field needs the same edit in writeToParcel, the Parcel
 * constructor and the full constructor, or later fields are read from the wrong place in the
 * parcel.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBookItem implements Parcelable {

    /**
     * tableId, id and defaultAssetAccount are wrapper types and may be null, which is why the
     * parcel code writes a marker byte before each of them.
     */
    private Long tableId;
    private Integer id;
    private int typeId;
    private String typeCode;
    private int parentTypeId;
    private String name;
    private String budget;
    private String pageUrl;
    private String pageCode;
    private String revenueTarget;
    private String startDate;
    private int isHide;
    private int isDefault;
    private String defaultMember;
    private Integer defaultAssetAccount;
    private String defaultAssetAccountName;
    /**
     * userId is a primitive long, so an object made by the no-argument constructor reports 0 here
     * rather than null.
     */
    private long userId;
    /**
     * isSelect has two getter names, getIsSelect and isSelect, and two setter names, setIsSelect
     * and setSelect, all reading or writing this one field.
     */
    private boolean isSelect;
    private int isDelete;
    private int isSync;

    public String getBudget() {
        return this.budget;
    }

    public Integer getDefaultAssetAccount() {
        return this.defaultAssetAccount;
    }

    public String getDefaultAssetAccountName() {
        return this.defaultAssetAccountName;
    }

    public String getDefaultMember() {
        return this.defaultMember;
    }

    public Integer getId() {
        return this.id;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public int getIsHide() {
        return this.isHide;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public String getName() {
        return this.name;
    }

    public String getPageCode() {
        return this.pageCode;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public int getParentTypeId() {
        return this.parentTypeId;
    }

    public String getRevenueTarget() {
        return this.revenueTarget;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public Long getTableId() {
        return this.tableId;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setDefaultAssetAccount(Integer defaultAssetAccount) {
        this.defaultAssetAccount = defaultAssetAccount;
    }

    public void setDefaultAssetAccountName(String defaultAssetAccountName) {
        this.defaultAssetAccountName = defaultAssetAccountName;
    }

    public void setDefaultMember(String defaultMember) {
        this.defaultMember = defaultMember;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setParentTypeId(int parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }

    /**
     * Has the same effect as setIsSelect; whichever setter is used, both getters see the new
     * value.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte scheme: null writes only byte 0, while a value of, say, 5 writes byte 1
        // followed by the long 5, so the reader knows whether a long comes next.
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
            dest.writeInt(this.id);
        }
        // Primitive int fields such as typeId are written directly with no marker because they
        // cannot be null.
        dest.writeInt(this.typeId);
        // writeString accepts null and the matching readString returns null, so string fields need
        // no marker byte.
        dest.writeString(this.typeCode);
        dest.writeInt(this.parentTypeId);
        dest.writeString(this.name);
        dest.writeString(this.budget);
        dest.writeString(this.pageUrl);
        dest.writeString(this.pageCode);
        dest.writeString(this.revenueTarget);
        dest.writeString(this.startDate);
        dest.writeInt(this.isHide);
        dest.writeInt(this.isDefault);
        dest.writeString(this.defaultMember);
        // Uses the same marker scheme as tableId and id, here for the nullable
        // defaultAssetAccount.
        if (this.defaultAssetAccount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.defaultAssetAccount);
        }
        dest.writeString(this.defaultAssetAccountName);
        dest.writeLong(this.userId);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.isSync);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each readByte check consumes the
     * marker before deciding whether to read the wrapped value, and a marker of 0 leaves the field
     * null.
     */
    protected AccountBookItem(Parcel in) {
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.typeId = in.readInt();
        this.typeCode = in.readString();
        this.parentTypeId = in.readInt();
        this.name = in.readString();
        this.budget = in.readString();
        this.pageUrl = in.readString();
        this.pageCode = in.readString();
        this.revenueTarget = in.readString();
        this.startDate = in.readString();
        this.isHide = in.readInt();
        this.isDefault = in.readInt();
        this.defaultMember = in.readString();
        if (in.readByte() == 0) {
            this.defaultAssetAccount = null;
        } else {
            this.defaultAssetAccount = in.readInt();
        }
        this.defaultAssetAccountName = in.readString();
        this.userId = in.readLong();
        this.isSelect = in.readByte() != 0;
        this.isDelete = in.readInt();
        this.isSync = in.readInt();
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild instances;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AccountBookItem> CREATOR =
            new Parcelable.Creator<AccountBookItem>() {
                @Override
                public AccountBookItem createFromParcel(Parcel source) {
                    return new AccountBookItem(source);
                }

                @Override
                public AccountBookItem[] newArray(int size) {
                    return new AccountBookItem[size];
                }
            };

    /**
     * Sets all twenty fields from the arguments in declaration order. Nothing is checked or
     * defaulted, so null wrappers and strings are stored as given.
     */
    public AccountBookItem(Long tableId, Integer id, int typeId, String typeCode,
                           int parentTypeId, String name, String budget, String pageUrl,
                           String pageCode, String revenueTarget, String startDate, int isHide,
                           int isDefault, String defaultMember, Integer defaultAssetAccount,
                           String defaultAssetAccountName, long userId, boolean isSelect,
                           int isDelete, int isSync) {
        this.tableId = tableId;
        this.id = id;
        this.typeId = typeId;
        this.typeCode = typeCode;
        this.parentTypeId = parentTypeId;
        this.name = name;
        this.budget = budget;
        this.pageUrl = pageUrl;
        this.pageCode = pageCode;
        this.revenueTarget = revenueTarget;
        this.startDate = startDate;
        this.isHide = isHide;
        this.isDefault = isDefault;
        this.defaultMember = defaultMember;
        this.defaultAssetAccount = defaultAssetAccount;
        this.defaultAssetAccountName = defaultAssetAccountName;
        this.userId = userId;
        this.isSelect = isSelect;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }


    /**
     * Leaves every field at its Java default: null for wrappers and strings, 0 for int and long,
     * and false for isSelect.
     */
    public AccountBookItem() {
    }

}
