/*
 * Maps Album objects to rows of the ALBUM table for greenDAO's AbstractDao, which calls these
 * hooks to insert, load and update. Column positions are fixed: the Properties ordinals, the
 * CREATE TABLE column order, the 1-based statement bind indexes and the 0-based cursor offsets all
 * follow the same seven-field sequence, so adding or moving a column means changing all four
 * together. createTable and dropTable are static and are driven by DaoMaster.
 */
package com.cs.supers.wallpaper.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ALBUM". RESID is the INTEGER primary key, so it is also the row id.
*/
public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    /**
     * Properties of entity Album.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks resid as the primary key, and ordinal 0 matches its cursor offset.
         */
        public final static Property Resid = new Property(0, Long.class, "resid", true, "RESID");
        public final static Property Thumb = new Property(1, String.class, "thumb", false, "THUMB");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Downnum = new Property(3, int.class, "downnum", false, "DOWNNUM");
        /**
         * The field desc is stored in column DESCRIPTION, so raw SQL must use that name, while
         * queries built from this Property get it right.
         */
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESCRIPTION");
        public final static Property Create_time = new Property(5, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property IsSelected = new Property(6, Integer.class, "isSelected", false, "IS_SELECTED");
    };


    public AlbumDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and the call does nothing; with false,
        // the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM' (" + //
                "'RESID' INTEGER PRIMARY KEY ," + // 0: resid
                "'THUMB' TEXT," + // 1: thumb
                "'PATH' TEXT," + // 2: path
                "'DOWNNUM' INTEGER NOT NULL ," + // 3: downnum
                "'DESCRIPTION' TEXT," + // 4: desc
                "'CREATE_TIME' INTEGER," + // 5: create_time
                "'IS_SELECTED' INTEGER);"); // 6: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Album entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind and
        // must end up NULL, not the previous entity's value.
        stmt.clearBindings();
        Long resid = entity.getResid();
        if (resid != null) {
            // Bind indexes are 1-based, so resid at ordinal 0 binds at 1; a null resid stays NULL
            // and SQLite assigns the next row id on insert.
            stmt.bindLong(1, resid);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(2, thumb);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // Bound without a null check, since downnum is a primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getDownnum());
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(6, create_time);
        }
        Integer isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(7, isSelected);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets one row hold
        // several entities' columns side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Album readEntity(Cursor cursor, int offset) {
        Album entity = new Album( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // resid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumb
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getInt(offset + 3), // downnum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desc
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // create_time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        // Refreshes an existing object in place, so an instance cached in the identity scope keeps
        // its identity while taking the row's current values.
        entity.setResid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThumb(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownnum(cursor.getInt(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsSelected(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Album entity, long rowId) {
        // RESID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id itself, so
        // the row id returned by the insert is the key. Writing it back gives the entity its
        // generated id: for example, an Album inserted with a null resid into a table whose
        // largest key is 41 gets 42.
        entity.setResid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Album entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getResid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows update and refresh of Album rows by key.
        return true;
    }
    
}
