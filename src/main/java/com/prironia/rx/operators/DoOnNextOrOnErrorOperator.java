/*
 * Operator that runs an action just before each value or error is passed downstream; completion
 * passes through without it. call wraps the child in a Subscriber built from it, so both share one
 * subscription list and unsubscription.
 */
package com.prironia.rx.operators;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Operator that calls the action before every onNext and onError.
 *
 * @param <T> The generic's type.
 */
public class DoOnNextOrOnErrorOperator<T> implements Observable.Operator<T, T> {
    public static <T> DoOnNextOrOnErrorOperator<T> create(Action0 action) {
        return new DoOnNextOrOnErrorOperator<T>(action);
    }

    private final Action0 action;

    private DoOnNextOrOnErrorOperator(Action0 action) {
        this.action = action;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The action runs first, so if it throws, the child never receives this error.
                action.call();
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                action.call();
                subscriber.onNext(t);
            }
        };
    }
}
