/*
 * Logging contract implemented by BaseLogger subclasses, with message overloads for each level
 * plus is...Enabled checks.
 */
package de.sysalio.odm.techonlysdk.common.logging;

/**
 * The VelbeTia Logger class to be used for logging by the VelbeTia SDK.
 */
public interface VelbeTiaLogger {

  void debug(String msg);

  void debug(String msg, Object... arguments);

  void debug(String msg, Throwable thr);

  /**
   * Java picks this overload over the Object varargs one when every argument is an
   * AttributeSupplier. A call debug(msg, thr) with one Throwable picks the Throwable overload,
   * because non-varargs methods are matched first.
   */
  void debug(String msg, AttributeSupplier... arguments);

  void error(String msg, Object... arguments);

  void error(String msg, Throwable thr);

  void info(String msg, Object... arguments);

  void info(String msg, Throwable throwable);

  boolean isDebugEnabled();

  boolean isErrorEnabled();

  boolean isInfoEnabled();

  boolean isTraceEnabled();

  boolean isWarnEnabled();

  void trace(String msg);

  void trace(String msg, Throwable throwable);

  void trace(String msg, AttributeSupplier... arguments);

  void trace(String msg, Object... arguments);

  void warn(String msg, Object... arguments);

  void warn(String msg, Throwable thr);
}
