package braveto.ducha.dao.dao_util;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps the rows of a table across a schema upgrade. For each DAO the table is copied to a temp
 * table, dropped and created again from the DAO's current columns, and the columns found in both
 * the old and the new table are copied back; columns that were removed are dropped with the old
 * table, and new columns start out NULL. A table that did not exist before is only created.
 * <p>
 * Each DAO is handled on its own, so calling migrate once per DAO, as MyDbHelper does, leaves the
 * tables migrated earlier untouched.
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + TEMP_SUFFIX;

            boolean tableExists = isTableExists(db, tableName);
            if (tableExists) {
                // A temp table left behind by an earlier, interrupted upgrade would make the copy
                // fail, so it is cleared first.
                db.execSQL("DROP TABLE IF EXISTS " + quote(tempTableName));
                db.execSQL("CREATE TABLE " + quote(tempTableName) + " AS SELECT * FROM " + quote(tableName));
            }

            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);

            if (tableExists) {
                List<String> oldColumns = getColumns(db, tempTableName);
                List<String> newColumns = getColumns(db, tableName);
                List<String> commonColumns = new ArrayList<>();
                for (String column : newColumns) {
                    if (oldColumns.contains(column)) {
                        commonColumns.add(quote(column));
                    }
                }
                if (commonColumns.size() > 0) {
                    String columns = TextUtils.join(",", commonColumns);
                    db.execSQL("INSERT INTO " + quote(tableName) + " (" + columns + ") SELECT " + columns
                            + " FROM " + quote(tempTableName));
                }
                db.execSQL("DROP TABLE " + quote(tempTableName));
                Log.i(TAG, "migrated " + tableName + ", kept columns " + commonColumns);
            } else {
                Log.i(TAG, "created " + tableName);
            }
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean) or
     * dropTable(Database, boolean).
     */
    private static void invokeTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String methodName,
                                          Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(daoClass.getSimpleName() + "." + methodName + " cannot be called", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(daoClass.getSimpleName() + "." + methodName + " failed", cause);
        }
    }

    private static boolean isTableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + quote(tableName) + " LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Quotes a table or column name as an SQL identifier. */
    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
