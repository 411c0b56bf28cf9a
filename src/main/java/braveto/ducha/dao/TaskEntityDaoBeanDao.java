/*
 * Maps TaskEntityDaoBean objects to and from one SQLite table of 23 TEXT or INTEGER columns,
 * working inside greenDAO's AbstractDao. On writes, bindValues copies each entity field into a
 * prepared statement. On reads, readEntity and readKey pull the same fields back out of a cursor
 * row. Five list-valued fields are stored as one TEXT column each, passed through a converter held
 * in a field of this DAO. The column order must match in four places: the Properties ordinals,
 * createTable, bindValues and readEntity. Bind index is ordinal plus one, and cursor index is
 * offset plus ordinal.
 */
package braveto.ducha.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import braveto.ducha.dao.dao_bean.TaskEntityDaoBean;
import braveto.ducha.dao.dao_util.AddPeopleDataConverter;
import braveto.ducha.dao.dao_util.FileItemConverter;
import braveto.ducha.dao.dao_util.StringConverter;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.FileItemBean;

 /**
 * DAO for table "TASK_ENTITY_DAO_BEAN".
*/
public class TaskEntityDaoBeanDao extends AbstractDao<TaskEntityDaoBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "TASK_ENTITY_DAO_BEAN";

    /**
     * Properties of entity TaskEntityDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which readEntity adds to the cursor offset
         * and bindValues turns into bind index ordinal + 1. Id is the only property flagged as
         * primary key, and it maps to the "_id" column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SaveType = new Property(2, String.class, "saveType", false, "SAVE_TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property TypeId = new Property(4, String.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(5, String.class, "typeName", false, "TYPE_NAME");
        public final static Property TypeStr = new Property(6, String.class, "typeStr", false, "TYPE_STR");
        public final static Property TaskSource = new Property(7, String.class, "taskSource", false, "TASK_SOURCE");
        public final static Property Describe = new Property(8, String.class, "describe", false, "DESCRIBE");
        public final static Property IsSecret = new Property(9, String.class, "isSecret", false, "IS_SECRET");
        public final static Property FinishTimeDay = new Property(10, String.class, "finishTimeDay", false, "FINISH_TIME_DAY");
        public final static Property FinishTimeHour = new Property(11, String.class, "finishTimeHour", false, "FINISH_TIME_HOUR");
        /**
         * Declared as String.class, not List, because the column holds the converter's TEXT form,
         * so any query condition on it compares against that stored text.
         */
        public final static Property DuChaTimeList = new Property(12, String.class, "duChaTimeList", false, "DU_CHA_TIME_LIST");
        public final static Property Requirement = new Property(13, String.class, "requirement", false, "REQUIREMENT");
        public final static Property VideoImageUrl = new Property(14, String.class, "videoImageUrl", false, "VIDEO_IMAGE_URL");
        public final static Property VideoUrl = new Property(15, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property PhotoUrlList = new Property(16, String.class, "photoUrlList", false, "PHOTO_URL_LIST");
        /**
         * Same as the other list columns: the entity holds a List<FileItemBean>, but the column
         * and this property hold its converted string.
         */
        public final static Property FileBeanList = new Property(17, String.class, "fileBeanList", false, "FILE_BEAN_LIST");
        /**
         * Both people lists share the AddPeopleDataConverter type but are stored in separate
         * columns, 18 and 19.
         */
        public final static Property ZhuSongPeopleList = new Property(18, String.class, "zhuSongPeopleList", false, "ZHU_SONG_PEOPLE_LIST");
        public final static Property ChaoSongPeopleList = new Property(19, String.class, "chaoSongPeopleList", false, "CHAO_SONG_PEOPLE_LIST");
        public final static Property ReserveField1 = new Property(20, String.class, "reserveField1", false, "RESERVE_FIELD1");
        public final static Property ReserveField2 = new Property(21, String.class, "reserveField2", false, "RESERVE_FIELD2");
        public final static Property ReserveField3 = new Property(22, String.class, "reserveField3", false, "RESERVE_FIELD3");
    }

    /**
     * Each list column gets its own converter instance. The same instance is used when binding and
     * when reading that column, so text written by convertToDatabaseValue is parsed back by the
     * matching convertToEntityProperty.
     */
    private final StringConverter duChaTimeListConverter = new StringConverter();
    private final StringConverter photoUrlListConverter = new StringConverter();
    private final FileItemConverter fileBeanListConverter = new FileItemConverter();
    /**
     * Separate instance from chaoSongPeopleListConverter, even though both have the same type;
     * each is used only for its own column.
     */
    private final AddPeopleDataConverter zhuSongPeopleListConverter = new AddPeopleDataConverter();
    private final AddPeopleDataConverter chaoSongPeopleListConverter = new AddPeopleDataConverter();

    /**
     * Builds the DAO from table configuration alone, with no DaoSession passed to AbstractDao.
     */
    public TaskEntityDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands AbstractDao the owning DaoSession.
     */
    public TaskEntityDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing. With false the clause is empty
        // and SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite fills it when the inserted id is NULL and does not reuse ids of
        // deleted rows. Every other column is untyped TEXT with no NOT NULL, so any field may be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY_DAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SAVE_TYPE\" TEXT," + // 2: saveType
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE_ID\" TEXT," + // 4: typeId
                "\"TYPE_NAME\" TEXT," + // 5: typeName
                "\"TYPE_STR\" TEXT," + // 6: typeStr
                "\"TASK_SOURCE\" TEXT," + // 7: taskSource
                "\"DESCRIBE\" TEXT," + // 8: describe
                "\"IS_SECRET\" TEXT," + // 9: isSecret
                "\"FINISH_TIME_DAY\" TEXT," + // 10: finishTimeDay
                "\"FINISH_TIME_HOUR\" TEXT," + // 11: finishTimeHour
                "\"DU_CHA_TIME_LIST\" TEXT," + // 12: duChaTimeList
                "\"REQUIREMENT\" TEXT," + // 13: requirement
                "\"VIDEO_IMAGE_URL\" TEXT," + // 14: videoImageUrl
                "\"VIDEO_URL\" TEXT," + // 15: videoUrl
                "\"PHOTO_URL_LIST\" TEXT," + // 16: photoUrlList
                "\"FILE_BEAN_LIST\" TEXT," + // 17: fileBeanList
                "\"ZHU_SONG_PEOPLE_LIST\" TEXT," + // 18: zhuSongPeopleList
                "\"CHAO_SONG_PEOPLE_LIST\" TEXT," + // 19: chaoSongPeopleList
                "\"RESERVE_FIELD1\" TEXT," + // 20: reserveField1
                "\"RESERVE_FIELD2\" TEXT," + // 21: reserveField2
                "\"RESERVE_FIELD3\" TEXT);"); // 22: reserveField3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false SQLite raises an error when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntityDaoBean entity) {
        // Null fields below are skipped rather than bound, so without clearing, an index left over
        // from a previous bind on this statement would be written in place of NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert and
        // updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // SQLite parameters are 1-based, so userId (ordinal 1) binds at index 2, and every
            // later index is its ordinal plus one.
            stmt.bindString(2, userId);
        }
 
        String saveType = entity.getSaveType();
        if (saveType != null) {
            stmt.bindString(3, saveType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(5, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(6, typeName);
        }
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(7, typeStr);
        }
 
        String taskSource = entity.getTaskSource();
        if (taskSource != null) {
            stmt.bindString(8, taskSource);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(9, describe);
        }
 
        String isSecret = entity.getIsSecret();
        if (isSecret != null) {
            stmt.bindString(10, isSecret);
        }
 
        String finishTimeDay = entity.getFinishTimeDay();
        if (finishTimeDay != null) {
            stmt.bindString(11, finishTimeDay);
        }
 
        String finishTimeHour = entity.getFinishTimeHour();
        if (finishTimeHour != null) {
            stmt.bindString(12, finishTimeHour);
        }
 
        // Only a null list leaves the column NULL. An empty list is non-null, so it goes through
        // the converter and is stored as whatever text the converter returns for it.
        List<String> duChaTimeList = entity.getDuChaTimeList();
        if (duChaTimeList != null) {
            // Binds the converter's String result with bindString, so the converter must return
            // text for every non-null list it receives.
            stmt.bindString(13, duChaTimeListConverter.convertToDatabaseValue(duChaTimeList));
        }
 
        String requirement = entity.getRequirement();
        if (requirement != null) {
            stmt.bindString(14, requirement);
        }
 
        String videoImageUrl = entity.getVideoImageUrl();
        if (videoImageUrl != null) {
            stmt.bindString(15, videoImageUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(16, videoUrl);
        }
 
        List<String> photoUrlList = entity.getPhotoUrlList();
        if (photoUrlList != null) {
            stmt.bindString(17, photoUrlListConverter.convertToDatabaseValue(photoUrlList));
        }
 
        // Ordinal 17, bound at 18, read back at offset + 17 in readEntity.
        List<FileItemBean> fileBeanList = entity.getFileBeanList();
        if (fileBeanList != null) {
            stmt.bindString(18, fileBeanListConverter.convertToDatabaseValue(fileBeanList));
        }
 
        List<AddPeopleBean.AddPeopleData> zhuSongPeopleList = entity.getZhuSongPeopleList();
        if (zhuSongPeopleList != null) {
            stmt.bindString(19, zhuSongPeopleListConverter.convertToDatabaseValue(zhuSongPeopleList));
        }
 
        // Uses chaoSongPeopleListConverter, not the zhuSong one, keeping each column paired with
        // its own converter.
        List<AddPeopleBean.AddPeopleData> chaoSongPeopleList = entity.getChaoSongPeopleList();
        if (chaoSongPeopleList != null) {
            stmt.bindString(20, chaoSongPeopleListConverter.convertToDatabaseValue(chaoSongPeopleList));
        }
 
        String reserveField1 = entity.getReserveField1();
        if (reserveField1 != null) {
            stmt.bindString(21, reserveField1);
        }
 
        String reserveField2 = entity.getReserveField2();
        if (reserveField2 != null) {
            stmt.bindString(22, reserveField2);
        }
 
        String reserveField3 = entity.getReserveField3();
        if (reserveField3 != null) {
            // The highest index, 23, corresponds to the last ordinal, 22 (reserveField3). A new
            // column would bind at 24 here and in the SQLiteStatement version.
            stmt.bindString(23, reserveField3);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line against the platform SQLiteStatement
     * type. Any column added, removed or reordered must be changed in both methods, or the two
     * write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntityDaoBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must bind
        // NULL, not an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String saveType = entity.getSaveType();
        if (saveType != null) {
            stmt.bindString(3, saveType);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(5, typeId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(6, typeName);
        }
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(7, typeStr);
        }
 
        String taskSource = entity.getTaskSource();
        if (taskSource != null) {
            stmt.bindString(8, taskSource);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(9, describe);
        }
 
        String isSecret = entity.getIsSecret();
        if (isSecret != null) {
            stmt.bindString(10, isSecret);
        }
 
        String finishTimeDay = entity.getFinishTimeDay();
        if (finishTimeDay != null) {
            stmt.bindString(11, finishTimeDay);
        }
 
        String finishTimeHour = entity.getFinishTimeHour();
        if (finishTimeHour != null) {
            stmt.bindString(12, finishTimeHour);
        }
 
        List<String> duChaTimeList = entity.getDuChaTimeList();
        // Same null rule as the other overload: a null list stays NULL and a non-null one, even
        // empty, is converted.
        if (duChaTimeList != null) {
            stmt.bindString(13, duChaTimeListConverter.convertToDatabaseValue(duChaTimeList));
        }
 
        String requirement = entity.getRequirement();
        if (requirement != null) {
            stmt.bindString(14, requirement);
        }
 
        String videoImageUrl = entity.getVideoImageUrl();
        if (videoImageUrl != null) {
            stmt.bindString(15, videoImageUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(16, videoUrl);
        }
 
        List<String> photoUrlList = entity.getPhotoUrlList();
        if (photoUrlList != null) {
            stmt.bindString(17, photoUrlListConverter.convertToDatabaseValue(photoUrlList));
        }
 
        List<FileItemBean> fileBeanList = entity.getFileBeanList();
        if (fileBeanList != null) {
            stmt.bindString(18, fileBeanListConverter.convertToDatabaseValue(fileBeanList));
        }
 
        List<AddPeopleBean.AddPeopleData> zhuSongPeopleList = entity.getZhuSongPeopleList();
        if (zhuSongPeopleList != null) {
            stmt.bindString(19, zhuSongPeopleListConverter.convertToDatabaseValue(zhuSongPeopleList));
        }
 
        List<AddPeopleBean.AddPeopleData> chaoSongPeopleList = entity.getChaoSongPeopleList();
        if (chaoSongPeopleList != null) {
            stmt.bindString(20, chaoSongPeopleListConverter.convertToDatabaseValue(chaoSongPeopleList));
        }
 
        String reserveField1 = entity.getReserveField1();
        if (reserveField1 != null) {
            stmt.bindString(21, reserveField1);
        }
 
        String reserveField2 = entity.getReserveField2();
        if (reserveField2 != null) {
            stmt.bindString(22, reserveField2);
        }
 
        String reserveField3 = entity.getReserveField3();
        if (reserveField3 != null) {
            stmt.bindString(23, reserveField3);
        }
    }

    /**
     * Reads only the key column. A NULL there returns null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets this entity's columns start partway through a row. With offset 5, the id
        // comes from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskEntityDaoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which is the same as the
        // ordinals. Each column is tested with isNull first, so a NULL value gives a null field
        // instead of whatever the cursor getter would return for NULL. With offset 5,
        // reserveField3 is read from column 27.
        TaskEntityDaoBean entity = new TaskEntityDaoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // saveType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskSource
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // describe
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isSecret
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // finishTimeDay
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // finishTimeHour
            cursor.isNull(offset + 12) ? null : duChaTimeListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // duChaTimeList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // requirement
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoImageUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // videoUrl
            cursor.isNull(offset + 16) ? null : photoUrlListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // photoUrlList
            cursor.isNull(offset + 17) ? null : fileBeanListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // fileBeanList
            cursor.isNull(offset + 18) ? null : zhuSongPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 18)), // zhuSongPeopleList
            cursor.isNull(offset + 19) ? null : chaoSongPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // chaoSongPeopleList
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reserveField1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // reserveField2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // reserveField3
        );
        // The object is new on each call; nothing read here is shared with earlier results.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskEntityDaoBean entity, int offset) {
        // Refills an existing object from the row and overwrites every field. A NULL column sets
        // the field to null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSaveType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescribe(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSecret(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFinishTimeDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFinishTimeHour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Like the constructor path, a list field is rebuilt through its converter only for
        // non-NULL text; otherwise it is set to null.
        entity.setDuChaTimeList(cursor.isNull(offset + 12) ? null : duChaTimeListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setRequirement(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoImageUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhotoUrlList(cursor.isNull(offset + 16) ? null : photoUrlListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setFileBeanList(cursor.isNull(offset + 17) ? null : fileBeanListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // Reads column offset + 18 into the zhuSong list, the same column bindValues writes at
        // index 19.
        entity.setZhuSongPeopleList(cursor.isNull(offset + 18) ? null : zhuSongPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setChaoSongPeopleList(cursor.isNull(offset + 19) ? null : chaoSongPeopleListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setReserveField1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReserveField2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The last column read, offset + 22, matching bind index 23.
        entity.setReserveField3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskEntityDaoBean entity, long rowId) {
        // rowId is the key SQLite produced for the inserted row. It replaces any id the entity
        // held, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskEntityDaoBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the result is the
        // entity's id, which is null until insertion or loading sets it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TaskEntityDaoBean entity) {
        // Unlike getKey there is no null check, so the entity passed in must not be null. A false
        // result means the entity has no id yet.
        return entity.getId() != null;        
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: this entity type has setters, which readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert rely on to change existing instances.
        return true;
    }
    
}
