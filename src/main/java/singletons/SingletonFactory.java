/*
 * Keeps one shared factory in the nested Holder class, created by the JVM on the first
 * getInstance() call. The factory has no dependencies, and each get() constructs a separate
 * InversBluetoothSdkRepository rather than returning a cached one.
 */
package singletons;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<InversBluetoothSdkRepository> {
    public static SingletonFactory getInstance() {
        return SingletonFactory.Holder.getInstance();
    }

    public static InversBluetoothSdkRepository newInstance() {
        return new InversBluetoothSdkRepository();
    }

    @Override
    public InversBluetoothSdkRepository get() {
        return newInstance();
    }

    private static final class Holder {
        private static final SingletonFactory instance = new SingletonFactory();

        static SingletonFactory getInstance() {
            return instance;
        }
    }
}
