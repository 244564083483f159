/*
 * Maps CategoryItem objects to rows of the t_category SQLite table for greenDAO's AbstractDao,
 * keyed by the nullable Long tableId stored in the "_id" column. The Properties ordinals, the
 * column order in createTable, the 1-based bind positions in both bindValues overloads and the
 * cursor offsets in readKey and both readEntity methods all describe one column layout. A column
 * added or moved in one of these places must be changed in all the others. On insert the base
 * class binds the entity's values, runs the statement and passes the new row id to
 * updateKeyAfterInsert. On query it turns each cursor row back into an entity through readEntity.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.CategoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_category".
*/
public class CategoryItemDao extends AbstractDao<CategoryItem, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out literally
     * rather than using this constant.
     */
    public static final String TABLENAME = "t_category";

    /**
     * Properties of entity CategoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the column's index in the table and the
         * cursor offset readEntity adds. The fourth argument marks TableId as the only primary
         * key, mapped to SQLite's "_id" column.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * Id is a plain int field stored in "ID" and is separate from the row key TableId. Because
         * it is primitive, its column is NOT NULL and bindValues binds it on every call.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property ChineseSpell = new Property(3, String.class, "chineseSpell", false, "CHINESE_SPELL");
        public final static Property FirstLetter = new Property(4, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property TypeName = new Property(6, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        /**
         * Sort is a boxed Integer, so unlike the int fields it may be null and its column has no
         * NOT NULL constraint. State at ordinal 19 follows the same rule.
         */
        public final static Property Sort = new Property(9, Integer.class, "sort", false, "SORT");
        public final static Property ParentId = new Property(10, int.class, "parentId", false, "PARENT_ID");
        public final static Property ParentCode = new Property(11, String.class, "parentCode", false, "PARENT_CODE");
        public final static Property ParentName = new Property(12, String.class, "parentName", false, "PARENT_NAME");
        public final static Property IsCommon = new Property(13, int.class, "isCommon", false, "IS_COMMON");
        public final static Property IsSelf = new Property(14, int.class, "isSelf", false, "IS_SELF");
        public final static Property ImgUrl = new Property(15, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ImgCode = new Property(16, String.class, "imgCode", false, "IMG_CODE");
        public final static Property CashbookTypeCode = new Property(17, String.class, "cashbookTypeCode", false, "CASHBOOK_TYPE_CODE");
        /**
         * SQLite has no boolean type, so this field is stored as INTEGER 1 or 0 and converted back
         * in readEntity.
         */
        public final static Property IsSelect = new Property(18, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property State = new Property(19, Integer.class, "state", false, "STATE");
    }


    /**
     * Passes only the config to AbstractDao, so no DaoSession is attached to a DAO built this way.
     */
    public CategoryItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its own cloned config and itself.
     */
    public CategoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "t_category"
        // (...), so the call does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order. Primitive Java fields get NOT NULL, while boxed
        // and String fields allow NULL. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // assigns a key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"t_category\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CHINESE_SPELL\" TEXT," + // 3: chineseSpell
                "\"FIRST_LETTER\" TEXT," + // 4: firstLetter
                "\"TYPE\" TEXT," + // 5: type
                "\"TYPE_NAME\" TEXT," + // 6: typeName
                "\"CODE\" TEXT," + // 7: code
                "\"NAME\" TEXT," + // 8: name
                "\"SORT\" INTEGER," + // 9: sort
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 10: parentId
                "\"PARENT_CODE\" TEXT," + // 11: parentCode
                "\"PARENT_NAME\" TEXT," + // 12: parentName
                "\"IS_COMMON\" INTEGER NOT NULL ," + // 13: isCommon
                "\"IS_SELF\" INTEGER NOT NULL ," + // 14: isSelf
                "\"IMG_URL\" TEXT," + // 15: imgUrl
                "\"IMG_CODE\" TEXT," + // 16: imgCode
                "\"CASHBOOK_TYPE_CODE\" TEXT," + // 17: cashbookTypeCode
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 18: isSelect
                "\"STATE\" INTEGER);"); // 19: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "t_category", which throws if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_category\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity's fields to an Android SQLiteStatement. Statement parameters are 1-based, so
     * each field goes to its ordinal plus one, e.g. userId (ordinal 2) goes to position 3 and
     * state (ordinal 19) to position 20.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryItem entity) {
        // The statement is reused, so bindings are cleared first. Without this, a nullable field
        // skipped below would keep the previous entity's value instead of being bound as NULL.
        stmt.clearBindings();
 
        // A null tableId leaves position 1 as NULL, which on insert lets AUTOINCREMENT choose the
        // key.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // id, userId, parentId, isCommon and isSelf are primitives, so they are bound
        // unconditionally to match their NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        String chineseSpell = entity.getChineseSpell();
        if (chineseSpell != null) {
            stmt.bindString(4, chineseSpell);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(5, firstLetter);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(7, typeName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        // A null sort leaves position 10 unbound, so the row stores SQL NULL; any other value is
        // widened from int to long.
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(10, sort);
        }
        stmt.bindLong(11, entity.getParentId());
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(12, parentCode);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(13, parentName);
        }
        stmt.bindLong(14, entity.getIsCommon());
        stmt.bindLong(15, entity.getIsSelf());
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(16, imgUrl);
        }
 
        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(17, imgCode);
        }
 
        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(18, cashbookTypeCode);
        }
        // true is stored as 1 and false as 0, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(19, entity.getIsSelect() ? 1L: 0L);
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(20, state);
        }
    }

    /**
     * Does the same binding as the SQLiteStatement overload, but through greenDAO's Database
     * abstraction. The two bodies must stay identical, or rows written by the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryItem entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        String chineseSpell = entity.getChineseSpell();
        if (chineseSpell != null) {
            stmt.bindString(4, chineseSpell);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(5, firstLetter);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(7, typeName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(10, sort);
        }
        stmt.bindLong(11, entity.getParentId());
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(12, parentCode);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(13, parentName);
        }
        stmt.bindLong(14, entity.getIsCommon());
        stmt.bindLong(15, entity.getIsSelf());
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(16, imgUrl);
        }
 
        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(17, imgCode);
        }
 
        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(18, cashbookTypeCode);
        }
        stmt.bindLong(19, entity.getIsSelect() ? 1L: 0L);
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(20, state);
        }
    }

    /**
     * The key is the column at offset itself. Checking isNull first keeps a NULL "_id" as null
     * rather than whatever getLong would return for it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, passing the values in ordinal order. The offset is
     * where this entity's columns begin, so the same code works when other columns precede them.
     * For example, with offset 5, tableId comes from column 5 and state from column 24.
     */
    @Override
    public CategoryItem readEntity(Cursor cursor, int offset) {
        CategoryItem entity = new CategoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getInt(offset + 1), // id
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chineseSpell
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstLetter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sort
            cursor.getInt(offset + 10), // parentId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parentName
            cursor.getInt(offset + 13), // isCommon
            cursor.getInt(offset + 14), // isSelf
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imgUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imgCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cashbookTypeCode
            cursor.getShort(offset + 18) != 0, // isSelect
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // state
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, with the same order and null
     * handling as the constructing overload. This lets an instance already held in memory be
     * refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryItem entity, int offset) {
        // Nullable columns go through isNull so SQL NULL becomes Java null. The NOT NULL primitive
        // columns are read directly.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setChineseSpell(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstLetter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setParentId(cursor.getInt(offset + 10));
        entity.setParentCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsCommon(cursor.getInt(offset + 13));
        entity.setIsSelf(cursor.getInt(offset + 14));
        entity.setImgUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCashbookTypeCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsSelect(cursor.getShort(offset + 18) != 0);
        entity.setState(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /**
     * Called after an insert with SQLite's new row id. Copying it into tableId makes hasKey return
     * true, so later updates and deletes of the same object address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CategoryItem entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(CategoryItem entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so callers must pass a non-null entity. An entity
     * whose tableId is null is treated as not yet stored.
     */
    @Override
    public boolean hasKey(CategoryItem entity) {
        return entity.getTableId() != null;
    }

    /**
     * Returning true lets the base class write values, such as the new key from
     * updateKeyAfterInsert, back into entity objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
