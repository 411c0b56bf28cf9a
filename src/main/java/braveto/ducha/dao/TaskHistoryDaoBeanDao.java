/*
 * Maps TaskHistoryDaoBean objects to rows of a seven-column SQLite table and back, while
 * AbstractDao runs the actual inserts, queries and deletes. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets must all agree. A field at ordinal n
 * is bound at index n + 1 and read at offset + n. MigrationHelper finds createTable and dropTable
 * by name and by the (Database, boolean) signature through reflection, so renaming either method
 * or changing its parameters breaks schema upgrades.
 */
package braveto.ducha.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import braveto.ducha.dao.dao_bean.TaskHistoryDaoBean;

// Written in the form GreenDAO 3.2.2 generates for the entity TaskHistoryDaoBean.
 /**
 * DAO for table "TASK_HISTORY_DAO_BEAN".
*/
public class TaskHistoryDaoBeanDao extends AbstractDao<TaskHistoryDaoBean, Long> {

    /**
     * The same name is written out by hand in the createTable and dropTable SQL, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "TASK_HISTORY_DAO_BEAN";

    /**
     * Properties of entity TaskHistoryDaoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, primary key, stored in the "_id" column, which readKey and readEntity read at
         * offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 6 follow the CREATE TABLE order; the matching statement parameters are 2
         * to 7, since SQLite parameters start at 1.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TaskId = new Property(2, String.class, "taskId", false, "TASK_ID");
        public final static Property TaskType = new Property(3, String.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskName = new Property(4, String.class, "taskName", false, "TASK_NAME");
        public final static Property SearchType = new Property(5, String.class, "searchType", false, "SEARCH_TYPE");
        public final static Property ReserveField1 = new Property(6, String.class, "reserveField1", false, "RESERVE_FIELD1");
    }

    public TaskHistoryDaoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the config.
     */
    public TaskHistoryDaoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table is already there;
        // MigrationHelper passes false only after dropping the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable TEXT with no unique constraint, so duplicate history
        // rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_HISTORY_DAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TASK_ID\" TEXT," + // 2: taskId
                "\"TASK_TYPE\" TEXT," + // 3: taskType
                "\"TASK_NAME\" TEXT," + // 4: taskName
                "\"SEARCH_TYPE\" TEXT," + // 5: searchType
                "\"RESERVE_FIELD1\" TEXT);"); // 6: reserveField1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_HISTORY_DAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskHistoryDaoBean entity) {
        // Statements are reused across inserts, so without clearing, a null field would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null id stays unbound, so the row is inserted with NULL for _id and SQLite picks the
        // next key itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(4, taskType);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(6, searchType);
        }
 
        String reserveField1 = entity.getReserveField1();
        if (reserveField1 != null) {
            stmt.bindString(7, reserveField1);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the Android SQLiteStatement path; a change to one
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskHistoryDaoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(4, taskType);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(6, searchType);
        }
 
        String reserveField1 = entity.getReserveField1();
        if (reserveField1 != null) {
            stmt.bindString(7, reserveField1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns start later in a wider cursor; a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskHistoryDaoBean readEntity(Cursor cursor, int offset) {
        // The isNull checks matter mainly for id, because Cursor.getLong returns 0 for NULL and
        // would turn a missing key into key 0.
        TaskHistoryDaoBean entity = new TaskHistoryDaoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // searchType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserveField1
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskHistoryDaoBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaskName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSearchType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserveField1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskHistoryDaoBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId returned by the insert is the new _id; for
        // example, the first row in a never-used table gets 1, and the entity then holds 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskHistoryDaoBean entity) {
        // A null entity yields null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TaskHistoryDaoBean entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;        
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows and refresh entities in place through the
        // setters.
        return true;
    }
    
}
