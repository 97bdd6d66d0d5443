/*
 * Runs a SingleCowRequest only after the model's precondition Single. The request is turned into
 * its own Single with the context and the model's disconnection Completable, and the result is
 * passed through expose(). The overloads vary the preconditions or add a step.
 */
package com.prironia.cow;

import android.content.Context;

import rx.Single;
import rx.functions.Action0;

public class CowExecutor {

    private final Context context;
    private final CowModel cowModel;

    CowExecutor(
            Context context,
            CowModel cowModel) {
        this.context = context;
        this.cowModel = cowModel;
    }

    public <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> singleCowRequest) {
        return cowModel.getCowRequestPreconditions()
                .a(startServiceIfNeeded -> singleCowRequest.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(rethrow -> rethrow.expose());
    }

    /**
     * Same chain as execute, but it starts from the idle variant of the preconditions.
     */
    public <S, E extends RuntimeException> Single<S> executeLvc(SingleCowRequest<S, E> singleCowRequest) {
        return cowModel.getCowRequestPreconditionsIdle()
                .a(startServiceIfNeeded -> singleCowRequest.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(rethrow -> rethrow.expose());
    }

    /**
     * logEvent runs in an extra step between the preconditions and the request.
     */
    public <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> singleCowRequest, Action0 logEvent) {
        return cowModel.getCowRequestPreconditions()
                .b(start -> logEvent.call())
                .a(startServiceIfNeeded -> singleCowRequest.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(rethrow -> rethrow.expose());
    }

    /**
     * The caller's precondition is chained after the model's, before the request is built.
     */
    public <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> singleCowRequest, RequestPrecondition requestPrecondition) {
        return cowModel.getCowRequestPreconditions()
                .a(requestPrecondition)
                .a(startServiceIfNeeded -> singleCowRequest.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(rethrow -> rethrow.expose());
    }
}
