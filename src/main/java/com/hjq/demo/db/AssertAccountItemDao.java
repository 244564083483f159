/*
 * GreenDAO mapping between AssertAccountItem objects and the t_asset_account table: it creates and
 * drops the table, binds each field to an insert or update statement, and rebuilds entities from
 * cursor rows. The Properties ordinals, the column order in createTable, the 1-based bind
 * positions and the cursor offsets all follow one sequence, so adding or moving a column means
 * changing every one of them together. The row key is the nullable tableId in column _id, filled
 * in after insert; id and userId are primitives in NOT NULL columns, and every other field may be
 * null.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.AssertAccountItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_asset_account".
*/
public class AssertAccountItemDao extends AbstractDao<AssertAccountItem, Long> {

    /**
     * DaoConfig reads this constant and the Properties fields by reflection; it must match the
     * quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "t_asset_account";

    /**
     * Properties of entity AssertAccountItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, key flag and column name; only
         * TableId is the primary key, mapped to _id.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * id uses int.class, so its column is NOT NULL and the value is always written and read,
         * unlike the boxed fields.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        /**
         * userId is a primitive long and is handled like id.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property AssetId = new Property(3, Integer.class, "assetId", false, "ASSET_ID");
        /**
         * Amounts such as balance, income, payment and creditAmount are TEXT columns, so they are
         * stored and read back as strings.
         */
        public final static Property Balance = new Property(4, String.class, "balance", false, "BALANCE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property TypeCode = new Property(7, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property TypeName = new Property(8, String.class, "typeName", false, "TYPE_NAME");
        public final static Property CategoryType = new Property(9, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property ParentTypeCode = new Property(11, String.class, "parentTypeCode", false, "PARENT_TYPE_CODE");
        public final static Property ParentTypeName = new Property(12, String.class, "parentTypeName", false, "PARENT_TYPE_NAME");
        public final static Property State = new Property(13, Integer.class, "state", false, "STATE");
        public final static Property IsHide = new Property(14, Integer.class, "isHide", false, "IS_HIDE");
        public final static Property IsSum = new Property(15, Integer.class, "isSum", false, "IS_SUM");
        public final static Property Income = new Property(16, String.class, "income", false, "INCOME");
        public final static Property Payment = new Property(17, String.class, "payment", false, "PAYMENT");
        public final static Property CreditAmount = new Property(18, String.class, "creditAmount", false, "CREDIT_AMOUNT");
        public final static Property BillDay = new Property(19, String.class, "billDay", false, "BILL_DAY");
        public final static Property RepaymentDay = new Property(20, String.class, "repaymentDay", false, "REPAYMENT_DAY");
        public final static Property Sort = new Property(21, Integer.class, "sort", false, "SORT");
        /**
         * actionTime is a nullable INTEGER column read with getLong.
         */
        public final static Property ActionTime = new Property(22, Long.class, "actionTime", false, "ACTION_TIME");
    }


    public AssertAccountItemDao(DaoConfig config) {
        super(config);
    }
    
    public AssertAccountItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it
        // NULL, and AUTOINCREMENT keeps deleted keys from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"t_asset_account\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"ASSET_ID\" INTEGER," + // 3: assetId
                "\"BALANCE\" TEXT," + // 4: balance
                "\"NAME\" TEXT," + // 5: name
                "\"CODE\" TEXT," + // 6: code
                "\"TYPE_CODE\" TEXT," + // 7: typeCode
                "\"TYPE_NAME\" TEXT," + // 8: typeName
                "\"CATEGORY_TYPE\" TEXT," + // 9: categoryType
                "\"REMARK\" TEXT," + // 10: remark
                "\"PARENT_TYPE_CODE\" TEXT," + // 11: parentTypeCode
                "\"PARENT_TYPE_NAME\" TEXT," + // 12: parentTypeName
                "\"STATE\" INTEGER," + // 13: state
                "\"IS_HIDE\" INTEGER," + // 14: isHide
                "\"IS_SUM\" INTEGER," + // 15: isSum
                "\"INCOME\" TEXT," + // 16: income
                "\"PAYMENT\" TEXT," + // 17: payment
                "\"CREDIT_AMOUNT\" TEXT," + // 18: creditAmount
                "\"BILL_DAY\" TEXT," + // 19: billDay
                "\"REPAYMENT_DAY\" TEXT," + // 20: repaymentDay
                "\"SORT\" INTEGER," + // 21: sort
                "\"ACTION_TIME\" INTEGER);"); // 22: actionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_asset_account\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssertAccountItem entity) {
        // Bindings are cleared first because null fields are skipped rather than bound; without
        // this, a reused statement would carry the previous entity's value into a column that
        // should be NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one above the property ordinal: tableId (ordinal 0) goes to
        // position 1 and actionTime (ordinal 22) to 23. A null tableId leaves position 1 NULL, so
        // the database assigns the key on insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // id and userId are primitives and are always bound; the int id widens to long for
        // bindLong.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        // Boxed integers are unboxed for bindLong only when non-null; a null leaves the position
        // NULL.
        Integer assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        // Strings are bound only when non-null, so an empty string is stored as text while null
        // becomes SQL NULL.
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(5, balance);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(8, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
 
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(10, categoryType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(12, parentTypeCode);
        }
 
        String parentTypeName = entity.getParentTypeName();
        if (parentTypeName != null) {
            stmt.bindString(13, parentTypeName);
        }
 
        // state, isHide and isSum follow the same nullable-integer rule, so a null stays distinct
        // from 0.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(15, isHide);
        }
 
        Integer isSum = entity.getIsSum();
        if (isSum != null) {
            stmt.bindLong(16, isSum);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(17, income);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        // creditAmount, billDay and repaymentDay take positions 19 to 21, matching ordinals 18 to
        // 20.
        String creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindString(19, creditAmount);
        }
 
        String billDay = entity.getBillDay();
        if (billDay != null) {
            stmt.bindString(20, billDay);
        }
 
        String repaymentDay = entity.getRepaymentDay();
        if (repaymentDay != null) {
            stmt.bindString(21, repaymentDay);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(22, sort);
        }
 
        // actionTime is already a Long and binds without widening.
        Long actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindLong(23, actionTime);
        }
    }

    /**
     * Same binding sequence for greenDAO's DatabaseStatement type; both overloads must stay
     * identical, or stored rows would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssertAccountItem entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        Integer assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(5, balance);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(8, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
 
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(10, categoryType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(12, parentTypeCode);
        }
 
        String parentTypeName = entity.getParentTypeName();
        if (parentTypeName != null) {
            stmt.bindString(13, parentTypeName);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(15, isHide);
        }
 
        Integer isSum = entity.getIsSum();
        if (isSum != null) {
            stmt.bindLong(16, isSum);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(17, income);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        String creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindString(19, creditAmount);
        }
 
        String billDay = entity.getBillDay();
        if (billDay != null) {
            stmt.bindString(20, billDay);
        }
 
        String repaymentDay = entity.getRepaymentDay();
        if (repaymentDay != null) {
            stmt.bindString(21, repaymentDay);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(22, sort);
        }
 
        Long actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindLong(23, actionTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of this entity's part of the row; offset is where
        // that part starts in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssertAccountItem readEntity(Cursor cursor, int offset) {
        // Each value is read from offset plus its ordinal; with offset 0, balance comes from
        // column 4 and actionTime from column 22. Nullable columns check isNull first, so SQL NULL
        // becomes Java null rather than a default number.
        AssertAccountItem entity = new AssertAccountItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getInt(offset + 1), // id
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // assetId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // balance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typeCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // typeName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentTypeCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parentTypeName
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // state
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isHide
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isSum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // income
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // payment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // creditAmount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // billDay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // repaymentDay
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // sort
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // actionTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssertAccountItem entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructor path;
        // id and userId are read without a null check because their columns are NOT NULL.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setAssetId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBalance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsHide(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsSum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIncome(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPayment(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreditAmount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBillDay(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRepaymentDay(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSort(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setActionTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssertAccountItem entity, long rowId) {
        // After an insert, the database row id is written back into tableId, so the entity has a
        // key for later updates and deletes.
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssertAccountItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssertAccountItem entity) {
        // An entity has a key only once tableId is set, as after an insert or when it is read from
        // a row.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities.
        return true;
    }
    
}
