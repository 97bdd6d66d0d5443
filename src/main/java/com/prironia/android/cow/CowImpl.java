/*
 * Builds and wires the CoW runtime once per instance. `init` loads the environment into the shared
 * `Configuration` singleton and stores an MQTT id there. It then creates intent senders,
 * controllers, a backend communication service and five broadcast receivers, and links each
 * controller with the service. `shutdown` expects `init` to have run, because it dereferences the
 * receivers and the connectivity receiver that only `init` assigns.
 */
package com.prironia.android.cow;

import android.content.Context;
import android.util.Log;

import com.prironia.android.alvarix.communication.ConnectivityReceiver;
import com.prironia.android.alvarix.communication.NetworkNotAvailableException;
import com.prironia.android.alvarix.model.Configuration;
import com.prironia.android.alvarix.model.EnvironmentParcelable;
import com.prironia.android.alvarix.util.CowPersistence;
import com.prironia.android.cow.actionapi.DriverIntentSender;
import com.prironia.android.cow.actionapi.DriverReceiver;
import com.prironia.android.cow.actionapi.ProblemReceiver;
import com.prironia.android.cow.actionapi.ReservationIntentSender;
import com.prironia.android.cow.actionapi.ReservationReceiver;
import com.prironia.android.cow.actionapi.StationIntentSender;
import com.prironia.android.cow.actionapi.StationReceiver;
import com.prironia.android.cow.actionapi.VehicleIntentSender;
import com.prironia.android.cow.actionapi.VehicleReceiver;
import com.prironia.android.cow.communication.BackendCommunicationService;
import com.prironia.android.cow.communication.MQTTBackendService;
import com.prironia.android.cow.util.mockadapter.MQTTBackendServiceAdapter;
import com.prironia.android.cow.workflow.DriverController;
import com.prironia.android.cow.workflow.ReservationController;
import com.prironia.android.cow.workflow.StationController;
import com.prironia.android.cow.workflow.VehicleController;

import java.text.MessageFormat;

public class CowImpl {

    /**
     * Uses the fully qualified class name as the log tag.
     */
    private static String TAG = CowImpl.class.getName();

    /**
     * Fixed at construction and used only in log messages.
     */
    private final long id;

    private DriverReceiver driverApi = null;
    private VehicleReceiver vehicleApi = null;
    private ProblemReceiver problemApi;
    private ReservationReceiver reservationApi;
    private StationReceiver stationApi;

    /**
     * Set to true partway through `init`, so a second `init` call does nothing, even if the first
     * one threw after this point.
     */
    private boolean initialized = false;

    private ConnectivityReceiver connectivityReceiver;

    private BackendCommunicationService communicationService;

    /**
     * Not public, so instances are created only from this package or by subclasses.
     */
    protected CowImpl(long id) {
        this.id = id;
    }

    /**
     * The steps depend on order: configuration first, then controllers, then the communication
     * service, then the links between them, and the receivers last, once the controllers they wrap
     * are ready.
     */
    public void init(String version, Context context, EnvironmentParcelable environment) {
        if (!initialized) {

            Log.i(TAG, "Initializing CoW...; id: " + id);

            // store environment values
            getConfiguration().init(environment);

            final DriverIntentSender driverIntentSender = new DriverIntentSender();
            final VehicleIntentSender vehicleIntentSender = new VehicleIntentSender();
            final ReservationIntentSender reservationIntentSender = new ReservationIntentSender();
            final StationIntentSender stationIntentSender = new StationIntentSender();

            // Runs after `Configuration.init`, so the persisted MQTT id is set on the
            // configuration that was just loaded from the environment.
            initMqttId(context, environment);

            initialized = true;

            getConfiguration().setVersion(version);

            Log.d(TAG, MessageFormat.format("Configuration = {0}", getConfiguration()));
            // Reuses an existing receiver, so it is created only the first time.
            connectivityReceiver = getConnectivityReceiver();

            // init controllers
            final VehicleController vehicleController = new VehicleController(getConfiguration(), vehicleIntentSender);
            vehicleController.setContext(context);
            // The same `vehicleIntentSender` instance is shared by the vehicle controller, the
            // driver controller and `VehicleReceiver`.
            final DriverController driverController = new DriverController(driverIntentSender, vehicleIntentSender);
            driverController.setContext(context);
            final ReservationController reservationController = new ReservationController(reservationIntentSender);
            reservationController.setContext(context);
            final StationController stationController = new StationController(stationIntentSender);
            stationController.setContext(context);
            Log.d(TAG, getConfiguration().toString());

            // init communication platform

            initCommunicationService();

            // Needs `initCommunicationService` to have run first, because `communicationService`
            // is assigned there; it then receives the network available and unavailable callbacks.
            connectivityReceiver.setOnNetworkAvailableListener(communicationService);
            connectivityReceiver.bind(context);

            // Vehicle, reservation and driver controllers are linked in both directions so that
            // each can call the service and the service can dispatch to it.
            communicationService.setVehicleController(vehicleController);
            vehicleController.setCommunicationService(communicationService);

            communicationService.setReservationController(reservationController);
            reservationController.setCommunicationService(communicationService);

            communicationService.setDriverController(driverController);
            driverController.setCommunicationService(communicationService);

            // The station controller gets no back-reference to the service; the link is one way.
            communicationService.setStationController(stationController);

            // init apis
            driverApi = new DriverReceiver(driverController, driverIntentSender);
            // Each receiver wraps a controller and is registered on the context by its `init`
            // call.
            driverApi.init(context);
            vehicleApi = new VehicleReceiver(vehicleController, vehicleIntentSender);
            vehicleApi.init(context);
            problemApi = new ProblemReceiver(driverController);
            problemApi.init(context);
            reservationApi = new ReservationReceiver(reservationController);
            reservationApi.init(context);
            stationApi = new StationReceiver(stationController);
            stationApi.init(context);

            Log.d(TAG, "CoW initialized; id: " + id);
        }
    }

    /**
     * Reads the id through `CowPersistence` using the context and environment and copies it into
     * the shared configuration.
     */
    private void initMqttId(Context context, EnvironmentParcelable environment) {
        final String mqttId = CowPersistence.getMqttId(context, environment);
        getConfiguration().setMqttId(mqttId);
    }


    /**
     * Creates the service only once; the configuration flag selects the socket-based mock adapter
     * instead of `MQTTBackendService`.
     */
    private void initCommunicationService() {
        if (communicationService == null) {
            if (getConfiguration().useVServerMock()) {
                Log.d(TAG, "USING VServer Mock!");
                communicationService = new MQTTBackendServiceAdapter(getConfiguration());
            } else {
                Log.d(TAG, "NOT using VServer Mock!");
                communicationService = new MQTTBackendService();
            }
        }
    }

    /**
     * CoW shutdown method.
     */
    public void shutdown(Context context) {
        Log.i(TAG, "Cow shutting down...; id: " + id);

        // If `init` never ran, `communicationService` is null, and the resulting
        // `NullPointerException` is logged by the second catch.
        try {
            communicationService.shutdown();
        } catch (NetworkNotAvailableException e) {
            Log.e(TAG, "Disconnect failed cause network not available!", e);
        } catch (NullPointerException npe) {
            Log.e(TAG, "Shutdown failed", npe);
        } finally {
            // The `finally` block unbinds network monitoring and unregisters the receivers even
            // when the service shutdown throws.
            connectivityReceiver.unbind(context);

            driverApi.shutdown(context);
            vehicleApi.shutdown(context);
            problemApi.shutdown(context);
            // All five receivers set up in init are shut down here.
            reservationApi.shutdown(context);
            stationApi.shutdown(context);
        }
    }

    /**
     * Every call returns the process-wide singleton, so all configuration state set in `init` is
     * shared with the controllers and services.
     */
    private Configuration getConfiguration() {
        return Configuration.getInstance();
    }

    /**
     * Returns a new instance when the field is null; the caller at the assignment in `init` stores
     * it.
     */
    private ConnectivityReceiver getConnectivityReceiver() {
        // lazy
        return connectivityReceiver == null ? new ConnectivityReceiver() : connectivityReceiver;
    }
}
