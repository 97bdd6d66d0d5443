/*
 * Routes each action request to the BLE or HTTP dispatcher according to the communication channel
 * of its actions. The constructor rejects null dependencies and builds both dispatchers once, so
 * every call reuses the same two instances. getDispatcher is public, so callers can also reach
 * syncTime and triggerTimeSync for a channel.
 */
package app.peldevo;

import app.ble.BleConnectionManager;
import app.ble.ConnectionContext;

import permission.PermissionService;

import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.CommandError;
import vehicle.action.tracking.CommandResult;

import sdk.request.TimeoutHandle;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

public class CommunicationDispatcher {
	private static final VelbeTiaLogger logger = LoggerFactory.getLogger(CommunicationDispatcher.class);
	private final BleActionDispatcher bleDispatcher;
	private final HttpActionDispatcher httpDispatcher;

	public CommunicationDispatcher(BleConnectionManager connectionManager, PermissionService permissionService, ConnectionContext connectionContext) {
		// The checks run in this order, so when several arguments are null the message names the
		// first one. Both the connection manager and the context are required, even though each is
		// used by only one dispatcher.
		if (connectionManager == null) {
			logger.error("The BLE connection manager cannot be null");
			throw new InternalVelbeTiaException("The BLE connection manager cannot be null");
		} else if (permissionService == null) {
			logger.error("The Quamevia wrapper cannot be null");
			throw new InternalVelbeTiaException("The Quamevia wrapper cannot be null");
		} else if (connectionContext == null) {
			logger.error("The environment cannot be null");
			throw new InternalVelbeTiaException("The environment cannot be null");
		} else {
			this.bleDispatcher = new BleActionDispatcher(permissionService, connectionManager);
			this.httpDispatcher = new HttpActionDispatcher(permissionService, connectionContext);
		}
	}

	public void dispatch(ActionRequest action, TimeoutHandle timeoutLimiter, CompletionListener<CommandResult, CommandError> listener) {
		// Fails with InternalVelbeTiaException before anything is sent when the channel is null or
		// unsupported.
		this.getDispatcher(action.getActions().getCommunicationChannel()).dispatch(action, timeoutLimiter, listener);
	}

	public ActionDispatcher getDispatcher(CommunicationChannel channel) {
		if (channel != null) {
			// Enum values other than BLE and HTTP leave the switch without returning and fall
			// through to the exception below. A null channel goes straight there.
			switch (channel) {
				case BLE:
					return this.bleDispatcher;
				case HTTP:
					return this.httpDispatcher;
			}
		}

		logger.error("No valid communication channel passed");
		throw new InternalVelbeTiaException("No valid communication channel passed!");
	}
}
