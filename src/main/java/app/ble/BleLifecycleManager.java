/*
 * Implements the public LifecycleManager by delegating listener registration, state queries,
 * startup and shutdown to the shared LifecycleManager2 registry, and signal polling to
 * SignalMonitor. The two methods that take a result listener reject null with ValueNullException
 * before doing anything else, and startup maps to a registry restart. Polling returns a Cancelable
 * that disposes the RSSI subscription, or a no-op that only logs when polling could not start.
 */
package app.ble;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import io.reactivex.disposables.Disposable;

class BleLifecycleManager implements LifecycleManager {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleLifecycleManager.class);

    private final LifecycleManager2 lifecycleRegistry;
    private final SignalMonitor signalMonitor;

    public BleLifecycleManager(LifecycleManager2 lifecycleRegistry, SignalMonitor signalMonitor) {
        this.lifecycleRegistry = lifecycleRegistry;
        this.signalMonitor = signalMonitor;
    }

    private static void cancelRssiPolling(Disposable subscription) {
        logger.trace("Canceled the RSSI polling");
        subscription.dispose();
    }

    private static void cancelEmptyRssiPolling() {
        logger.debug("Canceled the empty RSSI polling");
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleRegistry.addListener(listener);
    }

    @Override
    public void getState(ResultListener<LifecycleState> resultListener) {
        if (resultListener == null) {
            logger.error("The result listener must be provided.");
            throw new ValueNullException("The result listener must not be null to get the state.");
        }
        lifecycleRegistry.getStateAsync(resultListener);
    }

    @Override
    public Cancelable pollSignalStrength(ResultListener<Integer> resultListener) {
        if (resultListener == null) {
            logger.error("No callback for the signal strength polling was provided.");
            throw new ValueNullException("The result listener must not be null to poll the signal strength.");
        }
        Disposable subscription = signalMonitor.pollRssi(resultListener);
        return subscription != null
                ? () -> cancelRssiPolling(subscription)
                : BleLifecycleManager::cancelEmptyRssiPolling;
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleRegistry.removeListener(listener);
    }

    @Override
    public synchronized void shutdown() {
        logger.info("Shutting down BLE lifecycle");
        lifecycleRegistry.shutdown();
    }

    @Override
    public synchronized void startup() {
        logger.info("Starting BLE lifecycle");
        lifecycleRegistry.restart();
    }

    @Override
    public LifecycleState getState() {
        return lifecycleRegistry.getState();
    }
}
