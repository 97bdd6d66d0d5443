/*
 * Runs a SingleCowRequest only behind a precondition Single from CowModel, passes CowModel's
 * disconnection Completable into the request, and unwraps each CowResponse with
 * CowResponse::expose. The variants differ only in which precondition they wait on or what they
 * add before the request.
 */
package com.prironia.cow.client;

import android.content.Context;

import com.prironia.cow.lifecycle.application.CowModel;

import rx.Single;
import rx.functions.Action0;

/**
 * Executes a COW request.
 */
class CowExecutor {
    private final Context context;
    private final CowModel cowModel;

    CowExecutor(Context context, CowModel cowModel) {
        this.context = context;
        this.cowModel = cowModel;
    }

    <S, E extends RuntimeException> Single<S> executeLvc(SingleCowRequest<S, E> request) {
        // Uses getCowRequestPreconditionsIdle instead of getCowRequestPreconditions; the lambda
        // ignores the precondition value and only builds the request.
        return cowModel.getCowRequestPreconditionsIdle()
                .a(idle -> request.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(CowResponse::expose);
    }

    <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> request) {
        return cowModel.getCowRequestPreconditions()
                .a(ready -> request.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(CowResponse::expose);
    }

    <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> request,
            Action0 beforeRequest) {

        // beforeRequest is passed to b with the precondition value discarded, ahead of building
        // the request in the chain.
        return cowModel.getCowRequestPreconditions()
                .b(t -> beforeRequest.call())
                .a(ready -> request.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(CowResponse::expose);
    }

    <S, E extends RuntimeException> Single<S> execute(SingleCowRequest<S, E> request,
            RequestPrecondition requestPrecondition) {

        // The caller's requestPrecondition is added to the chain after CowModel's preconditions
        // and before the request.
        return cowModel.getCowRequestPreconditions()
                .a(requestPrecondition)
                .a(ready -> request.toSingle(context, cowModel.getCowDisconnectionCompletable()))
                .a(CowResponse::expose);

    }
}
