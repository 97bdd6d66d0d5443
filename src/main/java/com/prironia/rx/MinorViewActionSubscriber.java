/*
 * Subscriber that hands each value to the supplied action and only writes warnings to the log,
 * each tagged with the given message, when the stream completes or fails.
 */
package com.prironia.rx;

import com.prironia.utils.LogWrapper;

import rx.Subscriber;
import rx.functions.Action1;

public class MinorViewActionSubscriber<T> extends Subscriber<T> {

    /**
     * Static factory and the only way to build one, because the constructor is private; the result
     * is typed as a plain Subscriber.
     */
    public static <T> Subscriber<T> create(Action1<? super T> onNext, String errorMessage) {
        return new MinorViewActionSubscriber<T>(onNext, errorMessage);
    }

    private final Action1<? super T> onNext;
    private final String errorMessage;

    private MinorViewActionSubscriber(Action1<? super T> onNext, String errorMessage) {
        this.onNext = onNext;
        this.errorMessage = errorMessage;
    }


    @Override
    public void onCompleted() {
        // Completion is written at warning level with the same message as errors.
        LogWrapper.w("Completed: " + errorMessage);
    }

    @Override
    public void onError(Throwable e) {
        LogWrapper.w("Error: " + errorMessage, e);
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

}
