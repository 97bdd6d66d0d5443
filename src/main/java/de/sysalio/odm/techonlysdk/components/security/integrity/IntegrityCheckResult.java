package de.sysalio.odm.techonlysdk.components.security.integrity;

/**
 * Enumeration of results of the integrity check
 */
public enum IntegrityCheckResult {

    /**
     * If the integrity check is successful this flag is set
     */
    VALID,

    /**
     * If the integrity check is invalid this flag is set
     */
    INVALID,

    /**
     * This flag is set when the integrity check cannot be performed because no connection can be
     * established to the verification server.
     */
    UNAVAILABLE,

    /**
     * The integrity check is not possible on the device.
     */
    NOT_POSSIBLE;

    private static final int SUCCESS_CODE = 200;

    private static final int SUCCESS_CODE_NO_CONTENT = 204;

    private static final int UNAUTHORIZED_CODE = 401;

    /**
     * Converts a given response code to return {@link IntegrityCheckResult} flag
     *
     * @param responseCode
     *         HTTP response code
     *
     * @return the integrity check result from the corresponding response code.
     */
    public static IntegrityCheckResult fromResponseCode(final int responseCode) {
        // Both 200 and 204 count as a successful check, so a response without a body is still
        // VALID.
        if (responseCode == SUCCESS_CODE || responseCode == SUCCESS_CODE_NO_CONTENT) {
            return VALID;
        } else if (responseCode == UNAUTHORIZED_CODE) {
            // Only 401 maps to INVALID; every other code, including other 4xx and 5xx, is reported
            // as UNAVAILABLE. NOT_POSSIBLE is never produced here.
            return INVALID;
        } else {
            return UNAVAILABLE;
        }
    }
}
