package de.sysalio.odm.techonlysdk.components.vehicle;

/**
 * Listener for the progress of the execution of a set of VehicleActions.
 */
public interface VehicleActionsProgress {

    /**
     * Called to inform about the progress of the corresponding actions which are requested via
     * {@link Vehicle#issueActions(Actions.Builder, VehicleActionsProgress,
     * de.sysalio.odm.techonlysdk.components.listener.CompletionListener)}
     *
     * @param progress
     *         the current progress state.
     */
    void onProgress(VehicleActionProgress progress);
}
