/*
 * Carries either a success body or a RuntimeException failure, created only through the static
 * factories because both constructors are private. The isSuccessful flag, fixed at construction,
 * tells which field is set and picks which w_2 factory expose() calls.
 */
package cow.client;

import vk.w_2;

class CowResponse<S, E extends RuntimeException> {
    private final S body;
    private final E exception;
    private final boolean isSuccessful;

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

    public S body() {
        return body;
    }

    public E exception() {
        return exception;
    }

    public w_2<? extends S> expose() {
        if (isSuccessful) {
            return w_2.E(body);
        } else {
            return w_2.u(exception);
        }
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> success(S body) {
        return new CowResponse<>(body);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> success() {
        // The (S) cast selects the body constructor; a bare null would match both constructors and
        // be ambiguous.
        return new CowResponse<>((S) null);
    }

    public static <S, E extends RuntimeException> CowResponse<S, E> error(E exception) {
        return new CowResponse<>(exception);
    }
}
