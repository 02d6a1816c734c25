package com.cylavel.coreradio.domain.service;

import com.cylavel.coreradio.domain.Radio;

import java.util.List;

import rx.h_2;

/**
 * Write methods return the store's int result; read methods wrap their results in h_2.
 */
public interface RadioService {

    h_2<Radio> getById(Long id);

    boolean isFavorite(Long id);

    int addToFavorite(Radio radio);

    int removeFromFavorite(Radio radio);

    int addToHistory(Radio radio);

    int  removeFromHistory(Radio radio);

    h_2<List<Radio>> getValidRadios();

    h_2<List<Radio>> getValidRadios(boolean orderAlphabetically);

    h_2<List<Radio>> getFavoriteRadios();

    h_2<List<Radio>> getFavoriteRadios(boolean orderAlphabetically);

    h_2<List<Radio>> getRecentlyPlayed();
}
