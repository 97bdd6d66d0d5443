package sdk.request;

/**
 * Manages a countdown for a request timeout.
 */
public interface TimeoutHandle {
    /**
     * Returns the elapsed.
     *
     * @return time elapsed
     */
    long getElapsed();

    /**
     * Returns whether any time remains (false means timed out).
     *
     * @return active status
     */
    boolean isActive();

    /**
     * Returns the remaining time (ms).
     *
     * @return remaining time
     */
    long getRemaining();

    /**
     * Starts the countdown unless one is already running.
     */
    void start();

    /**
     * Sets the given listener as new timeout handler.
     *
     * @param listener The handler that is called after a timeout.
     */
    void setListener(TimeoutListener listener);

    /**
     * Stops the countdown, watch handler is not informed.
     */
    void stop();

}
