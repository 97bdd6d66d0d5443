/*
 * Stores objects in shared preferences as JSON strings made with Moshi, exposing reads as RxJava
 * Observables and writes as Completables. Preference change callbacks push each changed key into a
 * subject. Each observer starts with its own key, keeps only that key's changes, and re-reads the
 * value on the given scheduler. A stored value that fails to parse goes through an optional
 * Recovery: a recovered object is written back, otherwise the key is removed. Writes and
 * read-modify-write transforms lock on the preferences wrapper, so a transform's read and write do
 * not interleave with the other locked writes.
 */
package storage

import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject

import java.lang.reflect.Type

import kotlin.Lazy

import rx.model.Optional

class ReactiveStorage(private val preferences: SharedPreferenceWrapper, private val moshi: Lazy<Moshi>, private val scheduler: Scheduler) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Carries every changed key to all current subscribers but keeps no history, so an observer's
     * first value comes from the key prepended in keyChangesWithInitial.
     */
    private val keyChanges: PublishSubject<String> = PublishSubject.create()

    init
    {
        // Registers for change callbacks during construction, before any observer can subscribe.
        preferences.registerListener(this)
    }

    private fun <T> writeObject(key: String, value: Optional<out T>, klass: Class<T>): Unit =
        synchronized(preferences) {
            preferences.putString(key, moshi.value.adapter(klass).toJson(value.value))
        }

    private fun <T> writeObjectOfType(
            key: String,
            value: Optional<out T>,
            type: Type
    ): Unit = synchronized(preferences) {
            preferences.putString(key, moshi.value.adapter<T>(type).toJson(value.value))
    }

    private fun <T> transformObject(
            commit: (Optional<out T>) -> Optional<out T>,
            key: String,
            klass: Class<T>
    ): Unit = synchronized(preferences) {
        // Reads without recovery, so an unparsable value is removed and commit receives an empty
        // Optional. The nested lock taken in writeObject is reentrant on the same thread, so it
        // does not block here.
        writeObject(key, commit(readObject(key, klass, null)), klass)
    }

    private class UnrecoverableDeserializationException(cause: Throwable) : RuntimeException(cause)

    /**
     * Any failure while building the adapter becomes UnrecoverableDeserializationException, which
     * readObject catches by removing the stored value.
     */
    private fun <T> lenientAdapter(classType: Class<T>): JsonAdapter<T> =
        try { moshi.value.adapter(classType).lenient() } catch (exception: Exception) { throw UnrecoverableDeserializationException(exception) }

    private fun <T> lenientAdapterOfType(classType: Type): JsonAdapter<T> =
            try { moshi.value.adapter<T>(classType).lenient() } catch (exception: Exception) { throw UnrecoverableDeserializationException(exception) }

    // A stored value that can be neither parsed nor recovered is removed.
    private fun <T> readObject(
            key: String, classType: Class<T>,
            recovery: Recovery<T>?
    ): Optional<T> = preferences.getString(key, null)?.let { json ->
        try {
            val adapter: JsonAdapter<T> = lenientAdapter(classType)
            fromJsonOrRecover(
                adapter,
                key,
                json,
                { obj: T ->
                    writeObject(key, Optional(obj), classType)
                }, recovery
            )
        } catch (exception: Exception) {
            // Reached when no adapter can be built or when saving a recovered object throws. The
            // key is deleted and an empty Optional is returned.
            removeAndReturnEmpty(key)
        }
    } ?: Optional(null)

    private fun <T> readObjectOfType(
            key: String,
            classType: Type,
            recovery: Recovery<T>?
    ): Optional<T> = (preferences.getString(key, null))?.let { json ->
        try {
            val adapter: JsonAdapter<T> = lenientAdapterOfType(classType)
            fromJsonOrRecover(
                adapter,
                key,
                json,
                { obj: T ->
                    writeObjectOfType(key, Optional(obj), classType)
                }, recovery
            )
        } catch (exception: Exception) {
            removeAndReturnEmpty(key)
        }
    } ?: Optional(null)

    /**
     * Uses exact string equality, so an observer ignores changes to every other key.
     */
    private fun keyMatcher(key: String): (String) -> Boolean = {
        it == key
    }

    private fun keyChangesWithInitial(key: String): Observable<String> = keyChanges.startWithItem(key)

    // A recovered object is stored again; otherwise the stored value is removed.
    private fun <T> recoverObject(
        key: String,
        json: String,
        saveRecoveredObject: (T) -> Unit,
        recovery: Recovery<T>?
    ): Optional<T> = recovery?.recover(json)?.let {
        // When recovery is null or recover returns null, the elvis branch deletes the key instead.
        // Otherwise the recovered object is saved back before it is returned.
        saveRecoveredObject(it)
        Optional(it)
    } ?: removeAndReturnEmpty(key)

    private fun <T> removeAndReturnEmpty(key: String): Optional<T> {
        preferences.remove(key)
        return Optional(null)
    }

    private fun <T> fromJsonOrRecover(
        adapter: JsonAdapter<T>,
        key: String,
        json: String,
        saveRecoveredObject: (T) -> Unit,
        recovery: Recovery<T>?
    ): Optional<T> = try {
        // fromJson may return null, which ends as an empty Optional without going through
        // recovery.
        Optional(adapter.fromJson(json))
    } catch (exception: Exception) {
        recoverObject(key, json, saveRecoveredObject, recovery)
    }

    /**
     * Nothing is written until the Completable is subscribed, and the write then runs on the
     * scheduler.
     */
    fun <T> saveObjectOfTypeAsync(
            key: String,
            value: Optional<out T>,
            type: Type
    ): Completable =
            Completable.fromAction { writeObjectOfType(key, value, type) }.subscribeOn(scheduler)

    fun <T> transformObjectAsync(
            key: String,
            klass: Class<T>,
            commitFunction: (Optional<out T>) -> Optional<out T>
    ): Completable =
            Completable.fromAction { transformObject(commitFunction, key, klass) }.subscribeOn(scheduler)

    fun clearAll() {
        preferences.clear()
    }

    /**
     * Unlike the save methods, this has no subscribeOn, so the removal runs on the subscribing
     * thread.
     */
    fun removeObjectAsync(key: String): Completable =
            Completable.fromAction { preferences.remove(key) }


    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key is dropped, so no observer re-reads for it.
        key?.let { keyChanges.onNext(key) }
    }

    // Emits the stored value at once and again after each change of the key.
    fun <T> observeObject(key: String, classType: Class<T>, recovery: Recovery<T>? = null): Observable<Optional<T>> =
        keyChangesWithInitial(key)
            .observeOn(scheduler)
            .filter(KeyPredicate(keyMatcher(key)))
            .map {
                // Runs on the scheduler because of observeOn above, not on the thread that
                // delivered the change callback.
                readObject(key, classType, recovery)
            }

    fun <T> observeObjectOfType(
            key: String,
            classType: Type,
            recovery: Recovery<T>? = null
    ): Observable<Optional<T>> =
            keyChangesWithInitial(key)
                    .observeOn(scheduler)
                    .filter(KeyPredicate(keyMatcher(key)))
                    .map {
                        readObjectOfType(key, classType, recovery)
                    }

    fun <T> saveObjectAsync(key: String, value: Optional<out T>, klass: Class<T>): Completable =
        Completable.fromAction { writeObject(key, value, klass) }.subscribeOn(scheduler)
}
