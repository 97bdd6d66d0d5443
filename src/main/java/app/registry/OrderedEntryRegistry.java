/*
 * Holds ResourceCodec entries grouped under string keys, where the order of the keys sets the
 * order in which codecs are returned. add appends to a key's bucket and puts a new key at the end
 * of the order; getEncoders and getResourceClasses walk the keys in order and each bucket in
 * insertion order, keeping the entries whose classes match. reorder changes only the key order and
 * leaves the buckets as they are. Every public method synchronizes on the registry.
 */
package app.registry;

import androidx.annotation.NonNull;

import codec.ResourceCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderedEntryRegistry {
    /**
     * Sets lookup order; after reorder it can hold keys that have no bucket.
     */
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<RegistryEntry<?, ?>>> entriesByKey = new HashMap<>();

    @NonNull
    private synchronized List<RegistryEntry<?, ?>> bucketFor(@NonNull String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<RegistryEntry<?, ?>> bucket = entriesByKey.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            entriesByKey.put(key, bucket);
        }
        return bucket;
    }

    public synchronized <T, R> void add(
            @NonNull String key,
            @NonNull ResourceCodec<T, R> encoder,
            @NonNull Class<T> dataClass,
            @NonNull Class<R> resourceClass) {
        bucketFor(key).add(new RegistryEntry<>(dataClass, resourceClass, encoder));
    }

    @NonNull
    public synchronized <T, R> List<ResourceCodec<T, R>> getEncoders(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceCodec<T, R>> encoders = new ArrayList<>();
        for (String key : keys) {
            List<RegistryEntry<?, ?>> entries = entriesByKey.get(key);
            // Keys passed to reorder that were never used with add have no bucket, so they are
            // skipped here.
            if (entries == null) {
                continue;
            }
            for (RegistryEntry<?, ?> entry : entries) {
                // Example: an entry for (Object, Bitmap) matches a query for (String, Object),
                // since String is an Object and Bitmap is an Object.
                if (entry.handles(dataClass, resourceClass)) {
                    @SuppressWarnings("unchecked")
                    RegistryEntry<T, R> typed = (RegistryEntry<T, R>) entry;
                    encoders.add(typed.encoder);
                }
            }
        }
        return encoders;
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> resourceClasses = new ArrayList<>();
        for (String key : keys) {
            List<RegistryEntry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (RegistryEntry<?, ?> entry : entries) {
                // Cast is safe considering we're checking entries by dataclass
                // and resourceClass
                @SuppressWarnings("unchecked")
                Class<R> entryResourceClass = (Class<R>) entry.resourceClass;
                // A resource class matched by several entries, even in different buckets, is
                // listed once, at its first match.
                if (entry.handles(dataClass, resourceClass)
                        && !resourceClasses.contains(entryResourceClass)) {
                    resourceClasses.add(entryResourceClass);
                }
            }
        }
        return resourceClasses;
    }

    /**
     * Example: keys [a, b, c] reordered with [c, x] become [c, x, a, b]; x yields nothing until an
     * entry is added under it.
     */
    public synchronized void reorder(@NonNull List<String> orderedKeys) {
        // Listed keys come first; previous keys not listed follow in their old order.
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        for (String key : orderedKeys) {
            keys.add(key);
        }
        for (String key : previousKeys) {
            if (!orderedKeys.contains(key)) {
                keys.add(key);
            }
        }
    }

    private static class RegistryEntry<T, R> {
        private final Class<T> modelClass;
        final Class<R> resourceClass;
        final ResourceCodec<T, R> encoder;

        public RegistryEntry(
                @NonNull Class<T> modelClass,
                @NonNull Class<R> resourceClass,
                ResourceCodec<T, R> encoder) {
            this.modelClass = modelClass;
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        /**
         * True when the requested model class is this entry's model class or a subclass of it, and
         * this entry's resource class is the requested one or a subclass of it.
         */
        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass) {
            return this.modelClass.isAssignableFrom(modelClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
