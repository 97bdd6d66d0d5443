/*
 * Callback that CountdownTimer invokes when its countdown expires or scheduling fails.
 */
package sdk.request;

public interface TimeoutListener {
    void onTimeout();
}
