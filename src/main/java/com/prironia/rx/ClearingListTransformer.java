package com.prironia.rx;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Merges the source list stream with an internal clearing subject.
 *
 * @param <T> the type of the list elements
 */
public class ClearingListTransformer<T> implements Observable.Transformer<List<T>, List<T>> {
    /**
     * Nothing in this class ever emits on the subject, so the merged stream only carries what the
     * source emits.
     */
    private PublishSubject<List<T>> clearSubject = PublishSubject.a();

    @Override
    public Observable<List<T>> call(Observable<List<T>> listObservable) {
        return Observable.merge(
                listObservable,
                clearSubject);
    }
}
