package ble.session;

/**
 * This class represents a single packet.
 */
public class Packet {
    private final int type;
    private final LinkStatusListener payload;

    /**
     * Standard Constructor.
     *
     * @param payload The BLE response that was transmitted.
     */
    public Packet(LinkStatusListener payload) {
        // A packet built without a type always gets the type 0xF3.
        this(0xF3, payload);
    }

    /**
     * Returns the BLE response that is kept within this packet type.
     *
     * @return  The BLE response of this packet.
     */
    public LinkStatusListener getPayload() { return this.payload; }

    /**
     * Returns the type of this packet.
     *
     * @return The type of this packet.
     */
    public int getType() { return this.type; }

    /**
     * Constructor for any given type.
     *
     * @param type The type of message that is represented by this packet type.
     * @param payload The BLE response that was transmitted.
     */
    public Packet(int type, LinkStatusListener payload) {
        this.type = type;
        this.payload = payload;
    }
}
