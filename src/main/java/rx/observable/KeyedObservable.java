package rx.observable;

import io.reactivex.rxjava3.core.Observable;

/**
 * An {@code Observable} that is associated with a key.
 * @param <K>
 *            the type of the key
 * @param <T>
 *            the type of the emitted items
 */
public abstract class KeyedObservable<K, T> extends Observable<T> {
    /** The key, package accessible. */
    final K key;

    /**
     * Constructor with the key.
     * @param key
     *            the key
     */
    protected KeyedObservable(K key) {
        // The key is set once here and is read-only afterwards; a null key is accepted.
        this.key = key;
    }
}
