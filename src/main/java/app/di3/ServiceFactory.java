package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import trip.garrario.bmw.service.DeviceIdentifiable;
import trip.garrario.bmw.service.BmwSdkDeviceIdProvider;

/**
 * Factory for DeviceIdentifiable; each get() resolves a fresh BmwSdkDeviceIdProvider from its
 * provider and passes it to the module.
 */
public final class ServiceFactory implements Factory<DeviceIdentifiable> {
    private final VelbeTiaModule module;

    private final Provider<BmwSdkDeviceIdProvider> dependencyProvider;

    public ServiceFactory(VelbeTiaModule module, Provider<BmwSdkDeviceIdProvider> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ServiceFactory create(VelbeTiaModule module, Provider<BmwSdkDeviceIdProvider> dependencyProvider) {
        return new ServiceFactory(module, dependencyProvider);
    }

    /**
     * The module result is passed through Preconditions.d before it is returned.
     */
    public static DeviceIdentifiable provideService(VelbeTiaModule module, BmwSdkDeviceIdProvider dependency) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceIdProvider(dependency));
    }

    @Override
    public DeviceIdentifiable get() {
        return provideService(module, dependencyProvider.get());
    }
}
