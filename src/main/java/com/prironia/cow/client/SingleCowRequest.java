/*
 * Describes one COW request as an Intent, a list of actions and an interpreter producing a
 * CowResponse. toSingle sends it through BroadcastFactory, wraps that with the disconnection
 * Completable in DisconnectionSingleOnSubscribe, and logs the request and any failure under
 * SupportLog's COW scope.
 */
package com.prironia.cow.client;

import android.content.Context;
import android.content.Intent;

import com.prironia.communication.broadcast.BroadcastFactory;
import com.prironia.utils.SupportLog;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Single;

class SingleCowRequest<T, R extends RuntimeException> {
    private final Intent intent;
    private final List<String> actions;
    private final RequestInterpreter<T, R> interpreter;
    private final String requestName;

    SingleCowRequest(Intent intent, String action, RequestInterpreter<T, R> interpreter,
                     String requestName) {

        // A single action becomes a one-element immutable list, so both constructors store actions
        // the same way.
        this(intent, Collections.singletonList(action), interpreter, requestName);
    }

    SingleCowRequest(Intent intent, List<String> actions, RequestInterpreter<T, R> interpreter,
                     String requestName) {

        this.intent = intent;
        // unmodifiableList is a read-only view, not a copy: later changes to the caller's list
        // still show through.
        this.actions = Collections.unmodifiableList(actions);
        this.interpreter = interpreter;
        this.requestName = requestName;
    }

    Single<CowResponse<T, R>> toSingle(Context context, Completable disconnected) {
        return Single
                .a(new DisconnectionSingleOnSubscribe(broadcastSingle(context), disconnected))
                .a(() -> SupportLog.log(SupportLog.Scope.COW, String.format("Requested: %s", requestName)))
                .a(throwable -> SupportLog.log(SupportLog.Scope.COW,
                        String.format("Request failed with %s: %s", throwable.getClass().getSimpleName(), name())));
    }

    private String name() {
        return intent.getClass().getSimpleName();
    }

    private Single<CowResponse<T, R>> broadcastSingle(Context context) {
        // Called on every toSingle, so each returned Single gets its own broadcast Single from
        // BroadcastFactory.cowRequest.
        return BroadcastFactory.cowRequest(context, actions, intent, interpreter);
    }
}
