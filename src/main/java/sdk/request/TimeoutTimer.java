/*
 * Countdown contract behind TimeoutController's delegation, implemented by CountdownTimer.
 */
package sdk.request;

public interface TimeoutTimer {
    long getElapsed();

    boolean isActive();

    long getRemaining();

    void start();

    void setListener(TimeoutListener listener);

    void stop();
}
