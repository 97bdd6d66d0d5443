package com.prironia.radar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prironia.application.Application;
import com.prironia.communication.push.RadarPushResult;
import com.prironia.communication.push.UploadNotifications;
import com.prironia.model.CloudMessagingRadarMessage;
import com.prironia.rx.transformers.RxTransformers;
import com.prironia.utils.LogUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * This service handles the radar push messages received in the background.
 */
public class RadarPushService extends Service {

	/**
	 * Resolved lazily through get(), so a handler is only obtained when a vehicle was found.
	 */
	@Inject
	a.a_2<RadarPushHandler> radarProvider;

	private Subscription subscription;

	private int pendingLookups;

	@Override
	public void onCreate() {
		super.onCreate();
		((Application) getApplication())
			.getApplicationComponent().inject(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent returns early, leaving the wake lock and service running until the system
		// stops it.
		subscribeToRadar(intent);
		// If we get killed after returning from here, don't restart
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Cancels a pending radar lookup so its callbacks cannot touch a destroyed service.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}

		super.onDestroy();
	}

	private void subscribeToRadar(Intent intent) {
		if (intent == null) {
			return;
		}

		// runOnTerminate releases the wake lock on both completion and error, so every started
		// push lets the device sleep again.
		pendingLookups++;
		subscription = radarMessageObservable(intent)
			.a(AndroidSchedulers.mainThread())
			.a(RxTransformers.runOnTerminate(() -> handleIntent(intent)))
			.subscribe(this::onRadarResult, this::onRadarError);
	}

	void handleIntent(Intent intent) {
		handleRadarIntent(intent);
	}

	/**
	 * Stopping here ends the service once the last pending notification is shown; an error path
	 * stops it the same way.
	 */
	void onRadarResult(RadarPushResult result) {

		UploadNotifications.show(this, result);

		// And we can stop the service when no other lookup is pending
		if (--pendingLookups == 0) {
			stopSelf();
		}

	}

	void onRadarError(Throwable throwable) {
		LogUtils.log("Failed to handle radar push", throwable);
		if (--pendingLookups == 0) {
			stopSelf();
		}
	}

	private Observable<RadarPushResult> radarMessageObservable(Intent intent) {

		// The message is required; a missing extra makes the next line throw.
		final CloudMessagingRadarMessage msg = intent.getParcelableExtra("com.prironia.EXTRA_CM_RADAR_MESSAGE");

		// No vehicle found completes without emitting, so onRadarResult is skipped and only the
		// terminate hook runs.
		return !msg.radarFoundVehicle() ? Observable.create(this::completeSubscription) :
				radarProvider.get().handle(msg)
					.a(AndroidSchedulers.mainThread());
	}

	/**
	 * Completes without emitting a result, so the service is not stopped here.
	 */
	void completeSubscription(Subscriber subscriber) {
		UploadNotifications.showNoVehicleFound(this);
		pendingLookups--;
		subscriber.onCompleted();
	}

	// Releases the wake lock held since BackgroundRadarReceiver started this service
	private boolean handleRadarIntent(Intent intent) {
		return BackgroundRadarReceiver.completeWakefulIntent(intent);
	}

}
