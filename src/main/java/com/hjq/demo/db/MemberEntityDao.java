/*
 * Maps MemberEntity objects to rows of the t_member table for greenDAO, keyed by the nullable Long
 * tableId in "_id". The six columns are described four times: in the Properties ordinals, the
 * CREATE TABLE order, the 1-based bind positions and the cursor offsets. These four descriptions
 * must stay in step. Inserts bind the fields and then store the row id SQLite returns back into
 * tableId. Reads rebuild or overwrite an entity from a cursor row, starting at a given offset.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.MemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_member".
*/
public class MemberEntityDao extends AbstractDao<MemberEntity, Long> {

    public static final String TABLENAME = "t_member";

    /**
     * Properties of entity MemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are both the column positions in the table and the offsets added in
         * readEntity; only TableId is marked as primary key.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MemberCode = new Property(2, String.class, "memberCode", false, "MEMBER_CODE");
        public final static Property MemberName = new Property(3, String.class, "memberName", false, "MEMBER_NAME");
        /**
         * IsDefault and IsSync are primitive ints, so their columns are NOT NULL and bindValues
         * binds them on every call.
         */
        public final static Property IsDefault = new Property(4, int.class, "isDefault", false, "IS_DEFAULT");
        public final static Property IsSync = new Property(5, int.class, "isSync", false, "IS_SYNC");
    }


    public MemberEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing on an existing table; with false it throws
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_member\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MEMBER_CODE\" TEXT," + // 2: memberCode
                "\"MEMBER_NAME\" TEXT," + // 3: memberName
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 4: isDefault
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 5: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_member\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based, so each field binds at its ordinal plus one, e.g.
     * memberName (ordinal 3) binds at position 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberEntity entity) {
        // The statement is reused, so bindings must be cleared. A null memberCode or memberName
        // then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Leaving position 1 unbound when tableId is null lets AUTOINCREMENT pick the key on
        // insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // userId is a primitive long and its column is NOT NULL, so it is bound without a check.
        stmt.bindLong(2, entity.getUserId());
 
        String memberCode = entity.getMemberCode();
        if (memberCode != null) {
            stmt.bindString(3, memberCode);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(4, memberName);
        }
        stmt.bindLong(5, entity.getIsDefault());
        stmt.bindLong(6, entity.getIsSync());
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; any change must be
     * made to both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberEntity entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String memberCode = entity.getMemberCode();
        if (memberCode != null) {
            stmt.bindString(3, memberCode);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(4, memberName);
        }
        stmt.bindLong(5, entity.getIsDefault());
        stmt.bindLong(6, entity.getIsSync());
    }

    /**
     * Returns null for a NULL "_id", e.g. for a column read through an outer join, instead of a
     * number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the columns from offset through offset + 5. With offset 0, tableId comes from column 0
     * and isSync from column 5; the two String columns go through isNull so NULL becomes null.
     */
    @Override
    public MemberEntity readEntity(Cursor cursor, int offset) {
        MemberEntity entity = new MemberEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // memberCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memberName
            cursor.getInt(offset + 4), // isDefault
            cursor.getInt(offset + 5) // isSync
        );
        return entity;
    }
     
    /**
     * Updates every field of an existing instance in place, with the same offsets and null
     * handling as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, MemberEntity entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMemberCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDefault(cursor.getInt(offset + 4));
        entity.setIsSync(cursor.getInt(offset + 5));
     }
    
    /**
     * Stores SQLite's new row id in tableId, so hasKey turns true and later updates target that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MemberEntity entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemberEntity entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey. A null tableId means the entity has not been
     * stored.
     */
    @Override
    public boolean hasKey(MemberEntity entity) {
        return entity.getTableId() != null;
    }

    /**
     * Lets the base class write values such as the key set in updateKeyAfterInsert back into
     * MemberEntity objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
