/*
 * Keeps one shared factory in the nested Holder class, which the JVM initializes on the first
 * getInstance() call under its class-initialization lock. The factory needs no dependencies, and
 * every get() still builds a new KeycloakErrorTracker.
 */
package analytics;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<KeycloakErrorTracker> {
    public static SingletonFactory getInstance() {
        return SingletonFactory.Holder.getInstance();
    }

    public static KeycloakErrorTracker newInstance() {
        return new KeycloakErrorTracker();
    }

    @Override
    public KeycloakErrorTracker get() {
        return newInstance();
    }

    private static final class Holder {
        private static final SingletonFactory instance = new SingletonFactory();

        static SingletonFactory getInstance() {
            return instance;
        }
    }
}
