/*
 * get() fetches a Context from contextProvider and passes it through provideRxBleClient to
 * BluetoothModule, whose client is returned after a null check. Whether repeated calls share one
 * client is decided by the module.
 */
package app.di3;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an RxBleClient from BluetoothModule.provideRxBleClient. This factory keeps no client, so each get()
 * asks the module again.
 */
public final class RxBleClientFactory implements Factory<RxBleClient> {
    private final BluetoothModule module;
    private final Provider<Context> contextProvider;

    public RxBleClientFactory(BluetoothModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static RxBleClientFactory create(BluetoothModule module, Provider<Context> contextProvider) {
        return new RxBleClientFactory(module, contextProvider);
    }

    public static RxBleClient provideRxBleClient(BluetoothModule instance, Context context) {
        // NullPointerException is thrown if BluetoothModule returns null for the given Context.
        return Preconditions.checkNotNull(instance.provideRxBleClient(context));
    }

    @Override
    public RxBleClient get() {
        return provideRxBleClient(module, contextProvider.get());
    }
}
