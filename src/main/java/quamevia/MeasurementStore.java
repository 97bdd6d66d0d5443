package quamevia;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;

import java.io.IOException;

import app.util3.FileUtils;

/**
 * Keeps the measurement config and the session measurement, cached in memory and persisted on disk.
 */
class MeasurementStore {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MeasurementStore.class);

    private final Context context;
    private byte[] measurementConfig;
    private byte[] sessionMeasurement;

    /**
     * Creates a new instance with the given context and loads measurement config and session
     * measurement if available.
     *
     * @param context the context to control file access
     */
    MeasurementStore(final Context context) {
        // Both fields are still null here, so both loads read from disk. A missing file leaves the
        // field null and does not fail construction.
        this.context = context;

        this.measurementConfig = this.loadMeasurementConfig();
        this.sessionMeasurement = this.loadSessionMeasurement();
    }

    private void deleteMeasurementConfig(Context context) {
        logger.info("Deleting measurement config.");
        // The cache is cleared before the file is deleted, so later loads go to disk.
        this.measurementConfig = null;
        FileUtils.deleteFile("measurement_config.bin", context);
    }

    private void deleteSessionMeasurement(Context context) {
        logger.info("Deleting session measurement.");
        this.sessionMeasurement = null;
        FileUtils.deleteFile("session_measurement.bin", context);
    }

    private byte[] loadMeasurementConfig() {
        // Cached bytes win over disk. After an IOException the field stays null.
        if (measurementConfig != null) {
            logger.debug("Using cached measurement config.");
            return this.measurementConfig;
        }

        try {
            this.measurementConfig = FileUtils.readFileBytes("measurement_config.bin", context);
            logger.debug("Using persisted measurement config.");
        } catch (IOException e) {
            logger.info("No measurement config available.");
            logger.debug("The measurement config could not be loaded.", e);
        }

        return this.measurementConfig;
    }

    private byte[] loadSessionMeasurement() {
        if (sessionMeasurement != null) {
            logger.debug("Using cached session measurement.");
            return this.sessionMeasurement;
        }

        try {
            this.sessionMeasurement = FileUtils.readFileBytes("session_measurement.bin", context);
            logger.debug("Using persisted session measurement.");
        } catch (IOException e) {
            logger.debug("No persisted session measurement available.", e);
            logger.info("No persisted session measurement available.");
        }

        return this.sessionMeasurement;
    }

    /**
     * Deletes the stored measurement config and session measurement.
     */
    void clearPersisted() {
        // Clears both entries, the measurement config first.
        this.deleteMeasurementConfig(context);
        this.deleteSessionMeasurement(context);
    }

    public void writeUpdateConfig(String update) {
        // Write failures are logged and swallowed. Only InternalVelbeTiaException is caught; other
        // exceptions propagate.
        try {
            FileUtils.writeFileText(update, "quamevia-update.config", this.context);
            logger.debug("Wrote updated Quamevia configuration");
        } catch (InternalVelbeTiaException e) {
            logger.warn("Cannot write Quamevia updated configuration", e);
        }
    }

    /**
     * Stores the measurement config on disk.
     *
     * @param measurementConfig The measurement config to be used for proofing
     */
    void persistMeasurementConfig(byte[] measurementConfig) {
        logger.info("Persisting measurement config.");
        // The cache is set before the write, so it holds the new bytes even if the write throws.
        this.measurementConfig = measurementConfig;
        FileUtils.writeFileBytes(measurementConfig, "measurement_config.bin", context);

    }

    /**
     * Persists the measurement.
     *
     * @param proofToken The measurements to be persisted
     */
    void persistSessionMeasurement(ProofToken proofToken) {
        logger.info("Persisting session measurement.");
        // Only the proof's DNA hash is stored, not the whole ProofToken.
        this.sessionMeasurement = proofToken.getDnaHash();
        FileUtils.writeFileBytes(this.sessionMeasurement, "session_measurement.bin", context);
    }

    /**
     * Returns null when the update file cannot be read.
     */
    String readUpdateConfig() {
        String newConfig = null;
        try {
            newConfig = FileUtils.readFileText("quamevia-update.config", this.context);
            logger.info("Read persisted update config file.");
            return newConfig;
        } catch (IOException e) {
            logger.info("No update config file available.");
            return newConfig;
        }
    }

    /**
     * Reads the measurement config.
     *
     * @throws PermissionObjectKeyMissingException in case the measurement config cannot be read
     * @return the measurement config
     */
    byte[] getMeasurementConfig() {
        logger.debug("Reading measurement config.");
        byte[] config = this.loadMeasurementConfig();
        // A missing config raises PermissionObjectKeyMissingException instead of returning null.
        if (config == null) {
            logger.error("No measurement config available.");
            throw new PermissionObjectKeyMissingException();
        }
        return config;
    }

    /**
     * Reads the session measurements.
     *
     * @throws InternalVelbeTiaException in case the session measurement cannot be read
     * @return the session measurement
     */
    byte[] getSessionMeasurement() {
        byte[] measurement = this.loadSessionMeasurement();
        // Callers must have persisted a session measurement first; otherwise this throws.
        if (measurement == null) {
            logger.error("The session measurement cannot be read. This should not happen at this point.");
            throw new InternalVelbeTiaException("No session measurement available.");
        }
        return measurement;
    }
}
