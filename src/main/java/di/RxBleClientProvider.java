/*
 * Builds an RxBleClient by first pulling a Context from the injected Provider3 and then passing it
 * to BleModule.createClient; a null client is rejected by checkNotNull with a
 * NullPointerException.
 */
package di;

import android.content.Context;

import com.polidea.rxandroidble3.RxBleClient;

import factories.Factory2;
import dagger.internal.Preconditions;
import providers.Provider3;

public final class RxBleClientProvider implements Factory2<RxBleClient> {
    private final BleModule module;

    private final Provider3<Context> contextProvider;

    public RxBleClientProvider(BleModule module, Provider3<Context> contextProvider) {
          this.module = module;
          this.contextProvider = contextProvider;
    }

    public static RxBleClientProvider create(BleModule module, Provider3<Context> contextProvider) {
        return new RxBleClientProvider(module, contextProvider);
    }

    public static RxBleClient provideRxBleClient(BleModule module, Context context) {
        return Preconditions.checkNotNull(module.createClient(context));
    }

    @Override
    public RxBleClient get() {
        // Both the context lookup and createClient run again on each call, since nothing is stored
        // between calls.
        return provideRxBleClient(module, contextProvider.get());
    }
}
