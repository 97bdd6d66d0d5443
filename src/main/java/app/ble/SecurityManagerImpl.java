/*
 * Implements the vehicle security manager by checking arguments and handing permission checks,
 * token processing and revocation to the permission controller, with outcomes reported through
 * completion listeners. Overloads without a timeout read it from the configured timeouts of the
 * connection context. Bad timeouts and null listeners are thrown to the caller, while a
 * VelbeTiaException from the controller goes to the listener's onError. Both token-processing
 * methods are synchronized on the instance, so token requests run one at a time; revocation is not
 * synchronized.
 */
package app.ble;

import permission.PermissionController;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

class SecurityManagerImpl implements VehicleSecurityManager {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SecurityManagerImpl.class);
    private final ConnectionContext connectionContext;
    private final PermissionController permissionController;

    SecurityManagerImpl(ConnectionContext connectionContext, PermissionController controller) {
        this.connectionContext = connectionContext;
        this.permissionController = controller;
    }

    @Override
    public void checkPermission(CompletionListener<PermissionMetadata, VelbeTiaException> completionListener) {
        // A null listener has nowhere to receive errors, so the failure is thrown to the caller
        // instead.
        if (completionListener == null) {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to check the permission.");
        }
        try {
            // The synchronous result is passed to onResult; a VelbeTiaException from the check
            // goes to onError instead.
            completionListener.onResult(this.checkPermission());
        } catch (VelbeTiaException e) {
            completionListener.onError(e);
        }
    }

    @Override
    public synchronized void processPermissionToken(String permissionToken, CompletionListener<Void, VelbeTiaException> completionListener) {
        // Calls the timed overload while holding the monitor; Java monitors are reentrant, so
        // entering that synchronized method again does not block.
        processPermissionToken(permissionToken, connectionContext.getVelbeTiaContext().getConfig().getTimeouts().getProcessPermissionToken(), completionListener);
    }

    @Override
    public void revokePermission(CompletionListener<Void, VelbeTiaException> completionListener) {
        revokePermission(connectionContext.getVelbeTiaContext().getConfig().getTimeouts().getRevokePermission(), completionListener);
    }

    @Override
    public void revokePermission(long timeoutMilli, CompletionListener<Void, VelbeTiaException> completionListener) {
        // The timeout is checked before the listener, so a call with a timeout of 0 and a null
        // listener throws ValueInvalidException.
        if (timeoutMilli <= 0) {
            logger.error("The timeout value '{}' is not greater than 0.", timeoutMilli);
            throw new ValueInvalidException("The timeout value '" + timeoutMilli + "' is not greater than 0.");
        }
        if (completionListener == null) {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to revoke the permission.");
        }

        try {
            // onResult(null) runs only if the controller returns without a VelbeTiaException; any
            // other exception type escapes to the caller and skips the final log line.
            permissionController.revokePermission(timeoutMilli);
            completionListener.onResult(null);
        } catch (VelbeTiaException e) {
            completionListener.onError(e);
        }
        logger.info("Permission revoke request finished");
    }

    @Override
    public synchronized void processPermissionToken(String permissionToken, long timeoutMilli, CompletionListener<Void, VelbeTiaException> completionListener) {
        if (timeoutMilli <= 0) {
            logger.error("The timeout value '{}' is not greater than 0.", timeoutMilli);
            throw new ValueInvalidException("The timeout value '" + timeoutMilli + "' is not greater than 0.");
        }

        if (completionListener == null) {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to process the permission token.");
        }
        logger.info("Try to process permission");

        try {
            // Same order as revocation: listener success only after the controller returns
            // normally, and onError for a VelbeTiaException.
            permissionController.processPermissionToken(permissionToken, timeoutMilli);
            completionListener.onResult(null);
        } catch (VelbeTiaException e) {
            completionListener.onError(e);
        }

        logger.info("Processing permission request finished");
    }

    @Override
    public PermissionMetadata checkPermission() {
        return permissionController.checkPermission();
    }

}
