/*
 * Reacts to backend connection callbacks and driver-state sync events, writes the results into
 * DataStore and reports them to the app through DriverIntentSender. Intents use the context from
 * setContext, and showLvc uses the service from setCommunicationService, so both are expected to
 * be set before callbacks arrive. VehicleController receives vehicle-list removals on anonymous
 * connect and the fueling-info request. A sync event refreshes the stored driver and, outside
 * IDLE, fills the shared rented Vehicle in place before one sync intent reports the result.
 */
package com.prironia.android.cow.workflow;

import android.content.Context;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.client.CowVersionState;
import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.alvarix.driver.DriverDto;
import com.prironia.android.alvarix.driver.DriverLicenseState;
import com.prironia.android.alvarix.driver.DriverState;
import com.prironia.android.alvarix.model.Configuration;
import com.prironia.android.alvarix.model.Driver;
import com.prironia.android.alvarix.util.DriverFactory;
import com.prironia.android.alvarix.workflow.CommonDriverController;
import com.prironia.android.cow.actionapi.DriverIntentSender;
import com.prironia.android.cow.common.client.fromServer.S2C_AuthenticationFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_DriverStateSyncEvent;
import com.prironia.android.cow.common.driver.AuthenticationFailed;
import com.prironia.android.cow.common.driver.BookingDto;
import com.prironia.android.cow.common.vehicle.VehicleDto;
import com.prironia.android.cow.communication.BackendCommunicationService;
import com.prironia.android.cow.intents.driver.ConnectionFailedReason;
import com.prironia.android.cow.model.Vehicle;

import java.util.Collections;

public class DriverController implements CommonDriverController {

    private static String TAG = DriverController.class.getName();

    private DriverIntentSender driverIntentSender;

    private Context context;

    private BackendCommunicationService communicationService;

    private VehicleController vehicleController;

    public DriverController(DriverIntentSender driverIntentSender, VehicleController vehicleController) {
        this.driverIntentSender = driverIntentSender;
        this.vehicleController = vehicleController;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCommunicationService(BackendCommunicationService communicationService) {
        this.communicationService = communicationService;
    }

    @Override
    public void connected() {
        // With stored user credentials only the booking is cleared and driver and vehicle data are
        // kept; without them everything is cleared and an anonymous-connected intent is sent.
        boolean hasCredentials = Configuration.getInstance().hasUserCredentials();

        /* remove reservation information */
        if (hasCredentials) {
            CowLog.i(TAG, "Remove obsolete reservation from data store on connected callback");
            DataStore.getInstance().cancelBooking();
        } else {
            /* remove driver and vehicle information */
            BookingDto booking = DataStore.getInstance().getBooking();

            CowLog.i(TAG, "Remove all Driver/Booking/Vehicle information from data store on anonymous connect");
            DataStore.getInstance().clearDriverAndVehicle();

            if (booking != null) {
                vehicleController.sendVehicleListUpdates(Collections.<VehicleDto>emptyList(), Collections.singletonList(booking.getBookedVehicle().getVin()));
            }

            driverIntentSender.sendConnectedAnonymousIntent(context);
        }
    }

    @Override
    public void disconnected() {
        driverIntentSender.sendDisconnectedIntent(context);
    }

    @Override
    public void connectionNotAuthorized() {
        //Sending generic failed intent
        driverIntentSender.sendConnectionFailedIntent(context, ConnectionFailedReason.NotAuthorized);
    }

    /**
     * TOKEN_EXPIRED and TOKEN_INVALID get their own failure reasons with the event's detail; any
     * other reason falls back to the generic NotAuthorized intent.
     */
    public void connectionNotAuthenticated(S2C_AuthenticationFailedEvent event) {
        AuthenticationFailed reason = event.getReason();
        switch (reason) {
            case TOKEN_EXPIRED:
                driverIntentSender.sendConnectionFailedIntent(context, ConnectionFailedReason.TokenExpired,
                        event.getDetail());
                break;
            case TOKEN_INVALID:
                driverIntentSender.sendConnectionFailedIntent(context, ConnectionFailedReason.TokenInvalid,
                        event.getDetail());
                break;
            default:
                connectionNotAuthorized();
        }
    }

    public void showLvc(String vin) throws ClientNotConnectedException {
        // A ClientNotConnectedException from the service is passed to the caller.
        communicationService.sendShowLvcAction(vin);
    }

    public void syncDriverState(S2C_DriverStateSyncEvent event) {
        DriverState driverState = event.getDriverState();
        DriverDto driverDto = event.getDriver();
        DriverLicenseState driverLicenseState = event.getDriverLicenseState();
        // The converted driver is stored first and is read again for the final intent's PIN-locked
        // flag, so the conversion result must be non-null.
        Driver driver = DriverFactory.convertDriverDto(driverDto);

        DataStore.getInstance().setDriver(driver);

        boolean fuelingActive = false;

        // The update check does not depend on the driver state; the sync intent is still sent at
        // the end.
        if (event.getCowVersionState() == CowVersionState.UPDATE_NECESSARY) {
            CowLog.i(TAG, "COW version is outdated, sending UpdateNecessaryIntent...");
            driverIntentSender.sendUpdateNecessaryIntent(context);
        }

        // vehicle data available?
        if (!driverState.equals(DriverState.IDLE)) {
            Vehicle vehicle = DataStore.getInstance().getRentedVehicle();

            DataStore.getInstance().setDamages(event.getDamages());
            vehicle.setVehicleCoreDto(event.getVehicleCoreData());
            vehicle.setVin(event.getRentedVehicle());
            vehicle.setRentalStartTimestamp(event.getRentalStartTimestamp());
            vehicle.updateVehicleState(event.getVehicleStatus(), event.getKeyCardHolder());

            if (driverState.equals(DriverState.TRIP)) {
                CowLog.i(TAG, "In trip, checking if fueling is active...");
                fuelingActive = vehicle.isFuelingActive();
            }
        } else {
            // IDLE clears the rented vehicle and the selected vehicle; damages and booking are
            // left untouched.
            if (driverState.equals(DriverState.IDLE)) {
                CowLog.i(TAG, "Removing vehicle data cause DriverState = IDLE");
                DataStore.getInstance().removeVehicleData();
            }
        }

        // Exactly one sync intent is sent per event; for example, TRIP with fueling active reports
        // true, while IDLE reports false with the event's rental start timestamp.
        driverIntentSender.sendDriverStateSyncIntent(context, driverState, fuelingActive, driverLicenseState, driver.isPinLocked(), event.getRentalStartTimestamp());
    }

    public void sendFuelingInfo() {
        vehicleController.sendFuelingInfo();
    }

}
