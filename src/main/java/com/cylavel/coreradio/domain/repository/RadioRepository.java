/*
 * Read-only access to radios by id, by a list of ids, or all at once, each delivered as an RxJava
 * Observable.
 */
package com.cylavel.coreradio.domain.repository;

import com.cylavel.coreradio.domain.Radio;

import java.util.List;

import rx.Observable;

public interface RadioRepository {
    public Observable<Radio> getById(Long radioId);
    public Observable<List<Radio>> getByIds(List<Long> ids);
    public Observable<List<Radio>> getAll();
}
