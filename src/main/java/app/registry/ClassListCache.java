/*
 * Caches class lists keyed by a (data, resource, transcode) class triple; get returns null for a
 * triple never put. Lookups reuse one spare MultiClassKey held in an AtomicReference instead of
 * allocating a key each time.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    private final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache =
            new androidx.collection.ArrayMap<>();

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {
        // getAndSet(null) hands the spare key to one caller only; a concurrent caller finds null
        // and builds its own.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }

        // The lookup key is never stored in the map, so refilling it on a later call cannot change
        // stored entries.
        keyRef.set(key);
        return result;
    }

    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {
        synchronized (cache) {
            // A fresh key is needed because a stored key must never change after insertion.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), classes);
        }
    }
}
