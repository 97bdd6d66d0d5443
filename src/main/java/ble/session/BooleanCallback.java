package ble.session;

/**
 * This interface is used to present a callback that will return a boolean result.
 */
public interface BooleanCallback {
    /**
     * This method is called when an response is passed upstream.
     *
     * @param cycle_completed The boolean value that was returned by the vehicle.
     */
    void onResult(boolean cycle_completed);
}
