/*
 * Describes one broadcast request to the COW service: the intent to send, the reply actions to
 * listen for, an interpreter that turns a reply into a CowResponse, and a name for logging.
 * toSingle builds the request Single through BroadcastFactory.cowRequest and wraps it in
 * DisconnectionSingleOnSubscribe, so the request fails once the given disconnection Completable
 * fires. Log lines record the request name and any failure.
 */
package com.prironia.cow;

import android.content.Context;
import android.content.Intent;

import com.prironia.communication.broadcast.BroadcastFactory;
import com.prironia.utils.SupportLog;
import com.prironia.utils.SupportLog$Scope;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Single;

public class SingleCowRequest<T, R extends RuntimeException> {
    private final Intent intent;
    private final List<String> actions;
    private final RequestInterpreter<T, R> interpreter;
    private final String requestName;

    SingleCowRequest(Intent intent,
                  String action,
                  RequestInterpreter<T, R> interpreter,
                  String requestName) {
        // A single action is wrapped in a one-element list, so both constructors store a list.
        this(intent, Collections.singletonList(action), interpreter, requestName);
    }

    SingleCowRequest(Intent intent,
                  List<String> actions,
                  RequestInterpreter<T, R> interpreter,
                  String requestName) {
        this.intent = intent;
        // An unmodifiable view of the caller's list, not a copy, so later changes to that list
        // still show through.
        this.actions = Collections.unmodifiableList(actions);
        this.interpreter = interpreter;
        this.requestName = requestName;
    }

    /**
     * Each call builds a new Single; no broadcast happens until it is subscribed.
     */
    public Single<CowResponse<T, R>> toSingle(Context context, Completable cowDisconnectionEvent) {
        return Single
                .a(new DisconnectionSingleOnSubscribe<>(broadcastSingle(context), cowDisconnectionEvent))
                .a(() -> SupportLog.log(SupportLog$Scope.COW, String.format("Requested: %s", requestName)))
                .a(e -> SupportLog.log(SupportLog$Scope.COW, String.format("Request failed with %s: %s", e.getClass().getSimpleName(), this.name())))
                ;
    }
    /**
     * Returns the simple class name of the intent rather than requestName, and this is the name
     * used in the failure log.
     */
    private String name() {
        return intent.getClass().getSimpleName();
    }

    private Single<CowResponse<T, R>> broadcastSingle(Context context) {
        return BroadcastFactory.cowRequest(context, actions, intent, interpreter);
    }
}
