/*
 * Wraps each BatClient from the provider in a new BatAnalytics. Because get() asks
 * batClientProvider on every call, whether wrappers share a client depends on how that provider is
 * scoped.
 */
package analytics.bat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatClientWrapperFactory implements Factory<BatAnalytics> {
    private final Provider<BatClient> batClientProvider;

    public BatClientWrapperFactory(Provider<BatClient> batClientProvider) {
        this.batClientProvider = batClientProvider;
    }

    public static BatClientWrapperFactory create(Provider<BatClient> batClientProvider) {
        return new BatClientWrapperFactory(batClientProvider);
    }

    public static BatAnalytics newWrapper(BatClient client) {
        return new BatAnalytics(client);
    }

    @Override
    public BatAnalytics get() {
        return newWrapper(batClientProvider.get());
    }
}
