/*
 * Holds either a success body or a RuntimeException, with isSuccessful telling which one. expose
 * turns it into an RxJava Single that emits the body or fails with the exception.
 */
package cow.cow_client;

import io.reactivex.rxjava3.core.Single;

class CowResponse<S, E extends RuntimeException> {
    private final S body;
    private final E exception;
    private final boolean isSuccessful;

    /**
     * Private constructors force creation through success and error, which keeps body and
     * exception mutually exclusive.
     */
    private CowResponse(S body) {
        this.body = body;
        exception = null;
        isSuccessful = true;
    }

    private CowResponse(E exception) {
        body = null;
        this.exception = exception;
        isSuccessful = false;
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> success(S body) {
        return new CowResponse<>(body);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> success() {
        // The cast picks the body constructor; a bare null would pick the exception one.
        return new CowResponse<>((S) null);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> error(E exception) {
        return new CowResponse<S, E>(exception);
    }

    public S body() {
        return body;
    }

    public E exception() {
        return exception;
    }

    /**
     * isSuccessful, not a null check, decides the branch, because success() stores a null body.
     */
    public Single<? extends S> expose() {
        if (isSuccessful) {
            return Single.just(body);
        }
        return Single.error(exception);
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
