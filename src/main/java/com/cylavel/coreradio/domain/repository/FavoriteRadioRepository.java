package com.cylavel.coreradio.domain.repository;

import com.cylavel.coreradio.domain.FavoriteRadio;

import java.util.List;

/**
 * The radios the user marked as favourite, kept in the database.
 */
public interface FavoriteRadioRepository {
    public int createOrUpdate(FavoriteRadio radio);
    public int delete(FavoriteRadio radio);
    public List<FavoriteRadio> getAll();
    public FavoriteRadio getById(Long id);
}
