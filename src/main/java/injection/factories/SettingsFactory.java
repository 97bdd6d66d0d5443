package injection.factories;

import app.vehicle.OfflineRentedVehicleRepository;

public final class SettingsFactory implements h7.e_2<HardwaresFeatureToggleProvider> {

    private final qa.a_2<OfflineRentedVehicleRepository> provider;

    @Override
    public HardwaresFeatureToggleProvider get() {
        // Resolves the repository eagerly on each get call, so every call yields a new
        // HardwaresFeatureToggleProvider.
        return newInstance(provider.get());
    }

    public SettingsFactory(final qa.a_2<OfflineRentedVehicleRepository> provider) {
        this.provider = provider;
    }

    public static SettingsFactory create(final qa.a_2<OfflineRentedVehicleRepository> provider) {
        return new SettingsFactory(provider);
    }

    public static HardwaresFeatureToggleProvider newInstance(final OfflineRentedVehicleRepository offlineRentedVehicleRepository) {
        return new HardwaresFeatureToggleProvider(offlineRentedVehicleRepository);
    }
}
