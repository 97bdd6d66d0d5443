package app.di3;

import h7.e_2;
import h7.i_2;
import qa.a_2;
import trip.garrario.bmw.service.DeviceIdentifiable;
import trip.garrario.bmw.service.SdkDeviceIdProvider;

/**
 * Factory for DeviceIdentifiable; each get() resolves a fresh SdkDeviceIdProvider from its
 * provider and passes it to the module.
 */
public final class ServiceFactory implements e_2<DeviceIdentifiable> {
    private final VelbeTiaModule module;

    private final a_2<SdkDeviceIdProvider> dependencyProvider;

    public ServiceFactory(VelbeTiaModule module, a_2<SdkDeviceIdProvider> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ServiceFactory create(VelbeTiaModule module, a_2<SdkDeviceIdProvider> dependencyProvider) {
        return new ServiceFactory(module, dependencyProvider);
    }

    /**
     * The module result is passed through i_2.d before it is returned.
     */
    public static DeviceIdentifiable provideService(VelbeTiaModule module, SdkDeviceIdProvider dependency) {
        return i_2.d(module.provideDeviceIdProvider(dependency));
    }

    @Override
    public DeviceIdentifiable get() {
        return provideService(module, dependencyProvider.get());
    }
}
