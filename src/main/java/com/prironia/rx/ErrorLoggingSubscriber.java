/*
 * Subscriber that ignores values and completion, and on error passes the throwable to a_2.a and
 * then writes it to the log with LogWrapper.e.
 */
package com.prironia.rx;

import com.c.a.a_2;
import com.prironia.utils.LogWrapper;

import rx.Subscriber;

public class ErrorLoggingSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        a_2.a(e);
        LogWrapper.e(e);
    }

    @Override
    public void onNext(Object o) {
        // do nothing
    }
}
