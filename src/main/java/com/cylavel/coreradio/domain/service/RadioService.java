package com.cylavel.coreradio.domain.service;

import com.cylavel.coreradio.domain.Radio;

import java.util.List;

import rx.Single;

/**
 * Write methods return the store's int result; read methods wrap their results in Single.
 */
public interface RadioService {

    Single<Radio> getById(Long id);

    boolean isFavorite(Long id);

    int addToFavorite(Radio radio);

    int removeFromFavorite(Radio radio);

    int addToHistory(Radio radio);

    int  removeFromHistory(Radio radio);

    Single<List<Radio>> getValidRadios();

    Single<List<Radio>> getValidRadios(boolean orderAlphabetically);

    Single<List<Radio>> getFavoriteRadios();

    Single<List<Radio>> getFavoriteRadios(boolean orderAlphabetically);

    Single<List<Radio>> getRecentlyPlayed();
}
