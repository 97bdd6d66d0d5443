/*
 * Base for logback filters that decide, call by call, whether a logging request passes, with a
 * plain started flag for the lifecycle.
 */
package app.logging5;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.spi.LifeCycle;

import org.slf4j.Marker;

public abstract class AbstractLogFilter extends ContextAwareBase implements LifeCycle {
    /**
     * Package-private, so classes in this package can read or set it directly; start and stop only
     * flip it.
     */
    boolean started = false;

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    public abstract FilterReply decide(Marker marker, Logger logger, Level level, String format, Object[] args, Throwable t);
}
