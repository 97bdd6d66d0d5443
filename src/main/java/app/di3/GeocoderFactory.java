/*
 * get() resolves an OkHttpClient and passes it to provideGeocoder, which calls
 * GeocodingModule.provideReverseGeocodingApi and rejects a null MapsApi. The client is fetched
 * from its provider on each call, so whether it is shared depends on that provider.
 */
package app.di3;

import maps.MapsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Supplies a MapsApi from GeocodingModule.provideReverseGeocodingApi. It shares the OkHttpClient provider type used
 * by GoogleGeocodingApiFactory.
 */
public final class GeocoderFactory implements Factory<MapsApi> {
    private final GeocodingModule module;
    /**
     * The only dependency besides the module, resolved inside get().
     */
    private final Provider<OkHttpClient> clientProvider;

    public GeocoderFactory(GeocodingModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GeocoderFactory create(GeocodingModule module, Provider<OkHttpClient> clientProvider) {
        return new GeocoderFactory(module, clientProvider);
    }

    public static MapsApi provideGeocoder(GeocodingModule instance, OkHttpClient client) {
        // NullPointerException is thrown when the module returns null.
        return Preconditions.checkNotNull(instance.provideReverseGeocodingApi(client));
    }

    @Override
    public MapsApi get() {
        return provideGeocoder(module, clientProvider.get());
    }
}
