/*
 * Subscriber that hands each value to the supplied action and, on completion or error, calls
 * ViewActionException.create with the message prefixed "Completed: " or "Error: ", passing the
 * cause along on error.
 */
package com.prironia.rx;

import rx.Subscriber;
import rx.functions.Action1;

public class ViewActionSubscriber<T> extends Subscriber<T> {

    /**
     * Static factory and the only entry point, because the constructor is private.
     */
    public static <T> Subscriber<T> create(Action1<? super T> onNext, String errorMessage) {
        return new ViewActionSubscriber<T>(onNext, errorMessage);
    }

    private final Action1<? super T> onNext;
    private final String errorMessage;

    private ViewActionSubscriber(Action1<? super T> onNext, String errorMessage) {
        this.onNext = onNext;
        this.errorMessage = errorMessage;
    }


    @Override
    public void onCompleted() {
        ViewActionException.create("Completed: " + errorMessage);
    }

    @Override
    public void onError(Throwable e) {
        ViewActionException.create("Error: " + errorMessage, e);
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

}
