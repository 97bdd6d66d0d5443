package storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

/**
 * One value of type T, kept as JSON under [key] in the reactive storage. A storage that also
 * implements [Recovery] recovers values whose JSON no longer parses.
 */
open class BaseStorage<T>(
    private val reactiveStorage: ReactiveStorage,
    private val key: String,
    private val classType: Class<T>,
) {
    @Suppress("UNCHECKED_CAST")
    private val recovery: Recovery<T>?
        get() = (this as? Recovery<T>)?.getRecovery()

    /** The stored value now and after every change; empty while nothing is stored. */
    fun observableGet(): Observable<Optional<T>> = reactiveStorage.observeObject(key, classType, recovery)

    fun completablePut(value: T): Completable = reactiveStorage.saveObjectAsync(key, Optional(value), classType)

    fun completableClear(): Completable = reactiveStorage.removeObjectAsync(key)

    fun put(value: T) {
        completablePut(value).subscribe()
    }

    /** Stores what [update] makes of the stored value (null while nothing is stored). */
    fun put(update: (T?) -> T) {
        observableGet().firstOrError().flatMapCompletable { (value) -> completablePut(update(value)) }.subscribe()
    }

    fun clear() {
        completableClear().subscribe()
    }
}
