/*
 * Replaces a non-positive timeout with a caller-supplied default and logs a warning when it does.
 */
package app.util3;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

public class TimeoutUtils {

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(TimeoutUtils.class);

    private TimeoutUtils() {
    }

    /**
     * Zero or negative counts as unset, so (0, 5000) and (-1, 5000) give 5000 while (3000, 5000)
     * gives 3000. The default itself is returned without any check.
     */
    public static long timeoutOrDefault(final long requestedTimeout, final long defaultTimeout) {
        if (requestedTimeout <= 0) {
            LOGGER.warn("No valid timeout provided. Using the default value of {} as fallback.", defaultTimeout);
            return defaultTimeout;
        }
        return requestedTimeout;
    }
}
