/*
 * Implements LifecycleManager for a cleared instance: each of the seven methods, startup and
 * shutdown included, passes its own label to ClearedInstanceGuard.reportClearedCall, which logs
 * the label as an error and throws VelbeTiaInvalidStateException. No listener is ever called and
 * no method returns normally; the class holds no state.
 */
package app.velbetia;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;

public class UnavailableLifecycleManager implements LifecycleManager {
    /**
     * One logger shared by all instances and passed to every guard call.
     */
    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(UnavailableLifecycleManager.class);

    @Override
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Add Listener", logger);
    }

    @Override
    public void getState(ResultListener<LifecycleState> resultListener) {
        ClearedInstanceGuard.reportClearedCall("Lifecycle State Async", logger);
    }

    @Override
    public LifecycleState getState() {
        ClearedInstanceGuard.reportClearedCall("Lifecycle State", logger);
        // Never reached, because reportClearedCall always throws; it exists only because the
        // method must return a value.
        return null;
    }

    @Override
    public Cancelable pollSignalStrength(ResultListener<Integer> resultListener) {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Poll Signal Strength", logger);
        // Never reached; the ResultListener is not called and no Cancelable is ever handed back.
        return null;
    }

    @Override
    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Remove Listener", logger);
    }

    @Override
    public void shutdown() {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Shutdown", logger);
    }

    @Override
    public void startup() {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Startup", logger);
    }
}
