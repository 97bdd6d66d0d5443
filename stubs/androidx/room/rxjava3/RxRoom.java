package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.Callable;

/**
 * Stand-in for room-rxjava3's RxRoom (the library is not served): the Single that a generated DAO
 * returns runs its query on each subscription; an EmptyResultSetException or any other failure of
 * the query becomes the Single's error.
 */
public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
