/*
 * Dagger factory that builds a BluetoothAuthProvider from a CowStatusPort.
 */
package injection.factories;

import app.privilor.CowStatusPort;

public final class DeviceInfoFactory implements dagger.internal.Factory<BluetoothAuthProvider> {
    private final javax.inject.Provider<CowStatusPort> provider;

    @Override
    public BluetoothAuthProvider get() {
        // The port is resolved from the provider on each call, and each call constructs a new
        // BluetoothAuthProvider around it.
        return newInstance(this.provider.get());
    }

    public DeviceInfoFactory(final javax.inject.Provider<CowStatusPort> provider) {
        this.provider = provider;
    }

    public static DeviceInfoFactory create(final javax.inject.Provider<CowStatusPort> provider) {
        return new DeviceInfoFactory(provider);
    }

    public static BluetoothAuthProvider newInstance(final CowStatusPort cowStatusPort) {
        return new BluetoothAuthProvider(cowStatusPort);
    }
}
