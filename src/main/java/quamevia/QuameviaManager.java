/*
 * Coordinates a QuameviaSdk with a MeasurementStore and a MetricsRecorder, delegating network
 * calls to a QuameviaTokenFetcher built over the same three. initialize must succeed before
 * property recording, device-id updates and id reads take effect; those check the shared static
 * flag and otherwise log and return. Measurement methods read the nonce that
 * fetchMeasurementConfig persisted and pass it to the requester. The session hash written by
 * setSessionMeasurement is read back by getCurrentMeasurement.
 */
package quamevia;

import sdk.request.TimeoutHandle;

import metrics.MetricsRecorder;

import quamevia.sdk.QuameviaSdk;

import sdk.request.TimeoutController;

import android.content.Context;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.net.URL;

/**
 * Wraps an QuameviaSdk instance. Initialization state is static and guarded by initLock, so it is
 * shared by every instance in the process.
 */
public class QuameviaManager implements QuameviaApi {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(QuameviaManager.class);

    private static boolean initialized = false;
    private static final Object initLock = new Object();
    private final QuameviaSdk sdk;
    private final MeasurementStore deviceIdStore;
    private final MetricsRecorder reporter;
    private String initConfig;
    private final ProofRequester proofRequester;

    public QuameviaManager(QuameviaSdk sdk, Context context, MetricsRecorder reporter) {
        this.sdk = sdk;
        this.deviceIdStore = new MeasurementStore(context);
        this.reporter = reporter;
        this.proofRequester = new QuameviaTokenFetcher(sdk, deviceIdStore, reporter);
    }

    /**
     * Runs only on first initialization, when no stored config exists. A null fetch leaves the
     * store untouched and emits no metric.
     */
    private void updateConfig() {
        String config = sdk.fetchConfig();
        if (config == null) {
            logger.debug("Could not get updated Quamevia configuration");
        } else {
            logger.info("Got updated Quamevia configuration");
            deviceIdStore.writeUpdateConfig(config);
            reporter.submitSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.QUAMEVIA_CONFIG_UPDATE, "Config Update while initializing");
        }
    }

    public static String fetchDeviceId(Context context) {
        return QuameviaSdk.readDeviceId(context);
    }

    /**
     * Called only while holding initLock. initConfig is recorded even when initialization is
     * skipped. Only IllegalArgumentException is wrapped, but any failure leaves initialized false,
     * so a later call retries.
     */
    private void initializeQuamevia(String initConfig, String deviceId, Context context) {
        this.initConfig = initConfig;
        if (initialized) {
            logger.info("Quamevia is already initialized.");
            return;
        }

        // The stored configuration from an earlier run, or null, is handed to the SDK. A null
        // value also triggers a fresh fetch after setup.
        String storedId = deviceIdStore.readUpdateConfig();
        try {
            logger.trace("Quamevia initialization starting");
            sdk.initialize(context, initConfig, storedId);
            sdk.setDeviceId(deviceId);
        } catch (IllegalArgumentException e) {
            logger.error("Quamevia initialization failed", e);
            throw new InternalVelbeTiaException("Quamevia initialization failed", e);
        }

        if (storedId == null) updateConfig();

        // Set last so that only a fully completed run counts. If the log below evaluates its
        // supplier, getQuameviaDeviceId calls isInitialized, which re-enters initLock; Java
        // monitors allow this on the same thread.
        initialized = true;
        logger.debug("Quamevia Device ID: {}", new AttributeSupplier[]{this::getQuameviaDeviceId});
    }

    @Override
    public ApiCall fetchHostConfig(URL url, TimeoutHandle timeoutHandle) {
        return proofRequester.request(url, timeoutHandle);
    }

    @Override
    public ApiCall fetchMeasurementConfig(URL url, TimeoutHandle timeoutHandle) {
        // Persisting the call's measurement config here supplies the nonce that
        // getLatestMeasurement and getMeasurementAt later read.
        ApiCall apiCall = proofRequester.requestAndTrack(url, timeoutHandle);
        deviceIdStore.persistMeasurementConfig(apiCall.getMeasurementConfig());
        return apiCall;
    }

    @Override
    public void prefetchConfig(URL url) {
        if (!isInitialized()) {
            logger.info("Quamevia is not initialized. No property recording available.");
            return;
        }
        logger.debug("Recording property.");
        // The property is recorded before the upload, so it stays recorded even when the upload
        // below fails.
        sdk.recordProperty();

        // An upload failure is reported and swallowed, so callers never see it. Only
        // VelbeTiaException is caught.
        try {
            proofRequester.request(url, TimeoutController.create(30L, 30L));
            logger.info("Property uploaded successful");
        } catch (VelbeTiaException exception) {
            logger.warn("Property upload failed", exception);
            reporter.submitExceptionAtLocation(exception, MetadataOuterClass.Metadata.SdkLocation.QUAMEVIA);
        }
    }

    @Override
    public void updateConfig(final String deviceId) {
        if (isInitialized()) {
            sdk.setDeviceId(deviceId);
        } else {
            logger.info("Quamevia is not initialized. Not setting Device ID.");
        }
    }

    @Override
    public String getQuameviaDeviceId() {
        if (!isInitialized()) {
            logger.info("Quamevia is not initialized. Returning null for the Quamevia ID.");
            return null;
        }
        // Any exception from the SDK, not just VelbeTiaException, yields null here, the same
        // result as the uninitialized case.
        String id = null;
        try {
            id = sdk.getDeviceId();
        } catch (Exception e) {
            logger.warn("The Quamevia ID could not be fetched. Quamevia might not be initialized. Returning null.", e);
        }
        return id;
    }

    @Override
    public void initialize(String initConfig, String deviceId, Context context) {
        logger.trace("Trying to initialize Quamevia");
        // Holding the lock across the whole sequence stops two threads from both seeing
        // initialized as false and initializing the SDK twice.
        synchronized (QuameviaManager.initLock) {
            initializeQuamevia(initConfig, deviceId, context);
        }
    }

    @Override
    public ProofToken getLatestMeasurement() {
        logger.trace("Starting season measurement proof");
        var nonce = deviceIdStore.getMeasurementConfig();
        return proofRequester.requestByNonce(nonce);
    }

    @Override
    public void setSessionMeasurement(ProofToken proofToken) {
        deviceIdStore.persistSessionMeasurement(proofToken);
    }

    @Override
    public ProofToken getMeasurementAt(long seasonNumber) {
        var nonce = deviceIdStore.getMeasurementConfig();
        // The season number goes to the requester as 16 bytes. For example, 5 becomes 00 00 00 00
        // 00 00 00 05 followed by eight zero bytes.
        return proofRequester.requestWithNonce(nonce, ByteConverter.longToBytes(seasonNumber));
    }

    @Override
    public void clearSessionMeasurement() {
        deviceIdStore.clearPersisted();
    }

    @Override
    public ProofToken getCurrentMeasurement() {
        var dnaHash = deviceIdStore.getSessionMeasurement();
        // Uses a zero nonce, so getNonceValue on the result returns 0. A null session hash from
        // the store makes the constructor throw InternalVelbeTiaException.
        return new ProofToken(ByteConverter.longToBytes(0L), dnaHash);
    }

    public boolean isInitialized() {
        synchronized (QuameviaManager.initLock) {
            return initialized;
        }
    }
}
