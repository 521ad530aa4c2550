/*
 * Maps TSearchHistory rows to and from T_SEARCH_HISTORY for greenDAO. It reuses TGameDownloadDao's
 * static bind and read helpers, so dates are stored the same way there. The Properties ordinals 0
 * to 4, the createTable column order, the bindValues array and the readEntity offsets must stay in
 * one order.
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
 * DAO for table "T_SEARCH_HISTORY". Dates are stored as epoch milliseconds.
 */
public class TSearchHistoryDao extends AbstractDao<TSearchHistory, Long> {

    public static final String TABLENAME = "T_SEARCH_HISTORY";

    public static class Properties {
        /**
         * Ordinal 0 and true mark the primary key in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, Long.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property CreateTime = new Property(3, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public TSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public TSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // A null id on insert lets AUTOINCREMENT assign the row id.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"T_SEARCH_HISTORY\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GAME_ID\" INTEGER, \"GAME_NAME\" TEXT,"
                + " \"CREATE_TIME\" INTEGER, \"UPDATE_TIME\" INTEGER)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_SEARCH_HISTORY\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TSearchHistory e) {
        // Clears bindings left from an earlier entity on a reused statement.
        stmt.clearBindings();
        // This order must match the Properties ordinals.
        Object[] values = {e.getId(), e.getGameId(), e.getGameName(), e.getCreateTime(), e.getUpdateTime()};
        for (int i = 0; i < values.length; i++) {
            // Binding indices start at 1, so ordinal i goes to index i + 1.
            TGameDownloadDao.bind(stmt, i + 1, values[i]);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TSearchHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // readLong keeps a NULL key as null instead of 0.
        return TGameDownloadDao.readLong(cursor, offset);
    }

    @Override
    public TSearchHistory readEntity(Cursor cursor, int offset) {
        TSearchHistory entity = new TSearchHistory();
        // The offset lets the row start at any cursor column, for example in a join.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TSearchHistory e, int offset) {
        e.setId(TGameDownloadDao.readLong(cursor, offset));
        e.setGameId(TGameDownloadDao.readLong(cursor, offset + 1));
        e.setGameName(TGameDownloadDao.readString(cursor, offset + 2));
        e.setCreateTime(TGameDownloadDao.readDate(cursor, offset + 3));
        e.setUpdateTime(TGameDownloadDao.readDate(cursor, offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(TSearchHistory entity, long rowId) {
        // The new row id is written back so the same object can later be updated, as
        // HistoryItemClickListener does.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TSearchHistory entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(TSearchHistory entity) {
        // Throws on a null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write key and row changes back into entity objects.
        return true;
    }
}
