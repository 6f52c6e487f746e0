/*
 * Maps TxlGroup objects to rows of the TXL_GROUP table, which has seven nullable TEXT columns, for
 * the greenDAO framework that drives it. Static createTable and dropTable manage the table. The
 * bindValues pair writes an entity into a prepared statement, and the readEntity pair rebuilds one
 * from a cursor row. The Properties ordinals, the column order in CREATE TABLE, the bind indexes
 * (ordinal plus one) and the cursor offsets must all agree. The table has no primary key: the key
 * type is Void, and every key method returns null or false.
 */
package com.elroren.excutecase.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TXL_GROUP".
*/
public class TxlGroupDao extends AbstractDao<TxlGroup, Void> {

    public static final String TABLENAME = "TXL_GROUP";

    /**
     * Properties of entity TxlGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset readEntity uses and one less than the bind index in
         * bindValues. The false marks it as not the primary key even though it is named id.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property UserOne = new Property(1, String.class, "userOne", false, "USER_ONE");
        public final static Property UserTwo = new Property(2, String.class, "userTwo", false, "USER_TWO");
        public final static Property LastTime = new Property(3, String.class, "lastTime", false, "LAST_TIME");
        public final static Property UserOneName = new Property(4, String.class, "userOneName", false, "USER_ONE_NAME");
        public final static Property UserTwoName = new Property(5, String.class, "userTwoName", false, "USER_TWO_NAME");
        public final static Property LastContent = new Property(6, String.class, "lastContent", false, "LAST_CONTENT");
    }


    public TxlGroupDao(DaoConfig config) {
        super(config);
    }
    
    public TxlGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating a table that already exists is skipped instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Has no PRIMARY KEY or NOT NULL constraints, so duplicate rows and all-null rows are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"TXL_GROUP\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"USER_ONE\" TEXT," + // 1: userOne
                "\"USER_TWO\" TEXT," + // 2: userTwo
                "\"LAST_TIME\" TEXT," + // 3: lastTime
                "\"USER_ONE_NAME\" TEXT," + // 4: userOneName
                "\"USER_TWO_NAME\" TEXT," + // 5: userTwoName
                "\"LAST_CONTENT\" TEXT);"); // 6: lastContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXL_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxlGroup entity) {
        // A statement can be reused for several entities. Clearing first means a null field leaves
        // its parameter unbound, so SQLite writes NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so property ordinal 0 binds at index 1 and
            // lastContent (ordinal 6) at 7.
            stmt.bindString(1, id);
        }
 
        String userOne = entity.getUserOne();
        if (userOne != null) {
            stmt.bindString(2, userOne);
        }
 
        String userTwo = entity.getUserTwo();
        if (userTwo != null) {
            stmt.bindString(3, userTwo);
        }
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
 
        String userOneName = entity.getUserOneName();
        if (userOneName != null) {
            stmt.bindString(5, userOneName);
        }
 
        String userTwoName = entity.getUserTwoName();
        if (userTwoName != null) {
            stmt.bindString(6, userTwoName);
        }
 
        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(7, lastContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxlGroup entity) {
        // Same bindings for a raw Android SQLiteStatement; any column change must be made in both
        // overloads.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String userOne = entity.getUserOne();
        if (userOne != null) {
            stmt.bindString(2, userOne);
        }
 
        String userTwo = entity.getUserTwo();
        if (userTwo != null) {
            stmt.bindString(3, userTwo);
        }
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
 
        String userOneName = entity.getUserOneName();
        if (userOneName != null) {
            stmt.bindString(5, userOneName);
        }
 
        String userTwoName = entity.getUserTwoName();
        if (userTwoName != null) {
            stmt.bindString(6, userTwoName);
        }
 
        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(7, lastContent);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With the Void key type there is no key column to read.
        return null;
    }    

    @Override
    public TxlGroup readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column n is read at offset
        // + n; with offset 3, lastContent is read at 9. The isNull checks turn SQL NULL into Java
        // null.
        TxlGroup entity = new TxlGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userOne
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userTwo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userOneName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userTwoName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // lastContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TxlGroup entity, int offset) {
        // Overwrites every field of the given object, so a field becomes null wherever the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserOne(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserTwo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserOneName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserTwoName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TxlGroup entity, long rowId) {
        // rowId is ignored because there is no key field to set.
        return null;
    }
    
    @Override
    public Void getKey(TxlGroup entity) {
        return null;
    }

    @Override
    public boolean hasKey(TxlGroup entity) {
        // Always false, as no TxlGroup carries a key here.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reported to the framework as true; the three-argument readEntity provides the in-place
        // fill of an existing object.
        return true;
    }
    
}
