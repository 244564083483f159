/*
 * Stores MainNormalSectionItem objects as rows of the SQLite table t_cash_record through
 * greenDAO's AbstractDao, keyed by the auto-increment _id column that the entity holds as tableId.
 * createTable and dropTable manage the schema, including a unique index over ID and RECORD_TYPE.
 * On writes, AbstractDao calls one of the two bindValues overloads to place each field at a
 * 1-based statement index equal to its Properties ordinal plus one, and then calls
 * updateKeyAfterInsert to copy the new row id back. On reads, readEntity and readKey take the same
 * columns from a cursor, starting at a caller-given offset. The Properties ordinals, the column
 * order in createTable, the bind indexes and the cursor offsets must stay in step, and the
 * memberInfoList and rootRecord fields pass through converter objects that turn them into text and
 * back.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.db.converter.MainNormalSectionItemConverter;
import com.hjq.demo.db.converter.MemberListConverter;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type is tableId, the _id column. AbstractDao operations that take a key, such as
 * load or deleteByKey, therefore address rows by _id and not by the separate ID column.
 */
public class MainNormalSectionItemDao extends AbstractDao<MainNormalSectionItem, Long> {

    /**
     * Used by createTable and dropTable to name the table. The unique-index statement in
     * createTable spells the name "t_cash_record" out literally, so renaming the table means
     * changing both places.
     */
    public static final String TABLENAME = "t_cash_record";

    /**
     * Properties of entity MainNormalSectionItem.<br/>
     * Maps each field to its column name.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and a column name. The ordinal must equal the column's position in createTable and its
         * offset in readEntity, and the bind index in bindValues is ordinal plus one. TableId is
         * the only Property whose primary-key flag is true. It maps to "_id", so it, and not Id,
         * is what getKey, hasKey and readKey deal with.
         */
        public static final Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * Id is a nullable value kept apart from tableId. Together with RecordType it forms the
         * unique index created in createTable. SQLite treats NULLs as distinct in a unique index,
         * so any number of rows with a null Id can share a RecordType.
         */
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * Nullable like most boxed columns. bindValues binds it only when non-null, so an entity
         * without an oldId stores SQL NULL, and readEntity gives back null rather than 0.
         */
        public static final Property OldId = new Property(2, Long.class, "oldId", false, "OLD_ID");
        /**
         * A primitive Java type here always pairs with a NOT NULL column in createTable.
         * bindValues binds such a value unconditionally and readEntity reads it without an isNull
         * check. The same pattern holds for eventDate, isSelf, isCycle, isLimit, state, the
         * isClear and isDoubt flags, isSyncApp, source, recordType, isSync, isDelete and isSelect.
         */
        public static final Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public static final Property CashbookId = new Property(4, Integer.class, "cashbookId", false, "CASHBOOK_ID");
        public static final Property CashbookName = new Property(5, String.class, "cashbookName", false, "CASHBOOK_NAME");
        public static final Property CashbookTypeCode = new Property(6, String.class, "cashbookTypeCode", false, "CASHBOOK_TYPE_CODE");
        public static final Property CashbookTypeId = new Property(7, Integer.class, "cashbookTypeId", false, "CASHBOOK_TYPE_ID");
        /**
         * Year, Month, Day, Date, DayOfWeek and Time are TEXT columns, so SQL comparisons and
         * ORDER BY on them are textual. For example, "10" sorts before "9" unless the stored
         * strings are zero-padded to the same width.
         */
        public static final Property Year = new Property(8, String.class, "year", false, "YEAR");
        public static final Property Month = new Property(9, String.class, "month", false, "MONTH");
        public static final Property Day = new Property(10, String.class, "day", false, "DAY");
        public static final Property Date = new Property(11, String.class, "date", false, "DATE");
        public static final Property DayOfWeek = new Property(12, String.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public static final Property Time = new Property(13, String.class, "time", false, "TIME");
        /**
         * Unlike the date-part strings, EventDate is an INTEGER NOT NULL column, so range
         * conditions and ordering on it compare numbers. It is always written, even when the
         * entity's getter returns 0.
         */
        public static final Property EventDate = new Property(14, long.class, "eventDate", false, "EVENT_DATE");
        public static final Property CategoryType = new Property(15, String.class, "categoryType", false, "CATEGORY_TYPE");
        public static final Property CategoryTypeName = new Property(16, String.class, "categoryTypeName", false, "CATEGORY_TYPE_NAME");
        public static final Property CategoryCode = new Property(17, String.class, "categoryCode", false, "CATEGORY_CODE");
        public static final Property CategoryCodeName = new Property(18, String.class, "categoryCodeName", false, "CATEGORY_CODE_NAME");
        public static final Property AssetAccountId = new Property(19, Integer.class, "assetAccountId", false, "ASSET_ACCOUNT_ID");
        public static final Property AssetAccountName = new Property(20, String.class, "assetAccountName", false, "ASSET_ACCOUNT_NAME");
        public static final Property ImgUrls = new Property(21, String.class, "imgUrls", false, "IMG_URLS");
        public static final Property Member = new Property(22, String.class, "member", false, "MEMBER");
        /**
         * Amount is TEXT, so ORDER BY or greater-than on AMOUNT compares strings. For example,
         * "100.00" sorts before "9.50". The same holds for Principal, Commission, RedPacket,
         * Rebate, TotalCommission, AssetAccountBalance and DebitAmount, so numeric work on them
         * needs parsing in Java or a CAST in SQL.
         */
        public static final Property Amount = new Property(23, String.class, "amount", false, "AMOUNT");
        /**
         * An int flag column declared NOT NULL, so every row carries a value and readEntity maps
         * it straight into a primitive int.
         */
        public static final Property IsSelf = new Property(24, int.class, "isSelf", false, "IS_SELF");
        public static final Property ImgCode = new Property(25, String.class, "imgCode", false, "IMG_CODE");
        /**
         * Declared as String.class because the column holds the text produced by
         * memberInfoListConverter, while the entity field is a List of MemberEntity. Any query
         * condition on this Property therefore compares against that stored text, not against list
         * elements.
         */
        public static final Property MemberInfoList = new Property(26, String.class, "memberInfoList", false, "MEMBER_INFO_LIST");
        public static final Property OriginId = new Property(27, Long.class, "originId", false, "ORIGIN_ID");
        public static final Property IsCycle = new Property(28, int.class, "isCycle", false, "IS_CYCLE");
        public static final Property CycleType = new Property(29, String.class, "cycleType", false, "CYCLE_TYPE");
        public static final Property IsLimit = new Property(30, int.class, "isLimit", false, "IS_LIMIT");
        /**
         * CycleEndTime is a nullable Long, unlike EventDate, so a row can have no end time. Code
         * reading it must handle null separately from 0.
         */
        public static final Property CycleEndTime = new Property(31, Long.class, "cycleEndTime", false, "CYCLE_END_TIME");
        public static final Property LastUpdateTime = new Property(32, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public static final Property TaskRecordId = new Property(33, Long.class, "taskRecordId", false, "TASK_RECORD_ID");
        public static final Property Principal = new Property(34, String.class, "principal", false, "PRINCIPAL");
        public static final Property Commission = new Property(35, String.class, "commission", false, "COMMISSION");
        /**
         * State through IsDoubt are int NOT NULL columns, bound unconditionally one after another
         * in bindValues at indexes 37 to 40.
         */
        public static final Property State = new Property(36, int.class, "state", false, "STATE");
        public static final Property IsClearPrincipal = new Property(37, int.class, "isClearPrincipal", false, "IS_CLEAR_PRINCIPAL");
        public static final Property IsClearCommission = new Property(38, int.class, "isClearCommission", false, "IS_CLEAR_COMMISSION");
        public static final Property IsDoubt = new Property(39, int.class, "isDoubt", false, "IS_DOUBT");
        public static final Property TaskClass = new Property(40, Integer.class, "taskClass", false, "TASK_CLASS");
        public static final Property PlatformName = new Property(41, String.class, "platformName", false, "PLATFORM_NAME");
        public static final Property PlatformCode = new Property(42, String.class, "platformCode", false, "PLATFORM_CODE");
        public static final Property TaskType = new Property(43, String.class, "taskType", false, "TASK_TYPE");
        public static final Property TaskTypeName = new Property(44, String.class, "taskTypeName", false, "TASK_TYPE_NAME");
        public static final Property RedPacket = new Property(45, String.class, "redPacket", false, "RED_PACKET");
        public static final Property Rebate = new Property(46, String.class, "rebate", false, "REBATE");
        public static final Property TotalCommission = new Property(47, String.class, "totalCommission", false, "TOTAL_COMMISSION");
        public static final Property AssetIncomeAccountId = new Property(48, Integer.class, "assetIncomeAccountId", false, "ASSET_INCOME_ACCOUNT_ID");
        public static final Property AssetIncomeAccountName = new Property(49, String.class, "assetIncomeAccountName", false, "ASSET_INCOME_ACCOUNT_NAME");
        public static final Property TaskShop = new Property(50, String.class, "taskShop", false, "TASK_SHOP");
        public static final Property TaskName = new Property(51, String.class, "taskName", false, "TASK_NAME");
        public static final Property TaskId = new Property(52, String.class, "taskId", false, "TASK_ID");
        public static final Property TaskPlatformId = new Property(53, String.class, "taskPlatformId", false, "TASK_PLATFORM_ID");
        public static final Property TaskAccountId = new Property(54, Long.class, "taskAccountId", false, "TASK_ACCOUNT_ID");
        public static final Property TaskAccountCode = new Property(55, String.class, "taskAccountCode", false, "TASK_ACCOUNT_CODE");
        public static final Property PlatformAccountId = new Property(56, Long.class, "platformAccountId", false, "PLATFORM_ACCOUNT_ID");
        public static final Property PlatformAccountCode = new Property(57, String.class, "platformAccountCode", false, "PLATFORM_ACCOUNT_CODE");
        public static final Property TaskExternalId = new Property(58, String.class, "taskExternalId", false, "TASK_EXTERNAL_ID");
        public static final Property TaskExternalMobile = new Property(59, String.class, "taskExternalMobile", false, "TASK_EXTERNAL_MOBILE");
        /**
         * PaymentMethod, Received, IsManualMod and IsSyncTask are boxed Integers, so null (SQL
         * NULL) and 0 are different stored states that survive a round trip through bindValues and
         * readEntity.
         */
        public static final Property PaymentMethod = new Property(60, Integer.class, "paymentMethod", false, "PAYMENT_METHOD");
        public static final Property Received = new Property(61, Integer.class, "received", false, "RECEIVED");
        public static final Property IsManualMod = new Property(62, Integer.class, "isManualMod", false, "IS_MANUAL_MOD");
        public static final Property IsSyncTask = new Property(63, Integer.class, "isSyncTask", false, "IS_SYNC_TASK");
        public static final Property TaskSyncTime = new Property(64, Long.class, "taskSyncTime", false, "TASK_SYNC_TIME");
        public static final Property Remark = new Property(65, String.class, "remark", false, "REMARK");
        public static final Property IsSyncApp = new Property(66, int.class, "isSyncApp", false, "IS_SYNC_APP");
        public static final Property WithdrawType = new Property(67, Integer.class, "withdrawType", false, "WITHDRAW_TYPE");
        public static final Property Status = new Property(68, Integer.class, "status", false, "STATUS");
        public static final Property StatusStr = new Property(69, String.class, "statusStr", false, "STATUS_STR");
        public static final Property ExpectedTime = new Property(70, Long.class, "expectedTime", false, "EXPECTED_TIME");
        public static final Property IsAssetMod = new Property(71, Integer.class, "isAssetMod", false, "IS_ASSET_MOD");
        public static final Property AssetAccountBalance = new Property(72, String.class, "assetAccountBalance", false, "ASSET_ACCOUNT_BALANCE");
        public static final Property Action = new Property(73, String.class, "action", false, "ACTION");
        public static final Property TransferAssetAccountName = new Property(74, String.class, "transferAssetAccountName", false, "TRANSFER_ASSET_ACCOUNT_NAME");
        /**
         * Source, RecordType, IsSync and IsDelete are int NOT NULL columns. RecordType is the
         * second column of the unique index, so changing its value can make an insert or update
         * collide with another row that has the same Id.
         */
        public static final Property Source = new Property(75, int.class, "source", false, "SOURCE");
        public static final Property RecordType = new Property(76, int.class, "recordType", false, "RECORD_TYPE");
        public static final Property IsSync = new Property(77, int.class, "isSync", false, "IS_SYNC");
        public static final Property IsDelete = new Property(78, int.class, "isDelete", false, "IS_DELETE");
        /**
         * The only boolean Property. bindValues writes it into an INTEGER NOT NULL column as 1 or
         * 0, and readEntity turns any non-zero stored value back into true.
         */
        public static final Property IsSelect = new Property(79, boolean.class, "isSelect", false, "IS_SELECT");
        public static final Property DebitName = new Property(80, String.class, "debitName", false, "DEBIT_NAME");
        public static final Property DebitPredictTime = new Property(81, Long.class, "debitPredictTime", false, "DEBIT_PREDICT_TIME");
        public static final Property DebitStatus = new Property(82, Integer.class, "debitStatus", false, "DEBIT_STATUS");
        public static final Property DebitRefId = new Property(83, Long.class, "debitRefId", false, "DEBIT_REF_ID");
        public static final Property IsOverdue = new Property(84, Integer.class, "isOverdue", false, "IS_OVERDUE");
        public static final Property DebitAmount = new Property(85, String.class, "debitAmount", false, "DEBIT_AMOUNT");
        /**
         * Declared as String.class because the column holds the text that rootRecordConverter
         * makes from a whole nested MainNormalSectionItem. The nested item is embedded in this row
         * as text, not stored as a reference to another row of the table.
         */
        public static final Property RootRecord = new Property(86, String.class, "rootRecord", false, "ROOT_RECORD");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads. Writes call convertToDatabaseValue and reads call convertToEntityProperty.
     * Neither is called for null: a null list is stored as SQL NULL and read back as null.
     */
    private final MemberListConverter memberInfoListConverter = new MemberListConverter();
    /**
     * Follows the same pattern as memberInfoListConverter, but for the nested rootRecord item. It
     * is called only when the entity's rootRecord is non-null or the ROOT_RECORD column is not
     * NULL.
     */
    private final MainNormalSectionItemConverter rootRecordConverter = new MainNormalSectionItemConverter();

    /**
     * Builds the DAO from a DaoConfig only, without a DaoSession.
     */
    public MainNormalSectionItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao along with the config.
     */
    public MainNormalSectionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the unique index, so with ifNotExists
        // true, running this on an existing schema is a no-op for both statements. With false,
        // either statement fails if its object already exists. The index statement runs after the
        // table statement because it refers to the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else, as the trailing comments
        // show. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite rowid, and SQLite
        // never reuses a value even after the row holding the largest id is deleted. NOT NULL
        // appears only on columns backed by primitive fields. The unique index made after this
        // statement covers (ID, RECORD_TYPE), so a second row with the same non-null ID and
        // RECORD_TYPE is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER," + // 1: id
                "\"OLD_ID\" INTEGER," + // 2: oldId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"CASHBOOK_ID\" INTEGER," + // 4: cashbookId
                "\"CASHBOOK_NAME\" TEXT," + // 5: cashbookName
                "\"CASHBOOK_TYPE_CODE\" TEXT," + // 6: cashbookTypeCode
                "\"CASHBOOK_TYPE_ID\" INTEGER," + // 7: cashbookTypeId
                "\"YEAR\" TEXT," + // 8: year
                "\"MONTH\" TEXT," + // 9: month
                "\"DAY\" TEXT," + // 10: day
                "\"DATE\" TEXT," + // 11: date
                "\"DAY_OF_WEEK\" TEXT," + // 12: dayOfWeek
                "\"TIME\" TEXT," + // 13: time
                "\"EVENT_DATE\" INTEGER NOT NULL ," + // 14: eventDate
                "\"CATEGORY_TYPE\" TEXT," + // 15: categoryType
                "\"CATEGORY_TYPE_NAME\" TEXT," + // 16: categoryTypeName
                "\"CATEGORY_CODE\" TEXT," + // 17: categoryCode
                "\"CATEGORY_CODE_NAME\" TEXT," + // 18: categoryCodeName
                "\"ASSET_ACCOUNT_ID\" INTEGER," + // 19: assetAccountId
                "\"ASSET_ACCOUNT_NAME\" TEXT," + // 20: assetAccountName
                "\"IMG_URLS\" TEXT," + // 21: imgUrls
                "\"MEMBER\" TEXT," + // 22: member
                "\"AMOUNT\" TEXT," + // 23: amount
                "\"IS_SELF\" INTEGER NOT NULL ," + // 24: isSelf
                "\"IMG_CODE\" TEXT," + // 25: imgCode
                "\"MEMBER_INFO_LIST\" TEXT," + // 26: memberInfoList
                "\"ORIGIN_ID\" INTEGER," + // 27: originId
                "\"IS_CYCLE\" INTEGER NOT NULL ," + // 28: isCycle
                "\"CYCLE_TYPE\" TEXT," + // 29: cycleType
                "\"IS_LIMIT\" INTEGER NOT NULL ," + // 30: isLimit
                "\"CYCLE_END_TIME\" INTEGER," + // 31: cycleEndTime
                "\"LAST_UPDATE_TIME\" INTEGER," + // 32: lastUpdateTime
                "\"TASK_RECORD_ID\" INTEGER," + // 33: taskRecordId
                "\"PRINCIPAL\" TEXT," + // 34: principal
                "\"COMMISSION\" TEXT," + // 35: commission
                "\"STATE\" INTEGER NOT NULL ," + // 36: state
                "\"IS_CLEAR_PRINCIPAL\" INTEGER NOT NULL ," + // 37: isClearPrincipal
                "\"IS_CLEAR_COMMISSION\" INTEGER NOT NULL ," + // 38: isClearCommission
                "\"IS_DOUBT\" INTEGER NOT NULL ," + // 39: isDoubt
                "\"TASK_CLASS\" INTEGER," + // 40: taskClass
                "\"PLATFORM_NAME\" TEXT," + // 41: platformName
                "\"PLATFORM_CODE\" TEXT," + // 42: platformCode
                "\"TASK_TYPE\" TEXT," + // 43: taskType
                "\"TASK_TYPE_NAME\" TEXT," + // 44: taskTypeName
                "\"RED_PACKET\" TEXT," + // 45: redPacket
                "\"REBATE\" TEXT," + // 46: rebate
                "\"TOTAL_COMMISSION\" TEXT," + // 47: totalCommission
                "\"ASSET_INCOME_ACCOUNT_ID\" INTEGER," + // 48: assetIncomeAccountId
                "\"ASSET_INCOME_ACCOUNT_NAME\" TEXT," + // 49: assetIncomeAccountName
                "\"TASK_SHOP\" TEXT," + // 50: taskShop
                "\"TASK_NAME\" TEXT," + // 51: taskName
                "\"TASK_ID\" TEXT," + // 52: taskId
                "\"TASK_PLATFORM_ID\" TEXT," + // 53: taskPlatformId
                "\"TASK_ACCOUNT_ID\" INTEGER," + // 54: taskAccountId
                "\"TASK_ACCOUNT_CODE\" TEXT," + // 55: taskAccountCode
                "\"PLATFORM_ACCOUNT_ID\" INTEGER," + // 56: platformAccountId
                "\"PLATFORM_ACCOUNT_CODE\" TEXT," + // 57: platformAccountCode
                "\"TASK_EXTERNAL_ID\" TEXT," + // 58: taskExternalId
                "\"TASK_EXTERNAL_MOBILE\" TEXT," + // 59: taskExternalMobile
                "\"PAYMENT_METHOD\" INTEGER," + // 60: paymentMethod
                "\"RECEIVED\" INTEGER," + // 61: received
                "\"IS_MANUAL_MOD\" INTEGER," + // 62: isManualMod
                "\"IS_SYNC_TASK\" INTEGER," + // 63: isSyncTask
                "\"TASK_SYNC_TIME\" INTEGER," + // 64: taskSyncTime
                "\"REMARK\" TEXT," + // 65: remark
                "\"IS_SYNC_APP\" INTEGER NOT NULL ," + // 66: isSyncApp
                "\"WITHDRAW_TYPE\" INTEGER," + // 67: withdrawType
                "\"STATUS\" INTEGER," + // 68: status
                "\"STATUS_STR\" TEXT," + // 69: statusStr
                "\"EXPECTED_TIME\" INTEGER," + // 70: expectedTime
                "\"IS_ASSET_MOD\" INTEGER," + // 71: isAssetMod
                "\"ASSET_ACCOUNT_BALANCE\" TEXT," + // 72: assetAccountBalance
                "\"ACTION\" TEXT," + // 73: action
                "\"TRANSFER_ASSET_ACCOUNT_NAME\" TEXT," + // 74: transferAssetAccountName
                "\"SOURCE\" INTEGER NOT NULL ," + // 75: source
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 76: recordType
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 77: isSync
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 78: isDelete
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 79: isSelect
                "\"DEBIT_NAME\" TEXT," + // 80: debitName
                "\"DEBIT_PREDICT_TIME\" INTEGER," + // 81: debitPredictTime
                "\"DEBIT_STATUS\" INTEGER," + // 82: debitStatus
                "\"DEBIT_REF_ID\" INTEGER," + // 83: debitRefId
                "\"IS_OVERDUE\" INTEGER," + // 84: isOverdue
                "\"DEBIT_AMOUNT\" TEXT," + // 85: debitAmount
                "\"ROOT_RECORD\" TEXT);"); // 86: rootRecord
        // 创建联合索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_cash_record_ID_RECORD_TYPE " +
                "ON \"t_cash_record\" (\"ID\" ASC,\"RECORD_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails. SQLite drops the table's indexes
        // along with it, so the unique index needs no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 87 parameters of an insert or update statement that uses the Android
     * SQLiteStatement type. Index n holds the Property with ordinal n-1. For example, DebitAmount
     * has ordinal 85 and goes to index 86. The DatabaseStatement overload below must bind the same
     * values at the same indexes, so a change here has to be mirrored there.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MainNormalSectionItem entity) {
        // AbstractDao can reuse one compiled statement for many entities. Clearing first makes
        // each skipped null field bind as SQL NULL. Without it, a null field would silently keep
        // the value bound for the previous entity.
        stmt.clearBindings();

        // A null tableId leaves _id unbound (NULL), so on insert SQLite assigns a fresh rowid
        // larger than any used before. A set tableId is written as given, which on an insert can
        // hit an existing key.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        // Id is one half of the unique index. When it is null it binds as NULL and can never
        // collide, and when it is set the pair (id, recordType) must be new to the table on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long oldId = entity.getOldId();
        if (oldId != null) {
            stmt.bindLong(3, oldId);
        }
        // Bound without a null check because getUserId returns a primitive long and USER_ID is NOT
        // NULL.
        stmt.bindLong(4, entity.getUserId());

        // Integer values go through bindLong by widening. For example, a cashbookId of 42 is
        // stored as INTEGER 42, and readEntity reads it back with getInt.
        Integer cashbookId = entity.getCashbookId();
        if (cashbookId != null) {
            stmt.bindLong(5, cashbookId);
        }

        // String fields are bound only when non-null. An empty string is non-null, so it is stored
        // as empty TEXT, not NULL, and reads back as an empty string.
        String cashbookName = entity.getCashbookName();
        if (cashbookName != null) {
            stmt.bindString(6, cashbookName);
        }

        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(7, cashbookTypeCode);
        }

        Integer cashbookTypeId = entity.getCashbookTypeId();
        if (cashbookTypeId != null) {
            stmt.bindLong(8, cashbookTypeId);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(9, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(10, month);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }

        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(13, dayOfWeek);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        // eventDate is a primitive long, so it is always bound and EVENT_DATE is never NULL.
        stmt.bindLong(15, entity.getEventDate());

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(16, categoryType);
        }

        String categoryTypeName = entity.getCategoryTypeName();
        if (categoryTypeName != null) {
            stmt.bindString(17, categoryTypeName);
        }

        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(18, categoryCode);
        }

        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(19, categoryCodeName);
        }

        Integer assetAccountId = entity.getAssetAccountId();
        if (assetAccountId != null) {
            stmt.bindLong(20, assetAccountId);
        }

        String assetAccountName = entity.getAssetAccountName();
        if (assetAccountName != null) {
            stmt.bindString(21, assetAccountName);
        }

        String imgUrls = entity.getImgUrls();
        if (imgUrls != null) {
            stmt.bindString(22, imgUrls);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(23, member);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(24, amount);
        }
        // isSelf is an int and bound unconditionally into the NOT NULL IS_SELF column.
        stmt.bindLong(25, entity.getIsSelf());

        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(26, imgCode);
        }

        // Only a non-null list reaches the converter. An empty list is still non-null, so it is
        // stored as whatever text the converter returns for it, whereas a null list leaves the
        // column NULL.
        List<MemberEntity> memberInfoList = entity.getMemberInfoList();
        if (memberInfoList != null) {
            stmt.bindString(27, memberInfoListConverter.convertToDatabaseValue(memberInfoList));
        }

        Long originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindLong(28, originId);
        }
        // isCycle and the isLimit value bound two parameters later are primitive ints. They fill
        // the NOT NULL columns IS_CYCLE and IS_LIMIT, with the nullable CYCLE_TYPE between them.
        stmt.bindLong(29, entity.getIsCycle());

        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(30, cycleType);
        }
        stmt.bindLong(31, entity.getIsLimit());

        Long cycleEndTime = entity.getCycleEndTime();
        if (cycleEndTime != null) {
            stmt.bindLong(32, cycleEndTime);
        }

        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(33, lastUpdateTime);
        }

        Long taskRecordId = entity.getTaskRecordId();
        if (taskRecordId != null) {
            stmt.bindLong(34, taskRecordId);
        }

        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(35, principal);
        }

        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(36, commission);
        }
        // Four primitive ints are bound back to back at indexes 37 to 40, matching ordinals 36 to
        // 39: state, isClearPrincipal, isClearCommission and isDoubt.
        stmt.bindLong(37, entity.getState());
        stmt.bindLong(38, entity.getIsClearPrincipal());
        stmt.bindLong(39, entity.getIsClearCommission());
        stmt.bindLong(40, entity.getIsDoubt());

        Integer taskClass = entity.getTaskClass();
        if (taskClass != null) {
            stmt.bindLong(41, taskClass);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(42, platformName);
        }

        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(43, platformCode);
        }

        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(44, taskType);
        }

        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(45, taskTypeName);
        }

        String redPacket = entity.getRedPacket();
        if (redPacket != null) {
            stmt.bindString(46, redPacket);
        }

        String rebate = entity.getRebate();
        if (rebate != null) {
            stmt.bindString(47, rebate);
        }

        String totalCommission = entity.getTotalCommission();
        if (totalCommission != null) {
            stmt.bindString(48, totalCommission);
        }

        Integer assetIncomeAccountId = entity.getAssetIncomeAccountId();
        if (assetIncomeAccountId != null) {
            stmt.bindLong(49, assetIncomeAccountId);
        }

        String assetIncomeAccountName = entity.getAssetIncomeAccountName();
        if (assetIncomeAccountName != null) {
            stmt.bindString(50, assetIncomeAccountName);
        }

        String taskShop = entity.getTaskShop();
        if (taskShop != null) {
            stmt.bindString(51, taskShop);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(52, taskName);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(53, taskId);
        }

        String taskPlatformId = entity.getTaskPlatformId();
        if (taskPlatformId != null) {
            stmt.bindString(54, taskPlatformId);
        }

        Long taskAccountId = entity.getTaskAccountId();
        if (taskAccountId != null) {
            stmt.bindLong(55, taskAccountId);
        }

        String taskAccountCode = entity.getTaskAccountCode();
        if (taskAccountCode != null) {
            stmt.bindString(56, taskAccountCode);
        }

        Long platformAccountId = entity.getPlatformAccountId();
        if (platformAccountId != null) {
            stmt.bindLong(57, platformAccountId);
        }

        String platformAccountCode = entity.getPlatformAccountCode();
        if (platformAccountCode != null) {
            stmt.bindString(58, platformAccountCode);
        }

        String taskExternalId = entity.getTaskExternalId();
        if (taskExternalId != null) {
            stmt.bindString(59, taskExternalId);
        }

        String taskExternalMobile = entity.getTaskExternalMobile();
        if (taskExternalMobile != null) {
            stmt.bindString(60, taskExternalMobile);
        }

        Integer paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindLong(61, paymentMethod);
        }

        Integer received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(62, received);
        }

        Integer isManualMod = entity.getIsManualMod();
        if (isManualMod != null) {
            stmt.bindLong(63, isManualMod);
        }

        Integer isSyncTask = entity.getIsSyncTask();
        if (isSyncTask != null) {
            stmt.bindLong(64, isSyncTask);
        }

        Long taskSyncTime = entity.getTaskSyncTime();
        if (taskSyncTime != null) {
            stmt.bindLong(65, taskSyncTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(66, remark);
        }
        // isSyncApp is the only primitive in this stretch of mostly nullable task fields, so it is
        // always bound at index 67.
        stmt.bindLong(67, entity.getIsSyncApp());

        Integer withdrawType = entity.getWithdrawType();
        if (withdrawType != null) {
            stmt.bindLong(68, withdrawType);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(69, status);
        }

        String statusStr = entity.getStatusStr();
        if (statusStr != null) {
            stmt.bindString(70, statusStr);
        }

        Long expectedTime = entity.getExpectedTime();
        if (expectedTime != null) {
            stmt.bindLong(71, expectedTime);
        }

        Integer isAssetMod = entity.getIsAssetMod();
        if (isAssetMod != null) {
            stmt.bindLong(72, isAssetMod);
        }

        String assetAccountBalance = entity.getAssetAccountBalance();
        if (assetAccountBalance != null) {
            stmt.bindString(73, assetAccountBalance);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(74, action);
        }

        String transferAssetAccountName = entity.getTransferAssetAccountName();
        if (transferAssetAccountName != null) {
            stmt.bindString(75, transferAssetAccountName);
        }
        // source, recordType, isSync and isDelete are primitive ints bound at indexes 76 to 79.
        // recordType forms the unique key with id, so an insert whose id and recordType match an
        // existing row fails when the statement executes.
        stmt.bindLong(76, entity.getSource());
        stmt.bindLong(77, entity.getRecordType());
        stmt.bindLong(78, entity.getIsSync());
        stmt.bindLong(79, entity.getIsDelete());
        // The boolean becomes 1 or 0 because SQLite has no boolean type. readEntity reverses this
        // with getShort != 0.
        stmt.bindLong(80, entity.getIsSelect() ? 1L: 0L);

        String debitName = entity.getDebitName();
        if (debitName != null) {
            stmt.bindString(81, debitName);
        }

        Long debitPredictTime = entity.getDebitPredictTime();
        if (debitPredictTime != null) {
            stmt.bindLong(82, debitPredictTime);
        }

        Integer debitStatus = entity.getDebitStatus();
        if (debitStatus != null) {
            stmt.bindLong(83, debitStatus);
        }

        Long debitRefId = entity.getDebitRefId();
        if (debitRefId != null) {
            stmt.bindLong(84, debitRefId);
        }

        Integer isOverdue = entity.getIsOverdue();
        if (isOverdue != null) {
            stmt.bindLong(85, isOverdue);
        }

        String debitAmount = entity.getDebitAmount();
        if (debitAmount != null) {
            stmt.bindString(86, debitAmount);
        }

        // The last parameter, index 87, holds the nested item as text. A null rootRecord leaves
        // ROOT_RECORD NULL and does not call the converter.
        MainNormalSectionItem rootRecord = entity.getRootRecord();
        if (rootRecord != null) {
            stmt.bindString(87, rootRecordConverter.convertToDatabaseValue(rootRecord));
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * wrapper. Both overloads must bind identical values at identical indexes, so a column added,
     * removed or reordered must change both, as well as createTable and both readEntity methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MainNormalSectionItem entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must bind as NULL,
        // not as the previous entity's values.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long oldId = entity.getOldId();
        if (oldId != null) {
            stmt.bindLong(3, oldId);
        }
        // userId has no null branch because the column is NOT NULL and the getter returns a
        // primitive.
        stmt.bindLong(4, entity.getUserId());

        Integer cashbookId = entity.getCashbookId();
        if (cashbookId != null) {
            stmt.bindLong(5, cashbookId);
        }

        String cashbookName = entity.getCashbookName();
        if (cashbookName != null) {
            stmt.bindString(6, cashbookName);
        }

        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(7, cashbookTypeCode);
        }

        Integer cashbookTypeId = entity.getCashbookTypeId();
        if (cashbookTypeId != null) {
            stmt.bindLong(8, cashbookTypeId);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(9, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(10, month);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }

        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(13, dayOfWeek);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        // eventDate is bound unconditionally at index 15, matching ordinal 14 and cursor offset+14
        // in readEntity.
        stmt.bindLong(15, entity.getEventDate());

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(16, categoryType);
        }

        String categoryTypeName = entity.getCategoryTypeName();
        if (categoryTypeName != null) {
            stmt.bindString(17, categoryTypeName);
        }

        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(18, categoryCode);
        }

        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(19, categoryCodeName);
        }

        Integer assetAccountId = entity.getAssetAccountId();
        if (assetAccountId != null) {
            stmt.bindLong(20, assetAccountId);
        }

        String assetAccountName = entity.getAssetAccountName();
        if (assetAccountName != null) {
            stmt.bindString(21, assetAccountName);
        }

        String imgUrls = entity.getImgUrls();
        if (imgUrls != null) {
            stmt.bindString(22, imgUrls);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(23, member);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(24, amount);
        }
        stmt.bindLong(25, entity.getIsSelf());

        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(26, imgCode);
        }

        List<MemberEntity> memberInfoList = entity.getMemberInfoList();
        if (memberInfoList != null) {
            // Worked index for a converted field: memberInfoList has ordinal 26, so it binds at 27
            // here and is read at offset+26 in readEntity, with the converter applied in each
            // direction.
            stmt.bindString(27, memberInfoListConverter.convertToDatabaseValue(memberInfoList));
        }

        Long originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindLong(28, originId);
        }
        stmt.bindLong(29, entity.getIsCycle());

        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(30, cycleType);
        }
        stmt.bindLong(31, entity.getIsLimit());

        Long cycleEndTime = entity.getCycleEndTime();
        if (cycleEndTime != null) {
            stmt.bindLong(32, cycleEndTime);
        }

        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(33, lastUpdateTime);
        }

        Long taskRecordId = entity.getTaskRecordId();
        if (taskRecordId != null) {
            stmt.bindLong(34, taskRecordId);
        }

        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(35, principal);
        }

        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(36, commission);
        }
        stmt.bindLong(37, entity.getState());
        stmt.bindLong(38, entity.getIsClearPrincipal());
        stmt.bindLong(39, entity.getIsClearCommission());
        stmt.bindLong(40, entity.getIsDoubt());

        Integer taskClass = entity.getTaskClass();
        if (taskClass != null) {
            stmt.bindLong(41, taskClass);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(42, platformName);
        }

        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(43, platformCode);
        }

        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(44, taskType);
        }

        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(45, taskTypeName);
        }

        String redPacket = entity.getRedPacket();
        if (redPacket != null) {
            stmt.bindString(46, redPacket);
        }

        String rebate = entity.getRebate();
        if (rebate != null) {
            stmt.bindString(47, rebate);
        }

        String totalCommission = entity.getTotalCommission();
        if (totalCommission != null) {
            stmt.bindString(48, totalCommission);
        }

        Integer assetIncomeAccountId = entity.getAssetIncomeAccountId();
        if (assetIncomeAccountId != null) {
            stmt.bindLong(49, assetIncomeAccountId);
        }

        String assetIncomeAccountName = entity.getAssetIncomeAccountName();
        if (assetIncomeAccountName != null) {
            stmt.bindString(50, assetIncomeAccountName);
        }

        String taskShop = entity.getTaskShop();
        if (taskShop != null) {
            stmt.bindString(51, taskShop);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(52, taskName);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(53, taskId);
        }

        String taskPlatformId = entity.getTaskPlatformId();
        if (taskPlatformId != null) {
            stmt.bindString(54, taskPlatformId);
        }

        Long taskAccountId = entity.getTaskAccountId();
        if (taskAccountId != null) {
            stmt.bindLong(55, taskAccountId);
        }

        String taskAccountCode = entity.getTaskAccountCode();
        if (taskAccountCode != null) {
            stmt.bindString(56, taskAccountCode);
        }

        Long platformAccountId = entity.getPlatformAccountId();
        if (platformAccountId != null) {
            stmt.bindLong(57, platformAccountId);
        }

        String platformAccountCode = entity.getPlatformAccountCode();
        if (platformAccountCode != null) {
            stmt.bindString(58, platformAccountCode);
        }

        String taskExternalId = entity.getTaskExternalId();
        if (taskExternalId != null) {
            stmt.bindString(59, taskExternalId);
        }

        String taskExternalMobile = entity.getTaskExternalMobile();
        if (taskExternalMobile != null) {
            stmt.bindString(60, taskExternalMobile);
        }

        Integer paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindLong(61, paymentMethod);
        }

        Integer received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(62, received);
        }

        Integer isManualMod = entity.getIsManualMod();
        if (isManualMod != null) {
            stmt.bindLong(63, isManualMod);
        }

        Integer isSyncTask = entity.getIsSyncTask();
        if (isSyncTask != null) {
            stmt.bindLong(64, isSyncTask);
        }

        Long taskSyncTime = entity.getTaskSyncTime();
        if (taskSyncTime != null) {
            stmt.bindLong(65, taskSyncTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(66, remark);
        }
        // isSyncApp sits at ordinal 66, so it binds at 67. The nullable remark is one step before
        // it and withdrawType one step after.
        stmt.bindLong(67, entity.getIsSyncApp());

        Integer withdrawType = entity.getWithdrawType();
        if (withdrawType != null) {
            stmt.bindLong(68, withdrawType);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(69, status);
        }

        String statusStr = entity.getStatusStr();
        if (statusStr != null) {
            stmt.bindString(70, statusStr);
        }

        Long expectedTime = entity.getExpectedTime();
        if (expectedTime != null) {
            stmt.bindLong(71, expectedTime);
        }

        Integer isAssetMod = entity.getIsAssetMod();
        if (isAssetMod != null) {
            stmt.bindLong(72, isAssetMod);
        }

        String assetAccountBalance = entity.getAssetAccountBalance();
        if (assetAccountBalance != null) {
            stmt.bindString(73, assetAccountBalance);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(74, action);
        }

        String transferAssetAccountName = entity.getTransferAssetAccountName();
        if (transferAssetAccountName != null) {
            stmt.bindString(75, transferAssetAccountName);
        }
        stmt.bindLong(76, entity.getSource());
        stmt.bindLong(77, entity.getRecordType());
        stmt.bindLong(78, entity.getIsSync());
        stmt.bindLong(79, entity.getIsDelete());
        // true is written as 1L and false as 0L, the same encoding as the other overload, so
        // either path produces rows that read back identically.
        stmt.bindLong(80, entity.getIsSelect() ? 1L: 0L);

        String debitName = entity.getDebitName();
        if (debitName != null) {
            stmt.bindString(81, debitName);
        }

        Long debitPredictTime = entity.getDebitPredictTime();
        if (debitPredictTime != null) {
            stmt.bindLong(82, debitPredictTime);
        }

        Integer debitStatus = entity.getDebitStatus();
        if (debitStatus != null) {
            stmt.bindLong(83, debitStatus);
        }

        Long debitRefId = entity.getDebitRefId();
        if (debitRefId != null) {
            stmt.bindLong(84, debitRefId);
        }

        Integer isOverdue = entity.getIsOverdue();
        if (isOverdue != null) {
            stmt.bindLong(85, isOverdue);
        }

        String debitAmount = entity.getDebitAmount();
        if (debitAmount != null) {
            stmt.bindString(86, debitAmount);
        }

        MainNormalSectionItem rootRecord = entity.getRootRecord();
        if (rootRecord != null) {
            // rootRecord has ordinal 86, so it binds at 87, the highest index. That accounts for
            // all 87 columns, from _id at 1 to ROOT_RECORD at 87.
            stmt.bindString(87, rootRecordConverter.convertToDatabaseValue(rootRecord));
        }
    }

    /**
     * Called after an insert with the new SQLite rowId. Because _id is INTEGER PRIMARY KEY, the
     * rowId is the new _id. For example, an insert given rowId 15 sets tableId to 15, so later
     * updates and deletes by key find that row. The same value is returned to AbstractDao as the
     * entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MainNormalSectionItem entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }    

    /**
     * Returns the tableId, or null both for a null entity and for an entity not yet inserted.
     * Callers cannot tell those two cases apart from the result alone.
     */
    @Override
    public Long getKey(MainNormalSectionItem entity) {
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * True only once tableId is set, usually by updateKeyAfterInsert or by reading the row. Unlike
     * getKey, it reads the entity directly, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(MainNormalSectionItem entity) {
        return entity.getTableId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities have setters, so it may write the new key
     * back through updateKeyAfterInsert and fill existing instances through readEntity(cursor,
     * entity, offset).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor's current row. It reads columns offset+0 through
     * offset+86 in Properties order, so the cursor must present this table's 87 columns
     * contiguously, starting at offset. For a plain query offset is 0, and for a joined query it
     * is where this table's columns begin.
     */
    @Override
    public MainNormalSectionItem readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so SQL NULL becomes a Java null
        // instead of the 0 or empty value a typed getter would give.
        Long tableId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        Long id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        Long oldId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // Read without an isNull test because USER_ID is NOT NULL and the target is a primitive
        // long.
        long userId = cursor.getLong(offset + 3);
        // getInt returns an int that is boxed into the Integer. For example, a stored 7 becomes
        // Integer 7, while a NULL becomes null.
        Integer cashbookId = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        String cashbookName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        String cashbookTypeCode = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        Integer cashbookTypeId = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        String year = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        String month = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        String day = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        String date = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        String dayOfWeek = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        String time = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        // EVENT_DATE is NOT NULL, so it goes straight into a primitive long.
        long eventDate = cursor.getLong(offset + 14);
        String categoryType = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        String categoryTypeName = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        String categoryCode = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        String categoryCodeName = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        Integer assetAccountId = cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19);
        String assetAccountName = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        String imgUrls = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        String member = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        String amount = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        int isSelf = cursor.getInt(offset + 24);
        String imgCode = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        // The converter sees only non-NULL text. A NULL column yields a null list, mirroring
        // bindValues, which leaves the column NULL for a null list.
        List<MemberEntity> memberInfoList = cursor.isNull(offset + 26) ? null : memberInfoListConverter.convertToEntityProperty(cursor.getString(offset + 26));
        Long originId = cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27);
        int isCycle = cursor.getInt(offset + 28);
        String cycleType = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        int isLimit = cursor.getInt(offset + 30);
        Long cycleEndTime = cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31);
        Long lastUpdateTime = cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32);
        Long taskRecordId = cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33);
        String principal = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        String commission = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        int state = cursor.getInt(offset + 36);
        int isClearPrincipal = cursor.getInt(offset + 37);
        int isClearCommission = cursor.getInt(offset + 38);
        int isDoubt = cursor.getInt(offset + 39);
        Integer taskClass = cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40);
        String platformName = cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41);
        String platformCode = cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42);
        String taskType = cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43);
        String taskTypeName = cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44);
        String redPacket = cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45);
        String rebate = cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46);
        String totalCommission = cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47);
        Integer assetIncomeAccountId = cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48);
        String assetIncomeAccountName = cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49);
        String taskShop = cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50);
        String taskName = cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51);
        String taskId = cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52);
        String taskPlatformId = cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53);
        Long taskAccountId = cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54);
        String taskAccountCode = cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55);
        Long platformAccountId = cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56);
        String platformAccountCode = cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57);
        String taskExternalId = cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58);
        String taskExternalMobile = cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59);
        Integer paymentMethod = cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60);
        Integer received = cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61);
        Integer isManualMod = cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62);
        Integer isSyncTask = cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63);
        Long taskSyncTime = cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64);
        String remark = cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65);
        int isSyncApp = cursor.getInt(offset + 66);
        Integer withdrawType = cursor.isNull(offset + 67) ? null : cursor.getInt(offset + 67);
        Integer status = cursor.isNull(offset + 68) ? null : cursor.getInt(offset + 68);
        String statusStr = cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69);
        Long expectedTime = cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70);
        Integer isAssetMod = cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71);
        String assetAccountBalance = cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72);
        String action = cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73);
        String transferAssetAccountName = cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74);
        int source = cursor.getInt(offset + 75);
        int recordType = cursor.getInt(offset + 76);
        int isSync = cursor.getInt(offset + 77);
        int isDelete = cursor.getInt(offset + 78);
        // Any non-zero stored value means true. For example, 1 and 2 both read as true and only 0
        // reads as false, which reverses the 1/0 written by bindValues.
        boolean isSelect = cursor.getShort(offset + 79) != 0;
        String debitName = cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80);
        Long debitPredictTime = cursor.isNull(offset + 81) ? null : cursor.getLong(offset + 81);
        Integer debitStatus = cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82);
        Long debitRefId = cursor.isNull(offset + 83) ? null : cursor.getLong(offset + 83);
        Integer isOverdue = cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84);
        String debitAmount = cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85);
        // ROOT_RECORD text is turned back into a MainNormalSectionItem by rootRecordConverter. A
        // NULL column gives a null rootRecord without calling the converter.
        MainNormalSectionItem rootRecord = cursor.isNull(offset + 86) ? null : rootRecordConverter.convertToEntityProperty(cursor.getString(offset + 86));
        // Arguments are positional and must follow the entity constructor's parameter order
        // exactly. Swapping two neighbours of the same type, such as two Strings or two Longs,
        // still compiles but stores each value in the other's field.
        MainNormalSectionItem entity = new MainNormalSectionItem( //
            tableId, // tableId
            id, // id
            oldId, // oldId
            userId, // userId
            cashbookId, // cashbookId
            cashbookName, // cashbookName
            cashbookTypeCode, // cashbookTypeCode
            cashbookTypeId, // cashbookTypeId
            year, // year
            month, // month
            day, // day
            date, // date
            dayOfWeek, // dayOfWeek
            time, // time
            eventDate, // eventDate
            categoryType, // categoryType
            categoryTypeName, // categoryTypeName
            categoryCode, // categoryCode
            categoryCodeName, // categoryCodeName
            assetAccountId, // assetAccountId
            assetAccountName, // assetAccountName
            imgUrls, // imgUrls
            member, // member
            amount, // amount
            isSelf, // isSelf
            imgCode, // imgCode
            memberInfoList, // memberInfoList
            originId, // originId
            isCycle, // isCycle
            cycleType, // cycleType
            isLimit, // isLimit
            cycleEndTime, // cycleEndTime
            lastUpdateTime, // lastUpdateTime
            taskRecordId, // taskRecordId
            principal, // principal
            commission, // commission
            state, // state
            isClearPrincipal, // isClearPrincipal
            isClearCommission, // isClearCommission
            isDoubt, // isDoubt
            taskClass, // taskClass
            platformName, // platformName
            platformCode, // platformCode
            taskType, // taskType
            taskTypeName, // taskTypeName
            redPacket, // redPacket
            rebate, // rebate
            totalCommission, // totalCommission
            assetIncomeAccountId, // assetIncomeAccountId
            assetIncomeAccountName, // assetIncomeAccountName
            taskShop, // taskShop
            taskName, // taskName
            taskId, // taskId
            taskPlatformId, // taskPlatformId
            taskAccountId, // taskAccountId
            taskAccountCode, // taskAccountCode
            platformAccountId, // platformAccountId
            platformAccountCode, // platformAccountCode
            taskExternalId, // taskExternalId
            taskExternalMobile, // taskExternalMobile
            paymentMethod, // paymentMethod
            received, // received
            isManualMod, // isManualMod
            isSyncTask, // isSyncTask
            taskSyncTime, // taskSyncTime
            remark, // remark
            isSyncApp, // isSyncApp
            withdrawType, // withdrawType
            status, // status
            statusStr, // statusStr
            expectedTime, // expectedTime
            isAssetMod, // isAssetMod
            assetAccountBalance, // assetAccountBalance
            action, // action
            transferAssetAccountName, // transferAssetAccountName
            source, // source
            recordType, // recordType
            isSync, // isSync
            isDelete, // isDelete
            isSelect, // isSelect
            debitName, // debitName
            debitPredictTime, // debitPredictTime
            debitStatus, // debitStatus
            debitRefId, // debitRefId
            isOverdue, // isOverdue
            debitAmount, // debitAmount
            rootRecord // rootRecord
        );
        // The new entity is returned unattached. Any identity-scope bookkeeping is left to the
        // AbstractDao caller.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row at the same offsets as the
     * other readEntity. The key is overwritten too, so the entity ends up matching the row
     * exactly, and a NULL column resets the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, MainNormalSectionItem entity, int offset) {
        // tableId is replaced from _id first, so after this call the entity's key is the row's _id
        // whatever it was before.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOldId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // userId is set from a NOT NULL column without an isNull check, as in the
        // constructor-based readEntity.
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setCashbookId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCashbookName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCashbookTypeCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCashbookTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setYear(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMonth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDayOfWeek(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEventDate(cursor.getLong(offset + 14));
        entity.setCategoryType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCategoryTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCategoryCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCategoryCodeName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAssetAccountId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAssetAccountName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImgUrls(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMember(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAmount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsSelf(cursor.getInt(offset + 24));
        entity.setImgCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // A NULL MEMBER_INFO_LIST replaces any list the entity already had with null. It does not
        // leave the old list in place.
        entity.setMemberInfoList(cursor.isNull(offset + 26) ? null : memberInfoListConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setOriginId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setIsCycle(cursor.getInt(offset + 28));
        entity.setCycleType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsLimit(cursor.getInt(offset + 30));
        entity.setCycleEndTime(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setLastUpdateTime(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setTaskRecordId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setPrincipal(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCommission(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setState(cursor.getInt(offset + 36));
        entity.setIsClearPrincipal(cursor.getInt(offset + 37));
        entity.setIsClearCommission(cursor.getInt(offset + 38));
        entity.setIsDoubt(cursor.getInt(offset + 39));
        entity.setTaskClass(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setPlatformName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPlatformCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTaskType(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTaskTypeName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRedPacket(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setRebate(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTotalCommission(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setAssetIncomeAccountId(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setAssetIncomeAccountName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setTaskShop(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTaskName(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setTaskId(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTaskPlatformId(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTaskAccountId(cursor.isNull(offset + 54) ? null : cursor.getLong(offset + 54));
        entity.setTaskAccountCode(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPlatformAccountId(cursor.isNull(offset + 56) ? null : cursor.getLong(offset + 56));
        entity.setPlatformAccountCode(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setTaskExternalId(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setTaskExternalMobile(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setPaymentMethod(cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60));
        entity.setReceived(cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61));
        entity.setIsManualMod(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setIsSyncTask(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setTaskSyncTime(cursor.isNull(offset + 64) ? null : cursor.getLong(offset + 64));
        entity.setRemark(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setIsSyncApp(cursor.getInt(offset + 66));
        entity.setWithdrawType(cursor.isNull(offset + 67) ? null : cursor.getInt(offset + 67));
        entity.setStatus(cursor.isNull(offset + 68) ? null : cursor.getInt(offset + 68));
        entity.setStatusStr(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setExpectedTime(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
        entity.setIsAssetMod(cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71));
        entity.setAssetAccountBalance(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setAction(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setTransferAssetAccountName(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setSource(cursor.getInt(offset + 75));
        entity.setRecordType(cursor.getInt(offset + 76));
        entity.setIsSync(cursor.getInt(offset + 77));
        entity.setIsDelete(cursor.getInt(offset + 78));
        // Uses the same non-zero-means-true rule as the constructor-based read, so both readEntity
        // methods agree on isSelect.
        entity.setIsSelect(cursor.getShort(offset + 79) != 0);
        entity.setDebitName(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setDebitPredictTime(cursor.isNull(offset + 81) ? null : cursor.getLong(offset + 81));
        entity.setDebitStatus(cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82));
        entity.setDebitRefId(cursor.isNull(offset + 83) ? null : cursor.getLong(offset + 83));
        entity.setIsOverdue(cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84));
        entity.setDebitAmount(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        // The last column, offset+86. A NULL value clears any rootRecord the entity already held.
        entity.setRootRecord(cursor.isNull(offset + 86) ? null : rootRecordConverter.convertToEntityProperty(cursor.getString(offset + 86)));
     }
    
    /**
     * Reads only the _id column at offset+0. It returns null when that column is NULL and
     * otherwise returns the key that getKey and updateKeyAfterInsert work with.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
