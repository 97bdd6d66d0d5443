/*
 * Map from String keys to CachedValue that holds every value only through a WeakValue from the
 * factory, so values can be garbage-collected while their keys stay in the backing HashMap. put,
 * remove, isEmpty and size first call removeCleared, which drops entries whose referent is gone.
 * get, containsKey, values and entrySet skip cleared references while reading. The package-private
 * constructor lets callers choose how values are wrapped.
 */
package cache.weak;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cache.CachedValue;

/**
 * Weak map implementation which holds cached values with weak references.
 */
public class WeakValueMap implements Map<String, CachedValue> {
    /**
     * Keys are held strongly and values weakly; an entry whose value was collected stays here
     * until the next sweep.
     */
    private final HashMap<String, WeakValue> references = new HashMap<>();

    private final WeakValue.ValueFactory factory;

    /**
     * Creates a map that wraps every value in a new {@link WeakValue}.
     */
    public WeakValueMap() {
        this(new WeakValue.ValueFactory() {
            @Override
            public WeakValue create(final CachedValue value) {
                return new WeakValue(value);
            }
        });
    }

    WeakValueMap(final WeakValue.ValueFactory factory) {
        this.factory = factory;
    }

    private void removeCleared() {
        // Removal goes through Iterator.remove so the HashMap can be changed while it is being
        // walked.
        final Iterator<Map.Entry<String, WeakValue>> iterator = references.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().isCleared()) {
                iterator.remove();
            }
        }
    }

    @Override
    public CachedValue get(final Object key) {
        WeakValue ref = references.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public CachedValue put(final String key, final CachedValue value) {
        references.put(key, factory.create(value));
        // The sweep runs after storing the new entry, and the value passed in is what gets
        // returned.
        removeCleared();
        return value;
    }

    @Override
    public void clear() {
        references.clear();
    }

    @Override
    public boolean containsKey(final Object key) {
        // A key whose value was already collected reports false even though it is still in the
        // backing map.
        return references.containsKey(key) && get(key) != null;
    }

    @Override
    public boolean containsValue(final Object value) {
        for (WeakValue wv : references.values()) {
            // Comparison is by id via matches, so an equal-id CachedValue counts as contained.
            if (wv.matches(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CachedValue remove(final Object key) {
        WeakValue removed = references.remove(key);
        removeCleared();
        // Returns null both when the key was absent and when its value had already been collected.
        return removed != null ? removed.get() : null;
    }

    @Override
    @NonNull
    public Set<Map.Entry<String, CachedValue>> entrySet() {
        final Set<Map.Entry<String, CachedValue>> entries = new HashSet<>();
        for (Map.Entry<String, WeakValue> ref : references.entrySet()) {
            final WeakValue weak = ref.getValue();
            if (!weak.isCleared()) {
                // Each live value is wrapped in a new WeakValue, so the returned set is a detached
                // snapshot and changes to it do not reach this map.
                entries.add(new WeakEntry(ref.getKey(), factory.create(weak.get())));
            }
        }
        return entries;
    }

    @Override
    public boolean isEmpty() {
        removeCleared();
        return references.isEmpty();
    }

    @Override
    @NonNull
    public Set<String> keySet() {
        // This is the backing map's live key view, so it can still list keys whose values were
        // collected.
        return references.keySet();
    }

    @Override
    public void putAll(@NonNull final Map<? extends String, ? extends CachedValue> map) {
        for (Map.Entry<? extends String, ? extends CachedValue> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int size() {
        // Sweeping first makes the count cover only live values: after putting "a" and "b" and
        // "a"'s value being collected, this returns 1.
        removeCleared();
        return references.size();
    }

    @Override
    @NonNull
    public Collection<CachedValue> values() {
        final List<CachedValue> result = new ArrayList<>();
        for (WeakValue weak : references.values()) {
            if (!weak.isCleared()) {
                // Reads through the reference each time, so a value collected after this loop
                // still stays in the returned list.
                result.add(weak.get());
            }
        }
        return result;
    }
}
