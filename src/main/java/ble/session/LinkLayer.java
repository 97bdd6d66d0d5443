package ble.session;

import io.reactivex.Single;

/**
 * Generic interface which all transport layers must provide to implement logic on. Should ideally hide and encapsulate
 * the transport layer specialties in the implementation layers.
 */
public interface LinkLayer
{

    /**
     * Implementations may ignore the listener. GattLayer does.
     */
    void setStatusListener( LinkStatusListener statusListener );

    /**
     * Sends a message over the link.
     *
     * @param payload The message to send.
     * @param callback Delivers the result of the upload.
     * @return True if the data was accepted for sending, false if it was not (e.g. another write is still in
     *     progress).
     */
    boolean sendData( byte[] payload, BooleanCallback callback );

    /**
     * Incoming data is delivered to this callback. Whether a second call replaces the first
     * depends on the implementation.
     */
    void subscribe( ByteCallback dataCallback );

    /**
     * Releases the link resources. After this call, no further data should reach the callback.
     */
    void dispose();

    /**
     * Reads the RSSI of the underlying connection.
     * @return the RSSI measurement
     */
    Single< Integer > getRssi();
} // end interface
