/*
 * Static SQLite helpers that turn a TablePO description into SQL work: CREATE TABLE and DROP
 * statements, inserts and updates built from the table's non-null column values, deletes, and
 * queries that fill one fresh TablePO per row. Array columns are stored as comma-joined text by
 * joinArray and read back by the cast methods, which log a bad element and leave a default in its
 * slot. Query, delete and update log and rethrow, and insert lets errors propagate, so AbsDbHelper
 * decides the outcome; createTable and drop log and swallow SQLExceptions.
 */
package com.lanvilio.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class DataBaseUtils {
    private static final String TAG = "AbsDbHelper";

    /**
     * 创建表
     *
     * @param database 数据库连接
     * @param tablePOS 表相关
     */
    public static void createTable(SQLiteDatabase database, TablePO... tablePOS) {
        try {
            // Tables are created in argument order. An SQLException on one stops the loop, so
            // later tables are not created, and the error is only logged.
            for (TablePO tablePO : tablePOS) {
                database.execSQL(tablePO.toString());
            }
        } catch (SQLException e) {
            YLog.e(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * 插入数据
     *
     * @param tablePO  数据源
     * @param database 数据库连接
     * @return 成功或失败
     */
    public static boolean insert(TablePO tablePO, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        // Passing true drops null-valued columns, so they take the column default; an INTEGER
        // PRIMARY KEY left null is assigned its id by SQLite.
        tablePO.fillContentValues(contentValues, true);
        long id = database.insert(tablePO.getName(), null, contentValues);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so any id of 0 or more
        // counts as success.
        return id > -1;
    }

    /**
     * 查询数据
     *
     * @param tablePO 数据源
     * @param args    参数
     * @return 结果列表
     */
    public static <T extends TablePO> List<T> query(T tablePO, SQLiteDatabase database, String whereCause, String[] args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // whereCause always follows " where ", so it must be a non-empty condition, and its ?
            // placeholders are bound from args in order. Example: table user, whereCause "id = ?"
            // and args {"3"} give "select * from user where id = ?" with 3 bound.
            cursor = database.rawQuery("select * from " + tablePO.getName() + " where " + whereCause, args);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // A fresh object per row comes from the prototype; the unchecked cast relies on
                // newInstance returning the caller's type.
                T target = (T) tablePO.newInstance();
                TablePO.obtainRawDataFromCursor(cursor, target);
                list.add(target);
                cursor.moveToNext();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            // Rethrown after logging, so AbsDbHelper returns null rather than a partial list.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 删除数据
     *
     * @param tablePO
     * @param database
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public static <T extends TablePO> int delete(T tablePO, SQLiteDatabase database, String whereClause, String[] whereArgs) {
        try {
            // Returns the number of rows deleted; a null whereClause deletes every row.
            return database.delete(tablePO.getName(), whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        }
    }

    /**
     * 更新数据
     *
     * @param tablePO
     * @param database
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public static <T extends TablePO> int update(T tablePO, SQLiteDatabase database, String whereClause, String[] whereArgs) {
        ContentValues values = new ContentValues();
        // Only non-null columns go into the SET list, so a null field leaves the stored value
        // unchanged, and every row matched by whereClause gets the same values.
        tablePO.fillContentValues(values, true);
        try {
            return database.update(tablePO.getName(), values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, e.getLocalizedMessage());
            throw e;
        }
    }

    /**
     * 删除表
     *
     * @param database
     * @param tablePO
     */
    public static <T extends TablePO> boolean drop(SQLiteDatabase database, T tablePO) {
        try {
            // Without IF EXISTS this throws for a missing table, which is caught below and
            // reported as false.
            database.execSQL("drop table " + tablePO.getName());
            return true;
        } catch (SQLException e) {
            YLog.e(TAG, e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 打开数据库
     * @param dataBasePO
     * @param context
     * @return
     */
    public static SQLiteDatabase openDataBase(DataBasePO dataBasePO, Context context){
        // Opens the file at the DataBasePO path with MODE_PRIVATE and no cursor factory, creating
        // it if absent.
        return context.openOrCreateDatabase(dataBasePO.getPath(), Context.MODE_PRIVATE, null);
    }

    /**
     *  关闭数据库
     * @param database
     */
    public static void closeDataBase(SQLiteDatabase database){
        if(database != null){
            database.close();
        }
    }



    /**
     * An array column as stored: its elements joined by commas, the form the cast methods read.
     */
    public static String joinArray(Object array) {
        StringBuilder sb = new StringBuilder();
        // Array.getLength and Array.get work on primitive and object arrays alike, so int[] and
        // String[] share this path. For example, int[]{1,2,3} gives "1,2,3" and an empty array
        // gives "". Elements must not contain commas if they are to split back to the same values.
        for (int i = 0; i < Array.getLength(array); i++) {
            sb.append(i == 0 ? "" : ",").append(Array.get(array, i));
        }
        return sb.toString();
    }

    /**
     * 提供默认的转换类型
     *
     * @param element
     * @return
     */
    public static <T> T[] castObjectArray(String element, Class<T> clz) {
        // Null or empty text yields an empty array, matching what joinArray writes for a
        // zero-length array.
        if (TextUtils.isEmpty(element)) {
            return (T[]) Array.newInstance(clz, 0);
        }

        // split drops trailing empty strings, so "a,b," yields two elements, while ",a" also
        // yields two, the first one empty.
        String[] elements = element.split(",");
        if (elements == null) {
            return (T[]) Array.newInstance(clz, 0);
        }

        T[] result = (T[]) Array.newInstance(clz, elements.length);

        for (int i = 0; i < result.length; ++i) {
            String value = elements[i];
            try {
                // Strings pass straight through; other element types are built by their static
                // valueOf(String), such as Integer.valueOf. If that fails, the error is logged and
                // the slot stays null.
                result[i] = clz.isInstance(value) ? clz.cast(value)
                        : clz.cast(clz.getMethod("valueOf", String.class).invoke(null, value));
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + element);
            }
        }

        return result;
    }

    /**
     * 转换
     *
     * @param element
     * @return
     */
    public static int[] castIntArray(String element) {
        if (TextUtils.isEmpty(element)) {
            return new int[0];
        }

        String[] elements = element.split(",");
        if (elements == null) {
            return new int[0];
        }

        int[] result = new int[elements.length];

        for (int i = 0; i < result.length; ++i) {
            String value = elements[i];
            try {
                // A bad element is logged and leaves 0 in its slot, so "1,x,3" reads back as
                // {1,0,3}.
                result[i] = Integer.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + element);
            }
        }

        return result;
    }

    /**
     * 转换
     *
     * @param element
     * @return
     */
    public static long[] castLongArray(String element) {
        if (TextUtils.isEmpty(element)) {
            return new long[0];
        }

        String[] elements = element.split(",");
        if (elements == null) {
            return new long[0];
        }

        long[] result = new long[elements.length];

        for (int i = 0; i < result.length; ++i) {
            String value = elements[i];
            try {
                // As with ints, an unparsable or out-of-range element leaves 0.
                result[i] = Long.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + element);
            }
        }

        return result;
    }

    /**
     * 转换
     *
     * @param element
     * @return
     */
    public static boolean[] castBooleanArray(String element) {
        if (TextUtils.isEmpty(element)) {
            return new boolean[0];
        }

        String[] elements = element.split(",");
        if (elements == null) {
            return new boolean[0];
        }

        boolean[] result = new boolean[elements.length];

        for (int i = 0; i < result.length; ++i) {
            String value = elements[i];
            try {
                // Boolean.valueOf does not throw: "true" in any letter case gives true, and any
                // other text, such as "x", gives false.
                result[i] = Boolean.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "cast Error : " + element);
            }
        }

        return result;
    }
}
