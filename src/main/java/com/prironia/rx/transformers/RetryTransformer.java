/*
 * Applies two retry stages to any source observable through one reusable transformer, built by the
 * static create method with a context and a tag.
 */
package com.prironia.rx.transformers;

import android.content.Context;

import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.rx.func.ExponentialRetry;

import rx.Observable;

public class RetryTransformer<T> implements Observable.Transformer<T, T> {

    public static <T> RetryTransformer<T> create(Context context, String tag) {
        return new RetryTransformer<>(context, tag);
    }

    private final Context context;
    private final String tag;

    private RetryTransformer(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // The connectivity retryWhen is applied first, so the exponential stage wraps it and
        // resubscribes the whole inner chain whenever an error gets past it.
        return observable.retryWhen(new RetryWithConnectivity(context)).retryWhen(ExponentialRetry.withMessage(tag));
    }
}
