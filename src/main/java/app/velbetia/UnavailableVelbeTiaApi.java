/*
 * Implements VelbeTiaInstanceHandle for a cleared instance: each accessor logs its label through
 * ClearedInstanceGuard and throws VelbeTiaInvalidStateException, so no config, context or
 * component object is ever handed out. shutdown is the one method that returns quietly, so
 * shutting down a cleared handle, even repeatedly, never logs or throws.
 */
package app.velbetia;

import velbetia.instance.VelbeTiaInstanceHandle;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;
import de.sysalio.odm.techonlysdk.VelbeTiaContext;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;

/** Stand-in for a cleared VelbeTia instance; every call except shutdown logs an error and throws. */
public class UnavailableVelbeTiaApi implements VelbeTiaInstanceHandle {
    private static final VelbeTiaLogger logger =
            LoggerFactory.getLogger(UnavailableVelbeTiaApi.class);

    @Override
    public String getQuameviaDeviceId() {
        ClearedInstanceGuard.reportClearedCall("Quamevia Device ID", logger);
        // Never reached, since reportClearedCall always throws.
        return null;
    }

    @Override
    public void shutdown() {
        // Does nothing, unlike the other calls.
    }

    @Override
    public VelbeTiaConfig config() {
        ClearedInstanceGuard.reportClearedCall("Config", logger);
        return null;
    }

    @Override
    public VelbeTiaContext context() {
        ClearedInstanceGuard.reportClearedCall("Context", logger);
        return null;
    }

    /**
     * Callers cannot reach a LifecycleManager through this handle; the call throws before
     * returning one.
     */
    @Override
    public LifecycleManager lifecycleManager() {
        ClearedInstanceGuard.reportClearedCall("Lifecycle Manager", logger);
        return null;
    }

    @Override
    public VehicleSecurityManager securityManager() {
        ClearedInstanceGuard.reportClearedCall("Vehicle Security Manager", logger);
        return null;
    }

    @Override
    public Vehicle vehicle() {
        ClearedInstanceGuard.reportClearedCall("Vehicle", logger);
        return null;
    }

    /**
     * The label here is Event Historization, the same prefix used in the historization class's own
     * message.
     */
    @Override
    public NorroRia norroRia() {
        ClearedInstanceGuard.reportClearedCall("Event Historization", logger);
        return null;
    }
}
