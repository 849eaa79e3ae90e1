/*
 * Maps Records objects to the RECORDS table with three columns: an autoincrement key, required
 * text content and an optional dateline number. greenDAO's AbstractDao calls bindValues when
 * writing, readEntity and readKey when reading cursor rows, and updateKeyAfterInsert once a row is
 * added. Column positions must agree everywhere: Properties ordinals and cursor offsets count 0 to
 * 2, while statement bindings count 1 to 3, all in the order of createTable.
 */
package com.cs.supers.wallpaper.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECORDS".
*/
public class RecordsDao extends AbstractDao<Records, Long> {

    public static final String TABLENAME = "RECORDS";

    /**
     * Properties of entity Records.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor offsets; true marks the
         * primary key.
         */
        public final static Property Records_id = new Property(0, Long.class, "records_id", true, "RECORDS_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Dateline = new Property(2, Long.class, "dateline", false, "DATELINE");
    };


    public RecordsDao(DaoConfig config) {
        super(config);
    }
    
    public RecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'RECORDS' ..., so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'RECORDS' (" + //
                "'RECORDS_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: records_id
                "'CONTENT' TEXT NOT NULL ," + // 1: content
                "'DATELINE' INTEGER);"); // 2: dateline
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECORDS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Records entity) {
        // The statement is reused between entities, so old values are cleared first; otherwise a
        // null key or dateline would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long records_id = entity.getRecords_id();
        if (records_id != null) {
            // A null key is left unbound, so SQLite stores NULL and AUTOINCREMENT picks the next
            // id, which updateKeyAfterInsert then writes back into the entity.
            stmt.bindLong(1, records_id);
        }
        // Content has no null check because the column is NOT NULL; Android's bindString rejects a
        // null value.
        stmt.bindString(2, entity.getContent());
 
        Long dateline = entity.getDateline();
        if (dateline != null) {
            stmt.bindLong(3, dateline);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Records readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code reads plain and
        // joined queries; the null checks turn NULL columns into null Longs rather than 0.
        Records entity = new Records( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // records_id
            cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // dateline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Records entity, int offset) {
        entity.setRecords_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
        entity.setDateline(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Records entity, long rowId) {
        entity.setRecords_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Records entity) {
        if(entity != null) {
            return entity.getRecords_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
