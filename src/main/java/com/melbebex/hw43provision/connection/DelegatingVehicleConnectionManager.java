/*
 * Adapts a ConnectionManagerFactory to the Hw43VehicleConnectionManager.Factory interface. The
 * static create wraps one adapter in a Dagger InstanceFactory, so each get() on that Provider
 * returns the same adapter object.
 */
package com.melbebex.hw43provision.connection;

import bluetooth.sdk.InversBluetoothDevice;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import hw43.connection.factories.ConnectionManagerFactory;

public final class DelegatingVehicleConnectionManager implements Hw43VehicleConnectionManager.Factory {

    private final ConnectionManagerFactory delegate;

    /**
     * Package-private, so code outside this package gets the adapter through the static create.
     */
    DelegatingVehicleConnectionManager(final ConnectionManagerFactory delegate) {
        this.delegate = delegate;
    }

    public static Provider<Hw43VehicleConnectionManager.Factory> create(
        final ConnectionManagerFactory delegate
    ) {
        return InstanceFactory.create(new DelegatingVehicleConnectionManager(delegate));
    }

    @Override
    public Hw43VehicleConnectionManager create(final InversBluetoothDevice device) {
        // Nothing is checked or cached here: whatever newManager returns or throws for the device
        // reaches the caller as is.
        return this.delegate.newManager(device);
    }
}
