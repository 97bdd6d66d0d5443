/*
 * Returns one shared factory from create(), held in a nested class the JVM initializes on first
 * use. get() and newInstance() build a new AppIdentifiers on every call.
 */
package android_base;

import dagger.internal.Factory;

public final class AppIdentifiersFactory implements Factory<AppIdentifiers> {
    public static AppIdentifiersFactory create() {
        return SingletonHolder.getInstance();
    }

    public static AppIdentifiers newInstance() {
        return new AppIdentifiers();
    }

    @Override
    public AppIdentifiers get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final AppIdentifiersFactory INSTANCE = new AppIdentifiersFactory();

        static AppIdentifiersFactory getInstance() {
            return INSTANCE;
        }
    }
}
