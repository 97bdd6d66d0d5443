/*
 * Contract shared by the BLE and HTTP dispatchers. dispatch sends an action request under a
 * timeout and reports through a completion listener. syncTime and triggerTimeSync expose each
 * transport's time synchronizer.
 */
package app.peldevo;

import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.CommandError;
import vehicle.action.tracking.CommandResult;

import sdk.request.TimeoutHandle;

import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;

public interface ActionDispatcher {

	long syncTime(long clientTime, SyncMode syncMode);

	void dispatch(ActionRequest action, TimeoutHandle timeoutHandle, CompletionListener<CommandResult, CommandError> listener);

	void triggerTimeSync();
}
