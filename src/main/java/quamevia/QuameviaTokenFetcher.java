package quamevia;

import quamevia.sdk.QuameviaSdk;
import quamevia.sdk.TokenResponse;

import sdk.request.TimeoutHandle;

import metrics.MetricsRecorder;
import metrics.TimedMetric;

import app.util3.UrlUtils;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.quamevia.wrapper.TokenStatus;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;

import java.net.URL;

/**
 * Implementation wrapper for getting an Quamevia token. This is a wrapper for underlying
 * QuameviaSdk class.
 */
class QuameviaTokenFetcher implements ProofRequester {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(QuameviaTokenFetcher.class);

    private final QuameviaSdk quamevia;
    private final MeasurementStore measurementStore;
    private final MetricsRecorder metrics;

    /**
     * Creates a new instance with the given quamevia token fetcher.
     *
     * @param quamevia          the sdk implementing quamevia
     * @param measurementStore the store for performed measurements
     * @param metrics          the metrics recorder to log indicators
     */
    QuameviaTokenFetcher(QuameviaSdk quamevia, MeasurementStore measurementStore, MetricsRecorder metrics) {
        this.quamevia = quamevia;
        this.measurementStore = measurementStore;
        this.metrics = metrics;
    }

    /**
     * Computes the measurement proof for the provided bytes.
     *
     * @param dnaHash the hashed measurement to sign
     * @param nonce   the nonce to sign together with measurement
     * @return the measurement proof from quamevia
     */
    private byte[] computeMeasurementProof(final byte[] dnaHash, final byte[] nonce) {
        byte[] dnaHashHMAC = null;
        try {
            // Any SDK exception is logged with its cause. The thrown exception carries only the
            // message.
            dnaHashHMAC = this.quamevia.getMeasurementProof(dnaHash, nonce);
        } catch (Exception e) {
            logger.error("Requesting measurement proof failed.", e);
            throw new InternalVelbeTiaException("Requesting measurement proof failed.");
        }

        // A null proof is a failure too, so callers never get null back.
        if (dnaHashHMAC == null) {
            logger.error("No valid dnaHashHMAC could be generated.");
            throw new InternalVelbeTiaException("No valid dnaHashHMAC could be generated.");
        }

        return dnaHashHMAC;
    }

    private ApiCall fetchConfigForUrl(URL url, boolean measurement, final TimeoutHandle timeout) {
        // A null url fails before any SDK call. The measurement flag selects which request is
        // made.
        if (url == null) {
            logger.error("No valid URL was provided.");
            throw new InternalVelbeTiaException("No valid URL was provided.");
        }

        final ApiCall apiCall;
        if (measurement) {
            apiCall = requestMeasurementConfig(url, timeout);
        } else {
            apiCall = requestHostConfig(url, timeout);
        }
        return apiCall;
    }

    /**
     * Every attempt is timed. Success is marked only after the proof and the log, failure on
     * VelbeTiaException. Other runtime exceptions reach finally unmarked. The metric is submitted
     * in finally either way.
     */
    private ProofToken measureWithProof(final byte[] nonce, final byte[] dnaHash) {
        final TimedMetric metric = TimedMetric.newQuameviaIntegrityProof().beginPerformMainFunction();
        try {
            byte[] actualDnaHashHmac = this.computeMeasurementProof(nonce, dnaHash);

            logger.trace("Got following measurement proof which took {} ms: Nonce:{} dnaHashHMAC: {}",
                    new AttributeSupplier[]{
                            metric::getTotalDuration,
                            () -> nonce(nonce),
                            () -> proof(actualDnaHashHmac)
                    });

            metric.markSuccess();
            return new ProofToken(nonce, actualDnaHashHmac);
        } catch (VelbeTiaException e) {
            metric.markFailure();
            throw e;
        } finally {
            this.metrics.submitTimedMetric(metric);
        }
    }

    /**
     * These helpers hand their argument back as Object for the logging supplier lambdas.
     */
    private static Object nonce(byte[] nonce) { return nonce; }

    private static Object proof(byte[] proof) {
        return proof;
    }

    private static Object status(TokenStatus status) {
        return status;
    }

    /**
     * Requests a security token and persists the Quamevia configuration if it has changed.
     *
     * @param urlOrConfigString The url string to request the token for
     * @return the token
     */
    private TokenResponse requestToken(String urlOrConfigString, final TimeoutHandle timeout) {
        // The timeout covers only the SDK token fetch.
        timeout.start();
        TokenResponse response = this.quamevia.fetchToken(urlOrConfigString);
        timeout.stop();
        // Order matters: the status check throws before isConfigChanged is read, so a failed
        // request never persists a config update.
        this.handleTokenStatus(response);
        // A changed config is fetched as text, written to the update file and counted as an
        // QUAMEVIA_CONFIG_UPDATE metric. A write failure does not fail the token request.
        if (response.isConfigChanged()) {
            logger.info("Configuration has changed. Persisting it");
            final String update = this.quamevia.fetchConfig();
            this.measurementStore.writeUpdateConfig(update);
            this.metrics.submitSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.QUAMEVIA_CONFIG_UPDATE, "Config update on token request.");
        }
        return response;
    }

    /**
     * Fetches the measurement config for the given url.
     *
     * @param url The requested url
     * @return the initial token
     */
    private ApiCall requestMeasurementConfig(URL url, final TimeoutHandle timeout) {
        // Measurement requests send host and path with ?measurement. Host requests send only
        // url.getHost().
        TokenResponse response = requestToken(UrlUtils.hostAndPath(url, "?measurement"), timeout);
        final byte[] measurementConfig = response.getMeasurementConfig();
        // A successful status without a measurement config still fails here.
        if (measurementConfig == null) {
            logger.error("Quamevia did not return a valid measurement config");
            throw new SecurityTokenFetchException(ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_INVALID_MEASUREMENT_CONFIG);
        }
        return new ApiCall(response.getConfigId(), measurementConfig);
    }

    /**
     * Fetches a base security token for the host of the url.
     *
     * @param url The requested url
     * @return the initial token
     */
    private ApiCall requestHostConfig(URL url, final TimeoutHandle timeout) {
        final TokenResponse response = requestToken(url.getHost(), timeout);
        // Host calls keep only the config id, so measurementConfig stays null.
        return new ApiCall(response.getConfigId());
    }

    /**
     * Every status except SUCCESS ends in SecurityTokenFetchException. SUCCESS clears the user
     * property and returns.
     */
    private void handleTokenStatus(TokenResponse response) {
        TokenStatus status = response.getStatus();
        String arc = response.getArc();
        ErrorCode errorCode = null;

        // The ARC is logged only when it is present and non-empty.
        if (arc != null && !arc.isEmpty()) {
            logger.info("Quamevia ARC {}", arc);
        }

        switch (status) {
            case NO_NETWORK_PERMISSION:
                errorCode = ErrorCode.NO_NETWORK_PERMISSION;
                break;
            case NO_NETWORK:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_NO_NETWORK;
                break;
            case MITM_DETECTED:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_MITM_DETECTED;
                break;
            case NO_QUAMEVIA_SERVICE:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_SERVICE_UNREACHABLE;
                break;
            // BAD_URL, UNKNOWN_URL and UNPROTECTED_URL all map to the same BAD_CONFIG error code.
            case BAD_URL:
                logger.debug("Bad Url");
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                break;
            case UNKNOWN_URL:
                logger.debug("Unknown Url");
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                break;
            case UNPROTECTED_URL:
                logger.debug("Unprotected Url");
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_BAD_CONFIG;
                break;
            case POOR_NETWORK:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_POOR_NETWORK;
                break;
            case INTERNAL_ERROR:
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_UNKNOWN;
                break;
            case MISSING_LIB_DEPENDENCY:
                logger.error("Missing Lib Dependency");
                errorCode = ErrorCode.SECURITY_TOKEN_FETCH_FAILURE_INVALID_STATE;
                break;
            case SUCCESS:
                logger.trace("Quamevia token request was successful. Clearing user property");
                this.quamevia.clearUserProperty();
                return;
            // There is no break, so UNKNOWN goes through default to the throw below.
            case UNKNOWN:
                logger.error("The status was not known.");
            default:
                break;
        }

        logger.debug("The request to get a security token failed with status: {}",
                new AttributeSupplier[]{() -> status(status)});
        logger.warn("The request to get a security token failed. ErrorCode: {}", errorCode);
        throw new SecurityTokenFetchException(errorCode);
    }

    /**
     * Fetches the host config for the base security token.
     *
     * @param url the url to fetch the base security token for
     * @return the pre-fetched base security token for the url
     */
    @Override
    public ApiCall request(final URL url, final TimeoutHandle timeout) {
        return this.fetchConfigForUrl(url, false, timeout);
    }

    /**
     * Fetches the measurement config for computing proof.
     *
     * @param url the url to fetch the proof for
     * @return the pre-fetched measurement config
     */
    @Override
    public ApiCall requestAndTrack(URL url, final TimeoutHandle timeout) {
        return this.fetchConfigForUrl(url, true, timeout);
    }

    /**
     * Computes an integrity proof in regard to the DNA hash and a nonce.
     *
     * @param dnaHash the hash to include in the proof
     * @param nonce   the nonce
     * @return the proof
     */
    @Override
    public ProofToken requestWithNonce(final byte[] dnaHash, final byte[] nonce) {
        logger.info("Get integrity measurement");

        // measureWithProof takes the nonce first, the reverse of this method's parameters.
        return this.measureWithProof(nonce, dnaHash);
    }

    /**
     * Computes a session proof in regard to the DNA hash.
     *
     * @param dnaHash the hash to include in the proof
     * @return the proof
     */
    @Override
    public ProofToken requestByNonce(final byte[] dnaHash) {
        logger.info("Get session measurement");

        // Every session proof uses the same fixed nonce built from 0L instead of a caller-supplied
        // one.
        return this.measureWithProof(ByteConverter.longToBytes(0L), dnaHash);
    }
}
