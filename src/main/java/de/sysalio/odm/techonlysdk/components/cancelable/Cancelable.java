/*
 * Single-method contract for anything whose ongoing work can be cancelled.
 */
package de.sysalio.odm.techonlysdk.components.cancelable;

public interface Cancelable {
  void cancel();
}
