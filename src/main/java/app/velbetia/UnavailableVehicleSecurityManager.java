/*
 * Implements VehicleSecurityManager for a cleared instance: each of the six methods, three
 * overload pairs for checking, processing tokens and revoking, logs a distinct label through
 * ClearedInstanceGuard and throws VelbeTiaInvalidStateException. The asynchronous variants throw
 * at once instead of reporting through their listener, and no permission data is ever produced.
 */
package app.velbetia;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

public class UnavailableVehicleSecurityManager implements VehicleSecurityManager {
    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(UnavailableVehicleSecurityManager.class);

    @Override
    public PermissionMetadata checkPermission() {
        ClearedInstanceGuard.reportClearedCall("Check Permission", logger);
        // Never reached, since the guard always throws before it.
        return null;
    }

    /**
     * Throws synchronously; the CompletionListener receives neither a result nor an error.
     */
    @Override
    public void checkPermission(CompletionListener<PermissionMetadata, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Check Permission Async", logger);
    }

    @Override
    public void processPermissionToken(String permissionToken, CompletionListener<Void, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Process Permission Token", logger);
    }

    /**
     * requestTimeout is not read; the label differs from the overload without a timeout so that
     * the log tells them apart.
     */
    @Override
    public void processPermissionToken(String permissionToken, long requestTimeout, CompletionListener<Void, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Process Permission Token with Timeout", logger);
    }

    @Override
    public void revokePermission(CompletionListener<Void, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Revoke Permission", logger);
    }

    /**
     * Revoking also throws, so a caller cannot revoke through a cleared instance either.
     */
    @Override
    public void revokePermission(long requestTimeout, CompletionListener<Void, VelbeTiaException> completionListener) {
        ClearedInstanceGuard.reportClearedCall("Revoke Permission with Timeout", logger);
    }
}
