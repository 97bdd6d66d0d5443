/*
 * WeakReference to a CachedValue whose matching and equality compare referent ids through getId().
 * A cleared reference matches nothing and equals nothing, and hashes to 0.
 */
package cache.weak;

import java.lang.ref.WeakReference;
import java.util.Objects;

import cache.CachedValue;

/**
 * Weak reference to a {@link CachedValue}.
 */
class WeakValue extends WeakReference<CachedValue> {

    interface ValueFactory {
        WeakValue create(CachedValue value);
    }

    WeakValue(final CachedValue value) {
        super(value);
    }

    boolean matches(final Object other) {
        CachedValue value = get();
        // Matches by id, not identity: two distinct CachedValue objects with equal ids match.
        return other instanceof CachedValue && value != null && Objects.equals(value.getId(), ((CachedValue) other).getId());
    }

    public boolean isCleared() {
        return get() == null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof WeakReference)) {
            return false;
        }

        WeakReference other = (WeakReference) obj;
        CachedValue ref1 = get();
        Object ref2 = other.get();
        // Accepts any WeakReference, not only a WeakValue, as long as its referent is a
        // CachedValue with an equal id.
        return ref1 != null && ref2 instanceof CachedValue && ref1.getId().equals(((CachedValue) ref2).getId());
    }

    @Override
    public int hashCode() {
        // Hashes the referent's own hashCode rather than its id, so equal ids only hash alike if
        // CachedValue's hashCode agrees.
        return get() != null ? get().hashCode() : 0;
    }
}
