package de.sysalio.odm.techonlysdk.components.security;

import de.sysalio.odm.techonlysdk.components.VelbeTiaComponent;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * Manages vehicle permissions.
 */
public interface VehicleSecurityManager extends VelbeTiaComponent {

    /**
     * Checks the validity of the permission and returns a {@link PermissionMetadata} object.
     *
     * @return Metadata about the validity of the permission.
     */
    PermissionMetadata checkPermission();

    /**
     * Checks the validity of the permission and returns a {@link PermissionMetadata} object.
     *
     * @param listener
     *         Callback which is informed about the result of the check or if an error occurred.
     */
    void checkPermission(CompletionListener<PermissionMetadata, VelbeTiaException> listener);

    /**
     * Processes the permission and provisions the anchor on the vehicle for the secure
     * communication.
     *
     * @param token
     *         Permission as BASE64-encoded string.
     * @param timeout
     *         The anchor must be registered at the vehicle within this timeout.
     *
     * @param listener
     *         Callback that is informed that the processing is started.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the token string is null or empty.
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the timeout value exceeds limits
     */
    void processPermissionToken(String token,
                                long timeout,
                                CompletionListener<Void, VelbeTiaException> listener);

    /**
     * Processes the permission and provisions the anchor on the vehicle for the secure
     * communication using the default timeout.
     *
     * @param token Permission as BASE64-encoded string.
     * @param listener Callback that is informed that the processing is started.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the token string is null or empty.
     */
    void processPermissionToken(String token,
                                CompletionListener<Void, VelbeTiaException> listener);

    /**
     * Revokes the currently installed permission and deletes everything from the secure storage.
     *
     * @param timeout
     *         The timeout of the revocation.
     * @param listener
     *         Callback which is informed about the result of the revocation or if an error occurred.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the timeout value exceeds limits
     */
    void revokePermission(long timeout,
                          CompletionListener<Void, VelbeTiaException> listener);

    /**
     * Revokes the currently installed permission and deletes everything from the secure storage
     * using the default timeout.
     *
     * @param listener
     *         Callback which is informed about the result of the revocation or if an error occurred.
     */
    void revokePermission(CompletionListener<Void, VelbeTiaException> listener);
}
