package vehicle.convert;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.events.BleAdChangeEventOuterClass;
import de.sysalio.odm.proto.primitives.BleAdvertisementOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisement;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisement.ParsedPayload;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisement.ParsedPayload.ButtonPressedState;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisementChange;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisements;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import util.BytesFormatter;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is responsible for parsing the BLE advertisements that are set as part of the BLE advertisement change events that are emitted by the vehicle.
 */
public class BleAdvertisementParser {
    private static final VelbeTiaLogger LOG = LoggerFactory.getLogger(BleAdvertisementParser.class);

    /**
     * Empty private constructor that is only required to prevent instantiation outside of the class.
     */
    private BleAdvertisementParser() {

    }

    /**
     * This method will read a Length Prefixed series of bytes from the provided ByteBuffer. The length is determined by reading the first byte of the ByteBuffer.
     *
     * @param byteBuffer The ByteBuffer which should be read within the method.
     * @return A new ByteBuffer containing the read Bytes.
     */
    private static ByteBuffer readLengthPrefixedBytes(ByteBuffer byteBuffer) {
        // The length is a signed byte, so a prefix of 0x80 or above gives a negative array size
        // and fails before the try block is reached.
        byte length = byteBuffer.get();
        byte[] bytes = new byte[length];

        // A prefix larger than the bytes left in the buffer makes the read fail; it is rethrown as
        // IllegalArgumentException so parseAdvertisement can catch it.
        try {
            byteBuffer.get(bytes);
        } catch (Exception exception) {
            LOG.debug("Could not read bytes according to the length information. Length: {}", () -> (int) length);
            throw new IllegalArgumentException("Could not read bytes according to the length information.", exception);
        }

        return ByteBuffer.wrap(bytes);
    }

    /**
     * This method parses a BLE advertisement change event into a simple list of advertisement objects.
     *
     * @param type     The type of this event.
     * @param bleEvent The protobuf object which should be parsed.
     * @return The parsed event.
     */
    public static Event<BleAdvertisements> parseChangeEvent(Event.Type type,
                                                            BleAdChangeEventOuterClass.BleAdChangeEvent bleEvent) {
        // An event with no advertisements still yields a change event, carrying an empty
        // advertisement collection.
        if (bleEvent.getBleAdvertisementCount() <= 0) {
            LOG.info("Event contains no advertisements.");
            return new BleAdvertisementChange(type, new BleAdvertisements());
        }

        final List<BleAdvertisement> advertisements = new LinkedList<>();
        for (BleAdvertisementOuterClass.BleAdvertisement proto : bleEvent.getBleAdvertisementList()) {
            final BleAdvertisement ad = parseAdvertisement(proto);

            // Advertisements without an address come back as null and are dropped, so the result
            // can be shorter than the protobuf list.
            if (ad != null) {
                advertisements.add(ad);
            }
        }

        return new BleAdvertisementChange(type, new BleAdvertisements(advertisements));

    }

    /**
     * This method parses an advertisement protobuf object into a Java representation, if the BLE Address is available.
     *
     * @param ad The protobuf object that should be parsed.
     * @return The parsed advertisement. Returns null if the mandatory BLE Address is not available.
     */
    private static BleAdvertisement parseAdvertisement(BleAdvertisementOuterClass.BleAdvertisement ad) {
        // Check if the Advertisement has an address.
        if (!ad.hasBleAdresse()) {
            LOG.debug("BleAdvertisement does not contain a BLE address: {}.", () -> ad);
            return null;
        }
        final ByteBuffer bleAddress = ByteBuffer.wrap(ad.getBleAdresse().toByteArray());

        // Check if the Advertisement has a payload.
        if (!ad.hasPayload()) {
            LOG.debug("BleAdvertisement does not contain a payload: {}.", () -> ad);
            // An address with no payload still yields an advertisement, built without payload
            // data.
            return new BleAdvertisement(bleAddress);
        }

        final ByteString raw = ad.getPayload();
        final ByteBuffer payloadBuffer = ByteBuffer.wrap(raw.toByteArray());

        ParsedPayload parsedPayload = null;
        // Any parse failure is only logged; the advertisement is still returned with the raw
        // payload and a null parsed payload.
        try {
            parsedPayload = parsePayload(payloadBuffer);
        } catch (Exception exception) {
            LOG.info("Failed to parse the BLE Advertisement payload: {}", raw);
        }

        return new BleAdvertisement(bleAddress, payloadBuffer, parsedPayload);
    }

    /**
     * This method parses the payload.
     *
     * @param payloadBuffer The ByteBuffer containing the payload.
     * @return The parsed payload or null if the payload is invalid.
     */
    private static ParsedPayload parsePayload(ByteBuffer payloadBuffer) {
        // We have to parse all objects inside the payload
        ModuleData moduleData = null;
        // Both module data and name must be found, or the parsed payload is null. If a type
        // repeats, the last one read wins.
        String name = null;

        // Each AD object is a length byte, then a type byte, then data. Reading goes on until the
        // buffer is empty, so a bad length anywhere makes the whole parse fail.
        while (payloadBuffer.hasRemaining()) {
            // Read the length that the AD object will have.
            ByteBuffer adObjectBuffer = readLengthPrefixedBytes(payloadBuffer);

            // An object whose length byte is 0 has no type byte, so this read throws and the parse
            // fails.
            byte messageType = adObjectBuffer.get();
            switch (messageType) {
                // The signed byte 0xFF reads as -1, so this case handles type 0xFF.
                case -1:
                    moduleData = parseModuleData(adObjectBuffer);
                    break;
                case 1:
                    // Known type that is skipped without logging.
                    break;
                case 9:
                    name = parseName(adObjectBuffer);
                    break;
                default:
                    LOG.debug("Got the unknown message type {}. Ignoring it.", () -> (int) messageType);
                    break;
            }

        }

        if (moduleData == null || name == null) {
            return null;
        }

        return new ParsedPayload(name, moduleData.moduleId, moduleData.batteryLevel, moduleData.cardIds, moduleData.buttonState);
    }

    /**
     * This method parses the module data from the advertisement payload.
     *
     * @param buffer The ByteBuffer containing the module data payload.
     * @return The parsed module data.
     */
    private static ModuleData parseModuleData(ByteBuffer buffer) {
        String moduleId = parseModuleId(buffer);
        // One byte holds both values: bits 0 to 4 give the battery level and bits 5 to 7 give the
        // button state.
        byte batteryState = buffer.get();
        int battery = parseBatteryState(batteryState);

        // Called after the battery is parsed, so an unknown battery pattern throws before the
        // button bits are looked at.
        ButtonPressedState buttonState = parseButtonState(batteryState);
        List<String> cardIds = parseCardIds(buffer);

        return new ModuleData(moduleId, battery, buttonState, cardIds);
    }

    /**
     * This method parses the name as contained in the advertisement payload.
     *
     * @param buffer The ByteBuffer containing the name payload.
     * @return The parsed name.
     */
    private static String parseName(ByteBuffer buffer) {
        // The name is always taken as exactly 3 bytes, whatever the AD object length says; extra
        // bytes in the object are ignored.
        byte[] bytes = new byte[3];

        try {
            buffer.get(bytes);
        } catch (Exception exception) {
            LOG.debug("Name could not be parsed.");
            throw new InternalVelbeTiaException("Name could not be parsed.", exception);
        }

        // The bytes are decoded with the platform default charset, so non-ASCII names can decode
        // differently on different devices.
        return new String(bytes, Charset.defaultCharset());
    }

    /**
     * This method parses the module ID as contained in the advertisement payload.
     *
     * @param buffer The ByteBuffer containing the module ID payload.
     * @return The parsed module ID.
     */
    private static String parseModuleId(ByteBuffer buffer) {
        // A 6-byte module ID becomes a 12-character hex string.
        byte[] bytes = new byte[6];

        try {
            buffer.get(bytes);
        } catch (Exception exception) {
            LOG.debug("Module ID could not be parsed.", exception);
            throw new InternalVelbeTiaException("Module ID could not be parsed.");
        }

        return BytesFormatter.toHex(bytes);
    }

    /**
     * This method parses the two card IDs as contained in the advertisement payload.
     *
     * @param buffer The ByteBuffer containing the card IDs payload.
     * @return The card IDs as hex strings.
     */
    private static List<String> parseCardIds(ByteBuffer buffer) {
        // Two fixed 7-byte card IDs follow the battery byte; each becomes a 14-character hex
        // string. The list always holds exactly two entries, in payload order.
        byte[] card1 = new byte[7];
        byte[] card2 = new byte[7];

        try {
            buffer.get(card1);
            buffer.get(card2);
        } catch (Exception exception) {
            LOG.debug("Card IDs could not be parsed.", exception);
            throw new InternalVelbeTiaException("Card IDs could not be parsed.");
        }

        String card1Id = BytesFormatter.toHex(card1);
        String card2Id = BytesFormatter.toHex(card2);

        List<String> cardIds = new LinkedList<>();
        cardIds.add(card1Id);
        cardIds.add(card2Id);
        return cardIds;
    }

    /**
     * This method parses the button periphery state values from the raw representation to an {@link ButtonPressedState} enumeration value.
     * A raw value with the invalid bit set is reported as {@link ButtonPressedState#INVALID}.
     *
     * @param rawState The possibly invalid byte representation of the button state.
     * @return The state value as enumeration member.
     */
    private static ButtonPressedState parseButtonState(byte rawState) {
        // Bit 0x20 marks the value as invalid and is checked before the button bits.
        if ((rawState & 0x20) == 0x20) {
            LOG.warn("Invalid button state detected while parsing.");
            return ButtonPressedState.INVALID;
        }

        // Only the top two bits are compared. For example, a raw byte of 0x87 masks to 0x80,
        // giving BUTTON_1. Every masked value is covered, so the throw below is never reached.
        switch (rawState & 0xc0) {
            case 0x00:
                return ButtonPressedState.NONE;
            case 0x40:
                return ButtonPressedState.BUTTON_2;
            case 0x80:
                return ButtonPressedState.BUTTON_1;
            case 0xc0:
                return ButtonPressedState.BUTTON_1_AND_2;
        }

        throw new InternalVelbeTiaException("No valid button state value provided: " + rawState);
    }

    /**
     * This method parses a battery state value from the raw representation to an Integer value.
     * The parsed battery state is not a precise representation of the value that was pulled from the raw value.
     *
     * @param rawState The possibly invalid byte representation of the battery state.
     * @return The battery state value as integer value in percent, ranging from 0 to 100.
     * @throws InternalVelbeTiaException If the passed value is invalid.
     */
    private static int parseBatteryState(byte rawState) {
        // The lower five bits hold the level as a row of set bits.
        switch (rawState & 0x1f) {
            // Only runs of set bits from bit 0 are accepted. For example, 0x07 gives 50 percent.
            // Any other pattern, such as 0x05, throws.
            case 0:
                return 0;
            case 1:
                return 10;
            case 3:
                return 25;
            case 7:
                return 50;
            case 15:
                return 75;
            case 31:
                return 100;
        }

        throw new InternalVelbeTiaException("No valid battery state provided: " + rawState);
    }

    /**
     * Struct like class that represents the return type of parsing the module data payload.
     */
    private final static class ModuleData {
        private final String moduleId;
        private final int batteryLevel;
        private final ButtonPressedState buttonState;
        private final List<String> cardIds;

        public ModuleData(String moduleId, int batteryLevel, ButtonPressedState buttonState, List<String> cardIds) {
            this.moduleId = moduleId;
            this.batteryLevel = batteryLevel;
            this.buttonState = buttonState;
            this.cardIds = cardIds;
        }
    }

}
