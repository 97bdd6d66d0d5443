/*
 * Holds either a success body or an error, and expose() turns it into a Single. The flag
 * isSuccessful chooses which one is used.
 */
package com.prironia.cow;

import rx.Single;

class CowResponse<S, E extends RuntimeException> {

    public static <S, E extends RuntimeException> CowResponse<S, E> success() {
        // A success with no body; the cast picks the body constructor. expose() then carries a null
        // value.
        return new CowResponse<>((S) null);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> success(S body) {
        return new CowResponse<>(body);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> error(E exception) {
        return new CowResponse<>(exception);
    }

    private final S body;
    private final E exception;
    /**
     * The outcome comes from this flag rather than a null check, so success() with a null body
     * stays a success.
     */
    private final boolean isSuccessful;

    private CowResponse(S body) {
        this.body = body;
        this.exception = null;
        this.isSuccessful = true;
    }

    /**
     * error(null) would build a failed response whose exception is null.
     */
    private CowResponse(E exception) {
        this.body = null;
        this.exception = exception;
        this.isSuccessful = false;
    }

    public Single<? extends S> expose() {
        return isSuccessful ? Single.a(body) : Single.a(exception);
    }
}
