package injection.factories;

import app.location2.LocationListSource;

public final class ConfigProviderFactory implements h7.e_2<GarraRioFlowEvents> {

    private final qa.a_2<LocationListSource> provider;

    @Override
    public GarraRioFlowEvents get() {
        // The provider is wrapped lazily, so LocationListSource is not created until the instance
        // first uses it.
        return newInstance(h7.d_2.b(provider));
    }

    public ConfigProviderFactory(final qa.a_2<LocationListSource> provider) {
        this.provider = provider;
    }

    public static ConfigProviderFactory create(final qa.a_2<LocationListSource> provider) {
        return new ConfigProviderFactory(provider);
    }

    public static GarraRioFlowEvents newInstance(final g7.a_2<LocationListSource> lazy) {
        return new GarraRioFlowEvents(lazy);
    }
}
