/*
 * Maps TGameDownload rows to and from the T_GAME_DOWNLOAD table for greenDAO. The Properties
 * ordinals, the column order in createTable, the bindValues array and the readEntity offsets all
 * follow one order and must change together. Its static bind and read helpers turn null, numbers
 * and Dates to and from SQLite values, and TSearchHistoryDao uses them too.
 */
package com.veltatix.hm.gamecore.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "T_GAME_DOWNLOAD". Dates are stored as epoch milliseconds.
 */
public class TGameDownloadDao extends AbstractDao<TGameDownload, Long> {

    public static final String TABLENAME = "T_GAME_DOWNLOAD";

    /**
     * Columns in TGameDownload constructor order; DaoConfig reads these by reflection.
     */
    public static class Properties {
        /**
         * Ordinal 0 and true mark the primary key in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GameId = new Property(2, Long.class, "gameId", false, "GAME_ID");
        public final static Property GameIcon = new Property(3, String.class, "gameIcon", false, "GAME_ICON");
        public final static Property GameName = new Property(4, String.class, "gameName", false, "GAME_NAME");
        public final static Property ApkUrl = new Property(5, String.class, "apkUrl", false, "APK_URL");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property ApkPackageName = new Property(7, String.class, "apkPackageName", false, "APK_PACKAGE_NAME");
        /**
         * The only Integer column; readEntity reads it with getInt, not readLong.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property ApkSize = new Property(9, Long.class, "apkSize", false, "APK_SIZE");
        public final static Property DownloadSize = new Property(10, Long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property CreateTime = new Property(11, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public TGameDownloadDao(DaoConfig config) {
        super(config);
    }

    public TGameDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Dates are INTEGER columns of milliseconds. AUTOINCREMENT lets SQLite assign _id when a
        // row is inserted with a null id.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"T_GAME_DOWNLOAD\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"USER_ID\" INTEGER, \"GAME_ID\" INTEGER,"
                + " \"GAME_ICON\" TEXT, \"GAME_NAME\" TEXT, \"APK_URL\" TEXT, \"FILE_NAME\" TEXT,"
                + " \"APK_PACKAGE_NAME\" TEXT, \"STATUS\" INTEGER, \"APK_SIZE\" INTEGER,"
                + " \"DOWNLOAD_SIZE\" INTEGER, \"CREATE_TIME\" INTEGER, \"UPDATE_TIME\" INTEGER)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_GAME_DOWNLOAD\"");
    }

    /** Binds v at index (1-based): null, a number, a Date as millis, or text. */
    static void bind(DatabaseStatement stmt, int index, Object v) {
        // Number is tested before Date; every number, including the Integer status, is bound with
        // bindLong. Any other type is bound as its toString.
        if (v == null) {
            stmt.bindNull(index);
        } else if (v instanceof Number) {
            stmt.bindLong(index, ((Number) v).longValue());
        } else if (v instanceof Date) {
            stmt.bindLong(index, ((Date) v).getTime());
        } else {
            stmt.bindString(index, v.toString());
        }
    }

    static Long readLong(Cursor cursor, int index) {
        // The isNull check keeps a NULL column as null rather than the 0 getLong would give.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Date readDate(Cursor cursor, int index) {
        // Reverses bind: milliseconds become a Date, and NULL stays null.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TGameDownload e) {
        // The statement may be reused between entities, so old bindings are cleared first.
        stmt.clearBindings();
        // The array order must match the Properties ordinals. A null id binds NULL, so an insert
        // gets a new row id.
        Object[] values = {e.getId(), e.getUserId(), e.getGameId(), e.getGameIcon(), e.getGameName(),
                e.getApkUrl(), e.getFileName(), e.getApkPackageName(), e.getStatus(), e.getApkSize(),
                e.getDownloadSize(), e.getCreateTime(), e.getUpdateTime()};
        for (int i = 0; i < values.length; i++) {
            // The i + 1 is needed because SQLite bind indices start at 1 while the ordinals start
            // at 0.
            bind(stmt, i + 1, values[i]);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TGameDownload entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLong(cursor, offset);
    }

    @Override
    public TGameDownload readEntity(Cursor cursor, int offset) {
        TGameDownload entity = new TGameDownload();
        // The offset lets the entity start at any column of the cursor, for example after columns
        // of another table in a join.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGameDownload e, int offset) {
        e.setId(readLong(cursor, offset));
        e.setUserId(readLong(cursor, offset + 1));
        e.setGameId(readLong(cursor, offset + 2));
        e.setGameIcon(readString(cursor, offset + 3));
        e.setGameName(readString(cursor, offset + 4));
        e.setApkUrl(readString(cursor, offset + 5));
        e.setFileName(readString(cursor, offset + 6));
        e.setApkPackageName(readString(cursor, offset + 7));
        e.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        e.setApkSize(readLong(cursor, offset + 9));
        e.setDownloadSize(readLong(cursor, offset + 10));
        e.setCreateTime(readDate(cursor, offset + 11));
        e.setUpdateTime(readDate(cursor, offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(TGameDownload entity, long rowId) {
        // The new row id is written back so later updates and deletes of the same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGameDownload entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(TGameDownload entity) {
        // A null id means the entity has not been inserted yet; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write key and row changes back into entity objects.
        return true;
    }
}
