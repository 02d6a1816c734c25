/*
 * Serves radio lists and favorite and history changes by joining three repositories on the radio
 * id. Read methods start from the radio repository, turn its result into a Single, and mark each
 * radio with favorite status and play counts taken from the favorite and history repositories.
 * Write methods build or load a FavoriteRadio or HistoryRadio and return the repository's int
 * result directly. The favorite and history repositories are called synchronously on the calling
 * thread, either when a method is called or inside a flatMap when the Single is subscribed.
 */
package com.cylavel.coreradio.domain.service.impl;

import com.cylavel.coreradio.domain.FavoriteRadio;
import com.cylavel.coreradio.domain.HistoryRadio;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.repository.FavoriteRadioRepository;
import com.cylavel.coreradio.domain.repository.HistoryRadioRepository;
import com.cylavel.coreradio.domain.repository.RadioRepository;
import com.cylavel.coreradio.domain.service.RadioService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.Single;

public class RadioServiceImpl implements RadioService {

    private static final String TAG = RadioServiceImpl.class.getSimpleName();

    /**
     * The three repositories are set once in the constructor; every query and write goes through
     * them.
     */
    private final RadioRepository radioRepository;
    private final FavoriteRadioRepository favoriteRadioRepository;
    private final HistoryRadioRepository historyRadioRepository;

    public RadioServiceImpl(RadioRepository radioRepository, FavoriteRadioRepository favoriteRadioRepository,
                            HistoryRadioRepository historyRadioRepository) {
        this.radioRepository = radioRepository;
        this.favoriteRadioRepository = favoriteRadioRepository;
        this.historyRadioRepository = historyRadioRepository;
    }

    @Override
    public Single<Radio> getById(Long id) {
        // toSingle adapts the repository result to a Single; in RxJava 1 that Single fails unless
        // exactly one item is emitted.
        return radioRepository.getById(id).toSingle();
    }

    @Override
    public boolean isFavorite(Long id) {
        // Any stored favorite record with this id counts as favorite; the lookup runs at once, not
        // through Rx.
        return favoriteRadioRepository.getById(id) != null;
    }

    @Override
    public int addToFavorite(Radio radio) {
        // A new record holding only the id and the current time is built on each call and handed
        // to createOrUpdate.
        FavoriteRadio favoriteRadio = getFavoriteFromRadio(radio);
        return favoriteRadioRepository.createOrUpdate(favoriteRadio);
    }

    @Override
    public int removeFromFavorite(Radio radio) {
        // The record passed to delete is newly built, so it carries the id and a fresh timestamp,
        // not the stored row's creation time.
        FavoriteRadio favoriteRadio = getFavoriteFromRadio(radio);
        return favoriteRadioRepository.delete(favoriteRadio);
    }

    /* Valid Radios */

    @Override
    public Single<List<Radio>> getValidRadios() {
        return getValidRadios(false);
    }

    @Override
    public Single<List<Radio>> getValidRadios(final boolean orderAlphabetically) {
        // Favorite ids are read inside flatMap, so they are fetched on each subscription after the
        // radio list arrives; every radio from getAll is kept.
        return radioRepository.getAll().toSingle().flatMap(new Func1<List<Radio>, Single<List<Radio>>>() {
            @Override
            public Single<List<Radio>> call(List<Radio> radios) {
                List<Long> favRadioIds = new ArrayList<>();
                for (FavoriteRadio favoriteRadio : favoriteRadioRepository.getAll()) {
                    favRadioIds.add(favoriteRadio.getId());
                }
                List<Radio> validRadios = new ArrayList<>();
                for (Radio r : radios) {
                    // Each Radio from the repository is changed in place. Example: favorite ids
                    // [3, 7] and radios [1, 3, 5] give 3 flagged true and 1 and 5 flagged false.
                    r.setIsFavorite(favRadioIds.contains(r.getId()));
                    validRadios.add(r);
                }
                // Without alphabetical order the list keeps the repository's order.
                if (orderAlphabetically) {
                    Collections.sort(validRadios, new Radio.NameComparator());
                }
                return Single.just(validRadios);
            }
        });
    }

    /* Favorite Radios*/

    @Override
    public Single<List<Radio>> getFavoriteRadios() {
        return  getFavoriteRadios(false);
    }

    @Override
    public Single<List<Radio>> getFavoriteRadios(final boolean orderAlphabetically) {
        // Favorite ids are collected when this method is called, not when the returned Single is
        // used.
        List<Long> favIds = new ArrayList<>();
        for (FavoriteRadio favoriteRadio : favoriteRadioRepository.getAll()) {
            favIds.add(favoriteRadio.getId());
        }
        // Example: favorites 2 and 9 give getByIds([2, 9]); each returned radio is then marked
        // favorite and given its play count.
        return radioRepository.getByIds(favIds).toSingle().flatMap(new Func1<List<Radio>, Single<? extends List<Radio>>>() {
                 @Override
                 public Single<? extends List<Radio>> call(List<Radio> radios) {
                     List<Radio> favRadios = new ArrayList<>();
                     for (Radio radio : radios) {
                         // Null entries in the returned list are dropped, so the result can be
                         // shorter than the favorite id list.
                         if (radio != null) {
                             radio.setIsFavorite(true);
                             HistoryRadio historyRadio = historyRadioRepository
                                     .getById(radio.getId());
                             // Radios with no history record keep whatever play count they already
                             // carry.
                             if (historyRadio != null) {
                                 radio.setNumPlayed(historyRadio.getNumPlayed());
                             }
                             favRadios.add(radio);
                         }
                     }
                     // Unlike getValidRadios, the default here is NumPlayedComparator order, not
                     // repository order.
                     if (orderAlphabetically) {
                         Collections.sort(favRadios, new Radio.NameComparator());
                     } else {
                         Collections.sort(favRadios, new Radio.NumPlayedComparator());
                     }
                     return Single.just(favRadios);
                 }
             }
        );
    }

    /* History Radios */

    @Override
    public int addToHistory(Radio radio) {
        // getId returns a Long that is unboxed here, so a radio with a null id throws
        // NullPointerException.
        long radioId = radio.getId();

        HistoryRadio historyRadio = historyRadioRepository.getById(radioId);
        // A first play creates a new record keyed by the radio id; a later play reuses the stored
        // one.
        if (historyRadio == null) {
            historyRadio = new HistoryRadio();
            historyRadio.setId(radioId);
        }
        historyRadio.setCreateAt(System.currentTimeMillis());
        // Example: a stored count of 4 becomes 5, and the timestamp above moves to now on every
        // play.
        historyRadio.setNumPlayed(historyRadio.getNumPlayed()+1);
        return historyRadioRepository.createOrUpdate(historyRadio);
    }

    @Override
    public Single<List<Radio>> getRecentlyPlayed() {
        List<Long> historyIds = new ArrayList<>();
        // getByLastTimePlayed is called once for the null check and again to iterate; with no
        // repository or a null result the id list stays empty.
        if (historyRadioRepository != null && historyRadioRepository.getByLastTimePlayed()
                != null) {
            for (HistoryRadio historyRadio : historyRadioRepository.getByLastTimePlayed()) {
                historyIds.add(historyRadio.getId());
            }
        }
        return radioRepository.getByIds(historyIds).toSingle();
    }

    @Override
    public int removeFromHistory(Radio radio) {
        // Deletes by id alone, unlike removeFromFavorite, which builds a whole record.
        return historyRadioRepository.deleteById(radio.getId());
    }

    /**
     * Builds the favorite record shared by add and remove: the radio's id plus the current time in
     * milliseconds.
     */
    private FavoriteRadio getFavoriteFromRadio(Radio item) {
        FavoriteRadio fav = new FavoriteRadio();
        fav.setId(item.getId());
        fav.setCreatedAt(System.currentTimeMillis());
        return fav;
    }
}
