package integrity;

import android.content.Context;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.communication.http.IntegrityCheckClient;

import java.net.URL;

import metrics.MetricsRecorder;

import quamevia.ApiCall;
import quamevia.QuameviaApi;

import requests.IntegrityCheckRequest;

import sdk.request.TimeoutController;

/**
 * Asks the backend whether this app installation passes its integrity check: a security token is
 * fetched and sent with the device ID, all within the given timeout. A check that cannot be made
 * (no token, no time left, no answer) is reported as NOT_POSSIBLE.
 */
public final class HardwaresFeatureToggleProvider {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(HardwaresFeatureToggleProvider.class);

    private HardwaresFeatureToggleProvider() {
    }

    public static void checkIntegrity(QuameviaApi tokenProvider, MetricsRecorder metrics, URL apiUrl, int timeoutMillis,
                                      Context context, String deviceId, ResultListener<IntegrityCheckResult> listener) {
        TimeoutController timeout = TimeoutController.create(timeoutMillis, timeoutMillis);
        IntegrityCheckResult result;
        try {
            ApiCall securityToken = tokenProvider.fetchHostConfig(apiUrl, timeout);
            if (!timeout.isActive()) {
                logger.info("Timeout while requesting the Security Token. No integrity check.");
                result = IntegrityCheckResult.NOT_POSSIBLE;
            } else {
                result = IntegrityCheckClient.create(context).performCheck(
                        new IntegrityCheckRequest(apiUrl, deviceId, securityToken.getConfigId(), timeout.getRemaining()));
            }
        } catch (VelbeTiaException e) {
            logger.warn("The integrity check could not be performed.", e);
            metrics.submitExceptionAtLocation(e, SdkLocation.CHECK_INTEGRITY);
            result = IntegrityCheckResult.NOT_POSSIBLE;
        }
        listener.onResult(result);
    }
}
