/*
 * Callback that receives an outcome as a numeric response code plus a key and an error string.
 */
package app.ble2;

public interface ResultCallback {
    void onResult(int responseCode, String responseKey, String errorCode);
}
