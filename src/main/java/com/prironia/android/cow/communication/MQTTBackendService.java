/*
 * Sends driver commands to the backend as JSON events over a MessagingClient, and routes incoming
 * server events to the workflow controllers. The constructor registers this instance as the
 * client's observer, so each payload arrives in messageArrived, is deserialized into a
 * ServerBaseEvent and is handed to MessageHandler with the controllers stored through the setters.
 * Each send method checks isConnected first and throws ClientNotConnectedException when offline.
 * Otherwise it builds the event with JSONFactory from getConfiguration and publishes it on that
 * event's own topic, logging serialization failures without rethrowing. Subscription topics come
 * from the inherited topicFactory, keyed by city id.
 */
package com.prironia.android.cow.communication;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.alvarix.communication.CommonBackendCommunicationService;
import com.prironia.android.alvarix.communication.MessagingClient;
import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.prironia.android.alvarix.communication.serialization.DeserializationException;
import com.prironia.android.alvarix.communication.serialization.SerializationException;
import com.prironia.android.alvarix.communication.serialization.ServerBaseEventDeserializer;
import com.prironia.android.alvarix.geo.CustomerGeoCoordinateDto;
import com.prironia.android.alvarix.util.EventWrapper;
import com.prironia.android.cow.common.client.EventType;
import com.prironia.android.cow.common.client.toServer.JSONFactory;
import com.prironia.android.cow.util.measurements.MeasurementsIdentifier;
import com.prironia.android.cow.util.measurements.TimeMeasurementManager;
import com.prironia.android.cow.workflow.DriverController;
import com.prironia.android.cow.workflow.LocationController;
import com.prironia.android.cow.workflow.ReservationController;
import com.prironia.android.cow.workflow.VehicleController;

import java.text.MessageFormat;

public class MQTTBackendService extends CommonBackendCommunicationService<DriverController> implements
        BackendCommunicationService {

    /**
     * A second reference to the same client given to the superclass, used here for publish,
     * subscribe and unsubscribe.
     */
    private MessagingClient messagingService;
    /**
     * The controllers are null until their setters run. driverController is inherited state, and
     * messageArrived passes whatever is stored at the moment a message arrives.
     */
    private VehicleController vehicleController;
    private ReservationController reservationController;
    private LocationController locationController;
    private static String TAG = MQTTBackendService.class.getName();

    public MQTTBackendService(MessagingClient messagingService) {
        super(messagingService);
        this.messagingService = messagingService;
        // This registration is what makes messageArrived receive payloads. Without it, no server
        // event would reach the controllers.
        this.messagingService.setMessageArrivedObserver(this);

    }

    @Override
    protected EventWrapper getDriverConnectedMessage() throws SerializationException {
        // Hook for the superclass: supplies the driver-connect event built from the current
        // configuration.
        return JSONFactory.createDriverConnectJson(getConfiguration());
    }

    @Override
    protected void subscribeToTopics() {
        // Only the point-to-point topic is subscribed here. City topics need a city id and are
        // subscribed through the separate subscribe methods.
        subscribeForP2PMessages();
    }

    @Override
    protected void publishDisconnectMessage() {
        // Built and published directly, with a final publish argument of 1, while the command
        // methods below pass 2.
        EventWrapper disconnectMessage = JSONFactory.createDriverDisconnectJson(getConfiguration());
        messagingService.publish(disconnectMessage.getJsonEvent(), disconnectMessage.getTopic(), 1);
    }

    @Override
    protected EventWrapper getRequestLvcMessage(String vin) throws SerializationException {
        return JSONFactory.createShowLvcCommandJSon(getConfiguration(), vin);
    }

    @Override
    public void sendEndVehicleRentAction(CustomerGeoCoordinateDto customerGeolocation)
            throws ClientNotConnectedException {
        CowLog.d(TAG, "sendEndVehicleRentAction");
        // The check comes before serialization, so nothing is built or published while offline and
        // the caller gets the exception instead.
        if (isConnected()) {
            try {
                EventWrapper endVehicleRentJson =
                        JSONFactory.createEndVehicleRentJson(getConfiguration(), customerGeolocation);
                messagingService.publish(endVehicleRentJson.getJsonEvent(), endVehicleRentJson.getTopic(), 2);
                // The END_RENTAL measurement starts only after publish returns, so a
                // SerializationException skips it.
                TimeMeasurementManager.getInstance().forceCreate(MeasurementsIdentifier.END_RENTAL).start();
            } catch (SerializationException e) {
                // The failure is logged, not rethrown, so the caller cannot tell that nothing was
                // sent.
                CowLog.e(TAG, "Failed to send ENDVEHICLERENT command", e);
            }

        } else {
            throw new ClientNotConnectedException("endVehicleRent could not be performed because client not connected");
        }
    }

    @Override
    public void sendRequestBookingAction(String vin) throws ClientNotConnectedException {
        CowLog.d(TAG, "sendRequestBookingAction, vin = " + vin);
        // Follows the same pattern as the other commands: check the connection, serialize, publish
        // with final argument 2, and log any SerializationException.
        if (isConnected()) {
            try {
                EventWrapper requestBookingJSon = JSONFactory.createRequestBookingJSon(getConfiguration(), vin);
                messagingService.publish(requestBookingJSon.getJsonEvent(), requestBookingJSon.getTopic(), 2);
            } catch (SerializationException e) {
                CowLog.e(TAG, "Failed to send REQUEST_BOOKING command", e);
            }
        } else {
            throw new ClientNotConnectedException("requestBooking could not be performed because client not connected");
        }
    }

    @Override
    public void sendRequestCancelBookingAction(String vin) throws ClientNotConnectedException {
        CowLog.d(TAG, "sendRequestCancelBookingAction, vin = " + vin);
        if (isConnected()) {
            try {
                EventWrapper requestCancelBookingJSon =
                        JSONFactory.createRequestCancelBookingJSon(getConfiguration(), vin);
                messagingService.publish(requestCancelBookingJSon.getJsonEvent(), requestCancelBookingJSon.getTopic(),
                        2);
            } catch (SerializationException e) {
                CowLog.e(TAG, "Failed to send REQUEST_CANCEL_BOOKING command", e);
            }
        } else {
            throw new ClientNotConnectedException(
                    "requestCancelBooking could not be performed because client not connected");
        }
    }

    @Override
    public final void sendRequestShowUpVehicle(String vin) throws ClientNotConnectedException {
        CowLog.d(TAG, "sendRequestShowUpVehicle, vin = " + vin);
        if (isConnected()) {
            try {
                EventWrapper requestShowUpVehicle = JSONFactory.createShowUpVehicleCommandJson(
                        getConfiguration(), vin);
                messagingService.publish(requestShowUpVehicle.getJsonEvent(), requestShowUpVehicle.getTopic(), 2);
            } catch (SerializationException e) {
                CowLog.e(TAG, "Failed to send RequestShowUpVehicle command", e);
            }
        } else {
            throw new ClientNotConnectedException(
                    "sending RequestShowUpVehicle could not be performed because client is not connected ");
        }
    }

    @Override
    public void messageArrived(String topic, String payload) {
        // Logs the full payload at debug level for every message, before any parsing.
        CowLog.d(TAG, MessageFormat.format("Message arrived on topic {0}: {1}", topic, payload));
        try {
            // A new deserializer for EventType is created for each message. The event it produces
            // is what MessageHandler dispatches on by runtime class.
            ServerBaseEventDeserializer<EventType> deserializer =
                    ServerBaseEventDeserializer.create(EventType.class);
            ServerBaseEvent serverEvent =
                    deserializer.deserialize(payload);

            // A null result means the payload's event type was not recognized, so the message is
            // logged as a warning and dropped.
            if (serverEvent == null) {
                CowLog.w(TAG, "Event type is unknown or can not be found out");
            } else {
                MessageHandler.handleMessage(serverEvent, vehicleController, driverController, reservationController,
                        locationController);
            }
        } catch (DeserializationException e) {
            CowLog.e(TAG, "Could not deserialize payload", e);
        } catch (Exception e) {
            CowLog.e(TAG, "Failed to handle incoming message!", e);
        }
    }

    @Override
    public void setVehicleController(VehicleController vc) {
        this.vehicleController = vc;
    }

    @Override
    public void setReservationController(ReservationController rc) {
        this.reservationController = rc;
    }

    @Override
    public void setLocationController(LocationController lc) {
        this.locationController = lc;
    }

    @Override
    public void unsubscribeForConnectedVehicles(long cityId) {
        // The city id is converted to a string to name the topic. Subscribe and unsubscribe build
        // it the same way, so city 7 maps to the same topic in both.
        String connectedVehiclesGZTopic = topicFactory.getConnectedVehiclesGZTopic(String.valueOf(cityId));
        messagingService.unsubscribe(connectedVehiclesGZTopic);
    }

    @Override
    public void subscribeForConnectedVehicles(long cityId) {
        String connectedVehiclesGZTopic = topicFactory.getConnectedVehiclesGZTopic(String.valueOf(cityId));
        // Connected-vehicle topics are subscribed with a final argument of 0, and delta-update
        // topics with 1.
        messagingService.subscribe(connectedVehiclesGZTopic, 0);
    }

    @Override
    public void subscribeForVehicleListDeltaUpdates(long cityId) {
        String vehicleListUpdateTopic = topicFactory.getVehicleListUpdateTopic(String.valueOf(cityId));
        messagingService.subscribe(vehicleListUpdateTopic, 1);
    }

    @Override
    public void unsubscribeForVehicleListDeltaUpdates(long cityId) {
        String vehicleListUpdateTopic = topicFactory.getVehicleListUpdateTopic(String.valueOf(cityId));
        messagingService.unsubscribe(vehicleListUpdateTopic);
    }

    public void subscribeForP2PMessages() {
        // The point-to-point topic takes no city id. subscribeToTopics subscribes it and
        // unsubscribeForP2PMessages removes it.
        String vehiclePointToPointTopic = topicFactory.getP2PTopic();
        messagingService.subscribe(vehiclePointToPointTopic, 1);
    }

    @Override
    public void unsubscribeForP2PMessages() {
        messagingService.unsubscribe(topicFactory.getP2PTopic());
    }

    @Override
    protected EventWrapper getStartVehicleRentJson(String vin, String address, String parkingId, long location,
                                                   Integer fuellevel) throws SerializationException {
        // JSONFactory takes parkingId before vin, unlike this method's parameter order. Since both
        // are Strings, swapping them here would still compile and silently exchange the values.
        return JSONFactory.createStartVehicleRentJson(getConfiguration(), parkingId, vin, address, location,
                fuellevel);
    }

    @Override
    public void sendRequestDamages(String vin) throws ClientNotConnectedException {
        // Unlike the other commands, this one has no debug log on entry and logs at info level
        // only after a successful publish.
        if (isConnected()) {
            try {
                EventWrapper requestDamagesJson = JSONFactory.createRequestDamagesJson(getConfiguration(), vin);
                messagingService.publish(requestDamagesJson.getJsonEvent(), requestDamagesJson.getTopic(), 2);
                CowLog.i(TAG, "Damages for " + vin + " requested.");
            } catch (SerializationException ex) {
                CowLog.e(TAG, "Failed to send RequestDamages event", ex);
            }

        } else {
            throw new ClientNotConnectedException("sendRequestDamages could not be performed because client not connected");
        }
    }
}
