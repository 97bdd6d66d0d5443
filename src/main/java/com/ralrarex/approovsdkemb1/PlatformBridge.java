package com.ralrarex.approovsdkemb1;

import android.app.Application;

/** Interface to the platform. */
abstract class PlatformBridge {
	/**
	 * Gets the system service specified by <code>serviceId</code>.
	 * @param serviceId the service identifier
	 * @return the service as an <code>Object</code>
	 */
	abstract Object getSystemService(String serviceId);

	/**
	 * Get the application package name.
	 * @return package name as a <code>String</code>
	 */
	abstract String getPackageName();

	/** Get version information for the app.
	 * @return version information for the app
	 */
	abstract String getVersionInfo();

	/** Get the device ID.
	 * @return device ID
	 */
	abstract String getDeviceId();

	/** Get the stored DST value.
	 * @return stored DST value
	 */
	abstract String getDst();

	/**
	 * Set the stored DST value.
	 * @param dst the new DST value
	 */
	abstract void setDst(String dst);

	/**
	 * Get the seed value. The seed is a random int value from
	 * 1 to 2147483646 inclusive. 0 is invalid.
	 * @return seed value
	 */
	abstract int getSeed();

	/** Apply attestation configuration instructions.
	 * @param config the effective configuration
	 * @param configIntegrityCheck the configuration integrity check
	 */
	abstract void applyConfig(String config, byte[] configIntegrityCheck);

	/**
	 * Set the network listening state. While listening, network changes
	 * are reported by <code>isNetworkChanged</code>.
	 *
	 * @param useServices true to listen for network changes, false to stop
	 */
	abstract void setNetworkListening(boolean useServices);

	/**
	 * Determine if the state of the network has changed since the last
	 * time this was called.
	 *
	 * @return true if the state has changed, false otherwise
	 */
	abstract boolean isNetworkChanged();

	/**
	 * This checks whether the platform has connectivity.
	 *
	 * @return true if the platform has connectivity, false otherwise
	 */
	abstract boolean checkConnectivity();

	/**
	 * Get the application label.
	 * @return application label
	 */
	abstract String getAppLabel();

	/** Log information
	 * @param tag when logging
	 * @param version the version
	 */
	abstract void logInfo(String tag, long version);

	/**
	 * Get the application context.
	 * @return application context
	 */
	abstract Application getApplication();
}
