package analytics.bat;

import security.HashedDeviceIdentifierProvider;

import api.BackendApi;
import app.config.NotificationRouter;
import app.inject.Lazy;
import connectivity.NetworkConnectivityProvider;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;

/**
 * Builds a BatClient where five collaborators are lazy and only the repository is resolved
 * eagerly.
 */
public final class BatClientFactory implements Factory2<BatClient> {
    private final Provider3<NetworkConnectivityProvider> connectivityProvider;

    private final Provider3<EventUploadApi> batServiceProvider;

    private final Provider3<BackendApi> batConfigProvider;

    private final Provider3<NotificationRouter> telemetryProvider;

    private final Provider3<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider;

    private final Provider3<BatEventsCollectorRepository> repositoryProvider;

    /**
     * Providers are only stored here; none is called until get().
     */
    public BatClientFactory(Provider3<NetworkConnectivityProvider> connectivityProvider, Provider3<EventUploadApi> batServiceProvider, Provider3<BackendApi> batConfigProvider, Provider3<NotificationRouter> telemetryProvider, Provider3<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, Provider3<BatEventsCollectorRepository> repositoryProvider) {
        this.connectivityProvider = connectivityProvider;
        this.batServiceProvider = batServiceProvider;
        this.batConfigProvider = batConfigProvider;
        this.telemetryProvider = telemetryProvider;
        this.hashedDeviceIdentifierProvider = hashedDeviceIdentifierProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static BatClientFactory create(Provider3<NetworkConnectivityProvider> connectivityProvider, Provider3<EventUploadApi> batServiceProvider, Provider3<BackendApi> batConfigProvider, Provider3<NotificationRouter> telemetryProvider, Provider3<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, Provider3<BatEventsCollectorRepository> repositoryProvider) {
        return new BatClientFactory(connectivityProvider,batServiceProvider,batConfigProvider,telemetryProvider,hashedDeviceIdentifierProvider,repositoryProvider);
    }

    /**
     * Static form of construction. The five Lazy arguments let the client defer network, API,
     * routing and identifier setup until first use. The repository is a plain instance.
     */
    public static BatClient newClient(Lazy<NetworkConnectivityProvider> connectivityProvider, Lazy<EventUploadApi> batServiceProvider, Lazy<BackendApi> batConfigProvider, Lazy<NotificationRouter> telemetryProvider, Lazy<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, BatEventsCollectorRepository repository) {
        return new BatClient(connectivityProvider,batServiceProvider,batConfigProvider,telemetryProvider,hashedDeviceIdentifierProvider,repository);
    }

    @Override
    public BatClient get() {
        // Only repositoryProvider is called now. Each other provider is wrapped in its own Lazy,
        // so reordering or unwrapping these would change when those dependencies are created.
        return newClient(Providers.lazy(connectivityProvider),Providers.lazy(batServiceProvider),Providers.lazy(batConfigProvider),Providers.lazy(telemetryProvider),Providers.lazy(hashedDeviceIdentifierProvider),repositoryProvider.get());
    }
}
