/*
 * Contract for backend communication beyond the common interface. It sends rental, booking,
 * show-up, Lvc and damage commands addressed by vin, receives the controllers that incoming events
 * are handed to, and manages city-scoped subscriptions. Every send method declares
 * ClientNotConnectedException for an offline client, while the subscription methods declare none.
 */
package com.prironia.android.cow.communication;

import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.alvarix.communication.CommonBackendCommunicationServiceInterface;
import com.prironia.android.alvarix.geo.CustomerGeoCoordinateDto;
import com.prironia.android.cow.workflow.DriverController;
import com.prironia.android.cow.workflow.LocationController;
import com.prironia.android.cow.workflow.ReservationController;
import com.prironia.android.cow.workflow.VehicleController;

public interface BackendCommunicationService extends CommonBackendCommunicationServiceInterface {

    public abstract void sendEndVehicleRentAction(CustomerGeoCoordinateDto customerGeoCoordinate) throws ClientNotConnectedException;

    /**
     * Arguments come in the order vin, address, parkingId, location, fuellevel. Location is a
     * long, and fuellevel is a boxed Integer that may be null.
     */
    public abstract void sendStartVehicleRentAction(String vin, String address, String parkingId, long location, Integer fuellevel) throws ClientNotConnectedException;

    public abstract void sendRequestBookingAction(String vin) throws ClientNotConnectedException;

    public abstract void sendRequestCancelBookingAction(String vin) throws ClientNotConnectedException;

    public abstract void sendShowLvcAction(String vin) throws ClientNotConnectedException;

    public abstract void sendRequestShowUpVehicle(String vin) throws ClientNotConnectedException;

    /**
     * The implementation passes these controllers to MessageHandler as events arrive. A controller
     * that is not yet set when its event type arrives cannot receive it.
     */
    public abstract void setVehicleController(VehicleController vc);

    public abstract void setReservationController(ReservationController rc);

    public abstract void setLocationController(LocationController lc);

    public abstract void setDriverController(DriverController dc);

    public abstract void unsubscribeForConnectedVehicles(long cityId);

    public abstract void subscribeForConnectedVehicles(long cityId);

    public abstract void unsubscribeForVehicleListDeltaUpdates(long cityId);

    public abstract void subscribeForVehicleListDeltaUpdates(long cityId);

    public abstract void unsubscribeForP2PMessages();

    public abstract void sendRequestDamages(String vin) throws ClientNotConnectedException;
}
