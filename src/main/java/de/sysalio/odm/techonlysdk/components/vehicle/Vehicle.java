package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.VelbeTiaComponent;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

import java.util.List;
import java.util.Map;

/**
 * Provides access to the connected vehicle
 */
public interface Vehicle extends VelbeTiaComponent {

    /**
     * Adds given {@link VehicleEventListener} to the list of Listeners, which will be informed about
     * events originating from the connected {@link Vehicle}.
     *
     * @param listener
     *         Instance of {@link VehicleEventListener}.
     */
    void addEventListener(VehicleEventListener listener);

    /**
     * Vehicle Identification Number of the connected vehicle.
     *
     * @return The {@link java.lang.String} representation of the vehicle's VIN.
     */
    String getVin();

    /**
     * Issues the given {@link Actions} to the vehicle via the given communication channel and informs
     * the given listener about timeout or result.
     *
     * @param actionsBuilder
     *         the {@link Actions.Builder} that contains the channel, list of actions and timeout of
     *         the request, must not be null or empty. If list of {@link VehicleAction}s is null or
     *         invalid {@link de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException}
     *         or {@link de.sysalio.odm.techonlysdk.internal.exception.validation.ValueEmptyException}
     *         is thrown.
     * @param listener
     *         callback to be informed about the progress.
     * @param completionListener
     *         callback to be informed about timeout or result.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when list of actions are empty and {@link Actions.Builder} is invalid
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the timeout value exceeds limits
     */
    void issueActions(Actions.Builder actionsBuilder,
                      VehicleActionsProgress listener,
                      CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException>
                              completionListener);

    /**
     * Issues the given {@link Actions} to the vehicle via the given communication channel and informs
     * the given listener about timeout or result.
     *
     * @param actions
     *         the Actions object that contains list of actions and timeout of the request, must not be null .
     * @param listener
     *         callback to be informed about the progress.
     * @param completionListener
     *         callback to be informed about timeout or result.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when list of actions are empty {@link Actions}
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when the timeout value exceeds limits
     */
    void issueActions(Actions actions,
                      VehicleActionsProgress listener,
                      CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException>
                              completionListener);

    /**
     * Issues the given {@link VehicleAction} via the given {@link CommunicationChannel}
     * immediately to the vehicle.
     *
     * @param actions
     *         list of {@link VehicleAction}s to be issued to the connected vehicle. Must not be
     *         null or empty. Otherwise
     *         de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException is
     *         thrown
     * @param communicationChannel
     *         the {@link CommunicationChannel} that contains the channel type for
     *         handling action request.
     * @param timeoutMilli
     *         timeout value of the request.
     * @param progressListener
     *         listener to be informed about the request progress.
     * @param completionListener
     *         listener to be informed about the result.
     *
     * @throws de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException
     * when list of actions are empty
     */
    @Deprecated
    void issueActions(
            List<VehicleAction> actions,
            CommunicationChannel communicationChannel,
            long timeoutMilli, VehicleActionsProgress progressListener,
            CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException>
                    completionListener);

    /**
     * Removes given {@link VehicleEventListener} from the list of Listeners.
     *
     * @param listener
     *         Instance of {@link VehicleEventListener} to be removed.
     */
    void removeEventListener(VehicleEventListener listener);
}
