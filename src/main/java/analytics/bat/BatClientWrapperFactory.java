package analytics.bat;

import factories.Factory2;
import providers.Provider3;

/**
 * Wraps a BatClient in BatAnalytics; a new wrapper is made on every get().
 */
public final class BatClientWrapperFactory implements Factory2<BatAnalytics> {
    private final Provider3<BatClient> batClientProvider;

    public BatClientWrapperFactory(Provider3<BatClient> batClientProvider) {
        this.batClientProvider = batClientProvider;
    }

    public static BatClientWrapperFactory create(Provider3<BatClient> batClientProvider) {
        return new BatClientWrapperFactory(batClientProvider);
    }

    public static BatAnalytics newWrapper(BatClient client) {
        return new BatAnalytics(client);
    }

    @Override
    public BatAnalytics get() {
        // The client provider is called eagerly, so creating the wrapper also creates or fetches
        // the client.
        return newWrapper(batClientProvider.get());
    }
}
