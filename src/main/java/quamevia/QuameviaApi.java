package quamevia;

import sdk.request.TimeoutHandle;

import android.content.Context;

import java.net.URL;

/**
 * Facade for calling Quamevia APIs for measurements.
 */
public interface QuameviaApi extends QuameviaDeviceIdSource {
    ApiCall fetchHostConfig(URL url, final TimeoutHandle timeout);

    ApiCall fetchMeasurementConfig(URL url, final TimeoutHandle timeout);
	
	/**
	 * Unlike the two fetch methods, this takes no TimeoutHandle and returns nothing.
	 */
	void prefetchConfig(final URL url);

    void updateConfig(final String configString);

    void initialize(final String config, final String comment, final Context applicationContext);
    /**
     * Returns the latest measurement.
     * @return the latest proof
     */
    ProofToken getLatestMeasurement();

    /**
     * Sets the measurements of the session.
     *
     * @param sessionMeasurement the proof for the current runtime
     */
    void setSessionMeasurement(ProofToken sessionMeasurement);
	
	/**
	* Returns a measurement for the given value.
	* @return the measurement token
	*/
	ProofToken getMeasurementAt(long timestamp);

    /**
     * Counterpart to setSessionMeasurement.
     */
    void clearSessionMeasurement();
    /**
     * Returns the current measurement.
     *
     * @return the measurement token
     */
    ProofToken getCurrentMeasurement();
}
