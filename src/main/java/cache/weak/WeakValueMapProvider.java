/*
 * Shared single provider that returns a new, empty WeakValueMap on every get(), so callers never
 * share map contents through it.
 */
package cache.weak;

import provider.Provider;

/**
 * Provider which provides weak-value {@link WeakValueMap} instances.
 */
public final class WeakValueMapProvider implements Provider<WeakValueMap> {
    private static final WeakValueMapProvider instance = new WeakValueMapProvider();

    public static WeakValueMapProvider getInstance() {
        return instance;
    }

    @Override
    public WeakValueMap get() {
        return new WeakValueMap();
    }
}
