package com.cylavel.coreradio.domain.repository;

import com.cylavel.coreradio.domain.HistoryRadio;

import java.util.List;

/**
 * The play history, one row per radio with its play count, kept in the database.
 */
public interface HistoryRadioRepository {
    public HistoryRadio getById(long id);
    public List<HistoryRadio> getByLastTimePlayed();
    public int createOrUpdate(HistoryRadio historyRadio);
    public int deleteById(long id);
}
