/*
 * greenDAO mapping between AccountBookItem and the t_cashbook table, keyed by the autoincrement
 * _id column held in the entity's tableId. Each Properties entry's ordinal is its column position:
 * inserts bind it at ordinal + 1 and reads take it from cursor column offset + ordinal.
 * createTable, both bindValues methods and both readEntity methods must therefore keep the same
 * twenty-column order. Boxed and String fields map to nullable columns and are bound only when
 * non-null, while primitive fields map to NOT NULL columns. After an insert, AbstractDao passes
 * the new row id to updateKeyAfterInsert, which writes it back into the entity.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.AccountBookItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_cashbook".
*/
public class AccountBookItemDao extends AbstractDao<AccountBookItem, Long> {

    /**
     * createTable and dropTable also write this name literally, so a rename must change all three.
     */
    public static final String TABLENAME = "t_cashbook";

    /**
     * Properties of entity AccountBookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its Long type matches
         * the DAO's Long key type.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * ID is an ordinary nullable column, separate from the _id key held in tableId.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeCode = new Property(3, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property ParentTypeId = new Property(4, int.class, "parentTypeId", false, "PARENT_TYPE_ID");
        /**
         * Worked example of the ordinal rule: Name has ordinal 5, so it is bound at index 6 and
         * read from cursor column offset + 5.
         */
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Budget = new Property(6, String.class, "budget", false, "BUDGET");
        public final static Property PageUrl = new Property(7, String.class, "pageUrl", false, "PAGE_URL");
        public final static Property PageCode = new Property(8, String.class, "pageCode", false, "PAGE_CODE");
        public final static Property RevenueTarget = new Property(9, String.class, "revenueTarget", false, "REVENUE_TARGET");
        public final static Property StartDate = new Property(10, String.class, "startDate", false, "START_DATE");
        public final static Property IsHide = new Property(11, int.class, "isHide", false, "IS_HIDE");
        public final static Property IsDefault = new Property(12, int.class, "isDefault", false, "IS_DEFAULT");
        public final static Property DefaultMember = new Property(13, String.class, "defaultMember", false, "DEFAULT_MEMBER");
        public final static Property DefaultAssetAccount = new Property(14, Integer.class, "defaultAssetAccount", false, "DEFAULT_ASSET_ACCOUNT");
        public final static Property DefaultAssetAccountName = new Property(15, String.class, "defaultAssetAccountName", false, "DEFAULT_ASSET_ACCOUNT_NAME");
        /**
         * A primitive long, so the column is NOT NULL and is always bound.
         */
        public final static Property UserId = new Property(16, long.class, "userId", false, "USER_ID");
        /**
         * A boolean stored as INTEGER: bound as 1 or 0, and read back as true for any non-zero
         * value.
         */
        public final static Property IsSelect = new Property(17, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsDelete = new Property(18, int.class, "isDelete", false, "IS_DELETE");
        public final static Property IsSync = new Property(19, int.class, "isSync", false, "IS_SYNC");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public AccountBookItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to AbstractDao.
     */
    public AccountBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties ordinals, and NOT NULL appears exactly on the fields with
        // primitive Java types, whose bind calls are unconditional.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cashbook\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER," + // 1: id
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: typeId
                "\"TYPE_CODE\" TEXT," + // 3: typeCode
                "\"PARENT_TYPE_ID\" INTEGER NOT NULL ," + // 4: parentTypeId
                "\"NAME\" TEXT," + // 5: name
                "\"BUDGET\" TEXT," + // 6: budget
                "\"PAGE_URL\" TEXT," + // 7: pageUrl
                "\"PAGE_CODE\" TEXT," + // 8: pageCode
                "\"REVENUE_TARGET\" TEXT," + // 9: revenueTarget
                "\"START_DATE\" TEXT," + // 10: startDate
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 11: isHide
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 12: isDefault
                "\"DEFAULT_MEMBER\" TEXT," + // 13: defaultMember
                "\"DEFAULT_ASSET_ACCOUNT\" INTEGER," + // 14: defaultAssetAccount
                "\"DEFAULT_ASSET_ACCOUNT_NAME\" TEXT," + // 15: defaultAssetAccountName
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userId
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 17: isSelect
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 18: isDelete
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 19: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cashbook\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBookItem entity) {
        // Clearing first resets every parameter to NULL, so a skipped nullable field is stored as
        // NULL instead of the value left over from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            // A null tableId leaves index 1 NULL; SQLite then assigns a new _id for the INTEGER
            // PRIMARY KEY AUTOINCREMENT column.
            stmt.bindLong(1, tableId);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            // The Integer is widened to long; SQLite stores both as INTEGER.
            stmt.bindLong(2, id);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getTypeId());
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
        stmt.bindLong(5, entity.getParentTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String budget = entity.getBudget();
        if (budget != null) {
            stmt.bindString(7, budget);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(8, pageUrl);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(9, pageCode);
        }
 
        String revenueTarget = entity.getRevenueTarget();
        if (revenueTarget != null) {
            stmt.bindString(10, revenueTarget);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
        // isHide and isDefault are plain ints and are always bound.
        stmt.bindLong(12, entity.getIsHide());
        stmt.bindLong(13, entity.getIsDefault());
 
        String defaultMember = entity.getDefaultMember();
        if (defaultMember != null) {
            stmt.bindString(14, defaultMember);
        }
 
        Integer defaultAssetAccount = entity.getDefaultAssetAccount();
        if (defaultAssetAccount != null) {
            stmt.bindLong(15, defaultAssetAccount);
        }
 
        String defaultAssetAccountName = entity.getDefaultAssetAccountName();
        if (defaultAssetAccountName != null) {
            stmt.bindString(16, defaultAssetAccountName);
        }
        stmt.bindLong(17, entity.getUserId());
        // true becomes 1 and false 0; readEntity reverses this with getShort != 0.
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsDelete());
        // Index 20 is the last parameter, IS_SYNC at ordinal 19.
        stmt.bindLong(20, entity.getIsSync());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBookItem entity) {
        // Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
        // interface; the two overloads must be changed together.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            // As above, a null tableId leaves the key NULL for SQLite to assign.
            stmt.bindLong(1, tableId);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getTypeId());
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
        stmt.bindLong(5, entity.getParentTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String budget = entity.getBudget();
        if (budget != null) {
            stmt.bindString(7, budget);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(8, pageUrl);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(9, pageCode);
        }
 
        String revenueTarget = entity.getRevenueTarget();
        if (revenueTarget != null) {
            stmt.bindString(10, revenueTarget);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
        stmt.bindLong(12, entity.getIsHide());
        stmt.bindLong(13, entity.getIsDefault());
 
        String defaultMember = entity.getDefaultMember();
        if (defaultMember != null) {
            stmt.bindString(14, defaultMember);
        }
 
        Integer defaultAssetAccount = entity.getDefaultAssetAccount();
        if (defaultAssetAccount != null) {
            stmt.bindLong(15, defaultAssetAccount);
        }
 
        String defaultAssetAccountName = entity.getDefaultAssetAccountName();
        if (defaultAssetAccountName != null) {
            stmt.bindString(16, defaultAssetAccountName);
        }
        stmt.bindLong(17, entity.getUserId());
        // Same 1 or 0 encoding as the other overload.
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsDelete());
        stmt.bindLong(20, entity.getIsSync());
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountBookItem entity, long rowId) {
        // Stores the SQLite row id in tableId so that later updates and deletes by key find the
        // row; a row id of 42 makes getTableId() return 42.
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AccountBookItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountBookItem entity) {
        // True once tableId is set, either by updateKeyAfterInsert after an insert or by
        // readEntity from a stored row.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
    @Override
    public AccountBookItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start: 0 for a plain query, and
        // later when these columns follow others; with offset 3, userId comes from column 19.
        AccountBookItem entity = new AccountBookItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeCode
            cursor.getInt(offset + 4), // parentTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // budget
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pageCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // revenueTarget
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startDate
            cursor.getInt(offset + 11), // isHide
            cursor.getInt(offset + 12), // isDefault
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // defaultMember
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // defaultAssetAccount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // defaultAssetAccountName
            cursor.getLong(offset + 16), // userId
            cursor.getShort(offset + 17) != 0, // isSelect
            cursor.getInt(offset + 18), // isDelete
            cursor.getInt(offset + 19) // isSync
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountBookItem entity, int offset) {
        // Fills an existing entity in place, in the same order as the constructor form above;
        // nullable columns turn into null and NOT NULL columns are read directly.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentTypeId(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBudget(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPageCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRevenueTarget(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsHide(cursor.getInt(offset + 11));
        entity.setIsDefault(cursor.getInt(offset + 12));
        entity.setDefaultMember(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDefaultAssetAccount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDefaultAssetAccountName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserId(cursor.getLong(offset + 16));
        // Any non-zero stored value is read back as true.
        entity.setIsSelect(cursor.getShort(offset + 17) != 0);
        entity.setIsDelete(cursor.getInt(offset + 18));
        entity.setIsSync(cursor.getInt(offset + 19));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
