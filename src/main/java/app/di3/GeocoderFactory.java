package app.di3;

import maps.MapsApi;

import factories.Factory2;
import factories.Preconditions;
import okhttp3.OkHttpClient;
import providers.Provider3;

/**
 * Supplies a MapsApi from GeocodingModule.mapsApi. It shares the OkHttpClient provider type used
 * by GoogleGeocodingApiFactory.
 */
public final class GeocoderFactory implements Factory2<MapsApi> {
    private final GeocodingModule module;
    private final Provider3<OkHttpClient> clientProvider;

    public GeocoderFactory(GeocodingModule module, Provider3<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GeocoderFactory create(GeocodingModule module, Provider3<OkHttpClient> clientProvider) {
        return new GeocoderFactory(module, clientProvider);
    }

    /**
     * The result passes through Preconditions.checkNotNull before it is returned.
     */
    public static MapsApi provideGeocoder(GeocodingModule instance, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.mapsApi(client));
    }

    @Override
    public MapsApi get() {
        return provideGeocoder(module, clientProvider.get());
    }
}
