package de.sysalio.odm.techonlysdk.common.logging;

import org.slf4j.Logger;
import org.slf4j.ILoggerFactory;

/**
 * The Factory for Logger instances.
 *
 * <p>Wraps the underlying loggers in a release logger.</p>
 */
public class LoggerFactory {

  /**
   * Every logger handed out is a ReleaseLogger, so debug and trace output is always dropped from
   * loggers made here.
   */
  private static VelbeTiaLogger create(final Logger logger) {
    return new ReleaseLogger(logger);
  }

  /**
   * Package-private overload taking an explicit provider instead of the static Loggers lookup.
   */
  static VelbeTiaLogger getLogger(final ILoggerFactory provider, final String name) {
    return create(
        provider.getLogger(name));
  }

  /**
   * Returns a VelbeTiaLogger for the given class.
   */
  public static VelbeTiaLogger getLogger(final Class<?> clazz) {
    return create(org.slf4j.LoggerFactory.getLogger(clazz));
  }
}
