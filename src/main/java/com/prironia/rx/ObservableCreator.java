/*
 * Builds an Observable that emits the given values in argument order to each subscriber, emitting
 * nothing if it has already unsubscribed.
 */
package com.prironia.rx;

import rx.Observable;

public class ObservableCreator {

    public static <T> Observable<T> startWith(T... ts) {
        return Observable.create(subscriber -> {
            if (subscriber.isUnsubscribed()) {
                return;
            }

            for (T t : ts) {
                subscriber.onNext(t);
            }
        });
    }

}
