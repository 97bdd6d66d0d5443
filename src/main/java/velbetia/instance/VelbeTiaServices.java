/*
 * Bundles five vehicle components, each wrapped in a delegate that also receives the metrics
 * recorder. create builds the delegates from raw components. The getters return those delegates
 * typed as the plain component interfaces, so callers always go through the wrappers. shutdown
 * releases all five.
 */
package velbetia.instance;

import quamevia.QuameviaDeviceIdSource;

import app.delegate.QuameviaProviderDelegate;
import app.delegate.NorroRiaDelegate;
import app.delegate.LifecycleManagerDelegate;
import app.delegate.SecurityManagerDelegate;
import app.delegate.VehicleDelegate;

import metrics.MetricsRecorder;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;

public class VelbeTiaServices {
    private final SecurityManagerDelegate securityComponent;
    private final VehicleDelegate vehicleComponent;
    private final LifecycleManagerDelegate lifecycleComponent;
    /**
     * Marked deprecated like its getter, yet still built, returned and released with the rest.
     */
    @Deprecated
    private final NorroRiaDelegate historizationComponent;
    private final QuameviaProviderDelegate quameviaComponent;

    /**
     * Package-private; outside the package, instances come from create, where every delegate gets
     * the same metrics recorder.
     */
    VelbeTiaServices(
            final SecurityManagerDelegate securityComponent,
            final VehicleDelegate vehicleComponent,
            final LifecycleManagerDelegate lifecycleComponent,
            final NorroRiaDelegate historizationComponent,
            final QuameviaProviderDelegate quameviaComponent
    ) {
        this.securityComponent = securityComponent;
        this.vehicleComponent = vehicleComponent;
        this.lifecycleComponent = lifecycleComponent;
        this.historizationComponent = historizationComponent;
        this.quameviaComponent = quameviaComponent;
    }

    /**
     * Each raw component is wrapped on its own, and none is checked for null here.
     */
    public static VelbeTiaServices create(
            VehicleSecurityManager securityComponent,
            Vehicle vehicleComponent,
            LifecycleManager lifecycleComponent,
            NorroRia historizationComponent,
            QuameviaDeviceIdSource quameviaComponent,
            MetricsRecorder metricsRecorder
    ) {
        SecurityManagerDelegate scd = new SecurityManagerDelegate(securityComponent, metricsRecorder);
        VehicleDelegate vd = new VehicleDelegate(vehicleComponent, metricsRecorder);
        LifecycleManagerDelegate lcm = new LifecycleManagerDelegate(lifecycleComponent,metricsRecorder);
        NorroRiaDelegate ehd = new NorroRiaDelegate(historizationComponent,metricsRecorder);
        QuameviaProviderDelegate quameviaProviderDelegate = new QuameviaProviderDelegate(
                quameviaComponent, metricsRecorder);
        return new VelbeTiaServices(scd, vd, lcm, ehd, quameviaProviderDelegate);
    }


    /**
     * Returns the delegate, typed as the plain source interface.
     */
    public QuameviaDeviceIdSource getQuameviaManager() {
        return quameviaComponent;
    }

    @Deprecated
    public NorroRia getNorroRia() {
        return historizationComponent;
    }

    public LifecycleManager getLifecycleManager() {
        return lifecycleComponent;
    }

    public VehicleSecurityManager getSecurityManager() {
        return securityComponent;
    }

    public Vehicle getVehicle() {
        return vehicleComponent;
    }

    /**
     * Resets each delegate in this fixed order: security, vehicle, lifecycle, historization,
     * quamevia.
     */
    public void shutdown() {
        // No exception handling here: if one release throws, the releases after it do not run.
        securityComponent.release();
        vehicleComponent.release();
        lifecycleComponent.release();
        historizationComponent.release();
        quameviaComponent.release();
    }
}
