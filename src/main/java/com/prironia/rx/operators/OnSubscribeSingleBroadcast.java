package com.prironia.rx.operators;

import android.content.Context;
import android.content.Intent;

import com.prironia.utils.SupportLog;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func2;

/**
 * Same thing as {@link com.prironia.rx.operators.OnSubscribeBroadcast},
 * but for {@link rx.SingleSubscriber} instead.
 *
 * @param <T> The type of the emitted value.
 */
public abstract class OnSubscribeSingleBroadcast<T> extends RxBroadcast<T> implements Single.OnSubscribe<T> {

    /**
     * Unlike OnSubscribeBroadcast, no overload defaults the start intent and the log scope.
     */
    protected OnSubscribeSingleBroadcast(List<String> intentFilterActions, Func2<Context, Intent, T> transformer, Intent startIntent, SupportLog.Scope supportLogScope) {
        super(intentFilterActions, transformer, startIntent, supportLogScope);
    }

    /**
     * Forwards the value to the subscriber and adds the created subscription to it.
     */
    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        // The first reference receives the value and the second registers the subscription,
        // matching the order in OnSubscribeBroadcast.
        call(subscriber::a,
                subscriber::a);
    }

}
