package com.prironia.privacy;

import android.app.Activity;

import com.a.a.AnalyticsEvent;
import com.a.a.AnalyticsTracker;
import com.prironia.location.Country;
import com.prironia.location.CurrentCountryProvider;
import com.prironia.location.Datacenter;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class PrivacyModel {
    private final Observable<String> privacyPolicyObservable;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    PrivacyModel(CurrentCountryProvider currentLocationProvider,
                 SharedPreferenceWrapper sharedPreferenceWrapper, final Activity activity) {
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        // replay(1).autoConnect subscribes to the country stream on the first subscriber and never
        // disconnects. Later subscribers get the last URL at once, without it being recomputed.
        privacyPolicyObservable = currentLocationProvider.observeCountry()
                                                         .map(this::determineDatacenter)
                                                         .map(cityName -> generateUrl(cityName, activity))
                                                         .replay(1)
                                                         .autoConnect();
    }

    Observable<String> observePrivacyPolicy() {
        return privacyPolicyObservable;
    }

    /**
     * Defaults to false, so analytics count as enabled until the user opts out.
     */
    boolean isAnalyticsDisabled() {
        return sharedPreferenceWrapper.getBoolean("DISABLE_ANALYTICS", false);
    }

    void setAnalyticsDisabled(boolean isAnalyticsDisabled) {
        sharedPreferenceWrapper.setBoolean("DISABLE_ANALYTICS", isAnalyticsDisabled);
        AnalyticsTracker.track(isAnalyticsDisabled ? AnalyticsEvent.MOBILE_PRIVACY_STATUS_OPT_OUT
                : AnalyticsEvent.MOBILE_PRIVACY_STATUS_OPT_IN);
    }

    private String generateUrl(String privacyPolicy, Activity activity) {

        // Lowercased with the English locale so the case mapping does not depend on the device
        // locale.
        String systemLanguage = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
        String assetPath = String.format("privacy/%s", privacyPolicy);
        List<String> availableLanguages;
        try {
            // Lists the file names in the datacenter's asset folder. An IOException is rethrown as
            // a RuntimeException, which reaches subscribers as a stream error.
            availableLanguages = Arrays.asList
                    (activity.getResources().getAssets().list(assetPath));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        String language = availableLanguages.contains(String.format("%s.html", systemLanguage)) ?
                systemLanguage : "en";
        return String.format("file:///android_asset/%s/%s", assetPath, String.format("%s.html", language));
    }

    final String determineDatacenter(Country country) {
        Datacenter datacenter = Datacenter.determineDataCenter(country);
        //If no datacenter is found for the country, show the EU privacy policy
        return datacenter == null ? Datacenter.EU.getName() : datacenter.getName();
    }
}
