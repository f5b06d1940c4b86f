/*
 * Maps TranslatedData to the TRANSLATED_DATA table for greenDAO. It defines the five columns,
 * creates and drops the table, binds an entity's fields into insert and update statements, and
 * rebuilds entities from cursor rows. The same column order holds in every place: property
 * ordinals 0 to 4, statement indexes 1 to 5 and cursor offsets +0 to +4. A new column must follow
 * that order in all of them.
 */
package com.galrivia.translatecnen.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galrivia.translatecnen.Entity.TranslatedData;

/**
 * DAO for table "TRANSLATED_DATA".
 */
public class TranslatedDataDao extends AbstractDao<TranslatedData, Long> {

    public static final String TABLENAME = "TRANSLATED_DATA";

    /**
     * Properties of entity TranslatedData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal here is the column's position. Id is the primary key and maps to "_id", the
         * column name Android's CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromType = new Property(1, int.class, "fromType", false, "FROM_TYPE");
        public final static Property FromText = new Property(2, String.class, "fromText", false, "FROM_TEXT");
        public final static Property ToType = new Property(3, int.class, "toType", false, "TO_TYPE");
        public final static Property ToText = new Property(4, String.class, "toText", false, "TO_TEXT");
    }


    public TranslatedDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FROM_TYPE and TO_TYPE are NOT NULL because they are Java ints. The text columns allow
        // NULL because the Strings may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_TYPE\" INTEGER NOT NULL ," + // 1: fromType
                "\"FROM_TEXT\" TEXT," + // 2: fromText
                "\"TO_TYPE\" INTEGER NOT NULL ," + // 3: toType
                "\"TO_TEXT\" TEXT);"); // 4: toText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslatedData entity) {
        // greenDAO reuses prepared statements, and null fields below are skipped rather than
        // bound. Without this clear, a null text would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, index 1 stays NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFromType());

        String fromText = entity.getFromText();
        if (fromText != null) {
            stmt.bindString(3, fromText);
        }
        stmt.bindLong(4, entity.getToType());

        String toText = entity.getToText();
        if (toText != null) {
            stmt.bindString(5, toText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslatedData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFromType());

        String fromText = entity.getFromText();
        if (fromText != null) {
            stmt.bindString(3, fromText);
        }
        stmt.bindLong(4, entity.getToType());

        String toText = entity.getToText();
        if (toText != null) {
            stmt.bindString(5, toText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity be read from a cursor where this table's columns do not start
        // at column 0. With offset 0, the key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TranslatedData readEntity(Cursor cursor, int offset) {
        // For example, with offset 5 this reads columns 5 to 9. A NULL text becomes null, but an
        // int column can never be NULL.
        TranslatedData entity = new TranslatedData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fromType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromText
            cursor.getInt(offset + 3), // toType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // toText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TranslatedData entity, int offset) {
        // This fills an existing entity in place, with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromType(cursor.getInt(offset + 1));
        entity.setFromText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToType(cursor.getInt(offset + 3));
        entity.setToText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(TranslatedData entity, long rowId) {
        // After an insert, the new row id is written back, so the entity then has a key and later
        // updates target its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TranslatedData entity) {
        // Unlike hasKey, a null entity is allowed here and gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslatedData entity) {
        // A null entity is not handled here. An entity that has never been inserted reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back to the entity's row by its key.
        return true;
    }

}
