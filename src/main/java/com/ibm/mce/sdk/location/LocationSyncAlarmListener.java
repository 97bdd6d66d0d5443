/*
 * Drives the periodic location cycle as a wakeful alarm. When locations are enabled,
 * scheduleAlarms sets an inexact repeating alarm at the sync interval. Each trigger calls
 * runLocationSync, which returns early when locations are off or no channel id is registered.
 * Otherwise it starts the Bluetooth scanner if beacons are tracked and scanning is enabled, then
 * asks LocationRetrieveService.startLocationUpdates for a fix. That request can still be denied if
 * the last activation is running or too recent.
 */
package com.ibm.mce.sdk.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.beacons.IBeaconsPreferences;
import com.ibm.mce.sdk.beacons.MceBluetoothScanner;
import com.ibm.mce.sdk.location.LocationPreferences.LocationsState;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.wi.WakefulAlarmListener;

import java.util.Map;

public class LocationSyncAlarmListener extends WakefulAlarmListener {

	public static final String	COPYRIGHT	= "\n\nLicensed Materials - Property of Acme Software\n" + "5725E28, 5725S01, 5725I03\n" + "\u05B2© Copyright Acme Software 2016, ${YEAR}.\n"
														+ "US Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	private static final String	TAG		= "@Location.@ServerSync.@AlarmListener";

	public LocationSyncAlarmListener() {
		super(LocationSyncAlarmListener.class.getName());
	}

	@Override
	public Class getJobClass(Context context) {
		return LocationSyncJob.class;
	}

	@Override
	public void onWakefulTrigger(Context context, Map<String, String> attributes) {
		runLocationSync(context);
	}

	/**
	 * Also reachable without an alarm trigger, since it is a package-level static method.
	 */
	static void runLocationSync(Context context) {
		Logger.v(TAG, "Location responsiveness service called [" + LocationPreferences.isEnableLocations(context) + "]");
		if (LocationPreferences.isEnableLocations(context)) {
			Logger.v(TAG, "Location responsiveness service called");
			// check if we are registered
			if (MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId() == null) {
				// don't sync locations if no channel id is in place
				return;
			}

			// The enabled flag is read a second time after the registration check.
			if (LocationPreferences.isEnableLocations(context)) {
				Logger.v(TAG, "Locations are enabled. Initializing locations support");
				LocationsState locationsState = LocationPreferences.getCurrentLocationsState(context);
				Logger.d(TAG, "@Location tracked beacons on start are: " + locationsState.getTrackedBeaconsIds());

				// The scanner starts only when there is at least one tracked beacon id and the
				// Bluetooth scanner preference is on.
				if (!locationsState.getTrackedBeaconsIds().isEmpty() && IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
					Logger.v(TAG, "iBeacons found. Initializing bluetooth scanner");
					MceBluetoothScanner.startBluetoothScanner(context);
				}
				else {
					Logger.v(TAG, "iBeacons not found.");
				}

				// start a new location update service
				LocationRetrieveService.startLocationUpdates(context);
			}
			else {
				Logger.v(TAG, "Locations are disabled.");
			}
		}
	}

	@Override
	public long getMaxAge(Context context) {
		return LocationPreferences.getSyncInterval(context);
	}

	@Override
	public void scheduleAlarms(Context context, AlarmManager alarmManager, PendingIntent pendingIntent, boolean replace) {
		if (LocationPreferences.isEnableLocations(context)) {
			long interval = LocationPreferences.getSyncInterval(context);

			// The first trigger is due immediately, and later ones follow every sync interval.
			// Because the alarm is inexact, the system may shift the triggers. When locations are
			// disabled, no alarm is set.
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval, pendingIntent);

			Logger.d(TAG, "Location sync service was scheduled with interval " + interval);
		}
	}

}
