/*
 * Stores and reads recently played radios through an OrmLite DAO supplied by the caller. Each
 * SQLException is logged and a neutral value is returned instead.
 */
package com.cylavel.coreradio.domain.repository.impl;

import android.util.Log;

import com.cylavel.coreradio.domain.HistoryRadio;
import com.cylavel.coreradio.domain.repository.HistoryRadioRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.List;

public class HistoryRadioRepositoryImpl implements HistoryRadioRepository {
    private static final String TAG = HistoryRadioRepositoryImpl.class.getSimpleName();

    private Dao<HistoryRadio, Integer> mDao = null;

    public HistoryRadioRepositoryImpl(Dao<HistoryRadio, Integer> dao) {
        this.mDao = dao;
    }

    /**
     * Returns the row whose id column equals the given id, or null when it is missing or the query
     * fails.
     */
    @Override
    public HistoryRadio getById(long id) {
        try {
            PreparedQuery<HistoryRadio> preparedQuery = mDao.queryBuilder().where().eq("id", id).prepare();
            return mDao.queryForFirst(preparedQuery);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error find a HistoryRadio with id " + id + " with message: " + sqle.getMessage());
        }
        return null;
    }

    /**
     * Returns history rows newest first by created_at. Unlike the favorites list, the result is
     * null rather than empty when the query fails, so callers must check for null.
     */
    @Override
    public List<HistoryRadio> getByLastTimePlayed() {
        List<HistoryRadio> results = null;

        try {
            PreparedQuery<HistoryRadio> preparedQuery = mDao.queryBuilder().orderBy("created_at", false).prepare();
            results = mDao.query(preparedQuery);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error querying RecentRadios, message: " + sqle.getMessage());
        }

        return results;
    }

    /**
     * Inserts a new history row, or updates the existing one with the same id. It returns the rows
     * changed, or 0 on error.
     */
    @Override
    public int createOrUpdate(HistoryRadio historyRadio) {
        try {
            Dao.CreateOrUpdateStatus status  = mDao.createOrUpdate(historyRadio);
            return status.getNumLinesChanged();
        } catch (SQLException sqle) {
            Log.e(TAG, "Error creating a new recent radio, message: " + sqle.getMessage());
        }

        return 0;
    }

    /**
     * The DAO key type is Integer, so the long id is narrowed by a cast. An id above
     * Integer.MAX_VALUE wraps, so 2147483648 becomes -2147483648. The method returns the number of
     * rows deleted, or 0 on error.
     */
    @Override
    public int deleteById(long id) {
        try {
            return mDao.deleteById((int) id);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error deleting history radio, Message : " + sqle.getMessage());
        }

        return 0;
    }
}
