/*
 * Supplies a GoogleGeocodingApi from GeocodingModule using an OkHttpClient. get() resolves the
 * client on each call, and the static method hands it to the module and null-checks the result,
 * the same shape as GeocoderFactory over the same module.
 */
package app.di3;

import geocoder.google.GoogleGeocodingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class GoogleGeocodingApiFactory implements Factory<GoogleGeocodingApi> {
    private final GeocodingModule module;
    private final Provider<OkHttpClient> clientProvider;

    public GoogleGeocodingApiFactory(GeocodingModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static GoogleGeocodingApiFactory create(GeocodingModule module, Provider<OkHttpClient> clientProvider) {
        return new GoogleGeocodingApiFactory(module, clientProvider);
    }

    public static GoogleGeocodingApi provideGoogleGeocodingApi(GeocodingModule instance, OkHttpClient client) {
        // The module method called is provideGoogleGeocodingApi$mobility, with the suffix exactly
        // as written; a null result throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideGoogleGeocodingApi$mobility(client));
    }

    @Override
    public GoogleGeocodingApi get() {
        return provideGoogleGeocodingApi(module, clientProvider.get());
    }
}
