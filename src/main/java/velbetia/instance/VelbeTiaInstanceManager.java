/*
 * Holds one VelbeTia instance delegate behind a reentrant lock and swaps it when the VIN or config
 * changes. createInstance creates directly when the current delegate is released and returns the
 * current one when VIN and config match. Otherwise it clears first and creates from the clear
 * callback. Clearing releases at once when the lifecycle is already DISCONNECTED. Otherwise it
 * shuts the lifecycle down and finishes in a listener when DISCONNECTED arrives. The lock is
 * locked and unlocked by hand across these steps, so unlocks are guarded by isHeldByCurrentThread.
 */
package velbetia.instance;

import app.ble.VelbeTiaSession;

import app.delegate.VelbeTiaInstanceDelegate;

import metrics.MetricsRecorder;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;
import de.sysalio.odm.techonlysdk.VelbeTiaInstance;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class VelbeTiaInstanceManager {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VelbeTiaInstanceManager.class);

    /**
     * Reentrant because hasInstance and releaseInstance lock again while clearInstanceAsync
     * already holds it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Never null: the constructor installs a delegate, and later it is only replaced. An absent
     * instance means isReleased returns true.
     */
    private VelbeTiaInstanceDelegate instance;

    private void releaseInstance() {
        lock.lock();
        try {
            instance.release();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Starts as changed and flips to false only when both the VIN and the config equal those in
     * the current delegate's context. For example, the same VIN with a different config still
     * returns true.
     */
    private boolean isConfigChanged(String vin, VelbeTiaConfig velbeTiaConfig) {
        boolean isChanged = true;
        lock.lock();
        try {
            if (vin.equals(instance.context().getVin()) && velbeTiaConfig.equals(instance.context().getConfig())) {
                isChanged = false;
            }
        } finally {
            lock.unlock();
        }
        return isChanged;
    }

    private static Object toLogVinDebug(String vin) {
        return vin;
    }

    private static Object toLogVin(String vin) {
        return vin;
    }

    private static Object toLogError(VelbeTiaException ex) {
        return ex;
    }

    public VelbeTiaInstanceManager(MetricsRecorder metricsRecorder) {
        this.instance = new VelbeTiaInstanceDelegate(metricsRecorder);
    }

    public boolean hasInstance() {
        lock.lock();
        boolean has;
        try {
            has = !instance.isReleased();
        } finally {
            lock.unlock();
        }
        return has;
    }

    public void clearInstance(ResultListener<Void> resultListener) {
        clearInstanceAsync(resultListener);
    }

    /**
     * After releasing, drops the lock if this thread still holds it from clearInstanceAsync. That
     * happens when the disconnect is reported during lifecycleManager.shutdown on the same thread.
     */
    private void onLifecycleDisconnected(ResultListener<Void> resultListener, Void unused) {
        logger.info("Lifecycle disconnected. Clearing instance.");
        releaseInstance();
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
        resultListener.onResult(null);
    }

    /**
     * Registers itself in its constructor, so building one is enough to wait for the next
     * DISCONNECTED state; the caller keeps no reference.
     */
    private final class LifecycleDisconnectListener implements LifecycleListener {

        private final LifecycleManager manager;

        private final ResultListener<Void> resultListener;

        LifecycleDisconnectListener(
                final LifecycleManager manager,
                final ResultListener<Void> resultListener
        ) {
            this.manager = manager;
            this.resultListener = resultListener;
            manager.addLifecycleListener(this);
        }

        /**
         * Two listeners are equal when they wrap the same manager and callback; hashCode mirrors
         * this through Objects.hash.
         */
        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (null == obj || getClass() != obj.getClass()) {
                return false;
            }
            final LifecycleDisconnectListener other = (LifecycleDisconnectListener) obj;
            return manager.equals(other.manager) && resultListener.equals(other.resultListener);
        }

        @Override
        public int hashCode() {
            return Objects.hash(manager, resultListener);
        }

        @Override
        public void onLifecycleStateChange(LifecycleState cause) {
            final LifecycleStateType state = cause.getType();
            if (state == LifecycleStateType.DISCONNECTED) {
                logger.trace("Lifecycle disconnected. Removing listener.");
                // Checked before the callback releases the delegate, so while an instance exists
                // the listener unregisters itself before the release runs.
                if (hasInstance()) {
                    manager.removeLifecycleListener(this);
                }

                resultListener.onResult(null);
            }
        }
    }

    private void clearInstanceAsync(ResultListener<Void> resultListener) {
        // Taken before the check so the state test and any immediate release happen under one
        // hold. Each branch below gives the lock up before the result listener runs.
        lock.lock();
        if (hasInstance()) {
            try {
                LifecycleManager lifecycleManager = instance.lifecycleManager();
                // Already disconnected: release right away and report, with no listener needed.
                if (lifecycleManager.getState().getType() == LifecycleStateType.DISCONNECTED) {
                    logger.info("Clearing instance.");
                    releaseInstance();
                    lock.unlock();
                    resultListener.onResult(null);
                } else {
                    logger.info("BLE lifecycle is active. Shutting down before clearing the instance.");
                    // The callback runs on DISCONNECTED, releases the delegate, then reports to
                    // resultListener.
                    new LifecycleDisconnectListener(
                            lifecycleManager,
                            (unused) -> onLifecycleDisconnected(resultListener, unused)
                    );
                    lifecycleManager.shutdown();
                    // A disconnect reported synchronously during shutdown has already released the lock.
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                    }
                }
            } catch (VelbeTiaException e) {
                logger.warn("Error while shutting down lifecycle", e);
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
                resultListener.onResult(null);
            }

        } else {
            logger.info("No instance to clear.");
            lock.unlock();
            resultListener.onResult(null);
        }
    }

    /**
     * Replaces the delegate under the lock, unlocks, and only then reports, reading the new
     * delegate back through getInstance.
     */
    private void createInstanceInternal(String vin, VelbeTiaConfig velbeTiaConfig, VelbeTiaSession velbeTiaSession, CompletionListener<VelbeTiaInstance, VelbeTiaException> completionListener) {
        lock.lock();
        try {
            instance = VelbeTiaInstanceImpl.create(vin, velbeTiaConfig, velbeTiaSession);
            logger.trace(
                    "Successfully created a VelbeTia instance for VIN {}.",
                    new AttributeSupplier[]{() -> toLogVin(vin)}
            );
            logger.info("Successfully created a VelbeTia instance.");
            lock.unlock();
            completionListener.onResult(getInstance());
        } catch (VelbeTiaException ex) {
            logger.debug(
                    "A VelbeTia instance could not be created for VIN {}.",
                    new AttributeSupplier[]{
                            () -> toLogVinDebug(vin),

                            () -> toLogError(ex)
                    }
            );
            logger.warn("A VelbeTia instance could not be created.", ex);
            lock.unlock();
            completionListener.onError(ex);
        }
    }

    public void createInstance(String vin, VelbeTiaConfig velbeTiaConfig, VelbeTiaSession velbeTiaSession, CompletionListener<VelbeTiaInstance, VelbeTiaException> listener) {
        createOrReplaceInstance(vin, velbeTiaConfig, velbeTiaSession, listener);
    }

    private void createInstanceAfterClear(String vin, VelbeTiaConfig velbeTiaConfig, VelbeTiaSession velbeTiaSession, CompletionListener<VelbeTiaInstance, VelbeTiaException> listener, Void unused) {
        createInstanceInternal(vin, velbeTiaConfig, velbeTiaSession, listener);
    }

    private void createOrReplaceInstance(String vin, VelbeTiaConfig velbeTiaConfig, VelbeTiaSession velbeTiaSession, CompletionListener<VelbeTiaInstance, VelbeTiaException> listener) {
        if (!hasInstance()) {
            createInstanceInternal(vin, velbeTiaConfig, velbeTiaSession, listener);
        } else {
            boolean configChanged = isConfigChanged(vin, velbeTiaConfig);
            if (configChanged) {
                logger.info("The instance configuration has changed. Creating a new one.");
                // The new instance is built from the clear callback, so it starts only after the
                // old delegate is released, on whatever thread reports completion.
                clearInstance((unused) -> createInstanceAfterClear(vin, velbeTiaConfig, velbeTiaSession, listener, unused));
            } else {
                logger.info("Nothing changed. The current instance will be returned");
                // Same VIN and config: the existing delegate is returned and its lifecycle is left
                // untouched.
                listener.onResult(getInstance());
            }
        }
    }

    public VelbeTiaInstance getInstance() {
        // Returns the delegate object itself; a caller's reference does not follow a later
        // replacement.
        lock.lock();
        try {
            return instance;
        } finally {
            lock.unlock();
        }
    }
}
