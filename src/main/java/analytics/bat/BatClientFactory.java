/*
 * Builds BatClient objects from six dependencies. Five of them are passed as DoubleCheck Lazies:
 * connectivity, EventUploadApi, BackendApi, NotificationRouter and the hashed device identifier
 * provider. None of their providers runs while the client is built, and each is asked once, when
 * the client first calls get() on that Lazy. Only BatEventsCollectorRepository is resolved
 * eagerly. create and the constructor just keep the providers for later get() calls.
 */
package analytics.bat;

import security.HashedDeviceIdentifierProvider;

import api.BackendApi;
import app.config.NotificationRouter;
import dagger.Lazy;
import connectivity.NetworkConnectivityProvider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class BatClientFactory implements Factory<BatClient> {
    private final Provider<NetworkConnectivityProvider> connectivityProvider;

    /**
     * batServiceProvider supplies the EventUploadApi, and batConfigProvider below supplies the
     * BackendApi.
     */
    private final Provider<EventUploadApi> batServiceProvider;

    private final Provider<BackendApi> batConfigProvider;

    /**
     * Supplies the NotificationRouter passed as the client's fourth argument.
     */
    private final Provider<NotificationRouter> telemetryProvider;

    private final Provider<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider;

    private final Provider<BatEventsCollectorRepository> repositoryProvider;

    /**
     * DoubleCheck are only stored here; none is called until get().
     */
    public BatClientFactory(Provider<NetworkConnectivityProvider> connectivityProvider, Provider<EventUploadApi> batServiceProvider, Provider<BackendApi> batConfigProvider, Provider<NotificationRouter> telemetryProvider, Provider<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, Provider<BatEventsCollectorRepository> repositoryProvider) {
        this.connectivityProvider = connectivityProvider;
        this.batServiceProvider = batServiceProvider;
        this.batConfigProvider = batConfigProvider;
        this.telemetryProvider = telemetryProvider;
        this.hashedDeviceIdentifierProvider = hashedDeviceIdentifierProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static BatClientFactory create(Provider<NetworkConnectivityProvider> connectivityProvider, Provider<EventUploadApi> batServiceProvider, Provider<BackendApi> batConfigProvider, Provider<NotificationRouter> telemetryProvider, Provider<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, Provider<BatEventsCollectorRepository> repositoryProvider) {
        return new BatClientFactory(connectivityProvider,batServiceProvider,batConfigProvider,telemetryProvider,hashedDeviceIdentifierProvider,repositoryProvider);
    }

    public static BatClient newClient(Lazy<NetworkConnectivityProvider> connectivityProvider, Lazy<EventUploadApi> batServiceProvider, Lazy<BackendApi> batConfigProvider, Lazy<NotificationRouter> telemetryProvider, Lazy<HashedDeviceIdentifierProvider> hashedDeviceIdentifierProvider, BatEventsCollectorRepository repository) {
        return new BatClient(connectivityProvider,batServiceProvider,batConfigProvider,telemetryProvider,hashedDeviceIdentifierProvider,repository);
    }

    @Override
    public BatClient get() {
        // The repository is fetched now because newClient takes it as a plain value, while the
        // other five providers are wrapped. A failure in one of those surfaces only when BatClient
        // first reads it, not during this call.
        return newClient(DoubleCheck.lazy(connectivityProvider),DoubleCheck.lazy(batServiceProvider),DoubleCheck.lazy(batConfigProvider),DoubleCheck.lazy(telemetryProvider),DoubleCheck.lazy(hashedDeviceIdentifierProvider),repositoryProvider.get());
    }
}
