/*
 * Handles booking and cancel-booking responses by updating the booking in DataStore, reporting
 * vehicle-list changes to VehicleController and sending reservation intents. It also forwards
 * booking and cancel requests to the backend service. The context and communication service come
 * from setters and must be set before responses or requests are handled.
 */
package com.prironia.android.cow.workflow;

import android.content.Context;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.cow.actionapi.ReservationIntentSender;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingResponseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_CancelBookingResponseEvent;
import com.prironia.android.cow.common.driver.BookingDto;
import com.prironia.android.cow.communication.BackendCommunicationService;

import java.text.MessageFormat;
import java.util.Collections;

public class ReservationController {

    private static String TAG = ReservationController.class.getName();

    private ReservationIntentSender reservationIntentSender;

    private BackendCommunicationService communicationService;

    private Context context;

    private VehicleController vehicleController;

    public ReservationController(ReservationIntentSender reservationIntentSender, VehicleController vehicleController) {
        this.reservationIntentSender = reservationIntentSender;
        this.vehicleController = vehicleController;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void handleBookingResponse(S2C_BookingResponseEvent event) {
        S2C_BookingResponseEvent.ReturnCode result = event.getReturnCode();
        // Any code other than SUCCESS sends the failed intent with the event's VIN and that code.
        if (result.equals(S2C_BookingResponseEvent.ReturnCode.SUCCESS)) {
            CowLog.i(TAG, MessageFormat.format("Callback: BookingResponse, result = {0}", result));

            BookingDto bookingDto = event.getBookingDto();
            DataStore.getInstance().setBooking(bookingDto);

            String vin = bookingDto.getBookedVehicle().getVin();

            // The booked vehicle is reported as added, with no removals, before the success intent
            // carries its VIN and expiry.
            vehicleController.sendVehicleListUpdates(Collections.singletonList(bookingDto.getBookedVehicle()), Collections.<String>emptyList());

            reservationIntentSender.sendReservationSuccessIntent(context, vin, bookingDto.getExpirationTimestamp());
        } else {
            CowLog.i(TAG, MessageFormat.format("Callback: BookingResponse, result = {0}", result));
            reservationIntentSender.sendReservationFailedIntent(context, event.getVin(), result);
        }
    }

    public void handleCancelBookingResponse(S2C_CancelBookingResponseEvent event) {
        S2C_CancelBookingResponseEvent.ReturnCode result = event.getCancelBookingResponseResult();
        if (result.equals(S2C_CancelBookingResponseEvent.ReturnCode.SUCCESS)) {
            CowLog.i(TAG, MessageFormat.format("Callback: CancelBookingResponse, result = {0}", result));

            // The booking is read before cancelBooking clears it, since its vehicle is needed
            // afterwards.
            BookingDto dto = DataStore.getInstance().getBooking();
            DataStore.getInstance().cancelBooking();
            if (dto != null) {
                // The vehicle is reported as added back only if a booking existed and no rented
                // VIN is set; for example, cancelling an unrented booking re-adds it, while a
                // rented one is not re-added.
                if (DataStore.getInstance().getRentedVehicle().getVin() == null) {
                    vehicleController.sendVehicleListUpdates(Collections.singletonList(dto.getBookedVehicle()), Collections.<String>emptyList());
                }
            }
            reservationIntentSender.sendCancelReservationSuccessIntent(context);
        } else if (result.equals(S2C_CancelBookingResponseEvent.ReturnCode.FAILED)) {
            CowLog.i(TAG, MessageFormat.format("Callback: CancelBookingResponse, result = {0}", result));
            reservationIntentSender.sendCancelReservationFailedIntent(context);
        } else {
            // Codes other than SUCCESS and FAILED are only logged as errors, and no intent is
            // sent.
            CowLog.e(TAG, MessageFormat.format("Callback: CancelBookingResponse, result = {0} unknown -> dropped", result));
        }
    }

    public void requestCancelBooking(String vin) throws ClientNotConnectedException {
        // A ClientNotConnectedException from the service is passed to the caller.
        this.communicationService.sendRequestCancelBookingAction(vin);
    }

    public void requestBooking(String vin) throws ClientNotConnectedException {
        this.communicationService.sendRequestBookingAction(vin);
    }

    public void setCommunicationService(BackendCommunicationService communicationService) {
        this.communicationService = communicationService;
    }
}
