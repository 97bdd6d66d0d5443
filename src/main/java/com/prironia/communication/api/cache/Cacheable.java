package com.prironia.communication.api.cache;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.prironia.utils.LogWrapper;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import rx.Observable;

/**
 * Abstraction to achieve VO properties in cache, a version might be useful
 * in case the model changed and the cache ones are not compatible.
 *
 * @param <T> The value object encoded property.
 */
public abstract class Cacheable<T> {
    /**
     * Log tag such as "Cacheable/LocationCache", built from the runtime subclass.
     */
    protected final String tag = String.format("%s/%s", Cacheable.class.getSimpleName(), getClass().getSimpleName());

    protected final SharedPreferenceCache preferenceCache;
    protected final Gson gson;

    protected Cacheable(SharedPreferenceCache preferenceCache, Gson gson) {
        this.preferenceCache = preferenceCache;
        this.gson = gson;
    }

    public void save(T response) {
        // Entries are stored together with the current version, so a version bump can keep old,
        // incompatible data from being read.
        preferenceCache.save(getVersion(), getKey(), pack(response));
    }

    public Observable<T> load() {
        String cache = preferenceCache.load(getVersion(), getKey());
        // A missing entry produces an empty Observable rather than an error or a null item.
        if (cache == null) {
            LogWrapper.w(tag, "Data in cache is null", null);
            return Observable.empty();
        }
        return unpack(cache);
    }

    public void clear() {
        // Clearing uses only the key and does not depend on the version.
        preferenceCache.clear(getKey());
    }

    /**
     * Cache version property.
     *
     * @return The version of the cache, in case of breaking changes in the model.
     */
    protected abstract int getVersion();

    protected abstract Type getTypeOf();

    protected String pack(T response) {
        return gson.toJson(response);
    }

    protected Observable<T> unpack(String serializedData) {
        // A parse failure throws on the calling thread while the Observable is being built, not
        // through onError.
        return Observable.just(gson.fromJson(serializedData, getTypeOf()));
    }

    protected String getKey() {
        // The key is the simple class name, so two cache classes with the same simple name would
        // share storage.
        return getClass().getSimpleName();
    }
}
