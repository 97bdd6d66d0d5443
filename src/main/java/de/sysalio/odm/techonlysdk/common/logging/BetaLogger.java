/*
 * Forwards log calls to an SLF4J logger. A message is written only when two things hold: the
 * static flag shared by every BaseLogger has been switched on with BaseLogger.enable(), and the
 * SLF4J logger accepts the level. Each write method first asks the matching is...Enabled gate, so
 * a disabled logger does no formatting work. The AttributeSupplier overloads resolve their
 * suppliers only after that gate passes.
 */
package de.sysalio.odm.techonlysdk.common.logging;

import org.slf4j.Logger;

public class BetaLogger extends BaseLogger {

  /**
   * SLF4J target supplied by the package-private constructor; every write goes to this one
   * instance.
   */
  private final Logger logger;

  BetaLogger(final Logger logger) {
    this.logger = logger;
  }

  @Override
  public void debug(final String msg) {
    if (this.isDebugEnabled()) {
      logger.trace(msg);
    }
  }

  @Override
  public void error(final String msg, final Object... arguments) {
    if (isErrorEnabled()) {
      logger.error(msg, arguments);
    }
  }

  @Override
  public void info(final String msg, final Object... arguments) {
    if (isInfoEnabled()) {
      logger.info(msg, arguments);
    }
  }

  /**
   * Debug and trace gates go through isLoggerEnabled, which a subclass may override to narrow
   * output. The error, info and warn gates read the global flag through isEnabled directly.
   */
  @Override
  public boolean isDebugEnabled() {
    return isLoggerEnabled() && logger.isDebugEnabled();
  }

  @Override
  public boolean isErrorEnabled() {
    return isEnabled() && logger.isErrorEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return isEnabled() && logger.isInfoEnabled();
  }

  @Override
  public boolean isTraceEnabled() {
    return isLoggerEnabled() && logger.isTraceEnabled();
  }

  @Override
  public boolean isWarnEnabled() {
    return isEnabled() && logger.isWarnEnabled();
  }

  @Override
  public void trace(final String msg) {
    if (isTraceEnabled()) {
      logger.trace(msg);
    }
  }

  @Override
  public void warn(final String msg, final Object... arguments) {
    if (isWarnEnabled()) {
      logger.warn(msg, arguments);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void debug(final String msg, final Object... arguments) {
    if (isDebugEnabled()) {
      logger.trace(msg, arguments);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void error(final String msg, final Throwable thr) {
    if (isErrorEnabled()) {
      logger.error(msg, thr);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void info(final String msg, final Throwable thr) {
    if (isInfoEnabled()) {
      logger.info(msg, thr);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void trace(final String msg, final Throwable throwable) {
    if (isTraceEnabled()) {
      logger.trace(msg, throwable);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void warn(final String msg, final Throwable thr) {
    if (isWarnEnabled()) {
      logger.warn(msg, thr);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void debug(final String msg, final AttributeSupplier... arguments) {
    // supplierToObject calls get() on each supplier in order only when the gate is open, so costly
    // values are never built while debug is off. A null element in the array throws
    // NullPointerException here.
    if (isDebugEnabled()) {
      logger.trace(msg, supplierToObject(arguments));
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void trace(final String msg, final Object... arguments) {
    if (isTraceEnabled()) {
      logger.trace(msg, arguments);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void debug(final String msg, final Throwable thr) {
    if (isDebugEnabled()) {
      logger.debug(msg, thr);
    }
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void trace(final String msg, final AttributeSupplier... arguments) {
    if (isTraceEnabled()) {
      logger.trace(msg, supplierToObject(arguments));
    }
  }
}
