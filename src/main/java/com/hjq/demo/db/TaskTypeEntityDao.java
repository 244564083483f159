/*
 * Maps TaskTypeEntity objects to rows of the SQLite table t_task_type through the greenDAO
 * AbstractDao base. createTable and dropTable manage the schema. The two bindValues methods write
 * an entity's eight fields into statement parameters 1 to 8. readKey and both readEntity methods
 * read the same columns back from a cursor, starting at a given offset. updateKeyAfterInsert
 * copies the generated row id back into the entity. Column order is shared by the Properties
 * ordinals, the CREATE TABLE text, the bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal), so a column change must be made in all of them at once.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.TaskTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_task_type".
*/
public class TaskTypeEntityDao extends AbstractDao<TaskTypeEntity, Long> {

    /**
     * The same name is also written out literally in createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "t_task_type";

    /**
     * Properties of entity TaskTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset readEntity uses for this column, and bind index 1 is this
         * ordinal plus one. This is the only property flagged as primary key, and it maps to the
         * "_id" column.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * A primitive type here matches a NOT NULL column, and readEntity reads it without an
         * isNull check.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CategoryCode = new Property(2, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * Primitive int, so the column is NOT NULL and the value is always bound.
         */
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        /**
         * The boolean is stored as INTEGER 1 or 0 and read back as nonzero.
         */
        public final static Property IsSelect = new Property(7, boolean.class, "isSelect", false, "IS_SELECT");
    }


    /**
     * Builds a DAO without a session.
     */
    public TaskTypeEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO that is tied to a session.
     */
    public TaskTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table is already there. With
        // false, creating an existing table makes SQLite fail the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is an AUTOINCREMENT integer key. The four TEXT columns accept NULL, which is why
        // bindValues may skip them.
        db.execSQL("CREATE TABLE " + constraint + "\"t_task_type\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CATEGORY_CODE\" TEXT," + // 2: categoryCode
                "\"CATEGORY_NAME\" TEXT," + // 3: categoryName
                "\"CODE\" TEXT," + // 4: code
                "\"NAME\" TEXT," + // 5: name
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 7: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_task_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskTypeEntity entity) {
        // The statement is reused across entities. Clearing it resets every parameter to NULL, so
        // a field skipped below binds NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        // A null tableId leaves parameter 1 NULL, so SQLite picks the next id on insert.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getUserId());
 
        // Null strings are skipped here and stay NULL from clearBindings.
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(3, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getSort());
        // The boolean becomes an integer: true binds 1, false binds 0.
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
    }

    /**
     * Same binding as the SQLiteStatement version, for greenDAO's Database wrapper. Both must stay
     * identical in index order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskTypeEntity entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(3, categoryCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; SQL NULL comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskTypeEntity readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row. Arguments
        // follow the constructor's order, which must match the column order.
        TaskTypeEntity entity = new TaskTypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // sort
            cursor.getShort(offset + 7) != 0 // isSelect
        );
        // The getShort(offset + 7) != 0 test above turns stored 1 into true and 0 into false.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskTypeEntity entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same offsets as
        // the constructor path.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCategoryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setIsSelect(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskTypeEntity entity, long rowId) {
        // For example, if an entity is inserted with a null tableId and SQLite assigns row 5,
        // tableId becomes 5 and 5 is returned as the key.
        entity.setTableId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskTypeEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskTypeEntity entity) {
        // True only once a key has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base that TaskTypeEntity instances may be changed after loading.
        return true;
    }
    
}
