/*
 * Describes one category choice for a user: a category code and name, a first-level code and name,
 * and a sort order, plus a selection flag. It can be passed through Android Parcels. writeToParcel
 * and the Parcel constructor must stay mirror images, because a Parcel is read purely by position.
 * The nullable tableId carries a presence byte, while every other field is written as-is.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskTypeEntity implements Parcelable {
    private Long tableId; // 主键
    private long userId; // 记账员Id
    private String categoryCode; // 类目code
    private String categoryName; // 类目名字
    private String code; // 一级类目code
    private String name; // 一级类目name
    private int sort; // 排序
    /**
     * Reached through two accessor pairs, isSelect/setSelect and getIsSelect/setIsSelect, which
     * read and write this same field.
     */
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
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

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 means tableId is null and no long follows. Byte 1 is followed by the value.
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        dest.writeLong(this.userId);
        // Strings are written directly because Parcel.writeString and readString carry null
        // themselves.
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public TaskTypeEntity() {
    }

    /**
     * Reads in the write order: tableId marker and value, userId, categoryCode, categoryName,
     * code, name, sort, then the isSelect byte. Changing one side without the other misreads every
     * field after the change.
     */
    protected TaskTypeEntity(Parcel in) {
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        this.userId = in.readLong();
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.sort = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Unlike the no-arg constructor, this one also takes the initial isSelect value.
     */
    public TaskTypeEntity(Long tableId, long userId, String categoryCode,
            String categoryName, String code, String name, int sort,
            boolean isSelect) {
        this.tableId = tableId;
        this.userId = userId;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.code = code;
        this.name = name;
        this.sort = sort;
        this.isSelect = isSelect;
    }

    /**
     * Looked up by the framework under the exact name CREATOR.
     */
    public static final Creator<TaskTypeEntity> CREATOR = new Creator<TaskTypeEntity>() {
        @Override
        public TaskTypeEntity createFromParcel(Parcel source) {
            return new TaskTypeEntity(source);
        }

        @Override
        public TaskTypeEntity[] newArray(int size) {
            return new TaskTypeEntity[size];
        }
    };
}
