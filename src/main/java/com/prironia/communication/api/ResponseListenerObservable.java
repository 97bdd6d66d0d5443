/*
 * Bridges the callback to a z: call stores the z and hands this object to onSubscribeDo, and a
 * later onResponse emits one value, then completes.
 */
package com.prironia.communication.api;

import rx.p;
import rx.z;

public abstract class ResponseListenerObservable<T> implements ResponseListener<T>, p<T> {

    private z<? super T> subscriber;

    @Override
    public void onResponse(T response) {
        // Requires call to have run first; before that the subscriber field is still null.
        subscriber.onNext(response);
        subscriber.onCompleted();
    }

    @Override
    public void call(z<? super T> subscriber) {
        this.subscriber = subscriber;
        onSubscribeDo(this);
    }

    public abstract void onSubscribeDo(ResponseListener<T> listener);
}
