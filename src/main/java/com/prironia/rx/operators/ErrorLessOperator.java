package com.prironia.rx.operators;

import com.prironia.utils.LogWrapper;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class ErrorLessOperator {

    /**
     * Returns a function that can be used with
     * {@link rx.Observable#onErrorResumeNext(Func1)}
     * Swallows every error that was thrown before and logs it instead.
     */
    public static <T> Func1<Throwable, Observable<? extends T>> create() {
        return throwable -> {
            notifyLog(throwable);
            return Observable.empty();
        };
    }

    /**
     * Is used with {@link rx.Observable#lift(Observable.Operator)}
     * Swallows every error that was thrown before and logs it instead.
     * Call action in onError to proceed further.
     */
    public static <T> Observable.Operator<T, T> create(Action1<Throwable> action) {
        return child -> new Subscriber<T>(child) {
            @Override
            public void onCompleted() {
                if (!child.isUnsubscribed()) {
                    child.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors arriving after the child unsubscribed are neither logged nor passed to
                // the action.
                if (!child.isUnsubscribed()) {
                    notifyLog(e);
                    action.call(e);
                }
            }

            @Override
            public void onNext(T t) {
                if (!child.isUnsubscribed()) {
                    child.onNext(t);
                }
            }
        };
    }

    private static void notifyLog(Throwable throwable) {
        // Logged at info level, since these errors are expected.
        LogWrapper.i("Suppressed error:", throwable);
    }

}
