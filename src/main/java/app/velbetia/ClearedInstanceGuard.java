package app.velbetia;

import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;

/**
 * Helper for the stand-ins of a cleared instance: a call is logged as an error
 * and then rejected with an exception.
 */
public class ClearedInstanceGuard {
    public static String describeClearedCall(String apiName) {
        // The same text goes into the log and the exception, so both can be matched to the same
        // call.
        return apiName + " API was called on an cleared instance.";
    }

    /**
     * Always throws, so code after a call to this method never runs.
     */
    public static void reportClearedCall(String apiName, VelbeTiaLogger logger) {
        String message = describeClearedCall(apiName);
        // The error is logged before throwing, so the call is recorded even if the caller swallows
        // the exception.
        logger.error(message);
        throw new VelbeTiaInvalidStateException(message);
    }
}
