/*
 * Supplies CowConnectionAttemptStateInteractor objects through a no-argument constructor. create
 * returns one shared factory held in a lazily initialised holder class.
 */
package cow.lifecycle;

import dagger.internal.Factory;

public final class CowConnectionAttemptStateInteractor_Factory implements Factory<CowConnectionAttemptStateInteractor> {
    @Override
    public CowConnectionAttemptStateInteractor get() {
        return newInstance();
    }

    public static CowConnectionAttemptStateInteractor_Factory create() {
        // The JVM initialises InstanceHolder on its first access, so the single factory is created
        // once and thread-safely. Every create call returns the same factory object.
        return InstanceHolder.INSTANCE;
    }

    public static CowConnectionAttemptStateInteractor newInstance() {
        return new CowConnectionAttemptStateInteractor();
    }

    private static final class InstanceHolder {
        private static final CowConnectionAttemptStateInteractor_Factory INSTANCE = new CowConnectionAttemptStateInteractor_Factory();
    }
}
