/*
 * Guards one SDK session behind a single reentrant lock: initialize builds the session core and
 * instance manager and marks the delegate INITIALIZED, destroy clears the current instance and
 * then drops both, and reinitialize combines them when the static configuration differs. Every
 * public entry point runs its checks through runLocked or a manual lock, and several throw
 * VelbeTiaNotInitializedException before initialize has run. Vehicle selection, event
 * synchronization and instance clearing validate under the lock but call the manager or core after
 * releasing it. Nested helpers call isInitialized and updateState, which take the lock again, so
 * the code depends on it being reentrant.
 */
package de.sysalio.odm.techonlysdk.internal;

import app.ble.VelbeTiaInitializer;
import app.ble.VelbeTiaSession;

import vehicle.scan.VehicleScanProvider;

import velbetia.instance.VelbeTiaInstanceManager;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;
import de.sysalio.odm.techonlysdk.VelbeTiaInstance;
import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.NoDeviceIdBecauseVelbeTiaNotInitializedException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaInvalidStateException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaNotInitializedException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.concurrent.locks.ReentrantLock;

public class VelbeTiaPublicDelegate {
	private static final VelbeTiaLogger logger = LoggerFactory
			.getLogger(VelbeTiaPublicDelegate.class);
	/**
	 * A thread already holding it can re-enter through isInitialized, updateState and runLocked;
	 * destroy and reinitialize take it by hand and release it inside callbacks, so each hold must
	 * be released on the thread that took it.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	/**
	 * Assigned in initializeLocked and set back to null by releaseResources, together with core.
	 */
	private VelbeTiaInstanceManager instances;
	private VelbeTiaSession core;
	/**
	 * Starts as DESTROYED, so every isInitialized guard fails until initialize succeeds.
	 */
	private State state = State.DESTROYED;

	private enum State {
		INITIALIZED, DESTROYED
	}

	/**
	 * Returns Void so it fits ResultBlock and can run through runLocked.
	 */
	private Void setState(State arg) {
		state = arg;
		return null;
	}

	/**
	 * Runs with the lock held, so core.checkIntegrity starts while it is held; the listener is not
	 * null-checked here.
	 */
	private Void checkIntegrityLocked(int integrityType,
			ResultListener<IntegrityCheckResult> resultListener) {
		if (!isInitialized()) {
			logger.error("VelbeTia was not initialized when calling the Check Integrity API");
			throw new VelbeTiaNotInitializedException(
					"VelbeTia was not initialized when calling the Check Integrity API");
		}

		core.checkIntegrity(integrityType, resultListener);
		return null;
	}

	private Void releaseResources() {
		updateState(State.DESTROYED);
		core = null;
		instances = null;
		return null;
	}

	/**
	 * Only validates; the manager's clearInstance is called by clearInstance after the lock is
	 * released. Initialization is checked before the listener, so an uninitialized call with a
	 * null listener reports not-initialized.
	 */
	private Void clearInstanceLocked(ResultListener<Void> callback) {
		if (!isInitialized()) {
			logger.info("VelbeTia is not initialized. An instance could not be cleared.");
			throw new VelbeTiaNotInitializedException(
					"VelbeTia was not initialized. Could not clear an instance.");
		}
		if (callback == null) {
			throw new ValueNullException("The result listener must not be null");
		}
		return null;
	}

	/**
	 * Completion path for destroy's clearInstance callback: drops the hold destroy took, then
	 * reports success with null and ignores result. ReentrantLock.unlock throws
	 * IllegalMonitorStateException on a thread that does not hold the lock, so this must run on
	 * the destroying thread.
	 */
	private void notifyDestroyed(CompletionListener<Void, VelbeTiaException> listener, 
		Void result) {
		releaseResourcesLocked();
		lock.unlock();
		listener.onResult(null);
	}

	/**
	 * Unlike readStaticConfig, throws rather than returning null when not initialized.
	 */
	private String readQuameviaDeviceId() {
		if (isInitialized()) {
			return core.getDataStore().getQuameviaDeviceId();
		}
		logger.error("VelbeTia was not initialized when calling the Quamevia Device ID API");
		throw new VelbeTiaNotInitializedException(
				"VelbeTia was not initialized. Could not get the Quamevia Device ID API.");
	}

	/**
	 * Returns null when not initialized; reinitialize compares it only after seeing INITIALIZED
	 * with the lock held, so it gets a non-null value there.
	 */
	private VelbeTiaStaticConfig readStaticConfig() {
		if (isInitialized()) {
			return core.getConfig();
		}
		return null;
	}

	private String readDeviceId() {
		if (isInitialized()) {
			return core.getDeviceIdProvider().getDeviceId();
		}
		throw new NoDeviceIdBecauseVelbeTiaNotInitializedException();
	}

	/**
	 * Checks the listener before initialization, the reverse of startScanLocked, so a null
	 * listener gives ValueNullException even when not initialized; the id is then delivered
	 * through the provider's requestDeviceId.
	 */
	private Void fetchDeviceId(CompletionListener<String, VelbeTiaException> listener) {
		requireListener(listener);
		if (isInitialized()) {
			core.getDeviceIdProvider().requestDeviceId(listener);
			return null;
		}
		throw new NoDeviceIdBecauseVelbeTiaNotInitializedException();
	}

	private VelbeTiaInstance requireInstance() {
		if (isInitialized()) {
			return instances.getInstance();
		}
		logger.error("VelbeTia was not initialized when calling the Get Instance API");
		throw new VelbeTiaNotInitializedException(
				"VelbeTia was not initialized. Could not select a vehicle.");
	}

	/**
	 * The short-circuit keeps instances, null while not initialized, from being dereferenced, so
	 * this returns false instead of throwing.
	 */
	private Boolean checkVehicleSelected() {
		return isInitialized() && instances.hasInstance();
	}

	/**
	 * Only succeeds while DESTROYED; a second call throws VelbeTiaInvalidStateException until
	 * destroy resets the state.
	 */
	private Void initializeLocked(Context context, VelbeTiaStaticConfig config) {
		if (isInitialized()) {
			logger.error("Cannot initialize VelbeTia twice. Re-initialize if you want a fresh VelbeTia instance.");
			throw new VelbeTiaInvalidStateException(
					"Cannot initialize VelbeTia twice. Re-initialize if you want a fresh VelbeTia instance.");
		}

		requireContext(context);
		requireConfig(config);

		// If this call or the manager constructor throws, updateState is never reached, so the
		// state stays DESTROYED and initialize can be tried again.
		core = VelbeTiaInitializer.initialize(context, config);
		instances = new VelbeTiaInstanceManager(core.getService());
		// The state becomes INITIALIZED before the event source starts synchronizing, so a failure
		// there leaves the delegate initialized.
		updateState(State.INITIALIZED);

		core.getEventSource().requestSynchronization();
		return null;
	}

	private Boolean readInitialized() {
		return state == State.INITIALIZED;
	}

	/**
	 * A new VehicleScanProvider is built from the core's context and service for each scan, and
	 * its Cancelable is returned to the caller.
	 */
	private Cancelable startScanLocked(CompletionListener<ScannedVehicle, VelbeTiaException> callback) {
		if (!isInitialized()) {
			logger.error("VelbeTia was not initialized when calling the Vehicle Scan API.");
			throw new VelbeTiaNotInitializedException(
					"VelbeTia was not initialized when calling the Vehicle Scan API.");
		}

		requireListener(callback);
		VehicleScanProvider provider = VehicleScanProvider.create(
				core.getContext(), core.getService());
		return provider.startScan(callback);
	}

	/**
	 * Check order decides which error is reported: initialization, VIN null, VIN length, config
	 * null, then listener. The VIN must have exactly 17 characters, e.g. a 16-character string
	 * throws ValueInvalidException; the characters themselves are not checked.
	 */
	private Void validateVehicleSelection(String vin, VelbeTiaConfig config, CompletionListener<VelbeTiaInstance, VelbeTiaException> callback) {
		if (!isInitialized()) {
			logger.info("VelbeTia was not initialized. Could not select a vehicle.");
			throw new VelbeTiaNotInitializedException(
					"VelbeTia was not initialized. Could not select a vehicle.");
		}

		if (vin == null) {
			logger.error("The VIN must not be null");
			throw new ValueNullException("The VIN must not be null");
		}
		
		int num = vin.length();
		if (num != 17) {

			logger.error("The VIN must consist of 17 characters");
			throw new ValueInvalidException(
					"The VIN must consist of 17 characters");
		}

		if (config == null) {
			logger.error("The Config must not be null");
			throw new ValueNullException("The Config must not be null");
		}
		
		requireListener(callback);
		return null;
	}

	private Void validateSynchronization(CompletionListener<Void, VelbeTiaException> callback) {
		if (!isInitialized()) {
			logger.info("VelbeTia was not initialized while using the event historization.");
			throw new VelbeTiaNotInitializedException(
					"VelbeTia was not initialized. Could not synchronize events.");
		}
		requireListener(callback);
		return null;
	}

	/**
	 * Releases in finally, so the hold count is restored even when the block throws; nested calls
	 * from the same thread raise and lower the count by one each.
	 */
	private <T> T runLocked(ResultBlock<T> resultBlock) {
		lock.lock();
		
		try 
		{
		    return resultBlock.run();
		}
		finally
		{
		    lock.unlock();
		}
	}

	private interface ResultBlock<T> {
		T run();
	}

	public void requestDeviceId(
			CompletionListener<String, VelbeTiaException> onComplete) {
		runLocked(() -> fetchDeviceId(onComplete));
	}

	public VelbeTiaInstance getInstance() {
		return runLocked(this::requireInstance);
	}

	public boolean hasVehicleSelected() {
		return runLocked(this::checkVehicleSelected);
	}

	public void initialize(Context contextToUse, VelbeTiaStaticConfig config) {
		runLocked(() -> initializeLocked(contextToUse, config));
	}

	/**
	 * Takes the lock, so it waits for an initialize or destroy running on another thread to finish
	 * before reading the state.
	 */
	public boolean isInitialized() {
		return runLocked(this::readInitialized);
	}

	/**
	 * Arguments are checked before locking, so a null one throws without touching the state. Three
	 * cases follow: not initialized runs a plain initialize, a different config destroys and then
	 * initializes, and an equal config only reports success.
	 */
	public void reinitialize(Context context, final VelbeTiaStaticConfig staticConfig, final CompletionListener<Void, VelbeTiaException> onComplete) {
		requireContext(context);
		requireConfig(staticConfig);
		requireListener(onComplete);
		lock.lock();
		if (!isInitialized()) {
			logger.info("Re-init was called but VelbeTia was not initialized. Initializing it now.");
			// Hold count trace: 1 here, 2 inside reinitializeLocked, back to 1 before onComplete
			// runs, so the callback runs while this thread still holds the lock; the check below
			// releases that last hold.
			reinitializeLocked(context, staticConfig, onComplete);
			if (lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
		} 
		else if (!getStaticConfig().equals(staticConfig)) {
			logger.info("Re-init VelbeTia because the configuration has changed.");
			// When clearInstance calls back synchronously, the count goes from 1 to 2 in destroy,
			// to 1 in notifyDestroyed, up to 2 and back to 1 in reinitializeLocked, and to 0 in
			// onResult.
			destroy(new CompletionListener<Void, VelbeTiaException>() {
				@Override
				public void onResult(Void result) {
					reinitializeLocked(context, staticConfig, onComplete);
					lock.unlock();
				}

				@Override
				public void onError(VelbeTiaException exception) {
					lock.unlock();
					onComplete.onError(exception);
				}
			});
			// The destroy callbacks may already have released the lock
			if (lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
		} else {
			logger.info("Re-initializing was called but nothing has changed.");
			// Releases the lock before calling back, so the listener runs without the lock held.
			lock.unlock();
			onComplete.onResult(null);
		}
	}

	public Cancelable startVehicleScan(CompletionListener<ScannedVehicle, VelbeTiaException> callback) {
		return runLocked(() -> startScanLocked(callback));
	}

	/**
	 * Only validation holds the lock; createInstance runs after release and reports through
	 * callback.
	 */
	public void selectVehicle(String vin, VelbeTiaConfig config, CompletionListener<VelbeTiaInstance, VelbeTiaException> callback) {
		runLocked(() -> validateVehicleSelection(vin, config, callback));
		logger.info("Selecting a vehicle.");
		instances.createInstance(vin, config, core, callback);
	}

	public void synchronizeEvents(CompletionListener<Void, VelbeTiaException> callback) {
		runLocked(() -> validateSynchronization(callback));
		core.getEventSource().synchronize(callback);
	}

	public void checkIntegrity(int integrityType,
			ResultListener<IntegrityCheckResult> resultListener) {
		runLocked(() -> checkIntegrityLocked(integrityType, resultListener));
	}

	public void clearInstance(ResultListener<Void> resultListener) {
		runLocked(() -> clearInstanceLocked(resultListener));
		instances.clearInstance(resultListener);
	}

	/**
	 * The listener is checked before locking. When not initialized it still resets the fields and
	 * reports success, so destroying twice is not an error.
	 */
	public void destroy(CompletionListener<Void, VelbeTiaException> listener) {
		requireListener(listener);
		lock.lock();
		if (!isInitialized()) {
			logger.error("VelbeTia is not initialized. Nothing to destroy.");
			releaseResourcesLocked();
			lock.unlock();
			listener.onResult(null);
			return;
		}

		logger.info("Destroying VelbeTia.");
		try {
			// Only a VelbeTiaException thrown synchronously is caught here; the hold from above
			// stays until the callback runs.
			instances.clearInstance(result -> notifyDestroyed(listener, result));
		} catch (VelbeTiaException exception) {
			logger.info("Destroying VelbeTia failed.", exception);
			lock.unlock();
			listener.onError(exception);
		}
	}

	public String getQuameviaDeviceId() {
		return runLocked(this::readQuameviaDeviceId);
	}

	public VelbeTiaStaticConfig getStaticConfig() {
		return runLocked(this::readStaticConfig);
	}

	public String getDeviceId() {
		return runLocked(this::readDeviceId);
	}

	/**
	 * Goes through runLocked, so calling it while already holding the lock just nests one more
	 * hold.
	 */
	private void updateState(State state) {
		runLocked(() -> setState(state));
	}

	private void requireListener(CompletionListener<?, ?> listener) {
		if (listener == null) {
			logger.error("The Completion Listener must not be null");
			throw new ValueNullException(
					"The Completion Listener must not be null");
		}
	}

	private void requireContext(Context context) {
		if (context == null) {
			logger.error("The Context must not be null");
			throw new ValueNullException("The Context must not be null");
		}
	}

	private void requireConfig(VelbeTiaStaticConfig config) {
		if (config == null) {
			logger.error("The Config must not be null");
			throw new ValueNullException("The Config must not be null");
		}
	}

	/**
	 * Adds its own hold and drops it before calling back, so the callback runs with the caller's
	 * holds still in place. A VelbeTiaException from initialize is caught and sent to onError
	 * after that same unlock.
	 */
	private void reinitializeLocked(Context context, VelbeTiaStaticConfig config,
			CompletionListener<Void, VelbeTiaException> callback) {
		lock.lock();
		try {
			initialize(context, config);
			lock.unlock();
			callback.onResult(null);
		} catch (VelbeTiaException exception) {
			logger.warn("Initializing while re-init failed.", exception);
			lock.unlock();
			callback.onError(exception);
		}
	}

	private void releaseResourcesLocked() {
		runLocked(this::releaseResources);
	}
}
