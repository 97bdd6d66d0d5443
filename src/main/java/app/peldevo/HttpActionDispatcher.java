/*
 * Sends action requests as HTTP posts and reports the outcome synchronously. dispatch tracks the
 * actions as a group, encodes them to bytes, arms the timeout and obtains an ApiCall from the
 * permission service with the timer. It then posts the order only if the timer is still active. A
 * PassThroughTimeSynchronizer is shared by OrderBuilder, syncTime and triggerTimeSync.
 */
package app.peldevo;

import app.ble.ConnectionContext;

import quamevia.ApiCall;

import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.CommandError;
import vehicle.action.tracking.CommandResult;
import vehicle.action.tracking.OrderBuilder;
import vehicle.action.tracking.TrackedActionGroup;

import de.sysalio.odm.techonlysdk.internal.communication.http.OrderRequest;

import sdk.request.TimeoutHandle;

import timesync.PassThroughTimeSynchronizer;
import timesync.TimeSynchronizer;

import permission.PermissionService;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.command.DispatchState;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.OrderHttpResult;
import de.sysalio.odm.techonlysdk.internal.communication.http.OrderHttpClient;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaTimeoutException;

class HttpActionDispatcher implements ActionDispatcher {
	private static final VelbeTiaLogger logger = LoggerFactory.getLogger(HttpActionDispatcher.class);
	private final ConnectionContext connectionContext;
	private final PermissionService quamevia;
	private final OrderBuilder orderBuilder;
	/**
	 * Initialised at declaration, so it already exists when the constructor passes it to
	 * OrderBuilder.
	 */
	private final TimeSynchronizer<Void> tokenRequester = new PassThroughTimeSynchronizer();

	HttpActionDispatcher(PermissionService quamevia, ConnectionContext connectionContext) {
		this.connectionContext = connectionContext;
		this.quamevia = quamevia;
		this.orderBuilder = new OrderBuilder(this.tokenRequester, quamevia);
	}

	private void reportTimeout(ActionRequest action, CompletionListener<CommandResult, CommandError> listener) {
		try {
			throw new VelbeTiaTimeoutException("Timed out while issuing actions via http.");
		} catch (VelbeTiaException e) {
			// Reports the timeout to the listener as a CommandError holding a
			// VelbeTiaTimeoutException.
			logger.warn("Timed out while issuing actions {} via http. Security Token could not be requested in time.", action.getTrackedActionGroup().getName());
			listener.onError(CommandError.of(action, e));
		}
	}

	private void postOrder(ApiCall apiCall, byte[] order, long orderTimestamp) {
		try {
			// The request combines the API URL and VIN from the context, the device id, the config
			// id of the ApiCall, the encoded order and the supplied timestamp.
			OrderRequest orderRequest = new OrderRequest(this.connectionContext.getVelbeTiaContext().getStaticConfig().getApiUrl(), this.connectionContext.getVelbeTiaContext().getVin(), this.connectionContext.getDeviceId(), apiCall.getConfigId(), order, orderTimestamp);
			// A new client is created for each post.
			OrderHttpClient httpClient = OrderHttpClient.create(this.connectionContext.getContext());
			OrderHttpResult sendResult = httpClient.postCommand(orderRequest);
			// Only an explicit FAILURE result is an error. Any other result returns normally.
			if (sendResult == OrderHttpResult.FAILURE) {
				logger.warn("The request to post the order failed for unknown reasons.");
				throw new RestCallFailedException();
			}
		} catch (VelbeTiaException e) {
			throw e;
		} catch (Exception e) {
			throw new InternalVelbeTiaException("Issuing actions via http was not successful for unknown reason", e);
		}
	}

	@Override
	public long syncTime(long clientTime, SyncMode syncMode) {
		return this.tokenRequester.synchronize(clientTime, syncMode);
	}

	@Override
	public void dispatch(ActionRequest action, TimeoutHandle timeoutLimiter, CompletionListener<CommandResult, CommandError> listener) {
		TrackedActionGroup group = this.orderBuilder.track(action.getActions());
		logger.info("Issuing actions {} via http", group.getName());
		byte[] order = this.orderBuilder.encodeGroup(group);
		// The group is attached before the timeout listener is set, because reportTimeout reads
		// action.getTrackedActionGroup().
		action.attachGroup(group);
		timeoutLimiter.setListener(() -> this.handleTimeout(action, listener));
		// The timer is handed to the permission service, and its state is checked only after
		// createRequest returns.
		ApiCall apiCall = this.quamevia.createRequest(timeoutLimiter);
		// When the timer is no longer active, the order is not posted and this method does not
		// call the listener; only a debug line is logged.
		if (!timeoutLimiter.isActive()) {
			logger.debug("Time out reached. Ignoring actions {}.", group::getName);
		} else {
			// The remaining time is read once. That single value is both logged and passed to
			// postOrder as orderTimestamp.
			long timeRemaining = timeoutLimiter.getRemaining();
			logger.debug("Security Token was requested in {} ms. Time remaining: {} ms.", timeoutLimiter::getElapsed, () -> timeRemaining);

			try {
				this.postOrder(apiCall, order, timeRemaining);
				logger.info("Successfully issued actions {} via http.", group.getName());
				// Success maps to DispatchState.NOT_WAIT and is reported as soon as postOrder
				// returns.
				listener.onResult(CommandResult.of(action, DispatchState.NOT_WAIT));
			} catch (VelbeTiaException e) {
				logger.warn("Failed to issue actions {} via http.", group.getName(), e);
				listener.onError(CommandError.of(action, e));
			}

		}
	}

	private void handleTimeout(ActionRequest action, CompletionListener<CommandResult, CommandError> listener) {
		this.reportTimeout(action, listener);
	}

	@Override
	public void triggerTimeSync() {
		// The pass-through synchronizer is called with a null callback, so no result is checked
		// here.
		this.tokenRequester.requestSync(null);
	}
}
