/*
 * Implements NorroRia so that its single method fails with VelbeTiaInvalidStateException after
 * logging its label.
 */
package app.velbetia;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/** Historization stand-in for a cleared instance; every call logs an error and throws. */
public class UnavailableNorroRia implements NorroRia {
    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(UnavailableNorroRia.class);

    /**
     * completionListener is never invoked, so callers learn of the failure only through the thrown
     * exception.
     */
    @Override
    public void synchronize(CompletionListener<Void, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Event Historization Synchronize", logger);
    }
}
