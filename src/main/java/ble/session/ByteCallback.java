package ble.session;

/**
 * This interface represents the byte response callback.
 */
public interface ByteCallback {
    /**
     * This method is called when an response is passed upstream.
     *
     * @param value The byte-array value that was returned by the vehicle.
     */
    void onBytes(byte[] value);
}
