/*
 * Turns a radar message received through cloud messaging into a NotificationInfo. getRadarHit
 * reverse-geocodes the message position and builds a RadarHit from it. createNotificationInfo then
 * combines three values: the user's login state, a terms-accepted flag and a static map bitmap.
 * Each lookup handles its own failure with a fallback value, so a geocoder, legal or map error
 * still yields a notification.
 */
package com.prironia.radar;

import a.Lazy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prironia.account.AccountController;
import com.prironia.account.LegalModel;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.communication.notifications.NotificationInfo;
import com.prironia.location.RegionModel;
import com.prironia.model.CloudMessagingRadarMessage;
import com.prironia.model.LegalEntity;
import com.prironia.model.RadarHit;
import com.prironia.region.GeocoderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RadarNotificationProvider {

    private final Context context;
    private final GeocoderFactory geocoderFactory;
    private final GoogleMapsApi mapsApi;
    private final LegalModel legalModel;
    private final Lazy<SharedPreferenceWrapper> lazySharedPreferenceWrapper;
    private final AccountController accountController;

    public RadarNotificationProvider(Context context,
                                     GeocoderFactory geocoderFactory,
                                     GoogleMapsApi mapsApi,
                                     LegalModel legalModel,
                                     Lazy<SharedPreferenceWrapper> lazySharedPreferenceWrapper,
                                     AccountController accountController) {
        this.context = context;
        this.geocoderFactory = geocoderFactory;
        this.mapsApi = mapsApi;
        this.legalModel = legalModel;
        this.lazySharedPreferenceWrapper = lazySharedPreferenceWrapper;
        this.accountController = accountController;
    }

    public Observable<NotificationInfo> getRadarHit(CloudMessagingRadarMessage rm) {
        // A failed address lookup becomes an empty string, so the RadarHit is still built without
        // an address.
        return geocoderFactory.getGeocoder()
                .getAddress(rm.latitude, rm.longitude)
                .onErrorReturn(e -> "")
                .map(address -> RadarHit.fromCmMessage(rm, address))
                .flatMap(this::createNotificationInfo);
    }

    final Observable<NotificationInfo> createNotificationInfo(RadarHit radarHit) {
        // zip pairs the first item of each stream, so nothing is emitted until the login state,
        // terms check and bitmap have all produced a value. take(1) then stops after one
        // NotificationInfo even if the login state emits again.
        return Observable.zip(accountController.userLoggedInObservable(), hasAcceptedTerms(radarHit), createMapBitmap(radarHit),
                (loggedIn, hasAcceptedToCs, mapBitmap) -> new NotificationInfo(radarHit, loggedIn, hasAcceptedToCs, mapBitmap)).take(1);
    }

    private Observable<Boolean> hasAcceptedTerms(RadarHit radarHit) {
        // A logged-out user maps to false without asking the legal model. switchMap drops a check
        // still running when a newer login value arrives. The check is limited to five seconds,
        // and a timeout or error is logged and replaced by null rather than failing the zip.
        return accountController.userLoggedInObservable()
                .switchMap(userLoggedIn -> !userLoggedIn
                        ? Observable.just(false)
                        : legalModel.checkTermsAccepted(new LegalEntity(radarHit.legalEntityId))
                        .timeout(5, TimeUnit.SECONDS)
                        .doOnError(e -> LogWrapper.w("Failed to check if the ToC are accepted", e))
                        .onErrorReturn(throwable -> null));
    }

    private Observable<Bitmap> createMapBitmap(final RadarHit radarHit) {
        // Locale.US keeps the decimal separator a dot on any device locale; a position of 52.5,
        // 13.4 becomes "52.500000,13.400000", since %f prints six decimals.
        String location = String.format(Locale.US, "%f,%f", radarHit.inputVehicle.pos.latitude, radarHit.inputVehicle.pos.longitude);

        // In the China region no map request is made and a null bitmap is emitted. Elsewhere a
        // 320x320 static map is fetched and decoded, with the same five-second limit and null
        // fallback as the terms check.
        return RegionModel.isCurrentRegionChina(context, lazySharedPreferenceWrapper.get())
                ? Observable.just(null)
                : mapsApi.staticMap(location, "320x320", false)
                .flatMap(response -> {
                    try {
                        InputStream inputStream = response.getBody().in();
                        return Observable.just(BitmapFactory.decodeStream(inputStream));
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .doOnError(e -> LogWrapper.w("Failed to decode the static map image", e))
                .onErrorReturn(throwable -> null);
    }
}
