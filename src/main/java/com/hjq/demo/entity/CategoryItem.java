/*
 * Holds one bookkeeping category as a Parcelable record: its ids, owner, type codes, names, parent
 * links, flags, image references, a selection flag and a nested list of child categories of the
 * same class, which lets categories form a tree. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order. Each of the three nullable boxed fields, tableId,
 * sort and state, is preceded by a presence byte. Children are written as a typed list and rebuilt
 * through CREATOR, which recurses into the same constructor. The long constructor sets every field
 * except subCategoryList, which only its setter assigns.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能：记账分类数据
 */
public class CategoryItem implements Parcelable {

    /**
     * Boxed Long, so it can be null; writeToParcel marks that case with a 0 byte instead of
     * writing a long.
     */
    private Long tableId; // 数据库id
    private int id; // int id
    private long userId; // long
    private String chineseSpell; // string
    private String firstLetter; // string
    /**
     * Kept as a String, so the codes listed here arrive as text such as "1" and must be compared
     * with equals, not as numbers.
     */
    private String type; // 类型 0:支出 1:收入 2:提现 3:角色转换 4:其他
    private String typeName;
    private String code;
    private String name;
    /**
     * Nullable like tableId and state, so it also gets a presence byte when parcelled; unboxing a
     * null sort throws NullPointerException.
     */
    private Integer sort; // int
    private int parentId; // int
    private String parentCode;
    private String parentName;
    /**
     * Plain int flags, so an unset value reads as 0.
     */
    private int isCommon; // 1:是常用
    private int isSelf; // 是不是自定义的，1:是 0 :不是
    private String imgUrl;
    private String imgCode;
    private String cashbookTypeCode; // 接口返回
    /**
     * Shared by getIsSelect, isSelect, setIsSelect and setSelect; the paired accessors read or
     * write this same field.
     */
    private boolean isSelect;
    /**
     * Nullable, so state may be unknown, separate from the 0 and 1 codes.
     */
    private Integer state; // 0 删除 1 正常
    /**
     * Child categories; null unless setSubCategoryList is called, because neither constructor
     * assigns it.
     */
    private List<CategoryItem> subCategoryList;

    /**
     * Leaves every reference field null and every primitive at 0 or false.
     */
    public CategoryItem() {
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getChineseSpell() {
        return chineseSpell;
    }

    public String getCode() {
        return code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public int getId() {
        return id;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCommon() {
        return isCommon;
    }

    /**
     * Same value as isSelect(); both accessors exist over one field.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getState() {
        return state;
    }

    public List<CategoryItem> getSubCategoryList() {
        return subCategoryList;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getType() {
        return type;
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

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setChineseSpell(String chineseSpell) {
        this.chineseSpell = chineseSpell;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Writes the same field as setIsSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubCategoryList(List<CategoryItem> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.tableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.tableId);
        }
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.chineseSpell);
        dest.writeString(this.firstLetter);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.code);
        dest.writeString(this.name);
        if (this.sort == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sort);
        }
        dest.writeInt(this.parentId);
        dest.writeString(this.parentCode);
        dest.writeString(this.parentName);
        dest.writeInt(this.isCommon);
        dest.writeInt(this.isSelf);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgCode);
        dest.writeString(this.cashbookTypeCode);
        // The boolean goes out as a byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        if (this.state == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.state);
        }
        // Each child is written through its own writeToParcel, so the whole subtree is flattened
        // recursively; a null list is written as a null marker and comes back as null, not as an
        // empty list.
        dest.writeTypedList(this.subCategoryList);
    }

    /**
     * Used only through CREATOR; reads fields in the order writeToParcel wrote them, with each
     * presence byte of 0 restoring null.
     */
    protected CategoryItem(Parcel in) {
        if (in.readByte() == 0) {
            this.tableId = null;
        } else {
            this.tableId = in.readLong();
        }
        this.id = in.readInt();
        this.userId = in.readLong();
        this.chineseSpell = in.readString();
        this.firstLetter = in.readString();
        this.type = in.readString();
        this.typeName = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        if (in.readByte() == 0) {
            this.sort = null;
        } else {
            this.sort = in.readInt();
        }
        this.parentId = in.readInt();
        this.parentCode = in.readString();
        this.parentName = in.readString();
        this.isCommon = in.readInt();
        this.isSelf = in.readInt();
        this.imgUrl = in.readString();
        this.imgCode = in.readString();
        this.cashbookTypeCode = in.readString();
        this.isSelect = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.state = null;
        } else {
            this.state = in.readInt();
        }
        // Rebuilds each child through CREATOR, so this constructor runs once per node of the
        // subtree.
        this.subCategoryList = in.createTypedArrayList(CategoryItem.CREATOR);
    }

    /**
     * Parcelable requires this public static CREATOR field to recreate instances from a Parcel.
     */
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new CategoryItem[size];
        }
    };

    /**
     * Sets every field except subCategoryList, which stays null; tableId, sort and state may be
     * passed as null.
     */
    public CategoryItem(Long tableId, int id, long userId, String chineseSpell, String firstLetter, String type, String typeName, String code, String name, Integer sort, int parentId, String parentCode, String parentName, int isCommon, int isSelf, String imgUrl, String imgCode, String cashbookTypeCode, boolean isSelect, Integer state) {
        this.tableId = tableId;
        this.id = id;
        this.userId = userId;
        this.chineseSpell = chineseSpell;
        this.firstLetter = firstLetter;
        this.type = type;
        this.typeName = typeName;
        this.code = code;
        this.name = name;
        this.sort = sort;
        this.parentId = parentId;
        this.parentCode = parentCode;
        this.parentName = parentName;
        this.isCommon = isCommon;
        this.isSelf = isSelf;
        this.imgUrl = imgUrl;
        this.imgCode = imgCode;
        this.cashbookTypeCode = cashbookTypeCode;
        this.isSelect = isSelect;
        this.state = state;
    }
}
