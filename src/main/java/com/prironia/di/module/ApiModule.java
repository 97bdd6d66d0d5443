/*
 * Builds Retrofit service interfaces and related objects from inputs the caller passes in: an HTTP
 * Client, an ErrorHandler, a RestAdapterComponentProvider and an f converter input. Most methods
 * start from createDefaultRestAdapterBuilder, which fixes the client, error handler, log level and
 * LogWrapper log sink. They then add an endpoint, an optional GsonConverter and an optional query
 * interceptor, and create one interface. Endpoints come from string resources through
 * getCustomPathEndpoint, from EnvironmentManager, from fixed URLs, or from getImsUrl, which
 * switches on a default-preferences debug flag. Besides two log-level constants the class keeps no
 * state, so every call builds new objects.
 */
package com.prironia.di.module;

import android.content.Context;
import android.preference.PreferenceManager;

import com.prironia.any2go.api.Any2GoApi;
import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.auth.lib.interceptors.TokenInterceptor;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.api.openapi.OpenApi;
import com.prironia.communication.api.outage.OutageMessageApi;
import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.net.cache.NetworkCache;
import com.prironia.communication.serialization.ZonedDateTimeSerializer;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowAnalytics;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.geocoder.baidu.BaiduGeocodingApi;
import com.prironia.geocoder.google.GoogleGeocodingApi;
import com.prironia.persist.EnvironmentManager;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;
import com.prironia.radar.api.RadarApi;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;
import com.google.b.f;
import com.google.b.g;

import org.b.a.q;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import rx.Observable;

/**
 * Provides internet communication instances.
 */
public class ApiModule {

    /**
     * Both levels are NONE, so the adapters built in this class produce no Retrofit request or
     * response logging, even though each one is given a LogWrapper sink.
     */
    private static final RestAdapter.LogLevel LOG_LEVEL_FULL = RestAdapter.LogLevel.NONE;
    private static final RestAdapter.LogLevel LOG_LEVEL_BASIC = RestAdapter.LogLevel.NONE;


    /**
     * Returns a new CowClient on every call; nothing here keeps the instance.
     */
    public CowClient provideCowClient(Context context, CowModel model, CowAnalytics analyticsTracker) {
        return new CowClient(context, model, analyticsTracker);
    }

    /**
     * Wraps the given client's getVehicleUpdates() stream in a new LoadingStateProvider; the
     * provider follows whichever client instance is passed in.
     */
    public LoadingStateProvider provideCowLoadingStateProvider(CowClient client) {
        return new LoadingStateProvider<>(client.getVehicleUpdates());
    }

    /**
     * Same type as above, but over Observable.empty(), a stream that completes at once without
     * emitting any item.
     */
    public LoadingStateProvider provideApiLoadingStateProvider() {
        return new LoadingStateProvider<>(Observable.empty());
    }

    /**
     * Built by hand rather than with createDefaultRestAdapterBuilder, because that helper returns
     * a RestAdapter.Builder whose build() yields a plain RestAdapter, not an AuthRestAdapter. It
     * repeats the same client, error handler, level and sink, and adds a TokenInterceptor made
     * from the context.
     */
    public AuthRestAdapter provideAuthRestAdapter(Context context, Client okClient, RestAdapterComponentProvider restAdapterHandler,
                                            ErrorHandler errorHandler, f gson) {

        return new AuthRestAdapter.Builder()
                .setClient(okClient)
                .setEndpoint(restAdapterHandler.getCar2goEndpoint())
                .setRequestInterceptor(new TokenInterceptor(context))
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(errorHandler)
                .setLogLevel(LOG_LEVEL_FULL)
                .setLog((message) -> {LogWrapper.d(message);})
                .build();
    }

    /**
     * Uses the same getCar2goEndpoint() endpoint as the auth adapter, but takes its interceptor
     * from the provider's getOpenApiRequestInterceptor() instead of a TokenInterceptor.
     */
    public OpenApi provideOpenApi(Client okClient, RestAdapterComponentProvider restAdapterHandler,
                                       ErrorHandler errorHandler, f gson) {
        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_FULL)
                .setEndpoint(restAdapterHandler.getCar2goEndpoint())
                .setRequestInterceptor(restAdapterHandler.getOpenApiRequestInterceptor())
                .setConverter(new GsonConverter(gson))
                .build().create(OpenApi.class);
    }

    /**
     * The endpoint is a custom path read from a string resource; the context is used only for that
     * lookup, and no request interceptor is set.
     */
    public Any2GoApi provideAny2GoApi(Context context, Client okClient, RestAdapterComponentProvider restAdapterHandler, ErrorHandler errorHandler, f gson) {

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_FULL)
                .setConverter(new GsonConverter(gson))
                .setEndpoint(restAdapterHandler.getCustomPathEndpoint(context.getString(2131296842)))
                .build().create(Any2GoApi.class);
    }

    /**
     * The endpoint comes from getStaticFilesUrl, so the debug preference flag can replace the
     * custom path with a fixed URL from a resource.
     */
    public StaticFilesApi provideStaticFilesApi(Context context, Client okClient, SharedPreferenceWrapper preferenceWrapper, ErrorHandler errorHandler,
                                                RestAdapterComponentProvider restAdapterHandler, f gson) {
        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_FULL)
                .setConverter(new GsonConverter(gson))
                .setEndpoint(getStaticFilesUrl(context, restAdapterHandler))
                .build().create(StaticFilesApi.class);
    }

    public RadarApi provideRadarApi(Context context, Client okClient, RestAdapterComponentProvider restAdapterHandler, ErrorHandler errorHandler) {
        // Builds its own f instead of taking one as a parameter: q.class and a new
        // ZonedDateTimeSerializer are passed to g's a(...), and the final a() yields the instance
        // given to GsonConverter.
        f gson = new g().a(q.class, new ZonedDateTimeSerializer()).a();

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_FULL)
                .setConverter(new GsonConverter(gson))
                .setEndpoint(restAdapterHandler.getCustomPathEndpoint(context.getString(2131296880)))
                .build().create(RadarApi.class);
    }

    /**
     * Sets no converter, so Retrofit's default converter handles this interface; the path comes
     * from a string resource.
     */
    public OutageMessageApi provideOutageMessageApi(Context context, Client okClient, RestAdapterComponentProvider restAdapterHandler, ErrorHandler errorHandler) {

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_FULL)
                .setEndpoint(restAdapterHandler.getCustomPathEndpoint(context.getString(2131296879)))
                .build().create(OutageMessageApi.class);
    }

    /**
     * Fixed plain-HTTP base URL; the interceptor adds sensor=true to the query of every request.
     */
    public GoogleGeocodingApi provideGoogleGeocodingApi(Client okClient, ErrorHandler errorHandler, f gson) {

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_BASIC)
                .setEndpoint("http://maps.googleapis.com/maps/api/")
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor((interceptor) -> {interceptor.addQueryParam("sensor", "true");})
                .build().create(GoogleGeocodingApi.class);
    }

    /**
     * The interceptor adds three fixed query parameters to every request: region, output=json and
     * ak.
     */
    public BaiduGeocodingApi provideBaiduGeocodingApi(Client okClient, ErrorHandler errorHandler, f gson) {

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_BASIC)
                .setEndpoint("http://api.map.baidu.com/")
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor((interceptor -> {
                    interceptor.addQueryParam("region", "\u5168\u56fd");
                    interceptor.addQueryParam("output", "json");
                    interceptor.addQueryParam("ak", "YOUR_BAIDU_API_KEY");
                }))
                .build().create(BaiduGeocodingApi.class);
    }

    /**
     * The endpoint string is read from the current environment at the moment this method runs.
     * Adapters built earlier keep their old URL when the environment changes; only ones built
     * afterwards see the new value.
     */
    public PolygonApi providePolygonApi(Client okClient, EnvironmentManager environmentManager, ErrorHandler errorHandler, f gson) {
        String specialHomeAreaEndpoint = environmentManager.getCurrentEnvironment().specialHomeAreaEndpoint;

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_BASIC)
                .setEndpoint(specialHomeAreaEndpoint)
                .setConverter(new GsonConverter(gson))
                .build().create(PolygonApi.class);
    }

    /**
     * No converter is set, so Retrofit's default applies; every request gets a key query
     * parameter.
     */
    public GoogleMapsApi provideGoogleMapsApi(Client okClient, ErrorHandler errorHandler) {

        return createDefaultRestAdapterBuilder(okClient, errorHandler, LOG_LEVEL_BASIC)
                .setEndpoint("https://maps.google.com")
                .setRequestInterceptor((interceptor -> {
                    interceptor.addQueryParam("key", "YOUR_GOOGLE_MAPS_API_KEY");
                }))
                .build().create(GoogleMapsApi.class);
    }

    /**
     * Delegates construction to OpenPaymentsApiProvider with an endpoint chosen by
     * getOpenPaymentsUrl; unlike the other methods, it takes no Client argument and passes a
     * NetworkCache instead.
     */
    public AuthRestAdapter provideOpenPaymentsApi(Context context, RestAdapterComponentProvider restAdapterHandler,
                                                  ErrorHandler errorHandler, f gson, NetworkCache networkCache) {
        Endpoint endpoint = getOpenPaymentsUrl(context, restAdapterHandler);
        return OpenPaymentsApiProvider.provideOpenPaymentsApi(context, errorHandler, gson, endpoint, LOG_LEVEL_FULL, networkCache);
    }

    /**
     * Returns the builder unbuilt so that each caller can add its own endpoint, converter and
     * interceptor before build(); each caller sets an endpoint.
     */
    private RestAdapter.Builder createDefaultRestAdapterBuilder(Client okClient,
                                                                ErrorHandler errorHandler,
                                                                RestAdapter.LogLevel logLevel) {
        return new RestAdapter.Builder()
                .setClient(okClient)
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog((message) -> {LogWrapper.d(message);});
    }


    private Endpoint getOpenPaymentsUrl(Context context, RestAdapterComponentProvider restAdapterHandler) {
        // Shares getImsUrl with the static files endpoint, differing only in the debug resource
        // and the custom path it passes.
        return getImsUrl(context, restAdapterHandler, 2131296851, "");
    }

    // Uses the fixed endpoint from resources when the debug preference is set, otherwise the custom path.
    private Endpoint getImsUrl(Context context, RestAdapterComponentProvider restAdapterHandler, int debugResId, String url) {
        return shouldUseDebugEndpoint(context)
                ? Endpoints.newFixedEndpoint(context.getString(debugResId))
                : restAdapterHandler.getCustomPathEndpoint(url);

    }
    private Endpoint getStaticFilesUrl(Context context, RestAdapterComponentProvider restAdapterHandler) {
        // Both branches depend on resources here: one resource holds the fixed debug URL, another
        // the normal custom path.
        return getImsUrl(context, restAdapterHandler, 2131296852, context.getString(2131296883));
    }

    private boolean shouldUseDebugEndpoint(Context context) {
        // Reads the default SharedPreferences on every call with false as the fallback, so a
        // missing key selects the custom path; changing the flag affects only adapters built
        // afterwards.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("config-fragment_debug_static_files", false);
    }
}
