/*
 * Maps TaskAccountEntity objects to rows of the t_task_account table for greenDAO, with the
 * nullable Long tableId as the "_id" key. Besides that key it carries a second nullable Long id
 * and a nullable recorderId. Both are plain data columns, so only tableId drives hasKey, getKey
 * and the key set after insert. Eleven columns are listed in the same order in Properties,
 * createTable, both bindValues overloads and both readEntity methods, and a change to one must be
 * repeated in all.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.TaskAccountEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_task_account".
*/
public class TaskAccountEntityDao extends AbstractDao<TaskAccountEntity, Long> {

    public static final String TABLENAME = "t_task_account";

    /**
     * Properties of entity TaskAccountEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal is the column's position in the table and the cursor offset used
         * when reading. TableId is the only one flagged as primary key.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Id and RecorderId are boxed Long values in nullable columns and are unrelated to the row
         * key TableId. A null is stored as SQL NULL and read back as null.
         */
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property RecorderId = new Property(3, Long.class, "recorderId", false, "RECORDER_ID");
        public final static Property CategoryCode = new Property(4, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryCodeName = new Property(5, String.class, "categoryCodeName", false, "CATEGORY_CODE_NAME");
        public final static Property Account = new Property(6, String.class, "account", false, "ACCOUNT");
        /**
         * State, Sort and IsDefault are primitive ints, so their columns are NOT NULL and
         * bindValues binds them on every call.
         */
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
        public final static Property IsDefault = new Property(9, int.class, "isDefault", false, "IS_DEFAULT");
        /**
         * CreateTime is kept as TEXT exactly as the entity holds it; this DAO does no date
         * conversion.
         */
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
    }


    public TaskAccountEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TaskAccountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns the statement into CREATE TABLE IF NOT EXISTS, so repeated calls do nothing
        // once the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on columns backed by Java primitives (userId, state, sort,
        // isDefault); the others accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_task_account\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ID\" INTEGER," + // 2: id
                "\"RECORDER_ID\" INTEGER," + // 3: recorderId
                "\"CATEGORY_CODE\" TEXT," + // 4: categoryCode
                "\"CATEGORY_CODE_NAME\" TEXT," + // 5: categoryCodeName
                "\"ACCOUNT\" TEXT," + // 6: account
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"SORT\" INTEGER NOT NULL ," + // 8: sort
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 9: isDefault
                "\"CREATE_TIME\" TEXT);"); // 10: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_task_account\"";
        db.execSQL(sql);
    }

    /**
     * SQLite parameters start at 1, so each field binds at its ordinal plus one. For example,
     * account (ordinal 6) binds to 7 and createTime (ordinal 10) binds to 11.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskAccountEntity entity) {
        // The statement is reused across entities, so clearing first is what turns a skipped
        // nullable field into NULL instead of a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null tableId leaves position 1 unbound, letting AUTOINCREMENT assign the key on
        // insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getUserId());
 
        // A null id is not bound and so stores NULL; a non-null Long is stored unchanged.
        // recorderId below follows the same rule at position 4.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long recorderId = entity.getRecorderId();
        if (recorderId != null) {
            stmt.bindLong(4, recorderId);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(5, categoryCode);
        }
 
        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(6, categoryCodeName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
        // state, sort and isDefault are primitives, so they are bound without a null check to fill
        // their NOT NULL columns.
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getSort());
        stmt.bindLong(10, entity.getIsDefault());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
    }

    /**
     * Performs the same binding for greenDAO's Database abstraction. It must stay identical to the
     * SQLiteStatement overload so both write paths store the same row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskAccountEntity entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long recorderId = entity.getRecorderId();
        if (recorderId != null) {
            stmt.bindLong(4, recorderId);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(5, categoryCode);
        }
 
        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(6, categoryCodeName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(7, account);
        }
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getSort());
        stmt.bindLong(10, entity.getIsDefault());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
    }

    /**
     * Reads the key from the column at offset, giving null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads eleven columns starting at offset. For example, with offset 3 the key comes from
     * column 3 and createTime from column 13. The nullable Long and String columns go through
     * isNull so SQL NULL becomes null, while the primitive ones are read directly.
     */
    @Override
    public TaskAccountEntity readEntity(Cursor cursor, int offset) {
        TaskAccountEntity entity = new TaskAccountEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // recorderId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoryCodeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // account
            cursor.getInt(offset + 7), // state
            cursor.getInt(offset + 8), // sort
            cursor.getInt(offset + 9), // isDefault
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // createTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same offsets and null
     * handling as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, TaskAccountEntity entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRecorderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCategoryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryCodeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
        entity.setIsDefault(cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Receives SQLite's new row id after an insert and copies it into tableId, so hasKey becomes
     * true and later updates or deletes address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(TaskAccountEntity entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(TaskAccountEntity entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it must not be null. A null tableId marks an entity that has not
     * been stored yet.
     */
    @Override
    public boolean hasKey(TaskAccountEntity entity) {
        return entity.getTableId() != null;
    }

    /**
     * Lets the base class write values such as the key from updateKeyAfterInsert back into
     * TaskAccountEntity objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
