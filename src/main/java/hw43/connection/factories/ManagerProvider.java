/*
 * Dagger Factory that returns a new ProvisionManager on every get call. The provider itself is a
 * single instance held in a nested holder class, which the JVM initializes on the first
 * getInstance call.
 */
package hw43.connection.factories;

import dagger.internal.Factory;

public final class ManagerProvider implements Factory<ProvisionManager> {

    private static final class ManagerHolder {
        private static final ManagerProvider instance = new ManagerProvider();

        static ManagerProvider getInstance() {
            return instance;
        }
    }

    public static ManagerProvider getInstance() {
        return ManagerHolder.getInstance();
    }

    public static ProvisionManager create() {
        return new ProvisionManager();
    }

    @Override
    public ProvisionManager get() {
        return ManagerProvider.create();
    }
}
