/*
 * Builds the web page URIs the app opens, each from an Environment's host plus path segments. The
 * help, FAQ and vehicle-info builders share one path layout: the upper-cased country code, then
 * the device language from getLanguage, then page-specific segments. The legal page instead puts
 * the country code in the fragment. The help and vehicle-info builders reject a null environment,
 * and the three path-based builders reject a null or empty country code, with
 * IllegalArgumentException before building.
 */
package com.prironia.utils;

import android.net.Uri;

import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.persist.Environment;

import java.util.Locale;

public class UriUtils {

    public static Uri createLegalUri(Environment environment, Location location) {
        return new Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.host)
                .appendPath("global-tc.html")
                .fragment(location.countryCode)
                .build();
    }

    /**
     * The scheme here is always https, whatever environment.scheme holds. appendEncodedPath keeps
     * the trailing slash of the last segment as written, giving a path such as
     * /DE/de/app/get-credits-info/.
     */
    public static Uri buildHowToEarnCreditsUrl(Environment environment, String countryCode) {
        if (environment == null || StringUtil.isNullOrEmpty(countryCode)) {
            throw new IllegalArgumentException("Not enough parameters or not all of them are valid for showing HowToEarnCredits webView");
        }

        Uri.Builder helpUrlBuilder = new Uri.Builder()
                .scheme("https")
                .authority(environment.host)
                .appendPath(countryCode.toUpperCase(Locale.US))
                .appendPath(getLanguage())
                .appendPath("app")
                .appendEncodedPath("get-credits-info/");

        return helpUrlBuilder.build();
    }

    public static Uri buildFaqUrl(Environment environment, String countryCode, String type) {
        if (StringUtil.isNullOrEmpty(countryCode) || StringUtil.isNullOrEmpty(type)) {
            throw new IllegalArgumentException("Not enough parameters or not all of them are valid for showing FAQ WebView");
        }

        // For country "de", type "Charging" and a German default locale, the path is
        // /DE/de/charging/faq-app.html.
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.host)
                .appendPath(countryCode.toUpperCase(Locale.US))
                .appendPath(getLanguage())
                .appendPath(type.toLowerCase(Locale.US))
                .appendPath("faq-app.html");

        return uriBuilder.build();
    }

    public static Uri buildVehicleInfoUrl(Environment environment, String countryCode, Vehicle.Series modelSeries,
            Vehicle.Engine engine) {
        if (environment == null || StringUtil.isNullOrEmpty(countryCode)) {
            throw new IllegalArgumentException(
                    "Not enough parameters or not all of them are valid for showing VehicleInfo WebView");
        }

        Uri.Builder helpUrlBuilder = new Uri.Builder();
        // Any engine other than COMBUSTION, null included, maps to "ed". With a series string "AB"
        // and COMBUSTION, the last segment becomes ab-ce.html.
        final String engineString = engine == Vehicle.Engine.COMBUSTION ? "ce" : "ed";
        helpUrlBuilder.scheme(environment.scheme)
                .authority(environment.host)
                .appendPath(countryCode.toUpperCase(Locale.US))
                .appendPath(getLanguage())
                .appendPath("vehicle-features-app")
                .appendPath(modelSeries.buildSeriesString.toLowerCase(Locale.US) + "-" + engineString
                        + ".html");

        return helpUrlBuilder.build();
    }

    /**
     * Lower-cases with Locale.US so the result does not depend on the default locale's casing
     * rules.
     */
    private static String getLanguage() {
        return Locale.getDefault().getLanguage().toLowerCase(Locale.US);
    }
}
