/*
 * Declares a packet format's header byte, payload size bounds and signing and encryption flags.
 */
package packet.format;

public interface PacketFormat {
    byte getHeader();
    int getPayloadMaximum();
    int getPayloadMinimum();
    boolean isSigned();
    boolean isEncrypted();
}
