/*
 * Builds the SQLite schema for the ChatRecord and TxlGroup greenDAO tables and hands out sessions
 * over it. The open helper creates both tables when the database is new. DevOpenHelper drops and
 * recreates them when the stored schema version differs from SCHEMA_VERSION. The constructor
 * registers each DAO class so DaoSession can later look up and copy its config. newDevSession
 * chains helper, master and session in that order.
 */
package com.elroren.excutecase.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper compares this value with the version stored in the database. Raising it makes
     * DevOpenHelper wipe and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, so a table that already exists makes the CREATE fail.
        ChatRecordDao.createTable(db, ifNotExists);
        TxlGroupDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatRecordDao.dropTable(db, ifExists);
        TxlGroupDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop run even if a table was never created. All rows in both
            // tables are lost here.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning.
        Database dba = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(dba);
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads each DAO's config from daoConfigMap, so every DAO it builds must be
        // registered here or its lookup fails.
        registerDaoClass(ChatRecordDao.class);
        registerDaoClass(TxlGroupDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means repeated loads of one row within this session can return the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
