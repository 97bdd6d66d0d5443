package injection.factories;

import app.vehicle.GarraRioInteractor;

public final class MetricsSenderFactory implements h7.e_2<BlinkyPresenterFactory> {

    private final qa.a_2<GarraRioInteractor> provider;

    @Override
    public BlinkyPresenterFactory get() {
        // Wraps the provider lazily, so GarraRioInteractor is only built when first requested
        // by the factory.
        return newInstance(h7.d_2.b(provider));
    }

    public MetricsSenderFactory(final qa.a_2<GarraRioInteractor> provider) {
        this.provider = provider;
    }

    public static MetricsSenderFactory create(final qa.a_2<GarraRioInteractor> provider) {
        return new MetricsSenderFactory(provider);
    }

    public static BlinkyPresenterFactory newInstance(final g7.a_2<GarraRioInteractor> lazy) {
        return new BlinkyPresenterFactory(lazy);
    }
}
