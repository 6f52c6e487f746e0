/*
 * Maps ChatRecord to the CHAT_RECORD table for greenDAO's AbstractDao. createTable and dropTable
 * manage the table. The two bindValues methods copy an entity into statement parameters 1 to 9.
 * readKey and readEntity copy a cursor row back, and updateKeyAfterInsert writes the new row id
 * into dbid. All of these rely on the column order fixed by the Properties ordinals 0 to 8, so a
 * new field must take the same position in every one of them and in the CREATE statement.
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
 * DAO for table "CHAT_RECORD": the chat messages kept on the device, keyed by the autoincrement dbid.
 */
public class ChatRecordDao extends AbstractDao<ChatRecord, Long> {

    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Dbid is the only property flagged as primary key. It maps to the column named _id, the
         * name Android's CursorAdapter requires, while the entity's own id goes to the ID column.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        /**
         * Ordinal n here is cursor offset + n in readEntity and bind index n + 1 in bindValues.
         * For example, Content has ordinal 2, so it is read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Jsrid = new Property(3, String.class, "jsrid", false, "JSRID");
        public final static Property Jsrmc = new Property(4, String.class, "jsrmc", false, "JSRMC");
        public final static Property Groupid = new Property(5, String.class, "groupid", false, "GROUPID");
        public final static Property Systime = new Property(6, String.class, "systime", false, "SYSTIME");
        public final static Property Readflag = new Property(7, String.class, "readflag", false, "READFLAG");
        public final static Property Fsrid = new Property(8, String.class, "fsrid", false, "FSRID");
    }

    public ChatRecordDao(DaoConfig config) {
        super(config);
    }

    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never reuses the _id of a deleted row, so newer messages
        // always get larger dbid values. The column order here matches the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"JSRID\" TEXT," +
                "\"JSRMC\" TEXT," +
                "\"GROUPID\" TEXT," +
                "\"SYSTIME\" TEXT," +
                "\"READFLAG\" TEXT," +
                "\"FSRID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecord entity) {
        // Null fields below are skipped rather than bound. Clearing first is what leaves them NULL
        // instead of holding a value bound earlier on the same statement.
        stmt.clearBindings();
        Long dbid = entity.getDbid();
        // A null dbid leaves parameter 1 NULL. For an INTEGER PRIMARY KEY AUTOINCREMENT column,
        // that makes SQLite pick the next id on insert.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String jsrid = entity.getJsrid();
        if (jsrid != null) {
            stmt.bindString(4, jsrid);
        }
        String jsrmc = entity.getJsrmc();
        if (jsrmc != null) {
            stmt.bindString(5, jsrmc);
        }
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
        String systime = entity.getSystime();
        if (systime != null) {
            stmt.bindString(7, systime);
        }
        String readflag = entity.getReadflag();
        if (readflag != null) {
            stmt.bindString(8, readflag);
        }
        String fsrid = entity.getFsrid();
        if (fsrid != null) {
            stmt.bindString(9, fsrid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecord entity) {
        // Binds the same nine values at the same indexes as the DatabaseStatement version, for the
        // platform SQLiteStatement type.
        stmt.clearBindings();
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String jsrid = entity.getJsrid();
        if (jsrid != null) {
            stmt.bindString(4, jsrid);
        }
        String jsrmc = entity.getJsrmc();
        if (jsrmc != null) {
            stmt.bindString(5, jsrmc);
        }
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }
        String systime = entity.getSystime();
        if (systime != null) {
            stmt.bindString(7, systime);
        }
        String readflag = entity.getReadflag();
        if (readflag != null) {
            stmt.bindString(8, readflag);
        }
        String fsrid = entity.getFsrid();
        if (fsrid != null) {
            stmt.bindString(9, fsrid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and returns null for a NULL _id rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatRecord readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        ChatRecord entity = new ChatRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRecord entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // a row that has other columns in front. Each NULL column becomes null, not 0 or an empty
        // string.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJsrid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJsrmc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSystime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadflag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFsrid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRecord entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is SQLite's row id. Storing rowId in dbid
        // therefore makes the entity point at its own row for later updates and deletes.
        entity.setDbid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getDbid() : null;
    }

    @Override
    public boolean hasKey(ChatRecord entity) {
        // An entity whose dbid is still null counts as not stored yet.
        return entity.getDbid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
