/*
 * Wraps a TimeoutTimer, forwards every TimeoutHandle call to it and adds debug logging around
 * start and stop. create builds a controller around a CountdownTimer on the default scheduler with
 * no listener. A listener must therefore be set before start if a timeout should be reported.
 */
package sdk.request;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

public class TimeoutController implements TimeoutHandle {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(TimeoutController.class);

    private final TimeoutTimer timer;

    public TimeoutController(TimeoutTimer timer) {
        this.timer = timer;
    }

    public static TimeoutController create(long timeoutTime, long defaultTimeout) {
        final CountdownTimer timer = new CountdownTimer(timeoutTime, defaultTimeout);
        return new TimeoutController(timer);
    }

    @Override
    public long getElapsed() {
        return this.timer.getElapsed();
    }

    @Override
    public boolean isActive() {
        return this.timer.isActive();
    }

    @Override
    public long getRemaining() {
        return this.timer.getRemaining();
    }

    @Override
    public void start() {
        logger.debug("Request about to call. Starting timeout.");
        this.timer.start();
    }

    @Override
    public void setListener(TimeoutListener listener) {
        this.timer.setListener(listener);
    }

    @Override
    public void stop() {
        // The log line is written even when the timer had nothing running and ignored the stop.
        this.timer.stop();
        logger.debug("Request returned within timeout span");
    }
}
