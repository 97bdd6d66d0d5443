package app.di3;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies an RxBleClient from BleModule.rxBleClient. This factory keeps no client, so each get()
 * asks the module again.
 */
public final class RxBleClientFactory implements Factory2<RxBleClient> {
    private final BleModule module;
    private final Provider3<Context> contextProvider;

    public RxBleClientFactory(BleModule module, Provider3<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static RxBleClientFactory create(BleModule module, Provider3<Context> contextProvider) {
        return new RxBleClientFactory(module, contextProvider);
    }

    /**
     * The Context is handed to the module unchanged. The result passes through
     * Preconditions.checkNotNull.
     */
    public static RxBleClient provideRxBleClient(BleModule instance, Context context) {
        return Preconditions.checkNotNull(instance.rxBleClient(context));
    }

    @Override
    public RxBleClient get() {
        return provideRxBleClient(module, contextProvider.get());
    }
}
