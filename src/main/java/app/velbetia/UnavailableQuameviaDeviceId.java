package app.velbetia;

import quamevia.QuameviaDeviceIdSource;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

/** Quamevia stand-in for a cleared instance; every call logs an error and throws. */
public class UnavailableQuameviaDeviceId implements QuameviaDeviceIdSource {
    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(UnavailableQuameviaDeviceId.class);

    @Override
    public String getQuameviaDeviceId() {
        ClearedInstanceGuard.reportClearedCall("Quamevia Device ID", logger);
        // The return is never reached because reportClearedCall always throws; it exists only to
        // satisfy the String return type.
        return null;
    }
}
