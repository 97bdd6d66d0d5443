/*
 * Read-only Map.Entry that pairs a String key with a WeakValue and reads the cached value through
 * the reference on each getValue call. Once the referent is collected, getValue returns null.
 * Equality and hashing combine the key with the WeakValue's own id-based equality and
 * referent-based hash.
 */
package cache.weak;

import java.util.Map;

import cache.CachedValue;

/**
 * Entry that contains a weak {@link WeakValue} instance.
 */
class WeakEntry implements Map.Entry<String, CachedValue> {
    private final String key;

    private final WeakValue reference;

    WeakEntry(final String key, final WeakValue reference) {
        this.key = key;
        this.reference = reference;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public CachedValue getValue() {
        return reference.get();
    }

    @Override
    public CachedValue setValue(final CachedValue value) {
        // Entries are snapshots; writes must go through the map's put.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeakEntry)) {
            return false;
        }

        WeakEntry that = (WeakEntry) o;
        // WeakValue.equals is false when either referent is cleared, so two distinct entries with
        // collected values never compare equal.
        return key.equals(that.getKey()) && reference.equals(that.reference);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // The reference's hash becomes 0 once its referent is collected, so this entry's hash
        // changes at that point.
        result = 31 * result + reference.hashCode();
        return result;
    }
}
