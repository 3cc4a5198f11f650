/*
 * Maps Collect objects to rows of the COLLECT table for greenDAO. Properties fixes the column
 * order, and createTable, bindValues and readEntity all depend on that same order: id, fromId,
 * toID, fromContent, toContent, translateType, translateSource. An insert binds an entity into a
 * statement and then writes the new row id back through updateKeyAfterInsert. A load reads one
 * cursor row into a new Collect or into an existing one.
 */
package com.elmelix.fanyi.ui.collect.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectDao extends AbstractDao<Collect, Long> {

    public static final String TABLENAME = "COLLECT";

    public static class Properties {
        /**
         * The first argument is the column's position in the row; it matches the readEntity
         * offsets and is one less than the bind position. Only Id is the primary key, and it maps
         * to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FromId = new Property(1, Integer.TYPE, "fromId", false, "FROM_ID");
        public final static Property ToID = new Property(2, Integer.TYPE, "toID", false, "TO_ID");
        public final static Property FromContent = new Property(3, String.class, "fromContent", false, "FROM_CONTENT");
        public final static Property ToContent = new Property(4, String.class, "toContent", false, "TO_CONTENT");
        public final static Property TranslateType = new Property(5, Integer.TYPE, "translateType", false, "TRANSLATE_TYPE");
        public final static Property TranslateSource = new Property(6, String.class, "translateSource", false, "TRANSLATE_SOURCE");
    }


    public CollectDao(DaoConfig config) {
        super(config);
    }

    public CollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FROM_CONTENT is UNIQUE, so SQLite rejects a second row with the same non-null source
        // text while still allowing several NULLs. The three int fields are declared NOT NULL to
        // match their primitive getters.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_ID\" INTEGER NOT NULL ," + // 1: fromId
                "\"TO_ID\" INTEGER NOT NULL ," + // 2: toID
                "\"FROM_CONTENT\" TEXT UNIQUE ," + // 3: fromContent
                "\"TO_CONTENT\" TEXT," + // 4: toContent
                "\"TRANSLATE_TYPE\" INTEGER NOT NULL ," + // 5: translateType
                "\"TRANSLATE_SOURCE\" TEXT);"); // 6: translateSource
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collect entity) {
        // The statement is reused, so it must be cleared first; a field skipped below because it
        // is null is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFromId());
        stmt.bindLong(3, entity.getToID());

        String fromContent = entity.getFromContent();
        if (fromContent != null) {
            stmt.bindString(4, fromContent);
        }

        String toContent = entity.getToContent();
        if (toContent != null) {
            stmt.bindString(5, toContent);
        }
        stmt.bindLong(6, entity.getTranslateType());

        String translateSource = entity.getTranslateSource();
        if (translateSource != null) {
            stmt.bindString(7, translateSource);
        }
    }

    /**
     * Binds the same values in the same positions as the method above, but for the platform
     * SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collect entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFromId());
        stmt.bindLong(3, entity.getToID());

        String fromContent = entity.getFromContent();
        if (fromContent != null) {
            stmt.bindString(4, fromContent);
        }

        String toContent = entity.getToContent();
        if (toContent != null) {
            stmt.bindString(5, toContent);
        }
        stmt.bindLong(6, entity.getTranslateType());

        String translateSource = entity.getTranslateSource();
        if (translateSource != null) {
            stmt.bindString(7, translateSource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0; offset is non-zero when this entity's columns follow
        // other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Collect readEntity(Cursor cursor, int offset) {
        // Nullable object columns are checked with isNull first, while the int columns are read
        // directly because the schema declares them NOT NULL.
        Collect entity = new Collect( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // fromId
                cursor.getInt(offset + 2), // toID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromContent
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toContent
                cursor.getInt(offset + 5), // translateType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // translateSource
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Collect entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, in the same column
        // order, so a cached object can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromId(cursor.getInt(offset + 1));
        entity.setToID(cursor.getInt(offset + 2));
        entity.setFromContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTranslateType(cursor.getInt(offset + 5));
        entity.setTranslateSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Collect entity, long rowId) {
        // Stores the database-assigned row id on the entity so that a later update or delete can
        // find its row; for example, rowId 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Collect entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Collect entity) {
        // The entity must be non-null here, unlike in getKey, which returns null for a null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Collect rows as updatable through this DAO.
        return true;
    }
}
