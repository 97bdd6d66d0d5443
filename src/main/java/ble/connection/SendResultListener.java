/*
 * Callback that receives the SendResult of one send.
 */
package ble.connection;

public interface SendResultListener {
    void onResult(final SendResult result);
}
