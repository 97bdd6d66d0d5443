package com.prironia.rx.operators;

import android.content.Context;
import android.content.Intent;

import com.prironia.utils.SupportLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Observable source that emits broadcast intents transformed into values.
 *
 * @param <T> The type of the emitted values.
 */
public abstract class OnSubscribeBroadcast<T> extends RxBroadcast<T> implements Observable.OnSubscribe<T> {

    /**
     * Uses no start intent and no support log scope.
     */
    protected OnSubscribeBroadcast(List<String> intentFilterActions, Func2<Context, Intent, T> transformer) {
        this(intentFilterActions, transformer, null, null);
    }

    /**
     * startIntent and supportLogScope are only passed on; RxBroadcast decides what they are used
     * for.
     */
    protected OnSubscribeBroadcast(List<String> intentFilterActions, Func2<Context, Intent, T> transformer, Intent startIntent, SupportLog.Scope supportLogScope) {
        super(intentFilterActions, transformer, startIntent, supportLogScope);
    }

    /**
     * Forwards the values to the subscriber and adds the created subscription to it.
     */
    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Registering the subscription with the subscriber lets unsubscribing tear down the
        // broadcast registration.
        call(subscriber::onNext, subscriber::add);
    }
}
