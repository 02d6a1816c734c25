/*
 * Serves the radio catalog from a JSON raw resource bundled with the app. Gson parses it into a
 * list, which is then indexed by id in a map. Each public query first subscribes to
 * initializeData, which loads only while the list or map is still empty, then answers from those
 * in-memory collections. Each result Observable emits once and completes. On a lookup miss,
 * getById emits null and getByIds leaves that id out.
 */
package com.cylavel.coreradio.domain.repository.impl;

import android.content.Context;
import android.util.Log;

import com.cylavel.coreradio.Resources2;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.repository.RadioRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RadioRepositoryImpl implements RadioRepository {
    private static final String TAG = RadioRepositoryImpl.class.getSimpleName();

    private final Context context;
    private final Gson gson;

    /**
     * Both collections start empty so initializeData sees size 0 and loads on first use. After
     * loading, the list is replaced by the one Gson returns.
     */
    private List<Radio> radios;
    private Map<Long, Radio> radiosById;

    public RadioRepositoryImpl(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;

        radios = new ArrayList<Radio>();
        radiosById = new HashMap<Long, Radio>();
    }

    @Override
    public Observable<Radio> getById(final Long id) {
        // Emits the radio stored under the id, or a null item when the id is unknown.
        return getRadiosById().flatMap(new Func1<Map<Long, Radio>, Observable<? extends Radio>>() {
            @Override
            public Observable<? extends Radio> call(Map<Long, Radio> radiosById) {
                Radio radio = null;
                if (radiosById.containsKey(id))
                    radio = radiosById.get(id);

                return Observable.just(radio);
            }
        });
    }

    @Override
    public Observable<List<Radio>> getByIds(final List<Long> ids) {
        // Keeps the order of the requested ids and skips any id with no radio. For example, ids
        // [3, 99, 1] with no radio 99 give the radios for 3 and 1. A repeated id gives the same
        // radio twice.
        return getRadiosById().flatMap(new Func1<Map<Long, Radio>, Observable<? extends List<Radio>>>() {
            @Override
            public Observable<? extends List<Radio>> call(Map<Long, Radio> radioById) {
                List<Radio> radiosList = new ArrayList<>();

                for (Long id : ids) {
                    Radio radio = null;
                    if (radioById.containsKey(id))
                        radio = radioById.get(id);

                    if (radio != null) {
                        radiosList.add(radio);
                    }
                }

                return Observable.just(radiosList);
            }
        });
    }

    @Override
    public Observable<List<Radio>> getAll() {
        return initializeData().flatMap(new Func1<Boolean, Observable<? extends List<Radio>>>() {
            @Override
            public Observable<? extends List<Radio>> call(Boolean loaded) {
                // A false flag is only logged; the current list is emitted either way.
                if (!loaded) {
                    Log.e(TAG, "Something went wrong when initializing data...");
                }

                return Observable.just(radios);
            }
        });
    }

    /**
     * Runs the same lazy load as getAll but emits the id map, which getById and getByIds search.
     */
    public Observable<Map<Long, Radio>> getRadiosById() {
        return initializeData().flatMap(new Func1<Boolean, Observable<? extends Map<Long, Radio>>>() {
            @Override
            public Observable<? extends Map<Long, Radio>> call(Boolean loaded) {
                if (!loaded) {
                    Log.e(TAG, "Something went wrong when initializing data...");
                }

                return Observable.just(radiosById);
            }
        });
    }

    // Loads the bundled radio list from the raw JSON resource on first use and indexes it by id
    private synchronized Observable<Boolean> initializeData() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sub) {
                // Loading happens when a subscriber arrives, not when the Observable is built. The
                // try-with-resources closes the reader, and with it the raw stream.
                if (radios == null || radios.size() == 0) {
                    InputStream jsonFileRaw = context.getResources().openRawResource(Resources2.Raws.data);
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(jsonFileRaw))) {
                        radios = gson.fromJson(reader, new TypeToken<List<Radio>>() {}.getType());
                    } catch (IOException e) {
                        Log.e(TAG, "Cannot close the radios resource");
                    }
                }

                // The map is filled from the list only while it is empty. If an id repeats in the
                // JSON, the later radio replaces the earlier one under that id.
                if (radiosById == null || radiosById.size() == 0) {
                    for (Radio radio : radios) {
                        radiosById.put(radio.getId(), radio);
                    }
                }

                // Emits a single true and completes, so each flatMap caller produces exactly one
                // result.
                sub.onNext(true);
                sub.onCompleted();
            }
        });
    }
}
