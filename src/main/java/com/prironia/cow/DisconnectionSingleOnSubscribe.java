/*
 * Combines a COW request with a Single derived from the disconnection Completable, whose supplier
 * throws CowException.disconnectionError. take(1) keeps only the first item and toSingle converts
 * the result back, so the subscriber receives either the request's result or the disconnection
 * error.
 */
package com.prironia.cow;

import rx.Completable;
import rx.Single;
import rx.Single$OnSubscribe;
import rx.SingleSubscriber;

public class DisconnectionSingleOnSubscribe<T> implements Single$OnSubscribe<T> {
    private final Single<T> cowRequest;
    private final Completable cowDisconnectionEvent;

    public DisconnectionSingleOnSubscribe(Single<T> cowRequest,
                                          Completable cowDisconnectionEvent) {
        this.cowRequest = cowRequest;
        this.cowDisconnectionEvent = cowDisconnectionEvent;
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        // The resulting subscription is registered on the subscriber, so unsubscribing from the
        // outer Single also cancels the inner chain.
        subscriber.a(
                Single.a(onCowDisconnectionError(), cowRequest)
                .take(1)
                .toSingle()
                .a(subscriber)
        );
    }

    private Single<T> onCowDisconnectionError() {
        return cowDisconnectionEvent.a(() -> {
            throw CowException.disconnectionError();
        });
    }
}
