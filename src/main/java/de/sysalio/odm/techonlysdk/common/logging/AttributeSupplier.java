package de.sysalio.odm.techonlysdk.common.logging;

/**
 * Used by the logging framework to cause Method invocation to only
 * happen if the log line actually is configured to occur. Effectively
 * bypassing the construction of parameters if they are not to be logged.
 */
public interface AttributeSupplier {

  /**
   * Return the supplier for the attribute.
   */
  Object get();
}
