/*
 * Names the two dispatch states, waiting and not waiting, as plain constants.
 */
package de.sysalio.odm.techonlysdk.internal.command;

public enum DispatchState {
  WAIT,
  NOT_WAIT
}
