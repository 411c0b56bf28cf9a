/*
 * Static one-line wrappers for inserting, querying, deleting, updating and counting rows in three
 * greenDAO tables: task history, task entities and file approvals. Each call fetches its DAO
 * afresh from BaseApplication.getInstance().getDaoInstance() and holds no state of its own.
 * Queries filter by user id, type or task id, and they return lists that are empty when nothing
 * matches.
 */
package braveto.ducha.dao.dao_util;

import java.util.List;

import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.FileApporveDaoBeanDao;
import braveto.ducha.dao.TaskEntityDaoBeanDao;
import braveto.ducha.dao.TaskHistoryDaoBeanDao;
import braveto.ducha.dao.dao_bean.FileApporveDaoBean;
import braveto.ducha.dao.dao_bean.TaskEntityDaoBean;
import braveto.ducha.dao.dao_bean.TaskHistoryDaoBean;

public class SQLiteTableUtil {

    // -------------------------插入表----------------------
    public static void insertTaskHistory(TaskHistoryDaoBean taskHistoryDaoBean) {
        // insertOrReplace overwrites any existing row with the same primary key instead of
        // failing, so saving one bean repeatedly keeps a single row.
        BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().insertOrReplace(taskHistoryDaoBean);
    }

    public static void insertTask(TaskEntityDaoBean taskEntityDaoBean) {
        BaseApplication.getInstance().getDaoInstance().getTaskEntityDaoBeanDao().insertOrReplace(taskEntityDaoBean);
    }

    public static void insertFileApprove(FileApporveDaoBean taskEntityDaoBean) {
        BaseApplication.getInstance().getDaoInstance().getFileApporveDaoBeanDao().insertOrReplace(taskEntityDaoBean);
    }

    // ----------------查询表-------------
    public static List<TaskHistoryDaoBean> queryAllTaskHistory() {
        return BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().loadAll();
    }

    public static List<TaskHistoryDaoBean> queryTaskHistoryByType(String searchType, String userId) {
        // Both conditions must hold, because greenDAO joins successive where calls with AND; only
        // rows of this search type that belong to this user are returned.
        return BaseApplication.getInstance().getDaoInstance()
                .getTaskHistoryDaoBeanDao()
                .queryBuilder()
                .where(TaskHistoryDaoBeanDao.Properties.SearchType.eq(searchType))
                .where(TaskHistoryDaoBeanDao.Properties.UserId.eq(userId))
                .list();
    }

    public static List<TaskEntityDaoBean> queryTaskByType(String saveType, String userId) {
        return BaseApplication.getInstance().getDaoInstance()
                .getTaskEntityDaoBeanDao()
                .queryBuilder()
                .where(TaskEntityDaoBeanDao.Properties.SaveType.eq(saveType))
                .where(TaskEntityDaoBeanDao.Properties.UserId.eq(userId))
                .list();
    }

    public static List<FileApporveDaoBean> queryFileApprove(String userId) {
        return BaseApplication.getInstance().getDaoInstance()
                .getFileApporveDaoBeanDao()
                .queryBuilder()
                .where(FileApporveDaoBeanDao.Properties.UserId.eq(userId))
                .list();
    }

    /**
     * Matches the TaskId column, not the primary key, so several history rows can come back for
     * one task.
     */
    public static List<TaskHistoryDaoBean> queryTaskHistoryById(String id) {
        return BaseApplication.getInstance().getDaoInstance()
                .getTaskHistoryDaoBeanDao()
                .queryBuilder()
                .where(TaskHistoryDaoBeanDao.Properties.TaskId.eq(id))
                .list();
    }

    // ---------------删除表-------------------------
    public static void deleteTaskHistory(long id) {
        // Removes the row whose primary key equals id; an absent key deletes nothing.
        BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().deleteByKey(id);
    }

    public static void deleteTask(TaskEntityDaoBean taskEntityDaoBean) {
        BaseApplication.getInstance().getDaoInstance().getTaskEntityDaoBeanDao().delete(taskEntityDaoBean);
    }

    public static void deleteTaskAllHistory() {
        BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().deleteAll();
    }

    /**
     * Removes only the row keyed by the given bean's primary key, not every file-approval row.
     */
    public static void deleteFileApproveAllHistory(FileApporveDaoBean bean) {
        BaseApplication.getInstance().getDaoInstance().getFileApporveDaoBeanDao().delete(bean);
    }

//----------------更新表----------------------

    public static void updateTaskHistory(TaskHistoryDaoBean bean) {
        // update writes every column of the row keyed by the bean's primary key, so the bean must
        // already carry that key.
        BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().update(bean);
    }

    public static void updateTask(TaskEntityDaoBean bean) {
        BaseApplication.getInstance().getDaoInstance().getTaskEntityDaoBeanDao().update(bean);
    }

    public static void updateFileApprove(FileApporveDaoBean bean) {
        BaseApplication.getInstance().getDaoInstance().getFileApporveDaoBeanDao().update(bean);
    }

//-----------------------条目数查询---------------------

    public static int queryTaskHistoryCount() {
        // count returns a long, and the cast to int keeps counts exact only below
        // Integer.MAX_VALUE.
        return (int) BaseApplication.getInstance().getDaoInstance().getTaskHistoryDaoBeanDao().count();
    }
}
