/*
 * Holds one member record and moves it through an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and the protected Parcel constructor reads them back in that same order. The
 * nullable Long tableId travels behind a presence byte, and the boolean isSelect travels as a 0 or
 * 1 byte. The six-argument constructor sets six fields and leaves isSelect false and amount null.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberEntity implements Parcelable {

    private Long tableId;
    private long userId;
    private String memberCode;
    private String memberName;
    private int isDefault;
    private int isSync;

    /**
     * Neither public constructor sets this; only setSelect changes it, and the Parcel round trip
     * preserves it.
     */
    private boolean isSelect;

    private String amount;

    public MemberEntity() {
    }


    public String getAmount() {
        return amount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public Long getTableId() {
        return tableId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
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
        // Parcel has no null long, so a leading byte marks presence. A null tableId writes 0 and
        // nothing else, while tableId 7 writes 1 and then 7L.
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        // From here on, the write order must match the read order in the Parcel constructor
        // exactly. A new field has to be written and read at the same position in both, or every
        // later value is read from the wrong bytes.
        dest.writeLong(this.userId);
        dest.writeString(this.memberCode);
        dest.writeString(this.memberName);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.isSync);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.amount);
    }

    protected MemberEntity(Parcel in) {
        // Consumes the presence byte written first. A 0 restores null, and any other value reads
        // the long that follows it.
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        this.userId = in.readLong();
        this.memberCode = in.readString();
        this.memberName = in.readString();
        this.isDefault = in.readInt();
        this.isSync = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 that writeToParcel writes for true.
        this.isSelect = in.readByte() != 0;
        this.amount = in.readString();
    }

    /**
     * Leaves isSelect false and amount null; set those afterwards with setSelect and setAmount if
     * they are needed.
     */
    public MemberEntity(Long tableId, long userId, String memberCode,
            String memberName, int isDefault, int isSync) {
        this.tableId = tableId;
        this.userId = userId;
        this.memberCode = memberCode;
        this.memberName = memberName;
        this.isDefault = isDefault;
        this.isSync = isSync;
    }

    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel source) {
            return new MemberEntity(source);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };
}
