/*
 * Routes each deserialized server event to the one workflow controller that handles its type, by
 * testing the event's runtime class in a fixed if/else chain. The class holds no state and offers
 * only the static handleMessage, which MQTTBackendService.messageArrived calls with the
 * controllers it holds. All four controllers are passed on every call, even though each event uses
 * only one. An exception from a controller propagates to that caller.
 */
package com.prironia.android.cow.communication;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_AuthenticationFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingResponseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_CancelBookingResponseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_ConnectedVehiclesEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_DamagesEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_DriverStateSyncEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_SyveFenFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_SyveFenSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestLvcFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestLvcSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestShowUpVehicleFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestShowUpVehicleSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioTriggeredEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_VehicleListUpdateEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_VehicleStatusEvent;
import com.prironia.android.cow.workflow.DriverController;
import com.prironia.android.cow.workflow.LocationController;
import com.prironia.android.cow.workflow.ReservationController;
import com.prironia.android.cow.workflow.VehicleController;

public final class MessageHandler {

    private static String TAG = MessageHandler.class.getName();

    /**
     * The private constructor, together with the final class, means the class is never
     * instantiated or extended.
     */
    private MessageHandler() {
        // util class
    }

    /**
     * Dispatches the given server event to the matching controller.
     *
     * @param message           deserialized server event
     * @param vehicleController vehicleController
     */
    public static void handleMessage(ServerBaseEvent message, VehicleController vehicleController,
                                     DriverController driverController, ReservationController reservationController,
                                     LocationController mapController) {
        // Every message is logged before dispatch, including those that turn out to be unknown.
        CowLog.d(TAG, "Handling server message: " + message);

        // Only the first matching instanceof branch runs. If one event class extends another, the
        // order of these branches decides which handler receives it.
        if (message instanceof S2C_ConnectedVehiclesEvent) {
            // The LocationController parameter is named mapController. Both the full
            // connected-vehicle list and its delta updates go to it.
            mapController.updateVehicleListEvent((S2C_ConnectedVehiclesEvent) message);

        } else if (message instanceof S2C_VehicleListUpdateEvent) {
            mapController.updateVehicleListDelta((S2C_VehicleListUpdateEvent) message);

        } else if (message instanceof S2C_RequestLvcFailedEvent) {
            vehicleController.lvcRequestFailedEvent((S2C_RequestLvcFailedEvent) message);

        } else if (message instanceof S2C_RequestLvcSuccessEvent) {
            // This is the only branch whose handler receives no argument, so nothing from the Lvc
            // success event reaches the controller.
            vehicleController.lvcRequestSuccessEvent();

        } else if (message instanceof S2C_RequestShowUpVehicleFailedEvent) {
            vehicleController.showUpRequestFailedEvent((S2C_RequestShowUpVehicleFailedEvent) message);

        } else if (message instanceof S2C_RequestShowUpVehicleSuccessEvent) {
            vehicleController.showUpRequestSuccessEvent((S2C_RequestShowUpVehicleSuccessEvent) message);

        } else if (message instanceof S2C_GarraRioFailedEvent) {
            // GarraRio events reach the rentStart... handlers (failed, success, triggered), and
            // SyveFen events reach the rentEnded and rentEndFailed handlers.
            vehicleController.rentStartFailedEvent((S2C_GarraRioFailedEvent) message);

        } else if (message instanceof S2C_SyveFenSuccessEvent) {
            vehicleController.rentEndedEvent((S2C_SyveFenSuccessEvent) message);

        } else if (message instanceof S2C_GarraRioSuccessEvent) {
            vehicleController.rentStartedSuccessEvent((S2C_GarraRioSuccessEvent) message);

        } else if (message instanceof S2C_GarraRioTriggeredEvent) {
            vehicleController.rentStartTriggeredEvent((S2C_GarraRioTriggeredEvent) message);

        } else if (message instanceof S2C_SyveFenFailedEvent) {
            vehicleController.rentEndFailedEvent((S2C_SyveFenFailedEvent) message);

        } else if (message instanceof S2C_VehicleStatusEvent) {
            vehicleController.updateVehicleStatusEvent((S2C_VehicleStatusEvent) message);

        } else if (message instanceof S2C_DamagesEvent) {
            vehicleController.damagesEvent((S2C_DamagesEvent) message);

        } else if (message instanceof S2C_DriverStateSyncEvent) {
            // Only driver-state sync and authentication-failure events reach the driver
            // controller.
            driverController.syncDriverState((S2C_DriverStateSyncEvent) message);

        } else if (message instanceof S2C_AuthenticationFailedEvent) {
            driverController.connectionNotAuthenticated((S2C_AuthenticationFailedEvent) message);

        } else if (message instanceof S2C_BookingResponseEvent) {
            // Booking and cancel-booking responses are the only events routed to the reservation
            // controller.
            reservationController.handleBookingResponse((S2C_BookingResponseEvent) message);

        } else if (message instanceof S2C_CancelBookingResponseEvent) {
            reservationController.handleCancelBookingResponse((S2C_CancelBookingResponseEvent) message);

        } else if (message instanceof S2C_BookingEvent) {
            // A plain booking event is tested after the two response types and goes to the vehicle
            // controller instead.
            vehicleController.updateBooking((S2C_BookingEvent) message);

        } else {
            // Any event matching no branch, including a null message, since instanceof is false
            // for null, is only logged as an error and otherwise ignored.
            CowLog.e(TAG, "Unknown server message:  " + message);
        }
    }

}
