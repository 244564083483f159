/*
 * Describes one account entry under a category for a recorder, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor are two halves of one wire
 * format. A Parcel carries no field names, so both must handle the same fields, in the same order,
 * with the same types. Each nullable Long is preceded by a one-byte presence marker, and isSelect
 * travels as one byte. The framework rebuilds instances through CREATOR.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskAccountEntity implements Parcelable {
    private Long tableId; // 主键
    private long userId; // 用户ID
    private Long id; // 预设的账号列表id
    private Long recorderId; // 记账员ID
    private String categoryCode; // 类目code
    private String categoryCodeName; // 类目code名字
    private String account; // 账户名
    private int state; // 状态
    private int sort; // 排序
    private int isDefault; // 默认项：0|1
    private String createTime; // 创建时间
    /**
     * A UI selection flag. The eleven-argument constructor never sets it, so it starts false
     * there, but it does survive a round trip through a Parcel.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(Long recorderId) {
        this.recorderId = recorderId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCodeName() {
        return categoryCodeName;
    }

    public void setCategoryCodeName(String categoryCodeName) {
        this.categoryCodeName = categoryCodeName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence marker: byte 0 means null and no long follows, byte 1 means a long follows. For
        // tableId = 5 the Parcel gets byte 1 then long 5. For null it gets only byte 0.
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        // userId is a primitive long, so it is written directly with no marker.
        dest.writeLong(this.userId);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.recorderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.recorderId);
        }
        // Parcel.writeString accepts null and readString returns it, so the string fields need no
        // presence marker.
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryCodeName);
        dest.writeString(this.account);
        dest.writeInt(this.state);
        dest.writeInt(this.sort);
        dest.writeInt(this.isDefault);
        dest.writeString(this.createTime);
        // The boolean is written as one byte and read back with "!= 0".
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the Long ids null, the ints at 0 and isSelect false.
     */
    public TaskAccountEntity() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: tableId marker and value,
     * userId, id marker and value, recorderId marker and value, three strings, three ints,
     * createTime, then isSelect. A field added to only one side shifts every later read onto the
     * wrong bytes.
     */
    protected TaskAccountEntity(Parcel in) {
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        this.userId = in.readLong();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.recorderId = null;
        } else {
            this.recorderId = in.readLong();
        }
        this.categoryCode = in.readString();
        this.categoryCodeName = in.readString();
        this.account = in.readString();
        this.state = in.readInt();
        this.sort = in.readInt();
        this.isDefault = in.readInt();
        this.createTime = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Sets every field except isSelect, which stays false.
     */
    public TaskAccountEntity(Long tableId, long userId, Long id, Long recorderId,
                             String categoryCode, String categoryCodeName, String account,
                             int state, int sort, int isDefault, String createTime) {
        this.tableId = tableId;
        this.userId = userId;
        this.id = id;
        this.recorderId = recorderId;
        this.categoryCode = categoryCode;
        this.categoryCodeName = categoryCodeName;
        this.account = account;
        this.state = state;
        this.sort = sort;
        this.isDefault = isDefault;
        this.createTime = createTime;
    }

    /**
     * The framework looks up this field by the name CREATOR, so it must stay public static final.
     * newArray supplies typed arrays when lists of entities are read from a Parcel.
     */
    public static final Creator<TaskAccountEntity> CREATOR = new Creator<TaskAccountEntity>() {
        @Override
        public TaskAccountEntity createFromParcel(Parcel source) {
            return new TaskAccountEntity(source);
        }

        @Override
        public TaskAccountEntity[] newArray(int size) {
            return new TaskAccountEntity[size];
        }
    };
}
