/*
 * Builds and serves one vehicle instance. The static create builds a VelbeTiaContext from the VIN,
 * the caller's config, the session config and the device id. It then opens a VehicleSession
 * through a ConnectionContext. Finally it wraps the resulting services, together with the
 * session's manager, in a VelbeTiaInstanceDelegate. The instance methods hand out the
 * VelbeTiaServices components, and shutdown releases them all.
 */
package velbetia.instance;

import app.ble.ConnectionContext;
import app.ble.VelbeTiaSession;
import app.ble.VehicleSession;

import app.delegate.VelbeTiaInstanceDelegate;

import common.VinParser;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;
import de.sysalio.odm.techonlysdk.VelbeTiaContext;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;

/**
 * Exposes the session services of one vehicle instance through the VelbeTiaInstance interface.
 */
public class VelbeTiaInstanceImpl implements VelbeTiaInstanceHandle {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VelbeTiaInstanceImpl.class);
    
    private final VelbeTiaServices components;
    private final VelbeTiaContext context;

    public VelbeTiaInstanceImpl(VelbeTiaServices components, VelbeTiaContext context) {
            this.components = components;
            this.context = context;
    }

    public static VelbeTiaInstanceDelegate create(
            String vin,
            VelbeTiaConfig config,
            VelbeTiaSession velbeTiaSession
    ) {
        // The version is read only for the debug log below; nothing else in create uses it.
        String sdkVersion = VinParser.of(velbeTiaSession.getContext()).getVersion();

        logger.info("Created VelbeTiaInstance.");
        // The two suppliers are listed in the order of the two placeholders, VIN first and version
        // second.
        logger.debug(
                "Created VelbeTiaInstance for VIN {} with version {}.",
                new AttributeSupplier[]{
                        () -> vinAttribute(vin),
                        () -> versionAttribute(sdkVersion)
                }
        );

        // The device id is fetched from the provider once here and passed into the context as a
        // plain string.
        VelbeTiaContext context = new VelbeTiaContext(vin, config, velbeTiaSession.getConfig(), velbeTiaSession.getDeviceIdProvider().getDeviceId());

        // The same device id provider also goes to the connection context, next to the context
        // just built.
        ConnectionContext rentalModule = new ConnectionContext(velbeTiaSession.getContext(), velbeTiaSession.getDeviceIdProvider(), context);

        // Opened from the session's data store, event source and service plus the connection
        // context. Its services back the new instance, and its manager goes to the delegate.
        VehicleSession vehicleModule =  VehicleSession.open(
                velbeTiaSession.getDataStore(),
                velbeTiaSession.getEventSource(),
                velbeTiaSession.getService(),
                rentalModule
        );

        VelbeTiaServices services = vehicleModule.getSession();

        VelbeTiaInstanceImpl velbeTiaInstance = new VelbeTiaInstanceImpl(services, context);

        return new VelbeTiaInstanceDelegate(velbeTiaInstance, vehicleModule.getManager());
    }

    private static Object vinAttribute(String vin) {
        return vin;
    }

    private static Object versionAttribute(String sdkVersion) {
        return sdkVersion;
    }

    @Override
    public VelbeTiaConfig config() {
        return context.getConfig();
    }

    @Override
    public VelbeTiaContext context() {
        return this.context;
    }

    @Override
    public NorroRia norroRia() {
        return components.getNorroRia();
    }

    /**
     * Releases every service delegate through VelbeTiaServices.shutdown; this object keeps its
     * context and component references.
     */
    @Override
    public void shutdown() {
        components.shutdown();
    }

    @Override
    public String getQuameviaDeviceId() {
        return components.getQuameviaManager().getQuameviaDeviceId();
    }

    @Override
    public LifecycleManager lifecycleManager() {
        return components.getLifecycleManager();
    }

    @Override
    public VehicleSecurityManager securityManager() {
        return components.getSecurityManager();
    }

    @Override
    public Vehicle vehicle() {
        return components.getVehicle();
    }
}
