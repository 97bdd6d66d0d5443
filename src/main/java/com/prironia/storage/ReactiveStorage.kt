/*
 * Stores objects as JSON strings in a preference wrapper, serialized with Moshi, and exposes reads
 * and writes as RxJava streams. Writes and read-modify-write changes run as deferred Completables
 * on the given scheduler and lock the wrapper. The class listens for preference changes and pushes
 * each changed key into a subject. Each observer re-reads and parses its own key whenever that key
 * appears. Unparseable values go through an optional Recovery, and anything unrecoverable clears
 * the key and yields an empty Optional.
 */
package com.prironia.storage

import android.content.SharedPreferences
import sysalio.velbetia.sdk.preferences.Recovery
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import com.prironia.rx.model.Optional
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Type

class ReactiveStorage(
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val moshi: Lazy<Moshi>,
    private val scheduler: Scheduler
) : SharedPreferences.OnSharedPreferenceChangeListener {
    private class UnrecoverableDeserializationException(cause: Throwable) : RuntimeException(cause)

    /**
     * Hot subject with no replay, so a change made before an observer subscribes is not seen. That
     * is why observeKey prepends the observed key.
     */
    private val changedKeySubject = PublishSubject.create<String>()

    init {
        sharedPreferenceWrapper.registerOnSharedPreferenceChangeListener(this)
    }

    fun getSharedPreferences(): SharedPreferenceWrapper {
        return sharedPreferenceWrapper
    }

    /**
     * Nothing is written until the Completable is subscribed, and the write then runs on the
     * scheduler.
     */
    fun <T> writeObject(key: String, value: Optional<out T>, klass: Class<T>): Completable {
        return Completable.fromAction {
            writeByClass(key, value, klass)
        }.subscribeOn(scheduler)
    }

    fun <T> writeTypedObject(key: String, value: Optional<out T>, type: Type): Completable {
        return Completable.fromAction {
            writeByType(key, value, type)
        }.subscribeOn(scheduler)
    }

    /**
     * The read, the transform and the write share one lock inside change, so concurrent
     * changeObject calls cannot interleave and lose an update.
     */
    fun <T> changeObject(key: String, klass: Class<T>, commitFunction: (Optional<out T>) -> Optional<out T>): Completable {
        return Completable.fromAction {
            change(commitFunction, key, klass)
        }.subscribeOn(scheduler)
    }

    /**
     * Runs at once, unlike the other mutators, and is not wrapped in a Completable.
     */
    fun clearAll() = sharedPreferenceWrapper.clearAll()

    /**
     * There is no subscribeOn here, so the clear runs on whichever thread subscribes.
     */
    fun clearKey(key: String) = Completable.fromAction { sharedPreferenceWrapper.clear(key) }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Null keys are dropped, so a change reported without a key does not refresh any observer.
        if (key == null) return
        changedKeySubject.onNext(key)
    }

    private fun keyIs(key: String) = { reactiveKey: String ->
        reactiveKey == key
    }

    private fun observeKey(key: String): Observable<String> {
        // Prepending the key makes every subscription emit the currently stored value at once,
        // before any change arrives.
        return changedKeySubject.startWithItem(key)
    }

    fun <T> observeObject(key: String, classType: Class<T>, recovery: Recovery<T>? = null): Observable<Optional<T>> {
        return observeKey(key)
            .observeOn(scheduler)
            .filter(keyIs(key))
            .map {
                getDeserializedObject(key, classType, recovery)
            }
    }

    fun <T> observeTypedObject(key: String, classType: Type, recovery: Recovery<T>? = null): Observable<Optional<T>> {
        return observeKey(key)
            .observeOn(scheduler)
            .filter(keyIs(key))
            .map {
                getDeserializedObject(key, classType, recovery)
            }
    }

    private fun <T> getDeserializedObject(key: String, classType: Class<T>, recovery: Recovery<T>?): Optional<T> {
        // An absent key yields an empty Optional and leaves storage untouched.
        val jsonString = sharedPreferenceWrapper.getString(key, null) ?: return Optional(null)
        return try {
            // The adapter is built as an argument before the try in deserializeOrRecover starts.
            // An adapter failure therefore skips recovery and lands in the catch below.
            deserializeOrRecover(
                adapter = adapterForClass(classType),
                key = key,
                jsonString = jsonString,
                onRecovered = { writeByClass(key, Optional(it), classType) },
                recovery = recovery
            )
        } catch (e: Exception) {
            // Any other failure, including a recovery or write-back that throws, clears the stored
            // string so that later reads return empty instead of failing again.
            removeKey(key)
        }
    }

    private fun <T> getDeserializedObject(key: String, type: Type, recovery: Recovery<T>?): Optional<T> {
        val jsonString = sharedPreferenceWrapper.getString(key, null) ?: return Optional(null)
        return try {
            deserializeOrRecover(
                adapter = adapterForType(type),
                key = key,
                jsonString = jsonString,
                onRecovered = { writeByType(key, Optional(it), type) },
                recovery = recovery
            )
        } catch (e: Exception) {
            removeKey(key)
        }
    }

    private fun <T> adapterForClass(classType: Class<T>): JsonAdapter<T> {
        return try {
            moshi.value.adapter(classType).lenient()
        } catch (e: Exception) {
            throw UnrecoverableDeserializationException(e)
        }
    }

    private fun <T> adapterForType(type: Type): JsonAdapter<T> {
        return try {
            moshi.value.adapter<T>(type).lenient()
        } catch (e: Exception) {
            throw UnrecoverableDeserializationException(e)
        }
    }

    private fun <T> deserializeOrRecover(
        adapter: JsonAdapter<T>,
        key: String,
        jsonString: String,
        onRecovered: (T) -> Unit,
        recovery: Recovery<T>?
    ): Optional<T> {
        return try {
            Optional(adapter.fromJson(jsonString))
        } catch (e: Exception) {
            // Example: the stored value "{bad" fails to parse. If recovery maps that string to v,
            // then v is written back and Optional(v) is returned. With no recovery, or a null
            // result, the key is cleared and Optional(null) is returned.
            recoverValue(
                key = key,
                value = jsonString,
                onRecovered = onRecovered,
                recovery = recovery
            )
        }
    }

    private fun <T> writeByClass(key: String, value: Optional<out T>, jsonClass: Class<T>) {
        // The lock on the wrapper is reentrant, so change can call this while already holding it.
        synchronized(sharedPreferenceWrapper) {
            val jsonString: String = moshi.value.adapter(jsonClass).toJson(value.value)
            sharedPreferenceWrapper.putString(key, jsonString)
        }
    }

    private fun <T> writeByType(key: String, value: Optional<out T>, jsonType: Type) {
        synchronized(sharedPreferenceWrapper) {
            val jsonString: String = moshi.value.adapter<T>(jsonType).toJson(value.value)
            sharedPreferenceWrapper.putString(key, jsonString)
        }
    }

    private fun <T> change(commitFunction: (Optional<out T>) -> Optional<out T>, key: String, jsonClass: Class<T>) {
        synchronized(sharedPreferenceWrapper) {
            // Because no recovery is passed, an unparseable stored value is cleared and the commit
            // function receives an empty Optional.
            val optionalValue: Optional<out T> = getDeserializedObject(key, jsonClass, null)
            val commitValue: Optional<out T> = commitFunction(optionalValue)
            writeByClass(key, commitValue, jsonClass)
        }
    }

    // Tries the recovery on the raw stored string; a recovered value is written back, otherwise the key is dropped.
    private fun <T> recoverValue(key: String, value: String, onRecovered: (T) -> Unit, recovery: Recovery<T>?): Optional<T> {
        val recoveredValue = recovery?.recover(value)
        if (recoveredValue != null) {
            onRecovered(recoveredValue)
            return Optional(recoveredValue)
        } else {
            return removeKey(key)
        }
    }

    private fun <T> removeKey(key: String): Optional<T> {
        sharedPreferenceWrapper.clear(key)
        return Optional(null)
    }
}
