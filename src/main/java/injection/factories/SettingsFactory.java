/*
 * Dagger factory that builds RentedVehicleInfoProvider instances from an
 * OfflineRentedVehicleRepository. Unlike the factories that pass their provider along, it resolves
 * the repository first and hands the resolved object to the constructor.
 */
package injection.factories;

import app.vehicle.OfflineRentedVehicleRepository;

public final class SettingsFactory implements dagger.internal.Factory<RentedVehicleInfoProvider> {

    private final javax.inject.Provider<OfflineRentedVehicleRepository> provider;

    @Override
    public RentedVehicleInfoProvider get() {
        // Resolves the repository eagerly on each get call, so every call yields a new
        // RentedVehicleInfoProvider.
        return newInstance(provider.get());
    }

    public SettingsFactory(final javax.inject.Provider<OfflineRentedVehicleRepository> provider) {
        this.provider = provider;
    }

    public static SettingsFactory create(final javax.inject.Provider<OfflineRentedVehicleRepository> provider) {
        return new SettingsFactory(provider);
    }

    /**
     * Takes a repository that is already resolved, so callers other than get must resolve it
     * themselves.
     */
    public static RentedVehicleInfoProvider newInstance(final OfflineRentedVehicleRepository offlineRentedVehicleRepository) {
        return new RentedVehicleInfoProvider(offlineRentedVehicleRepository);
    }
}
