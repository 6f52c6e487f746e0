/*
 * Wraps SQLiteOpenHelper with synchronized insert, query, delete and update calls. Each call opens
 * a connection, hands the work to DataBaseUtils, records a timing track labelled with the
 * operation and table name, and closes the connection in finally. Failures while opening or
 * running the statement are logged and swallowed, so callers see only the return value: false for
 * insert, null for query, -1 for delete and update. Concrete subclasses still supply onCreate and
 * onUpgrade, which SQLiteOpenHelper leaves abstract.
 */
package com.lanvilio.base.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import java.util.List;

/**
 * 定义了数据库的基本操作
 *
 */
public abstract class AbsDbHelper extends SQLiteOpenHelper {

    public static final String TAG = "AbsDbHelper";

    /**
     * create
     *
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    protected AbsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * create
     *
     * @param context
     * @param name
     * @param factory
     * @param version
     * @param errorHandler
     */
    protected AbsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * 插入数据
     *
     * @param tablePO 数据源
     * @return 成功或失败
     */
    public synchronized boolean insert(TablePO tablePO) {
        // The label built here is rebuilt character for character in the matching end call, so the
        // two names must stay identical.
        PerformanceTrack.startTrack("insert table - " + tablePO.getName());
        SQLiteDatabase dataBase = null;
        try {
            // If opening fails, the exception is only logged and dataBase stays null. The insert
            // below then throws on the null connection and lands in the second catch, so the
            // method returns false.
            dataBase = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        boolean result = false;
        try {
            result = DataBaseUtils.insert(tablePO, dataBase);
            // Reached only when the insert did not throw; the other three operations end their
            // track in finally instead.
            PerformanceTrack.endTrack("insert table - " + tablePO.getName());
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            // Closing after every call means each operation reopens its own connection. Because
            // the methods are synchronized, one caller cannot close a database that another caller
            // on this helper is still using.
            closeDataBase(dataBase);
        }

        return result;
    }

    /**
     * 查询数据
     *
     * @param tablePO
     * @param args
     * @return
     */
    public synchronized <T extends TablePO> List<T> query(T tablePO, String whereCause, String[] args) {
        PerformanceTrack.startTrack("query table - " + tablePO.getName());
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        // Stays null if opening or querying throws, so callers can tell a failure (null) from no
        // matching rows (an empty list).
        List<T> result = null;
        try {
            result = DataBaseUtils.query(tablePO, database, whereCause, args);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(database);
            PerformanceTrack.endTrackWithWarning("query table - " + tablePO.getName());
        }
        return result;
    }

    /**
     * 删除
     *
     * @param tablePO
     * @param whereSql
     * @param params
     * @return
     */
    public synchronized <T extends TablePO> int delete(T tablePO, String whereSql, String[] params) {

        PerformanceTrack.startTrack("delete table - " + tablePO.getName());
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        // -1 marks a failure, as opposed to 0 when the where clause matched no rows.
        int result = -1;
        try {
            result = DataBaseUtils.delete(tablePO, database, whereSql, params);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(database);
            PerformanceTrack.endTrackWithWarning("delete table - " + tablePO.getName());
        }

        return result;
    }

    /**
     * 更新数据
     *
     * @param tablePO
     * @param whereSql
     * @param params
     * @return
     */
    public synchronized <T extends TablePO> int update(T tablePO, String whereSql, String[] params) {
        PerformanceTrack.startTrack("update table - " + tablePO.getName());
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        }
        // -1 on failure; otherwise it is the number of rows that DataBaseUtils.update reports as
        // changed.
        int result = -1;

        try {
            result = DataBaseUtils.update(tablePO, database, whereSql, params);

        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
        } finally {
            closeDataBase(database);
            PerformanceTrack.endTrackWithWarning("update table - " + tablePO.getName());
        }

        return result;
    }

    /**
     * 关闭连接
     *
     * @param databases
     */
    private void closeDataBase(SQLiteDatabase databases) {
        // Null when opening the database failed, in which case there is nothing to close.
        if (databases != null) {
            databases.close();
        }
    }
}
