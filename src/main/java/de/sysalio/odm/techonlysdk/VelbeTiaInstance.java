package de.sysalio.odm.techonlysdk;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;

/**
 * A {@link VelbeTiaInstance} holds the single components providing executions.
 */
public interface VelbeTiaInstance {

    /**
     * Initial configuration set by the developer.
     *
     * @return Any configuration which has been specified at creation time.
     * @deprecated should use {@link VelbeTiaInstance#context()} from now on
     */
    @Deprecated
    VelbeTiaConfig config();

    /**
     * The context describes the current selected vehicle and holds
     * all relevant informaion for this vehicle.
     *
     * @return Context instance holding all relevant information
     */
    VelbeTiaContext context();

    /**
     * Accesses the event historization component to directly fetch vehicle events.
     *
     * @return Helper class for accessing the controller in a synchronous way.
     */
    @Deprecated
    NorroRia norroRia();

    /**
     * Device id which has been sent to Quamevia to identify this device.
     *
     * @return the device id deduced in the SDK
     * @deprecated  VelbeTia#getQuameviaDeviceId() should be used from now on
     */
    @Deprecated
    String getQuameviaDeviceId();

    /**
     * Can be used to start the lifecycle flow. The flow is normally started every time the
     * application exits or is removed from the task switcher. On starting the flow, a timer is
     * initialized. Once that timer exceeds the threshold, all data inside this instance is being
     * cleared and the instance destroyed.
     *
     * @return The currently running or a new lifecycle manager instance.
     */
    LifecycleManager lifecycleManager();

    /**
     * The {@link VehicleSecurityManager} can be used to enable or disable various vehicle security
     * related features with Privacy for Care.
     *
     * @return A controller to operate on security related Privacy for Care vehicle tasks.
     */
    VehicleSecurityManager securityManager();

    /**
     * The {@link Vehicle} controller can be used to perform different vehicle related tasks like
     * slot management.
     *
     * @return A controller to operate on Privacy for Care vehicle tasks.
     */
    Vehicle vehicle();

}
