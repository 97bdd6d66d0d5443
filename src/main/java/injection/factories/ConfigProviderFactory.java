/*
 * Dagger factory that builds a new BleLocationIdsProvider on every get, handing it the
 * LocationListSource provider itself rather than a resolved instance, so BleLocationIdsProvider
 * decides when the source is resolved.
 */
package injection.factories;

import app.location2.LocationListSource;

public final class ConfigProviderFactory implements dagger.internal.Factory<BleLocationIdsProvider> {

    private final javax.inject.Provider<LocationListSource> provider;

    @Override
    public BleLocationIdsProvider get() {
        return newInstance(provider);
    }

    public ConfigProviderFactory(final javax.inject.Provider<LocationListSource> provider) {
        this.provider = provider;
    }

    public static ConfigProviderFactory create(final javax.inject.Provider<LocationListSource> provider) {
        return new ConfigProviderFactory(provider);
    }

    public static BleLocationIdsProvider newInstance(final javax.inject.Provider<LocationListSource> lazy) {
        return new BleLocationIdsProvider(lazy);
    }
}
