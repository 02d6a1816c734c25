/*
 * Stores and reads favorite radios through an OrmLite DAO supplied by the caller. Each
 * SQLException is logged and turned into a neutral result: 0 changed rows, an empty list, or null.
 */
package com.cylavel.coreradio.domain.repository.impl;

import android.util.Log;

import com.cylavel.coreradio.domain.FavoriteRadio;
import com.cylavel.coreradio.domain.repository.FavoriteRadioRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteRadioRepositoryImpl implements FavoriteRadioRepository {
    private static final String TAG = FavoriteRadioRepositoryImpl.class.getSimpleName();

    private Dao<FavoriteRadio, Integer> mDao = null;

    public FavoriteRadioRepositoryImpl(Dao<FavoriteRadio, Integer> dao) {
        this.mDao = dao;
    }

    /**
     * Inserts the row if its id is new and updates it otherwise, returning the number of rows
     * changed. It returns 0 when the write throws.
     */
    @Override
    public int createOrUpdate(FavoriteRadio radio) {
        try {
            Dao.CreateOrUpdateStatus status  = mDao.createOrUpdate(radio);
            return status.getNumLinesChanged();
        } catch (SQLException sqle) {
            Log.e(TAG, "Error inserting/updating favorite radio, Message : " + sqle.getMessage());
        }

        return 0;
    }

    @Override
    public int delete(FavoriteRadio radio) {
        try {
            return mDao.delete(radio);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error deleting favorite radio, Message : " + sqle.getMessage());
        }

        return 0;
    }

    @Override
    public List<FavoriteRadio> getAll() {
        List<FavoriteRadio> results = new ArrayList<>();

        try {
            PreparedQuery<FavoriteRadio> preparedQuery = mDao.queryBuilder().orderBy("created_at", false).prepare();
            results = mDao.query(preparedQuery);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error querying favorite radios, Message : " + sqle.getMessage());
        }

        return results;
    }

    /**
     * Looks up a favorite by its id column and returns the first match. It returns null when
     * nothing matches or the query fails.
     */
    @Override
    public FavoriteRadio getById(Long id) {
        try {
            PreparedQuery<FavoriteRadio> preparedQuery = mDao.queryBuilder().where().eq("id", id).prepare();

            return mDao.queryForFirst(preparedQuery);
        } catch (SQLException sqle) {
            Log.e(TAG, "Error querying radios, Message : " + sqle.getMessage());
        }

        return null;
    }
}
