/*
 * Dagger factory that creates a RentalVehicleInfoProvider on each get from the GarraRioInteractor
 * provider, which it passes on without resolving.
 */
package injection.factories;

import app.vehicle.GarraRioInteractor;

public final class MetricsSenderFactory implements dagger.internal.Factory<RentalVehicleInfoProvider> {

    private final javax.inject.Provider<GarraRioInteractor> provider;

    @Override
    public RentalVehicleInfoProvider get() {
        // Wraps the provider lazily, so GarraRioInteractor is only built when first requested
        // by the factory.
        return newInstance(provider);
    }

    public MetricsSenderFactory(final javax.inject.Provider<GarraRioInteractor> provider) {
        this.provider = provider;
    }

    public static MetricsSenderFactory create(final javax.inject.Provider<GarraRioInteractor> provider) {
        return new MetricsSenderFactory(provider);
    }

    /**
     * Shared by get and by callers that already hold a provider; it returns a fresh instance each
     * time and keeps no reference to it.
     */
    public static RentalVehicleInfoProvider newInstance(final javax.inject.Provider<GarraRioInteractor> lazy) {
        return new RentalVehicleInfoProvider(lazy);
    }
}
