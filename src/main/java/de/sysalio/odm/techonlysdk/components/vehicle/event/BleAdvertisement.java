package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Data storage class for BLE advertisements.
 *
 */
public class BleAdvertisement {

    private ByteBuffer address;
    private ParsedPayload parsedPayload;
    private ByteBuffer payload;

    /**
     * Data object for BLE advertisement data.
     *
     * @param address the address in byte format.
     */
    public BleAdvertisement(ByteBuffer address) {
        // The buffer is stored as given, not copied, so later changes to its position or contents
        // by the caller show through getAddress.
        this.address = address;
    }

    public ByteBuffer getAddress() {
        return this.address;
    }

    /**
     * Null when the object was built with the address-only constructor; the same holds for
     * getPayload.
     */
    public ParsedPayload getParsedPayload() {
        return parsedPayload;
    }

    public ByteBuffer getPayload() {
        return payload;
    }

    /**
     * Data object for BLE advertisement data.
     *
     * @param address   the address in byte format.
     * @param payload   the byte payload (packet).
     * @param advParser the parsed content of the packet.
     */
    public BleAdvertisement(ByteBuffer address, ByteBuffer payload, ParsedPayload advParser) {
        // Delegates so the address is set in one place; payload and parsed payload may still be
        // null here.
        this(address);
        this.payload = payload;
        this.parsedPayload = advParser;
    }

    /**
     * Data class for collecting advertisement information.
     */
    public static class ParsedPayload {

        /**
         * Button pressed state.
         */
        public enum ButtonPressedState {
            BUTTON_1,
            BUTTON_2,
            BUTTON_1_AND_2,
            NONE,
            INVALID
        }

        private Integer batteryState;
        /**
         * The only final field, fixed at construction; the other fields have no setters in this
         * class.
         */
        private final ButtonPressedState buttonPressedState;
        private List<String> cardIds;
        private String bluetoothModuleId;
        private String name;

        /**
         * Bluetooth advertisement parsed payload constructor.
         *
         * @param name               the device name.
         * @param bluetoothModuleId  the bluetooth module id.
         * @param batteryState       the battery state value.
         * @param cardIds            a list of card ids.
         * @param buttonPressedState is Button 1 or Button 2 being pressed.
         */
        public ParsedPayload(String name, String bluetoothModuleId, Integer batteryState,
            List<String> cardIds, ButtonPressedState buttonPressedState) {
            this.name = name;
            this.bluetoothModuleId = bluetoothModuleId;
            this.batteryState = batteryState;
            // The list is kept by reference, so callers holding it can change the card ids seen by
            // getCardIds.
            this.cardIds = cardIds;
            this.buttonPressedState = buttonPressedState;
        }

        /**
         * Get the battery state value.
         *
         * @return an integer value describing a battery state.
         */
        public Integer getBatteryState() {
            return this.batteryState;
        }

        /**
         * Get the unique bluetooth module Id.
         *
         * @return the bluetooth module number.
         */
        public String getBluetoothModuleId() {
            return this.bluetoothModuleId;
        }

        /**
         * Return the button pressed state for this advertisement if any.
         *
         * @return the button pressed state
         */
        public ButtonPressedState getButtonPressedState() {
            return this.buttonPressedState;
        }

        /**
         * Get a list of card ids.
         *
         * @return a list of strings.
         */
        public List<String> getCardIds() {
            return this.cardIds;
        }

        /**
         * Get the device name.
         *
         * @return the device name.
         */
        public String getName() {
            return this.name;
        }
    }

}
