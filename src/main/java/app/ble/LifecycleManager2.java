package app.ble;

import androidx.annotation.NonNull;

import metrics.MetricsRecorder;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.NotSupportedException;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The lifecycle manager is responsible for handling the current state of the lifecycle, It will also notify listeners on state change events.
 * Therefore, it provides methods to retrieve the current lifecycle state.
 * It also gives the possibility to register listeners that gets notified on lifecycle state changes.
 */
public class LifecycleManager2 implements BleConnectionManager.ConnectionListener {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(LifecycleManager2.class);
    private static final LifecycleState DISCONNECTED_STATE = LifecycleState.create(LifecycleStateType.DISCONNECTED);

    /**
     * A single thread delivers notifications, so listeners receive states in the order they were
     * set. Callbacks never run on the thread that reported the change.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts as DISCONNECTED, so getState never returns null before the first report.
     */
    private final AtomicReference<LifecycleState> state = new AtomicReference<>(DISCONNECTED_STATE);
    /**
     * A LinkedHashSet keeps registration order for dispatch and ignores a listener that is added
     * twice.
     */
    private final Set<LifecycleListener> listeners = new LinkedHashSet<>();

    private final MetricsRecorder sdk;

    LifecycleManager2(MetricsRecorder sdk) {

        this.sdk = sdk;
    }

    private void updateState(@NonNull LifecycleState newState) {
        this.state.set(newState);

        // Notifies with the value read back from the reference rather than the newState argument.
        notifyListeners(this.state.get());
    }

    /**
     * Only when the state changed it will be updated.
     *
     * @param type the type of the new state
     */
    private void changeStateType(@NonNull LifecycleStateType type) {
        // A report with the same type as the current state is ignored. For example, a second
        // CONNECTED after CONNECTED notifies nobody.
        if (shouldTransition(type)) {
            updateState(LifecycleState.create(type));
        }
    }

    /**
     * Only when the state changed it will be updated. The SDK might send multiple Error states, thus update the Error only on changes
     *
     * @param reason the reason associated to the new state
     */
    private void changeStateWithError(@NonNull LifecycleStateType type, @NonNull LifecycleErrorReason reason) {
        // A repeated error type still notifies when the reason changes. For example, ERROR(reason
        // A) followed by ERROR(reason B) passes; a second ERROR(reason B) does not.
        if (shouldTransition(type) || !Objects.equals(state.get().getErrorReason(), reason)) {
            updateState(LifecycleState.create(type, reason));
        }
    }

    /**
     * Only when the state changed it will be updated. The SDK might send multiple Waiting states, thus update the Waiting only on changes
     *
     * @param reason the reason associated to the new state
     */
    private void changeStateWithWaiting(@NonNull LifecycleStateType type, @NonNull LifecycleWaitingReason reason) {
        // A repeated waiting type still notifies when the waiting reason differs from the one held
        // by the current state.
        if (shouldTransition(type) || !Objects.equals(state.get().getWaitingReason(), reason)) {
            updateState(LifecycleState.create(type, reason));
        }
    }

    private void notifyListeners(LifecycleState newState) {
        // The listeners are copied on the calling thread, so the queued dispatch uses the set as
        // it was at this moment. Listeners added or removed afterwards do not affect a dispatch
        // that is already queued.
        final List<LifecycleListener> localListCopy = new LinkedList<>(this.listeners);
        logger.debug("Inform {} lifecycle listeners", localListCopy::size);
        // The state is captured in the task, so each listener sees every state in sequence even if
        // newer states arrive before this one is dispatched.
        executor.submit(() -> dispatchState(localListCopy, newState));
    }

    private boolean shouldTransition(LifecycleStateType type) {
        LifecycleStateType currentType = state.get().getType();
        if (currentType == type) {
            logger.debug("Got new state {}. No transition because state is already in {}", () -> type, () -> currentType);
            return false;
        }

        logger.debug("Got new state. Transition from {} to {}", () -> currentType, () -> type);
        return true;
    }

    private static void dispatchState(List<LifecycleListener> listeners, LifecycleState newState) {
        for (LifecycleListener listener : listeners) {
            // If a listener throws, the task ends and the listeners after it miss this state.
            // Later states are still dispatched, because each one runs as a separate task.
            listener.onLifecycleStateChange(newState);
        }
    }

    /**
     * Register a new lifecycle listener
     *
     * @param listener The listener to register
     */
    public void addListener(LifecycleListener listener) {
        // The set is not synchronized. Registration and notification are expected to happen on the
        // same thread.
        listeners.add(listener);
    }

    /**
     * Remove a registered lifecycle listener
     *
     * @param listener The listener to remove
     */
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }


    /**
     * A call to this method will force tracked data to be sent to the backend if possible.
     */
    public void shutdown() {
        // Metrics are flushed before the disconnect is requested.
        sdk.forceUploadMetrics();
        BleConnectionManager.getInstance().disconnect();
    }

    /**
     * A call to this method will restart the connection of this client
     */
    public void restart() {
        BleConnectionManager.getInstance().connect();
    }

    @Override
    public void onWaiting(@NonNull LifecycleStateType type, @NonNull LifecycleWaitingReason reason) {
        logger.debug("{} state with reason {}", () -> type, () -> reason);

        changeStateWithWaiting(type, reason);
        // The waiting reason is recorded in metrics on every call, even when the state did not
        // change.
        sdk.submitLifecycleWaiting(reason);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleStateType type) {
        changeStateType(type);
    }

    @Override
    public void onStateChangedWithError(@NonNull LifecycleStateType type, @NonNull LifecycleErrorReason reason) {
        logger.debug("{} state with reason {}", () -> type, () -> reason);

        changeStateWithError(type, reason);

        // Every error report is recorded in metrics, including duplicates that did not change the
        // state.
        sdk.submitLifecycleError(reason);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        logger.warn("Got connection error", throwable);
        sdk.submitSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.BLE_CONNECTION_ERROR, throwable.toString());

        // NotSupportedException also disconnects the connection manager. Every other error is only
        // logged and recorded in metrics.
        if (throwable instanceof NotSupportedException) {
            final BleConnectionManager connectionManager = BleConnectionManager.getInstance();
            connectionManager.disconnect();
        }
    }

    /**
     * @return Returns the current state of the lifecycle
     */
    public @NonNull LifecycleState getState() {
        return state.get();
    }

    /**
     * @param resultListener receives the current state of the lifecycle
     */
    public void getStateAsync(@NonNull ResultListener<LifecycleState> resultListener) {
        // The listener is called synchronously on the caller's thread.
        resultListener.onResult(getState());
    }
}
