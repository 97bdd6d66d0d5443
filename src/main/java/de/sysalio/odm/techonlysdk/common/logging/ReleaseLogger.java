/*
 * LoggerFactory uses this logger for every VelbeTiaLogger it hands out. Error, info and warn reach
 * the SLF4J logger when the shared BaseLogger flag is on and SLF4J enables the level, while every
 * debug and trace overload has an empty body. The class is final and its constructor
 * package-private, so instances come from inside this package.
 */
package de.sysalio.odm.techonlysdk.common.logging;

import org.slf4j.Logger;

public final class ReleaseLogger extends BaseLogger {

  private final Logger logger;

  ReleaseLogger(final Logger logger) {
    this.logger = logger;
  }

  @Override
  public void debug(final String msg) {
    //prevent logging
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
   * Fixed at false regardless of the enable flag, so callers that check isDebugEnabled before
   * building a message skip that work entirely.
   */
  @Override
  public boolean isDebugEnabled() {
    return false;
  }

  /**
   * Both conditions must hold: with the flag off, an SLF4J error level that is on still yields
   * false.
   */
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
    return false;
  }

  @Override
  public boolean isWarnEnabled() {
    return isEnabled() && logger.isWarnEnabled();
  }

  @Override
  public void trace(final String msg) {
    //prevent logging
  }

  @Override
  public void warn(final String msg, final Object... arguments) {
    if (isWarnEnabled()) {
      logger.warn(msg, arguments);
    }
  }

  @Override
  public void debug(final String msg, final Throwable thr) {
  }

  @Override
  public void trace(final String msg, final Throwable throwable) {
  }

  /**
   * Empty body, so the given suppliers' get() is never called and their values are never computed.
   */
  @Override
  public void debug(final String msg, final AttributeSupplier... arguments) {

  }

  @Override
  public void error(final String msg, final Throwable thr) {
    if (isErrorEnabled()) {
      logger.error(msg, thr);
    }
  }

  @Override
  public void info(final String msg, final Throwable thr) {
    if (isInfoEnabled()) {
      logger.info(msg, thr);
    }
  }

  @Override
  public void trace(final String msg, final AttributeSupplier... arguments) {
  }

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
  public void debug(final String s, final Object... objects) {

  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public void trace(final String s, final Object... objects) {

  }
}
