package com.ralrarex.approovsdkemb1;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Android Platform implementation.
 */
class AndroidPlatform extends PlatformBridge {

	private ConnectivityReceiver2 connectivityReceiver;
	private final Application application;
	private final DebugLogger logger;
	private final Context context;
	private final AtomicReference deviceIdBytes;
	private final int seed;

	AndroidPlatform(DebugLogger logger,
			Context appContext,
			String configString,
			byte[] configIntegrityCheck) {
		super();
		if (appContext == null) {
			throw new IllegalArgumentException("App context cannot be null");
		}
		// Only the application context is kept, so this object never holds on to an Activity.
		appContext = appContext.getApplicationContext();
		this.logger = logger;
		this.context = appContext;
		this.application = (this.context instanceof Application) ? (Application)this.context : null;
		this.deviceIdBytes = new AtomicReference();
		// nextInt(2147483646) yields 0 to 2147483645, so adding 1 gives 1 to 2147483646 and never
		// 0 or overflow.
		this.seed = new Random().nextInt(2147483646) + 1;	// 0 is not valid, valid values from 1 to 2147483646
		this.connectivityReceiver = null;
		
		// Runs last so a malformed reinit config fails construction after all fields are set.
		this.applyConfig(configString, configIntegrityCheck);
	}

	/**
	 * Get the application package name.
	 * @return package name as a <code>String</code>
	 */
	@Override
	String getPackageName() {
		return context.getPackageName();
	}

	/**
	 * Get version information for the app.
	 * @return version information for the app
	 */
	@Override
	String getVersionInfo() {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			logger.log(DiagnosticEvent.DLE_PACKAGE_INFO_NOT_FOUND, e.toString());
		}

		String vstr = "?";
		if (packageInfo != null) {
			vstr = packageInfo.versionName;
			if (vstr == null || vstr.equals(""))  {
				vstr = "?";
			}

			// Example: versionName "1.2" and versionCode 7 give "1.2(7)"; a missing name gives
			// "?(7)".
			vstr += "(" + packageInfo.versionCode + ")";
		}

		return vstr;
	}

	/** Get the device ID.
	 * @return device ID
	 */
	@Override
	String getDeviceId() {

		// A device ID supplied by a reinit config takes priority over the derived one.
		byte[] bytes = (byte[])deviceIdBytes.get();
		if (bytes != null) {
			return new String(android.util.Base64.encode(
				bytes,
				android.util.Base64.NO_WRAP));
		}

		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			logger.log(DiagnosticEvent.DLE_NO_SUCH_ALGO, e.toString());
			return "?";
		}

		String androidId =
			Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		// The ID is the first 16 bytes of SHA-256 over the Android ID then the package name, so it
		// differs per app on one device; 16 bytes encode to 24 Base64 characters.
		digest.update(androidId.getBytes());
		String appId = context.getPackageName();
		digest.update(appId.getBytes());
		bytes = digest.digest();

		byte[] deviceId = new byte[16];
		for (int i = 0; i < deviceId.length; i++) {
			deviceId[i] = bytes[i];
		}
		deviceId =
			android.util.Base64.encode(
				deviceId, 
				android.util.Base64.NO_WRAP);
		return new String(deviceId);
	}

	/** Get the stored DST value.
	 * @return stored DST value
	 */
	@Override
	String getDst() {
		return context
			.getSharedPreferences("quamevia-prefs", Context.MODE_PRIVATE)
			.getString("quamevia-dst", null);
	}

	/**
	 * Set the stored DST value.
	 * @param dst the new DST value
	 */
	@Override
	void setDst(String dst) {
		SharedPreferences prefs =
			context.getSharedPreferences("quamevia-prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("quamevia-dst", dst);
		prefsEditor.apply();
	}

	/** Get the seed value.
	 * The seed is a random int value from 1 to 2147483646 inclusive. 0 is not valid.
	 * @return seed value
	 */
	@Override
	int getSeed() {
		return seed;
	}

	/** Apply attestation configuration instructions.
	 * @param config the effective configuration
	 * @param configIntegrityCheck the configuration integrity check
	 */
	@Override
	void applyConfig(String config, byte[] configIntegrityCheck) {
		try {
			if (config != null) {
				final String prefix = "reinit:";
				// Expected form is "reinit:<base64 secret>:<base64 16-byte device ID>"; the last
				// colon splits the two parts.
				if (config.startsWith(prefix)) {
					if (configIntegrityCheck == null) {
						throw new IllegalStateException("Configuration has no reinit hash value");
					}

					int colonIndex = config.lastIndexOf(':');
					// A last colon inside the prefix means no separator follows the secret.
					if (colonIndex < prefix.length()) {
						throw new IllegalStateException("Reinit hash value badly formatted");
					}

					String secret = config.substring(prefix.length(), colonIndex);
					byte[] secretBytes = Base64Codec.decodeBase64(secret);
					if (secretBytes == null) {
						throw new IllegalArgumentException("Reinit secret invalid: " + secret);
					}

					String deviceId = config.substring(colonIndex + 1);
					byte[] deviceIdBytes = Base64Codec.decodeBase64(deviceId);
					if (deviceIdBytes == null || deviceIdBytes.length != 16) {
						throw new IllegalArgumentException("DeviceID invalid: " + deviceId);
					}

					MessageDigest digest;
					try {
						digest = MessageDigest.getInstance("SHA-256");
					} catch (NoSuchAlgorithmException e) {
						throw new IllegalArgumentException("Cannot hash reinit: " + e.toString());
					}
					digest.update(secretBytes);
					byte[] hash = digest.digest();

					// The SHA-256 of the decoded secret must equal the supplied integrity check
					// before the device ID is accepted.
					if (!Arrays.equals(hash, configIntegrityCheck)) {
						throw new IllegalArgumentException("Reinit hash incorrect");
					}

					this.deviceIdBytes.set(deviceIdBytes);

					return;
				}
			}
		} catch (Throwable e) {
			// Any failure clears a previously stored device ID before rethrowing, so no stale
			// override survives a bad config.
			deviceIdBytes.set(null);
			throw e;
		}
		// A null or non-reinit config also clears the override, falling back to the derived ID.
		deviceIdBytes.set(null);
	}

	/** Determine if the network has changed.
	 * The connectivity receiver is used. If this is null, false is returned.
	 * @return true if the network has changed
	 */
	@Override
	boolean isNetworkChanged() {
		if (connectivityReceiver != null) {
			// Reading the flag clears it, so each change is reported to only one caller.
			return connectivityReceiver.consumeNetworkChanged();
		}

		return false;
	}

	/** Check connectivity.
	 * @return true if there is connectivity
	 */
	@Override
	boolean checkConnectivity() {
		ConnectivityManager cm =
			(ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			logger.logEvent(DiagnosticEvent.DLE_NO_CONNECTIVITY_SERVICE);
			return false;
		}

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			logger.logEvent(DiagnosticEvent.DLE_NO_NETWORK_INFO);
			return false;
		}

		if (info.isConnected()) {
			logger.log(DiagnosticEvent.DLE_CONNECTED, info.getSubtypeName());
			return true;
		}

		logger.logEvent(DiagnosticEvent.DLE_NOT_CONNECTED);
		return false;
	}

	/** Get the application label.
	 * @return application label
	 */
	@Override
	String getAppLabel() {
		PackageManager pm = context.getPackageManager();

		ApplicationInfo packageInfo = null;
		try {
			packageInfo =
			pm.getApplicationInfo(
					context.getApplicationInfo().packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			logger.log(DiagnosticEvent.DLE_APP_INFO_NOT_FOUND, e.toString());
		}

		return packageInfo != null
			? (String)pm.getApplicationLabel(packageInfo)
			: "Unknown";
	}

	/**
	 * Gets the system service specified by type
	 * @param type the service type
	 * @return the service as an <code>Object</code>
	 */
	@Override
	Object getSystemService(String type) {
		return context.getSystemService(type);
	}

	/**
	 * Sets the network listening state
	 *
	 * @param enable true if enabling listening, false otherwise
	 */
	@Override
	void setNetworkListening(boolean enable) {
		// Registering only when no receiver exists avoids duplicate receivers, and unregistering
		// only when one exists avoids an unregister of an unknown receiver.
		if(enable && connectivityReceiver == null) {
			ConnectivityReceiver2 receiver = new ConnectivityReceiver2();
			context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			connectivityReceiver = receiver;
		}
		else if(!enable && connectivityReceiver != null) {
			context.unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
	}

	@Override
	void logInfo(String tag, long version) {
		// Logs the device ID, which may be the derived value or a reinit override.
		Log.i("Quamevia", tag +
				", "  + context.getPackageName() +
				", "  + "2.9.0-emb1" +
				"(" + version + ")"  +
				", " + getDeviceId());
	}

	/**
	 * Application context
	 *
	 * @return Context
	 */
	@Override
	Application getApplication() {
		return application;
	}

	/**
	 * Simple connectivity receiver class
	 */
	class ConnectivityReceiver2 extends BroadcastReceiver {

		/**
		 * Set on the broadcast thread and cleared by consumeNetworkChanged; the field has no
		 * synchronization.
		 */
		private boolean networkChanged = false;

		/** Returns whether the network changed since the last call and clears the flag. */
		boolean consumeNetworkChanged() {
			boolean isChanged = this.networkChanged;
			this.networkChanged = false;
			return isChanged;
		}

		/**
		 * Receives network updates (broadcast)
		 * 
		 * @param context the context the receiver runs in
		 * @param intent the notifying intent
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo networkInfo;

			// With the permission, the current active network is queried; without it, the state
			// must come from the broadcast extras.
			if (AndroidPlatform.this.context
					.checkCallingOrSelfPermission(
						android.Manifest.permission.ACCESS_NETWORK_STATE)
					== PackageManager.PERMISSION_GRANTED) {
				logger.logEvent(DiagnosticEvent.DLE_CONN_CHANGE_PERM_GRANTED);

				ConnectivityManager cm =
					(ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm == null) {
					return;
				}

				networkInfo = cm.getActiveNetworkInfo();
				if (networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED) {
					return;
				}
			}
			else {
				logger.logEvent(DiagnosticEvent.DLE_CONN_CHANGE_PERM_DENIED);

				BaseBundle extras = intent.getExtras();
				if (extras == null) { return; }
				Object networkInfoObj = extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (networkInfoObj == null || !(networkInfoObj instanceof NetworkInfo)) {
					return;
				}
				networkInfo = (NetworkInfo)networkInfoObj;
				NetworkInfo.State state = networkInfo.getState();
				// Counts a change only on CONNECTED, or on DISCONNECTED of a network named "VPN";
				// every other state is ignored.
				if ((state != NetworkInfo.State.DISCONNECTED || !networkInfo.getTypeName().equals("VPN"))
						&& state != NetworkInfo.State.CONNECTED) {
					return;
				}
			}

			networkChanged = true;
		}
	}
}
