/*
 * Sends action requests over BLE and reports the outcome asynchronously. dispatch tracks the
 * actions as a group, builds an Order, starts the timeout and hands the order to the connection
 * manager together with a ResultHandler. That handler later stops the timer, maps the BleResult
 * through checkResult, and reports DispatchState.WAIT on success or a CommandError on failure. One
 * DefaultTimeSynchronizer over the same connection manager serves OrderBuilder, syncTime and
 * triggerTimeSync.
 */
package app.peldevo;

import app.ble.BleConnectionManager;

import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.CommandError;
import vehicle.action.tracking.CommandResult;
import vehicle.action.tracking.OrderBuilder;
import vehicle.action.tracking.TrackedActionGroup;

import protocol.message.Order;

import sdk.request.TimeoutHandle;

import timesync.DefaultTimeSynchronizer;
import timesync.TimeSynchronizer;

import ble.result.BleResult;

import permission.PermissionService;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.command.DispatchState;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;
import de.sysalio.odm.techonlysdk.internal.communication.ble.BleSendResultType;
import de.sysalio.odm.techonlysdk.internal.exception.BLECallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaTimeoutException;

public class BleActionDispatcher implements ActionDispatcher {
	private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleActionDispatcher.class);
	private final BleConnectionManager connectionManager;
	private final TimeSynchronizer<BleResult> timeSync;
	private final OrderBuilder orderBuilder;

	public BleActionDispatcher(PermissionService permissionService, BleConnectionManager connectionManager) {
		this.connectionManager = connectionManager;
		// The synchronizer is created before orderBuilder because OrderBuilder receives it in its
		// constructor.
		this.timeSync = new DefaultTimeSynchronizer(connectionManager);
		this.orderBuilder = new OrderBuilder(this.timeSync, permissionService);
	}

	private void checkResult(BleResult result) {
		BleSendResultType resultType = result.getResultType();
		// The FAILED, NO_CONNECTION, INVALID_MESSAGE_FORMAT, INVALID_MESSAGE_TYPE and UNKNOWN
		// types each throw with the BLE cause attached. Any other type returns normally and counts
		// as success.
		switch (resultType) {
			case FAILED:
				throw new BLECallFailedException("Dispatching actions failed.", result.getCause());
			case NO_CONNECTION:
				throw new VelbeTiaInvalidStateException("Dispatching actions failed. No Connection established", result.getCause());
			case INVALID_MESSAGE_FORMAT:
				throw new InternalVelbeTiaException("Dispatching actions failed. The message format was faulty.", result.getCause());
			case INVALID_MESSAGE_TYPE:
				throw new InternalVelbeTiaException("Dispatching actions failed. The message type was faulty.", result.getCause());
			case UNKNOWN:
				throw new InternalVelbeTiaException("The result is not known: " + result, result.getCause());
			default:
				break;
		}

	}

	/**
	 * The exception is thrown and caught at once so the listener gets a real VelbeTiaException.
	 */
	private void reportTimeout(ActionRequest action, CompletionListener<CommandResult, CommandError> listener) {
		try {
			throw new VelbeTiaTimeoutException("Timed out while issuing actions via BLE.");
		} catch (VelbeTiaException e) {
			logger.warn("Timed out while issuing actions {} via BLE.", action.getTrackedActionGroup().getName());
			listener.onError(CommandError.of(action, e));
		}
	}

	private void sendViaBle(Order order, BleActionDispatcher.ResultHandler resultHandler) {
		try {
			this.connectionManager.sendOrderFrame(order, resultHandler);
		} catch (Exception e) {
			// Every failure is wrapped, so the caller only has to catch VelbeTiaException.
			throw new InternalVelbeTiaException("Failed to issue actions via BLE for unknown reason", e);
		}
	}

	@Override
	public long syncTime(long clientTime, SyncMode syncMode) {
		// Delegates to the synchronizer built over the connection manager. The returned value is
		// whatever that synchronizer computes for the client time and mode.
		return this.timeSync.synchronize(clientTime, syncMode);
	}

	@Override
	public void dispatch(ActionRequest action, TimeoutHandle timeoutHandle, CompletionListener<CommandResult, CommandError> listener) {
		TrackedActionGroup group = this.orderBuilder.track(action.getActions());
		logger.info("Issuing actions {} via BLE", group.getName());
		Order order = this.orderBuilder.buildOrder(group);
		// The group is attached before the timer starts and before sending, because both the
		// timeout path and ResultHandler read action.getTrackedActionGroup() for logging.
		action.attachGroup(group);
		timeoutHandle.setListener(() -> this.handleTimeout(action, listener));
		timeoutHandle.start();
		// A new handler is created per dispatch, so each send carries its own action, timer and
		// listener.
		BleActionDispatcher.ResultHandler handler = new BleActionDispatcher.ResultHandler(action, timeoutHandle, listener);

		try {
			this.sendViaBle(order, handler);
		} catch (VelbeTiaException e) {
			logger.error("Failed to issue actions {} via BLE.", group.getName(), e);
			// On a synchronous send failure the timer is stopped before the listener receives the
			// error.
			timeoutHandle.stop();
			listener.onError(CommandError.of(action, e));
		}

	}

	@Override
	public void triggerTimeSync() {
		try {
			// checkResult is passed as the callback, so a failing sync result throws inside that
			// callback. Exceptions thrown out of requestSync itself are logged at info level and
			// not passed to the caller.
			this.timeSync.requestSync(this::checkResult);
		} catch (Exception e) {
			logger.info("Time sync trigger failed", e);
		}

	}

	private void handleTimeout(ActionRequest action, CompletionListener<CommandResult, CommandError> listener) {
		this.reportTimeout(action, listener);
	}

	/**
	 * Bridges the asynchronous BleResult from the connection manager to the CompletionListener of
	 * one dispatch.
	 */
	public class ResultHandler implements ResultListener<BleResult> {
		private final ActionRequest action;
		private final TimeoutHandle timeoutLimiter;
		private final CompletionListener<CommandResult, CommandError> listener;

		public ResultHandler(ActionRequest action, TimeoutHandle timeoutLimiter, CompletionListener<CommandResult, CommandError> listener) {
			this.action = action;
			this.timeoutLimiter = timeoutLimiter;
			this.listener = listener;
		}

		@Override
		public void onResult(BleResult result) {
			// The timer is stopped first, and its isActive state then decides the outcome. When it
			// reports inactive, the result is only logged and the listener is not called.
			this.timeoutLimiter.stop();
			if (!this.timeoutLimiter.isActive()) {
				BleActionDispatcher.logger.info("Time out limit was exceeded. The result will not be propagated");
			} else {
				try {
					BleActionDispatcher.logger.info("Issued actions {} via Bluetooth with status {}", this.action.getTrackedActionGroup().getName(), result.getResultType());
					BleActionDispatcher.this.checkResult(result);
					// Success maps to DispatchState.WAIT. A result type rejected by checkResult
					// becomes a CommandError instead.
					this.listener.onResult(CommandResult.of(this.action, DispatchState.WAIT));
				} catch (VelbeTiaException e) {
					this.listener.onError(CommandError.of(this.action, e));
				}

			}
		}
	}
}
