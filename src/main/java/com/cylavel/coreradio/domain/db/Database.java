/*
 * Opens the app's SQLite database through OrmLite, creating the favorite and history tables when
 * the database is first created. Both tables are dropped when the schema version rises. It also
 * hands out one DAO per table, built on first request and reused afterwards, which the repository
 * classes take for their queries. Failures are logged rather than thrown.
 */
package com.cylavel.coreradio.domain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylavel.coreradio.domain.FavoriteRadio;
import com.cylavel.coreradio.domain.HistoryRadio;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class Database extends OrmLiteSqliteOpenHelper {
    private static final String TAG = Database.class.getSimpleName();

    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 1;

    // lazily created DAOs for the favorite and history tables
    private Dao<FavoriteRadio, Integer> mFavoriteRadioDao = null;
    private Dao<HistoryRadio, Integer> mHistoryRadioDao = null;

    public Database (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file does not exist yet. An SQLException from either createTable is
     * logged and not rethrown.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, FavoriteRadio.class);
            TableUtils.createTable(connectionSource, HistoryRadio.class);
        } catch (SQLException e) {
            Log.e(TAG, "Can't create database", e);
        }
    }

    /**
     * Runs when DATABASE_VERSION is above the stored version and drops both tables. The true flag
     * tells OrmLite to ignore errors, such as a table that does not exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, FavoriteRadio.class, true);
            TableUtils.dropTable(connectionSource, HistoryRadio.class, true);
        } catch (SQLException e) {
            Log.e(TAG, "Can't drop databases", e);
        }
    }

    /**
     * Returns the cached DAO, creating it on the first call. If creation fails it returns null,
     * and the next call tries again, so callers must handle null.
     */
    public Dao<FavoriteRadio, Integer> getFavoriteRadioDao() {
        if (null == mFavoriteRadioDao) {
            try {
                mFavoriteRadioDao = DaoManager.createDao(getConnectionSource(), FavoriteRadio.class);
            } catch (SQLException e) {
                Log.e(TAG, "Cannot create FavoriteRadioDao, with " + e.getMessage());
                return null;
            }
        }

        return mFavoriteRadioDao;
    }

    /**
     * Follows the same lazy create-and-cache pattern as the favorite DAO, for the history table.
     */
    public Dao<HistoryRadio, Integer> getHistoryRadioDao() {
        if (null == mHistoryRadioDao) {
            try {
                mHistoryRadioDao = DaoManager.createDao(getConnectionSource(), HistoryRadio.class);
            } catch (SQLException e) {
                Log.e(TAG, "Cannot create HistoryRadioDao, with " + e.getMessage());
                return null;
            }
        }

        return mHistoryRadioDao;
    }
}
