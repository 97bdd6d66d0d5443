/*
 * Handles intents carrying a radar message. It removes the radar locally, then either shows a
 * cancelled notification or reverse-geocodes the hit's position. In the second case it combines
 * account presence, terms acceptance and a static map image into one NotificationInfo and shows a
 * success notification on the main thread. The injected fields are set in onCreate, before any
 * intent is handled. Each intent's wakeful completion is always posted in a finally block.
 */
package com.prironia.communication.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.prironia.application.Application;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.communication.api.radar.RadarApiClient;
import com.prironia.communication.receiver.BackgroundRadarReceiver;
import com.prironia.model.GcmRadarMessage;
import com.prironia.model.LegalEntity;
import com.prironia.model.RadarHit;
import com.prironia.utils.AccountUtils;
import com.prironia.utils.GeoUtils;
import com.prironia.utils.LogUtil;
import com.prironia.utils.NotificationUtil;

import java.io.IOException;
import java.util.Locale;

import retrofit.client.Response;

import rx.a.b.a_2;
import rx.c_2;

/**
 * Handles radar results received as GCM messages.
 */
public class RadarPushService extends IntentService {

    /**
     * Width-by-height string passed to staticMap.
     */
    private static final String MAP_SIZE = "320x320";

    ApiManager apiService;
    GoogleMapsApi mapsApi;
    RadarApiClient radarApiClient;

    /**
     * Bound to the main looper, so notifications and wakeful completion run on the main thread
     * rather than the worker thread.
     */
    private final Handler mainLooperHandler = new Handler(Looper.getMainLooper());

    public RadarPushService() {
        super(RadarPushService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            try {
                handleWakefulIntent(intent);
            } finally {
                // Runs even if handling throws, so the receiver's wakeful hold is always completed
                // for a non-null intent.
                mainLooperHandler.post(() -> BackgroundRadarReceiver.completeWakefulIntent(intent));
            }
        }
    }

    private void handleWakefulIntent(Intent intent) {

        // Extract GCM message
        GcmRadarMessage gcmRadarMessage = intent.getParcelableExtra("com.prironia.EXTRA_GCM_RADAR_MESSAGE");

        // remove radar locally
        radarApiClient.removeRadarLocally(gcmRadarMessage.id);

        // When no vehicle was found, no geocoding or network calls happen.
        if (!gcmRadarMessage.radarFoundVehicle()) {
            // show notification if no vehicle was found
            mainLooperHandler.post(() -> NotificationUtil.showRadarCancelledNotification(this));
        } else {
            // reverse GeoCode the address for this Hit
            String address = null;
            try {
                // On an IOException the address stays null, and RadarHit.fromGcmMessage receives
                // null.
                address = GeoUtils.getAddress(new Geocoder(this), gcmRadarMessage.latitude, gcmRadarMessage.longitude);
            } catch (IOException e) {
                // "Service not Available" and other IOExceptions must never cause your app to crash
                LogUtil.logException(e);
            }
            RadarHit radarHit = RadarHit.fromGcmMessage(gcmRadarMessage, address);

            // The three sources are merged through NotificationInfo::new. The last notification
            // argument is true only when an account exists and the terms were accepted.
            c_2
                .a(c_2.a(AccountUtils.isAnyAccount(this)),
                    apiService.checkTermsAccepted(new LegalEntity(radarHit.legalEntityId)).b(false),
                    fetchMaps(radarHit).b((Bitmap) null),
                    NotificationInfo::new)
                .a(a_2.a())
                .a(notificationInfo ->
                    NotificationUtil.showRadarSuccessNotification(RadarPushService.this, radarHit, notificationInfo.bitmap, notificationInfo.anyAccount && notificationInfo.termsAccepted),
                    LogUtil::logException);
        }
    }

    /**
     * Requests a static map centred on the input vehicle's position and decodes the response body
     * into a Bitmap.
     */
    private c_2<Bitmap> fetchMaps(RadarHit radarHit) {
        return c_2.a(subscriber -> {
            Response response =
                mapsApi.staticMap(
                    String.format(Locale.US, "%f,%f", radarHit.inputVehicle.pos.c().a, radarHit.inputVehicle.pos.c().b),
                    MAP_SIZE,
                    false);

            try {
                subscriber.onNext(BitmapFactory.decodeStream(response.getBody().in()));
                subscriber.onCompleted();
            } catch (IOException e) {
                // A failure while reading the body is logged and also passed to the subscriber as
                // an error.
                LogUtil.logException(e);
                subscriber.onError(e);
            }
        });
    }

    /**
     * Immutable holder for the three merged values.
     */
    static class NotificationInfo {

        public final boolean anyAccount;
        public final boolean termsAccepted;
        public final Bitmap bitmap;

        NotificationInfo(boolean anyAccount, boolean termsAccepted, Bitmap bitmap) {
            this.anyAccount = anyAccount;
            this.termsAccepted = termsAccepted;
            this.bitmap = bitmap;
        }
    }
}
