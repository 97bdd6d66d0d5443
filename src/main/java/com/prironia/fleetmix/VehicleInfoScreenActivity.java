/*
 * Web view screen for one vehicle series, built from intent extras: a required series, an optional
 * engine and an optional country code. When the country code is missing, a single location is
 * fetched, the country and a resolved engine are written back into the extras, and only then is
 * the URL loaded; otherwise the URL is loaded at once. The extras bundle is the shared state read
 * by the URL, title and restart logic. The lookup is cancelled in onStop and started again in
 * onStart if it had not finished.
 */
package com.prironia.fleetmix;

import android.net.Uri;
import android.os.Bundle;

import com.prironia.R;
import com.prironia.analytics.AnalyticsTracker;
import com.prironia.location.cities.CityLocationSource;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.storage.LocalStorage;
import com.prironia.utils.AppLog;
import com.prironia.utils.WebViewUrlBuilder;
import com.prironia.webview.WebViewActivity;

import dagger.Lazy;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VehicleInfoScreenActivity extends WebViewActivity {

    CityLocationSource locationSource;

    LocalStorage storage;

    private Bundle arguments;
    private Subscription locationSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        arguments = getIntent().getExtras();

        // A missing series fails fast with IllegalArgumentException, since both the title and the
        // URL need it.
        if (arguments == null || arguments.getParcelable("build_series") == null) {
            String message = "Not enough parameters or not all of them are valid for showing info WebView";
            AppLog.log(message);
            throw new IllegalArgumentException(message);
        }

        final Vehicle.Series series = arguments.getParcelable("build_series");
        final Vehicle.Engine engine = arguments.getParcelable("engine_type");

        if (arguments.getString("country_code") == null) {
            subscribeToLocation(engine, series);
        } else {
            setWebViewUrl(getWebViewUrl());
        }

        updateTitle();
    }

    private void subscribeToLocation(final Vehicle.Engine engine, final Vehicle.Series series) {
        // take(1) uses only the first location, so later updates never reload the page; errors are
        // only logged.
        locationSubscription = locationSource.getLocation()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    // Storing the country in the extras lets onStart see that the lookup finished
                    // and lets getWebViewUrl read it.
                    arguments.putString("country_code", location.getCountry().getCountryCode());
                    resolveEngineType(engine, series, location);
                    setWebViewUrl(getWebViewUrl());
                }, AppLog::logError)
        ;
    }

    private String getWebViewUrl() {
        final Vehicle.Series series = arguments.getParcelable("build_series");
        final Vehicle.Engine engine = arguments.getParcelable("engine_type");
        final String countryCode = arguments.getString("country_code");

        return WebViewUrlBuilder.build(getBaseUrl(), countryCode, series, engine)
                .toString();
    }

    @Override
    protected Function1<Uri, Boolean> getUriFilter() {
        // Only paths with two word segments, then vehicle-features-app, then a hyphenated .html
        // name match, for example /de/de/vehicle-features-app/a-b.html.
        return uri -> uri.getPath().matches("^(\\/\\w+){2}\\/vehicle-features-app\\/\\w+-\\w+\\.html$");
    }

    private void updateTitle() {
        Vehicle.Series series = arguments.getParcelable("build_series");
        String title = getResources().getString(series.vehicleNameStringId);
        // Smart series get the smart prefix, other known series get the other prefix, and UNKNOWN
        // keeps the bare name.
        if (series.isSmart()) {
            title = String.format(Locale.US, "%s %s", getResources().getString(R.string.webview_title_smart), title);
        } else if (series != Vehicle.Series.UNKNOWN) {
            title = String.format(Locale.US, "%s %s", getResources().getString(R.string.webview_title_mercedes), title);
        }
        getSupportActionBar().b(title);
    }

    private void resolveEngineType(Vehicle.Engine engine, Vehicle.Series series, Location location) {
        List<Vehicle.Engine> enginesAvailableInLocation = location.getEngineTypes();
        // Only a missing engine is resolved. SMART_451 becomes COMBUSTION when the location lists
        // engines without ELECTRIC, and ELECTRIC otherwise, which includes a null list. Any other
        // series without an engine throws.
        if (engine == null) {
            if (series == Vehicle.Series.SMART_451) {
                if (enginesAvailableInLocation != null && !enginesAvailableInLocation.contains(Vehicle.Engine.ELECTRIC)) {
                    arguments.putParcelable("engine_type", Vehicle.Engine.COMBUSTION);
                } else {
                    arguments.putParcelable("engine_type", Vehicle.Engine.ELECTRIC);
                }
            } else {
                String message = "Not enough parameters or not all of them are valid for showing info WebView";
                AppLog.log(message);
                throw new IllegalArgumentException(message);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarts the lookup when it was cancelled in onStop before the location arrived.
        if (locationSubscription != null && locationSubscription.isUnsubscribed()
                && arguments.getString("country_code") == null) {
            subscribeToLocation((Vehicle.Engine) arguments.getParcelable("engine_type"),
                    (Vehicle.Series) arguments.getParcelable("build_series"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling keeps a pending lookup from reaching the stopped activity, and onStart relies
        // on isUnsubscribed to restart it.
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
    }

    @Override
    protected void sendScreenAnalytics(Lazy<AnalyticsTracker> analytics) {
        analytics.get().trackScreen("vehicle_webview");
    }
}
