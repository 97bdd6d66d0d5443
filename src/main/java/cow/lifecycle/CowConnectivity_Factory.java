/*
 * Supplies CowConnectivity objects through a no-argument constructor. create always returns one
 * factory held in a holder class.
 */
package cow.lifecycle;

import dagger.internal.Factory;

public final class CowConnectivity_Factory implements Factory<CowConnectivity> {
    @Override
    public CowConnectivity get() {
        return newInstance();
    }

    public static CowConnectivity_Factory create() {
        // The holder idiom means a single factory is built on the first call. Yet get on it still
        // constructs a new CowConnectivity on each call.
        return InstanceHolder.INSTANCE;
    }

    public static CowConnectivity newInstance() {
        return new CowConnectivity();
    }

    private static final class InstanceHolder {
        private static final CowConnectivity_Factory INSTANCE = new CowConnectivity_Factory();
    }
}
