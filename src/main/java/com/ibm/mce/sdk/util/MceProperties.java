/*
 * Reads SDK settings from the mce.properties asset and keeps one shared instance per process. load
 * returns the cached instance, or builds it the first time through loadFromFile. loadFromFile
 * starts from the constructor defaults and overrides each setting only when its key is present.
 * The public constructors chain down to the six-argument one, so settings built in code get the
 * same clamping and log-level fallback. The getters expose the result, and two public setters can
 * still change the shared instance after loading.
 */
package com.ibm.mce.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MceProperties {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n"
											+ "5725E28, 5725S01, 5725I03\n"
											+ "\u05b2\u00a9 Copyright Acme Corp. 2015, ${YEAR}.\n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
											+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	private static final String PROPERTIES_NAME = "mce.properties";

	/**
	 * Set only by load; stays null if loading throws, so the next call tries the file again.
	 */
	private static MceProperties mceProperties;

	private String admAppKey;
	private boolean enableAdm;
	private boolean enableClickEvents;
	private boolean enableGcm;
	private boolean enableSessionTracking;
	private String gcmAppKey;
	private String gcmProjectNum;
	private int sessionDurationInMinutes;
	private Logger.LogLevel logLevel;
	private boolean logToFile;
	private boolean groupByAttribution;

	/**
	 * Chains to the defaults the file may override: no app key or project number, session tracking
	 * on, 20 minutes, error log level, no log file.
	 */
	private MceProperties() {
		this(null, null);
	}

	public MceProperties(String gcmAppKey, String gcmProjectNum) {
		this(gcmAppKey, gcmProjectNum, true);
	}

	public MceProperties(String gcmAppKey, String gcmProjectNum, boolean enableSessionTracking) {
		this(gcmAppKey, gcmProjectNum, enableSessionTracking, 20);
	}

	public MceProperties(String gcmAppKey, String gcmProjectNum, boolean enableSessionTracking,
			int sessionDurationInMinutes) {
		this(gcmAppKey, gcmProjectNum, enableSessionTracking, sessionDurationInMinutes, Logger.LogLevel.error.name(), false);
	}

	/**
	 * GCM is always enabled here; only loadFromFile can turn it off via enable.gcm.
	 */
	public MceProperties(String gcmAppKey, String gcmProjectNum, boolean enableSessionTracking,
			int sessionDurationInMinutes, String logLevel, boolean logToFile) {
		this.gcmAppKey = gcmAppKey;
		this.gcmProjectNum = gcmProjectNum;
		this.enableGcm = true;
		this.enableSessionTracking = enableSessionTracking;
		// Clamps the duration to at least one minute, so 0 or -5 becomes 1 and 30 stays 30.
		this.sessionDurationInMinutes = Math.max(sessionDurationInMinutes, 1);

		// A null or unknown name falls back to error, because valueOf throws
		// IllegalArgumentException for a name that matches no constant.
		try {
			if (logLevel != null) {
				this.logLevel = Logger.LogLevel.valueOf(logLevel);
			} else {
				this.logLevel = Logger.LogLevel.error;
			}
		} catch (Exception e) {
			this.logLevel = Logger.LogLevel.error;
		}
		
		this.logToFile = logToFile;
	}

	/**
	 * Synchronized so concurrent first calls build one instance; later calls return it and ignore
	 * their context argument.
	 */
	public static synchronized MceProperties load(Context context) {
		if (mceProperties != null) {
			return mceProperties;
		}

		mceProperties = loadFromFile(context);
		return mceProperties;
	}

	private static MceProperties loadFromFile(Context context) {
		InputStream in = null;

		try {
			Properties props = new Properties();
			in = context.getResources().getAssets().open(PROPERTIES_NAME);
			props.load(in);

			// The private constructor supplies every default, so each setter below only overrides
			// when the key exists.
			MceProperties mceProperties = new MceProperties();
			// Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" give
			// false.
			mceProperties.setEnableSessionTracking(props.getProperty("session.tracking"), true);
			mceProperties.setSessionDurationInMinutes(props.getProperty("session.duration"), 20);
			mceProperties.setEnableGcm(props.getProperty("enable.gcm"), true);
			mceProperties.setGcmAppKey(props.getProperty("gcm.app.key"));
			mceProperties.setGcmProjectNum(props.getProperty("gcm.project.number"));
			mceProperties.setEnableAdm(props.getProperty("enable.adm"), false);
			mceProperties.setAdmAppKey(props.getProperty("adm.app.key"));

			// Boolean.parseBoolean does not throw, so an unrecognised value just leaves logToFile
			// false.
			String logToFile = props.getProperty("logfile");
			if (logToFile != null) {
				try {
					mceProperties.setLogToFile(Boolean.parseBoolean(logToFile));
				} catch (Exception e) {
					// NOP.  Default to false.
				}
			}

			String logLevelName = props.getProperty("loglevel");
			if (logLevelName != null) {
				try {
					// The name is lower-cased before lookup, so "ERROR" and "Error" match the same
					// constant as "error".
					mceProperties.setLogLevel(Logger.LogLevel.valueOf(logLevelName.toLowerCase()));
				} catch (Exception e) {
					// NOP.  Default to error if unrecognized log level.
				}
			}

			String groupByAttributionStr = props.getProperty("groupByAttribution");
			if (groupByAttributionStr != null) {
				try {
					mceProperties.setGroupByAttribution(Boolean.parseBoolean(groupByAttributionStr));
				} catch (Exception e) {
					// NOP.  Default to false.
				}
			}

			return mceProperties;
		} catch (IOException e) {
			// Only IOException from opening or reading the asset is wrapped; other exceptions from
			// the setters pass through unchanged.
			throw new IllegalArgumentException("Error loading MceConfig.json file", e);
		} finally {
			// Closes the asset stream on success and failure alike; an error from close is ignored
			// so it cannot hide the result.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {}
			}
		}
	}

	private void setAdmAppKey(String admAppKey) {
		this.admAppKey = admAppKey;
	}

	private void setEnableAdm(String enableAdm, boolean defaultValue) {
		this.enableAdm = enableAdm != null ? Boolean.valueOf(enableAdm) : defaultValue;
	}

	private void setEnableGcm(String enableGcm, boolean defaultValue) {
		this.enableGcm = enableGcm != null ? Boolean.valueOf(enableGcm) : defaultValue;
	}

	private void setGcmAppKey(String gcmAppKey) {
		this.gcmAppKey = gcmAppKey;
	}

	private void setGcmProjectNum(String gcmProjectNum) {
		this.gcmProjectNum = gcmProjectNum;
	}

	private void setGroupByAttribution(boolean groupByAttribution) {
		this.groupByAttribution = groupByAttribution;
	}
	
	private void setLogLevel(Logger.LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	private void setLogToFile(boolean logToFile) {
		this.logToFile = logToFile;
	}

	public String getAdmAppKey() {
		return admAppKey;
	}

	public String getGcmAppKey() {
		return gcmAppKey;
	}

	public String getGcmProjectNum() {
		return gcmProjectNum;
	}

	public Logger.LogLevel getLogLevel() {
		return logLevel;
	}

	public int getSessionDurationInMinutes() {
		return sessionDurationInMinutes;
	}

	public boolean isEnableAdm() {
		return enableAdm;
	}

	/**
	 * The file never sets click events, so this stays false unless setEnableClickEvents is called.
	 */
	public boolean isEnableClickEvents() {
		return enableClickEvents;
	}

	public boolean isEnableGcm() {
		return enableGcm;
	}

	public boolean isEnableSessionTracking() {
		return enableSessionTracking;
	}

	public boolean isGroupByAttribution() {
		return groupByAttribution;
	}

	public boolean isLogToFile() {
		return logToFile;
	}

	/**
	 * Public and acting on the shared cached instance, so a change is seen by every caller of
	 * load.
	 */
	public void setEnableClickEvents(String enableClickEvents, boolean defaultValue) {
		this.enableClickEvents = enableClickEvents != null ? Boolean.valueOf(enableClickEvents) : defaultValue;
	}

	public void setEnableSessionTracking(String enableSessionTracking, boolean defaultValue) {
		this.enableSessionTracking = enableSessionTracking != null ? Boolean.valueOf(enableSessionTracking) : defaultValue;
	}

	/**
	 * A present value is clamped to at least 1, while the default is used as given; a non-numeric
	 * value makes Integer.valueOf throw NumberFormatException.
	 */
	public void setSessionDurationInMinutes(String sessionDurationInMinutes, int defaultValue) {
		this.sessionDurationInMinutes = sessionDurationInMinutes != null ?
				Math.max(Integer.valueOf(sessionDurationInMinutes), 1) : defaultValue;
	}
}
