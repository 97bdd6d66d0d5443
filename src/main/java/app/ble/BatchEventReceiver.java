/*
 * Receives raw byte messages from a transport callback, parses each into a batch, and stores the
 * batch under the VIN given at construction together with the server auth code. It then turns the
 * batch's events into vehicle events and hands them to the registered listener. A null message or
 * a batch that does not parse stops processing before anything is stored. A storage failure is
 * only logged, so delivery to the listener still happens. The listener is set after construction,
 * and events that arrive before it is set are dropped with a warning.
 */
package app.ble;

import norroria.NorroRiaSink;

import de.sysalio.odm.proto.BatchMessageOuterClass;
import de.sysalio.odm.proto.EventOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;

import callback.DataCallback;

import app.transport.message.TransportMessage;

import ble.events.BatchParser;
import ble.events.VehicleEventListener2;

import java.util.LinkedList;
import java.util.List;

public class BatchEventReceiver implements DataCallback<TransportMessage<byte[]>> {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BatchEventReceiver.class);
    private final String vin;
    private VehicleEventListener2 listener;

    private final NorroRiaSink store;

    public BatchEventReceiver(String vin, NorroRiaSink store) {
        this.vin = vin;
        this.store = store;
    }

    /**
     * Keeps the input order and skips every event that VehicleStateMapper maps to null, so the
     * result can be shorter than the input or empty.
     */
    private List<VehicleEvent> toVehicleEvents(List<EventOuterClass.Event> events) {
        List<VehicleEvent> vehicleEvents = new LinkedList<>();
        for (EventOuterClass.Event event : events) {
            VehicleEvent vehicleEvent = VehicleStateMapper.toVehicleEvent(event);
            if (vehicleEvent == null) {
                continue;
            }
            vehicleEvents.add(vehicleEvent);
        }
        return vehicleEvents;
    }

    @Override
    public void onError() {
        logger.error("Received error on data callback");
    }

    @Override
    public void onData(TransportMessage<byte[]> message, byte[] serverAuthCode) {
        if (message == null) {
            logger.warn("Null message received. No further processing.");
            return;
        }
        final byte[] messageBytes = message.getMessage();
        BatchMessageOuterClass.BatchMessage batchMessage = BatchParser.parseBatch(messageBytes);

        if (batchMessage == null) {
            logger.warn("No valid event received. No further processing.");
            return;
        }

        logger.info("Received event from vehicle");

        // The suppliers put off reading the length and the array until the logger actually formats
        // this debug message.
        logger.debug("Received {} bytes from vehicle: {}",
                new AttributeSupplier[]{() -> messageBytes.length,
                        () -> messageBytes});

        // Any Exception from the store is caught here, so a failed insert never stops the listener
        // delivery below.
        try {
            store.insertEvent(vin, batchMessage, serverAuthCode);
        } catch (Exception e) {
            logger.warn("Persistence of event failed.", e);
            logger.debug("Insertion failed for VIN {} and batch message {}.",
                    new AttributeSupplier[]{() -> vin,
                            () -> batchMessage});
        }

        List<EventOuterClass.Event> events = BatchParser.parseEvents(batchMessage);

        // Reads the field once, so the null check and the call below use the same reference even
        // if setListener runs in between.
        VehicleEventListener2 listener = this.listener;
        if (listener != null) {
            listener.onVehicleEvents(toVehicleEvents(events));
        } else {
            logger.warn("No listener registered for incoming events");
        }
    }

    /**
     * Stopping only asks the store to synchronize; the listener stays registered.
     */
    public void stop() {
        store.requestSynchronization();
    }

    public void setListener(VehicleEventListener2 listener) {
        this.listener = listener;
    }
}
