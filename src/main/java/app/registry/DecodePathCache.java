/*
 * Caches the LoadPath for each (data, resource, transcode) class triple and tells "never computed"
 * apart from "computed, none exists". put stores the shared EMPTY_PATH for a null path, so get
 * returns null only for an unknown triple, and callers check a non-null result with isEmptyPath
 * before using it. Lookups reuse one spare key held in keyRef.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import transcode.UnitTranscoder;

public class DecodePathCache {
    // Stored for class combinations that have no load path.
    private static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);

    /**
     * Guarded by synchronizing on the map itself in both get and put.
     */
    private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
            new androidx.collection.ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    /**
     * Takes the spare key if one is free, otherwise makes a new one, then fills it; the caller
     * must hand it back to keyRef when done.
     */
    private MultiClassKey takeKey(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            @NonNull Class<Data> dataClass,
            @NonNull Class<TResource> resourceClass,
            @NonNull Class<Transcode> transcodeClass) {
        MultiClassKey key = takeKey(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // Returned only after the lookup, so no other call can refill it while this one still uses
        // it.
        keyRef.set(key);
        return result;
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
        // A path counts as empty only when equals matches it against the shared sentinel.
        return EMPTY_PATH.equals(path);
    }

    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // Example: put(String, Bitmap, Drawable, null) stores EMPTY_PATH; a later get for that
            // triple returns EMPTY_PATH rather than null, and isEmptyPath then returns true.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? EMPTY_PATH : path);
        }
    }
}
