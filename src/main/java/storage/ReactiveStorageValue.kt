package storage

import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Type
import rx.model.Optional

/**
 * A value of a generic type (a list, say) kept in the [ReactiveStorage] under one key, as the
 * storage's `OfType` members read and write it.
 */
open class ReactiveStorageValue<T>(
    private val reactiveStorage: ReactiveStorage,
    private val key: String,
    private val type: Type,
) {
    fun observe(): Observable<Optional<T>> = reactiveStorage.observeObjectOfType(key, type)

    fun save(value: Optional<out T>) {
        reactiveStorage.saveObjectOfTypeAsync(key, value, type).subscribe()
    }
}
