/*
 * Gets one location fix per activation and feeds it to the location features. startLocationUpdates
 * uses the shared static serviceActive flag and nextActivationTime to decide whether to start. On
 * Lollipop and later it runs LocationRetrieveJob; on older versions it starts this service. Both
 * paths drive one shared LocationUpdateReceiver, which asks each enabled preferred provider for a
 * single update. It keeps the best fix, ranked by provider preference order, in a LocationTracker
 * and sends it either at once or after a one-minute wait. Sending broadcasts the fix, updates the
 * reference area or runs a geofence search, schedules the next run, clears the active flag and
 * discards the receiver.
 */
package com.ibm.mce.sdk.location;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.location.LocationPreferences.LocationsState;
import com.ibm.mce.sdk.location.LocationPreferences.ReferenceArea;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.AlarmScheduler;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationRetrieveService extends Service {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of Acme Software\n" + "5725E28, 5725S01, 5725I03\n" + "\u05B2© Copyright Acme Software 2016, ${YEAR}.\n"
														+ "US Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	private static final String TAG = "@Location.@RetrieveService";
	private static final String LOCK_NAME_STATIC = "com.ibm.mce.sdk.location.LocationRetrieveService";

	/**
	 * True from an approved start request until sendLocation or onDestroy clears it; while it is
	 * true, every further start request is denied.
	 */
	private static boolean serviceActive = false;
	/**
	 * Wall-clock milliseconds before which start requests are denied. The initial -1 lets the
	 * first request through, and sendLocation sets it to the send time plus the responsiveness
	 * interval.
	 */
	private static long nextActivationTime = -1;

	/**
	 * Created lazily and shared by the service and the job path. sendLocation sets it to null, so
	 * the next activation builds a new receiver that reads the provider preferences again.
	 */
	private static LocationUpdateReceiver locationUpdateReceiver;

	static boolean checkPermission(Context context, String permission) {
		return (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Both the LocationManager and the receiver use the application context, so the receiver does
	 * not hold on to the calling component.
	 */
	static LocationUpdateReceiver getLocationUpdateReceiver(Context context) {
		if (locationUpdateReceiver == null) {
			android.location.LocationManager lm = (android.location.LocationManager) (context.getApplicationContext()).getSystemService(Context.LOCATION_SERVICE);
			locationUpdateReceiver = new LocationUpdateReceiver(lm, context.getApplicationContext());
		}

		return locationUpdateReceiver;
	}

	public static void startLocationUpdates(Context context) {
		// The check and the set of serviceActive both happen under this lock, so two concurrent
		// requests cannot both be approved.
		synchronized (LOCK_NAME_STATIC) {
			Logger.v(TAG, "Location updates service start request");
			long now = System.currentTimeMillis();

			// check if next activation time is elapsed
			// if true, activate. if not postpone
			if (now >= nextActivationTime && !serviceActive) {
				Logger.v(TAG, "Location service start request approved: " + serviceActive + " " + Iso8601.toPrintableString(new Date(now)) + " "
						+ Iso8601.toPrintableString(new Date(nextActivationTime)));
				serviceActive = true;
			}
			else {
				Logger.v(TAG, "Location service start request denied: " + serviceActive + " " + Iso8601.toPrintableString(new Date(now)) + " "
						+ Iso8601.toPrintableString(new Date(nextActivationTime)));
				return;
			}

			// begin activation requests
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				MceJobService.scheduleForNow(context, LocationRetrieveJob.class, null);
			}
			else {
				Intent i = new Intent();
				i.setClass(context, LocationRetrieveService.class);
				try {
					context.startService(i);
				}
				catch (Exception exception) {
					// Nothing to do
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LocationUpdateReceiver receiver = getLocationUpdateReceiver(getApplicationContext());
		// Registering the service lets sendLocation end this activation with stopSelf instead of
		// finishing a job.
		receiver.setService(this);

		Logger.v(TAG, "Location retrieval service started - starting location updates");
		receiver.start2();

		return Service.START_STICKY;
	}

	public LocationRetrieveService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// do not support binding
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.v(TAG, "Location update service destroyed");
		// Clearing the flag here means a service destroyed before it sends a fix does not block
		// later start requests.
		serviceActive = false;
	}

	/**
	 * Collects single updates from the preferred providers and decides which fix to send. It holds
	 * the providerEnabled monitor for most of its work, and that monitor also guards the
	 * one-minute flushes.
	 */
	static class LocationUpdateReceiver implements LocationListener {
		private android.location.LocationManager	locationManager;
		private Context					context;
		/**
		 * Provider names in preference order: a lower index is a more preferred provider.
		 * providerEnabled holds the matching enabled flags at the same indexes.
		 */
		private JSONArray				providers;
		private LocationTracker			tracker;
		private boolean[]				providerEnabled;
		private Handler					handler;
		private LocationRetrieveService	service;
		private MceJobService			jobService;
		private JobParameters			jobParameters;

		public LocationUpdateReceiver(android.location.LocationManager locationManager, Context context) {
			this.locationManager = locationManager;
			this.context = context;

			providers = LocationPreferences.getProviderPreferences(context);
			providerEnabled = new boolean[providers.length()];
			tracker = null;
			// Binds to the Looper of the constructing thread; the one-minute delayed flushes run
			// on that Looper.
			handler = new Handler();
		}

		/**
		 * Linear search of the preference list. It returns -1 for a provider that is not listed,
		 * and callers ignore such providers.
		 */
		private int indexOfProvider(String provider) {
			for (int i = 0; i < providers.length(); ++i) {
				try {
					if (providers.getString(i).equals(provider)) {
						return i;
					}
				}
				catch (JSONException e) {
					// this should never happen
				}
			}

			return -1;
		}

		/**
		 * The new area is centred on a fix shifted by 5% of the radius (a 1000 m radius gives 50).
		 * Its last-synced date is the epoch, and the stored locations state is reset.
		 */
		private ReferenceArea createReferenceArea(Context context, Location location) {
			// reset the locations state in shared preferences.
			LocationPreferences.setCurrentLocationsState(context, new LocationsState(context));

			int radius = LocationPreferences.getRefAreaRadius(context);

			Location fuzzyLocation = LocationUtil.fuzzLocation(location, (int) (radius * 0.05));

			ReferenceArea refArea = new ReferenceArea(fuzzyLocation, location, radius, new Date(0));

			// update storage with current location
			LocationPreferences.setCurrentRefArea(context, refArea);

			return refArea;
		}

		/**
		 * Ends an activation, with location null when no fix was obtained. Updates are removed
		 * first so no late callback arrives. Area and geofence work runs only for a non-null fix,
		 * while alarm rescheduling, flag clearing and stopping always run.
		 */
		private void sendLocation(final Location location) {
			synchronized (providerEnabled) {
				// stop listening to location updates
				locationManager.removeUpdates(this);

				Logger.v(TAG, "Updating location " + location);

				// keep the next activation time
				long retrieveInterval = LocationPreferences.getLocationResponsiveness(this.context);
				long curTime = System.currentTimeMillis();
				nextActivationTime = curTime + retrieveInterval;
				Logger.d(TAG,
						"Next activation time was set to " + Iso8601.toPrintableString(new Date(nextActivationTime)) + " at " + Iso8601.toPrintableString(new Date(curTime)));

				Bundle bundle = new Bundle();
				JSONObject json;
				// If converting the fix to JSON throws, the broadcast is skipped but the rest of
				// the send still runs.
				try {
					json = LocationUtil.locationToJSON(location);
					bundle.putString("com.ibm.mce.sdk.LOCATION", json.toString());
					// call receiver
					DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.LOCATION_UPDATE, bundle, null);

				} catch (JSONException e) {
					// ignore
				}

				if (location != null) {
					// normalize the geofence state with the new location
					GeofenceStateManager.getInstance(context).normalize(location);

					// get current reference area
					ReferenceArea curRefArea = LocationPreferences.getCurrentRefArea(context);

					// check if current reference area still is in range
					if (curRefArea == null || curRefArea.getLocation() == null || (curRefArea.getLocation().distanceTo(location) > curRefArea.getRadius())) {

						// create new reference area with next update, sync with server
						Logger.v(TAG, "Reference area requires an update");
						ReferenceArea newArea = createReferenceArea(context, location);
						// sync current reference area
						final ReferenceArea finalNewArea = newArea;
						// Syncing runs on its own thread so server work stays out of this locked
						// section. The geofence database is cleared first so the new area starts
						// empty.
						Thread syncRefAreaThread = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Logger.v(TAG, "Creating new reference area: " + finalNewArea.getLocation() + ",  " + finalNewArea.getRadius() + ", "
											+ Iso8601.toString(finalNewArea.getLastSynched()));
									// start from a clean state
									LocationsDatabaseHelper.geGeofencesDatabaseHelper(context).clear();
									LocationManager.syncCurrentReferenceArea(context, finalNewArea, location);

								}
								catch (Exception e) {
									Logger.e(TAG, "Failed to sync reference area", e);
								}
							}

						});
						syncRefAreaThread.start();

					}
					else {
						// not creating a new reference area. Check if we need a sync with the server
						if ((System.currentTimeMillis() - curRefArea.getLastSynched().getTime()) > LocationPreferences.getSyncInterval(this.context)) {

							// sync current reference area
							final ReferenceArea finalRefArea = curRefArea;
							Thread syncRefAreaThread = new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										Logger.v(TAG, "Synchronizing current reference area: " + finalRefArea.getLocation() + ",  " + finalRefArea.getRadius() + ", "
												+ Iso8601.toString(finalRefArea.getLastSynched()));
										LocationManager.syncCurrentReferenceArea(context, finalRefArea, location);

									}
									catch (Exception e) {
										Logger.e(TAG, "Failed to synchronize ref area", e);
									}
								}
							});
							syncRefAreaThread.start();
						}
						// check if a locations search is required
						LocationsState locState = LocationPreferences.getCurrentLocationsState(context);

						// A nearby-locations search runs when no search location is recorded or
						// when the device has moved farther than the last search radius.
						if ((locState == null) || (locState.getLastSearchLocation() == null)
								|| Math.abs(location.distanceTo(locState.getLastSearchLocation())) > locState.getLastSearchRadius()) {

							Logger.v(TAG, "Searching for geofences...");
							// register nearby locations
							LocationManager.registerNearbyLocations(context, location);
						}

					}

				}

				// reschedule next activation
				LocationSyncAlarmListener listener = new LocationSyncAlarmListener();
				// Two timers are set: the repeating sync alarm through AlarmScheduler, and a
				// one-shot wake-up broadcast to LocationUpdateCaller after the responsiveness
				// interval.
				AlarmScheduler scheduler = new AlarmScheduler(context);
				scheduler.schedule(listener, false, true);

				AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// the intent to be called when the alarm goes off
				Intent intent = new Intent(context, LocationUpdateCaller.class);
				// The fixed request code together with FLAG_UPDATE_CURRENT makes each send replace
				// the pending one-shot alarm instead of adding another.
				final int requestCode = 999;
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				// elapsed realtime
				long when = SystemClock.elapsedRealtime() + retrieveInterval;

				Logger.d(TAG, "Next location update is scheduled at " + Iso8601.toPrintableString(new Date(System.currentTimeMillis())) + " to run after " + retrieveInterval);
				manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, when, pendingIntent);

				serviceActive = false;

				// Dropping the shared receiver makes the next activation create a fresh one.
				locationUpdateReceiver = null;
				if (service != null) {
					service.stopSelf();
				}
				else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						finishJob();
					}
				}
			}
		}

		/**
		 * Sends the tracker's best fix, or null when no tracker exists, which ends the activation
		 * either way.
		 */
		private void flushTracker() {
			Location location = null;

			if (tracker != null) {
				location = tracker.getLocation();
				Logger.v(TAG, "Flushing provider location tracker with " + location);
			}
			else {
				Logger.v(TAG, "Flushing provider location tracker not found");
			}

			sendLocation(location);
		}

		/**
		 * Records each provider's enabled state and requests a single update where permission
		 * allows: GPS needs fine permission, network needs fine or coarse, and other providers
		 * need none. An enabled provider is marked enabled even when it gets no request. The
		 * method returns whether any request was made.
		 */
		private synchronized boolean registerForLocationUpdates() {
			synchronized (providerEnabled) {
				boolean update = false;

				Logger.v(TAG, this + " registerForLocationUpdates ");

				boolean permCoarse = checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
				boolean permFine = checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

				String unavailableReason = null;
				for (int i = 0; i < providers.length(); ++i) {
					try {
						String provider = providers.getString(i);

						boolean providerUpdateRegistered = locationManager.isProviderEnabled(provider);

						providerEnabled[i] = locationManager.isProviderEnabled(provider);
						if (providerUpdateRegistered) {
							Logger.v(TAG, this + " registerForLocationUpdate " + provider + " is enabled - registering to " + provider);

							if (provider.equals(android.location.LocationManager.GPS_PROVIDER)) {
								if (permFine) {
									update = true;
									// With a null Looper, callbacks arrive on the Looper of the
									// calling thread.
									locationManager.requestSingleUpdate(provider, this, null);
								}
								else {
									Logger.v(TAG, this + " registerForLocationUpdate " + provider + " is not registered - no permission");
								}
							}
							else if (provider.equals(android.location.LocationManager.NETWORK_PROVIDER)) {
								if (permFine || permCoarse) {
									update = true;
									locationManager.requestSingleUpdate(provider, this, null);
								}
								else {
									Logger.v(TAG, this + " registerForLocationUpdate " + provider + " is not registered - no permission");
								}
							}
							else {
								update = true;
								locationManager.requestSingleUpdate(provider, this, null);
							}
						}
						else {
							Logger.v(TAG, this + " registerForLocationUpdate " + provider + " is not enabled");
						}
					}
					catch (JSONException e) {
						// this should never happen
					}
				}

				// When no request was made, availability is reported as unavailable with the
				// reason not_enabled.
				if (!update && (unavailableReason == null)) {
					unavailableReason = "not_enabled";
				}
				LocationAvailabilityTracker.INSTANCE.updateAvailability(context, update, unavailableReason);
				return update;
			}
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		private void finishJob() {
			if (jobService != null) {
				jobService.jobFinished(jobParameters, false);
			}
		}

		/**
		 * When no provider could be registered, a null send ends the activation at once and still
		 * schedules the next one.
		 */
		public synchronized void start2() {
			if (!registerForLocationUpdates()) {
				sendLocation((Location) null);
			}
		}

		/**
		 * Lets sendLocation finish the job when no service has been set.
		 */
		public void setJobService(MceJobService service, JobParameters params) {
			jobService = service;
			jobParameters = params;
		}

		public void setService(LocationRetrieveService service) {
			this.service = service;
		}

		/**
		 * A null location creates a tracker with rank Integer.MAX_VALUE, so any real fix replaces
		 * it, and then flushes after 60 s. The first real fix is sent at once only if no
		 * more-preferred provider is marked enabled. Otherwise it is tracked, and better fixes
		 * that arrive during the next minute replace it before the flush. Example: with providers
		 * [gps, network] both enabled, a network fix at index 1 waits, because gps at index 0 is
		 * enabled.
		 */
		@Override
		public synchronized void onLocationChanged(Location location) {
			synchronized (providerEnabled) {
				Logger.v(TAG, this + " on location changed: " + (location != null ? location : "null)"));

				if (location == null) {
					Logger.v(TAG, "Null location found");

					tracker = new LocationTracker(null, Integer.MAX_VALUE);

					Logger.v(TAG, "Waiting 1 minutes to send location " + location);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							flushTracker();
						}
					}, 60000);
				}
				else {
					int index = indexOfProvider(location.getProvider());
					Logger.v(TAG, "Pref index for " + location + " is " + index);

					if (index == -1) {
						return;
					}

					if (tracker != null) {
						tracker.update(location, index);
					}
					else {
						boolean bestResult = true;
						for (int i = index - 1; i >= 0; --i) {
							if (providerEnabled[i]) {
								bestResult = false;
								break;
							}
						}

						Logger.v(TAG, location + " is " + (bestResult ? "" : "not ") + "best result");
						tracker = new LocationTracker(location, index);

						if (bestResult) {
							sendLocation(location);
						}
						else {
							Logger.v(TAG, "Waiting 1 minutes to send location " + location);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									flushTracker();
								}
							}, 60000);
						}
					}
				}
			}
		}

		@Override
		public void onStatusChanged(String s, int i, Bundle bundle) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		/**
		 * When the last enabled provider goes away, the receiver behaves as if a null location
		 * arrived. This replaces any tracked fix and starts the one-minute flush.
		 */
		@Override
		public void onProviderDisabled(String provider) {
			synchronized (providerEnabled) {
				int index = indexOfProvider(provider);

				if (index < 0 || !providerEnabled[index]) {
					return;
				}

				Logger.v(TAG, this + " registerForLocationUpdates " + provider + " is disabled");

				providerEnabled[index] = false;

				boolean anyProviderLeft = false;
				for (boolean enabled : providerEnabled) {
					if (enabled) {
						anyProviderLeft = true;
						break;
					}
				}

				if (!anyProviderLeft) {
					// send null location
					onLocationChanged((Location) null);
				}
			}
		}
	}

	/**
	 * Holds the best fix so far. accuracy stores the provider's preference index, and a lower
	 * value is better.
	 */
	static class LocationTracker {
		private Location	location;
		private int			accuracy;

		public LocationTracker(Location location, int index) {
			this.location = location;
			this.accuracy = index;
		}

		public Location getLocation() {
			return location;
		}

		public void update(Location location, int index) {
			// A null fix, or one from an equal or less preferred provider, is ignored, so the
			// first fix from a given provider is kept.
			if (location == null || index >= accuracy) {
				return;
			}

			this.location = location;
			this.accuracy = index;
		}
	}

}
