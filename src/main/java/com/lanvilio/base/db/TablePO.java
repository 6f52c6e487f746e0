/*
 * Describes one table as an ordered list of columns and moves their values between objects and
 * SQLite. toString renders the CREATE TABLE statement, fillContentValues copies set values into
 * ContentValues for inserts and updates, and obtainRawDataFromCursor writes a cursor's current row
 * back into the column objects. Booleans travel as 1/0 integers and arrays as comma-joined text,
 * so the write and read branches must stay in step. Subclasses register columns with addCloumn and
 * supply newInstance, which the query path calls once per row.
 */
package com.lanvilio.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定义表特征
 *
 */
public abstract class TablePO {

    private static final String TAG = "AbsDbHelper";

    /**
     * 表名
     */
    private String name;

    /**
     * 列的集合
     */
    List<CloumnPO> cloumns = new ArrayList<CloumnPO>();

    /**
     * create
     *
     * @param name
     */
    protected TablePO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 添加列
     *
     * @param cloumnPO
     */
    protected void addCloumn(CloumnPO cloumnPO) {
        // Columns keep the order they are added in, which becomes the column order of CREATE TABLE
        // and of the log text; adding the same column twice lists it twice.
        cloumns.add(cloumnPO);
    }

    /**
     * 格式化成sql语句的CREATE TABLE
     *
     * @return
     */
    @Override
    public String toString() {
        // For table user with an Integer id marked primary and increment and a String name, the
        // result is "CREATE TABLE user(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT)".
        StringBuffer sb = new StringBuffer("CREATE TABLE ");
        sb.append(name).append("(");
        // first is true only before the first column, so commas go between columns and never before
        // the first.
        boolean first = true;
        for (CloumnPO cloumnPO : cloumns) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append(cloumnPO.getName()).append(" ").append(mapType(cloumnPO.getType()));
            if (cloumnPO.isPrimary()) {
                sb.append(" PRIMARY KEY");
            }
            // AUTOINCREMENT is added only for an Integer primary key flagged as increment; a Long
            // primary key gets PRIMARY KEY alone.
            if (cloumnPO.isPrimary() && cloumnPO.isIncreament() && Integer.class.equals(cloumnPO.getType())) {
                sb.append(" AUTOINCREMENT");
            }

        }
        sb.append(")");
        // The statement is logged through YLog on every call, including once per table in
        // createTable.
        YLog.e(TAG, sb.toString());
        return sb.toString();
    }

    public String getLogContent() {
        StringBuffer sb = new StringBuffer("{");
        boolean first = true;
        for (CloumnPO cloumnPO : cloumns) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            // Values are appended with their own toString, giving for example {id:3,name:a}.
            sb.append(cloumnPO.getName()).append(":").append(cloumnPO.getValue());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 映射常用的类型数据
     *
     * @param clz
     * @return
     */
    public static String mapType(Class<?> clz) {
        // Booleans share INTEGER with the numeric types because fillContentValues stores them as 1
        // or 0. The listed array types map to TEXT because they are stored comma-joined.
        if (Integer.class.equals(clz) || Long.class.equals(clz) || Boolean.class.equals(clz)) {
            return "INTEGER";
        } else if (String.class.equals(clz) || Long[].class.equals(clz) || String[].class.equals(clz) || Boolean[].class.equals(clz) || int[].class.equals(clz)) {
            return "TEXT";
        }
        // Any other type, such as Double, ends here, so no CREATE TABLE can be built for a table
        // that declares it.
        throw new RuntimeException("数据类型不是int或String");
    }

    /**
     * 抽取相关信息
     *
     * @param filterEmptyValue exclude value is null
     */
    public final void fillContentValues(ContentValues values, boolean filterEmptyValue){
        for (CloumnPO cloumnPO : cloumns) {
            // Null values never reach a put: with the flag they are skipped here, and without it
            // they match none of the instanceof tests below.
            if (filterEmptyValue && cloumnPO.getValue() == null) {
                continue;
            }
            // A value of a type not tested below matches no branch and is left out of the
            // ContentValues.
            if (cloumnPO.getValue() instanceof String) {
                values.put(cloumnPO.getName(), (String) (cloumnPO.getValue() == null? "" : cloumnPO.getValue()));
            } else if (cloumnPO.getValue() instanceof Integer) {
                values.put(cloumnPO.getName(), (Integer) (cloumnPO.getValue() == null ? 0 : cloumnPO.getValue()));
            } else if (cloumnPO.getValue() instanceof Long) {
                values.put(cloumnPO.getName(), (Long) (cloumnPO.getValue() == null ? 0l : cloumnPO.getValue()));
            } else if (cloumnPO.getValue() instanceof Boolean) {
                // Stored as 1 for true and 0 for false, matching the == 1 test used when reading.
                values.put(cloumnPO.getName(), (Integer) (cloumnPO.getValue() == null ? 1 : (Boolean) cloumnPO.getValue() ? 1 : 0));
            }else if (cloumnPO.getValue() instanceof int[]) {
                values.put(cloumnPO.getName(), cloumnPO.getValue() == null?"":DataBaseUtils.joinArray(cloumnPO.getValue()));
            } else if (cloumnPO.getValue() instanceof String[]) {
                values.put(cloumnPO.getName(), (String) (cloumnPO.getValue() == null? "" : DataBaseUtils.joinArray(cloumnPO.getValue())));
            } else if (cloumnPO.getValue() instanceof Boolean[] || cloumnPO.getValue() instanceof boolean[]) {
                values.put(cloumnPO.getName(), (String) (cloumnPO.getValue() == null? "" : DataBaseUtils.joinArray(cloumnPO.getValue())));
            } else if (cloumnPO.getValue() instanceof Long[] || cloumnPO.getValue() instanceof long[]) {
                values.put(cloumnPO.getName(), (String) (cloumnPO.getValue() == null? "" : DataBaseUtils.joinArray(cloumnPO.getValue())));
            }
        }
    }

    /**
     * 提取相关数据
     *
     * @param cursor
     * @param tablePO
     */
    public static void obtainRawDataFromCursor(Cursor cursor, TablePO tablePO) {
        // Writes into the column objects of the given instance, so each call overwrites whatever
        // row values that instance held before.
        for (CloumnPO cloumnPO : tablePO.cloumns) {
            if (String.class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(cursor.getString(cursor.getColumnIndex(cloumnPO.getName())));
            } else if (Integer.class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(cursor.getInt(cursor.getColumnIndex(cloumnPO.getName())));
            } else if (Long.class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(cursor.getLong(cursor.getColumnIndex(cloumnPO.getName())));
            } else if (Boolean.class.equals(cloumnPO.getType())) {
                // Any stored integer other than 1, including 0 and 2, reads as false.
                cloumnPO.setValue(cursor.getInt(cursor.getColumnIndex(cloumnPO.getName())) == 1);
            }  else if (String[].class.equals(cloumnPO.getType())) {
                // Array columns read the comma-joined text back through the DataBaseUtils cast
                // methods; an empty cell yields an empty array.
                cloumnPO.setValue(DataBaseUtils.castObjectArray(cursor.getString(cursor.getColumnIndex(cloumnPO.getName())) ,String.class));
            } else if (int[].class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(DataBaseUtils.castIntArray(cursor.getString(cursor.getColumnIndex(cloumnPO.getName()))));
            } else if (Boolean[].class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(DataBaseUtils.castBooleanArray(cursor.getString(cursor.getColumnIndex(cloumnPO.getName()))));
            } else if (Long[].class.equals(cloumnPO.getType())) {
                cloumnPO.setValue(DataBaseUtils.castLongArray(cursor.getString(cursor.getColumnIndex(cloumnPO.getName()))));
            }

        }
    }

    /**
     * 返回新实例
     *
     * @return 新的目标
     */
    public abstract <T extends TablePO> T newInstance();
}
