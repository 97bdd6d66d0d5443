/*
 * Decides whether a parsed permission key is usable on this device right now and reports the
 * result as a PermissionState, optionally with the key's validity window. evaluate runs five
 * checks in a fixed order (expiry, integrity measurement, start time, VIN and device id) and stops
 * at the first state other than VALID, so the order decides which reason is reported when several
 * apply. evaluateResult is the only non-private entry point and wraps that state in a
 * PermissionGrant. Every method is static and the class keeps no state.
 */
package app.permission;

import app.ble.ConnectionContext;
import app.util3.Base64Utils;
import app.util3.TimeUtils;
import quamevia.QuameviaApi;
import quamevia.ProofToken;
import de.sysalio.odm.proto.PermissionObjectKeyOuterClass.PermissionObjectKey;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidityTimeFrame;
import de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState;

import java.util.Arrays;

import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.INTEGRITY_MEASUREMENT_DOES_NOT_MATCH;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.INVALID;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.NOT_VALID_FOR_CURRENT_CONFIGURATION;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.NOT_VALID_FOR_CURRENT_VIN;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.NOT_YET_VALID;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.VALID;

/**
 * Verifies the privileges provided by a permission.
 * <p>
 * A permission is considered valid once all checks pass.
 */
public final class PermissionEvaluator {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionEvaluator.class);

    /**
     * Private, so the class is not instantiated and all use goes through its static methods.
     */
    private PermissionEvaluator() {
    }

    private static boolean isNotValid(PermissionState state) {
        return state != VALID;
    }

    /**
     * Runs all permission checks in order and returns the first state that is not valid.
     */
    private static PermissionState evaluate(PermissionObjectKeyHolder permissionObjectKeyHolder,
                                            QuameviaApi measurer, ConnectionContext configSource) {
        final PermissionObjectKey permissionObjectKey = permissionObjectKeyHolder.getKeyProto();

        if (permissionObjectKey == null) {
            logger.warn("No valid permission key available.");
            return INVALID;
        }

        // The clock is read once, so the expiry and start checks compare against the same instant.
        long systemTimestamp = TimeUtils.calendarNowMillis();

        // Expiry is tested before the measurement, so an expired key reports INVALID even if the
        // application signature has also changed; a key that is merely not yet valid reports
        // NOT_YET_VALID only after its measurement matches.
        PermissionState state = checkNotAfter(systemTimestamp, permissionObjectKey);
        if (isNotValid(state))
            return state;

        state = checkMeasurement(measurer, permissionObjectKeyHolder.getMeasurementBytes());
        if (isNotValid(state))
            return state;

        state = checkNotBefore(systemTimestamp, permissionObjectKey);
        if (isNotValid(state))
            return state;

        // The VIN comes from the connection's context and the device id from the connection
        // itself; both are compared only after the time and measurement checks have passed.
        state = checkVin(permissionObjectKey, configSource.getVelbeTiaContext().getVin());
        if (isNotValid(state))
            return state;

        state = checkDevice(permissionObjectKey, configSource.getDeviceId());
        if (isNotValid(state))
            return state;

        logger.debug("The permission key is valid.");
        return VALID;
    }

    private static PermissionState checkDevice(PermissionObjectKey permissionObjectKey, String deviceId) {
        // Verify the existence in the object
        if (!permissionObjectKey.hasDeviceId()) {
            logger.warn("The permission object key does not contain a device id.");
            return INVALID;
        }
        // The current device id arrives Base64 encoded and is decoded so it can be compared byte
        // for byte with the raw device id stored in the key.
        byte[] deviceIdBytes = Base64Utils.decodeBase64(deviceId);
        if (!Arrays.equals(permissionObjectKey.getDeviceId().toByteArray(), deviceIdBytes)) {
            logger.info("The permission key is not valid for the current device id.");
            return NOT_VALID_FOR_CURRENT_CONFIGURATION;
        }
        return VALID;
    }

    private static PermissionState checkMeasurement(QuameviaApi measurer, byte[] measurement) {
        final ProofToken current;
        try {
            // Any failure to obtain the latest measurement is reported as
            // NOT_VALID_FOR_CURRENT_CONFIGURATION rather than propagated to the caller.
            current = measurer.getLatestMeasurement();
        } catch (Exception ex) {
            logger.error("The session measurement could not be calculated.", ex);
            return NOT_VALID_FOR_CURRENT_CONFIGURATION;
        }

        // The hash stored with the key must equal the current token's hash in both length and
        // content.
        if (!Arrays.equals(measurement, current.getDnaHash())) {
            logger.warn("The application signature has changed.");
            return INTEGRITY_MEASUREMENT_DOES_NOT_MATCH;
        }

        return VALID;
    }

    /**
     * Evaluates the permission and attaches its validity time frame if it is valid or not yet valid.
     */
    static PermissionGrant evaluateResult(PermissionObjectKeyHolder permissionObjectKeyHolder,
                                             QuameviaApi measurer, ConnectionContext configSource) {
        // This proto is used only when the state is VALID or NOT_YET_VALID, which evaluate returns
        // only after it has found the proto non-null.
        final PermissionObjectKey permissionObjectKey = permissionObjectKeyHolder.getKeyProto();
        final PermissionState permissionState =
                evaluate(permissionObjectKeyHolder, measurer, configSource);

        // Only these two states carry a time frame, built from the key's notBefore and notAfter;
        // every other state gets a grant built from the state alone.
        if (permissionState == VALID || permissionState == NOT_YET_VALID) {
            return new PermissionGrant(
                    permissionState,
                    new PermissionValidityTimeFrame(permissionObjectKey.getNotBefore(), permissionObjectKey.getNotAfter())
            );
        }

        return new PermissionGrant(permissionState);
    }

    /**
     * Verifies the expiration timestamp against the current timestamp.
     */
    private static PermissionState checkNotAfter(long systemTimestamp, PermissionObjectKey permissionObjectKey) {
        // A missing notAfter yields INVALID, the same state as an expired key.
        if (!permissionObjectKey.hasNotAfter()) {
            logger.warn("The permission object key does not contain a valid 'notAfter' timestamp.");
            return INVALID;
        }

        long notAfterTimestamp = permissionObjectKey.getNotAfter();
        logger.debug("Timestamp notAfter: {}", notAfterTimestamp);

        // The comparison is strict, so a key expiring at the current millisecond is still valid:
        // with notAfter 1000, time 1000 passes and time 1001 returns INVALID.
        if (systemTimestamp > notAfterTimestamp) {
            logger.info("The permission key is expired.");
            return INVALID;
        }

        return VALID;
    }

    /**
     * Verifies the validity start timestamp against the current timestamp.
     */
    private static PermissionState checkNotBefore(long systemTimestamp, PermissionObjectKey permissionObjectKey) {
        // Unlike a missing notAfter, this case is logged only at debug level, but it still yields
        // INVALID.
        if (!permissionObjectKey.hasNotBefore()) {
            logger.debug("The permission object key does not contain a valid 'notBefore' timestamp.");
            return INVALID;
        }

        long notBefore = permissionObjectKey.getNotBefore();
        logger.debug("Timestamp notBefore: {}", notBefore);

        // Also strict: with notBefore 1000, time 1000 is VALID and time 999 is NOT_YET_VALID.
        if (notBefore > systemTimestamp) {
            logger.info("The permission key is not valid yet");
            return NOT_YET_VALID;
        }

        return VALID;
    }

    /**
     * Verifies the VIN from the permission against the current VIN.
     */
    private static PermissionState checkVin(PermissionObjectKey permissionObjectKey, String vin) {
        // Verify the existence in the object
        if (!permissionObjectKey.hasVin()) {
            logger.warn("The permission object key does not contain a VIN.");
            return INVALID;
        }

        // String.equals makes the VIN comparison exact and case-sensitive.
        if (!permissionObjectKey.getVin().equals(vin)) {
            logger.info("The permission key is not valid for the current VIN.");
            return NOT_VALID_FOR_CURRENT_VIN;
        }

        return VALID;
    }

}
