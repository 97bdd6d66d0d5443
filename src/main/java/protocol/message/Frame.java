/*
 * Defines a signable frame with payload accessors and byte serialization through build.
 */
package protocol.message;

public interface Frame {
    byte[] getSignature();

    byte[] build();

    void setSignature(byte[] signature);

    byte[] getData();

    byte[] getPayload();
}
