/*
 * Opens the SQLite database file ducha.db through greenDAO and keeps one DaoMaster and one
 * DaoSession in static fields, each created lazily on first request. getDaoSession builds the
 * master first if needed, so callers can ask for the session directly. When the schema version
 * rises, onUpgrade hands three DAO tables to MigrationHelper.
 */
package braveto.ducha.dao.dao_util;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import braveto.ducha.dao.DaoMaster;
import braveto.ducha.dao.DaoSession;
import braveto.ducha.dao.FileApporveDaoBeanDao;
import braveto.ducha.dao.TaskEntityDaoBeanDao;
import braveto.ducha.dao.TaskHistoryDaoBeanDao;

/**
 * On upgrade it calls MigrationHelper for three tables; getDaoMaster opens the database with
 * this class.
 */
public class MyDbHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "ducha.db";
    /**
     * Once set, this is shared by all callers, and the Context passed on later calls is ignored.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public MyDbHelper(Context context) {
        super(context, DB_NAME, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", "旧版本号000》》》" + oldVersion + "---新版本号》》》" + newVersion);
        // Migration runs only when the version grows; for example, going from 2 to 3 migrates each
        // of the three DAO tables in the order listed.
        if (oldVersion < newVersion) {
            Log.i("version", "旧版本号111》》》" + oldVersion + "---新版本号》》》" + newVersion);
            MigrationHelper.getInstance().migrate(db, TaskEntityDaoBeanDao.class);
            MigrationHelper.getInstance().migrate(db, TaskHistoryDaoBeanDao.class);
            MigrationHelper.getInstance().migrate(db, FileApporveDaoBeanDao.class);
        }
    }

    /**
     * 获取DaoMaster
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new MyDbHelper(context);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取DaoSession
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
